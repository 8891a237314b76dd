/*
 * What the game gives Gamebase.initialize: its app id and version, the store, the server zone,
 * the push type, the display language and which popups the SDK may show. setServerUrl replaces
 * the game server's addresses with one of the game's choosing (a run points it at this machine).
 */
package com.pridalio.android.gamebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.gamebase.ui.UIPopupConfiguration;

import java.util.Locale;

/**
 * Holds what the game passes to initialization, fixed once built. A Builder gets the app id, app
 * version and store code up front, and its chained setters change the optional values. The zone
 * and push setters ignore null or empty input and keep their defaults, "real" and "FCM", so those
 * two values are never null. build copies every value into the final fields and packs the three
 * popup switches into one UIPopupConfiguration.
 */
public final class GamebaseConfiguration {
    private final String appId;
    private final String appVersion;
    private final String storeCode;
    private final String zoneType;
    private final String pushType;
    private final String displayLanguageCode;
    private final String serverUrl;
    private final String gameEngine;
    private final boolean gpgsSignInCheck;
    private final UIPopupConfiguration uiPopupConfiguration;

    private GamebaseConfiguration(Builder builder) {
        appId = builder.appId;
        appVersion = builder.appVersion;
        storeCode = builder.storeCode;
        zoneType = builder.zoneType;
        pushType = builder.pushType;
        displayLanguageCode = builder.displayLanguageCode;
        serverUrl = builder.serverUrl;
        gameEngine = builder.mGameEngine;
        gpgsSignInCheck = builder.enableGPGSSignInCheck;
        // The switches go in the order general, launching status, ban. Their defaults are false,
        // true and true.
        uiPopupConfiguration = new UIPopupConfiguration(builder.enablePopup, builder.enableLaunchingStatusPopup, builder.enableBanPopup);
    }

    @NonNull
    public static Builder newBuilder(@NonNull String appId, @NonNull String appVersion, @NonNull String storeCode) {
        return new Builder(appId, appVersion, storeCode);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getStoreCode() {
        return storeCode;
    }

    /** The zone in lower case ("alpha", "beta" or "real"), as the server and preferences use it. */
    @NonNull
    public String getZoneTypeInternal() {
        // Locale.ROOT keeps the lowering independent of the device locale, e.g. "REAL" becomes
        // "real". zoneType can't be null here, because the Builder never stores null or empty.
        return zoneType.toLowerCase(Locale.ROOT);
    }

    @NonNull
    public String getPushType() {
        return pushType;
    }

    @Nullable
    public String getDisplayLanguageCode() {
        // Null unless the game set a code, since the setter stores null as given.
        return displayLanguageCode;
    }

    public String getServerUrl() {
        // Null unless setServerUrl was called.
        return serverUrl;
    }

    @NonNull
    public String getGameEngine() {
        // "NATIVE" unless something changes the Builder's value before build.
        return gameEngine;
    }

    public boolean shouldGPGSSignInCheck() {
        return gpgsSignInCheck;
    }

    @NonNull
    public UIPopupConfiguration getUIPopupConfiguration() {
        return uiPopupConfiguration;
    }

    public static final class Builder {
        private final String appId;
        private final String appVersion;
        private final String storeCode;
        /**
         * The default, kept whenever setZoneType gets null or "".
         */
        private String zoneType = "real";
        private String pushType = "FCM";
        private String displayLanguageCode;
        private String serverUrl;
        /** Set by the engine bridge through reflection; a native game stays "NATIVE". */
        private String mGameEngine = "NATIVE";
        private boolean enableGPGSSignInCheck = true;
        /**
         * Only the general popup switch starts off. The launching status and ban popups start on.
         */
        private boolean enablePopup = false;
        private boolean enableLaunchingStatusPopup = true;
        private boolean enableBanPopup = true;

        private Builder(String appId, String appVersion, String storeCode) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.storeCode = storeCode;
        }

        public Builder setZoneType(String zoneType) {
            // A null or empty zone leaves the current value. For example, setZoneType("beta")
            // followed by setZoneType("") still gives "beta".
            if (zoneType != null && !zoneType.isEmpty()) {
                this.zoneType = zoneType;
            }
            return this;
        }

        public Builder setPushType(String pushType) {
            if (pushType != null && !pushType.isEmpty()) {
                this.pushType = pushType;
            }
            return this;
        }

        public Builder setDisplayLanguageCode(String displayLanguageCode) {
            // No guard here: passing null clears a code set earlier.
            this.displayLanguageCode = displayLanguageCode;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            // No guard here either: null or empty is stored as given.
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder enableGPGSSignInCheck(boolean enable) {
            this.enableGPGSSignInCheck = enable;
            return this;
        }

        public Builder enablePopup(boolean enable) {
            this.enablePopup = enable;
            return this;
        }

        public Builder enableLaunchingStatusPopup(boolean enable) {
            this.enableLaunchingStatusPopup = enable;
            return this;
        }

        public Builder enableBanPopup(boolean enable) {
            this.enableBanPopup = enable;
            return this;
        }

        public GamebaseConfiguration build() {
            // Each call makes a new instance from the Builder's current values. Setter calls made
            // afterwards don't reach instances already built.
            return new GamebaseConfiguration(this);
        }
    }
}
