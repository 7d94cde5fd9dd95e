/*
 * Hinge transition with the pivot at each page's top-left corner. The page leaving to the left
 * rotates and fades; for example, position -0.5 gives 45° and alpha 0.5. The right-hand page is
 * shown flat and opaque.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class HingeTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setPivotX(0);
        view.setPivotY(0);
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setRotation(90 * Math.abs(position));
            view.setAlpha(1- Math.abs(position));
        }else if(position <= 1.0F){
            view.setRotation(0);
            view.setAlpha(1.0F);
        }else{
            view.setAlpha(0.0F);
        }
    }
}
