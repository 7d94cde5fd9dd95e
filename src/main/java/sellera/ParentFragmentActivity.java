/*
 * Base activity that hosts screens in one container and acts as their FragmentHelper. Fragments
 * are added or replaced through the support FragmentManager. A parallel stack, mFragments, and the
 * field mCurrentFragment record what was shown, and onBack and clearFragmentBackStack pop both of
 * them. The back key finishes the activity when at most one back-stack entry is left. Once a local
 * "show_ads_intent_custom_dialog" broadcast has arrived, it shows an exit dialog at that point
 * instead. Subclasses supply the layout id and set up views in initViews.
 */
package sellera;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import bo.RemoteConfig;

import http.Constants;

import java.util.Stack;

import pk.drasanix.pknews.R;

import utils.CommonMethods;
import utils.Dialogs.CustomMsgDialog;

public abstract class ParentFragmentActivity extends AppCompatActivity implements MyBaseFragment.FragmentHelper {

    Toolbar toolbar;
    private MyBaseFragment mCurrentFragment;
    private SharedPreferences prefs;
    /**
     * Gets a push on every add or replace, including transactions not put on the manager's back
     * stack. Its size can therefore differ from getBackStackEntryCount.
     */
    private Stack<Fragment> mFragments = new Stack<>();
    private Dialog dialog;
    private boolean isShowExitDialog = false;

    public abstract int getLayoutId();

    /**
     * The layout from getLayoutId must contain R.id.fragment_container, which the tag-based add
     * and replace methods use.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        prefs = getSharedPreferences(Constants.PREFS, MODE_PRIVATE);
        setContentView(getLayoutId());
        // Runs after setContentView, so subclasses can find the layout's views here.
        initViews(savedInstanceState);
    }

    // Enables the exit dialog once the broadcast has been received
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("show_ads_intent_custom_dialog"))
                isShowExitDialog = true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // This is a local receiver, so only broadcasts sent through LocalBroadcastManager in this
        // process arrive. It stays registered while paused, so broadcasts from screens opened on
        // top still arrive; registering anew replaces the earlier registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("show_ads_intent_custom_dialog"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    public void setHeader(String title) {

    }

    @Override
    public void addbackButton() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackCount > 1) {
        Toast.makeText(this, "2", Toast.LENGTH_SHORT).show();

        }


    }

    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void updateHeader(String title) {
    }

    @Override
    public void addFragment(MyBaseFragment fragment, String tag, boolean clearBackStack, boolean addToBackStack) {
        // The tag is not passed on. The fragment goes into R.id.fragment_container without a tag.
        addFragment(fragment, R.id.fragment_container, clearBackStack, addToBackStack);
    }

    public void addFragment(MyBaseFragment fragment, int containerId, boolean clearBackStack, boolean addToBackStack) {
        // Clearing happens before the new transaction, so the new fragment lands above the first
        // entry that is kept.
        if (clearBackStack) {
            clearFragmentBackStack();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add keeps the fragments already in the container, whereas replaceFragment removes them.
        fragmentTransaction.add(containerId, fragment);
        if (addToBackStack) {
            // The entry has a null name, so entries are told apart only by their order.
            fragmentTransaction.addToBackStack(null);
        }
        // commit is asynchronous, so the fragment is not yet attached when the tracking fields
        // below are updated.
        fragmentTransaction.commit();
        mCurrentFragment = fragment;
        mFragments.push(fragment);
        onFragmentBackStackChanged();
    }

    /**
     * called whenever the fragment stack changes
     */
    public void onFragmentBackStackChanged() {

    }

    @Override
    public void replaceFragment(MyBaseFragment fragment, String tag, boolean clearBackStack, boolean addToBackStack) {
        replaceFragment(fragment, R.id.fragment_container, clearBackStack, addToBackStack);
    }

    public void replaceFragment(MyBaseFragment fragment, int containerId, boolean clearBackStack, boolean addToBackStack) {

        if (clearBackStack) {
            clearFragmentBackStack();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        mCurrentFragment = fragment;
        mFragments.push(fragment);
        onFragmentBackStackChanged();
    }

    @Override
    public void onBack() {
        // With one entry or none, the activity finishes instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            try {
                // popBackStack is asynchronous, while the tracking stack is popped at once to stay
                // in step with the pop that was requested.
                getSupportFragmentManager().popBackStack();
                mFragments.pop();
                // The new top of the stack becomes current, or null if it is not a MyBaseFragment.
                // For example, after pushing A and then B, onBack pops B and makes A current. If
                // the pop empties the stack, the old value stays.
                if (!mFragments.empty()) {
                    mCurrentFragment = !mFragments.isEmpty() && mFragments.peek() instanceof MyBaseFragment
                            ? (MyBaseFragment) mFragments.peek() : null;
                }
                onFragmentBackStackChanged();
            } catch (Exception e) {
            }
        }
    }

    public void clearFragmentBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // The bound is re-read on every pass, but the count does not drop during the loop because
        // pops are asynchronous. With 4 entries, 3 pops are queued and the first entry stays.
        for (int i = 0; i < fm.getBackStackEntryCount() - 1; ++i) {
            fm.popBackStack();
        }
        // mFragments keeps its first entry too.
        while (mFragments.size() > 1) {
            mFragments.pop();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The same threshold as onBack, so the last entry is never popped.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                if (isShowExitDialog) {
                    // The dialog is built from the stored remote configuration.
                    RemoteConfig exitModel = CommonMethods.getConfiguration(this);
                    CustomMsgDialog customMsgDialog = new CustomMsgDialog(this);
                    customMsgDialog.setExitDialogObject(exitModel);
                    customMsgDialog.show();
                } else {
                    finish();
                }
            } else {
                onBack();
            }
            // Back is always consumed here, so the superclass does not also handle it.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // v must be attached to this window, because its window token is passed to the input
        // manager.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    @Override
    public void showTestToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimeToast(String msg, int duration) {

    }

    public void showKeyboard() {
        InputMethodManager imgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already showing, so calling this while it is
        // open closes it.
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                0);

    }

    /**
     * Returns true when no fragment is current, or when the current fragment has the same class as
     * the new one and the new one does not allow duplicates. For example, current A with new A at
     * the default gives true, and new B gives false.
     */
    public boolean isFragmentDuplication(MyBaseFragment newFragment) {
        if (this.mCurrentFragment == null) {
            return true;
        } else {
            return this.mCurrentFragment.getClass().getName().equals(newFragment
                    .getClass().getName()) && !newFragment.allowDuplicateInstance();
        }
    }

    public MyBaseFragment getmCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * Counts the tracking stack, not the FragmentManager's back stack.
     */
    public int getFragmentCount() {
        return mFragments.size();
    }


    public MyBaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * Changes only the fragment reported as current. mFragments is not touched.
     */
    public void setCurrentFragment(MyBaseFragment mCurrentFragment) {
        this.mCurrentFragment = mCurrentFragment;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }


}
