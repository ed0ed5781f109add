/*
 * Marks the end of an image save: when the media scan finishes, the shared AppState.isSaving flag
 * is cleared, whatever the path or URI.
 */
package listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import state.AppState;

/** Ends a save once the media scan of the saved image completes. */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(ImageViewActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        AppState.isSaving = false;
    }
}
