/*
 * Connects the listing fragment's view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws if the view is
 * missing or has another type. unbind nulls the same five fields and drops the target, so it works
 * once, and a second call throws.
 */
package newstructure.channel_videos;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class ChannelVideoesListingFragment_ViewBinding<T extends ChannelVideoesListingFragment> implements Unbinder {
  protected T target;

  /**
   * source is the root passed to ButterKnife.bind; each description string names its field in the
   * error raised when a lookup fails.
   */
  public ChannelVideoesListingFragment_ViewBinding(T target, Finder finder, Object source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.rvVideos = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
