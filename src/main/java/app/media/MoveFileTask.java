/*
 * Moves one media item from source to target off the main thread, choosing a route by where the
 * paths live and by the source's state. A remote source is renamed over SMB when the target is
 * absent. A local source in state 0 first gets a writability mode for its parent directory. It
 * then tries a plain rename, then a same-directory SAF rename, then creating the target directory
 * and copying the source's children into it; after either rename the media store and scanner are
 * told about both paths. A local source in state 3 is deleted, and any other state or a non-local
 * target leaves the files alone.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;
import androidx.documentfile.provider.TreeDocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.nio.channels.FileChannel;

import b8.MediaFile;
import g.CursorUtils;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import n4.FileOps;

/**
 * Moves source to target in the background and always returns null. Remote paths go through
 * jcifs's SmbFile. Local paths try a plain rename, then an SAF rename, then copying a directory's
 * children and deleting them.
 */
public final class MoveFileTask extends AsyncTask<Void, Object, Object> {

    /**
     * The item being moved; its path is read as an SMB URL when remote and as a filesystem path
     * otherwise, and its state selects the local branch.
     */
    public final MediaFile source;
    /**
     * Destination: the full new path for a rename, or the directory that receives the source's
     * children in the copy fallback.
     */
    public final MediaFile target;
    /**
     * Used for ext SD card checks, SAF document lookups, media store updates and scanner
     * broadcasts.
     */
    public final Context context;

    public MoveFileTask(MediaFile source, MediaFile target, Context context) {
        this.source = source;
        this.target = target;
        this.context = context;
    }

