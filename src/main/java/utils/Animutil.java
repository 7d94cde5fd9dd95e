package utils;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;

public class Animutil {

    /**
     * A Pulse, played as CommonMethods.playAnimation plays it.
     */
    public static void viewAnimNormal(View view) {
        CommonMethods.playAnimation(view, Techniques.Pulse);
    }
}
