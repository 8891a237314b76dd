package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.auth.mapping.data.ForcingMappingTicket;
import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType;
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType;
import com.pridalio.android.gamebase.auth.transfer.data.TransferAccountRenewConfiguration;
import com.pridalio.android.gamebase.base.JsonUtil;
import com.pridalio.android.gamebase.base.ValueObject;
import com.pridalio.android.gamebase.base.auth.AuthProviderProfile;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each handler is private and is reached only through the delegates that the constructor
 * registers. Adding an API therefore takes three changes: a scheme constant, a handler method and
 * a registration line. A handler that is never registered can never be called.
 */
public class GamebaseAuthPlugin {

    /**
     * Routing keys that the engine side sends as the envelope's scheme. A request is dispatched
     * only when its scheme matches one of these strings exactly, so renaming a value breaks the
     * contract with the engine without any compile error.
     */
    private static class Scheme {
        public static final String AUTH_API_LOGIN = "gamebase://login";
        public static final String AUTH_API_LOGIN_ADDITIONAL_INFO = "gamebase://loginWithAdditionalInfo";
        public static final String AUTH_API_LOGIN_CREDENTIAL_INFO = "gamebase://loginWithCredentialInfo";
        public static final String AUTH_API_LOGIN_FOR_LAST_LOGGED_IN_PROVIDER = "gamebase://loginForLastLoggedInProvider";
        public static final String AUTH_API_LOGIN_FOR_LAST_LOGGED_IN_PROVIDER_ADDITIONAL_INFO = "gamebase://loginForLastLoggedInProviderWithAdditionalInfo";
        public static final String AUTH_API_CHANGE_LOGIN = "gamebase://changeLoginWithForcingMappingTicket";
        public static final String AUTH_API_LOGOUT = "gamebase://logout";
        public static final String AUTH_API_ADD_MAPPING = "gamebase://addMapping";
        public static final String AUTH_API_ADD_MAPPING_CREDENTIAL_INFO = "gamebase://addMappingWithCredentialInfo";
        public static final String AUTH_API_ADD_MAPPING_ADDITIONAL_INFO = "gamebase://addMappingWithAdditionalInfo";
        public static final String AUTH_API_ADD_MAPPING_FORCIBLY = "gamebase://addMappingForcibly";
        public static final String AUTH_API_ADD_MAPPING_FORCIBLY_CREDENTIAL_INFO = "gamebase://addMappingForciblyWithCredentialInfo";
        public static final String AUTH_API_ADD_MAPPING_FORCIBLY_ADDITIONAL_INFO = "gamebase://addMappingForciblyWithAdditionalInfo";
        public static final String AUTH_API_ADD_MAPPING_FORCIBLY_FORCING_MAPPING_TICKET = "gamebase://addMappingForciblyWithForcingMappingTicket";
        public static final String AUTH_API_REMOVE_MAPPING = "gamebase://removeMapping";
        public static final String AUTH_API_WITHDRAW_ACCOUNT = "gamebase://withdraw";
        public static final String AUTH_API_WITHDRAW_IMMEDIATELY_ACCOUNT = "gamebase://withdrawImmediately";
        public static final String AUTH_API_REQUEST_TEMPORARY_WITHDRAWAL_ACCOUNT = "gamebase://requestTemporaryWithdrawal";
        public static final String AUTH_API_CANCEL_TEMPORARY_WITHDRAWAL_ACCOUNT = "gamebase://cancelTemporaryWithdrawal";
        public static final String AUTH_API_ISSUE_TRANSFER_ACCOUNT = "gamebase://issueTransferAccount";
        public static final String AUTH_API_QUERY_TRANSFER_ACCOUNT = "gamebase://queryTransferAccount";
        public static final String AUTH_API_RENEW_TRANSFER_ACCOUNT = "gamebase://renewTransferAccount";
        public static final String AUTH_API_TRANSFER_ACCOUNT_WITH_IDP_LOGIN = "gamebase://transferAccountWithIdPLogin";
        public static final String AUTH_API_GET_AUTH_MAPPING_LIST = "gamebase://getAuthMappingList";
        public static final String AUTH_API_GET_AUTH_PROVIDER_USERID = "gamebase://getAuthProviderUserID";
        public static final String AUTH_API_GET_AUTH_PROVIDER_ACCESS_TOKEN = "gamebase://getAuthProviderAccessToken";
        public static final String AUTH_API_GET_AUTH_PROVIDER_PROFILE = "gamebase://getAuthProviderProfile";
        public static final String AUTH_API_GET_BAN_INFO = "gamebase://getBanInfo";
    }

