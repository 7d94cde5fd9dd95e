/*
 * ExitBottomSheet_ViewBinder creates this when ButterKnife binds an ExitBottomSheet. The
 * constructor fills four fields of the sheet with views found in source, and unbind sets them back
 * to null. unbind may be called only once.
 */
package fragments.noclient.bottom_sheet;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

/**
 * Binds the two buttons and the two texts of the sheet. Every id is required.
 */
public class ExitBottomSheet_ViewBinding<T extends ExitBottomSheet> implements Unbinder {
  protected T target;

  public ExitBottomSheet_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name goes into that error.
    target.btnExit = finder.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.btnRateUs = finder.findRequiredViewAsType(source, R.id.btn_rate_us, "field 'btnRateUs'", Button.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtExitDialog = finder.findRequiredViewAsType(source, R.id.txt_exit_dialog, "field 'txtExitDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnExit = null;
    target.btnRateUs = null;
    target.txtTitle = null;
    target.txtExitDialog = null;

    this.target = null;
  }
}
