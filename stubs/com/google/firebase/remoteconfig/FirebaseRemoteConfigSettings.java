package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/** Stand-in for FirebaseRemoteConfigSettings. */
public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchInterval;
    }

    /**
     * The field takes any value, even a negative one, which the real
     * setMinimumFetchIntervalInSeconds rejects.
     */
    public static class Builder {
        /** In seconds. */
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
