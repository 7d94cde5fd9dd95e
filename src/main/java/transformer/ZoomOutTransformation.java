package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades out the page on the left side while simultaneously
 * growing and fading in the page on the right side.
 */
public class ZoomOutTransformation implements ViewPager.PageTransformer {
    /**
     * Lower bounds for scale and alpha. At |position| 0.5 the scale is held at 0.65 while alpha is
     * 0.5.
     */
    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View page, float position) {
        // Translation is left alone here, so pages keep the pager's normal sideways slide.
        if (position < -1) {     // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 1) {    // [-1,1]
            page.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            page.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