    /**
     * Every branch swallows its failures and returns nothing useful, so callers must look at the
     * filesystem to learn whether the move happened.
     */
    @Override
    public Object doInBackground(Void... params) {
        // Remote source: both paths are parsed as SMB URLs, and a malformed URL or SMB error is
        // printed and dropped.
        if (source.isRemote()) {
            try {
                SmbFile from = new SmbFile(source.path);
                SmbFile to = new SmbFile(target.path);

                // An existing remote target is never overwritten; the rename is attempted only
                // when the target is absent.
                if (!to.exists()) {
                    from.renameTo(to);
                    if (!from.exists()) {
                        to.exists();
                    }

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }catch (SmbException e) {
                e.printStackTrace();
            }

            return null;
        } 
        // A target that is not a plain filesystem path ends the task here without touching either
        // file.
        if (!target.isLocal()) {
            return null;
        }
        
        File f1 = new File(source.path);
        File tagetFile = new File(target.path);

        // Only states 0 and 3 act on local files; any other state falls through to the final
        // return.
        if (source.state == 0) {
            File parentDirectory = f1.getParentFile();
            boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            boolean onExtSdCard = FileUtils.isOnExtSdCard(parentDirectory, context);
            // Mode works out as follows: on Lollipop or later with the parent on the ext SD card,
            // a missing parent gives 0, an existing one writable neither plainly nor through SAF
            // gives 2, otherwise 1; elsewhere an unwritable parent gives 0 unless the device is
            // KitKat with the parent on the ext SD card, otherwise 1.
            int mode;
            if (lollipop && onExtSdCard) {
                if (!parentDirectory.exists() || !parentDirectory.isDirectory()) {
                    mode = 0;
                } else if (!FileUtils.isWritableNormalOrSaf(parentDirectory, context)) {
                    mode = 2;
                } else {
                    mode = 1;
                }
            } else if ((Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT || !FileUtils.isOnExtSdCard(parentDirectory, context))
                    && !FileUtils.isWritable(new File(parentDirectory, "DummyFile"))) {
                mode = 0;
            } else {
                mode = 1;
            }
            // the move is skipped when mode is 2
            if (mode != 2 && (mode == 1 || mode == 0)) {
                // Each successful route runs break move, which skips the remaining fallbacks and
                // jumps to the existence check after this block.
                move:
                {
                    try {
                        // The rename goes to the target's own path, so a target in another
                        // directory is moved there.
                        boolean renamed = false;
                        // The plain rename is tried only when the source's parent is writable;
                        // otherwise renamed stays false and the fallbacks run. Example:
                        // Music/a.mp3 to Music/b.mp3 in a writable Music folder renames in place.
                        if (f1.getParentFile().canWrite()) {
                            renamed = f1.renameTo(tagetFile);
                        }
                        if (renamed) {
                            // Media updates run in a fixed order: drop the old path, broadcast a
                            // scan of its parent, add the new path, then broadcast and scan it. A
                            // failure here is printed and the move still counts as done.
                            try {
                                FileUtils.deleteFromMediaStore(context.getContentResolver(), f1);

                                context.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("manager://"
                                                + f1.getParent())));

                                FileUtils.addToMediaStore(context, tagetFile);

                                context.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(tagetFile)));

                                // The completion callback is empty, so nothing waits on the scan
                                // result.
                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{tagetFile
                                                .toString()},
                                        new String[]{"*/*"},
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(
                                                    String path, Uri uri) {

                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break move;
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }


                    // Both fallbacks below run only when the target does not exist yet, so an
                    // existing target is never replaced.
                    if (!tagetFile.exists()) {
                        // This route covers only a rename within the same directory on the ext SD
                        // card, because renameDocument changes a document's display name but not
                        // its folder.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && f1.getParent().equals(tagetFile.getParent()) 
                                && FileUtils.isOnExtSdCard(f1, context)) {
                            DocumentFile handleInfo = FileUtils.getDocumentFile(
                                    f1, true, context);
                            String concatenation = tagetFile.getName();
                            TreeDocumentFile safDocument = (TreeDocumentFile) handleInfo;
                            boolean renamed;
                            try {
                                Uri renamedUri = DocumentsContract.renameDocument(
                                        safDocument.context.getContentResolver(), safDocument.uri,
                                        concatenation);
                                // A null URI or any thrown exception counts as a failed rename; on
                                // success the document's uri is replaced by the renamed one.
                                if (renamedUri != null) {
                                    safDocument.uri = renamedUri;
                                    renamed = true;
                                } else {
                                    renamed = false;
                                }
                            } catch (Exception e) {
                                renamed = false;
                            }
                            if (renamed) {
                                // Same media store and scanner sequence as after the plain rename.
                                FileUtils.deleteFromMediaStore(context.getContentResolver(), f1);

                                context.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("manager://"
                                                + f1.getParent())));

                                FileUtils.addToMediaStore(context, tagetFile);

                                context.sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(tagetFile)));

                                MediaScannerConnection.scanFile(
                                        context,
                                        new String[]{tagetFile
                                                .toString()},
                                        new String[]{"*/*"},
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(
                                                    String path, Uri uri) {

                                            }
                                        });

                                break move;
                            }

                        }
                        // result ends true only when the target is a directory or can be made one:
                        // a plain mkdirs first, then on Lollipop or later an SAF lookup on the ext
                        // SD card that succeeds when querying the document yields at least one
                        // row, then on KitKat the ext SD card helper.
                        boolean result = false;
                        if (tagetFile.exists()) {
                            result = tagetFile.isDirectory();
                        } else if (tagetFile.mkdirs()) {
                            result = true;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && FileUtils.isOnExtSdCard(tagetFile, context)) {
                            DocumentFile handleInfo = FileUtils.getDocumentFile(
                                    tagetFile, true, context);
                            if (handleInfo != null) {
                                TreeDocumentFile safDocument = (TreeDocumentFile) handleInfo;
                                Context docContext = safDocument.context;
                                Uri treeUri = safDocument.uri;
                                ContentResolver contentResolver = docContext
                                        .getContentResolver();

                                Cursor docCursor = null;
                                try {

                                    docCursor = contentResolver
                                            .query(treeUri,
                                                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                                                    null, null, null);

                                    // A null cursor throws here and is caught, giving false.
                                    result = docCursor.getCount() > 0;
                                } catch (Exception e) {
                                    result = false;
                                } finally {
                                    // The cursor is closed whether the query succeeded or failed.
                                    CursorUtils.closeQuietly(docCursor);
                                }
                            }
                            
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            try {
                                result = ExtSdCardUtils.mkdir(
                                        context, tagetFile);
                            } catch (IOException e) {
                                result = false;
                            }
                        }
                        // listFiles returns null for a plain file or an unreadable directory, so
                        // in those cases nothing is copied or deleted.
                        if (result) {
                            File[] files = f1.listFiles();
                            boolean allSuccess = true;
                            if (files != null) {
                                for (File f : files) {
                                    // Each copy keeps the child's name, so source/x.mp3 lands at
                                    // target/x.mp3.
                                    File target = new File(tagetFile,
                                            f.getName());
                                    boolean success = true;
                                    FileInputStream in = null;
                                    FileOutputStream out = null;
                                    FileChannel channelFrom = null;
                                    FileChannel channelTo = null;
                                    try {
                                        in = new FileInputStream(f);

                                        // A plainly writable destination gets one transferTo over
                                        // the whole source size. Otherwise an output stream is
                                        // opened through SAF on Lollipop or later, or through the
                                        // ext SD card helper on KitKat.
                                        if (FileUtils.isWritable(target)) {
                                            out = new FileOutputStream(
                                                    target);
                                            channelFrom = in.getChannel();
                                            channelTo = out.getChannel();
                                            channelFrom.transferTo(0, channelFrom.size(),
                                                    channelTo);
                                        } else {
                                            OutputStream targetOut = null;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                TreeDocumentFile safDocument = (TreeDocumentFile) 
                                                        FileUtils
                                                                .getDocumentFile(
                                                                        target,
                                                                        false,
                                                                        context);
                                                ContentResolver contentResolver = context
                                                        .getContentResolver();
                                                targetOut = contentResolver
                                                        .openOutputStream(safDocument.uri);
                                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                                ContentResolver contentResolver = context
                                                        .getContentResolver();
                                                Uri targetUri = ExtSdCardUtils
                                                        .getUriFromFile(
                                                                target
                                                                        .getAbsolutePath(),
                                                                context);
                                                targetOut = contentResolver
                                                        .openOutputStream(targetUri);
                                            }
                                            out = (FileOutputStream) targetOut;
                                            if (targetOut != null) {
                                                // The stream route copies in 16 * 1024 = 16384-byte
                                                // chunks until read returns -1.
                                                int bufferSize = 16 * 1024;
                                                byte[] buf = new byte[bufferSize];
                                                int len;
                                                while ((len = in.read(buf)) != -1) {
                                                    targetOut.write(buf, 0, len);
                                                }
                                            } else {
                                                // With no stream available, as on versions below
                                                // KitKat, this child counts as failed.
                                                success = false;
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception, including a child that cannot be opened
                                        // as a file such as a subdirectory, fails this child.
                                        success = false;
                                    } finally {
                                        // only what was opened gets closed
                                        try {
                                            if (in != null) {
                                                in.close();
                                            }
                                            if (out != null) {
                                                out.close();
                                            }
                                            if (channelFrom != null) {
                                                channelFrom.close();
                                            }
                                            if (channelTo != null) {
                                                channelTo.close();
                                            }
                                        } catch (IOException e) {
                                            success = false;
                                        }
                                    }
                                    // The first failed child stops the copy, and children already
                                    // copied stay in the target.
                                    if (!success) {
                                        allSuccess = false;
                                        break;
                                    }

                                }
                                // Sources are deleted only after every child copied, deletion
                                // stops at the first child that cannot be deleted, and the source
                                // directory itself is not deleted in this loop.
                                if (allSuccess) {
                                    for (File f : files) {
                                        if (FileUtils.deleteFile(f, context)) {
                                            continue;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The move counts as successful only when the source path is gone and the target
                // path exists.
                boolean sourceExists = f1.exists();
                boolean targetExists = tagetFile.exists();

                boolean success;
                if (!sourceExists && targetExists) {
                    // File moved successfully
                    success = true;
                } else {
                    // Moving failed
                    success = false;
                }

                if (!success && success) {
                    try {
                        FileOps.delete(f1);
                    } catch (Exception e) {

                    }
                    source.state = 3;
                    target.state = 3;
                    if (!f1.exists()) {
                        tagetFile.exists();
                    }
                }
            }
        } else if (source.state == 3) {
            // State 3 deletes the source outright, ignores any failure, and marks both items with
            // state 3.
            try {
                FileOps.delete(f1);
            } catch (Exception e) {

            }
            source.state = 3;
            target.state = 3;
            if (!f1.exists()) {
                tagetFile.exists();
            }
        }

        return null;
    }
}
