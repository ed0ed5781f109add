/*
 * Gives ImageViewActivity the shared initialization callback, which does nothing with the activity
 * or the status.
 */
package listener;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import listeners.AdsInitializationListener;

/** ImageViewActivity's ads initialization callback, as the home screen's. */
public class AdInitListener extends AdsInitializationListener {
    public AdInitListener(ImageViewActivity activity) {
        super(activity);
    }
}
