package com.prirenix.youtubeandroidapiintegrationtutorial;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class WebviewActivity_ViewBinder implements ViewBinder<WebviewActivity> {
  @Override
  public Unbinder bind(Finder finder, WebviewActivity target, Object source) {
    return new WebviewActivity_ViewBinding<>(target, finder, source);
  }
}
