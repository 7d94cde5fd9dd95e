package fragments;

import bo.AppTab;

import fragments.noclient.ChannelVideos;

import sellera.MyBaseFragment;

/**
 * Talk-shows tab (type 3): the sub-categories of its AppTab's category (argument "data"); a tap
 * opens the channel's paged videos.
 */
public class TalkShowsFragment extends AppsFragment {

    @Override
    String getCatId() {
        return ((AppTab) getArguments().getSerializable("data")).getCatId();
    }

    @Override
    MyBaseFragment createVideosFragment() {
        return new ChannelVideos();
    }
}
