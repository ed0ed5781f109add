/*
 * Wraps one path and its move state; the path's prefix alone decides whether it is remote or
 * local.
 */
package b8;

/** A file that the app moves: a plain filesystem path or an smb:// URL, with its move state. */
public class MediaFile {
    public final String path;
    /** 0 to move; 3 once moved, when only the source is left to delete. */
    public int state;

    public MediaFile(String path) {
        this.path = path;
    }

    public boolean isRemote() {
        return path.startsWith("smb://");
    }

    /** A plain filesystem path. */
    public boolean isLocal() {
        return !isRemote();
    }
}
