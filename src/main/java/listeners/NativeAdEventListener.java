/*
 * Reacts to a failed native ad load on any activity by hiding its tmp_native_ad_container view, so
 * no empty ad space is left.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.galrito.musicvideoplayer.mediaplayer.R;

/** Hides the ad views when the native ad fails to load. */
public class NativeAdEventListener extends AdListener {
    public final Activity activity;

    public NativeAdEventListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The hosting layout must contain this view, or findViewById returns null here.
        activity.findViewById(R.id.tmp_native_ad_container).setVisibility(View.GONE);
    }
}
