/*
 * The engine the plugins run in (Unity): its current Activity, which every SDK call that needs
 * one is given, the engine name that GamebasePlugin writes into the configuration, and
 * sendLogReport, which sends the bridge's notes on bad requests to the SDK's internal report.
 */
package com.pridalio.android.gamebase.plugin.communicator;

import android.app.Activity;

import com.pridalio.android.gamebase.GamebaseInternalReportKtKt;
import com.unity3d.player.UnityPlayer;

public class GamebaseEngine {
    public static final String ENGINE_TYPE = "UNITY";

    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    public static void sendLogReport(String message) {
        GamebaseInternalReportKtKt.reportFunctionError("GamebaseEngine.sendLogReport", message, null, null);
    }
}
