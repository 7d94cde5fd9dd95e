/*
 * Shows a three-column grid of channels for the category passed in the fragment's arguments, and
 * opens that channel's video list when a cell is tapped. initViews injects the Service, reads the
 * AppTab stored under "data", and starts a HomePresenter request for its category id. Results come
 * back through the HomeView callbacks showWait, removeWait and getChannelsList. ButterKnife fills
 * the view fields in onCreateView and nulls them in onDestroyView, which is why the wait callbacks
 * check layProgress for null.
 */
package newstructure.home;

import adapters.AdapterItemClickListener;
import adapters.ChannelAdapter;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bo.AppTab;
import bo.Channel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirenix.youtubeandroidapiintegrationtutorial.ParentActivity;

import sellera.MyBaseFragment;

import utils.CommonMethods;

import java.util.ArrayList;

import javax.inject.Inject;

import newstructure.channel_videos.ChannelVideoesListingFragment;
import newstructure.models.ChannelsResponse;
import newstructure.networking.Service;

import pk.drasanix.pknews.R;

public class HomeFragment extends MyBaseFragment implements HomeView, AdapterItemClickListener {


    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.lay_progress)
    RelativeLayout layProgress;
    @BindView(R.id.tv_empty_list)
    TextView tvEmptyList;
    @Inject
    public Service service;

    @BindView(R.id.rv_channels)
    RecyclerView rvChannels;
    /**
     * Stays empty when the fragment has no arguments, and that empty id is still sent to the
     * presenter.
     */
    String catId = "";
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Injection has to happen before the presenter is built, because the injected service is
        // handed to the HomePresenter constructor.
        getDeps().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry an AppTab under "data". Its category id decides which
            // channels are requested.
            mAppTab = (AppTab) bundle.get("data");
            catId = mAppTab.getCatId();
        }

        // A fresh presenter is made on each initViews call and is held only locally. The channel
        // request starts right away.
        HomePresenter presenter = new HomePresenter(service, this);
        presenter.getChannelsList(catId);

    }

    @Override
    public void getChannelsList(ChannelsResponse channelsResponse) {
        // Each response replaces both the layout manager and the adapter, so a second response
        // shows only the new list rather than adding to the old one.
        ArrayList<Channel> dataList = channelsResponse.getData();
        rvChannels.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is kept in a field so that onItemClickListener can map a tapped position
        // back to its Channel.
        mChannelAdapter = new ChannelAdapter(getActivity(), dataList, this);
        rvChannels.setAdapter(mChannelAdapter);
    }

    @Override
    public void showWait() {
        // The callback may arrive after onDestroyView has unbound the views, and at that point
        // layProgress is null.
        if (layProgress != null)
            layProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        if (layProgress != null)
            layProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_category;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    AppTab mAppTab;

    ChannelAdapter mChannelAdapter;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. A second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // The shared static counter in ParentActivity goes up on every tap, even when openChannel
        // later stops because there is no network.
        ParentActivity.fullScreenAdCount++;
        Channel channel = mChannelAdapter.getItem(position);
        openChannel(channel);
    }

    private void openChannel(Channel channel) {
        // When the device is offline, a toast is shown and no navigation happens.
        if (!CommonMethods.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "Please Connect to the internet", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            Bundle bundle = new Bundle();
            // The listing fragment receives the channel id as a long under "data" and the channel
            // name under "from".
            bundle.putLong("data", channel.getId());
            bundle.putString("from", channel.getName());
            CommonMethods.setTracker("Open_Category", channel.getName());
            ChannelVideoesListingFragment fragment = new ChannelVideoesListingFragment();
            fragment.setArguments(bundle);
            getFragmentHelper().addFragment(fragment, "", false, true);

        } catch (Exception e) {
            // Any exception while building or adding the fragment is printed, and the tap then has
            // no effect.
            e.printStackTrace();
        }
    }
}
