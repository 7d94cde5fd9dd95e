package fragments.noclient.bottom_sheet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class ExitBottomSheet_ViewBinder implements ViewBinder<ExitBottomSheet> {
  @Override
  public Unbinder bind(Finder finder, ExitBottomSheet target, Object source) {
    return new ExitBottomSheet_ViewBinding<>(target, finder, source);
  }
}
