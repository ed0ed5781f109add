package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Stand-in for Remote Config's ConfigMetadataClient: the settings and fetch times, stored. */
public class ConfigMetadataClient {
    public final SharedPreferences preferences;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
