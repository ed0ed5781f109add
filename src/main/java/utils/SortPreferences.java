/*
 * The order lives in its own private "sort" preferences file, not the default one
 * DefaultPreferences uses. The editor is created once and shared, so whoever writes through it
 * must call apply or commit.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored sort order of the lists: 0 to 5 as MainActivity.SortMenuListener maps them; 3 by default. */
public class SortPreferences {
    public final String sortOrderKey = "sort_order";
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SortPreferences(Context context) {
        preferences = context.getSharedPreferences("sort", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public int getSortOrder() {
        return preferences.getInt(sortOrderKey, 3);
    }
}
