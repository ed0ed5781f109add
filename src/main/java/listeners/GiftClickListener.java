/*
 * Shows the interstitial kept in MainActivity.interstitialAd, which MainInterstitialLoadCallback
 * sets when an ad loads.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

/** The gift button: shows the loaded interstitial once, or says that none is ready. */
public class GiftClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GiftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity.interstitialAd == null) {
            Toast.makeText(activity, "No ad is ready yet", Toast.LENGTH_SHORT).show();
            return;
        }
        MainActivity.interstitialAd.show(activity);
        // Cleared after showing so that the same ad is never shown twice; another tap needs a new
        // load.
        MainActivity.interstitialAd = null;
    }
}
