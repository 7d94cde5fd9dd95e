/*
 * Page transition that pins each page in place by offsetting the pager's scroll with -position ×
 * width. The page turns while it shrinks and is hidden beyond half a page from centre. Left-hand
 * pages turn positive and right-hand pages negative, reaching 360° at the centre.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AntiClockSpinTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        // At exactly ±0.5 neither branch runs, so visibility and scale keep their previous values.
        // For example, position -0.25 gives scale 0.75 and rotation 0.75 × 360 = 270°.
        if(Math.abs(position) < 0.5){
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1-Math.abs(position));
            view.setScaleY(1-Math.abs(position));
        }else if(Math.abs(position) > 0.5){
            view.setVisibility(View.GONE);
        }
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            view.setRotation((1-Math.abs(position)) * 360);
        }else if(position <= 1.0F){
            view.setAlpha(1.0F);
            view.setRotation((1-Math.abs(position)) * -360);
        }else{
            view.setAlpha(0.0F);
        }
    }
}
