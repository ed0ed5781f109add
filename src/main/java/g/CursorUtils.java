/*
 * Closes cursors in finally blocks without letting a failure to close replace the real result.
 */
package g;

import android.database.Cursor;

/** Cursor helpers. */
public class CursorUtils {
    /** Closes cursor, if any, ignoring a failure to close. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                // Only RuntimeException is caught; errors still propagate.
                cursor.close();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
