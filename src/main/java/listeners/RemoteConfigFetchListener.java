/*
 * Any completion of the fetch ends the splash, because the task's result is never read. The
 * listener marks splashDone and takes the interstitial that SplashInterstitialLoadCallback stored
 * in SplashActivity's static field. If there is none, it opens MainActivity at once; otherwise it
 * shows the ad and opens MainActivity only on dismissal. openMain starts MainActivity and finishes
 * the splash, and each path reaches it once.
 */
package listeners;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.Activity.SplashActivity;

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
    public void onComplete(Task task) {
        SplashActivity.splashDone = true;
        InterstitialAd ad = SplashActivity.splashInterstitialAd;
        if (ad == null) {
            openMain();
            return;
        }
        // Clearing the field before showing means a later completion finds null and goes straight
        // to MainActivity instead of showing this ad again.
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
