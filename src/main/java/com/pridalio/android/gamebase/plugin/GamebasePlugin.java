/*
 * Bridges string-based requests from a game engine to the Gamebase SDK. The constructor registers
 * one handler per scheme string with DelegateManager. Each handler decodes the request JSON into
 * an EngineMessage, calls the matching SDK method and answers. Async handlers reply later through
 * the supplied GamebaseListener with a NativeMessage that echoes the request's scheme and handle,
 * while sync handlers return a String at once. The observer, server push and event handler
 * registrations each keep one shared slot of request JSON plus listener, which a single callback
 * instance reads to forward SDK events until the matching remove call empties the slot.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.GamebaseConfiguration;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.event.GamebaseEventHandler;
import com.pridalio.android.gamebase.observer.Observer;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;
import com.pridalio.android.gamebase.serverpush.ServerPushEvent;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * This class is Gamebase SDK Plugin
 * Create and register Handler to handle scheme.
 * Send result to Plugin and SDK through listener.
 */
public class GamebasePlugin {
    /**
     * Error domain passed to makeErrorMessage whenever a handler reports a failure back to the
     * engine; it is built from the class's simple name, so every instance uses the same value.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebasePlugin.class.getSimpleName());
    /**
     * Prefix for every warning written through Logger.w; each exception caught in this class is
     * logged with it before being either swallowed or reported to the engine.
     */
    private final String prefix = GamebasePluginUtil.makePrefix(GamebasePlugin.class.getSimpleName());

    /**
     * Gamebase SDK Scheme
     */
    private static class Scheme {
        /**
         * Keys under which the handlers are registered, so the engine must send these exact
         * strings as the scheme. The observer, push and event handler callbacks below write the
         * add* strings as literals, so renaming one of those constants also means changing the
         * matching callback.
         */
        public static final String GAMEBASE_API_INITIALIZE = "gamebase://initialize";
        public static final String GAMEBASE_API_SET_DEBUG_MODE = "gamebase://setDebugMode";
        public static final String GAMEBASE_API_REQUEST_LAST_LOGGED_IN_PROVIDER = "gamebase://requestLastLoggedInProvider";
        public static final String GAMEBASE_API_GET_SDK_VERSION = "gamebase://getSDKVersion";
        public static final String GAMEBASE_API_GET_USERID = "gamebase://getUserID";
        public static final String GAMEBASE_API_GET_ACCESS_TOKEN = "gamebase://getAccessToken";
        public static final String GAMEBASE_API_GET_LAST_LOGGED_IN_PROVIDER = "gamebase://getLastLoggedInProvider";
        public static final String GAMEBASE_API_GET_DEVICE_LANGUAGE_CODE = "gamebase://getDeviceLanguageCode";
        public static final String GAMEBASE_API_GET_CARRIER_CODE = "gamebase://getCarrierCode";
        public static final String GAMEBASE_API_GET_CARRIER_NAME = "gamebase://getCarrierName";
        public static final String GAMEBASE_API_GET_COUNTRY_CODE = "gamebase://getCountryCode";
        public static final String GAMEBASE_API_GET_COUNTRY_CODE_OF_DEVICE = "gamebase://getCountryCodeOfDevice";
        public static final String GAMEBASE_API_GET_COUNTRY_CODE_OF_USIM = "gamebase://getCountryCodeOfUSIM";
        public static final String GAMEBASE_API_IS_SANDBOX = "gamebase://isSandbox";
        public static final String GAMEBASE_API_SET_DISPLAY_LANGUAGE_CODE = "gamebase://setDisplayLanguageCode";
        public static final String GAMEBASE_API_GET_DISPLAY_LANGUAGE_CODE = "gamebase://getDisplayLanguageCode";
        public static final String GAMEBASE_API_ADD_OBSERVER = "gamebase://addObserver";
        public static final String GAMEBASE_API_REMOVE_OBSERVER = "gamebase://removeObserver";
        public static final String GAMEBASE_API_ADD_SERVER_PUSH_EVENT = "gamebase://addServerPushEvent";
        public static final String GAMEBASE_API_REMOVE_SERVER_PUSH_EVENT = "gamebase://removeServerPushEvent";
        public static final String GAMEBASE_API_ADD_EVENT_HANDLER = "gamebase://addEventHandler";
        public static final String GAMEBASE_API_REMOVE_EVENT_HANDLER = "gamebase://removeEventHandler";
    }

