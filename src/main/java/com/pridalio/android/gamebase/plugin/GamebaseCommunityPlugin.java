/*
 * Turns the engine's openCommunityWithConfiguration request into a
 * Gamebase.Community.openCommunity call on the engine's current activity. The jsonData of the
 * message is decoded into the nested Configuration. Its forcedURL and optional FloatColor
 * background become a CommunityConfiguration. The SDK's callback error, or any caught exception,
 * goes back to the listener as a message carrying the request's scheme and handle.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.community.CommunityConfiguration;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.FloatColor;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

/**
 * Community related class of game engine plug-in.
 */
public class GamebaseCommunityPlugin {
    private static class Scheme {
        public static final String COMMUNITY_API_OPEN_WITH_CONFIGURATION = "gamebase://openCommunityWithConfiguration";
    }

    /**
     * domain is passed into every error reply built by makeErrorMessage, and prefix tags the
     * logged warnings.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseCommunityPlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseCommunityPlugin.class.getSimpleName());

    public GamebaseCommunityPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.COMMUNITY_API_OPEN_WITH_CONFIGURATION, (message, listener) -> {
            openCommunityWithConfiguration(message, listener);
        });
    }

    private void openCommunityWithConfiguration(final String message,
                                                final GamebaseListener listener) {
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        // Stays null when jsonData decodes to null; openCommunity below is then called with null.
        CommunityConfiguration communityConfiguration = null;

        try {
            Configuration config = new Gson().fromJson(msg.jsonData, Configuration.class);

            if (config != null) {
                CommunityConfiguration.Builder builder = CommunityConfiguration.newBuilder()
                        .setForcedURL(config.forcedURL);

                // The color is optional. When it is absent, no background color is set on the
                // builder.
                if (config.backgroundColor != null) {
                    builder.setBackgroundColor(config.backgroundColor.convert());
                }

                communityConfiguration = builder.build();
            }
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            // Code 4 marks a configuration decode failure, and the request stops there.
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.Community.openCommunity(
                    GamebaseEngine.getCurrentActivity(),
                    communityConfiguration,
                    error -> {
                        // Echoes the request's scheme and handle together with the SDK's error.
                        // The two trailing arguments stay null.
                        listener.onSendMessage(message, new NativeMessage(msg.scheme, msg.handle, error, null, null));
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            // Exceptions thrown by the open call itself are reported with code 12001, separate
            // from the 4 used for decoding.
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 12001, domain, e));
        }
    }

    /**
     * Gson target for jsonData. Field names must equal the JSON keys, and an absent key leaves its
     * field null.
     */
    public static class Configuration {
        public String forcedURL;
        public FloatColor backgroundColor;
    }
}
