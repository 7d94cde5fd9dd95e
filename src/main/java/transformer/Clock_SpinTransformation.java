/*
 * Spin transition in which pages are pinned in place by the counter-translation. Pages shrink
 * toward half a page from centre and are hidden beyond it. They turn by 360 × |position|, starting
 * from zero at the centre.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Clock_SpinTransformation implements ViewPager.PageTransformer {


    public Clock_SpinTransformation() {

    }


    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        // Here exactly 0.5 counts as visible, so a page halfway off centre shows at half size.
        if(Math.abs(position) <= 0.5) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1-Math.abs(position));
            view.setScaleY(1-Math.abs(position));
        }else if(Math.abs(position) > 0.5){
            view.setVisibility(View.GONE);
        }
        if(position < -1){
            view.setAlpha(0.0F);
        }else if(position <= 0.0F){
            view.setAlpha(1.0F);
            // For example, position -0.25 turns the page 90°, and position 0.25 turns it -90°.
            view.setRotation(360 * Math.abs(position));
        }else if(position <= 1.0F){
                view.setAlpha(1.0F);
            view.setRotation(-360 * Math.abs(position));
        }else{
            view.setAlpha(0.0F);
        }
    }
}
