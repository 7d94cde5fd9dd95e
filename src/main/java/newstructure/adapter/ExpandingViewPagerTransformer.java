/*
 * Each page's distance from the center, clamped to -1..1, sets its X and Y scale linearly. An
 * offset of 0.5 gives tempScale 0.5 and a scale of 0.8 + 0.5 × 0.2 = 0.9, and any page one or more
 * pages away sits at 0.8.
 */
package newstructure.adapter;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales pages from MIN_SCALE at the sides up to MAX_SCALE at the center.
 */
public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {
  public static final float MIN_SCALE = 0.8f;
  public static final float MAX_SCALE = 1f;

  @Override public void transformPage(View view, float position) {
    if (position < -1) { // [-Infinity,-1)
      position = -1;
    }
    if (position > 1) { // (1,+Infinity]
      position = 1;
    }
    float tempScale = position < 0 ? 1 + position : 1 - position;
    float slope = (MAX_SCALE - MIN_SCALE) / 1;
    float scaleValue = MIN_SCALE + tempScale * slope;
    view.setScaleX(scaleValue);
    view.setScaleY(scaleValue);
    // Below KitKat the parent is also asked to lay out again after scaling.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) view.getParent().requestLayout();
  }
}
