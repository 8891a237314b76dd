/*
 * Chooses how a server push is handled from its type. The three kickout types, matched ignoring
 * case, go to KickoutEventHandler. Every other type gets a handler that only logs a warning and
 * passes the data straight to the callback.
 */
package com.pridalio.android.gamebase.serverpush;

import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.serverpush.kickout.KickoutEventHandler;

public class ServerPushEventHandlerFactory {

    public ServerPushEventHandler createHandler(final ServerPushData serverPushData) {
        // type must be non-null, since equalsIgnoreCase is called on it.
        final String type = serverPushData.type;
        if (type.equalsIgnoreCase("appKickout")
                || type.equalsIgnoreCase("appKickoutMessageReceived")
                || type.equalsIgnoreCase("transferKickout")
        ) {
            return new KickoutEventHandler(serverPushData);
        }

        return new ServerPushEventHandler(serverPushData) {
            @Override
            public void execute(final DispatchCallBack callback) {
                Logger.w("ServerPushEventHandlerFactory",
                         "The ServerPushType(" + type + ") is not defined internally. Therefore, there is nothing to do.");
                // callback may be null, in which case the unknown push is only logged.
                if (callback != null) {
                    callback.onFinished(serverPushData);
                }
            }
        };
    }

}
