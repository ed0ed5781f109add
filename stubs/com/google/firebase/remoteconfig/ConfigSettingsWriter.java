package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/** Stand-in for setConfigSettingsAsync's work: stores the settings where the fetch handler reads them. */
public class ConfigSettingsWriter implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ConfigSettingsWriter(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the minimum fetch interval; the real settings write also stores the fetch
        // timeout.
        config.fetchHandler.frcMetadata.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
