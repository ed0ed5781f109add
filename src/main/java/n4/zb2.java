package n4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import u4.e0_2;
import u4.h_2;

/** The app's default SharedPreferences by key, and work run into a task. */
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

    /** Runs callable on executor; the task completes with its result or its exception. */
    public static h_2 l(Executor executor, Callable<?> callable) {
        e0_2 task = new e0_2();
        executor.execute(() -> {
            try {
                task.setResult(callable.call(), null);
            } catch (Exception e) {
                task.setResult(null, e);
            }
        });
        return task;
    }
}
