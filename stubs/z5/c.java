package z5;

import android.app.ActivityThread;

import l7.l_2;

/** Stand-in for FirebaseApp: the default app, made on first use for the running application. */
public class c {
    private static c instance;
    public final ComponentRuntime d_4;

    private c(android.content.Context context) {
        d_4 = new ComponentRuntime(new l_2(context));
    }

    /** getInstance */
    public static synchronized c b() {
        if (instance == null) {
            instance = new c(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** checkNotDeleted: this app is never deleted. */
    public void a() {
    }
}
