// Stand-in for the YouTube Android Player API: a thumbnail loader (the app only names the type).
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
}
