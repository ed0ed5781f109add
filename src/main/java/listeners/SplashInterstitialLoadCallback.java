/*
 * A loaded interstitial is only parked in SplashActivity's static field. RemoteConfigFetchListener
 * shows it only if the load finished before the fetch completed.
 */
package listeners;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galrito.musicvideoplayer.mediaplayer.Activity.SplashActivity;

/** Keeps the loaded splash interstitial for RemoteConfigFetchListener. */
public class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Both arguments are ignored.
     */
    public SplashInterstitialLoadCallback(Context context, SplashActivity activity) {
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        SplashActivity.splashInterstitialAd = interstitialAd;
    }
}
