/*
 * Reuses the shared handling for a loaded native ad and changes only where the ad is kept.
 */
package listener;

import com.google.android.gms.ads.nativead.NativeAd;
import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import listeners.NativeAdLoadedListener;

/** Shows ImageViewActivity's native ad, as the home screen's. */
public class NativeAdLoadListener extends NativeAdLoadedListener {
    public NativeAdLoadListener(ImageViewActivity activity) {
        super(activity);
    }

    /**
     * Casts the inherited activity, so this listener works only when it was built for
     * ImageViewActivity, and stores the ad there.
     */
    @Override
    protected void keep(NativeAd nativeAd) {
        ((ImageViewActivity) activity).nativeAd = nativeAd;
    }
}
