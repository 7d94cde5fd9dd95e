// Stand-in for the YouTube Android Player API: a player that plays nothing; loading or cueing a
// video reports loading, loaded and started to its PlayerStateChangeListener on the main looper.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class YouTubePlayer {
    /** Log tag of the whole YouTube player stand-in. */
    static final String TAG = "YouTubePlayer";
    private PlayerStateChangeListener listener;
    private boolean released;

    YouTubePlayer() {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        this.listener = listener;
    }

    public void loadVideo(String videoId) {
        start("loadVideo", videoId);
    }

    public void cueVideo(String videoId) {
        start("cueVideo", videoId);
    }

    public void play() {
        Log.d(TAG, "play");
    }

    /** Stops the player: no callbacks after this. */
    public void release() {
        released = true;
        Log.d(TAG, "release");
    }

    private void start(String call, final String videoId) {
        Log.d(TAG, call + " " + videoId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onLoading();
                    listener.onLoaded(videoId);
                    listener.onVideoStarted();
                }
            }
        });
    }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why playback failed; the stand-in never fails. */
    public enum ErrorReason {
    }
}
