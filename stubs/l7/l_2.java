package l7;

import android.content.Context;

/** Stand-in for Remote Config's RemoteConfigComponent: holds the default FirebaseRemoteConfig. */
public class l_2 {
    private final d defaultConfig;

    public l_2(Context context) {
        defaultConfig = new d(context);
    }

    /** getDefault */
    public d c() {
        return defaultConfig;
    }
}
