package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

/**
 * Binds the player web view and the fav and report buttons. Every id is required, so a layout
 * missing one fails when binding.
 */
public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
  protected T target;

  public VideoPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webViewPlayer = finder.findRequiredViewAsType(source, R.id.webview_playyer, "field 'webViewPlayer'", WebView.class);
    target.btnFav = finder.findRequiredViewAsType(source, R.id.btn_fav, "field 'btnFav'", TextView.class);
    target.btnReport = finder.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webViewPlayer = null;
    target.btnFav = null;
    target.btnReport = null;

    this.target = null;
  }
}
