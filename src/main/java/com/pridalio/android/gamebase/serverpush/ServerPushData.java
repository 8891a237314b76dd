/*
 * Snapshot of one server push message, built only from a ServerPushData.Builder whose values the
 * constructor copies field by field. type, stamp, version and data are fixed when the builder is
 * created, while the four flags and the popup payload can be set afterwards. copyWithType
 * duplicates a builder under a new type, keeping its flags and payload.
 */
package com.pridalio.android.gamebase.serverpush;

import com.pridalio.android.gamebase.base.ValueObject;

import java.util.HashMap;
import java.util.Map;

/**
 * <code>ServerPushData</code>는 ServerPush 정보에 대한 데이터이다.
 */
@SuppressWarnings({"WeakerAccess"})
public final class ServerPushData extends ValueObject {
    public String type;
    public String stamp;
    public String version;

    public String data;

    public boolean isDisconnect;
    public boolean isStopHeartbeat;
    public boolean isPopup;
    public boolean isLogout;

    public Map<String,Object> popupMap;
    public String extraData;

    public ServerPushData(final Builder builder) {
        this.type = builder.type;
        this.stamp = builder.stamp;
        this.version = builder.version;
        this.data = builder.data;
        this.isDisconnect = builder.isDisconnect;
        this.isStopHeartbeat = builder.isStopHeartbeat;
        this.isPopup = builder.isPopup;
        this.isLogout = builder.isLogout;
        this.popupMap = builder.popupMap;
        this.extraData = builder.extraData;
    }

    public static class Builder {
        private final String type;
        private final String stamp;
        private final String version;
        private final String data;

        /**
         * Defaults: a push disconnects, stops the heartbeat and shows a popup unless told
         * otherwise. Logout must be requested explicitly.
         */
        private boolean isDisconnect = true;
        private boolean isStopHeartbeat = true;
        private boolean isPopup = true;
        private boolean isLogout = false;

        /**
         * setPopupMap keeps the caller's map by reference, and the built object shares that same
         * map.
         */
        private Map popupMap;
        private String extraData;

        public Builder(String type, String stamp, String version, String data) {
            this.type = type;
            this.stamp = stamp;
            this.version = version;
            this.data = data;
        }

        public static Builder copyWithType(Builder origin, String type) {
            Builder builder = new Builder(type, origin.stamp, origin.version, origin.data);
            builder.setDisconnect(origin.isDisconnect)
                    .setStopHeartbeat(origin.isStopHeartbeat)
                    .setPopup(origin.isPopup)
                    .setLogout(origin.isLogout)
                    .setExtraData(origin.extraData);
            // The popup map is copied into a new HashMap so the copy and the origin can change
            // entries independently. The values inside are still shared.
            if (origin.popupMap != null) {
                builder.popupMap = new HashMap<>();
                builder.popupMap.putAll(origin.popupMap);
            }
            return builder;
        }

        public static Builder copy(Builder origin) {
            // copy keeps the original type, e.g. a builder of type appKickout yields another
            // appKickout builder with the same flags.
            return copyWithType(origin, origin.type);
        }

        public ServerPushData build() {
            return new ServerPushData(this);
        }

        public Builder setDisconnect(boolean disconnect) {
            isDisconnect = disconnect;
            return this;
        }

        public Builder setStopHeartbeat(boolean stopHeartbeat) {
            isStopHeartbeat = stopHeartbeat;
            return this;
        }

        public Builder setPopup(boolean popup) {
            isPopup = popup;
            return this;
        }

        public Builder setLogout(boolean logout) {
            isLogout = logout;
            return this;
        }

        public Builder setPopupMap(Map<String, Object> popupMap) {
            this.popupMap = popupMap;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }
    }
}
