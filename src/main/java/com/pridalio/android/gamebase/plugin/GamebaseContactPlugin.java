package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.contact.ContactConfiguration;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

import java.util.Map;

/**
 * Contact related class of game engine plug-in.
 */
public class GamebaseContactPlugin {
    private static class Scheme {
        public static final String CONTACT_API_OPEN_CONTACT = "gamebase://openContact";
        public static final String CONTACT_API_OPEN_CONTACT_WITH_CONFIGURATION = "gamebase://openContactWithConfiguration";
        public static final String CONTACT_API_REQUEST_CONTACT_URL = "gamebase://requestContactURL";
        public static final String CONTACT_API_REQUEST_CONTACT_URL_WITH_CONFIGURATION = "gamebase://requestContactURLWithConfiguration";
    }

    /**
     * domain goes into error replies built by makeErrorMessage, and prefix tags the logged
     * warnings.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseContactPlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseContactPlugin.class.getSimpleName());

    public GamebaseContactPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.CONTACT_API_OPEN_CONTACT, (message, listener) -> {
            openContact(message, listener);
        });

        DelegateManager.addAsyncDelegate(Scheme.CONTACT_API_OPEN_CONTACT_WITH_CONFIGURATION, (message, listener) -> {
            openContactWithConfiguration(message, listener);
        });

        DelegateManager.addAsyncDelegate(Scheme.CONTACT_API_REQUEST_CONTACT_URL, (message, listener) -> {
            requestContactURL(message, listener);
        });

        DelegateManager.addAsyncDelegate(Scheme.CONTACT_API_REQUEST_CONTACT_URL_WITH_CONFIGURATION, (message, listener) -> {
            requestContactURLWithConfiguration(message, listener);
        });
    }

    private void openContact(final String message,
                             final GamebaseListener listener) {
        // Decoded outside the try, so a malformed message throws before any reply is sent.
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        try {
            // The engine's current activity hosts the contact page. Any exception from the call is
            // reported with code 12001.
            Gamebase.Contact.openContact(
                    GamebaseEngine.getCurrentActivity(),
                    error -> {
                        // The SDK's callback supplies only an error, so the reply has no data.
                        listener.onSendMessage(message, new NativeMessage(msg.scheme, msg.handle, error, null, null));
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 12001, domain, e));
        }
    }

    private void openContactWithConfiguration(final String message,
                                              final GamebaseListener listener) {
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        // Left null unless jsonData decodes into a Configuration.
        ContactConfiguration contactConfiguration = null;

        try {
            Configuration config = new Gson().fromJson(msg.jsonData, Configuration.class);
            // Gson returns null for null or empty jsonData. getSdkConfiguration then throws
            // NullPointerException, which takes the code-4 path.
            contactConfiguration = config.getSdkConfiguration();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.Contact.openContact(
                    GamebaseEngine.getCurrentActivity(),
                    contactConfiguration,
                    error -> {
                        listener.onSendMessage(message, new NativeMessage(msg.scheme, msg.handle, error, null, null));
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 12001, domain, e));
        }
    }

    private void requestContactURL(final String message,
                                   final GamebaseListener listener) {
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        try {
            // The callback delivers url and error together, and url is placed in the reply's data
            // position.
            Gamebase.Contact.requestContactURL(
                    (url, error) -> {
                        listener.onSendMessage(message, new NativeMessage(msg.scheme, msg.handle, error, url, null));
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 12001, domain, e));
        }
    }

    private void requestContactURLWithConfiguration(final String message,
                                                    final GamebaseListener listener) {
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        // Same flow as openContactWithConfiguration: a decode failure replies with code 4 and
        // stops.
        ContactConfiguration contactConfiguration = null;

        try {
            Configuration config = new Gson().fromJson(msg.jsonData, Configuration.class);
            contactConfiguration = config.getSdkConfiguration();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.Contact.requestContactURL(
                    contactConfiguration,
                    (url, error) -> {
                        // Replies with the request's scheme and handle, the SDK's error, and the
                        // url in the data position.
                        listener.onSendMessage(message, new NativeMessage(msg.scheme, msg.handle, error, url, null));
                    });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(message, GamebasePluginUtil.makeErrorMessage(msg.scheme, msg.handle, 12001, domain, e));
        }
    }

    /**
     * Mirror of the JSON keys. Any key missing from jsonData leaves its field null.
     */
    public static class Configuration {
        public String userName;
        public Map<String, String> extraData;
        public String additionalURL;
        public Map<String, String> additionalParameters;

        /**
         * Builds a new ContactConfiguration on every call, passing all four fields to the builder
         * as they are, nulls included.
         */
        public ContactConfiguration getSdkConfiguration() {
            return ContactConfiguration.newBuilder()
                    .setUserName(userName)
                    .setExtraData(extraData)
                    .setAdditionalURL(additionalURL)
                    .setAdditionalParameters(additionalParameters)
                    .build();
        }
    }
}
