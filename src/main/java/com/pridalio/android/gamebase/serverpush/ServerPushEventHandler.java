/*
 * Handles one server push (ServerPushEventHandlerFactory picks the subclass by its type) and,
 * when done, hands the data to the callback, which dispatches it to the game's handlers.
 */
package com.pridalio.android.gamebase.serverpush;

public abstract class ServerPushEventHandler {
    protected final ServerPushData serverPushData;

    protected ServerPushEventHandler(ServerPushData serverPushData) {
        this.serverPushData = serverPushData;
    }

    public ServerPushData getServerPushData() {
        return serverPushData;
    }

    public abstract void execute(DispatchCallBack callback);

    public interface DispatchCallBack {
        void onFinished(ServerPushData data);
    }
}
