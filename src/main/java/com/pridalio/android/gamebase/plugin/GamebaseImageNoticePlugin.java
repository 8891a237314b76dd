/*
 * Lets the engine show and close image notices natively. The constructor registers the show and
 * close handlers by scheme. The show handler decodes the envelope, then its jsonData into
 * Configuration and its extraData into ExtraData. It builds an ImageNoticeConfiguration from these
 * and opens the notices. Two kinds of reply flow through the same callback: the close result,
 * under the request's scheme and handle, and scheme events, under a separate scheme whose handle
 * comes from extraData. The close handler only forwards to the SDK with the current activity and
 * sends nothing back.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.FloatColor;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

public class GamebaseImageNoticePlugin {
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseImageNoticePlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseImageNoticePlugin.class.getSimpleName());

    private static class Scheme {
        public static final String IMAGE_NOTICE_API_SHOW_IMAGE_NOTICES = "gamebase://showImageNotices";
        public static final String IMAGE_NOTICE_API_CLOSE_IMAGE_NOTICES = "gamebase://closeImageNotices";
        
        /**
         * This scheme is not registered as a delegate; it only labels outgoing scheme-event
         * replies.
         */
        public final static String IMAGE_NOTICE_API_SCHEME_EVENT = "gamebase://schemeEventImageNotices";
    }
    
    /**
     * Gson target for the request's jsonData, so field names must match the engine's JSON keys; an
     * absent timeout stays 0 and an absent backgroundColor stays null.
     */
    public static class Configuration {
        public long timeout;
        public FloatColor backgroundColor;

    }

    /**
     * Gson target for the request's extraData; schemeEvent is the handle used to route scheme
     * events, and it is 0 when the key is absent.
     */
    public static class ExtraData {
        public int schemeEvent;

    }

    public GamebaseImageNoticePlugin() {
        DelegateManager.addAsyncDelegate(Scheme.IMAGE_NOTICE_API_SHOW_IMAGE_NOTICES, (jsonData, callback) -> showImageNotices(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.IMAGE_NOTICE_API_CLOSE_IMAGE_NOTICES, (jsonData, callback) -> closeImageNotices(jsonData, callback));
    }

    private void closeImageNotices(String jsonData, final GamebaseListener callback) {
        Gamebase.ImageNotice.closeImageNotices(GamebaseEngine.getCurrentActivity());
    }

    private void showImageNotices(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);
        ExtraData extraData;

        ImageNoticeConfiguration imageNoticeConfiguration;
        try {
            // Decoding and building share one try, so any failure here, including a null or
            // malformed jsonData, is answered with code 4 instead of 12001, and no notice is
            // shown.
            Configuration configuration = gson.fromJson(message.jsonData, Configuration.class);
            extraData = gson.fromJson(message.extraData, ExtraData.class);

            ImageNoticeConfiguration.Builder builder = ImageNoticeConfiguration.newBuilder()
                    .setTimeout(configuration.timeout);
            FloatColor backgroundColor = configuration.backgroundColor;
            // Background color is optional: without it setBackgroundColor is never called, and
            // with it convert() turns the engine's FloatColor into the builder's form.
            if (backgroundColor != null) {
                builder.setBackgroundColor(backgroundColor.convert());
            }

            imageNoticeConfiguration = builder.build();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            callback.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    4, domain, e));
            return;
        }

        try {
            // Scheme events are sent with the handle carried in extraData.schemeEvent.
            Gamebase.ImageNotice.showImageNotices(GamebaseEngine.getCurrentActivity(), imageNoticeConfiguration, (error) ->
                            callback.onSendMessage(jsonData, new NativeMessage(message.scheme, message.handle,
                                error, null, String.valueOf(extraData != null ? Integer.valueOf(extraData.schemeEvent) : null)))
                    , (schemeUrl, error) ->
                            callback.onSendMessage(jsonData, new NativeMessage(Scheme.IMAGE_NOTICE_API_SCHEME_EVENT, extraData != null ? extraData.schemeEvent : 0, error, schemeUrl, null))
            );
        } catch (Exception e) {
            // Only exceptions thrown while starting the show call land here; they are reported
            // with code 12001 under the original scheme and handle.
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            callback.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    12001, domain, e));
            return;
        }
    }
}
