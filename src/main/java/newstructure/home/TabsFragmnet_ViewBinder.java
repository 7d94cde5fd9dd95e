package newstructure.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class TabsFragmnet_ViewBinder implements ViewBinder<TabsFragmnet> {
  @Override
  public Unbinder bind(Finder finder, TabsFragmnet target, Object source) {
    return new TabsFragmnet_ViewBinding<>(target, finder, source);
  }
}
