package d1;

import android.content.Context;
import android.net.Uri;

/** A document reached through the Storage Access Framework: its content URI. */
public class SafDocument extends DocumentHandle {
    public final Context context;
    public Uri uri;

    public SafDocument(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }
}
