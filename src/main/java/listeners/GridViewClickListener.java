/*
 * Toggles the stored grid flag and rebuilds the pager, whose new fragments read the flag for their
 * column count.
 */
package listeners;

import android.view.View;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

import fragments.MediaListFragment;
import n4.DefaultPreferences;

/** The grid button: flips grid and list mode and rebuilds the pages on the current tab. */
public class GridViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GridViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog.show();
        DefaultPreferences.put(activity, MediaListFragment.GRID_KEY, !MediaListFragment.isGrid(activity));
        // The current page is saved before the rebuild so that the same tab can be opened again
        // afterwards.
        activity.startTab = activity.viewPager.getCurrentItem();
        activity.setupViewPager(activity.viewPager);
    }
}
