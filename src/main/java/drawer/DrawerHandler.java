/*
 * Fills a navigation drawer's list with four fixed entries and forwards each tap to a callback
 * before closing the drawer. The constructor registers the handler as the list's click listener
 * and then builds the adapter. setUpDrawer sets no adapter when the drawer, list or activity is
 * null. The position sent to the callback follows the order in which the entries are added, which
 * matches the constants 0 to 3.
 */
package drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import bo.MenuItem;

import java.util.ArrayList;

import pk.drasanix.pknews.R;

public class DrawerHandler implements AdapterView.OnItemClickListener {
    /**
     * These values equal the positions of the entries added in setUpDrawer. A callback can compare
     * the position it receives with them, for example 2 for Feedback.
     */
    public static final int OTHERS = 0;
    public static final int RATEUS = 1;
    public static final int FEEDBACK = 2;
    public static final int SHARE = 3;
    DrawerLayout drawer;
    ListView navList;
    Activity activity;
    DrawerItemClickListner drawerItemClickListner;
    String[] items = null;

    public DrawerHandler(Activity activity, DrawerLayout layout, ListView navList, DrawerItemClickListner drawerItemClickListner) {
        this.drawer = layout;
        this.activity = activity;
        this.navList = navList;
        this.drawerItemClickListner = drawerItemClickListner;
        // navList is used here before setUpDrawer checks it for null, so it must not be null.
        this.navList.setOnItemClickListener(this);
        setUpDrawer();
    }

    private void setUpDrawer() {
        if (drawer == null || navList == null || activity == null) {
            return;
        }

        ArrayList<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("Other Apps", R.drawable.ic_apps_black_24dp));
        items.add(new MenuItem("Rate Us",R.drawable.ic_rate_review_black_24dp));
        items.add(new MenuItem("Feedback",R.drawable.ic_feedback_black_24dp));
        items.add(new MenuItem("Share this app",R.drawable.ic_share_white));

        DrawerAdapter adapter = new DrawerAdapter(activity, items);
        navList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        // Such clicks are ignored and the drawer stays open.
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        // The callback is optional. Without one, a tap only closes the drawer.
        if (drawerItemClickListner != null)
            drawerItemClickListner.onDrawerItemClick(view, position);
        // Closes every open drawer in the layout, whichever entry was tapped.
        drawer.closeDrawers();
    }


}
