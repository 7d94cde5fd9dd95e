/*
 * ButterKnife binding for TabsFragmnet: the constructor looks up each view in source and stores it
 * on the fragment, and unbind nulls them all and drops the target, so unbind works only once.
 */
package newstructure.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

/**
 * Binds the home banner views. Every id is required, so a layout missing one fails when binding.
 */
public class TabsFragmnet_ViewBinding<T extends TabsFragmnet> implements Unbinder {
  protected T target;

  public TabsFragmnet_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layBannerMain = finder.findRequiredViewAsType(source, R.id.layBannerMain, "field 'layBannerMain'", RelativeLayout.class);
    // Field tvDescreption is bound to id tvDescription; the quoted string names the field in the
    // error raised when the id is missing.
    target.tvDescreption = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescreption'", TextView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.imgAction = finder.findRequiredViewAsType(source, R.id.imgAction, "field 'imgAction'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layBannerMain = null;
    target.tvDescreption = null;
    target.tvAction = null;
    target.imgAction = null;

    this.target = null;
  }
}
