/*
 * Exposes the SDK's public surface as static methods that only forward their arguments to backing
 * components. These are the GamebaseCore singleton for initialization and activity results,
 * per-feature static wrappers for auth, web view, notices, terms, contact, push and purchase, and
 * the GamebaseSystemInfo, LaunchingManager and GamebaseNetworkManager singletons for status reads.
 * Nested static classes group the features by name. Shorter overloads fill absent options with
 * null or a default-built configuration before delegating. No state is kept here, so methods in
 * different groups can read the same data, as isSandbox and Launching both query LaunchingManager.
 */
package com.pridalio.android.gamebase;

import debug.DebugLogger;

import gamebase.sdk.LanguageWrapper;
import gamebase.sdk.LoggerFacade;
import gamebase.sdk.ObserverRegistry;

import logging.LogLevel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.gamebase.analytics.data.GameUserData;
import com.pridalio.android.gamebase.analytics.data.LevelUpData;
import com.pridalio.android.gamebase.auth.data.AuthToken;
import com.pridalio.android.gamebase.auth.data.BanInfo;
import com.pridalio.android.gamebase.auth.data.TemporaryWithdrawalInfo;
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket;
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountInfo;
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration;
import com.pridalio.android.gamebase.base.GamebaseError;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;
import com.pridalio.android.gamebase.base.data.GamebaseDataContainer;
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration;
import com.pridalio.android.gamebase.base.purchase.PurchasableItem;
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt;
import com.pridalio.android.gamebase.base.purchase.PurchasableRetryTransactionResult;
import com.pridalio.android.gamebase.base.purchase.PurchasableSubscriptionStatus;
import com.pridalio.android.gamebase.base.push.PushConfiguration;
import com.pridalio.android.gamebase.base.push.data.GamebaseNotificationOptions;
import com.pridalio.android.gamebase.base.push.data.GamebasePushTokenInfo;
import com.pridalio.android.gamebase.base.ui.SimpleAlertDialog;
import com.pridalio.android.gamebase.base.ui.SimpleToast;
import com.pridalio.android.gamebase.base.util.PermissionsUtil;
import com.pridalio.android.gamebase.community.CommunityConfiguration;
import com.pridalio.android.gamebase.contact.ContactConfiguration;
import com.pridalio.android.gamebase.event.GamebaseEventHandler;
import com.pridalio.android.gamebase.event.GamebaseEventHandlerManager;
import com.pridalio.android.gamebase.gamenotice.GameNoticeConfiguration;
import com.pridalio.android.gamebase.imagenotice.ImageNoticeConfiguration;
import com.pridalio.android.gamebase.launching.data.LaunchingInfo;
import com.pridalio.android.gamebase.observer.Observer;
import com.pridalio.android.gamebase.serverpush.ServerPushEvent;
import com.pridalio.android.gamebase.terms.GamebaseTermsConfiguration;
import com.pridalio.android.gamebase.terms.data.GamebaseQueryTermsResult;
import com.pridalio.android.gamebase.terms.data.GamebaseUpdateTermsConfiguration;
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration;
import com.pridalio.android.gamebase.toastlogger.data.LoggerListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Declares no fields and only static members, so every call reaches state held by the singletons
 * and wrappers it delegates to; two calls made through this class see whatever those components
 * hold at that moment.
 */
public final class Gamebase {

