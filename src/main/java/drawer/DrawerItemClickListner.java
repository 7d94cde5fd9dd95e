package drawer;

import android.view.View;

/**
 * Receives drawer taps by row position (see the DrawerHandler constants).
 */
public interface DrawerItemClickListner {
    void onDrawerItemClick(View view, int position);
}
