/*
 * Links LatestFeedFragment's five view fields, including the swipe-refresh layout and the video
 * list, to views in an inflated layout by resource id. The constructor calls
 * findRequiredViewAsType for each id, which fails when a view is missing or has the wrong type.
 * unbind nulls the same fields and then its own target. After that, the fragment's null checks on
 * layProgress and swipeRefresh take effect, and a second unbind throws IllegalStateException.
 */
package newstructure.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class LatestFeedFragment_ViewBinding<T extends LatestFeedFragment> implements Unbinder {
  protected T target;

  public LatestFeedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.rvVideos = finder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.rvVideos = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