    public GamebasePlugin() {
        // Registration order does not matter, because each delegate is keyed by its own scheme.
        // These first three are async: they receive the listener and may answer by calling it
        // later instead of returning a value.
        DelegateManager.addAsyncDelegate(
                Scheme.GAMEBASE_API_INITIALIZE,
                this::initialize
        );

        DelegateManager.addAsyncDelegate(
                Scheme.GAMEBASE_API_SET_DEBUG_MODE,
                this::setDebugMode
        );

        DelegateManager.addAsyncDelegate(
                Scheme.GAMEBASE_API_REQUEST_LAST_LOGGED_IN_PROVIDER,
                this::requestLastLoggedInProvider
        );

        // From here on every delegate is synchronous and its returned String is the whole reply.
        // The getters ignore the listener argument, while the add* methods store it so they can
        // push events later.
        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_SDK_VERSION,
                this::getSDKVersion
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_USERID,
                this::getUserID
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_ACCESS_TOKEN,
                this::getAccessToken
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_LAST_LOGGED_IN_PROVIDER,
                this::getLastLoggedInProvider
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_DEVICE_LANGUAGE_CODE,
                this::getDeviceLanguageCode
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_CARRIER_CODE,
                this::getCarrierCode
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_CARRIER_NAME,
                this::getCarrierName
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_COUNTRY_CODE,
                this::getCountryCode
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_COUNTRY_CODE_OF_USIM,
                this::getCountryCodeOfUSIM
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_COUNTRY_CODE_OF_DEVICE,
                this::getCountryCodeOfDevice
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_IS_SANDBOX,
                this::isSandbox
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_SET_DISPLAY_LANGUAGE_CODE,
                this::setDisplayLanguageCode
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_GET_DISPLAY_LANGUAGE_CODE,
                this::getDisplayLanguageCode
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_ADD_OBSERVER,
                this::addObserver
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_REMOVE_OBSERVER,
                this::removeObserver
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_ADD_SERVER_PUSH_EVENT,
                this::addServerPushEvent
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_REMOVE_SERVER_PUSH_EVENT,
                this::removeServerPushEvent
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_ADD_EVENT_HANDLER,
                this::addEventHandler
        );

