/*
 * A page transformer that holds pages in place horizontally and makes the page nearest the centre
 * shrink, rise and tumble about its horizontal axis as it moves off. Only a page within half a
 * page of the centre is visible; pages beyond one page away are fully transparent.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TossTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        // A larger camera distance than the other transformers softens the perspective of the fast
        // tumble.
        page.setCameraDistance(20000.0f);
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
            // Scale falls linearly with distance but never below 0.4: position 0.3 gives 0.7, and
            // position 0.8 gives 0.4.
            page.setScaleX(Math.max(0.4F, 1.0F - Math.abs(position)));
            page.setScaleY(Math.max(0.4F, 1.0F - Math.abs(position)));
            // The angle is (2 - |position|) * 1080: 2160 degrees at the centre and 1620 at -0.5;
            // the positive side uses a negative factor, so it tumbles the other way.
            page.setRotationX((1f - Math.abs(position) + 1f) * 1080f);
            // Lifts the page by 1000 pixels per page of distance, e.g. 300 pixels at position 0.3.
            page.setTranslationY(-(Math.abs(position) * 1000));

        } else if (position <= 1) {    // (0,1]
            page.setAlpha(1);
            page.setScaleX(Math.max(0.4F, 1.0F - Math.abs(position)));
            page.setScaleY(Math.max(0.4F, 1.0F - Math.abs(position)));
            page.setRotationX((1f - Math.abs(position) + 1f) * -1080f);
            page.setTranslationY(-(Math.abs(position) * 1000));

        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
