package com.google.firebase;

import android.app.ActivityThread;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Stand-in for FirebaseApp: the default app, made on first use for the running application. */
public class FirebaseApp {
    private static FirebaseApp instance;
    public final ComponentRuntime componentRuntime;

    private FirebaseApp(android.content.Context context) {
        componentRuntime = new ComponentRuntime(new RemoteConfigComponent(context));
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            // Made on first use here, where the real getInstance throws IllegalStateException if
            // the default app was never initialized.
            instance = new FirebaseApp(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** This app is never deleted. */
    public void checkNotDeleted() {
    }
}
