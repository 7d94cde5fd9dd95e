/*
 * Shrinks ViewPager pages and shifts them toward the middle in proportion to how far each page's
 * center sits from the pager's center, so the centered page is shown full size and its neighbours
 * smaller and closer.
 */
package newstructure.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewpagerTransformation implements ViewPager.PageTransformer {

    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public ViewpagerTransformation(Context context) {

        // 180 dp converted to pixels and rounded to the nearest pixel; at density 2.0 this is 360.
        this.maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View page, float position) {
        if (viewPager == null) {
            // The pager is taken from the parent of the first page transformed and kept for all
            // later calls.
            viewPager = (ViewPager) page.getParent();
        }

        // left edge of the page relative to the visible area
        int leftInScreen = page.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + page.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // A page whose center lies one pager width right of center gets a rate of 0.38 and a scale
        // of 0.62. At a 360 px maximum it shifts by about -137 px, which draws it left. Pages are
        // left untouched once the rate reaches 1, about 2.6 widths away.
        float offsetRate = offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }

    private int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
