/*
 * Reuses the shared native ad event handling for ImageViewActivity, which hides its ad container
 * when loading fails.
 */
package listener;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import listeners.NativeAdEventListener;

/** ImageViewActivity's native ad events, as the home screen's. */
public class AdLoadListener extends NativeAdEventListener {
    public AdLoadListener(ImageViewActivity activity) {
        super(activity);
    }
}
