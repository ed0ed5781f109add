package listeners;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.Activity.SplashActivity;

import u4.OnCompleteListener;
import u4.h_2;

/**
 * Ends the splash once the Remote Config fetch completes: shows the splash interstitial when one
 * is loaded and opens MainActivity when it closes, or at once when none is loaded.
 */
public class RemoteConfigFetchListener implements OnCompleteListener {
    public final SplashActivity activity;

    public RemoteConfigFetchListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(h_2 task) {
        SplashActivity.splashDone = true;
        InterstitialAd ad = SplashActivity.splashInterstitialAd;
        if (ad == null) {
            openMain();
            return;
        }
        SplashActivity.splashInterstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                SplashActivity.adShown = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                openMain();
            }
        });
        ad.show(activity);
    }

    private void openMain() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
