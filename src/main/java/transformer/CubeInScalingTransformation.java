/*
 * Same cube rotation as the depth variant, followed by a vertical scale that shrinks up to half a
 * page from centre and grows again beyond it.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeInScalingTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setCameraDistance(20000);
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            view.setPivotX(view.getWidth());
            view.setRotationY( 90 *  Math.abs(position));
        }else if(position <= 1.0F){
            view.setAlpha(1.0F);
            view.setPivotX(0);
            view.setRotationY( -90 *  Math.abs(position));
        }else{
            view.setAlpha(0.0F);
        }
        // Up to half a page the scale is 1-|p|, down to 0.5. Past that the scale is |p| itself, so
        // 0.7 gives 0.7 and 1 gives full height, and the page is shortest at the halfway point.
        if(Math.abs(position) <= 0.5){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));
        }else if(Math.abs(position) <= 1.0F){
            view.setScaleY(Math.max(0.4F,  Math.abs(position)));
        }


    }
}
