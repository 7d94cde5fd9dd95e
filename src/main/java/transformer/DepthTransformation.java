/*
 * Depth transition. The page moving off to the left slides normally at full size. The page coming
 * in from the right is pinned by counter-translation and grows and fades in, from nothing at one
 * page away to full size at the centre.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1){
            view.setAlpha(0);
        }else if(position <= 0){
            // Alpha evaluates to 1. Translation and scale are reset to undo values this view may
            // keep from the right-hand branch.
            view.setAlpha(1-Math.abs(0.0F));
            view.setTranslationX(0);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }else if(position <= 1){
            view.setTranslationX(-position * view.getWidth());
            // For example, position 0.25 gives alpha and scale 0.75.
            view.setAlpha(1-Math.abs(position));
            view.setScaleY(1-Math.abs(position));
            view.setScaleX(1-Math.abs(position));
        }else{
            view.setAlpha(0);
        }
    }
}
