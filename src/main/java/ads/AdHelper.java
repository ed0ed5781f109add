/*
 * Sends a fresh default ad request through a loader that the caller has already configured.
 */
package ads;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/** Ad loading shared by the screens. */
public class AdHelper {
    public static void loadNativeAd(AdLoader adLoader) {
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
