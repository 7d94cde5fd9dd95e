package utils.Dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class CustomMsgDialog_ViewBinder implements ViewBinder<CustomMsgDialog> {
  @Override
  public Unbinder bind(Finder finder, CustomMsgDialog target, Object source) {
    return new CustomMsgDialog_ViewBinding<>(target, finder, source);
  }
}
