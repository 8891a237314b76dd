/*
 * Shared by the plugins: the log tag, the error domain and log prefix made from a class's simple
 * name, and the error answer a plugin sends when it can't read a request (code 4) or the SDK call
 * throws (12001).
 */
package com.pridalio.android.gamebase.plugin.common;

import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

public class GamebasePluginUtil {
    public static final String tag = "GamebasePlugin";

    public static String makeDomain(String className) {
        return "com.pridalio.android.gamebase.plugin." + className;
    }

    public static String makePrefix(String className) {
        return "[" + className + "] ";
    }

    public static String makeMessage(String prefix, String message) {
        return prefix + message;
    }

    public static NativeMessage makeErrorMessage(String scheme, int handle, int code, String domain, Exception e) {
        return new NativeMessage(scheme, handle, new GamebaseException(domain, code, e), null, null);
    }
}
