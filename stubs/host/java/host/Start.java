// The start: runs the app on the Robolectric device against the backend and remote config stand-ins,
// follows the splash into the main screen, prints what it shows and saves a picture of it.
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import pk.drasanix.pknews.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the splash to start its next activity before following it, then for the feed adapter
 * to hold items before laying the list out at exactly 1080 by 1600, so that row views exist as
 * children to print.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Device.backend();
        Activity splash = Device.launch();
        Device.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = Device.follow(splash);
        RecyclerView feed = main.findViewById(R.id.rv_videos);
        Device.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1600);

        System.out.println("Header: " + ((TextView) main.findViewById(R.id.tv_title)).getText());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) System.out.println("Drawer: " + ((bo.MenuItem) drawer.getAdapter().getItem(i)).getName());
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView title = feed.getChildAt(i).findViewById(R.id.tv_video_title);
            if (title != null) System.out.println("Row: " + title.getText());
        }

        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }
}
