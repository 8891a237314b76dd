/*
 * Bridges game-engine requests to the Gamebase web view. The constructor registers three async
 * handlers with DelegateManager, keyed by scheme strings. Each handler receives the raw engine
 * request as a JSON string plus a listener for replies. Requests are parsed with Gson into an
 * EngineMessage whose jsonData and extraData carry further JSON. showWebView is the only handler
 * that answers: it turns the optional configuration into a GamebaseWebViewConfiguration, opens the
 * page, and sends replies through two callbacks. Every call acts on the engine's current activity.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.GamebaseWebViewConfiguration;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.FloatColor;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

import java.util.List;

public class GamebaseWebviewPlugin {
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseWebviewPlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseWebviewPlugin.class.getSimpleName());
    public GamebaseWebviewPlugin() {
        // Registration happens per instance, so constructing this class is what makes the three
        // request schemes reachable. The scheme event name is not registered, because it is only
        // used to tag outgoing replies.
        DelegateManager.addAsyncDelegate(Scheme.WEBVIEW_API_OPEN_WEB_BROWSER, this::openWebBrowser);
        DelegateManager.addAsyncDelegate(Scheme.WEBVIEW_API_SHOW_WEBVIEW, this::showWebView);
        DelegateManager.addAsyncDelegate(Scheme.WEBVIEW_API_CLOSE_WEBVIEW, this::closeWebView);
    }

    /**
     * Request names serve both as routing keys for DelegateManager and as the scheme field of
     * replies. WEBVIEW_API_SCHEME_EVENT tags the replies sent from the scheme callback passed to
     * showWebView.
     */
    private static class Scheme {
        public static final String WEBVIEW_API_SCHEME_EVENT = "gamebase://schemeEvent";
        public static final String WEBVIEW_API_OPEN_WEB_BROWSER = "gamebase://openWebBrowser";
        public static final String WEBVIEW_API_SHOW_WEBVIEW = "gamebase://showWebView";
        public static final String WEBVIEW_API_CLOSE_WEBVIEW = "gamebase://closeWebView";
    }

    /**
     * Gson target for engineMessage.jsonData in showWebView, so field names must match the JSON
     * keys. A request without a configuration object leaves configuration null, and showWebView
     * then passes a null configuration.
     */
    public class WebviewConfiguration {
        public String url;
        public Configuration configuration;
    }

    @SuppressWarnings("unused")
    public class Configuration {
        public String title;
        public int orientation;
        public int barHeight;
        public boolean isNavigationBarVisible;
        public boolean isBackButtonVisible;
        public String backButtonImageResource;
        public String closeButtonImageResource;
        public boolean enableFixedFontSize;
        public FloatColor navigationColor;
        public FloatColor navigationTitleColor;
        public FloatColor navigationIconTintColor;
        public FloatColor cutoutColor;
        public boolean renderOutsideSafeArea;
    }

    @SuppressWarnings("unused")
    public class ExtraData {
        public List<String> schemeList;
        public int schemeEvent;
    }

    private void closeWebView(final String key, final GamebaseListener listener) {
        Gamebase.WebView.closeWebView(GamebaseEngine.getCurrentActivity());
    }

    private void openWebBrowser(final String key, final GamebaseListener listener) {
        // key is the whole request JSON. Only its jsonData is forwarded, and nothing is sent back
        // to the listener.
        final EngineMessage engineMessage = new Gson().fromJson(key, EngineMessage.class);
        Gamebase.WebView.openWebBrowser(GamebaseEngine.getCurrentActivity(), engineMessage.jsonData);
    }

    private void showWebView(final String key, final GamebaseListener listener) {
        final EngineMessage engineMessage = new Gson().fromJson(key, EngineMessage.class);
        // Stays null unless the request carries a configuration object.
        GamebaseWebViewConfiguration webViewConfiguration = null;
        final String url;
        final ExtraData extraData;
        // Parsing and building are kept apart from the show call, so bad input gets its own error
        // code (4) and reply, distinct from failures while opening the view (12001).
        try {
            final WebviewConfiguration urlConfiguration = new Gson().fromJson(engineMessage.jsonData, WebviewConfiguration.class);
            if (urlConfiguration.configuration != null) {
                GamebaseWebViewConfiguration.Builder builder = new GamebaseWebViewConfiguration.Builder();
                // Every scalar setting is applied even when absent from the JSON, so a missing
                // barHeight reaches the builder as 0 and missing flags as false.
                builder.setTitleText(urlConfiguration.configuration.title)
                       .setScreenOrientation(urlConfiguration.configuration.orientation)
                       .setNavigationBarHeight(urlConfiguration.configuration.barHeight)
                       .setNavigationBarVisible(urlConfiguration.configuration.isNavigationBarVisible)
                       .setBackButtonVisible(urlConfiguration.configuration.isBackButtonVisible)
                       .setBackButtonImageResource(GamebaseEngine.getCurrentActivity(), urlConfiguration.configuration.backButtonImageResource)
                       .setCloseButtonImageResource(GamebaseEngine.getCurrentActivity(), urlConfiguration.configuration.closeButtonImageResource)
                       .enableFixedFontSize(urlConfiguration.configuration.enableFixedFontSize)
                       .setRenderOutsideSafeArea(urlConfiguration.configuration.renderOutsideSafeArea);

                // Each color is optional: convert() runs only when the engine sent that color, and
                // absent colors are never passed to the builder.
                final FloatColor navigationColor = urlConfiguration.configuration.navigationColor;
                if (navigationColor != null) {
                    builder.setNavigationBarColor(navigationColor.convert());
                }
                final FloatColor navigationTitleColor = urlConfiguration.configuration.navigationTitleColor;
                if (navigationTitleColor != null) {
                    builder.setNavigationBarTitleColor(navigationTitleColor.convert());
                }
                final FloatColor navigationIconTintColor = urlConfiguration.configuration.navigationIconTintColor;
                if (navigationIconTintColor != null) {
                    builder.setNavigationBarIconTintColor(navigationIconTintColor.convert());
                }
                final FloatColor cutoutAreaColor = urlConfiguration.configuration.cutoutColor;
                if (cutoutAreaColor != null) {
                    builder.setCutoutAreaColor(cutoutAreaColor.convert());
                }
                final GamebaseWebViewConfiguration config = builder.build();
                webViewConfiguration = config;
            }
            // url and extraData are assigned inside the try so the catch can return early. Being
            // final, they are definitely assigned only on the success path, which is what lets the
            // lambdas below capture them.
            url = urlConfiguration.url;
            extraData = new Gson().fromJson(engineMessage.extraData, ExtraData.class);
        } catch (final Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix,e.toString()));
            // The error reply reuses the request's scheme and handle so the engine can route it to
            // the waiting caller. Returning stops the show attempt.
            final NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(engineMessage.scheme, engineMessage.handle, 4, domain, e);
            listener.onSendMessage(key, nativeMessage);
            return;
        }
        try {
            // Both callbacks reply under the same key. The first answers the original scheme and
            // handle, with schemeEvent as its trailing text. The second is sent under
            // WEBVIEW_API_SCHEME_EVENT, with schemeEvent as the handle and the scheme data as the
            // payload.
            Gamebase.WebView.showWebView(GamebaseEngine.getCurrentActivity(), url, webViewConfiguration, toastResult -> {
                NativeMessage nativeMessage = new NativeMessage(engineMessage.scheme, engineMessage.handle, toastResult, null, String.valueOf(extraData.schemeEvent));
                listener.onSendMessage(key, nativeMessage);
            }, extraData.schemeList, (schemeData, toastResult) -> {
                NativeMessage nativeMessage = new NativeMessage(Scheme.WEBVIEW_API_SCHEME_EVENT, extraData.schemeEvent, toastResult, schemeData, null);
                listener.onSendMessage(key, nativeMessage);
            });
        } catch (final Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix,e.toString()));
            // Failures thrown synchronously by showWebView are reported with code 12001 under the
            // original scheme and handle. Exceptions raised later inside the callbacks are not
            // caught here.
            final NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(engineMessage.scheme, engineMessage.handle, 12001, domain, e);
            listener.onSendMessage(key, nativeMessage);
        }
    }
}
