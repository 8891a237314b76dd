/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), not the engine: the
 * Activity the game runs in (set by whoever hosts the game) and UnitySendMessage, which prints each
 * message the SDK sends to the engine and hands it to every listener (the engine side of a run or
 * test).
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    public interface MessageListener {
        void onMessage(String gameObjectName, String methodName, String message);
    }

    public static Activity currentActivity;

    private static final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public static void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public static void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public static void UnitySendMessage(String gameObjectName, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObjectName + "." + methodName + " " + message);
        for (MessageListener listener : listeners) {
            listener.onMessage(gameObjectName, methodName, message);
        }
    }
}
