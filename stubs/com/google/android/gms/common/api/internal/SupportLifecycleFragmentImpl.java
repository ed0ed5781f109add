package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Play services SupportLifecycleFragmentImpl: a headless fragment that tells
 * its callbacks, by tag, when the activity stops.
 */
public class SupportLifecycleFragmentImpl extends Fragment {
    /** The fragment of each activity. */
    public static final WeakHashMap<Activity, WeakReference<SupportLifecycleFragmentImpl>> fragmentsByActivity = new WeakHashMap<>();
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public synchronized <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> type) {
        return type.cast(callbacks.get(tag));
    }

    public synchronized void addCallback(String tag, LifecycleCallback callback) {
        callbacks.put(tag, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        ArrayList<LifecycleCallback> current;
        synchronized (this) {
            current = new ArrayList<>(callbacks.values());
        }
        for (LifecycleCallback callback : current) {
            // Only onStop is forwarded; the real fragment also forwards start, resume, activity
            // results and destroy.
            callback.onStop();
        }
    }
}
