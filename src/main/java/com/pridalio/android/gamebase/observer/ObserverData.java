/*
 * One observed event: its type ("network", "heartbeat", ...), a status code, a status name and
 * optional extras. ObserverRegistry hands it through the type's ObservableActionHandler and then
 * tells the game's observers.
 */
package com.pridalio.android.gamebase.observer;

import com.pridalio.android.gamebase.base.ValueObject;

import java.util.Map;

public final class ObserverData extends ValueObject {
    public final String type;
    public final int code;
    public final String message;
    public final Map<String, Object> extras;

    private ObserverData(Builder builder) {
        type = builder.type;
        code = builder.code;
        message = builder.message;
        extras = builder.extras;
    }

    public static final class Builder {
        private final String type;
        private int code = -1;
        private String message;
        private Map<String, Object> extras;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setStatusCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setStatusName(String message) {
            this.message = message;
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

        public ObserverData build() {
            return new ObserverData(this);
        }
    }
}