    /**
     * Refers to {{className}}.{{initialize}}(). Initializes Gamebase.
     * @param activity Current activity
     * @param configuration Gamebase configuration
     * @param gamebaseDataCallback Callback for the result
     */
    public static void initialize(@NonNull final Activity activity, @NonNull final GamebaseConfiguration configuration, @Nullable GamebaseDataCallback<LaunchingInfo> gamebaseDataCallback) {
        // Hands all three arguments to the GamebaseCore singleton, the same instance that
        // isInitialized and onActivityResult consult, so initialization state set here is what
        // those two methods later observe.
        GamebaseCore.getInstance().initialize(activity, configuration, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{isInitialized}}(). Checks whether Gamebase has been initialized.
     * @return Whether Gamebase is initialized or not
     */
    public static boolean isInitialized() {
        // Reads the flag from the same GamebaseCore instance that initialize used, so it reflects
        // whatever that singleton has recorded rather than anything tracked in this class.
        return GamebaseCore.getInstance().isInitialized();
    }

    /**
     * Refers to {{className}}.{{getLastLoggedInProvider}}(). Gets the name of the recently logged-in Authentication provider.
     * @return Name of the Authentication provider
     */
    @Nullable
    public static String getLastLoggedInProvider() {
        // Synchronous local read through the auth wrapper, unlike requestLastLoggedInProvider
        // below which asks the server and answers later through a callback; the annotation allows
        // null, for example before any login has happened.
        return GamebaseCoreAuthStaticWrapper.getLastLoggedInProvider();
    }

    /**
     * Refers to {{className}}.{{requestLastLoggedInProvider}}(). Asynchronously requests the name of the recently logged-in Authentication provider to the server.
     * @param gamebaseDataCallback Callback for the result
     */
    public static void requestLastLoggedInProvider(@Nullable GamebaseDataCallback<String> gamebaseDataCallback) {
        // The answer arrives only through the callback, so a caller that passes null starts the
        // request but has no way to receive the provider name.
        GamebaseCoreAuthStaticWrapper.requestLastLoggedInProvider(gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{login}}(). Tries to log-in with specified authentication provider.
     * @param activity Activity that is trying to log-in
     * @param providerName Name of the provider
     * @param gamebaseDataCallback Callback for the result
     */
    public static void login(@NonNull final Activity activity, @NonNull final String providerName, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Chains to the four-argument overload with null extras, so both forms end in the same
        // wrapper call. Because the three-argument Map overload also exists, login(activity, null,
        // callback) with a bare null matches both String and Map and fails to compile without a
        // cast.
        login(activity, providerName, null, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{login}}(). Tries to log-in with specified authentication provider.
     * @param activity Activity that is trying to log-in
     * @param providerName Name of the provider
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void login(@NonNull final Activity activity, @NonNull final String providerName, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Passes the provider name and extras unchanged to GamebaseCoreAuthStaticWrapper; any
        // checking of an empty name or of unknown extras keys happens there, not here.
        GamebaseCoreAuthStaticWrapper.login(activity, providerName, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{login}}(). Tries to log-in with the given extras.
     * @param activity Activity that is trying to log-in
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void login(@NonNull final Activity activity, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Goes to the wrapper's credential login, which receives no provider name: the provider
        // comes from the extras map ("provider_name").
        GamebaseCoreAuthStaticWrapper.loginWithCredential(activity, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{loginForLastLoggedInProvider}}(). Logs-in using the most recently used authentication provider.
     * @param activity Activity that is trying to log-in
     * @param gamebaseDataCallback Callback for the result
     */
    public static void loginForLastLoggedInProvider(@NonNull final Activity activity, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Delegates to the extras overload with null, keeping a single path to the wrapper for
        // both forms of this call.
        loginForLastLoggedInProvider(activity, null, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{loginForLastLoggedInProvider}}(). Logs-in using the most recently used authentication provider.
     * @param activity Activity that is trying to log-in
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void loginForLastLoggedInProvider(@NonNull final Activity activity, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // The provider used is chosen inside the wrapper, so this works with the same stored value
        // that getLastLoggedInProvider reads rather than a name supplied here.
        GamebaseCoreAuthStaticWrapper.loginForLastLoggedInProvider(activity, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMapping}}(). Adds the mapping to the current logged in account with specified authentication provider.
     * @param activity Activity of mapping
     * @param providerName Name of the provider
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMapping(@NonNull final Activity activity, @NonNull final String providerName, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Chains with null extras to the four-argument form. As with login, addMapping(activity,
        // null, callback) with an uncast null is ambiguous between this String overload and the
        // Map overload and does not compile.
        addMapping(activity, providerName, null, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMapping}}(). Adds the mapping to the current logged in account with specified authentication provider.
     * @param activity Activity of mapping
     * @param providerName Name of the provider
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMapping(@NonNull final Activity activity, @NonNull final String providerName, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Forwards provider, extras and callback unchanged; the mapped-account result or error
        // reaches the caller only through the AuthToken callback.
        GamebaseCoreAuthStaticWrapper.addMapping(activity, providerName, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMapping}}(). Adds the mapping to the current logged in account with specified authentication provider.
     * @param activity Activity of mapping
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMapping(@NonNull final Activity activity, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Uses a distinct wrapper entry without a provider name, mirroring the extras-only login
        // overload; which provider is mapped is decided by the wrapper from the extras.
        GamebaseCoreAuthStaticWrapper.addMapping(activity, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMappingForcibly}}(). Adds a mapping to the current logged in account with specified authentication provider, using an access token of the third-party account.
     * @param activity Activity of mapping
     * @param providerName Name of the provider
     * @param accessToken Access token of the third-party account
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMappingForcibly(@NonNull final Activity activity, @NonNull final String providerName, @NonNull final String accessToken, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Supplies null extras to the five-argument overload. Note that a call such as
        // addMappingForcibly(activity, null, "google", callback) is ambiguous between this
        // String-typed overload and the Map-first one and needs a cast to compile.
        addMappingForcibly(activity, providerName, accessToken, null, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMappingForcibly}}(). Adds a mapping to the current logged in account with specified authentication provider, using an access token of the third-party account.
     * @param activity Activity of mapping
     * @param providerName Name of the provider
     * @param accessToken Access token of the third-party account
     * @param extras Map
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMappingForcibly(@NonNull final Activity activity, @NonNull final String providerName, @NonNull final String accessToken, @Nullable final Map<String, Object> extras, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // The access token is passed straight through without inspection here; an empty or stale
        // token is left for the wrapper and server to reject through the callback.
        GamebaseCoreAuthStaticWrapper.addMappingForcibly(activity, providerName, accessToken, extras, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMappingForcibly}}(). Adds the mapping to the current logged in account with specified ForcingMappingTicket.
     * @param activity Activity of mapping
     * @param ticket ForcingMappingTicket instance
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMappingForcibly(@NonNull final Activity activity, @NonNull final ForcingMappingTicket ticket, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Takes a ForcingMappingTicket in place of provider name and token; the ticket object is
        // forwarded as-is, so whatever data it carries is what the wrapper sees.
        GamebaseCoreAuthStaticWrapper.addMappingForcibly(activity, ticket, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{addMappingForcibly}}(). Adds a mapping to the current logged in account with specified authentication provider.
     * @param activity Activity of mapping
     * @param extras Map
     * @param providerName Name of the provider
     * @param gamebaseDataCallback Callback for the result
     */
    public static void addMappingForcibly(@NonNull final Activity activity, @Nullable final Map<String, Object> extras, @NonNull final String providerName, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Parameter order is Map then String, the reverse of the five-argument form; Java tells
        // the overloads apart only by these types, so the extras argument must be typed as a Map
        // to reach this one.
        GamebaseCoreAuthStaticWrapper.addMappingForcibly(activity, extras, providerName, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{changeLogin}}(). Tries to log-in with specified ForcingMappingTicket in place of the current logged in account.
     * @param activity Activity of mapping
     * @param ticket ForcingMappingTicket instance
     * @param gamebaseDataCallback Callback for the result
     */
    public static void changeLogin(@NonNull final Activity activity, @NonNull final ForcingMappingTicket ticket, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // Shares the ticket type with the ticket form of addMappingForcibly but goes to a
        // different wrapper method, so the same ticket can drive either a forced mapping or a
        // switch of the logged-in account.
        GamebaseCoreAuthStaticWrapper.changeLogin(activity, ticket, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{getAuthMappingList}}(). Gets the list of authentication providers mapped to the currently logged-in account.
     * @return List of Authentication providers
     */
    public static List<String> getAuthMappingList() {
        // Returned synchronously from the wrapper with no null-annotation, so callers should not
        // assume a non-null or non-empty list when no user is logged in.
        return GamebaseCoreAuthStaticWrapper.getAuthMappingList();
    }

    /**
     * Refers to {{className}}.{{logout}}(). Logs-out from the Authentication provider.
     * @param activity Activity that is trying to log-out
     * @param gamebaseCallback Callback for the result
     */
    public static void logout(@NonNull final Activity activity, @Nullable GamebaseCallback gamebaseCallback) {
        // Completion and failure both arrive through the plain GamebaseCallback, which carries
        // only an error value and no data.
        GamebaseCoreAuthStaticWrapper.logout(activity, gamebaseCallback);
    }

    /**
     * Refers to {{className}}.{{withdraw}}(). Withdraws the current logged-in account.
     * @param activity Activity that is trying to withdraw
     * @param gamebaseCallback Callback for the result
     */
    public static void withdraw(@NonNull final Activity activity, @Nullable GamebaseCallback gamebaseCallback) {
        // This is also the target of TemporaryWithdrawal.withdrawImmediately, so both entry points
        // run exactly the same wrapper call.
        GamebaseCoreAuthStaticWrapper.withdraw(activity, gamebaseCallback);
    }

    /**
     * Refers to {{className}}.{{getUserID}}(). Gets User ID used in Gamebase.
     * @return User ID used in Gamebase
     */
    @Nullable
    public static String getUserID() {
        // Local read from the auth wrapper; the annotation permits null, so callers must handle
        // the case where no user ID is available.
        return GamebaseCoreAuthStaticWrapper.getUserID();
    }

    /**
     * Refers to {{className}}.{{getAccessToken}}(). Gets Access Token used in Gamebase.
     * @return Access token used in Gamebase
     */
    @Nullable
    public static String getAccessToken() {
        // Same wrapper as getUserID; both values come from whatever login state the wrapper
        // currently holds, so they change together after login or logout.
        return GamebaseCoreAuthStaticWrapper.getAccessToken();
    }

    /**
     * Refers to {{className}}.{{getAuthProviderUserID}}(). Gets User ID of the specified authentication provider.
     * @param providerName Name of the provider
     * @return User ID of the specified authentication provider
     */
    @Nullable
    public static String getAuthProviderUserID(final String providerName) {
        // The provider name is passed through unannotated; a null or unknown name is handled by
        // the wrapper, and the result itself is marked nullable.
        return GamebaseCoreAuthStaticWrapper.getAuthProviderUserID(providerName);
    }

    /**
     * Refers to {{className}}.{{getAuthProviderAccessToken}}(). Gets Access Token of the specified authentication provider.
     * @param providerName Name of the provider
     * @return Access Token of the specified authentication provider
     */
    @Nullable
    public static String getAuthProviderAccessToken(final String providerName) {
        // Mirrors getAuthProviderUserID for the token; both consult the same wrapper with the same
        // provider name key.
        return GamebaseCoreAuthStaticWrapper.getAuthProviderAccessToken(providerName);
    }

    /**
     * Carries no Javadoc or null annotations, so nothing here tells callers whether the returned
     * profile can be null.
     */
    public static AuthProviderProfile getAuthProviderProfile(final String providerName) {
        // Returns the wrapper's AuthProviderProfile object directly, without copying or
        // transforming it.
        return GamebaseCoreAuthStaticWrapper.getAuthProviderProfile(providerName);
    }

    /**
     * Refers to {{className}}.{{addObserver}}(). Sets the "Observer" for the Gamebase Core to notify.
     * @param observer Gamebase client observer object
     */
    public static void addObserver(@NonNull final Observer observer) {
        // Observers are kept in ObserverRegistry.INSTANCE, a registry separate from the
        // event-handler and server-push registries used by the methods below.
        ObserverRegistry.INSTANCE.addObserver(observer);
    }

    /**
     * Refers to {{className}}.{{removeObserver}}(). Removes the assigned Observer object for client.
     * @param observer Gamebase client observer object
     */
    public static void removeObserver(@NonNull final Observer observer) {
        // Affects only ObserverRegistry; handlers added through addEventHandler or
        // addServerPushEvent stay registered.
        ObserverRegistry.INSTANCE.removeObserver(observer);
    }

    /**
     * Refers to {{className}}.{{removeAllObserver}}(). Removes all the assigned Observer object for client.
     */
    public static void removeAllObserver() {
        // Clears only the observer registry; the similarly named removeAllEventHandler and
        // removeAllServerPushEvent must each be called separately to clear theirs.
        ObserverRegistry.INSTANCE.removeAllObservers();
    }

    /**
     * Refers to {{className}}.{{addEventHandler}}(). Adds the event handler.
     * @param eventHandler Gamebase event handler
     */
    public static void addEventHandler(@NonNull final GamebaseEventHandler eventHandler) {
        // Handlers go through static methods of GamebaseEventHandlerManager, unlike server push
        // events, which use a ServerPushEventManager instance.
        GamebaseEventHandlerManager.addHandler(eventHandler);
    }

    /**
     * Refers to {{className}}.{{removeEventHandler}}(). Removes the event handler.
     * @param eventHandler Gamebase event handler
     */
    public static void removeEventHandler(@NonNull final GamebaseEventHandler eventHandler) {
        // Removal is done by the manager with the same handler reference the caller passed in, so
        // the caller should keep the object it registered.
        GamebaseEventHandlerManager.removeHandler(eventHandler);
    }

    /**
     * Refers to {{className}}.{{removeAllEventHandler}}(). Removes all the event handlers.
     */
    public static void removeAllEventHandler() {
        // Touches only GamebaseEventHandlerManager; observers and server push events are left
        // intact.
        GamebaseEventHandlerManager.removeAllHandlers();
    }

    /**
     * Refers to {{className}}.{{addServerPushEvent}}(). Adds the server push event.
     * @param serverPushEvent Server push event
     */
    public static void addServerPushEvent(@NonNull final ServerPushEvent serverPushEvent) {
        // Every server push call reaches the one object returned by
        // ServerPushEventManager.getInstance(), so additions and removals from anywhere in the app
        // share that registry.
        ServerPushEventManager.getInstance().addEvent(serverPushEvent);
    }

    /**
     * Refers to {{className}}.{{removeServerPushEvent}}(). Removes the server push event.
     * @param serverPushEvent Server push event
     */
    public static void removeServerPushEvent(@NonNull final ServerPushEvent serverPushEvent) {
        // Works against the same ServerPushEventManager instance that addServerPushEvent used.
        ServerPushEventManager.getInstance().removeEvent(serverPushEvent);
    }

    /**
     * Refers to {{className}}.{{removeAllServerPushEvent}}(). Removes all the server push events.
     */
    public static void removeAllServerPushEvent() {
        // Clears only the server push registry kept by ServerPushEventManager.
        ServerPushEventManager.getInstance().clearEvents();
    }

    /**
     * Refers to {{className}}.{{issueTransferAccount}}(). Tries to issue the transfer account data.
     * @param gamebaseDataCallback Callback for the result
     */
    public static void issueTransferAccount(@Nullable GamebaseDataCallback<TransferAccountInfo> gamebaseDataCallback) {
        // The issued account data is delivered only through the TransferAccountInfo callback;
        // nothing is returned synchronously.
        GamebaseCoreAuthStaticWrapper.issueTransferAccount(gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{queryTransferAccount}}(). Tries to query the transfer account.
     * @param gamebaseDataCallback Callback for the result
     */
    public static void queryTransferAccount(@Nullable GamebaseDataCallback<TransferAccountInfo> gamebaseDataCallback) {
        // Shares the TransferAccountInfo callback type with issue and renew, so one handler can
        // process all three results.
        GamebaseCoreAuthStaticWrapper.queryTransferAccount(gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{renewTransferAccount}}(). Tries to renew transfer account data.
     * @param configuration Renew configuration
     * @param gamebaseDataCallback Callback for the result
     */
    public static void renewTransferAccount(final TransferAccountRenewConfiguration configuration, @Nullable GamebaseDataCallback<TransferAccountInfo> gamebaseDataCallback) {
        // The configuration is unannotated and forwarded unchanged; validation of a null
        // configuration, if any, is left to the wrapper.
        GamebaseCoreAuthStaticWrapper.renewTransferAccount(configuration, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{transferAccountWithIdPLogin}}(). Uses the issued transfer account data to log-in.
     * @param accountId Transfer account ID
     * @param accountPassword Transfer account password
     * @param gamebaseDataCallback Callback for the result
     */
    public static void transferAccountWithIdPLogin(String accountId, String accountPassword, @Nullable GamebaseDataCallback<AuthToken> gamebaseDataCallback) {
        // The ID and password are passed through as plain strings with no local checks, and a
        // successful login comes back as an AuthToken exactly as from login.
        GamebaseCoreAuthStaticWrapper.transferAccountWithIdPLogin(accountId, accountPassword, gamebaseDataCallback);
    }

    /**
     * Refers to {{className}}.{{removeMapping}}(). Unlinks the mapped account with specified authentication provider.
     * @param activity Activity that is trying to unlink
     * @param providerName Name of the provider
     * @param gamebaseCallback Callback for the result
     */
    public static void removeMapping(@NonNull final Activity activity, @NonNull final String providerName, @Nullable GamebaseCallback gamebaseCallback) {
        // Takes a provider name like addMapping but reports through GamebaseCallback, so no
        // updated token is handed back after unlinking.
        GamebaseCoreAuthStaticWrapper.removeMapping(activity, providerName, gamebaseCallback);
    }

    /**
     * Refers to {{className}}.{{getBanInfo}}(). Gets the ban information.
     * @return BanInfo instance
     */
    public static BanInfo getBanInfo() {
        // Synchronous read from the auth wrapper; no null annotation is present, so callers cannot
        // rely on a non-null BanInfo.
        return GamebaseCoreAuthStaticWrapper.getBanInfo();
    }

    /**
     * Groups web page features that all delegate to WebViewStaticWrapper; the two
     * short showWebView overloads chain into the six-argument one.
     */
    public static final class WebView {

        /**
         * Refers to {{className}}.{{showWebView}}(). Opens the web view with default options.
         * @param activity Current activity
         * @param url URL for the web page to open
         */
        public static void showWebView(@NonNull final Activity activity, @NonNull final String url) {
            // Chains with null configuration, callbacks and scheme list, so a caller using this
            // form receives no close, error or scheme result through callbacks.
            showWebView(activity, url, null, null, null, null);
        }

        /**
         * Refers to {{className}}.{{showWebView}}(). Opens the web view.
         * @param activity Current activity
         * @param url URL for the web page to open
         * @param configuration Clients can bundle options for the web view using this configuration
         */
        public static void showWebView(@NonNull final Activity activity, @NonNull final String url, @Nullable final GamebaseWebViewConfiguration configuration) {
            // Adds only the configuration; the two callbacks and the scheme list are still passed
            // as null.
            showWebView(activity, url, configuration, null, null, null);
        }

        /**
         * Refers to {{className}}.{{showWebView}}().
         *
         * Opens the web view.
         * @param activity Current activity
         * @param url URL for the web page to open
         * @param configuration Clients can bundle options for the web view using this configuration
         * @param gamebaseCallback Callback for errors occurred or when the web view is closed
         * @param interestedSchemes List of scheme value to monitor based on URL scheme
         * @param gamebaseDataCallback Callback for the result
         */
        public static void showWebView(@NonNull final Activity activity, @NonNull final String url, @Nullable final GamebaseWebViewConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback, @Nullable final List<String> interestedSchemes, @Nullable final GamebaseDataCallback<String> gamebaseDataCallback) {
            // The single path to the wrapper for all three overloads. interestedSchemes and
            // gamebaseDataCallback are taken together: the data callback is typed String, which
            // matches reporting a URL whose scheme is in the list.
            WebViewStaticWrapper.showWebViewWithSchemes(activity, url, configuration, gamebaseCallback, interestedSchemes, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{closeWebView}}(). Closes the web view.
         * @param activity Current activity
         */
        public static void closeWebView(@NonNull final Activity activity) {
            // Needs an activity, but not the URL or callbacks given to showWebView; which view is
            // closed is decided by the wrapper.
            WebViewStaticWrapper.closeWebView3(activity);
        }

        /**
         * Refers to {{className}}.{{openWebBrowser}}(). Opens the web browser.
         * @param activity Current activity
         * @param url URL for the web page to open
         */
        public static void openWebBrowser(@NonNull final Activity activity, @NonNull final String url) {
            // Separate from showWebView: it takes no configuration or callback, so the caller gets
            // no notification about the outcome.
            WebViewStaticWrapper.openWebBrowser3(activity, url);
        }
    }

    /**
     * Groups image notice calls that delegate to GamebaseCoreImageNoticeStaticWrapper, following
     * the same open-and-close shape as WebView.
     */
    public static final class ImageNotice {

        /**
         * Refers to {{className}}.{{showImageNotices}}(). Opens the image notice with default options.
         * @param activity Current activity
         * @param gamebaseCallback Callback for errors occurred or when the image notice is closed
         */
        public static void showImageNotices(@NonNull final Activity activity, @Nullable final GamebaseCallback gamebaseCallback) {
            // Passes null configuration and a null data callback, so only the close or error
            // notification through gamebaseCallback reaches the caller.
            showImageNotices(activity, null, gamebaseCallback, null);
        }

        /**
         * Refers to {{className}}.{{showImageNotices}}(). Opens the image notice with options.
         * @param activity Current activity
         * @param configuration Image Notice configuration
         * @param gamebaseCallback Callback for errors occurred or when the image notice is closed
         * @param gamebaseDataCallback Callback for the result
         */
        public static void showImageNotices(@NonNull final Activity activity, @Nullable final ImageNoticeConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback, @Nullable final GamebaseDataCallback<String> gamebaseDataCallback) {
            // Both callbacks are independent and optional; the data callback carries a String
            // result while gamebaseCallback reports closing or errors.
            GamebaseCoreImageNoticeStaticWrapper.openImageNotices(activity, configuration, gamebaseCallback, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{closeImageNotices}}(). Closes the image notice.
         * @param activity Current activity
         */
        public static void closeImageNotices(@NonNull final Activity activity) {
            // Takes only the activity; any image notice currently open is found by the wrapper,
            // not tracked here.
            GamebaseCoreImageNoticeStaticWrapper.closeImageNotices(activity);
        }
    }

    /**
     * Groups up methods related to terms feature.
     */
    public static final class Terms {

        /**
         * Refers to {{className}}.{{showTermsView}}(). Shows the terms view.
         * @param activity Current activity
         * @param gamebaseDataCallback Callback for the result
         */
        public static void showTermsView(@NonNull final Activity activity, @Nullable final GamebaseDataCallback<GamebaseDataContainer> gamebaseDataCallback) {
            // Supplies a null GamebaseTermsConfiguration, so the wrapper's own defaults apply to
            // the shown view.
            TermsStaticWrapper.showTerms(activity, null, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{showTermsView}}(). Shows the terms view.
         * @param activity Current activity
         * @param configuration Terms configuration
         * @param gamebaseDataCallback Callback for the result
         */
        public static void showTermsView(@NonNull final Activity activity, @Nullable final GamebaseTermsConfiguration configuration, @Nullable final GamebaseDataCallback<GamebaseDataContainer> gamebaseDataCallback) {
            // Reaches the same wrapper method as the short overload; passing a null configuration
            // here gives the same result as calling that overload.
            TermsStaticWrapper.showTerms(activity, configuration, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{isShowingTermsView}}(). Checks whether the terms view is showing.
         * @return Whether the terms view is showing or not
         */
        public static boolean isShowingTermsView() {
            // Synchronous read of the wrapper's current state, useful for avoiding a second
            // showTermsView while one is on screen.
            return TermsStaticWrapper.isShowingTermsView();
        }

        /**
         * Refers to {{className}}.{{queryTerms}}(). Queries the terms.
         * @param activity Current activity
         * @param gamebaseDataCallback Callback for the result
         */
        public static void queryTerms(@NonNull final Activity activity, @Nullable final GamebaseDataCallback<GamebaseQueryTermsResult> gamebaseDataCallback) {
            // Returns the terms data only through the GamebaseQueryTermsResult callback; the
            // activity is forwarded with it.
            TermsStaticWrapper.queryTerms(activity, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{updateTerms}}(). Updates the terms agreement.
         * @param activity Current activity
         * @param configuration Update configuration
         * @param gamebaseCallback Callback for the result
         */
        public static void updateTerms(@NonNull final Activity activity, @NonNull final GamebaseUpdateTermsConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback) throws JSONException {
            // JSONException is a checked exception, so every caller must catch or declare it even
            // though this method adds no JSON handling of its own.
            TermsStaticWrapper.updateTerms(activity, configuration, gamebaseCallback);
        }
    }

    /**
     * Refers to {{className}}.{{getDeviceLanguageCode}}().
     *
     * Gets the device language code.
     * @return Language code for the current device
     */
    @NonNull
    public static String getDeviceLanguageCode() {
        // Read from the GamebaseSystemInfo singleton, a different source from the display
        // language, which uses LanguageWrapper.
        return GamebaseSystemInfo.getInstance().getDeviceLanguageCode();
    }

    /**
     * Refers to {{className}}.{{getDisplayLanguageCode}}().
     *
     * Gets the language code used to show UI dialog.
     * @return Language code value for the display
     */
    @NonNull
    public static String getDisplayLanguageCode() {
        // Reads through the same LanguageWrapper method pair that setDisplayLanguageCode writes
        // through, so a value set there is what this returns.
        return LanguageWrapper.getDisplayLanguageCode();
    }

    /**
     * Refers to {{className}}.{{setDisplayLanguageCode}}().
     *
     * Sets the language code used to show UI dialog.
     * @param languageCode Language code value to set the display
     */
    public static void setDisplayLanguageCode(@NonNull final String languageCode) {
        // The code is passed through unchanged; whether an unsupported code is accepted or
        // replaced is decided inside LanguageWrapper.
        LanguageWrapper.setDisplayLanguageCode(languageCode);
    }

    /**
     * Refers to {{className}}.{{getSdkVersion}}().
     * Gets Gamebase SDK version used in the client.
     * @return SDK version
     */
    @NonNull
    public static String getSDKVersion() {
        // Like the other info getters, this reads the one shared GamebaseSystemInfo instance.
        return GamebaseSystemInfo.getInstance().getSDKVersion();
    }

    /**
     * Refers to {{className}}.{{getCountryCodeOfUSIM}}().
     * Gets the country code of USIM.
     * @return Country code of USIM
     */
    @NonNull
    public static String getCountryCodeOfUSIM() {
        // Same singleton as getCountryCodeOfDevice; the two differ in nullability, and only this
        // one is marked non-null.
        return GamebaseSystemInfo.getInstance().getCountryCodeOfUSIM();
    }

    /**
     * Refers to {{className}}.{{getCountryCodeOfDevice}}().
     * Gets the country code of the device.
     * @return Country code of the device
     */
    @Nullable
    public static String getCountryCodeOfDevice() {
        // The only country code getter annotated nullable, so callers must handle a missing device
        // country.
        return GamebaseSystemInfo.getInstance().getCountryCodeOfDevice();
    }

    /**
     * Refers to {{className}}.{{getCarrierName}}().
     * Gets the carrier name of the current SIM card.
     * @return Carrier name of the current SIM card
     */
    @NonNull
    public static String getCarrierName() {
        // Non-null per its annotation, taken from the same GamebaseSystemInfo instance as
        // getCarrierCode.
        return GamebaseSystemInfo.getInstance().getCarrierName();
    }

    /**
     * Refers to {{className}}.{{getCarrierCode}}().
     * Gets the carrier code of the current SIM card.
     * @return Carrier code of the current SIM card
     */
    @NonNull
    public static String getCarrierCode() {
        // Shares its source with getCarrierName.
        return GamebaseSystemInfo.getInstance().getCarrierCode();
    }

    /**
     * Refers to {{className}}.{{getCountryCode}}().
     * Gets the country code.
     * @return Country code
     */
    @NonNull
    public static String getCountryCode() {
        // Another GamebaseSystemInfo read, separate from the USIM and device country getters
        // above; the annotation promises a non-null value.
        return GamebaseSystemInfo.getInstance().getCountryCode();
    }

    /**
     * Refers to {{className}}.{setDebugMode}}(). Sets the debug mode.
     * @param isDebugMode Debug mode value to indicate on/off value
     */
    public static void setDebugMode(final boolean isDebugMode) {
        // Stores the flag in DebugModeStaticWrapper, the place isDebugMode reads it from.
        DebugModeStaticWrapper.setDebugMode(isDebugMode);

        // Also switches DebugLogger so that the two stay in step; isDebugMode consults only
        // DebugModeStaticWrapper and does not reflect DebugLogger.
        DebugLogger.setDebugMode(isDebugMode);
    }

    /**
     * Refers to {{className}}.{isDebugMode}}(). Gets the debug mode's on/off value.
     * @return Debug mode's on/off value
     */
    public static boolean isDebugMode() {
        // Reads only DebugModeStaticWrapper, the value that setDebugMode writes first.
        return DebugModeStaticWrapper.isDebugMode();
    }

    /**
     * Refers to {className}}.{{isSuccess}}(). Checks whether the given error means success.
     * @param error {{error}} object to check
     * @return Whether success or not
     */
    public static boolean isSuccess(@Nullable final GamebaseException error) {
        // Lets callers test a callback's exception argument without importing GamebaseError; the
        // nullable parameter is passed straight through.
        return GamebaseError.isSuccess(error);
    }

    /**
     * Refers to {{className}}.{isSandbox}}(). Gets the sandbox mode's on/off value.
     * @return Sandbox mode's on/off value
     */
    public static boolean isSandbox() {
        // Reads the LaunchingManager singleton, the same one the Launching group queries for
        // status and launching info.
        return LaunchingManager.getInstance().isSandbox();
    }

    /**
     * Refers to {{className}}.{{activeApp}}().
     * Obsolete.
     * @param context Context for activating the application
     * @deprecated Obsolete
     */
    @Deprecated
    public static void activeApp(@NonNull final Context context) {
        // Do nothing
    }

    /**
     * Class for utility.
     */
    public static final class Util {

        /**
         * Refers to {{className}}.{showAlert}(). Creates and shows the common alert panel (AlertDialog) for general use.
         * @param context Context
         * @param title Title
         * @param message Message to use
         */
        public static void showAlert(@NonNull final Context context, @NonNull final String title, @NonNull final String message) {
            // Passes a null listener, so tapping the dialog button runs no caller code; the final
            // false argument is the same in both showAlert overloads.
            SimpleAlertDialog.show(context, title, message, null, false);
        }

        /**
         * Refers to {{className}}.{showAlert}(). Creates and shows the common alert panel (AlertDialog) for general use.
         * @param context Context
         * @param title Title
         * @param message Message to use
         * @param onClickListener DialogInterface.OnClickListener
         */
        public static void showAlert(@NonNull final Context context, @NonNull final String title, @NonNull final String message, @Nullable final DialogInterface.OnClickListener onClickListener) {
            // Identical to the short overload except that the caller's click listener is handed to
            // SimpleAlertDialog.
            SimpleAlertDialog.show(context, title, message, onClickListener, false);
        }

        /**
         * Refers to {{className}}.{checkPermissions}().
         *
         * Verifies given permissions.
         * @param context Context
         * @param permissions Name of the permissions to verify
         * @return Whether all permissions are valid or not
         */
        public static boolean checkPermissions(@NonNull final Context context, @NonNull final List<String> permissions) {
            // Returns PermissionsUtil's answer directly; with a list of two permissions, the
            // result is whatever that utility decides for the pair.
            return PermissionsUtil.checkPermissions(context, permissions);
        }

        /**
         * Refers to {{className}}.{requestPermissions}().
         *
         * Requests permissions and passes the result to "callback".
         * @param context Context for requesting permissions
         * @param permissions Name of the permissions to request
         * @param callback Callback for the result
         */
        public static void requestPermissions(final Context context, @NonNull final List<String> permissions, @NonNull final PermissionsUtil.RequestCallback callback) {
            // Unlike checkPermissions, the context parameter here has no non-null annotation; the
            // result is reported only through the RequestCallback.
            PermissionsUtil.requestPermissions(context, permissions, callback);
        }

        /**
         * Refers to {{className}}.{showToast}().
         *
         * Displays the toast.
         * @param context Context
         * @param message Message to use
         * @param duration Duration
         */
        public static void showToast(@NonNull final Context context, @NonNull final String message, final int duration) {
            // The duration int is forwarded unchanged to SimpleToast, so the allowed values are
            // whatever that class accepts.
            SimpleToast.showToast(context, message, duration);
        }
    }

    /**
     * Refers to {{className}}.{{onActivityResult}}(). Relays the result of the activity to Gamebase. Call this method in {@link Activity}.{@link Activity#onActivityResult} method.
     * @param requestCode Request code value received at Activity.onActivityResult()
     * @param resultCode Result value received at Activity.onActivityResult()
     * @param data Result data received at Activity.onActivityResult()
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Routed to the GamebaseCore singleton that initialize uses, so login or purchase flows
        // running there receive the activity result.
        GamebaseCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Groups up methods related to toast logging feature.
     */
    public static final class Logger {

        /**
         * Refers to {{className}}.{{debug}}(). Writes a log at the debug level.
         * @param log Log to write with a debug level
         */
        public static void debug(String log) {
            // Sends the text as-is at DEBUG. debug("a%s") picks this single-argument overload, so
            // no formatting happens and "%s" stays in the log.
            LoggerFacade.log(LogLevel.DEBUG, log);
        }

        /**
         * Refers to {{className}}.{{debug}}(). Writes a log at the debug level.
         * @param format Format string of log to write with a debug level
         * @param args List of elements needing string format to be applied to "format" to make the final log
         */
        public static void debug(String format, Object... args) {
            // Formatting happens here, before the log is handed on, using String.format with the
            // default locale; a format such as "lvl %d" with a String argument throws
            // IllegalFormatConversionException and nothing is logged.
            LoggerFacade.log(LogLevel.DEBUG, String.format(format, args));
        }

        /**
         * Refers to {{className}}.{{debug}}(). Writes a log at the debug level.
         * @param log Log to write with a debug level
         * @param fields The list of elements to write as a log field
         */
        public static void debug(String log, Map<String, String> fields) {
            // A call like debug("msg", fields) with a Map resolves here, not to the varargs
            // overload, because Java tries fixed-arity overloads first.
            LoggerFacade.logWithFields(LogLevel.DEBUG, log, fields);
        }

        /**
         * Refers to {{className}}.{{error}}(). Writes a log at the error level.
         * @param log Log to write with an error level
         */
        public static void error(String log) {
            // Same path as debug but with LogLevel.ERROR, and no formatting is applied.
            LoggerFacade.log(LogLevel.ERROR, log);
        }

        /**
         * Refers to {{className}}.{{error}}(). Writes a log at the error level.
         * @param format Format string of log to write with a error level
         * @param args List of elements needing string format to be applied to "format" to make the final log
         */
        public static void error(String format, Object... args) {
            // Same formatting rule as the debug varargs form; a null format string makes
            // String.format throw before LoggerFacade is reached.
            LoggerFacade.log(LogLevel.ERROR, String.format(format, args));
        }

        /**
         * Refers to {{className}}.{{error}}(). Writes a log at the error level.
         * @param log Log to write with an error level
         * @param fields The list of elements to write as a log field
         */
        public static void error(String log, Map<String, String> fields) {
            // Uses logWithFields rather than log, so the map reaches LoggerFacade as separate
            // fields instead of being merged into the text.
            LoggerFacade.logWithFields(LogLevel.ERROR, log, fields);
        }

        /**
         * Refers to {className}}.{{report}}(). Reports a log with an exception.
         * @param log Log to write
         * @param t Exception to write
         */
        public static void report(String log, Throwable t) {
            // Goes through LoggerFacade.error rather than log, attaching the Throwable with null
            // fields.
            LoggerFacade.error(log, t, null);
        }

        /**
         * Refers to {className}}.{{report}}(). Reports a log with an exception.
         * @param log Log to write
         * @param t Exception to write
         * @param fields the list of elements to write as a log field
         */
        public static void report(String log, Throwable t, Map<String, String> fields) {
            // The fields-carrying form of report; passing null fields here gives the same call as
            // the two-argument overload.
            LoggerFacade.error(log, t, fields);
        }

        /**
         * Refers to {{className}}.{{warn}}. Writes a log at the warning level.
         * @param log Log to write with a warning level
         */
        public static void warn(String log) {
            // WARN level with no formatting; the fields variant of warn is declared further down,
            // after info.
            LoggerFacade.log(LogLevel.WARN, log);
        }

        /**
         * Refers to {className}}.{{warn}}. Writes a log at the warning level.
         * @param format Format string of log to write with a warning level
         * @param args List of elements needing string format to be applied to "format" to make the final log
         */
        public static void warn(String format, Object... args) {
            // Formats eagerly like the other varargs methods; warn("x=%d", 5) logs "x=5".
            LoggerFacade.log(LogLevel.WARN, String.format(format, args));
        }

        /**
         * Refers to {className}}.{{fatal}}(). Writes a log at the fatal level.
         * @param log Log to write with a fatal level
         */
        public static void fatal(String log) {
            // FATAL level through the same LoggerFacade.log path used for every other level.
            LoggerFacade.log(LogLevel.FATAL, log);
        }

        /**
         * Refers to {{className}}.{{fatal}}(). Writes a log at the fatal level.
         * @param format Format string of log to write with a fatal level
         * @param args List of elements needing string format to be applied to "format" to make the final log
         */
        public static void fatal(String format, Object... args) {
            // Same eager String.format step as the other varargs forms, with LogLevel.FATAL.
            LoggerFacade.log(LogLevel.FATAL, String.format(format, args));
        }

        /**
         * Refers to {{className}}.{{info}}(). Writes a log at the info level.
         * @param log Log to write with an info level
         */
        public static void info(String log) {
            // INFO level, text passed through unformatted.
            LoggerFacade.log(LogLevel.INFO, log);
        }

        /**
         * Refers to {{className}}.{{info}}(). Writes a log at the info level.
         * @param format Format string of log to write with an info level
         * @param args List of elements needing string format to be applied to "format" to make the final log
         */
        public static void info(String format, Object... args) {
            // For example, info("%s joined", "p1") logs "p1 joined" at INFO.
            LoggerFacade.log(LogLevel.INFO, String.format(format, args));
        }

        /**
         * Refers to {className}}.{{info}}(). Writes a log at the info level.
         * @param log Log to write with an info level
         * @param fields The list of elements to write as a log field
         */
        public static void info(String log, Map<String, String> fields) {
            // Fields travel separately via logWithFields, as in the debug and error map overloads.
            LoggerFacade.logWithFields(LogLevel.INFO, log, fields);
        }

        /**
         * Refers to {{className}}.{{warn}}(). Writes a log at the warning level.
         * @param log Log to write with a warning level
         * @param fields The list of elements to write as a log field
         */
        public static void warn(String log, Map<String, String> fields) {
            // Completes the warn set; overload resolution picks this form over the varargs one
            // when the second argument is a Map.
            LoggerFacade.logWithFields(LogLevel.WARN, log, fields);
        }

        /**
         * Refers to {{className}}.{{fatal}}(). Writes a log at the fatal level.
         * @param log Log to write with a fatal level
         * @param fields The list of elements to write as a log field
         */
        public static void fatal(String log, Map<String, String> fields) {
            // Map form for FATAL, using the same logWithFields call as the other levels.
            LoggerFacade.logWithFields(LogLevel.FATAL, log, fields);
        }

        /**
         * Refers to {{className}}.{{initialize}}(). Initializes the toastlogger.
         * @param context Context
         * @param configuration config for initialization
         */
        public static void initialize(final Context context, final LoggerConfiguration configuration) {
            // Passes the configuration to LoggerFacade.init. Because a deprecated overload takes a
            // GamebaseCallback in the same position, initialize(context, null) matches both and
            // does not compile without a cast.
            LoggerFacade.init(context, configuration);
        }

        /**
         * Refers to {{className}}.{{initialize}}(). Initializes the toastlogger.
         * @param context Context
         * @param gamebaseCallback Callback for the result
         * @deprecated Obsolete
         */
        @Deprecated
        public static void initialize(final Context context, final GamebaseCallback gamebaseCallback) {
            // Do nothing
        }

        /**
         * Refers to {className}}.{{setLoggerListener}}().
         * Sets the listener to catch every log.
         * @param loggerListener the listener to set
         */
        public static void setLoggerListener(final LoggerListener loggerListener) {
            // Registers the listener with LoggerFacade, which every log and report method above
            // also goes through.
            LoggerFacade.setLoggerListener(loggerListener);
        }

        /**
         * Refers to {{className}}.{{setUserField}}(). Sets a user field written with the logs.
         * @param key Key
         * @param value Value
         */
        public static void setUserField(final String key, final Object value) {
            LoggerFacade.debug(key, value);
        }
    }

    /**
     * Groups up methods related to toast Analytics feature.
     */
    public static final class Analytics {

        /**
         * Refers to {{className}}.{setGameUserData}}().
         * Sends the character/user information to the Analytics Module.
         * @param gameUserData Instance of {{gameUserData}}
         */
        public static void setGameUserData(@NonNull final GameUserData gameUserData) {
            // Forwards straight to GameAnalytics, a static entry point shared with traceLevelUp.
            GameAnalytics.setGameUserData(gameUserData);
        }

        /**
         * Refers to {{className}}.{traceLevelUp}(). Sends the Level Up information to the Analytics Module.
         * @param levelUpData Instance of {{levelUpData}}
         */
        public static void traceLevelUp(@NonNull final LevelUpData levelUpData) {
            // Uses the same GameAnalytics class as setGameUserData; the data object is passed
            // without local checks.
            GameAnalytics.traceLevelUp(levelUpData);
        }
    }

    /**
     * Groups up methods related to launching feature
     */
    public static final class Launching {

        /**
         * Refers to {{className}}.{{getLaunchingStatus}}(). Gets the launching status value from Gamebase Launching Server.
         * @return Launching status value from Gamebase Launching Server
         */
        public static int getLaunchingStatus() {
            // Returns the raw int status held by LaunchingManager; no mapping to named states
            // happens here.
            return LaunchingManager.getInstance().getLaunchingStatus();
        }

        /**
         * Refers to {{className}}.{{getLaunchingInformations}}(). Gets the informations returned from Gamebase Launching Server.
         * @return Launching informations from Gamebase Launching Server
         */
        public static LaunchingInfo getLaunchingInformations() {
            // Returns the LaunchingInfo object from the same LaunchingManager instance that
            // isSandbox reads.
            return LaunchingManager.getInstance().getLaunchingInfo();
        }
    }

    /**
     * Groups up methods related to temporary withdraw feature.
     */
    public static final class TemporaryWithdrawal {

        /**
         * Refers to {{className}}.{{requestWithdrawal}}(). Requests a temporary withdrawal.
         * @param activity Activity
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestWithdrawal(@NonNull final Activity activity, @Nullable final GamebaseDataCallback<TemporaryWithdrawalInfo> gamebaseDataCallback) {
            // Only the callback is forwarded; the activity argument does not reach the wrapper.
            GamebaseCoreAuthStaticWrapper.requestTemporaryWithdrawal(gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{cancelWithdrawal}}(). Cancels the temporary withdrawal request.
         * @param activity Activity
         * @param gamebaseCallback Callback for the result
         */
        public static void cancelWithdrawal(@NonNull final Activity activity, @Nullable final GamebaseCallback gamebaseCallback) {
            // As with requestWithdrawal, only the callback is passed on to the wrapper.
            GamebaseCoreAuthStaticWrapper.cancelTemporaryWithdrawal(gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{withdraw}}(). Withdraws immediately.
         * @param activity Activity
         * @param gamebaseCallback Callback for the result
         */
        public static void withdrawImmediately(@NonNull final Activity activity, @Nullable final GamebaseCallback gamebaseCallback) {
            // Calls the outer Gamebase.withdraw, so an immediate withdrawal takes the same wrapper
            // path as a normal withdraw.
            Gamebase.withdraw(activity, gamebaseCallback);
        }
    }

    /**
     * Groups synchronous network status reads, all served by the single GamebaseNetworkManager
     * instance.
     */
    public static final class Network {

        /**
         * Refers to {{className}}.{{isConnected}}(). Gets the network connection status.
         * @return value The network connection status
         */
        public static boolean isConnected() {
            // Read from GamebaseNetworkManager, so it reflects whatever connectivity state that
            // manager currently holds.
            return GamebaseNetworkManager.getInstance().isNetworkConnected();
        }

        /**
         * Refers to {{className}}.{{type}}(). Gets the network connection type.
         * @return value The network connection type
         */
        public static int getType() {
            // Returns the manager's int type code unchanged; getTypeName gives the matching name.
            return GamebaseNetworkManager.getInstance().getNetworkType();
        }

        /**
         * Refers to {{className}}.{{type}}(). Gets the network connection type as a name string.
         * @return value The network connection type string
         */
        @Nullable
        public static String getTypeName() {
            // May return null according to its annotation, even though getType always returns an
            // int.
            return GamebaseNetworkManager.getInstance().getNetworkName();
        }
    }

    /**
     * Groups up methods related to game notice feature.
     */
    public static final class GameNotice {

        /**
         * Refers to {{className}}.{{openGameNotice}}(). Requests to open the game notice.
         * @param activity Current activity
         * @param gamebaseCallback Callback for the result
         */
        public static void openGameNotice(@NonNull final Activity activity, @Nullable final GamebaseCallback gamebaseCallback) {
            // Passes a null GameNoticeConfiguration, so the wrapper's defaults apply.
            GamebaseCoreGameNoticeStaticWrapper.openGameNotice3(activity, null, gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{openGameNotice}}(). Requests to open the game notice.
         * @param activity Current activity
         * @param configuration Game Notice configuration
         * @param gamebaseCallback Callback for the result
         */
        public static void openGameNotice(@NonNull final Activity activity, @Nullable final GameNoticeConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback) {
            // Same wrapper call as the short overload; a null configuration here behaves the same
            // as calling that overload.
            GamebaseCoreGameNoticeStaticWrapper.openGameNotice3(activity, configuration, gamebaseCallback);
        }
    }

    /**
     * Groups up methods related to community feature.
     */
    public static final class Community {

        /**
         * Refers to {{className}}.{{openCommunity}}(). Requests to open the community site.
         * @param activity Current activity
         * @param configuration Community configuration
         * @param gamebaseCallback Callback for the result
         */
        public static void openCommunity(@NonNull final Activity activity, @Nullable final CommunityConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback) {
            // The configuration is nullable and forwarded as-is; there is no shorter overload for
            // this call.
            GamebaseCoreCommunityStaticWrapper.openCommunity(activity, configuration, gamebaseCallback);
        }
    }

    /**
     * Groups up methods related to contact feature.
     */
    public static final class Contact {

        /**
         * Refers to {{className}}.{{openContact}}(). Requests to open the contact site.
         * @param activity Current activity
         * @param gamebaseCallback Callback for the result
         */
        public static void openContact(@NonNull final Activity activity, @Nullable final GamebaseCallback gamebaseCallback) {
            // Uses a null ContactConfiguration, the same as the three-argument openContact with
            // null.
            GamebaseCoreContactStaticWrapper.openContact3(activity, null, gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{requestContactURL}}(). Requests the URL of the contact site.
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestContactURL(@Nullable final GamebaseDataCallback<String> gamebaseDataCallback) {
            // Passes null configuration; the URL arrives only through the String callback.
            GamebaseCoreContactStaticWrapper.requestContactUrl(null, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{openContact}}(). Requests to open the contact site.
         * @param activity Current activity
         * @param configuration Contact configuration
         * @param gamebaseCallback Callback for the result
         */
        public static void openContact(@NonNull final Activity activity, @Nullable final ContactConfiguration configuration, @Nullable final GamebaseCallback gamebaseCallback) {
            // Full form of openContact; both the configuration and the callback are optional.
            GamebaseCoreContactStaticWrapper.openContact3(activity, configuration, gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{requestContactURL}}(). Requests the URL of the contact site.
         * @param configuration Contact configuration
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestContactURL(@Nullable final ContactConfiguration configuration, @Nullable final GamebaseDataCallback<String> gamebaseDataCallback) {
            // Shares the ContactConfiguration type with openContact, so one configuration object
            // can serve both.
            GamebaseCoreContactStaticWrapper.requestContactUrl(configuration, gamebaseDataCallback);
        }
    }

    /**
     * Groups up methods related to push service.
     */
    public static final class Push {

        /**
         * Refers to {{className}}.{{registerPush}}(). Registers push with the given configuration.
         * @param activity Push target activity
         * @param configuration Client configuration for push
         * @param gamebaseCallback Callback for the result
         */
        public static void registerPush(@NonNull final Activity activity, @NonNull final PushConfiguration configuration, @Nullable GamebaseCallback gamebaseCallback) {
            // Registers without notification options; the overload below adds them as a non-null
            // argument.
            PushStaticWrapper.updatePushConfiguration(activity, configuration, gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{registerPush}}(). Registers push with the given configuration and notification options.
         * @param activity Push target activity
         * @param configuration Client configuration for push
         * @param notificationOptions Client configuration for push notification
         * @param gamebaseCallback Callback for the result
         */
        public static void registerPush(@NonNull final Activity activity, @NonNull final PushConfiguration configuration, @NonNull final GamebaseNotificationOptions notificationOptions, @Nullable GamebaseCallback gamebaseCallback) {
            // The options object is annotated non-null, so callers without options should use the
            // three-argument form rather than pass null.
            PushStaticWrapper.enablePush(activity, configuration, notificationOptions, gamebaseCallback);
        }

        /**
         * Refers to {{className}}.{{queryPush}}(). Queries the push service's configuration.
         * @param activity Current activity
         * @param gamebaseDataCallback Callback for the result
         */
        public static void queryPush(@NonNull final Activity activity, @Nullable GamebaseDataCallback<PushConfiguration> gamebaseDataCallback) {
            // Returns the stored PushConfiguration through the callback, the same type that
            // registerPush accepts.
            PushStaticWrapper.getPushConfiguration(activity, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{getNotificationOptions}}(). Queries the push notification options.
         * @param context Context for queries
         * @return Options set by the client
         */
        @Nullable
        public static GamebaseNotificationOptions getNotificationOptions(@NonNull final Context context) {
            // Synchronous and nullable, which allows for no options having been set.
            return PushStaticWrapper.getNotificationOptions(context);
        }

        /**
         * Refers to {{className}}.{{queryNotificationAllowed}}(). Checks whether push is allowed or not.
         * @param context Context for queries
         * @param gamebaseDataCallback Callback for the result
         */
        public static void queryNotificationAllowed(@NonNull final Context context, @NonNull GamebaseDataCallback<Boolean> gamebaseDataCallback) {
            // Unlike most methods here, the callback is annotated non-null, since the allowed flag
            // can only be delivered through it.
            PushStaticWrapper.isPushEnabled(context, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{queryTokenInfo}}().
         * Gets the push token information.
         * @param activity Activity for querying
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void queryTokenInfo(@NonNull final Activity activity, @NonNull GamebaseDataCallback<GamebasePushTokenInfo> gamebaseDataCallback) {
            // Also requires a non-null callback; the token info arrives only that way.
            PushStaticWrapper.getPushToken(activity, gamebaseDataCallback);
        }
    }

    /**
     * Groups up methods related to IAP(purchase, or in app purchase) feature.
     */
    public static final class Purchase {

        /**
         * Refers to {{className}}.{{requestItemListAtIAPConsole}}. Gets in app item list registered in IAP console.
         * @param activity Activity for query
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void requestItemListAtIAPConsole(@NonNull final Activity activity, @Nullable GamebaseDataCallback<List<PurchasableItem>> gamebaseDataCallback) {
            // Returns the console item list via callback. Same callback type as
            // requestItemListPurchasable, so one handler fits both.
            GamebaseCorePurchasableStaticWrapper.queryUnconsumedItems(activity, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestItemListPurchasable}}. Gets registered item list that are available in payment.
         * @param activity Activity for query
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void requestItemListPurchasable(@NonNull final Activity activity, @Nullable GamebaseDataCallback<List<PurchasableItem>> gamebaseDataCallback) {
            // Delivers List<PurchasableItem> like requestItemListAtIAPConsole but through a
            // separate wrapper method.
            GamebaseCorePurchasableStaticWrapper.getPurchasableItems(activity, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestItemListOfNotConsumed}}. Gets information of payment item list that has not been consumed.
         * @param activity Activity for query
         * @param gamebaseDataCallback DataCallback for the result
         * @deprecated Use the variant with {@link PurchasableConfiguration}
         */
        @Deprecated
        public static void requestItemListOfNotConsumed(@NonNull final Activity activity, @Nullable GamebaseDataCallback<List<PurchasableReceipt>> gamebaseDataCallback) {
            // Builds a PurchasableConfiguration with no builder options set. Note the different
            // default from requestActivatedPurchases, which sets setAllStores(true).
            requestItemListOfNotConsumed(activity, PurchasableConfiguration.newBuilder().build(), gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestItemListOfNotConsumed}}. Gets information of payment item list that has not been consumed.
         * @param activity Activity for query
         * @param purchasableConfiguration Purchasable configuration
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void requestItemListOfNotConsumed(@NonNull final Activity activity, @NonNull final PurchasableConfiguration purchasableConfiguration, @Nullable GamebaseDataCallback<List<PurchasableReceipt>> gamebaseDataCallback) {
            // Full form of requestItemListOfNotConsumed; the receipts list comes back through the
            // callback.
            GamebaseCorePurchasableStaticWrapper.getPurchasableReceipts(activity, purchasableConfiguration, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestActivatedPurchases}}. Gets information of items that already have been payed.
         * @param activity Activity for query
         * @param gamebaseDataCallback DataCallback for the result
         * @deprecated Use the variant with {@link PurchasableConfiguration}
         */
        @Deprecated
        public static void requestActivatedPurchases(@NonNull final Activity activity, @Nullable GamebaseDataCallback<List<PurchasableReceipt>> gamebaseDataCallback) {
            // Its default configuration calls setAllStores(true), unlike
            // requestItemListOfNotConsumed, so the two deprecated forms are not built the same
            // way.
            requestActivatedPurchases(activity, PurchasableConfiguration.newBuilder().setAllStores(true).build(), gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestActivatedPurchases}}. Gets information of items that already have been payed.
         * @param activity Activity for query
         * @param purchasableConfiguration Purchasable configuration
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void requestActivatedPurchases(@NonNull final Activity activity, @NonNull final PurchasableConfiguration purchasableConfiguration, @Nullable GamebaseDataCallback<List<PurchasableReceipt>> gamebaseDataCallback) {
            // Reached directly by callers or through the deprecated overload above; both end in
            // this one wrapper call.
            GamebaseCorePurchasableStaticWrapper.queryReceipts(activity, purchasableConfiguration, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestSubscriptionsStatus}}(). Requests the current status of subscription items.
         * @param activity Activity for query
         * @param purchasableConfiguration Purchasable configuration
         * @param gamebaseDataCallback DataCallback for the result
         */
        public static void requestSubscriptionsStatus(@NonNull final Activity activity, @NonNull final PurchasableConfiguration purchasableConfiguration, @Nullable GamebaseDataCallback<List<PurchasableSubscriptionStatus>> gamebaseDataCallback) {
            // There is no default-configuration overload here, so a PurchasableConfiguration must
            // always be supplied.
            GamebaseCorePurchasableStaticWrapper.getSubscriptionStatus(activity, purchasableConfiguration, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestPurchase}}. Tries to purchase the item.
         * @param activity Activity for payment
         * @param productId Unique id that differentiates items
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestPurchase(@NonNull final Activity activity, @NonNull final String productId, @Nullable GamebaseDataCallback<PurchasableReceipt> gamebaseDataCallback) {
            // Chosen when productId is a String. requestPurchase(activity, 1001, cb) with an int
            // literal instead widens to long and goes to the itemSeq overload.
            GamebaseCorePurchasableStaticWrapper.purchaseItem(activity, productId, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestPurchase}}. Tries to purchase the item.
         * @param activity Activity for payment
         * @param productId Unique id that differentiates items
         * @param developerPayload Custom payload from client's view
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestPurchase(@NonNull final Activity activity, @NonNull final String productId, @Nullable final String developerPayload, @Nullable GamebaseDataCallback<PurchasableReceipt> gamebaseDataCallback) {
            // The payload is nullable and forwarded as-is alongside the product ID.
            GamebaseCorePurchasableStaticWrapper.purchaseItemWithPayload(activity, productId, developerPayload, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestPurchase}}. Tries to purchase the item.
         * @param activity Activity for payment
         * @param itemSeq Item sequence number
         * @param gamebaseDataCallback Callback for the result
         */
        public static void requestPurchase(@NonNull final Activity activity, final long itemSeq, @Nullable GamebaseDataCallback<PurchasableReceipt> gamebaseDataCallback) {
            // Picked by a long or int argument; the item sequence number is passed through
            // unchanged.
            GamebaseCorePurchasableStaticWrapper.getPurchaseReceipt(activity, itemSeq, gamebaseDataCallback);
        }

        /**
         * Refers to {{className}}.{{requestRetryTransaction}}. Resolves the item that has not been completed payment.
         * @deprecated Obsolete
         * @param activity Activity for payment
         * @param gamebaseDataCallback Callback for the result
         */
        @Deprecated
        public static void requestRetryTransaction(@NonNull final Activity activity, @Nullable GamebaseDataCallback<PurchasableRetryTransactionResult> gamebaseDataCallback) {
            // Still forwards to the wrapper despite being marked obsolete, so it continues to run
            // rather than doing nothing.
            GamebaseCorePurchasableStaticWrapper.retryTransactions(activity, gamebaseDataCallback);
        }

        /**
         * Gets the store code.
         * @deprecated Obsolete
         * @return store code value
         */
        @Deprecated
        public static String getStoreCode() {
            // Reads the store code from the GamebaseSystemInfo singleton, the same object that
            // setStoreCode writes to.
            return GamebaseSystemInfo.getInstance().getStoreCode();
        }

        /**
         * Refers to {{className}}.{{setStoreCode}}. Changes the store code for purchase related feature.
         * @deprecated Obsolete
         * @param storeCode Store code value
         */
        @Deprecated
        public static void setStoreCode(final String storeCode) {
            // Writes to the shared GamebaseSystemInfo instance, so the change is seen by every
            // later read through it.
            GamebaseSystemInfo.getInstance().setStoreCode(storeCode);
        }
    }

}
