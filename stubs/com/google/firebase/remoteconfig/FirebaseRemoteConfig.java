package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

/** Stand-in for FirebaseRemoteConfig; its work runs on the calling thread. */
public class FirebaseRemoteConfig {
    /** The executor of settings changes. */
    public final java.util.concurrent.Executor executor = Runnable::run;
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        // One settings file for every app and namespace, where the real client keeps one for each.
        fetchHandler = new ConfigFetchHandler(Runnable::run, new ConfigCacheClient(), new ConfigMetadataClient(
                context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
    }
}
