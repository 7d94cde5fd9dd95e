/*
 * Outward cube transition with rotation only. Within one page of centre, the left page turns -90 ×
 * |position| about its right edge and the right page 90 × |position| about its left edge. Farther
 * pages are made transparent.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

//rotational Transformer
public class CubeOutRotationTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            view.setPivotX(view.getWidth());
            view.setRotationY( -90 *  Math.abs(position));
        }else if(position <= 1.0F){
                view.setAlpha(1.0F);
            view.setPivotX(0);
            view.setRotationY( 90 *  Math.abs(position));
        }else{
            view.setAlpha(0.0F);
        }
    }
}
