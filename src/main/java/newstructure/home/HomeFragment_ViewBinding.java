/*
 * Links HomeFragment's five view fields to views in an inflated layout by resource id, and clears
 * those links again. The constructor calls findRequiredViewAsType for each id, which fails when a
 * view is missing or has the wrong type. unbind nulls the same fields and then its own target. A
 * second call therefore finds no target and throws IllegalStateException instead of clearing
 * anything.
 */
package newstructure.home;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The text "field 'progressBar1'" names the field in the error that is raised when the view is
    // missing or has the wrong type.
    target.progressBar1 = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.tvEmptyList = finder.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
    target.rvChannels = finder.findRequiredViewAsType(source, R.id.rv_channels, "field 'rvChannels'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar1 = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.tvEmptyList = null;
    target.rvChannels = null;

    this.target = null;
  }
}
