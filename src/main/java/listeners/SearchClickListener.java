/*
 * The constructor puts a watcher on MainActivity's static search field, so every edit re-runs
 * applySortOrder with the stored order and refreshes the list. The click handler only swaps
 * toolbar views and focuses the field. Each new instance adds one more watcher to that same static
 * field.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

/** The search button: shows the search bar in place of the title and buttons; typing filters the list in view. */
public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
        // searchEditText is static on MainActivity and must already exist when this listener is
        // built.
        MainActivity.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Re-applies the stored order, which refreshes the list in view.
                MainActivity.applySortOrder(activity, activity.prefsHelper.getSortOrder());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The title, gift, search and second-menu views give way to the search bar, and
        // MainActivity's closeButton restores them.
        activity.titleText.setVisibility(View.GONE);
        activity.giftLayout.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.menuLayout2.setVisibility(View.GONE);
        activity.searchBarLayout.setVisibility(View.VISIBLE);
        MainActivity.searchEditText.requestFocus();
    }
}
