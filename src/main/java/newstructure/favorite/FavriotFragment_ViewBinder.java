package newstructure.favorite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class FavriotFragment_ViewBinder implements ViewBinder<FavriotFragment> {
  @Override
  public Unbinder bind(Finder finder, FavriotFragment target, Object source) {
    return new FavriotFragment_ViewBinding<>(target, finder, source);
  }
}
