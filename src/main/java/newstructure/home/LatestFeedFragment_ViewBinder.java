package newstructure.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class LatestFeedFragment_ViewBinder implements ViewBinder<LatestFeedFragment> {
  @Override
  public Unbinder bind(Finder finder, LatestFeedFragment target, Object source) {
    return new LatestFeedFragment_ViewBinding<>(target, finder, source);
  }
}
