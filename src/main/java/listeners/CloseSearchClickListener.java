/*
 * Returns the toolbar from search mode to its normal state. It hides the keyboard using the search
 * field's window token, shows the title, gift, search and menu views again, hides the search bar,
 * and empties the shared search field.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

/** The search bar's close button: hides the bar, restores the title and buttons, clears the text. */
public class CloseSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloseSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(MainActivity.searchEditText.getWindowToken(), 0);
        activity.titleText.setVisibility(View.VISIBLE);
        activity.giftLayout.setVisibility(View.VISIBLE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.menuLayout2.setVisibility(View.VISIBLE);
        activity.searchBarLayout.setVisibility(View.GONE);
        // The field is static on MainActivity, so clearing it also empties the query that
        // MediaListFragment.refreshList reads.
        MainActivity.searchEditText.setText("");
    }
}
