/*
 * Opens MainActivity's drawer from its start edge, which is left or right depending on layout
 * direction.
 */
package listeners;

import android.view.Gravity;
import android.view.View;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

/** The first menu button: opens the drawer. */
public class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // START must match the gravity that the drawer is laid out with; otherwise DrawerLayout
        // throws.
        activity.drawerLayout.openDrawer(Gravity.START);
    }
}
