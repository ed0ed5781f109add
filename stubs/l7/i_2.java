package l7;

import m7.k_2;

/** Stand-in for FirebaseRemoteConfigSettings. */
public class i_2 {
    public final long minimumFetchIntervalInSeconds;

    public i_2(b builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.c;
    }

    /** The settings' Builder. */
    public static class b {
        /** The minimum fetch interval, in seconds. */
        public long c = k_2.j;
    }
}
