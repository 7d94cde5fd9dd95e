/*
 * Base for screens shown in a host activity. A subclass supplies a layout id and binds its views
 * in initViews, which runs from onViewCreated after onCreateView has inflated the layout, painted
 * it white and built the dependency graph. The host must implement FragmentHelper, because
 * onAttach casts to it. The stored helper is how a fragment asks the host to add, replace or pop
 * screens. Hooks for buttons, keys and duplicate checks do nothing or return false by default.
 */
package sellera;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;

import newstructure.DaggerDep;
import newstructure.Dep;
import newstructure.networking.NetworkModule;

import pk.drasanix.pknews.R;

public abstract class MyBaseFragment extends Fragment {
    FragmentHelper navigator;
    private View parentView;

    private Dep deps;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement FragmentHelper.
        navigator = (FragmentHelper) activity;
    }
    /**
     * Null until onCreateView has run. A fresh graph is built each time the view is created.
     */
    public Dep getDeps(){
        return deps;
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the layout's root are not applied
        // from a container.
        parentView = inflater.inflate(getLayoutId(), null);
        parentView.setBackgroundColor(getResources().getColor(R.color.white));
        // HTTP responses are cached in a "responses" folder inside the app cache directory, which
        // is handed to the network module.
        File httpCacheDirectory = new File(getActivity().getCacheDir(), "responses");
        deps = DaggerDep.builder().networkModule(new NetworkModule(httpCacheDirectory)).build();
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Called from onViewCreated with the inflated root. Override it to find and bind views.
     */
    public void initViews(View parent) {

    }



    public View getParentView() {
        return parentView;
    }

    /**
     * Searches only inside this fragment's root. Before onCreateView, the root is null and this
     * throws.
     */
    public View findViewById(int id) {
        return getParentView().findViewById(id);
    }






    /**
     * Replaces the helper set in onAttach. A later onAttach sets it again from the activity.
     */
    public void setFragmentNavigator(FragmentHelper navigator) {
        this.navigator = navigator;
    }

    public FragmentHelper getFragmentHelper() {
        return navigator;
    }

    public interface FragmentHelper {
        void addFragment(MyBaseFragment fragment, String tag, boolean clearBackStack, boolean addToBackStack);

        void replaceFragment(MyBaseFragment fragment, String tag, boolean clearBackStack, boolean addToBackStack);

        void onBack();

        void addbackButton();

        void showTestToast(String msg);

        void showTimeToast(String msg, int duration);

        void updateHeader(String title);
    }

    public interface updateSCategory {

        void spinnerChange();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onAddNewButtonClicked(){}
    public void onUpdate(){}


    public void onSearchBtnClicked(){}

    public void onFilterBtnClicked(){}

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * method can be overrided for implementing backbutton press event in fragments
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Read by the host's isFragmentDuplication. Returning true means a fragment of the same class
     * as the current one does not count as a duplicate.
     */
    public boolean allowDuplicateInstance() {
        return false;
    }



}
