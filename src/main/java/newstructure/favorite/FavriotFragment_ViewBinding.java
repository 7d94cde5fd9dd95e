/*
 * Binds the favourites screen's list, clear button and empty message from the inflated layout.
 * unbind nulls them, which lets FavriotFragment.handleAdapter tell that the views are gone. Each
 * lookup throws if its id is missing or has another type, and a second unbind throws because the
 * target is already cleared.
 */
package newstructure.favorite;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class FavriotFragment_ViewBinding<T extends FavriotFragment> implements Unbinder {
  protected T target;

  public FavriotFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvChannels = finder.findRequiredViewAsType(source, R.id.rv_channels, "field 'rvChannels'", RecyclerView.class);
    target.btnClear = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", Button.class);
    target.tvEmptyList = finder.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvChannels = null;
    target.btnClear = null;
    target.tvEmptyList = null;

    this.target = null;
  }
}
