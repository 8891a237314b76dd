/*
 * Sends an answer to Unity: the NativeMessage as JSON text to the named game object's method,
 * through UnityPlayer.UnitySendMessage.
 */
package com.pridalio.android.gamebase.unity.communicator;

import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;
import com.unity3d.player.UnityPlayer;

/**
 * The one instance is made when the class loads and holds no fields, so getInstance always returns
 * the same object.
 */
public class UnityMessageSender {
    private static final UnityMessageSender instance = new UnityMessageSender();

    public static UnityMessageSender getInstance() {
        return instance;
    }

    /**
     * The JSON text is built once, and that same text is both logged and handed to Unity, so the
     * log shows exactly what the game object receives.
     */
    public void sendMessage(String gameObjectName, String responseMethodName, NativeMessage message) {
        String json = message.toJsonString();
        Logger.d(GamebasePluginUtil.tag, "sendMessage " + gameObjectName + "." + responseMethodName + " : " + json);
        UnityPlayer.UnitySendMessage(gameObjectName, responseMethodName, json);
    }
}
