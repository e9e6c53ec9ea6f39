package util;

import app.ad.AppConfig;

/** The app config that App.onCreate stores at start-up. */
public final class AppConfigHolder {
    /**
     * Static and mutable; it is null until assigned.
     */
    public static AppConfig config;

    private AppConfigHolder() {
    }
}
