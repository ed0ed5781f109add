package m7;

import u4.e0_2;
import u4.h_2;

/** Stand-in for Remote Config's ConfigCacheClient: nothing was ever fetched, so nothing is cached. */
public class ConfigCacheClient {
    /** get */
    public h_2 b() {
        return e0_2.forResult(null);
    }
}
