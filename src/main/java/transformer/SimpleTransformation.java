/*
 * Leaves every page untouched, so the pager shows its default sliding transition.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class SimpleTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
    }
}
