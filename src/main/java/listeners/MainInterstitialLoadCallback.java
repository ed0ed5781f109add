/*
 * Receives a loaded interstitial, keeps it in the static MainActivity.interstitialAd for
 * GiftClickListener, and logs an analytics event with the bundle given at construction. The
 * activity argument is not stored.
 */
package listeners;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

/** Keeps the loaded interstitial for the gift button and logs the load. */
public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Context context;
    public final Bundle params;

    public MainInterstitialLoadCallback(Context context, MainActivity activity, Bundle params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Replaces any ad that is already waiting, so only the newest load is kept.
        MainActivity.interstitialAd = interstitialAd;
        FirebaseAnalytics.getInstance(context).logEvent("MainActivity_Ads_Int_Loaded", params);
    }
}
