/*
 * Gives paths on a removable card a media-store URI and makes folders there by writing through the
 * store. mkdir relies on getUriFromFile, which looks the path up in the external files table and
 * inserts it when absent, and it deletes the probe's row afterwards.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import g.CursorUtils;

/** Writing to a removable SD card on API 19, where only the media store may write there. */
public class ExtSdCardUtils {

    /** The media-store URI of the file at path, added to the store when missing. */
    public static Uri getUriFromFile(String path, Context context) {
        ContentResolver resolver = context.getContentResolver();
        Uri files = MediaStore.Files.getContentUri("external");
        // Matches the exact absolute path in the DATA column; the first matching row's id is
        // appended to the files URI.
        Cursor cursor = resolver.query(files, new String[]{BaseColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                new String[]{path}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(files, cursor.getLong(0));
            }
        } finally {
            // Also runs when a row is found and returned, so the cursor is closed on every path.
            CursorUtils.closeQuietly(cursor);
        }
        return FileUtils.addToMediaStore(context, new File(path));
    }

    /** Makes folder by writing a file into it through the media store, then removing that file. */
    public static boolean mkdir(Context context, File folder) throws IOException {
        if (folder.exists()) {
            // A plain file already at that path makes this false rather than true.
            return folder.isDirectory();
        }
        File probe = new File(folder, "probe.jpg");
        Uri uri = getUriFromFile(probe.getAbsolutePath(), context);
        if (uri == null) {
            return false;
        }
        // Opening and closing the stream is the write that brings folder into being; an
        // IOException here reaches the caller.
        context.getContentResolver().openOutputStream(uri).close();
        FileUtils.deleteFromMediaStore(context.getContentResolver(), probe);
        return folder.exists();
    }
}
