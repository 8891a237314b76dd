/*
 * The request envelope the engine sends, read with Gson:
 * {"scheme":"gamebase://login","handle":7,"jsonData":"{\"providerName\":\"guest\"}","extraData":""}.
 * handle is chosen by the engine and comes back in the answer; jsonData and extraData carry the
 * scheme's own arguments as text.
 */
package com.pridalio.android.gamebase.plugin.communicator.message;

public class EngineMessage {
    public String scheme;
    public int handle;
    public String jsonData;
    public String extraData;
}
