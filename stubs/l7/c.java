package l7;

import java.util.concurrent.Callable;

/** Stand-in for setConfigSettingsAsync's work: stores the settings where the fetch handler reads them. */
public class c implements Callable<Void> {
    private final d config;
    private final i_2 settings;

    public c(d config, i_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
