/*
 * What the logger client is initialised with: the app key (the log project), whether uncaught
 * exceptions are reported, and the service zone.
 */
package com.cynovio.android.logger;

import app.core.ServiceZone;

/**
 * CynoVioLogger.initialize reads the app key, the crash flag and the zone from this object, and it
 * cannot change after build.
 */
public class LoggerConfig {

    /**
     * initialize throws IllegalArgumentException when this is null or blank. Otherwise it names
     * the log project.
     */
    private final String appKey;
    /**
     * Read at initialize to decide whether to install the crash handler, and again at each crash.
     * A later config with false stops reports, though the installed handler stays.
     */
    private final boolean enableCrashReporter;
    /**
     * Only used to pick the log host when the COLLECTOR_URL_PROPERTY system property is unset.
     */
    private final ServiceZone serviceZone;

    private LoggerConfig(final Builder builder) {
        this.appKey = builder.appKey;
        this.enableCrashReporter = builder.enableCrashReporter;
        this.serviceZone = builder.serviceZone;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isCrashReporterEnabled() {
        return enableCrashReporter;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public static class Builder {
        private String appKey;
        /**
         * Crash reporting is on unless setEnableCrashReporter(false) is called.
         */
        private boolean enableCrashReporter = true;
        private ServiceZone serviceZone = ServiceZone.ZONE_D;

        public Builder setAppKey(final String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEnableCrashReporter(final boolean enableCrashReporter) {
            this.enableCrashReporter = enableCrashReporter;
            return this;
        }

        public Builder setServiceZone(final ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
