/*
 * ButterKnife binding for CustomMsgDialog: the constructor fills the four fields from source, and
 * unbind nulls them and drops the target, so unbind works only once.
 */
package utils.Dialogs;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

/**
 * Binds the dialog's buttons and texts, which carry no @BindView: btn1, btn2, dialog_title and
 * dialog_msg. Every id is required.
 */
public class CustomMsgDialog_ViewBinding<T extends CustomMsgDialog> implements Unbinder {
  protected T target;

  public CustomMsgDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btn1 = finder.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = finder.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    // Ids use underscores and the fields use camel case; the quoted string names the field in the
    // missing-view error.
    target.dialogTitle = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogMsg = finder.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn1 = null;
    target.btn2 = null;
    target.dialogTitle = null;
    target.dialogMsg = null;

    this.target = null;
  }
}
