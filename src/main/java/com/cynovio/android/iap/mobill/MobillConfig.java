/*
 * Where and as whom the IAP server is asked: package name, app key, zone and store code of the
 * app. The server URL is the one given to setForcedUrl; no zone names a host of its own here.
 */
package com.cynovio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ServiceZone;

import okhttp3.HttpUrl;

public final class MobillConfig {
    private static volatile String forcedUrl;

    private final String packageName;
    private final String appKey;
    private final ServiceZone serviceZone;
    private final String storeCode;
    private boolean overseas;

    private MobillConfig(Builder builder) {
        packageName = builder.packageName;
        appKey = builder.appKey;
        serviceZone = builder.serviceZone;
        storeCode = builder.storeCode;
    }

    /** Points every IAP server request at url; null clears it. A URL that is not http(s) is refused. */
    public static void setForcedUrl(@Nullable String url) {
        if (url != null && HttpUrl.parse(url) == null) {
            throw new IllegalArgumentException("Not an http(s) URL: " + url);
        }
        forcedUrl = url;
    }

    @Nullable
    public String getServerUrl() {
        return forcedUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppKey() {
        return appKey;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public void setOverseas(boolean overseas) {
        this.overseas = overseas;
    }

    public static final class Builder {
        private String packageName;
        private String appKey;
        private ServiceZone serviceZone = ServiceZone.DEFAULT;
        private String storeCode;

        @NonNull
        public Builder setPackageName(@NonNull String packageName) {
            this.packageName = packageName;
            return this;
        }

        @NonNull
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        @NonNull
        public Builder setStoreCode(@NonNull String storeCode) {
            this.storeCode = storeCode;
            return this;
        }

        @NonNull
        public MobillConfig build() {
            return new MobillConfig(this);
        }
    }
}
