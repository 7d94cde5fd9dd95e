/*
 * Outward cube transition. Rotation signs are the reverse of the inward cube: the left page turns
 * -90 × |position| about its right edge and the right page +90 × |position| about its left edge.
 * Both pages shrink vertically to 1-|position|, with a floor of 0.4.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeOutDepthTransformation implements ViewPager.PageTransformer {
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

        // For example, position -0.3 gives scale 0.7, and position 0.8 gives 0.2, which is raised
        // to 0.4.
        if(Math.abs(position) <= 0.5){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));
        }else if(Math.abs(position) <= 1.0F){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));
        }
    }
}
