package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Remote Config's ConfigFetchHandler. There is no Remote Config server: a fetch that
 * is due records its time and completes with nothing new, the cached values.
 */
public class ConfigFetchHandler {
    /** 12 hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient frcMetadata) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.frcMetadata = frcMetadata;
    }

    /** Fetches when the last fetch is older than the interval; returns the cached values. */
    public static Task fetchIfCacheExpiredAndNotThrottled(ConfigFetchHandler handler, long minimumFetchIntervalInSeconds, Task cachedTask) {
        long now = System.currentTimeMillis();
        long last = handler.frcMetadata.preferences.getLong("last_fetch_time_in_millis", -1L);
        // No backoff check here; the real handler also throttles fetches after failed ones.
        if (last < 0 || now - last >= TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            handler.frcMetadata.preferences.edit().putLong("last_fetch_time_in_millis", now).commit();
        }
        // Always the cached task, where the real handler returns the outcome of the fetch.
        return cachedTask;
    }
}
