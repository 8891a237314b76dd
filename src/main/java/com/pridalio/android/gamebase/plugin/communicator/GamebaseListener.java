/*
 * How a plugin answers the engine: jsonData is the request envelope being answered (the engine
 * side reads its reply target from it), message is the answer.
 */
package com.pridalio.android.gamebase.plugin.communicator;

import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

public interface GamebaseListener {
    void onSendMessage(String jsonData, NativeMessage message);
}
