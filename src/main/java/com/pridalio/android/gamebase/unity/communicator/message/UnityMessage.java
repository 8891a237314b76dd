/*
 * The request envelope as Unity sends it: an EngineMessage plus the game object and method that
 * the answers go to.
 */
package com.pridalio.android.gamebase.unity.communicator.message;

import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;

public class UnityMessage extends EngineMessage {
    public String gameObjectName;
    public String responseMethodName;
}
