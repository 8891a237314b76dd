/*
 * An answer to the engine: the request's scheme and handle (or an event scheme and the handle it
 * was registered under), the SDK's error, if any, and the result text. toJsonString() is what the
 * engine receives: {"scheme", "handle", "gamebaseError" (the error's own JSON text), "jsonData",
 * "extraData"}, leaving out what is null.
 */
package com.pridalio.android.gamebase.plugin.communicator.message;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.base.GamebaseException;

public class NativeMessage {
    public final String scheme;
    public final int handle;
    public final String gamebaseError;
    public final String jsonData;
    public final String extraData;

    public NativeMessage(String scheme, int handle, GamebaseException error, String jsonData, String extraData) {
        this.scheme = scheme;
        this.handle = handle;
        this.gamebaseError = error != null ? error.toJsonString() : null;
        this.jsonData = jsonData;
        this.extraData = extraData;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
