/*
 * What IapServices needs to build a store's service: the context, the app key of the IAP console,
 * the store code, the service zone and the callback for purchase results.
 */
package core;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.ServiceZone;

/**
 * Immutable once built: the private constructor copies every field from the Builder, so later
 * Builder calls do not change an IapConfig that was already built.
 */
public class IapConfig {
    private final Context context;
    private final String appKey;
    private final String storeCode;
    private final ServiceZone serviceZone;
    private final IapCallbacks.IapResultCallback callback;

    private IapConfig(Builder builder) {
        context = builder.context;
        appKey = builder.appKey;
        storeCode = builder.storeCode;
        serviceZone = builder.serviceZone;
        callback = builder.callback;
    }

    @NonNull
    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * Returns the callback given to Builder.callback, or null when none was given, since build
     * does not check for it.
     */
    public IapCallbacks.IapResultCallback getPurchasesUpdatedListener() {
        return callback;
    }

    public static class Builder {
        private final Context context;
        private String appKey;
        private String storeCode;
        /**
         * Used when serviceZone is never called. appKey, storeCode and callback have no default
         * and stay null until they are set.
         */
        private ServiceZone serviceZone = ServiceZone.DEFAULT;
        private IapCallbacks.IapResultCallback callback;

        private Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder appKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        public Builder storeCode(@NonNull String storeCode) {
            this.storeCode = storeCode;
            return this;
        }

        @NonNull
        public Builder serviceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        @NonNull
        public Builder callback(@NonNull IapCallbacks.IapResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Runs no checks, so a config built without appKey, storeCode or callback carries null for
         * each. A setter called twice keeps its last value.
         */
        @NonNull
        public IapConfig build() {
            return new IapConfig(this);
        }
    }
}
