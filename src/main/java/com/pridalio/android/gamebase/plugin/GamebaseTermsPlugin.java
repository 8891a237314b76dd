/*
 * Routes terms-of-service requests from the game engine to Gamebase.Terms. The constructor binds
 * handler methods to schemes in DelegateManager: four are asynchronous and reply through
 * listener.onSendMessage with the request's scheme and handle, and one is synchronous and returns
 * a JSON string. Each asynchronous handler gets an EngineMessage from the request with gson.l. It
 * may then build a configuration from jsonData, answering code 4 if that fails, before calling
 * Gamebase.Terms on the current engine activity, answering 12001 if that call throws. Result
 * objects go into the reply's data field, or "" when the SDK passes none.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.GamebaseCallback;
import com.pridalio.android.gamebase.GamebaseDataCallback;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;
import com.pridalio.android.gamebase.terms.GamebaseTermsConfiguration;
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult;
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration;

import org.json.JSONObject;

public class GamebaseTermsPlugin {

    /**
     * Prefix and domain are built from GamebasePlugin's simple name rather than this class's, so
     * this plugin's log lines and error domains carry that name.
     */
    private final String prefix = GamebasePluginUtil.makePrefix(GamebasePlugin.class.getSimpleName());
    private final String domain = GamebasePluginUtil.makeDomain(GamebasePlugin.class.getSimpleName());

    static private class Scheme {
        public static final String TERMS_API_QUERY_TERMS = "gamebase://queryTerms";
        public static final String TERMS_API_SHOW_TERMS_VIEW = "gamebase://showTermsView";
        public static final String TERMS_API_SHOW_TERMS_VIEW_WITH_CONFIGURATION = "gamebase://showTermsViewWithConfiguration";
        public static final String TERMS_API_UPDATE_TERMS = "gamebase://updateTerms";
        public static final String TERMS_IS_SHOWING_TERMS_VIEW = "gamebase://isShowingTermsView";
    }

    public GamebaseTermsPlugin() {

        // Handlers are package-private methods bound with this::, and all share the (reqMessage,
        // listener) shape the delegates expect. isShowingTermsView is the only synchronous one.
        DelegateManager.addAsyncDelegate(Scheme.TERMS_API_SHOW_TERMS_VIEW, this::showTermsView);
        DelegateManager.addAsyncDelegate(Scheme.TERMS_API_SHOW_TERMS_VIEW_WITH_CONFIGURATION, this::showTermsViewWithConfiguration);
        DelegateManager.addAsyncDelegate(Scheme.TERMS_API_QUERY_TERMS, this::queryTerms);
        DelegateManager.addAsyncDelegate(Scheme.TERMS_API_UPDATE_TERMS, this::updateTerms);
        DelegateManager.addSyncDelegate(Scheme.TERMS_IS_SHOWING_TERMS_VIEW, this::isShowingTermsView);
    }

    /**
     * Replies with an object of the form {"isShowingTermsView": true}. Any exception is logged and
     * turned into "", so an empty reply means the state could not be read, not that the view is
     * hidden.
     */
    String isShowingTermsView(final String reqMessage, final GamebaseListener listener) {
        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("isShowingTermsView", Gamebase.Terms.isShowingTermsView());
            return jsonResult.toString();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }
    }

    /*
        Return Value : com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult
    */
    void queryTerms(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        // The callback captures nativeMessage and gson from this method. Every completion sends
        // exactly one reply through the listener.
        GamebaseDataCallback callback = new GamebaseDataCallback<GamebaseQueryTermsResult>() {
            @Override
            public void onCallback(GamebaseQueryTermsResult callbackData, GamebaseException error) {
                String jsonResult = "";

                if (callbackData != null) {
                    GamebaseQueryTermsResult termsResult = callbackData;
                    // This is the only handler here that serializes its result with gson.u instead
                    // of toJsonString, reusing the Gson instance created above.
                    jsonResult = gson.toJson(termsResult);
                }

                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, jsonResult, null));
            }
        };

        try {
            Gamebase.Terms.queryTerms(GamebaseEngine.getCurrentActivity(), callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    /**
     * Uses the two-argument showTermsView with no configuration, so whatever defaults
     * Gamebase.Terms applies are used.
     */
    void showTermsView(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        GamebaseDataCallback callback = new GamebaseDataCallback<GamebaseDataContainer>() {
            @Override
            public void onCallback(GamebaseDataContainer callbackData, GamebaseException error) {
                String jsonResult = "";

                // A null container leaves jsonResult as "", the same convention the other handlers
                // use.
                if (callbackData != null) {
                    jsonResult = callbackData.toJsonString();
                }

                listener.onSendMessage(
                        reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, jsonResult, null)
                );
            }
        };

        try {
            Gamebase.Terms.showTermsView(GamebaseEngine.getCurrentActivity(), callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    void showTermsViewWithConfiguration(final String reqMessage, final GamebaseListener listener) {
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        GamebaseTermsConfiguration configuration = null;
        try {
            // Missing or empty jsonData is not an error. configuration stays null, and the
            // three-argument showTermsView below is called with null. For example, jsonData ""
            // skips conversion entirely.
            if (nativeMessage.jsonData != null && !nativeMessage.jsonData.equals("")) {
                ShowTermsData termsData = gson.fromJson(nativeMessage.jsonData, ShowTermsData.class);
                // If termsData comes back null, configuration also stays null, which takes the
                // same path as empty jsonData.
                if (termsData != null) {
                    // Only forceShow and enableFixedFontSize are copied into the builder; every
                    // other builder setting keeps its default.
                    configuration = GamebaseTermsConfiguration.newBuilder()
                            .setForceShow(termsData.forceShow)
                            .enableFixedFontSize(termsData.enableFixedFontSize)
                            .build();
                }
            }
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle,
                            4, domain, e));
            return;
        }

        GamebaseDataCallback callback = new GamebaseDataCallback<GamebaseDataContainer>() {
            @Override
            public void onCallback(GamebaseDataContainer callbackData, GamebaseException error) {
                String jsonResult = "";

                if (callbackData != null) {
                    jsonResult = callbackData.toJsonString();
                }

                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, jsonResult, null));
            }
        };

        try {
            // configuration may be null here, coming from either of the two null paths above.
            Gamebase.Terms.showTermsView(
                    GamebaseEngine.getCurrentActivity(), configuration, callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    /*
        Return Value : void
    */
    void updateTerms(final String reqMessage, final GamebaseListener listener) {
        // Unlike showTermsViewWithConfiguration, there is no empty-string check. Whatever gson.l
        // does with empty or missing jsonData decides whether code 4 is sent or a null
        // configuration reaches updateTerms.
        Gson gson = new Gson();
        final EngineMessage nativeMessage = gson.fromJson(reqMessage, EngineMessage.class);

        GamebaseUpdateTermsConfiguration configuration = null;
        try {
            configuration = gson.fromJson(nativeMessage.jsonData, GamebaseUpdateTermsConfiguration.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle,
                            4, domain, e));
            return;
        }

        // updateTerms returns no data, so the reply carries only the error.
        GamebaseCallback callback = new GamebaseCallback() {
            @Override
            public void onCallback(GamebaseException error) {
                listener.onSendMessage(reqMessage,
                        new NativeMessage(nativeMessage.scheme, nativeMessage.handle, error, null, null));
            }
        };

        try {
            Gamebase.Terms.updateTerms(
                    GamebaseEngine.getCurrentActivity(), configuration, callback);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(reqMessage,
                    GamebasePluginUtil.makeErrorMessage(nativeMessage.scheme, nativeMessage.handle, 12001, domain, e));
        }
    }

    /**
     * Holds just the two flags that showTermsViewWithConfiguration copies into the builder. A
     * field added here has no effect until it is also passed to the builder there.
     */
    private class ShowTermsData {
        public boolean forceShow;
        public boolean enableFixedFontSize;
    }
}
