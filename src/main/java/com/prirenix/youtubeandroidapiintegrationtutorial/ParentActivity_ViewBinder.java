package com.prirenix.youtubeandroidapiintegrationtutorial;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class ParentActivity_ViewBinder implements ViewBinder<ParentActivity> {
  @Override
  public Unbinder bind(Finder finder, ParentActivity target, Object source) {
    return new ParentActivity_ViewBinding<>(target, finder, source);
  }
}
