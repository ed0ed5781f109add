/*
 * When an ad loader delivers a native ad, onNativeAdLoaded first hands it to MainActivity through
 * keep, then shows its headline as a plain TextView in the placeholder frame and hides the layout
 * that frame replaces. keep casts the constructor's activity to MainActivity, so the listener
 * needs that activity.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.R;

/** Keeps the loaded native ad and shows it in tmp_fl_adplaceholder in place of tmp_lytTemp. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public NativeAdLoadedListener(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the ad in the activity's nativeAd. */
    protected void keep(NativeAd nativeAd) {
        ((MainActivity) activity).nativeAd = nativeAd;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        keep(nativeAd);
        TextView adView = new TextView(activity);
        adView.setText(nativeAd.getHeadline());
        FrameLayout placeholder = activity.findViewById(R.id.tmp_fl_adplaceholder);
        // Clearing first means a later ad replaces the earlier headline instead of being added
        // under it.
        placeholder.removeAllViews();
        placeholder.addView(adView);
        activity.findViewById(R.id.tmp_lytTemp).setVisibility(View.GONE);
    }
}
