// Stand-in for the YouTube Android Player API: the base Activity of screens holding a player view.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
