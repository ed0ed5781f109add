/*
 * Each click builds a fresh popup from the sort menu and checks the entry found at the stored
 * code's index in SORT_ITEMS. It then hands item clicks to a new MainActivity.SortMenuListener.
 * Default code 3 therefore checks sort_date_dsc.
 */
package listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.R;

/** The second menu button: the sort entries, the stored one checked, handled by SortMenuListener. */
public class SecondMenuClickListener implements View.OnClickListener {
    /** The entries by sort code. */
    public static final int[] SORT_ITEMS = {R.id.sort_name_asc, R.id.sort_name_dsc, R.id.sort_date_asc,
            R.id.sort_date_dsc, R.id.sort_size_asc, R.id.sort_size_dsc};
    public final MainActivity activity;

    public SecondMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.getMenuInflater().inflate(R.menu.sort, popup.getMenu());
        // A stored code outside 0 to 5 throws ArrayIndexOutOfBoundsException here.
        popup.getMenu().findItem(SORT_ITEMS[activity.prefsHelper.getSortOrder()]).setChecked(true);
        popup.setOnMenuItemClickListener(activity.new SortMenuListener());
        popup.show();
    }
}
