package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for Remote Config's ConfigCacheClient: nothing was ever fetched, so nothing is cached. */
public class ConfigCacheClient {
    public Task get() {
        return TaskImpl.forResult(null);
    }
}