        DelegateManager.addSyncDelegate(
                Scheme.GAMEBASE_API_REMOVE_EVENT_HANDLER,
                this::removeEventHandler
        );
    }

    //
    // InitializeProcess
    //

    /**
     * Gamebase 초기화
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @see GamebaseEngine
     * @see GamebaseListener
     * @see NativeMessage
     */
    private void initialize(final String jsonData, final GamebaseListener listener) {
        // The argument is the full request envelope, and its own jsonData field holds the
        // initialize parameters as a nested JSON string, which is parsed below.
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        String appID = "";
        String appVersion = "";
        String zoneType = "";
        boolean enablePopup = true;
        boolean enableLaunchingStatusPopup = true;
        boolean enableBanPopup = true;
        String storeCode = "";
        // Stays null unless the request carries a non-null displayLanguageCode, and a null value
        // is handed to setDisplayLanguageCode unchanged.
        String displayLanguageCode = null;
        boolean enableGPGSSignInCheck = true;
        String pushType = "";
        // The game server's address, as GamebaseConfiguration.Builder.setServerUrl takes it; null
        // when the request names none.
        String serverUrl = null;

        try {
            final JSONObject jsonObject = new JSONObject(message.jsonData);
            appID = GamebaseJsonUtil.optString(jsonObject, "appID");
            appVersion = GamebaseJsonUtil.optString(jsonObject, "appVersion");
            zoneType = GamebaseJsonUtil.optString(jsonObject, "zoneType");
            // An omitted or non-boolean flag keeps the true default set above.
            enablePopup = jsonObject.optBoolean("enablePopup", enablePopup);
            enableLaunchingStatusPopup = jsonObject.optBoolean("enableLaunchingStatusPopup", enableLaunchingStatusPopup);
            enableBanPopup = jsonObject.optBoolean("enableBanPopup", enableBanPopup);
            storeCode = GamebaseJsonUtil.optString(jsonObject, "storeCode");

            // isNull is true both for a missing key and for an explicit JSON null, so only a
            // present, non-null value is read into displayLanguageCode.
            if (!jsonObject.isNull("displayLanguageCode")) {
                displayLanguageCode = jsonObject.optString("displayLanguageCode");
            }

            enableGPGSSignInCheck = jsonObject.optBoolean("enableGPGSSignInCheck", enableGPGSSignInCheck);
            pushType = GamebaseJsonUtil.optString(jsonObject, "pushType");
            if (!jsonObject.isNull("serverUrl")) {
                serverUrl = jsonObject.optString("serverUrl");
            }
        } catch (Exception e) {
            // Malformed nested JSON ends the request here. The engine gets an error NativeMessage
            // with code 4 for the same scheme and handle, and the SDK is never initialized.
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    4, domain, e));

            return;
        }

        try {
            // appID, appVersion and storeCode must be supplied to newBuilder up front; the
            // remaining options are applied fluently below.
            GamebaseConfiguration.Builder builder = GamebaseConfiguration.newBuilder(appID, appVersion, storeCode);

            // Sets the engine type on the builder's private field
            try {
                // Writes GamebaseEngine.ENGINE_TYPE into mGameEngine by reflection. Any failure,
                // such as the field not existing, is ignored, so initialization still goes ahead
                // with whatever value the builder already held.
                Field field = GamebaseConfiguration.Builder.class.getDeclaredField("mGameEngine");
                field.setAccessible(true);
                field.set(builder, GamebaseEngine.ENGINE_TYPE);
            } catch (Exception ignored) {
            }

            final GamebaseConfiguration configuration = builder
                    .setZoneType(zoneType)
                    .enablePopup(enablePopup)
                    .enableLaunchingStatusPopup(enableLaunchingStatusPopup)
                    .enableBanPopup(enableBanPopup)
                    .setDisplayLanguageCode(displayLanguageCode)
                    .enableGPGSSignInCheck(enableGPGSSignInCheck)
                    .setPushType(pushType)
                    .setServerUrl(serverUrl)
                    .build();

            // Initialization needs the engine's current Activity. The callback runs later and
            // sends the launching info as JSON, or "" when it is null, together with whatever
            // error the SDK passes, under the original handle.
            Gamebase.initialize(GamebaseEngine.getCurrentActivity(), configuration, (launchingInfo, error) -> {
                String launchingInfoData = launchingInfo != null ? launchingInfo.toJsonString() : "";

                listener.onSendMessage(jsonData, new NativeMessage(message.scheme, message.handle, error, launchingInfoData, null));
            });

        } catch (Exception e) {
            // Exceptions thrown while building the configuration or starting initialization are
            // reported with code 12001, which sets them apart from the parse failure above. An
            // exception thrown inside the later callback is not caught here.
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    12001, domain, e));
        }
    }

    /**
     * Gamebase 디버그 모드 설정
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     */
    private void setDebugMode(final String jsonData, final GamebaseListener listener) {
        // The envelope is decoded the same way as in initialize, with the flag inside the nested
        // jsonData.
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        boolean isDebugMode = false;

        try {
            final JSONObject jsonObject = new JSONObject(message.jsonData);
            // getBoolean throws when isDebugMode is missing or not a boolean. That path only logs
            // and returns, so a bad request leaves the debug mode as it was.
            isDebugMode = jsonObject.getBoolean("isDebugMode");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        try {
            // This handler never calls the listener, on success or on failure, so the engine
            // receives no message for this scheme.
            Gamebase.setDebugMode(isDebugMode);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }
    }

    private void requestLastLoggedInProvider(final String jsonData, final GamebaseListener listener) {
        // Asks the SDK asynchronously for the last logged-in provider and forwards the provider
        // string and error to the engine under the request's handle. If the SDK call throws at
        // once, the error is reported immediately with code 12001.
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        try {
            Gamebase.requestLastLoggedInProvider((lastLoggedInProvider, error) -> {
                listener.onSendMessage(jsonData, new NativeMessage(message.scheme, message.handle, error, lastLoggedInProvider, null));
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));

            listener.onSendMessage(jsonData, GamebasePluginUtil.makeErrorMessage(message.scheme, message.handle,
                    12001, domain, e));
        }
    }

    //
    // Getter
    //

    /**
     * SDK Version을 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return SDK Version을 조회 결과
     */
    private String getSDKVersion(final String jsonData, final GamebaseListener listener) {
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        // Returns the SDK's version string as given, and "" only when the call throws.
        try {
            String version = Gamebase.getSDKVersion();

            return version;
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    /**
     * User Id 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return User Id 조회 결과
     */
    private String getUserID(final String jsonData, final GamebaseListener listener) {
        // Starts as "", so both the exception path and a null from the SDK reach the engine as an
        // empty string. The getters below repeat this pattern, so callers never receive null from
        // them.
        String result = "";

        try {
            result = Gamebase.getUserID();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return result;
        }

        if (result == null) {
            result = "";
        }

        return result;
    }

    /**
     * Access token을 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return Access token 조회 결과
     */
    private String getAccessToken(final String jsonData, final GamebaseListener listener) {
        // Same handling as getUserID: the engine sees "" when no token is available or when the
        // SDK throws.
        String accessToken = "";

        try {
            accessToken = Gamebase.getAccessToken();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return accessToken;
        }

        if (accessToken == null) {
            accessToken = "";
        }

        return accessToken;
    }

    /**
     * 마지막으로 로그인한 ID Provider code 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 마지막으로 로그인한 ID Provider code 조회
     */
    private String getLastLoggedInProvider(final String jsonData, final GamebaseListener listener) {
        // Yields "" when no provider has been recorded or the lookup throws.
        String lastLoggedInProvider = "";

        try {
            lastLoggedInProvider = Gamebase.getLastLoggedInProvider();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return lastLoggedInProvider;
        }

        if (lastLoggedInProvider == null) {
            lastLoggedInProvider = "";
        }

        return lastLoggedInProvider;
    }

    /**
     * Device의 언어 code 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return Device의 언어 code 조회 결과
     */
    private String getDeviceLanguageCode(final String jsonData, final GamebaseListener listener) {
        // Same null and exception handling as the other getters.
        String deviceLanguageCode = "";

        try {
            deviceLanguageCode = Gamebase.getDeviceLanguageCode();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return deviceLanguageCode;
        }

        if (deviceLanguageCode == null) {
            deviceLanguageCode = "";
        }

        return deviceLanguageCode;
    }

    /**
     * 통신사 코드를 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 통신사 코드 조회 결과
     */
    private String getCarrierCode(final String jsonData, final GamebaseListener listener) {
        // A null carrier code, as well as a thrown exception, comes back as "".
        String carrierCode = "";

        try {
            carrierCode = Gamebase.getCarrierCode();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return carrierCode;
        }

        if (carrierCode == null) {
            carrierCode = "";
        }

        return carrierCode;
    }

    /**
     * 통신사 명을 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 통신사 명을 조회 결과
     */
    private String getCarrierName(final String jsonData, final GamebaseListener listener) {
        // Same pattern: "" for null or on failure.
        String carrierName = "";

        try {
            carrierName = Gamebase.getCarrierName();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return carrierName;
        }

        if (carrierName == null) {
            carrierName = "";
        }

        return carrierName;
    }

    /**
     * Country code 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return Country code 조회 결과
     */
    private String getCountryCode(final String jsonData, final GamebaseListener listener) {
        // The three country-code getters share this shape and differ only in the SDK method they
        // call.
        String countryCode = "";

        try {
            countryCode = Gamebase.getCountryCode();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return countryCode;
        }

        if (countryCode == null) {
            countryCode = "";
        }

        return countryCode;
    }

    /**
     * USIM의 Country code 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return USIM의 Country code 조회 결과
     */
    private String getCountryCodeOfUSIM(final String jsonData, final GamebaseListener listener) {
        String countryCode = "";

        try {
            countryCode = Gamebase.getCountryCodeOfUSIM();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return countryCode;
        }

        if (countryCode == null) {
            countryCode = "";
        }

        return countryCode;
    }

    /**
     * 기기의 Country code 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 기기의 Country code 조회 결과
     */
    private String getCountryCodeOfDevice(final String jsonData, final GamebaseListener listener) {
        String countryCode = "";

        try {
            countryCode = Gamebase.getCountryCodeOfDevice();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return countryCode;
        }

        if (countryCode == null) {
            countryCode = "";
        }

        return countryCode;
    }

    /**
     * Sandbox 사용 여부 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return Sandbox 사용 여부 조회 결과
     */
    private String isSandbox(final String jsonData, final GamebaseListener listener) {
        // Wraps the boolean in a JSON object, so the engine receives text such as
        // {"isSandbox":true} and must parse it rather than read a bare true. On failure it gets ""
        // instead.
        String isSandboxJsonString = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isSandbox", Gamebase.isSandbox());
            isSandboxJsonString = jsonObject.toString();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return isSandboxJsonString;
    }

    /**
     * 화면에 표시할 언어 코드 설정
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 화면에 표시할 언어 코드 설정 결과, 항상 ""
     */
    private String setDisplayLanguageCode(final String jsonData, final GamebaseListener listener) {
        // Here the envelope's jsonData field is itself the language code and is passed to the SDK
        // as is, with no nested JSON parsing.
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        // There is no try/catch in this handler, so an exception from Gson or from the SDK reaches
        // the caller of the delegate instead of being logged.
        Gamebase.setDisplayLanguageCode(message.jsonData);

        return "";
    }

    /**
     * 화면에 표시할 언어 코드 조회
     *
     * @param jsonData EngineMessage의 JSON 문자열
     * @param listener Engine을 통해 NativeMessage를 전달하기 위한 리스너
     * @return 화면에 표시할 언어 코드 조회 결과
     */
    private String getDisplayLanguageCode(final String jsonData, final GamebaseListener listener) {
        // Returns "" when the SDK has no display language set or throws.
        String displayLanguageCode = "";

        try {
            displayLanguageCode = Gamebase.getDisplayLanguageCode();
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return displayLanguageCode;
        }

        if (displayLanguageCode == null) {
            displayLanguageCode = "";
        }

        return displayLanguageCode;
    }

    //
    // Observer
    //

    private String observerJsonData = null;
    /**
     * Together with observerJsonData, this is the single registration slot. The stored request
     * JSON supplies the handle for every forwarded event, and only the most recent addObserver
     * call is remembered.
     */
    private GamebaseListener observerGamebaseListener = null;

    /**
     * One Observer instance is reused for every add and remove, so removeObserver passes the SDK
     * the same reference it was given. Events that arrive while the slot is empty are dropped.
     */
    private final Observer observerListener = message -> {
        if (message == null) {
            return;
        }

        if (observerJsonData == null || observerGamebaseListener == null) {
            return;
        }

        // The SDK message is forwarded as its toString text in the data field, with no error
        // attached.
        String stringifyMessage = message.toString();

        // The stored envelope is parsed again for each event to recover the handle. The scheme is
        // fixed to the addObserver string so that the engine routes events to the callback it
        // registered.
        EngineMessage engineMessage = new Gson().fromJson(observerJsonData, EngineMessage.class);

        observerGamebaseListener.onSendMessage(observerJsonData
                , new NativeMessage("gamebase://addObserver", engineMessage.handle, null, stringifyMessage, null));
    };

    private String addObserver(final String jsonData, final GamebaseListener listener) {
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        try {
            // The slot is filled before registering with the SDK, so an event delivered during
            // addObserver already finds a listener. A second addObserver overwrites the slot and
            // sends all later events to the newer handle.
            observerJsonData = jsonData;
            observerGamebaseListener = listener;

            Gamebase.addObserver(observerListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    private String removeObserver(final String jsonData, final GamebaseListener listener) {
        try {
            // Because the slot is cleared first, events are dropped from this point even if the
            // SDK's removeObserver throws.
            observerJsonData = null;
            observerGamebaseListener = null;

            Gamebase.removeObserver(observerListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    //
    // Push Event
    //
    private String pushEventJsonData = null;
    /**
     * Registration slot for server push events, filled and cleared the same way as the observer
     * slot.
     */
    private GamebaseListener pushEventGamebaseListener = null;

    /**
     * Forwards each push message as its toString text under the handle from the stored
     * addServerPushEvent request, and does nothing while the slot is empty.
     */
    private final ServerPushEvent serverPushEventListener = message -> {
        if (message == null) {
            return;
        }

        if (pushEventJsonData == null || pushEventGamebaseListener == null) {
            return;
        }

        String stringifyMessage = message.toString();

        EngineMessage engineMessage = new Gson().fromJson(pushEventJsonData, EngineMessage.class);

        pushEventGamebaseListener.onSendMessage(pushEventJsonData
                , new NativeMessage("gamebase://addServerPushEvent", engineMessage.handle, null, stringifyMessage, null));
    };

    private String addServerPushEvent(final String jsonData, final GamebaseListener listener) {
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        try {
            // Overwrites any earlier registration, so only the newest handle receives push
            // messages.
            pushEventJsonData = jsonData;
            pushEventGamebaseListener = listener;

            Gamebase.addServerPushEvent(serverPushEventListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    private String removeServerPushEvent(final String jsonData, final GamebaseListener listener) {
        try {
            // Emptying the slot before the SDK call stops forwarding even if the SDK removal
            // fails.
            pushEventJsonData = null;
            pushEventGamebaseListener = null;

            Gamebase.removeServerPushEvent(serverPushEventListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    //
    // GamebaseEventHandler
    //
    private String eventHandlerJsonData = null;
    /**
     * Registration slot for SDK events, paired with eventHandlerJsonData; an add call replaces it
     * and a remove call empties it.
     */
    private GamebaseListener eventHandlerGamebaseListener = null;

    /**
     * Forwards each SDK event as text under the handle from the stored addEventHandler request;
     * nothing is sent while the slot is empty.
     */
    private final GamebaseEventHandler eventHandlerListener = message -> {
        if (eventHandlerJsonData == null || eventHandlerGamebaseListener == null) {
            return;
        }

        String stringifyMessage = message.toString();

        EngineMessage engineMessage = new Gson().fromJson(eventHandlerJsonData, EngineMessage.class);

        eventHandlerGamebaseListener.onSendMessage(eventHandlerJsonData
                , new NativeMessage("gamebase://addEventHandler", engineMessage.handle, null, stringifyMessage, null));
    };

    private String addEventHandler(final String jsonData, final GamebaseListener listener) {
        final EngineMessage message = new Gson().fromJson(jsonData, EngineMessage.class);

        try {
            // As with the other slots, a repeated addEventHandler replaces the stored request and
            // listener, so events follow the latest handle.
            eventHandlerJsonData = jsonData;
            eventHandlerGamebaseListener = listener;

            Gamebase.addEventHandler(eventHandlerListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }

    private String removeEventHandler(final String jsonData, final GamebaseListener listener) {
        try {
            // Clearing the slot first stops forwarding even if the SDK's removeEventHandler
            // throws.
            eventHandlerJsonData = null;
            eventHandlerGamebaseListener = null;

            Gamebase.removeEventHandler(eventHandlerListener);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
        }

        return "";
    }
}
