/*
 * Checks each page transformer's output at chosen positions on a 200 x 100 view laid out at the
 * origin. Position 0 is the centred page, negative positions lie to the left and positive ones to
 * the right. at() builds a fresh view for every call, so properties set by an earlier call never
 * carry over. The last block instead places a page inside a measured ViewPager, and the xhdpi
 * qualifier fixes the dp-to-pixel factor at 2.
 */
package transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import newstructure.adapter.ExpandingViewPagerTransformer;
import newstructure.adapter.ViewpagerTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

/**
 * The values the transformers' comments state, on a 200 x 100 page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTransformersTest {
    /**
     * Tolerance for all float comparisons, because the properties come from float arithmetic.
     */
    static final float E = 1e-3f;

    private static View at(ViewPager.PageTransformer t, float position) {
        View v = new View(RuntimeEnvironment.getApplication());
        v.layout(0, 0, 200, 100);
        t.transformPage(v, position);
        return v;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void transformersSetWhatTheirCommentsSay() {
        // Expected values here: 0.75 is 1 − 0.25, and 50 is a quarter of the 200-pixel width.
        View v = at(new AntiClockSpinTransformation(), -0.25f);
        assertEquals(270, v.getRotation(), E);
        assertEquals(0.75f, v.getScaleX(), E);
        assertEquals(50, v.getTranslationX(), E);
        assertEquals(View.GONE, at(new AntiClockSpinTransformation(), 0.75f).getVisibility());
        assertEquals(0, at(new AntiClockSpinTransformation(), -1.5f).getAlpha(), E);

        assertEquals(90, at(new Clock_SpinTransformation(), -0.25f).getRotation(), E);
        assertEquals(-90, at(new Clock_SpinTransformation(), 0.25f).getRotation(), E);
        v = at(new Clock_SpinTransformation(), 0.5f);
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(0.5f, v.getScaleY(), E);

        for (ViewPager.PageTransformer cube : new ViewPager.PageTransformer[]{new CubeInDepthTransformation(),
                new CubeInRotationTransformation(), new CubeInScalingTransformation()}) {
            v = at(cube, -0.5f);
            // Pages to the left pivot on their right edge (x = 200), and pages to the right pivot
            // on their left edge (x = 0). Half a page gives ±45 degrees, half of 90.
            assertEquals(200, v.getPivotX(), E);
            assertEquals(45, v.getRotationY(), E);
            v = at(cube, 0.5f);
            assertEquals(0, v.getPivotX(), E);
            assertEquals(-45, v.getRotationY(), E);
        }

        for (ViewPager.PageTransformer cube : new ViewPager.PageTransformer[]{new CubeOutDepthTransformation(),
                new CubeOutRotationTransformation(), new CubeOutScalingTransformation()}) {
            v = at(cube, -0.5f);
            assertEquals(200, v.getPivotX(), E);
            // The "out" cubes turn the opposite way from the "in" cubes at the same position.
            assertEquals(-45, v.getRotationY(), E);
            assertEquals(45, at(cube, 0.5f).getRotationY(), E);
        }
        // Height: the depth cubes shrink to a 0.4 floor, the scaling cubes grow again past half a page.
        for (ViewPager.PageTransformer depth : new ViewPager.PageTransformer[]{new CubeInDepthTransformation(), new CubeOutDepthTransformation()}) {
            // At 0.3 the height is 0.7, that is 1 − 0.3. At 0.8 it would be 0.2 by that rule, but
            // it stops at 0.4.
            assertEquals(0.7f, at(depth, 0.3f).getScaleY(), E);
            assertEquals(0.4f, at(depth, 0.8f).getScaleY(), E);
        }
        for (ViewPager.PageTransformer scaling : new ViewPager.PageTransformer[]{new CubeInScalingTransformation(), new CubeOutScalingTransformation()}) {
            assertEquals(0.7f, at(scaling, 0.3f).getScaleY(), E);
            // At 0.9 the height is 0.9 rather than 0.1, so the scaling cubes grow back once past
            // half a page.
            assertEquals(0.9f, at(scaling, 0.9f).getScaleY(), E);
        }

        // A page on the left stays untouched. A page on the right fades and shrinks to 0.5 and
        // shifts by −100, half the width, to the left.
        v = at(new DepthTransformation(), -0.5f);
        assertEquals(1, v.getAlpha(), E);
        assertEquals(1, v.getScaleX(), E);
        v = at(new DepthTransformation(), 0.5f);
        assertEquals(0.5f, v.getAlpha(), E);
        assertEquals(0.5f, v.getScaleX(), E);
        assertEquals(-100, v.getTranslationX(), E);

        // At 0.3, alpha is 1 − 0.3 and the shift is −0.3 × 200.
        v = at(new FadeOutTransformation(), 0.3f);
        assertEquals(0.7f, v.getAlpha(), E);
        assertEquals(-60, v.getTranslationX(), E);

        // The fan pivots on the left edge at half height (y = 50). rotationY is −60 at −0.5 and
        // 120 at 1, that is 120 per page.
        v = at(new FanTransformation(), -0.5f);
        assertEquals(-60, v.getRotationY(), E);
        assertEquals(0, v.getPivotX(), E);
        assertEquals(50, v.getPivotY(), E);
        assertEquals(120, at(new FanTransformation(), 1).getRotationY(), E);

        // A gate page on the left pivots on its left edge, and one on the right pivots on its
        // right edge (x = 200).
        v = at(new GateTransformation(), -0.5f);
        assertEquals(0, v.getPivotX(), E);
        assertEquals(45, v.getRotationY(), E);
        assertEquals(200, at(new GateTransformation(), 0.5f).getPivotX(), E);

        // A hinge page turns and fades only on the left. At 0.5 it is untouched.
        v = at(new HingeTransformation(), -0.5f);
        assertEquals(45, v.getRotation(), E);
        assertEquals(0.5f, v.getAlpha(), E);
        v = at(new HingeTransformation(), 0.5f);
        assertEquals(0, v.getRotation(), E);
        assertEquals(1, v.getAlpha(), E);

        // At 0 the flip stands at a full 360. Half a page back gives 270, where the page is
        // edge-on and hidden.
        assertEquals(360, at(new HorizontalFlipTransformation(), 0).getRotationX(), E);
        v = at(new HorizontalFlipTransformation(), -0.5f);
        assertEquals(270, v.getRotationX(), E);
        assertEquals(View.INVISIBLE, v.getVisibility());

        assertEquals(0.75f, at(new PopTransformation(), 0.25f).getScaleX(), E);
        assertEquals(View.GONE, at(new PopTransformation(), 0.75f).getVisibility());

        v = at(new SimpleTransformation(), 0.5f);
        assertEquals(0, v.getTranslationX(), E);
        assertEquals(1, v.getAlpha(), E);

        // 1800 degrees at the centre and 900 at −1 fit 900 degrees per page of distance.
        assertEquals(1800, at(new SpinnerTransformation(), 0).getRotationY(), E);
        assertEquals(900, at(new SpinnerTransformation(), -1).getRotationY(), E);

        assertEquals(0.7f, at(new TossTransformation(), -0.3f).getScaleX(), E);
        assertEquals(0.4f, at(new TossTransformation(), -0.8f).getScaleY(), E);
        // The toss turns 1080 degrees per page in rotationX, and at −0.5 it also lifts the page
        // 500 pixels and hides it.
        assertEquals(2160, at(new TossTransformation(), 0).getRotationX(), E);
        assertEquals(1080, at(new TossTransformation(), -1).getRotationX(), E);
        v = at(new TossTransformation(), -0.5f);
        assertEquals(-500, v.getTranslationY(), E);
        assertEquals(View.INVISIBLE, v.getVisibility());

        // 360 at 0, 270 at −0.5 and 180 at −1 fit 180 degrees per page.
        assertEquals(360, at(new VerticalFlipTransformation(), 0).getRotationY(), E);
        assertEquals(270, at(new VerticalFlipTransformation(), -0.5f).getRotationY(), E);
        assertEquals(180, at(new VerticalFlipTransformation(), -1).getRotationY(), E);

        assertEquals(360, at(new VerticalShutTransformation(), 0).getRotationX(), E);
        assertEquals(270, at(new VerticalShutTransformation(), -0.5f).getRotationX(), E);

        // At 0.5 the width is 0.65 and alpha is 0.5.
        v = at(new ZoomOutTransformation(), 0.5f);
        assertEquals(0.65f, v.getScaleX(), E);
        assertEquals(0.5f, v.getAlpha(), E);

        // 0.9 at half a page. At −3, far past one page, the height still holds at 0.8.
        assertEquals(0.9f, at(new ExpandingViewPagerTransformer(), -0.5f).getScaleX(), E);
        assertEquals(0.8f, at(new ExpandingViewPagerTransformer(), -3).getScaleY(), E);

        // A page centred one pager width right of the pager's centre: scale 0.62, shift -0.38 x 180 dp (360 px at xhdpi).
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // The pager is 400 x 300, and the page's left edge at 400 puts its centre one pager width
        // right of the pager's centre.
        pager.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(300, EXACTLY));
        View page = new View(RuntimeEnvironment.getApplication());
        pager.addView(page);
        page.measure(makeMeasureSpec(400, EXACTLY), makeMeasureSpec(300, EXACTLY));
        page.layout(400, 0, 800, 300);
        new ViewpagerTransformation(RuntimeEnvironment.getApplication()).transformPage(page, 1);
        assertEquals(0.62f, page.getScaleX(), E);
        // 360 is 180 dp at the xhdpi factor of 2, so the expected shift is −0.38 × 360 = −136.8
        // pixels.
        assertEquals(-0.38f * 360, page.getTranslationX(), E);
    }
}
