package n4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences by key. */
public class zb2 {

    /** The value stored under key, of the given type, or def when none is. */
    public static Object M0(Context context, Class<?> type, String key, Object def) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        return type.cast(value != null ? value : def);
    }

    /** Stores a String or Boolean value under key. */
    public static void y1(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
