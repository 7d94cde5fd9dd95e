/*
 * A page transformer that keeps every page at the pager's origin and spins the page nearest the
 * centre about its vertical axis. Only a page within half a page of the centre is visible.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class SpinnerTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's own horizontal scroll offset, so pages turn in place instead of
        // sliding.
        page.setTranslationX(-position * page.getWidth());
        page.setCameraDistance(12000.0f);

        if (position < 0.5 && position > -0.5) {
            page.setVisibility(View.VISIBLE);
        } else {
            page.setVisibility(View.INVISIBLE);
        }

        if (position < -1) {     // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) {    // [-1,0]
            page.setAlpha(1);
        // At position 0 the angle is (1+1)*900 = 1800 degrees, five full turns; at -0.5 it is
        // 1.5*900 = 1350, so the spin unwinds as the page leaves.
        page.setRotationY((1f - Math.abs(position) + 1f) * 900f);

        } else if (position <= 1) {    // (0,1]
            page.setAlpha(1);
            page.setRotationY((1f - Math.abs(position) + 1f) * -900f);

        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
