package l7;

import android.content.Context;

import m7.ConfigCacheClient;
import m7.ConfigMetadataClient;
import m7.k_2;

/** Stand-in for FirebaseRemoteConfig; its work runs on the calling thread. */
public class d {
    /** The executor of settings changes. */
    public final java.util.concurrent.Executor b = Runnable::run;
    /** The fetch handler. */
    public final k_2 f;

    public d(Context context) {
        f = new k_2(Runnable::run, new ConfigCacheClient(), new ConfigMetadataClient(
                context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
    }
}
