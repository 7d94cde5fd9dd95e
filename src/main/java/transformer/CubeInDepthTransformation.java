/*
 * Cube transition in which each page turns about the edge it shares with its neighbour, up to 90°
 * at one page away. Pages beyond one page are made transparent. Pages also shrink vertically, down
 * to a floor of 0.4.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeInDepthTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // A large camera distance keeps the Y rotation from being drawn with strong perspective
        // distortion.
        view.setCameraDistance(20000);
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            // The left-hand page pivots on its right edge and the right-hand page on its left, so
            // the two turn about the edge they share.
            view.setPivotX(view.getWidth());
            view.setRotationY( 90 *  Math.abs(position));
        }else if(position <= 1.0F){
            view.setAlpha(1.0F);
            view.setPivotX(0);
            view.setRotationY( -90 *  Math.abs(position));
        }else{
            view.setAlpha(0.0F);
        }
        // Both branches compute the same value. For example, position 0.7 gives 0.3, which is
        // raised to the 0.4 floor. Beyond one page the scale keeps its previous value.
        if(Math.abs(position) <= 0.5){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));
        }else if(Math.abs(position) <= 1){
            view.setScaleY(Math.max(0.4F, 1-Math.abs(position)));

        }


    }
}
