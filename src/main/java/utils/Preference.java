/*
 * Persists an auth token and two lists, favourite videos and filtered channels, in a private
 * preferences file. Lists are stored as Gson JSON under one key each; every change reads the whole
 * list, edits it and writes it back with a synchronous commit. The preferences handle is fetched
 * lazily and cached per instance, so each public method initialises it before use.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import bo.Channel;
import bo.ChannelVideo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Preference {
    public static final String APP_PREFERENCE = "app_preference";
    public static final String TOKEN = "authToken";
    public static final String FAVORITES = "favorites";
    public static final String FILTERED = "filter";


    /**
     * Null until initializeSharedPreference runs; each reader and getEditor call it first.
     */
    SharedPreferences sharedpreferences;
    Context context;

    public Preference(Context context) {
        this.context = context;
    }

    private SharedPreferences.Editor getEditor() {
        initializeSharedPreference();
        return sharedpreferences.edit();

    }

    private void initializeSharedPreference() {
        if (sharedpreferences == null) {
            sharedpreferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        }
    }


    public static final String YOUTUBE_VIDEO_OBJECT = "ytvo";

    public void saveToken(String token) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(TOKEN, token);
        // commit writes synchronously and returns a success flag that is ignored here.
        editor.commit();
    }

    public String getToken() {
        initializeSharedPreference();
        // Null when no token has been saved.
        String token = sharedpreferences.getString(TOKEN, null);
        return token;
    }

    public void removeToken() {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(TOKEN);
        editor.commit();
    }

    /**
     * Appends without a duplicate check, so adding a video twice stores it twice. The existing key
     * is removed in its own commit before the new list is written.
     */
    public void addInFavorites(ChannelVideo video) {
        ArrayList<ChannelVideo> favorites = getFavoritesList();
        if (favorites == null) {
            favorites = new ArrayList<ChannelVideo>();
        } else {
            removeFavorites();
        }
        favorites.add(video);
        SharedPreferences.Editor editor = getEditor();
        try {
            Gson gson = new Gson();
            editor.putString(FAVORITES, gson.toJson(favorites));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if Gson throws.
     */
    public static String convertListToJson(ArrayList<ChannelVideo> list) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static ArrayList<ChannelVideo> convertJsonToList(String listJson) {
        ArrayList<ChannelVideo> list = new ArrayList<>();
        // Null input gives an empty list, and a parse failure also leaves the empty list in place.
        if (listJson == null) {
            return list;
        }
        try {
            Type listType = new TypeToken<ArrayList<ChannelVideo>>() {
            }.getType();
            Gson gson = new Gson();
            list = gson.fromJson(listJson, listType);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("USER DATA ", " get user data exception " + e.getLocalizedMessage());
        }
        return list;
    }


    /**
     * Appends without a duplicate check and overwrites the key directly, unlike addInFavorites,
     * which removes it first.
     */
    public void addInFiltered(Channel channel) {
        ArrayList<Channel> filtered = getSubCategories();
        if (filtered == null) {
            filtered = new ArrayList<>();
        }
        filtered.add(channel);
        SharedPreferences.Editor editor = getEditor();
        try {
            Gson gson = new Gson();
            editor.putString(FILTERED, gson.toJson(filtered));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed, so callers must check for
     * null.
     */
    public ArrayList<Channel> getSubCategories() {
        ArrayList<Channel> subCategories = null;
        try {
            initializeSharedPreference();
            String stringSubs = sharedpreferences.getString(FILTERED, null);
            if (stringSubs != null) {
                Type listType = new TypeToken<ArrayList<Channel>>() {
                }.getType();
                Gson gson = new Gson();
                subCategories = gson.fromJson(stringSubs, listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("USER DATA ", " get user data exception " + e.getLocalizedMessage());
        }
        return subCategories;
    }

    /**
     * Removes only the first channel whose name matches ignoring case. The list is written back
     * even when nothing matched, so a missing key becomes an empty JSON array.
     */
    public void removeFromFiltered(Channel channel) {
        ArrayList<Channel> filtered = getSubCategories();
        if (filtered == null) {
            filtered = new ArrayList<>();
        }
        boolean removed = false;
        for (int i = 0; i < filtered.size(); i++) {
            if (filtered.get(i).getName().equalsIgnoreCase(channel.getName())) {
                filtered.remove(i);
                removed = true;
                break;
            }
        }
        Log.e("Favorite ", channel.getName() + " removed " + removed);
        SharedPreferences.Editor editor = getEditor();
        try {
            Gson gson = new Gson();
            editor.putString(FILTERED, gson.toJson(filtered));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored or parsing fails; FavUtil and the add and remove methods treat
     * null as empty.
     */
    public ArrayList<ChannelVideo> getFavoritesList() {
        ArrayList<ChannelVideo> favorites = null;
        try {
            initializeSharedPreference();
            String stringFav = sharedpreferences.getString(FAVORITES, null);
            if (stringFav != null) {
                Type listType = new TypeToken<ArrayList<ChannelVideo>>() {
                }.getType();
                Gson gson = new Gson();
                favorites = gson.fromJson(stringFav, listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("USER DATA ", " get user data exception " + e.getLocalizedMessage());
        }
        return favorites;
    }

    /**
     * Removes only the first video with an exactly equal id. The list is written back even when no
     * match is found, so with no stored list an empty JSON array is saved.
     */
    public void removeFromFavorites(ChannelVideo video) {
        ArrayList<ChannelVideo> favorites = getFavoritesList();
        if (favorites == null) {
            favorites = new ArrayList<ChannelVideo>();
        } else {
            removeFavorites();
        }
        boolean removed = false;
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).getVideoId().equals(video.getVideoId())) {
                favorites.remove(i);
                removed = true;
                break;
            }
        }
        Log.e("Favorite ", video.getTitle() + " removed " + removed);
        SharedPreferences.Editor editor = getEditor();
        try {
            Gson gson = new Gson();
            editor.putString(FAVORITES, gson.toJson(favorites));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the key entirely, so getFavoritesList returns null afterward.
     */
    public void removeFavorites() {
        try {
            SharedPreferences.Editor editor = getEditor();
            editor.remove(FAVORITES);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
