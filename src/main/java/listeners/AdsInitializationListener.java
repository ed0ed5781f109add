/*
 * Meets the ads SDK's initialization callback with no action; the activity argument is ignored.
 */
package listeners;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Told when the ads SDK is ready; the native ad is requested at once and needs nothing from it. */
public class AdsInitializationListener implements OnInitializationCompleteListener {

    public AdsInitializationListener(Activity activity) {
    }

    /**
     * The status is not read, so the outcome of initialization changes nothing here.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
