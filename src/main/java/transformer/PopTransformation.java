/*
 * Pop transition. Pages are pinned in place and shrink as they move off centre; for example,
 * position ±0.2 gives scale 0.8. Past half a page they are removed from layout.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PopTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        // At exactly ±0.5 neither branch runs, so visibility and scale keep their previous values.
        if(Math.abs(position) < 0.5){
            view.setVisibility(View.VISIBLE);
            view.setScaleX((1-Math.abs(position)));
            view.setScaleY((1-Math.abs(position)));
        }else if(Math.abs(position) > 0.5){
            view.setVisibility(View.GONE);
        }
    }
}
