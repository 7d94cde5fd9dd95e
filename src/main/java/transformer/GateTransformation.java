/*
 * Gate transition. Pages are held in place and turn about the Y axis like two doors, the left page
 * hinged on its left edge and the right page on its right. Each turns up to 90° at one page away.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GateTransformation implements ViewPager.PageTransformer {
	private String TAG = "GateAnimationn";

	@Override
	public void transformPage(View view, float position) {
		view.setTranslationX(-position * view.getWidth());
		if(position < -1){
			view.setAlpha(0.0F);
		}else if(position <= 0.0F){
			view.setAlpha(1.0F);
			view.setPivotX(0);
			view.setRotationY( 90 *  Math.abs(position));
		}else if(position <= 1.0F){
			view.setAlpha(1.0F);
			view.setPivotX(view.getWidth());
			view.setRotationY( -90 *  Math.abs(position));
		}else{
			view.setAlpha(0.0F);
		}


	}
}
