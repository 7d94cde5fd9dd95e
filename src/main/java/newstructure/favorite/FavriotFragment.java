/*
 * Lists the saved favourite videos, newest first, with a button that clears them all and a message
 * shown when there are none. handleAdapter rereads the list from Preference and builds a new
 * adapter on setup, on each visibility change, after a favourite toggle and after clearing. Row
 * taps go through the listing fragment's shared handleClickEvent, which also plays a video against
 * this list.
 */
package newstructure.favorite;

import adapters.AdapterItemClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bo.ChannelVideo;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sellera.MyBaseFragment;

import http.PrefrenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import newstructure.adapter.ChannelVideosAdapter;
import newstructure.channel_videos.ChannelVideoesListingFragment;

import pk.drasanix.pknews.R;

import utils.Dialogs.DialogsUtils;
import utils.Preference;

public class FavriotFragment extends MyBaseFragment implements AdapterItemClickListener, View.OnClickListener {

    Unbinder unbinder;
    ChannelVideosAdapter mChannelAdapter;
    String catId = "";
    /**
     * Favourites as loaded by the last handleAdapter call, reversed; this list is passed to the
     * player.
     */
    ArrayList<ChannelVideo> mvideos = null;
    RecyclerView rvChannels;
    Button btnClear;
    TextView tvEmptyList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fav;
    }

    @Override
    public void initViews(View fragmentView) {
        super.initViews(fragmentView);

        catId = PrefrenceUtil.getPrefrence(getActivity(), "cat_id");


        btnClear.setOnClickListener(this);
        handleAdapter();

    }

    public void handleAdapter() {

        mvideos = new Preference(getActivity()).getFavoritesList();
        // tvEmptyList is null before binding and after unbind. setUserVisibleHint can call this
        // method at those times, so it then returns without touching any view.
        if (mvideos != null && mvideos.size() > 0 && tvEmptyList != null) {
            tvEmptyList.setVisibility(View.GONE);
            btnClear.setVisibility(View.VISIBLE);
            rvChannels.setVisibility(View.VISIBLE);

            // Show the most recently added favourites first
            Collections.reverse(mvideos);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 1);
            rvChannels.setLayoutManager(gridlayoutManager);
            // A new adapter on each call, so the rows follow the freshly read list.
            mChannelAdapter = new ChannelVideosAdapter(getActivity(), mvideos, this);
            rvChannels.setAdapter(mChannelAdapter);

        } else if(tvEmptyList == null){
            return;
        }else{

            // An empty or missing list hides the list and the clear button and shows the message.
            rvChannels.setVisibility(View.GONE);

            tvEmptyList.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.GONE);

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        ChannelVideo ytvo = mChannelAdapter.getItem(position);
        ChannelVideoesListingFragment.handleClickEvent(getActivity(), mChannelAdapter, view, ytvo, mvideos);
        // handleClickEvent has already toggled the saved state; reloading drops the row of a video
        // that is no longer a favourite.
        if (view.getId() == R.id.btn_fav) {
            handleAdapter();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every visibility change, so favourites added on other screens appear here.
        handleAdapter();

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            DialogsUtils.genericConfirmationDialog(getActivity(), getString(R.string.dialog_message_delete_fav), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only when the dialog's confirm listener fires; the rebuilt screen then
                    // shows the empty message.
                    new Preference(getActivity()).removeFavorites();
                    handleAdapter();
                }
            });
        }
    }
}
