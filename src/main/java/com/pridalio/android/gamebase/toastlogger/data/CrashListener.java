/*
 * Gives the user fields to send with a crash report; asked again at each crash.
 */
package com.pridalio.android.gamebase.toastlogger.data;

import java.util.Map;

public interface CrashListener {

    Map<String, String> getUserFields();
}
