/*
 * A page transformer that keeps pages in place and flips the page nearest the centre about its
 * vertical axis. Only a page within half a page of the centre is visible, and pages beyond one
 * page away are transparent.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalFlipTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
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
        // The angle is (2 - |position|) * 180: 360 degrees at the centre, which looks unrotated,
        // and 270 at -0.5, where the page is edge-on just as it is hidden.
        page.setRotationY((1f - Math.abs(position) + 1f) * 180f);

        } else if (position <= 1) {    // (0,1]
            page.setAlpha(1);
            page.setRotationY((1f - Math.abs(position) + 1f) * -180f);

        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
