/*
 * Flip transition. Pages are held in place and turned about the X axis around their horizontal
 * centre line. Only pages within half a page of centre are visible.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class HorizontalFlipTransformation implements ViewPager.PageTransformer {


    public HorizontalFlipTransformation() {
    }

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setCameraDistance(20000);
        // INVISIBLE, unlike GONE, keeps the page's layout space while it is hidden.
        if (position < 0.5 && position > -0.5) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        if (position < -1) {
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            // For example, position -0.25 gives 180 × 0.75 + 180 = 315°. At position 0 the
            // rotation reaches 360°, which looks the same as no rotation.
            view.setRotationX((180 * (1-Math.abs(position)) + 180));
            Log.e("HORIZONTAL", "position <= 0     "+ (180 * (1-Math.abs(position)) + 180));
        }else if(position <= 1.0F){
            view.setAlpha(1.0F);
            view.setRotationX(-180 * (1-Math.abs(position)) - 180);
            Log.e("HORIZONTAL", "position <= 1     "+ (-180 * (1-Math.abs(position)) - 180));
        }else{
            view.setAlpha(0.0F);
        }
    }
}
