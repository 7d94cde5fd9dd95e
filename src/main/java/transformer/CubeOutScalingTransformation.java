/*
 * Outward cube rotation combined with a vertical scale. The scale shrinks to 0.5 at half a page
 * from centre and grows back to full height at one page away.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeOutScalingTransformation implements ViewPager.PageTransformer {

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

        // For example, position 0.3 gives 0.7, position 0.5 gives 0.5, and position 0.8 gives 0.8.
        if(Math.abs(position) <= 0.5){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));
        }else if(Math.abs(position) <= 1.0F){
            view.setScaleY(Math.max(0.4F,  Math.abs(position)));
        }
    }
}