    /**
     * JSON keys and integer codes that renewTransferAccount and transferAccountWithIdPLogin read
     * from jsonData. The integer codes are compared against the parsed renewalTargetType value to
     * choose which renew configuration to build.
     */
    private static class GameTransferAccount {
        public static final String RENEWAL_MODE_TYPE = "renewalModeType";
        public static final String RENEWAL_TARGET_TYPE = "renewalTargetType";
        public static final String ACCOUNT_ID = "accountId";
        public static final String ACCOUNT_PASSWORD = "accountPassword";

        /**
         * The value 0 is also what org.json's optInt returns for a missing or non-numeric key, so
         * a request without renewalTargetType falls into this case.
         */
        public static final int RENEWAL_TARGET_TYPE_PASSWORD = 0;
        public static final int RENEWAL_TARGET_TYPE_ID_PASSWORD = 1;
    }

    /**
     * Prefix for every warning this class logs, built from the simple class name so that log lines
     * can be traced back to this plugin.
     */
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseAuthPlugin.class.getSimpleName());
    /**
     * Error domain passed to every makeErrorMessage call, so the engine can tell which plugin
     * produced a failure.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseAuthPlugin.class.getSimpleName());

    /**
     * Registration order does not matter, because each scheme is a distinct key. All delegates
     * capture this instance, so the prefix and domain they log with are the ones fixed when this
     * constructor runs.
     */
    public GamebaseAuthPlugin() {
        // Asynchronous delegates return nothing. Their result reaches the engine only when the
        // handler, or the SDK callback it installs, calls listener.onSendMessage.
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGIN, (rawMessage, listener) -> {
            login(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGIN_ADDITIONAL_INFO, (rawMessage, listener) -> {
            loginWithAdditionalInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGIN_CREDENTIAL_INFO, (rawMessage, listener) -> {
            loginWithCredentialInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGIN_FOR_LAST_LOGGED_IN_PROVIDER, (rawMessage, listener) -> {
            loginForLastLoggedInProvider(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGIN_FOR_LAST_LOGGED_IN_PROVIDER_ADDITIONAL_INFO, (rawMessage, listener) -> {
            loginForLastLoggedInProviderWithAdditionalInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_CHANGE_LOGIN, (rawMessage, listener) -> {
            changeLogin(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_LOGOUT, (rawMessage, listener) -> {
            logout(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING, (rawMessage, listener) -> {
            addMapping(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_CREDENTIAL_INFO, (rawMessage, listener) -> {
            addMappingWithCredentialInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_ADDITIONAL_INFO, (rawMessage, listener) -> {
            addMappingWithAdditionalInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_FORCIBLY, (rawMessage, listener) -> {
            addMappingForcibly(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_FORCIBLY_CREDENTIAL_INFO, (rawMessage, listener) -> {
            addMappingForciblyWithCredentialInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_FORCIBLY_ADDITIONAL_INFO, (rawMessage, listener) -> {
            addMappingForciblyWithAdditionalInfo(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ADD_MAPPING_FORCIBLY_FORCING_MAPPING_TICKET, (rawMessage, listener) -> {
            addMappingForciblyWithForcingMappingTicket(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_REMOVE_MAPPING, (rawMessage, listener) -> {
            removeMapping(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_WITHDRAW_ACCOUNT, (rawMessage, listener) -> {
            withdraw(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_WITHDRAW_IMMEDIATELY_ACCOUNT, (rawMessage, listener) -> {
            withdrawImmediately(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_REQUEST_TEMPORARY_WITHDRAWAL_ACCOUNT, (rawMessage, listener) -> {
            requestTemporaryWithdrawal(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_CANCEL_TEMPORARY_WITHDRAWAL_ACCOUNT, (rawMessage, listener) -> {
            cancelTemporaryWithdrawal(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_ISSUE_TRANSFER_ACCOUNT, (rawMessage, listener) -> {
            issueTransferAccount(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_QUERY_TRANSFER_ACCOUNT, (rawMessage, listener) -> {
            queryTransferAccount(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_RENEW_TRANSFER_ACCOUNT, (rawMessage, listener) -> {
            renewTransferAccount(rawMessage, listener);
        });
        DelegateManager.addAsyncDelegate(Scheme.AUTH_API_TRANSFER_ACCOUNT_WITH_IDP_LOGIN, (rawMessage, listener) -> {
            transferAccountWithIdPLogin(rawMessage, listener);
        });
        // Synchronous delegates hand the handler's return value straight back as the reply. The
        // listener is passed along but none of these handlers uses it, so an answer must be
        // produced before the method returns.
        DelegateManager.addSyncDelegate(Scheme.AUTH_API_GET_AUTH_MAPPING_LIST, (rawMessage, listener) -> {
            return getAuthMappingList(rawMessage, listener);
        });
        DelegateManager.addSyncDelegate(Scheme.AUTH_API_GET_AUTH_PROVIDER_USERID, (rawMessage, listener) -> {
            return getAuthProviderUserID(rawMessage, listener);
        });
        DelegateManager.addSyncDelegate(Scheme.AUTH_API_GET_AUTH_PROVIDER_ACCESS_TOKEN, (rawMessage, listener) -> {
            return getAuthProviderAccessToken(rawMessage, listener);
        });
        DelegateManager.addSyncDelegate(Scheme.AUTH_API_GET_AUTH_PROVIDER_PROFILE, (rawMessage, listener) -> {
            return getAuthProviderProfile(rawMessage, listener);
        });
        DelegateManager.addSyncDelegate(Scheme.AUTH_API_GET_BAN_INFO, (rawMessage, listener) -> {
            return getBanInfo(rawMessage, listener);
        });
    }

    /**
     * Reads providerName from jsonData, then starts an SDK login. For example, jsonData
     * {"providerName":"guest"} leads to Gamebase.login(activity, "guest", callback), and the
     * callback later sends the token info back under the same scheme and handle.
     */
    private void login(String rawMessage, GamebaseListener listener)
    {
        // The envelope supplies scheme, handle and jsonData. Scheme and handle are copied
        // unchanged into every reply so the engine can match the reply to its pending request.
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        try {
            // If the JSON parse fails, the handler replies with code 4 and returns before calling
            // the SDK. This early return keeps the listener to a single reply per request.
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            // If the SDK call itself throws, the handler replies with code 12001 instead of 4. In
            // that case the callback is never installed, so no second reply can follow.
            Gamebase.login(GamebaseEngine.getCurrentActivity(), providerName, (tokenInfo, error) -> {
                // A null tokenInfo becomes an empty string rather than null, and the outcome is
                // carried separately in the error argument. The engine must therefore check the
                // error, not the payload, to detect failure.
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Takes no arguments from jsonData. The envelope is parsed only for scheme and handle, and the
     * SDK chooses the provider used last.
     */
    private void loginForLastLoggedInProvider(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.loginForLastLoggedInProvider(GamebaseEngine.getCurrentActivity(), (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Same as loginForLastLoggedInProvider, but it also forwards an additionalInfo map taken from
     * the nested "additionalInfo" object in jsonData.
     */
    private void loginForLastLoggedInProviderWithAdditionalInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        Map additionalInfo;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            // org.json's optJSONObject yields null when the key is absent or is not an object.
            // Whatever JsonUtil.toMap returns in that case is what the SDK receives.
            additionalInfo = JsonUtil.toMap(jsonObject.optJSONObject("additionalInfo"));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.loginForLastLoggedInProvider(GamebaseEngine.getCurrentActivity(), additionalInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Combines the two previous inputs: providerName and the nested "additionalInfo" object are
     * both read from one parse of jsonData, then passed to the login overload that takes both.
     */
    private void loginWithAdditionalInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        Map additionalInfo;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
            additionalInfo = JsonUtil.toMap(jsonObject.optJSONObject("additionalInfo"));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.login(GamebaseEngine.getCurrentActivity(), providerName, additionalInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Unlike the other login variants, the whole jsonData object is the credential map here, not a
     * nested key. For example, {"providerName":"guest"} becomes a one-entry map passed to
     * Gamebase.login.
     */
    private void loginWithCredentialInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        Map credentialInfo;
        // This instance exists only to supply HashMap.class as the target type. Gson then builds a
        // raw map of Object values, so JSON numbers arrive as Double: {"n":1} yields n=1.0.
        HashMap map = new HashMap<>();
        try {
            credentialInfo = new Gson().fromJson(message.jsonData, map.getClass());
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.login(GamebaseEngine.getCurrentActivity(), credentialInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Deserializes the entire jsonData straight into a ForcingMappingTicket by field name. JSON
     * fields that do not match the class are ignored, and fields that are missing keep their
     * defaults.
     */
    private void changeLogin(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        ForcingMappingTicket forcingMappingTicket;
        try {
            forcingMappingTicket = new Gson().fromJson(message.jsonData, ForcingMappingTicket.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.changeLogin(GamebaseEngine.getCurrentActivity(), forcingMappingTicket, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * The logout callback carries only an error, so the reply's payload is null rather than an
     * empty string, unlike the token-returning handlers.
     */
    private void logout(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.logout(GamebaseEngine.getCurrentActivity(), error -> {
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, null, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Mirrors login: it reads providerName, then links that provider to the account through
     * Gamebase.addMapping. The callback's token info is serialized the same way, with an empty
     * string when it is null.
     */
    private void addMapping(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMapping(GamebaseEngine.getCurrentActivity(), providerName, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Parses the whole jsonData as the credential map, as loginWithCredentialInfo does, then
     * passes it to the credential overload of addMapping.
     */
    private void addMappingWithCredentialInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        Map credentialInfo;
        // This empty HashMap is used only for its class, which tells Gson to produce a raw HashMap
        // from jsonData.
        HashMap map = new HashMap<>();
        try {
            credentialInfo = new Gson().fromJson(message.jsonData, map.getClass());
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMapping(GamebaseEngine.getCurrentActivity(), credentialInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Reads providerName and the nested additionalInfo object from one parse of jsonData. A
     * failure in either read takes the single code 4 path.
     */
    private void addMappingWithAdditionalInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        Map additionalInfo;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
            additionalInfo = JsonUtil.toMap(jsonObject.optJSONObject("additionalInfo"));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMapping(GamebaseEngine.getCurrentActivity(), providerName, additionalInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Reads both providerName and forcingMappingKey from jsonData, and both go to the same
     * addMappingForcibly call. For example, {"providerName":"guest","forcingMappingKey":"k"} leads
     * to addMappingForcibly(activity, "guest", "k", callback).
     */
    private void addMappingForcibly(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        String forcingMappingKey;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
            forcingMappingKey = GamebaseJsonUtil.optString(jsonObject, "forcingMappingKey");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMappingForcibly(GamebaseEngine.getCurrentActivity(), providerName, forcingMappingKey, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Here the credentials sit under a nested "credentialInfo" key next to forcingMappingKey. The
     * engine must wrap them, whereas the non-forcible credential handlers expect the map as the
     * whole body.
     */
    private void addMappingForciblyWithCredentialInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        Map credentialInfo;
        String forcingMappingKey;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            credentialInfo = JsonUtil.toMap(jsonObject.optJSONObject("credentialInfo"));
            forcingMappingKey = GamebaseJsonUtil.optString(jsonObject, "forcingMappingKey");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMappingForcibly(GamebaseEngine.getCurrentActivity(), credentialInfo, forcingMappingKey, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * The values are parsed in one order but passed to the SDK in another: providerName, then
     * forcingMappingKey, then additionalInfo. Keep the call's argument order if the parsing order
     * is edited.
     */
    private void addMappingForciblyWithAdditionalInfo(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        Map additionalInfo;
        String providerName;
        String forcingMappingKey;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            additionalInfo = JsonUtil.toMap(jsonObject.optJSONObject("additionalInfo"));
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
            forcingMappingKey = GamebaseJsonUtil.optString(jsonObject, "forcingMappingKey");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMappingForcibly(GamebaseEngine.getCurrentActivity(), providerName, forcingMappingKey, additionalInfo, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Like changeLogin, this handler turns the whole jsonData into a ForcingMappingTicket. It then
     * passes the ticket to the ticket overload of addMappingForcibly instead of switching the
     * login.
     */
    private void addMappingForciblyWithForcingMappingTicket(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        ForcingMappingTicket forcingMappingTicket;
        try {
            forcingMappingTicket = new Gson().fromJson(message.jsonData, ForcingMappingTicket.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.addMappingForcibly(GamebaseEngine.getCurrentActivity(), forcingMappingTicket, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Reads providerName and asks the SDK to unlink it. The reply carries only the callback's
     * error, with a null payload.
     */
    private void removeMapping(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String providerName;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            providerName = GamebaseJsonUtil.optString(jsonObject, "providerName");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.removeMapping(GamebaseEngine.getCurrentActivity(), providerName, error -> {
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, null, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Needs no arguments from jsonData. The reply holds only the SDK's error, with a null payload.
     */
    private void withdraw(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.withdraw(GamebaseEngine.getCurrentActivity(), error -> {
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, null, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Routes through Gamebase.TemporaryWithdrawal rather than Gamebase itself. The reply shape
     * matches withdraw: an error and a null payload.
     */
    private void withdrawImmediately(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.TemporaryWithdrawal.withdrawImmediately(GamebaseEngine.getCurrentActivity(), error -> {
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, null, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * This is the only withdrawal handler whose callback returns data. The withdrawal info is
     * serialized, or replaced with an empty string when it is null.
     */
    private void requestTemporaryWithdrawal(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.TemporaryWithdrawal.requestWithdrawal(GamebaseEngine.getCurrentActivity(), (temporaryWithdrawalInfo, error) -> {
                String info = temporaryWithdrawalInfo != null ? temporaryWithdrawalInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, info, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Reply shape matches withdraw and withdrawImmediately: an error and a null payload.
     */
    private void cancelTemporaryWithdrawal(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.TemporaryWithdrawal.cancelWithdrawal(GamebaseEngine.getCurrentActivity(), error -> {
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, null, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * The SDK call takes no activity, only the callback. The transfer account info is serialized
     * into the payload, or an empty string when it is null.
     */
    private void issueTransferAccount(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.issueTransferAccount((transferAccountInfo, error) -> {
                String info = transferAccountInfo != null ? transferAccountInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, info, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Same reply flow as issueTransferAccount, but it queries the transfer account instead of
     * issuing one.
     */
    private void queryTransferAccount(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        try {
            Gamebase.queryTransferAccount((transferAccountInfo, error) -> {
                String info = transferAccountInfo != null ? transferAccountInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, info, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Builds a TransferAccountRenewConfiguration from jsonData and then renews. For example,
     * {"renewalModeType":"MANUAL","renewalTargetType":1,"accountId":"a","accountPassword":"p"}
     * builds newManualRenewConfiguration("a","p"). A mode other than MANUAL with target 1 builds
     * an automatic ID_PASSWORD configuration instead.
     */
    private void renewTransferAccount(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String renewalModeType;
        int renewalTargetType;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            renewalModeType = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.RENEWAL_MODE_TYPE);
            // optInt returns 0 for a missing or non-numeric value, which is the same code as
            // RENEWAL_TARGET_TYPE_PASSWORD.
            renewalTargetType = jsonObject.optInt(GameTransferAccount.RENEWAL_TARGET_TYPE);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        TransferAccountRenewConfiguration config = null;
        // RenewalModeType.valueOf matches the enum constant name exactly, including case, so the
        // engine must send a constant name such as "MANUAL".
        RenewalModeType type;
        try {
            type = RenewalModeType.valueOf(renewalModeType);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }
        // In MANUAL mode the caller supplies the new credentials in the same jsonData. In any
        // other mode, only the target type is passed and the SDK produces the values.
        if (type == RenewalModeType.MANUAL) {
            if (renewalTargetType == GameTransferAccount.RENEWAL_TARGET_TYPE_PASSWORD) {
                String accountPassword;
                try {
                    // jsonData is parsed a second time here, even though the first parse above
                    // already succeeded. A failure still follows the same code 4 reply-and-return
                    // path.
                    JSONObject jsonObject = new JSONObject(message.jsonData);
                    accountPassword = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.ACCOUNT_PASSWORD);
                } catch (Exception e) {
                    Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
                    listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
                    return;
                }
                // For target 0, only accountPassword is read. For example,
                // {"renewalModeType":"MANUAL","renewalTargetType":0,"accountPassword":"p"} leads
                // to newManualRenewConfiguration("p").
                config = TransferAccountRenewConfiguration.newManualRenewConfiguration(accountPassword);
            } else if (renewalTargetType == GameTransferAccount.RENEWAL_TARGET_TYPE_ID_PASSWORD) {
                String accountId;
                String accountPassword;
                try {
                    JSONObject jsonObject = new JSONObject(message.jsonData);
                    accountId = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.ACCOUNT_ID);
                    accountPassword = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.ACCOUNT_PASSWORD);
                } catch (Exception e) {
                    Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
                    listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
                    return;
                }
                // For target 1, both accountId and accountPassword are read and passed to the
                // two-argument factory.
                config = TransferAccountRenewConfiguration.newManualRenewConfiguration(accountId, accountPassword);
            }
        } else {
            // Any target type other than ID_PASSWORD renews the password only
            if (renewalTargetType == GameTransferAccount.RENEWAL_TARGET_TYPE_ID_PASSWORD) {
                config = TransferAccountRenewConfiguration.newAutoRenewConfiguration(RenewalTargetType.ID_PASSWORD);
            } else {
                config = TransferAccountRenewConfiguration.newAutoRenewConfiguration(RenewalTargetType.PASSWORD);
            }
        }

        // Whatever config the branches above left is handed to the SDK unchanged. The SDK's
        // transfer account info returns in the payload, or an empty string when it is null.
        try {
            Gamebase.renewTransferAccount(config, (transferAccountInfo, error) -> {
                String info = transferAccountInfo != null ? transferAccountInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, info, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * Reads accountId and accountPassword under the same keys used for manual renewal. The
     * callback returns token info, as the login handlers do, because this call logs the user in.
     */
    private void transferAccountWithIdPLogin(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);

        String accountId;
        String accountPassword;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);
            accountId = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.ACCOUNT_ID);
            accountPassword = GamebaseJsonUtil.optString(jsonObject, GameTransferAccount.ACCOUNT_PASSWORD);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 4, domain, e));
            return;
        }

        try {
            Gamebase.transferAccountWithIdPLogin(accountId, accountPassword, (tokenInfo, error) -> {
                String tokenInfoJsonString = tokenInfo != null ? tokenInfo.toJsonString() : "";
                listener.onSendMessage(rawMessage, new NativeMessage(message.scheme, message.handle, error, tokenInfoJsonString, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            listener.onSendMessage(rawMessage, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle, 12001, domain, e));
        }
    }

    /**
     * The envelope is never parsed here, because no argument is needed. The provider names come
     * back as a JSON array string, such as ["guest"], and a null list or any exception yields an
     * empty string.
     */
    private String getAuthMappingList(String rawMessage, GamebaseListener listener)
    {
        try {
            List<String> providerNameList = Gamebase.getAuthMappingList();
            if (providerNameList == null) {
                return "";
            }

            // An empty list serializes to "[]", so the engine can tell "no mappings" apart from
            // the empty string returned for null or failure.
            return new Gson().toJson(providerNameList);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }
    }

    /**
     * Here jsonData is used as a plain provider-name string rather than a JSON object, so the
     * engine must send the bare name. A null user ID and a thrown exception both return an empty
     * string.
     */
    private String getAuthProviderUserID(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);
        String userId;
        try {
            userId = Gamebase.getAuthProviderUserID(message.jsonData);
            if (userId == null) {
                return "";
            }
            return userId;
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }
    }

    /**
     * Takes the same bare provider-name input as getAuthProviderUserID. A null token and a thrown
     * exception both collapse to an empty string, so the caller cannot tell them apart.
     */
    private String getAuthProviderAccessToken(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);
        String accessToken;
        try {
            accessToken = Gamebase.getAuthProviderAccessToken(message.jsonData);
            if (accessToken == null) {
                return "";
            }
            return accessToken;
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }
    }

    /**
     * The provider name in jsonData selects the profile, which is serialized with toJsonString. An
     * empty string means either no profile or a failure, and the failure is logged as a warning.
     */
    private String getAuthProviderProfile(String rawMessage, GamebaseListener listener)
    {
        EngineMessage message = new Gson().fromJson(rawMessage, EngineMessage.class);
        String profile;
        try {
            AuthProviderProfile authProviderProfile = Gamebase.getAuthProviderProfile(message.jsonData);
            if (authProviderProfile == null) {
                return "";
            }

            profile = authProviderProfile.toJsonString();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }

        return profile;
    }

    /**
     * Needs no input from the envelope. The ban info is serialized when present, and the empty
     * string covers both the null case and exceptions.
     */
    private String getBanInfo(String rawMessage, GamebaseListener listener)
    {
        try {
            ValueObject vo = Gamebase.getBanInfo();
            if (vo == null) {
                return "";
            }
            return vo.toJsonString();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return "";
        }
    }
}
