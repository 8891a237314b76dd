/*
 * Bridges the engine's openGameNotice request to the native game notice screen. The constructor
 * registers the handler under its scheme with DelegateManager, so an instance must exist before
 * the engine sends that scheme. Each request JSON is decoded into an EngineMessage, and its scheme
 * and handle are echoed in the reply so the engine can match it to the call. The reply is either
 * the SDK's close result or an error message built from an exception thrown while opening.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

public class GamebaseGameNoticePlugin {
    /**
     * Both strings are derived from the simple class name: domain goes into error replies, and
     * prefix marks local warning lines.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseGameNoticePlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseGameNoticePlugin.class.getSimpleName());

    private static class Scheme {
        public final static String GAME_NOTICE_API_OPEN_GAME_NOTICE = "gamebase://openGameNotice";
    }

    public GamebaseGameNoticePlugin() {
        DelegateManager.addAsyncDelegate(Scheme.GAME_NOTICE_API_OPEN_GAME_NOTICE, (jsonData, callback) -> openGameNotice(jsonData, callback));
    }
    
    private void openGameNotice(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        // The envelope is decoded outside the try, so a malformed jsonData propagates out of this
        // method instead of being answered through callback.
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        try {
            // The lambda captures jsonData and message so the result goes back under the request's
            // own scheme and handle, with the SDK error passed through and no extra payload.
            Gamebase.GameNotice.openGameNotice(GamebaseEngine.getCurrentActivity(), (error) ->           
                callback.onSendMessage(jsonData, new NativeMessage(message.scheme, message.handle,
                    error, null, null))
            );
        }catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            // Only exceptions thrown while starting the call arrive here; they are logged, then
            // answered with code 12001 and this plugin's domain.
            callback.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    12001, domain, e));
            return;
        }
    }
}
