/*
 * Fan transition. Pages are held in place and hinged on their left edge at mid-height. They swing
 * about the Y axis by up to 120° at one page away, in opposite directions on either side of
 * centre. Pages beyond one page are transparent.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

////Fan Transformer
public class FanTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2);
        view.setCameraDistance(20000);
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            view.setRotationY(-120 * Math.abs(position));
        }else if(position <= 1.0F){
            view.setAlpha(1.0F);
            view.setRotationY(120 * Math.abs(position));
        }else{
            view.setAlpha(0.0F);
        }
    }
}
