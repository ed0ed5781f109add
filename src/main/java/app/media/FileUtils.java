/*
 * Decides how a file on removable storage can be written or deleted: first as a plain File, then
 * through the document tree whose URI is stored under "URI". getExtSdCardFolder finds the volume
 * root, and getDocumentFile turns the path below that root into a tree document, making it when
 * missing. isWritableNormalOrSaf and deleteFile combine both routes, while media-store rows are
 * added and removed separately by path.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;
import androidx.documentfile.provider.TreeDocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import n4.FileOps;
import n4.DefaultPreferences;

/**
 * File helpers for moves: plain files, and files on a removable SD card written through the
 * Storage Access Framework tree that the user granted (stored under "URI").
 */
public class FileUtils {

    /** The root of the removable volume that holds file, or null when none does. */
    private static String getExtSdCardFolder(File file, Context context) {
        String path = file.getAbsolutePath();
        // Each volume's app folder is listed; null entries and the primary volume's folder are
        // skipped, so only secondary volumes can match.
        for (File dir : context.getExternalFilesDirs("external")) {
            if (dir == null || dir.equals(context.getExternalFilesDir("external"))) {
                continue;
            }
            // The root is the prefix before "/Android/data":
            // "/storage/sdcard1/Android/data/app/files/external" gives "/storage/sdcard1", and any
            // file path starting with it counts as on that volume.
            int end = dir.getAbsolutePath().lastIndexOf("/Android/data");
            if (end > 0 && path.startsWith(dir.getAbsolutePath().substring(0, end))) {
                return dir.getAbsolutePath().substring(0, end);
            }
        }
        return null;
    }

    public static boolean isOnExtSdCard(File file, Context context) {
        return getExtSdCardFolder(file, context) != null;
    }

    /** Whether file can be written as a plain File; a file that did not exist is not left behind. */
    public static boolean isWritable(File file) {
        boolean existed = file.exists();
        try {
            // Append mode leaves an existing file's content alone but creates a missing one, which
            // is why a new file is deleted afterwards.
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
            return false;
        }
        boolean writable = file.canWrite();
        if (!existed) {
            file.delete();
        }
        return writable;
    }

    /** Whether a file can be made in folder, plainly or through the granted tree. */
    public static boolean isWritableNormalOrSaf(File folder, Context context) {
        if (!folder.exists() || !folder.isDirectory()) {
            return false;
        }
        File dummy = new File(folder, "DummyFile");
        if (isWritable(dummy)) {
            return true;
        }
        // A tree document alone is not enough; the file must also be visible through the plain
        // path. deleteFile then clears the dummy by whichever route works.
        boolean made = getDocumentFile(dummy, false, context) != null && dummy.exists();
        deleteFile(dummy, context);
        return made;
    }

    /**
     * The document of file in the granted tree, made (a folder when isDirectory) if missing in an
     * existing folder; null without a grant or off the SD card.
     */
    public static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {
        String baseFolder = getExtSdCardFolder(file, context);
        String granted = DefaultPreferences.get(context, String.class, "URI", null);
        if (baseFolder == null || granted == null) {
            return null;
        }
        Uri treeUri = Uri.parse(granted);
        String rootId = DocumentsContract.getTreeDocumentId(treeUri);
        // For "/storage/sdcard1/Movies/a.mp4" on root "/storage/sdcard1", relative is
        // "/Movies/a.mp4"; its leading slash is dropped when it is joined to the tree's root
        // document id.
        String relative = file.getAbsolutePath().substring(baseFolder.length());
        try {
            if (file.exists()) {
                return new TreeDocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, rootId + relative.substring(1)));
            }
            // The parent id stops at the last slash: "/Movies/a.mp4" gives "Movies"; for "/a.mp4"
            // the slash is at 0, so Math.max keeps the end at 1 and the parent is the root itself.
            String parentId = rootId + relative.substring(1, Math.max(1, relative.lastIndexOf('/')));
            Uri created = DocumentsContract.createDocument(context.getContentResolver(),
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, parentId),
                    isDirectory ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream", file.getName());
            return created == null ? null : new TreeDocumentFile(context, created);
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes file, plainly or through the granted tree; true when it is gone. */
    public static boolean deleteFile(File file, Context context) {
        // Plain deletion comes first; a file that is already gone counts as deleted.
        if (FileOps.delete(file) || !file.exists()) {
            return true;
        }
        DocumentFile document = isOnExtSdCard(file, context) ? getDocumentFile(file, false, context) : null;
        try {
            return document != null
                    && DocumentsContract.deleteDocument(context.getContentResolver(), ((TreeDocumentFile) document).uri);
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteFromMediaStore(ContentResolver resolver, File file) {
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()});
    }

    /** Adds file to the media store; its new URI, or null. */
    public static Uri addToMediaStore(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
    }
}
