package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;

/** Stand-in for androidx's TreeDocumentFile: a document reached through the Storage Access Framework. */
public class TreeDocumentFile extends DocumentFile {
    public final Context context;
    public Uri uri;

    public TreeDocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
