/*
 * Creates one fragment per tab and picks the fragment class from the type of the AppTab at that
 * position. The latest-feed, channels and special types also pass the AppTab itself as a
 * serializable argument under the key "data". The favourites type and any unknown type get a
 * FavriotFragment with no arguments. The page count comes from numOfTabs, not from the list, so
 * the two must agree: any position past the list size makes getItem throw.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import bo.AppTab;

import fragments.TalkShowsFragment;

import java.util.ArrayList;

import newstructure.favorite.FavriotFragment;
import newstructure.home.HomeFragment;
import newstructure.home.LatestFeedFragment;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These values must match what AppTab.getType returns, because the switch in getItem compares
     * against them.
     */
    public static final int TYPE_FAV = -1;
    public static final int TYPE_LATEST_FEED = 1;
    public static final int TYPE_CHANNELS = 2;
    public static final int SPECIAL_TYPE = 3;
    ArrayList<AppTab> appTabArrayList;
    // Number of Tabs
    int mNumOfTabs;

    Context mContext;

    public TabsPagerAdapter(FragmentManager fm, int numOfTabs, ArrayList<AppTab> appTabArrayList, Context context) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.mContext = context;
        this.appTabArrayList = appTabArrayList;

    }

    @Override
    public Fragment getItem(int position) {
        // Returning the current tabs
        Fragment fragment;
        // Each branch except the favourites one builds a fresh Bundle, so no two fragments share
        // arguments.
        Bundle bundle;
        int type = appTabArrayList.get(position).getType();
        switch (type) {

            case TYPE_FAV:
                fragment = new FavriotFragment();
                break;

            case TYPE_LATEST_FEED:
                fragment = new LatestFeedFragment();
                bundle = new Bundle();
                // Receiving fragments read this argument back under the same "data" key.
                bundle.putSerializable("data", appTabArrayList.get(position));
                fragment.setArguments(bundle);
                break;

            case TYPE_CHANNELS:
                fragment = new HomeFragment();
                bundle = new Bundle();
                bundle.putSerializable("data", appTabArrayList.get(position));
                fragment.setArguments(bundle);
                break;
            case SPECIAL_TYPE:
                fragment = new TalkShowsFragment();
                bundle = new Bundle();
                bundle.putSerializable("data", appTabArrayList.get(position));
                fragment.setArguments(bundle);
                break;
            default:
                // Unknown types fall back to the favourites screen instead of failing.
                fragment = new FavriotFragment();
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed when the adapter is created, so tabs added to the list afterwards are not counted.
        return mNumOfTabs;
    }
}
