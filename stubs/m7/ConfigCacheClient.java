package m7;

import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

/** Stand-in for Remote Config's ConfigCacheClient: nothing was ever fetched, so nothing is cached. */
public class ConfigCacheClient {
    /** get */
    public Task b() {
        return TaskImpl.forResult(null);
    }
}
