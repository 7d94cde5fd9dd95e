/*
 * Cross-fade: each page is held in place while its alpha falls linearly, for example 0.4 at ±0.6.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeOutTransformation implements ViewPager.PageTransformer {


	@Override
	public void transformPage(View view, float position) {
		view.setTranslationX(-position * view.getWidth());
		view.setAlpha(1-Math.abs(position));
	}
}
