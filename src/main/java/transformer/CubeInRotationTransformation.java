/*
 * Cube transition with rotation only. The page left of centre turns up to 90° about its right
 * edge, and the page right of centre up to -90° about its left edge. Pages farther out are made
 * transparent.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeInRotationTransformation implements ViewPager.PageTransformer {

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
    }
}
