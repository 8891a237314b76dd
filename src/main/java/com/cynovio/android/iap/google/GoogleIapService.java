/*
 * Entry point for the Google store. A Builder collects the context, app key, purchases-updated
 * listener and service zone, and build() checks them before creating a DefaultGoogleIapService.
 * The package-private static newService(IapConfig) is the method IapServices looks up by name
 * through reflection, so renaming it or changing its parameter breaks that lookup.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;

import util.ThreadChecker;

import core.IapCallbacks;
import core.IapConfig;

import app.core.ServiceZone;

import android.content.Context;

public abstract class GoogleIapService implements IapCallbacks {

    public static class Builder {
        private final Context context;
        private String appKey;
        private IapResultCallback purchasesUpdatedListener;
        private ServiceZone serviceZone;

        public Builder(@NonNull Context context) {
            this.context = context;

            // The zone has a default, so build() passes without setServiceZone. Setting it to null
            // later makes the check in build() fail.
            serviceZone = ServiceZone.DEFAULT;
        }

        @NonNull
        public GoogleIapService build() {
            // Each value is checked before construction, and each message names the value that
            // failed.
            ThreadChecker.checkNotEmpty(appKey, "App key cannot be null or empty.");
            ThreadChecker.checkNotNull(purchasesUpdatedListener, "Purchases updated listener cannot be null.");
            ThreadChecker.checkNotNull(serviceZone, "Service zone cannot be null.");
            return new DefaultGoogleIapService(context, appKey, purchasesUpdatedListener, serviceZone);
        }

        @NonNull
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        public Builder setPurchasesUpdatedListener(@NonNull IapResultCallback purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        @NonNull
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }
    }

    /**
     * Every config value passes through the Builder, so the same checks apply as for direct
     * Builder use. A null zone from the config fails rather than falling back to the default.
     */
    static GoogleIapService newService(IapConfig config) {
        return new Builder(config.getContext())
                .setAppKey(config.getAppKey())
                .setPurchasesUpdatedListener(config.getPurchasesUpdatedListener())
                .setServiceZone(config.getServiceZone())
                .build();
    }
}
