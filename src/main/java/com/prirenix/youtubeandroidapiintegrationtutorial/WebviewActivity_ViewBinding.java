/*
 * WebviewActivity_ViewBinder creates this when ButterKnife binds a WebviewActivity. The
 * constructor writes seven views found in source into the activity's fields. unbind later sets
 * those same fields to null, so the activity stops holding them. The binding keeps the target only
 * between these two calls.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

/**
 * Binds the web view, the header and its buttons, the progress overlay and the banner container.
 * Every id is required.
 */
public class WebviewActivity_ViewBinding<T extends WebviewActivity> implements Unbinder {
  protected T target;

  public WebviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts the view to the given class. The
    // quoted field name goes into the error raised when the id is absent or the view has another
    // type.
    target.webview = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.layHeader = finder.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
    target.imagBack = finder.findRequiredViewAsType(source, R.id.imag_back, "field 'imagBack'", ImageView.class);
    target.headerTitle = finder.findRequiredViewAsType(source, R.id.head_title, "field 'headerTitle'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.imagShare = finder.findRequiredViewAsType(source, R.id.imag_share, "field 'imagShare'", ImageView.class);
    target.bannerContainer = finder.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  /**
   * Call this once, when the views go away, for example in onDestroy.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.layHeader = null;
    target.imagBack = null;
    target.headerTitle = null;
    target.layProgress = null;
    target.imagShare = null;
    target.bannerContainer = null;

    // Dropping the reference lets the activity be collected even while this binding object is
    // still held.
    this.target = null;
  }
}
