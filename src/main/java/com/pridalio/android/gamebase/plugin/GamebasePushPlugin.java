package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.GamebaseCallback;
import com.pridalio.android.gamebase.GamebaseDataCallback;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.ValueObject;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.base.push.PushConfiguration;
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions;
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

public class GamebasePushPlugin {

    /**
     * Both prefix and domain derive from this class's simple name. Prefix is prepended to every
     * warning logged here, and domain is stamped on every error reply built by
     * GamebasePluginUtil.makeErrorMessage.
     */
    private final String prefix = GamebasePluginUtil.makePrefix(GamebasePushPlugin.class.getSimpleName());
    private final String domain = GamebasePluginUtil.makeDomain(GamebasePushPlugin.class.getSimpleName());

    /**
     * These strings are the keys DelegateManager dispatches on, so each must match exactly what
     * the engine sends; changing one on only this side leaves that request without a handler.
     */
    static private class Scheme {
        public static final String PUSH_API_REGISTER_PUSH = "gamebase://registerPush";
        public static final String PUSH_API_QUERY_PUSH = "gamebase://queryPush";
        public static final String PUSH_API_REGISTER_PUSH_WITH_OPTION = "gamebase://registerPushWithOption";
        public static final String PUSH_API_QUERY_TOKEN_INFO = "gamebase://queryTokenInfo";
        public static final String PUSH_API_GET_NOTIFICATION_OPTIONS = "gamebase://getNotificationOptions";
        public static final String PUSH_API_QUERY_NOTIFICATION_ALLOWED = "gamebase://queryNotificationAllowed";
    }

    /**
     * Registration happens only in the constructor, so none of these schemes has a handler until
     * an instance is created.
     */
    public GamebasePushPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.PUSH_API_REGISTER_PUSH, (reqMessage, listener) -> registerPush(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.PUSH_API_QUERY_PUSH, (reqMessage, listener) -> queryPush(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.PUSH_API_REGISTER_PUSH_WITH_OPTION, (reqMessage, listener) -> registerPushWithOption(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.PUSH_API_QUERY_TOKEN_INFO, (reqMessage, listener) -> queryTokenInfo(reqMessage, listener));

        // This is the only synchronous route: its String return value is the whole reply, so the
        // handler never touches the listener.
        DelegateManager.addSyncDelegate(Scheme.PUSH_API_GET_NOTIFICATION_OPTIONS, (reqMessage, listener) -> getNotificationOptions(reqMessage, listener));
        DelegateManager.addAsyncDelegate(Scheme.PUSH_API_QUERY_NOTIFICATION_ALLOWED, (reqMessage, listener) -> queryNotificationAllowed(reqMessage, listener));
    }

    private void registerPush(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        // nativeMessage is final because the callback below captures it to fill in scheme and
        // handle when Gamebase reports completion.
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        PushConfiguration registerConfig = null;
        // The configuration is converted before any SDK call. A payload that makes gson.l throw is
        // answered with code 4, and the method returns without reaching Gamebase.Push.
        try {
            registerConfig = gson.fromJson(nativeMessage.jsonData, PushConfiguration.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage, GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle,
                    4, domain, e));
            return;
        }

        // The reply has no data fields, so the engine learns the outcome only from the
        // GamebaseException it carries.
        GamebaseCallback callback = new GamebaseCallback() {
            @Override
            public void onCallback(GamebaseException error) {
                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, null, null));
            }
        };

        // An exception thrown directly by registerPush is answered here with code 12001. The raw
        // jsonData is logged next to the exception so the configuration that failed can be seen in
        // the log.
        try {
            Gamebase.Push.registerPush(
                    GamebaseEngine.getCurrentActivity(),
                    registerConfig, callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            Logger.w(GamebasePluginUtil.tag, nativeMessage.jsonData);

            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    private void queryPush(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        // jsonData defaults to the empty string, so a callback with no configuration still sends a
        // string field. For example, an error with a null config goes out as the error plus "".
        GamebaseDataCallback callback = new GamebaseDataCallback<PushConfiguration>() {
            @Override
            public void onCallback(PushConfiguration config, GamebaseException error) {
                String jsonData = "";
                if (config != null) {
                    jsonData = config.toJsonString();
                }

                listener.onSendMessage(reqMessage, new NativeMessage(
                        nativeMessage.scheme, nativeMessage.handle, error, jsonData, null));
            }
        };

        try {
            Gamebase.Push.queryPush(GamebaseEngine.getCurrentActivity(), callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    /**
     * Works like registerPush but also reads extraData into GamebaseNotificationOptions.
     */
    private void registerPushWithOption(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        PushConfiguration registerConfig = null;
        GamebaseNotificationOptions options = null;
        // Both conversions share one try block, so a failure in either one sends code 4 and skips
        // the SDK call entirely.
        try {
            registerConfig = gson.fromJson(nativeMessage.jsonData, PushConfiguration.class);
            options = gson.fromJson(nativeMessage.extraData, GamebaseNotificationOptions.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle,
                            4, domain, e));
            return;
        }

        GamebaseCallback callback = new GamebaseCallback() {
            @Override
            public void onCallback(GamebaseException error) {
                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, null, null));
            }
        };

        try {
            // This is the four-argument overload that passes options. Unlike registerPush, this
            // catch does not log jsonData.
            Gamebase.Push.registerPush(
                    GamebaseEngine.getCurrentActivity(), registerConfig, options, callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    private void queryTokenInfo(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        // As in queryPush, a null tokenInfo leaves the data field as "" rather than omitting it.
        GamebaseDataCallback callback = new GamebaseDataCallback<GamebasePushTokenInfo>() {
            @Override
            public void onCallback(GamebasePushTokenInfo tokenInfo, GamebaseException error) {
                String jsonData = "";

                if (tokenInfo != null) {
                    jsonData = tokenInfo.toJsonString();
                }

                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, jsonData, null));
            }
        };

        try {
            Gamebase.Push.queryTokenInfo(GamebaseEngine.getCurrentActivity(), callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    /**
     * A null result from the SDK becomes "" so the engine always receives a string. reqMessage and
     * listener are unused; they are accepted only to fit the two-argument delegate shape used in
     * the constructor.
     */
    private String getNotificationOptions(final String reqMessage, final GamebaseListener listener) {
        ValueObject notificationOptions =
                Gamebase.Push.getNotificationOptions(GamebaseEngine.getCurrentActivity());
        return notificationOptions != null ? notificationOptions.toJsonString() : "";
    }

    private void queryNotificationAllowed(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        // The data field is allowed's toString text, or "" when allowed is null, so the engine
        // receives "true", "false" or "" rather than JSON.
        GamebaseDataCallback callback = new GamebaseDataCallback<Boolean>() {
            @Override
            public void onCallback(Boolean allowed, GamebaseException e) {
                listener.onSendMessage(reqMessage, new NativeMessage(
                        nativeMessage.scheme, nativeMessage.handle, e, allowed != null ? allowed.toString() : "", null));
            }
        };

        try {
            Gamebase.Push.queryNotificationAllowed(GamebaseEngine.getCurrentActivity(), callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }
}
