/*
 * Favourite-video helpers that wrap Preference and report additions and removals to analytics.
 * Each call builds a new Preference over the same stored list, so the stored JSON is the only
 * shared state.
 */
package utils;

import android.app.Activity;

import bo.ChannelVideo;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class FavUtil {

    public static void addInFavList(Activity context,ChannelVideo video){
        // setTracker adds the app name and a dash again, so the category holds the app name twice.
        CommonMethods.setTracker(context.getString(R.string.app_name)+"Add to Fav", video.getTitle());
        Preference preference=new Preference(context);
        preference.addInFavorites(video);
    }

    public static void removeFromFavList(Activity context,ChannelVideo video){
        Preference preference=new Preference(context);
        preference.removeFromFavorites(video);
        CommonMethods.setTracker(context.getString(R.string.app_name)+"Removed from Fav", video.getTitle());
    }

    public static boolean checkInFav(Activity context,ChannelVideo video){
        Preference preference=new Preference(context);
        ArrayList<ChannelVideo> list=preference.getFavoritesList();

       // A null list means nothing has been stored yet.
       if (list==null){
           return false;
       }
        boolean found=false;
        for (int i=0;i<list.size();i++){
            // Matches ids ignoring case, while Preference.removeFromFavorites matches them
            // exactly, and scans the whole list even after a match.
            if (list.get(i).getVideoId().equalsIgnoreCase(video.getVideoId())){
                found=true;
            }
        }
        return found;
    }

}
