/*
 * Both methods use the default SharedPreferences. get reads the whole map and casts the raw entry.
 * put writes a Boolean as a boolean, treats anything else as a String, and saves asynchronously
 * with apply.
 */
package n4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences by key. */
public class DefaultPreferences {

    /** The value stored under key, of the given type, or def when none is. */
    public static <T> T get(Context context, Class<T> type, String key, T def) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        // If the stored entry has another type, cast throws ClassCastException; a null def with no
        // entry returns null.
        return type.cast(value != null ? value : def);
    }

    /** Stores a String or Boolean value under key. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is cast to String, so other types throw
            // ClassCastException.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
