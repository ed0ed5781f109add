package m7;

import android.content.SharedPreferences;

/** Stand-in for Remote Config's ConfigMetadataClient: the settings and fetch times, stored. */
public class ConfigMetadataClient {
    public final SharedPreferences a;

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.a = preferences;
    }
}
