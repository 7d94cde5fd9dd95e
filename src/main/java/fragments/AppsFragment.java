package fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bo.SubCategory;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.PrefrenceUtil;
import http.TaskResult;

import java.util.ArrayList;

import newstructure.adapter.AppsAdapter;

import pk.drasanix.pknews.R;

/**
 * "Other Apps" (drawer row 0): lists the sub-categories of the saved category "cat_id". A tap opens
 * the sub-category's videos with its id (a Long) under "data" and its name under "from".
 */
public class AppsFragment extends MyBaseFragment {

    private ArrayList<SubCategory> items = new ArrayList<>();
    private AppsAdapter adapter;
    private RelativeLayout layProgress;

    @Override
    public void initViews(View rootView) {
        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        layProgress = (RelativeLayout) rootView.findViewById(R.id.lay_progress);
        // No pull-to-refresh here: nothing would clear its spinner.
        rootView.findViewById(R.id.swipeRefresh).setEnabled(false);
        adapter = new AppsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubCategory subCategory = items.get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("data", subCategory.getId());
                bundle.putString("from", subCategory.getName());
                MyBaseFragment fragment = createVideosFragment();
                fragment.setArguments(bundle);
                getFragmentHelper().addFragment(fragment, "", false, true);
            }
        });
        layProgress.setVisibility(View.VISIBLE);
        SubCategory.getSubCategories(getActivity(), getCatId(), new AsyncTaskListener() {
            @Override
            public void onComplete(TaskResult result) {
                // The response can arrive after the fragment is detached.
                if (isAdded()) {
                    layProgress.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        adapter.addAll((ArrayList<SubCategory>) result.getData());
                    }
                }
            }
        });
    }

    /**
     * The category whose sub-categories are listed.
     */
    String getCatId() {
        return PrefrenceUtil.getPrefrence(getActivity(), "cat_id");
    }

    /**
     * The screen a tap opens.
     */
    MyBaseFragment createVideosFragment() {
        return new VideoItemFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_videos_listing;
    }
}
