/*
 * Exposes toasts and alert dialogs to the game engine through DelegateManager. Each handler gets
 * an EngineMessage from the request with gson.l and reads title, message or duration from its
 * jsonData through org.json. Only showAlertEvent answers the engine: it replies when a dialog
 * button is clicked, or with code 4 or 12001 if the payload or the call fails. showAlert and
 * showToastWithType only log their failures and never call the listener.
 */
package com.pridalio.android.gamebase.plugin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

import org.json.JSONObject;

public class GamebaseUtilPlugin {

    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseUtilPlugin.class.getSimpleName());
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseUtilPlugin.class.getSimpleName());

    /**
     * These are the values the engine sends in "duration". showToastWithType maps them explicitly
     * onto Android's Toast lengths, so the protocol values do not depend on those constants.
     */
    static public final int TOAST_LENGTH_SHORT = 0;
    static public final int TOAST_LENGTH_LONG = 1;

    private class Scheme {
        public static final String UTIL_API_SHOW_TOAST_WITH_TYPE = "gamebase://showToastWithType";
        public static final String UTIL_API_SHOW_ALERT = "gamebase://showAlert";
        public static final String UTIL_API_SHOW_ALERT_EVENT = "gamebase://showAlertEvent";
    }

    /**
     * All three routes are asynchronous, yet two of them never call the listener they receive.
     */
    public GamebaseUtilPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.UTIL_API_SHOW_TOAST_WITH_TYPE, (reqMessage, listener) -> showToastWithType(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.UTIL_API_SHOW_ALERT, (reqMessage, listener) -> showAlert(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.UTIL_API_SHOW_ALERT_EVENT, (reqMessage, listener) -> showAlertEvent(reqMessage, listener));
    }

    /**
     * Fire-and-forget: no reply is sent on success or failure. A payload that cannot be read
     * returns before any dialog is shown.
     */
    private void showAlert(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        String title = "";
        String message = "";

        try {
            // jsonData that is not JSON object text makes this constructor throw; the exception is
            // caught below, and the method returns after logging it.
            JSONObject jsonObject = new JSONObject(nativeMessage.jsonData);
            title = GamebaseJsonUtil.optString(jsonObject, "title");
            message = GamebaseJsonUtil.optString(jsonObject, "message");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        try {
            Gamebase.Util.showAlert(GamebaseEngine.getCurrentActivity(), title, message);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }
    }

    /**
     * Same parsing as showAlert, but with a reply on every path. The engine's callback fires once
     * a button is clicked, or immediately with an error.
     */
    private void showAlertEvent(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        String title = "";
        String message = "";

        try {
            JSONObject jsonObject = new JSONObject(nativeMessage.jsonData);
            title = GamebaseJsonUtil.optString(jsonObject, "title");
            message = GamebaseJsonUtil.optString(jsonObject, "message");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle,
                            4, domain, e));
            return;
        }

        try {
            // The click listener replies with no error and no data whatever the value of which, so
            // the engine learns only that some button was clicked.
            Gamebase.Util.showAlert(GamebaseEngine.getCurrentActivity(), title, message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onSendMessage(reqMessage,
                                    new NativeMessage(nativeMessage.scheme, nativeMessage.handle, null, null, null));
                        }
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    private void showToastWithType(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        String message = "";
        // type is always overwritten by optInt before use, because a parse exception returns
        // first.
        int type = -1;

        try {
            JSONObject jsonObject = new JSONObject(nativeMessage.jsonData);
            message = GamebaseJsonUtil.optString(jsonObject, "message");
            // optInt yields 0 when "duration" is missing or not numeric. For example,
            // {"message":"hi"} gives 0 and a short toast, {"duration":1} gives a long toast, and
            // {"duration":5} matches neither branch, so nothing is shown.
            type = jsonObject.optInt("duration");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        // The toast calls sit outside any try block, unlike the alert calls, so an exception from
        // showToast is not caught here.
        if (type == TOAST_LENGTH_SHORT) {
            Gamebase.Util.showToast(GamebaseEngine.getCurrentActivity(), message, Toast.LENGTH_SHORT);
        } else if (type == TOAST_LENGTH_LONG) {
            Gamebase.Util.showToast(GamebaseEngine.getCurrentActivity(), message, Toast.LENGTH_LONG);
        }
    }
}
