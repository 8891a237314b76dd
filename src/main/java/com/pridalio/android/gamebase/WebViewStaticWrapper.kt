/*
 * Exposes web browser and WebView operations as static JVM methods that delegate to the
 * resultHandler of the GamebaseCore singleton. The three showWebView entry points form a chain:
 * showWebViewWithSchemes adds a default back-press action, showWebViewWithBackPress adds a null
 * popup configuration, and only showWebViewWithPopup validates input and stores the activity.
 * Every Activity-taking method rejects a null activity before calling setActivity, so the stored
 * activity is never set to null from here.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.webkit.WebView
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.webview.BackPressAction
import com.pridalio.android.gamebase.webview.WebViewPopupConfiguration

class WebViewStaticWrapper {
    companion object {
        @GamebaseCore.RequiresActivityCache
        @JvmStatic
        fun openWebBrowser3(activity: Activity?, url: String?) {
            if (url == null) {
                Logger.w("GamebaseCoreWebViewStaticWrapper", "openWebBrowser() : url should not be null!")
                return
            } else if (activity == null) {
                Logger.w("GamebaseCoreWebViewStaticWrapper", "openWebBrowser() : activity should not be null!")
                return
            }

            GamebaseCore.getInstance().setActivity(activity)
            GamebaseCore.getInstance().resultHandler.openWebBrowser(activity, url)
        }

        @GamebaseCore.RequiresActivityCache
        @JvmStatic
        fun showWebViewWithSchemes(activity: Activity?, url: String?, configuration: GamebaseWebViewConfiguration? = null, onCloseCallback: GamebaseCallback? = null, schemeList: List<String>? = null, onEvent: GamebaseDataCallback<String>? = null) {
            // The back-press action is fixed to GO_BACK_OR_CLOSE. Everything else passes through
            // unchanged.
            showWebViewWithBackPress(activity, url, configuration, BackPressAction.GO_BACK_OR_CLOSE, onCloseCallback, schemeList, onEvent)
        }

        @GamebaseCore.RequiresActivityCache
        @JvmStatic
        fun showWebViewWithBackPress(
            activity: Activity?,
            url: String?,
            configuration: GamebaseWebViewConfiguration? = null,
            backPressAction: BackPressAction = BackPressAction.GO_BACK_OR_CLOSE,
            onCloseCallback: GamebaseCallback? = null,
            schemeList: List<String>? = null,
            onEvent: GamebaseDataCallback<String>? = null
        ) {
            // The popup configuration is always null on this path, so a popup configuration can
            // only come from showWebViewWithPopup.
            showWebViewWithPopup(activity, url, configuration, null, backPressAction, onCloseCallback, schemeList, onEvent)
        }

        @GamebaseCore.RequiresActivityCache
        @JvmStatic
        fun showWebViewWithPopup(
            activity: Activity?,
            url: String?,
            configuration: GamebaseWebViewConfiguration? = null,
            popupConfig: WebViewPopupConfiguration? = null,
            backPressAction: BackPressAction = BackPressAction.GO_BACK_OR_CLOSE,
            onCloseCallback: GamebaseCallback? = null,
            schemeList: List<String>? = null,
            onEvent: GamebaseDataCallback<String>? = null
        ) {
            // The url is validated first, and a null url is reported with error code 7001. If both
            // url and activity are null, only that error is delivered. A null onCloseCallback
            // means the failure is only logged.
            if (url == null) {
                Logger.w("GamebaseCoreWebViewStaticWrapper", "showWebView() : url should not be null!")
                if (onCloseCallback != null) {
                    onCloseCallback.onCallback(GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreWebViewStaticWrapper", 7001, "showWebView() : url should not be null!", IllegalArgumentException("url is null")))
                }
            } else if (activity != null) {
                GamebaseCore.getInstance().setActivity(activity)
                // All eight parameters reach showWebView unchanged, including nullable
                // configuration, popupConfig, schemeList and onEvent.
                GamebaseCore.getInstance().resultHandler.showWebView(activity, url, configuration, popupConfig, backPressAction, onCloseCallback, schemeList, onEvent)
            } else {
                // A null activity with a valid url is reported with error code 3 and an
                // IllegalArgumentException as the cause.
                Logger.w("GamebaseCoreWebViewStaticWrapper", "showWebView() : activity should not be null!")
                if (onCloseCallback != null) {
                    onCloseCallback.onCallback(GamebaseError.newErrorWithAppendMessage("com.pridalio.android.gamebase.GamebaseCoreWebViewStaticWrapper", 3, "showWebView() : activity should not be null!", IllegalArgumentException("activity is null")))
                }
            }
        }

        @GamebaseCore.RequiresActivityCache
        @JvmStatic
        fun closeWebView3(activity: Activity?) {
            // A null activity only logs a warning, leaving any WebView open and the stored
            // activity untouched.
            if (activity == null) {
                Logger.w("GamebaseCoreWebViewStaticWrapper", "closeWebView() : activity should not be null!")
                return
            }

            GamebaseCore.getInstance().setActivity(activity)
            GamebaseCore.getInstance().resultHandler.closeWebView(activity)
        }

        @JvmStatic
        fun isSupportedUrl(url: String?): Boolean {
            // The url goes to the handler without a null check, so the handler decides the result
            // for null.
            return GamebaseCore.getInstance().resultHandler.isSupportedUrl(url)
        }

        @JvmStatic
        fun attachWebView(view: WebView?, url: String?) {
            // Neither argument is checked or passed to setActivity here; both go straight to the
            // handler.
            GamebaseCore.getInstance().resultHandler.attachWebView(view, url)
        }
    }
}
