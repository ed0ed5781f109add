package m7;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Remote Config's ConfigFetchHandler. There is no Remote Config server: a fetch that
 * is due records its time and completes with nothing new, the cached values.
 */
public class k_2 {
    /** The default minimum fetch interval, in seconds: 12 hours. */
    public static final long j = TimeUnit.HOURS.toSeconds(12);
    public final Executor c;
    public final ConfigCacheClient f;
    public final ConfigMetadataClient h;

    public k_2(Executor executor, ConfigCacheClient cache, ConfigMetadataClient metadata) {
        this.c = executor;
        this.f = cache;
        this.h = metadata;
    }

    /** Fetches when the last fetch is older than the interval; returns the cached values. */
    public static Task b(k_2 handler, long minimumFetchIntervalInSeconds, Task cachedTask) {
        long now = System.currentTimeMillis();
        long last = handler.h.a.getLong("last_fetch_time_in_millis", -1L);
        if (last < 0 || now - last >= TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            handler.h.a.edit().putLong("last_fetch_time_in_millis", now).commit();
        }
        return cachedTask;
    }
}
