/*
 * Entry points called from Unity. getAsync and getSync parse the incoming JSON into a
 * UnityMessage, use its scheme to choose a DelegateManager delegate, and pass it the raw JSON plus
 * a callback. The callback parses the delegate's result JSON and forwards the reply through the
 * UnityMessageSender singleton. initialize instantiates a named class by reflection, logging
 * rather than throwing on failure.
 */
package com.pridalio.android.gamebase.unity.communicator;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.unity.communicator.message.UnityMessage;

/**
 * This class is a class to receive a message from unity.
 */

public class UnityMessageReceiver {

    private static final String domain = GamebasePluginUtil.makeDomain(UnityMessageReceiver.class.getSimpleName());
    private static final String prefix = GamebasePluginUtil.makePrefix(UnityMessageReceiver.class.getSimpleName());

    /**
     * This is a method that unity receives asynchronous messages.
     *
     * @param jsonData json data
     */
    public static void getAsync(String jsonData) {
        // Only the empty string is checked; the message is then dropped with a warning and no
        // reply reaches Unity.
        if (jsonData.isEmpty()) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, "jsonData is empty. Failed to recv unity message."));
            return;
        }

        // The pretty form is used only for the debug log; the original jsonData is what gets
        // parsed and handed on.
        String jsonDataPretty = GamebaseJsonUtil.toPrettyJsonString(jsonData);
        Logger.d(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("getAsync jsonData : %s", jsonDataPretty)));

        UnityMessage unityMessage = new Gson().fromJson(jsonData, UnityMessage.class);

        // The listener is handed the request being answered (or, for an event, the request that
        // registered it), so the reply goes to the game object and method that request names.
        DelegateManager.getAsyncDelegate(unityMessage.scheme).onAsyncDelegate(jsonData, (resultJsonData, scheme) -> {
            UnityMessage unityMessageResult = new Gson().fromJson(resultJsonData, UnityMessage.class);
            UnityMessageSender.getInstance().sendMessage(
                    unityMessageResult.gameObjectName,
                    unityMessageResult.responseMethodName,
                    scheme);
        });
    }

    /**
     * This is a method that unity receives synchronous messages.
     *
     * @param jsonData json data
     * @return result string
     */
    public static String getSync(String jsonData) {
        if (jsonData.isEmpty()) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, "jsonData is empty. Failed to recv unity message."));
            // Gives Unity an empty string rather than null when there is nothing to process.
            return "";
        }

        String jsonDataPretty = GamebaseJsonUtil.toPrettyJsonString(jsonData);
        Logger.d(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("getSync jsonData : %s", jsonDataPretty)));

        UnityMessage unityMessage = new Gson().fromJson(jsonData, UnityMessage.class);

        // The delegate's direct return value is the synchronous answer; it can also reply later
        // through the same kind of callback getAsync uses.
        String returnValue = DelegateManager.getSyncDelegate(unityMessage.scheme).onSyncDelegate(jsonData, (resultJsonData, scheme) -> {
            UnityMessage unityMessageResult = new Gson().fromJson(resultJsonData, UnityMessage.class);
            UnityMessageSender.getInstance().sendMessage(
                    unityMessageResult.gameObjectName,
                    unityMessageResult.responseMethodName,
                    scheme);
        });

        Logger.d(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("getSync returnValue : %s", returnValue)));

        return returnValue;
    }

    /**
     * This is the initialization method of each module.
     *
     * @param className class name
     */
    public static void initialize(String className) {
        if (className.isEmpty()) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, "className is empty. Failed to initializeClass."));
            return;
        }

        Logger.d(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("initialize className : %s", className)));

        // Any failure, including an unknown class name, is logged as two warnings and swallowed,
        // so the caller returns normally.
        try {
            initializeClass(className);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("initialize  failed : %s", className)));
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }
    }

    private static void initializeClass(String className) throws Exception {
        try {
            // Needs an accessible no-argument constructor; the instance is discarded, so any
            // effect comes from class initialization or the constructor.
            Class.forName(className).newInstance();
        } catch (Exception e) {
            // Wrapping adds the class name to the message and keeps the original exception as the
            // cause.
            throw new Exception("Not supported className(" + className + ")", e);
        }
    }
}
