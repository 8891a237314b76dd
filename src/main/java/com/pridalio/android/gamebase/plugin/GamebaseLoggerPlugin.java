/*
 * Forwards the engine's logger requests to the native Gamebase logger. The constructor registers
 * initialize, five level handlers, setUserField and setLoggerListener by scheme. Every handler
 * decodes the request envelope and then reads its inner jsonData. Only setLoggerListener ever
 * replies: the other handlers send nothing back, and on a decoding or SDK failure they only write
 * a local warning. The listener it installs sends each log outcome to the engine under a
 * listener-specific scheme, tagged with the handle of the setLoggerListener request.
 */
package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.GamebaseException;
import com.pridalio.android.gamebase.base.JsonUtil;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;
import com.pridalio.android.gamebase.toastlogger.LoggerConfiguration;
import com.pridalio.android.gamebase.toastlogger.data.LogEntry;
import com.pridalio.android.gamebase.toastlogger.data.LogFilter;
import com.pridalio.android.gamebase.toastlogger.data.LoggerListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GamebaseLoggerPlugin {
    private final String domain = GamebasePluginUtil.makeDomain(GamebaseLoggerPlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseLoggerPlugin.class.getSimpleName());
    private static class Scheme {
        public final static String LOGGER_API_INITIALIZE = "gamebase://loggerInitialize";

        public final static String LOGGER_API_DEBUG = "gamebase://loggerDebug";
        public final static String LOGGER_API_INFO = "gamebase://loggerInfo";
        public final static String LOGGER_API_WARN = "gamebase://loggerWarn";
        public final static String LOGGER_API_ERROR = "gamebase://loggerError";
        public final static String LOGGER_API_FATAL = "gamebase://loggerFatal";

        public final static String LOGGER_API_SET_USER_FIELD = "gamebase://loggerSetUserField";
        public final static String LOGGER_API_SET_LISTENER = "gamebase://loggerSetListener";

        /**
         * These four schemes are never registered; they only label events sent from the listener,
         * one per callback kind.
         */
        public final static String LOGGER_API_LISTENER_ON_ERROR = "gamebase://loggerListenerOnError";
        public final static String LOGGER_API_LISTENER_ON_FILTER = "gamebase://loggerListenerOnFilter";
        public final static String LOGGER_API_LISTENER_ON_SAVE = "gamebase://loggerListenerOnSave";
        public final static String LOGGER_API_LISTENER_ON_SUCCESS = "gamebase://loggerListenerOnSuccess";

    }

    public GamebaseLoggerPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_INITIALIZE, (jsonData, callback) -> initialize(jsonData, callback));

        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_DEBUG, (jsonData, callback) -> debug(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_INFO, (jsonData, callback) -> info(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_WARN, (jsonData, callback) -> warn(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_ERROR, (jsonData, callback) -> error(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_FATAL, (jsonData, callback) -> fatal(jsonData, callback));

        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_SET_USER_FIELD, (jsonData, callback) -> setUserField(jsonData, callback));
        DelegateManager.addAsyncDelegate(Scheme.LOGGER_API_SET_LISTENER, (jsonData, callback) -> setLoggerListener(jsonData, callback));
    }

    /**
     * The configuration is decoded straight into LoggerConfiguration by Gson, so the engine's JSON
     * keys must match that class's field names; both failure paths just warn and return, with no
     * reply.
     */
    private void initialize(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        LoggerConfiguration configuration;
        try {
            configuration = gson.fromJson(message.jsonData, LoggerConfiguration.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        try {
            // The current activity is passed as the context; any exception the SDK throws is
            // swallowed after a warning.
            Gamebase.Logger.initialize(GamebaseEngine.getCurrentActivity(), configuration);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }
    }

    /**
     * Reads a "message" string and an optional "userFields" object from jsonData, for example
     * {"message":"hi","userFields":{"stage":3}}, and logs at debug level.
     */
    private void debug(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String loggerMessage;
        Map<String, String> userFields;
        try {
            // new JSONObject throws on a null or malformed jsonData, which is caught, so the entry
            // is dropped with only a warning.
            JSONObject jsonObject = new JSONObject(message.jsonData);

            loggerMessage = GamebaseJsonUtil.optString(jsonObject, "message");
            // optJSONObject yields null when "userFields" is absent or is not an object; toMap
            // then gives null, which counts as no fields. Values go to the logger as strings.
            userFields = toStringFields(JsonUtil.toMap(jsonObject.optJSONObject("userFields")));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        // An empty map selects the single-argument overload, so no empty field set is attached to
        // the entry.
        if (!userFields.isEmpty()) {
            Gamebase.Logger.debug(loggerMessage, userFields);
        } else {
            Gamebase.Logger.debug(loggerMessage);
        }
    }

    /**
     * Same parse-then-dispatch steps as debug, but at info level; a parse failure drops the entry.
     */
    private void info(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String loggerMessage;
        Map<String, String> userFields;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);

            loggerMessage = GamebaseJsonUtil.optString(jsonObject, "message");
            userFields = toStringFields(JsonUtil.toMap(jsonObject.optJSONObject("userFields")));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        if (!userFields.isEmpty()) {
            Gamebase.Logger.info(loggerMessage, userFields);
        } else {
            Gamebase.Logger.info(loggerMessage);
        }
    }

    /**
     * Same steps as debug at warn level, with the same overload choice on empty userFields.
     */
    private void warn(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String loggerMessage;
        Map<String, String> userFields;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);

            loggerMessage = GamebaseJsonUtil.optString(jsonObject, "message");
            userFields = toStringFields(JsonUtil.toMap(jsonObject.optJSONObject("userFields")));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        if (!userFields.isEmpty()) {
            Gamebase.Logger.warn(loggerMessage, userFields);
        } else {
            Gamebase.Logger.warn(loggerMessage);
        }
    }

    /**
     * Same steps as debug at error level; note that this private method name is unrelated to the
     * listener's onError.
     */
    private void error(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String loggerMessage;
        Map<String, String> userFields;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);

            loggerMessage = GamebaseJsonUtil.optString(jsonObject, "message");
            userFields = toStringFields(JsonUtil.toMap(jsonObject.optJSONObject("userFields")));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        if (!userFields.isEmpty()) {
            Gamebase.Logger.error(loggerMessage, userFields);
        } else {
            Gamebase.Logger.error(loggerMessage);
        }
    }

    /**
     * Same steps as debug at fatal level; like the others, it sends no reply even on success.
     */
    private void fatal(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String loggerMessage;
        Map<String, String> userFields;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);

            loggerMessage = GamebaseJsonUtil.optString(jsonObject, "message");
            userFields = toStringFields(JsonUtil.toMap(jsonObject.optJSONObject("userFields")));
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        if (!userFields.isEmpty()) {
            Gamebase.Logger.fatal(loggerMessage, userFields);
        } else {
            Gamebase.Logger.fatal(loggerMessage);
        }
    }

    private static Map<String, String> toStringFields(Map<String, Object> fields) {
        Map<String, String> result = new HashMap<>();
        if (fields != null) {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                result.put(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        return result;
    }

    /**
     * Both fields are read as strings, so {"key":"zone","value":"eu"} sets zone to eu; a parse
     * failure skips the call with only a warning.
     */
    private void setUserField(String jsonData, final GamebaseListener callback) {
        Gson gson = new Gson();
        EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

        String key;
        String value;
        try {
            JSONObject jsonObject = new JSONObject(message.jsonData);

            key = GamebaseJsonUtil.optString(jsonObject, "key");
            value = GamebaseJsonUtil.optString(jsonObject, "value");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        Gamebase.Logger.setUserField(key, value);
    }

    /**
     * Installs a listener that captures this request's jsonData and callback, so every later log
     * event is routed back with this request's handle; no immediate reply is sent.
     */
    private void setLoggerListener(final String jsonData, final GamebaseListener callback) {
        Gamebase.Logger.setLoggerListener(new LoggerListener() {
            @Override
            public void onFilter(LogEntry logEntry, LogFilter logFilter) {
                // Each event decodes the captured jsonData again only to recover the handle; the
                // scheme is replaced by the listener scheme for this event kind.
                Gson gson = new Gson();
                EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

                // The filtered entry and the filter that matched are sent as their toString text
                // in the last two fields.
                callback.onSendMessage(jsonData,  new NativeMessage(Scheme.LOGGER_API_LISTENER_ON_FILTER, message.handle,
                        null, logEntry.toString(), logFilter.toString()));
            }

            @Override
            public void onSave(LogEntry logEntry) {
                Gson gson = new Gson();
                EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

                // Only the saved entry's text is sent, with no error and an empty last field.
                callback.onSendMessage(jsonData,  new NativeMessage(Scheme.LOGGER_API_LISTENER_ON_SAVE, message.handle,
                        null, logEntry.toString(), null));
            }

            @Override
            public void onError(LogEntry logEntry, GamebaseException error) {
                Gson gson = new Gson();
                EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

                // The error is sent both as an object and, in the last field, as its message text,
                // next to the failed entry.
                callback.onSendMessage(jsonData,  new NativeMessage(Scheme.LOGGER_API_LISTENER_ON_ERROR, message.handle,
                        error, logEntry.toString(), error.getMessage()));
            }

            @Override
            public void onSuccess(LogEntry logEntry) {
                Gson gson = new Gson();
                EngineMessage message = gson.fromJson(jsonData, EngineMessage.class);

                // A successfully sent entry is reported with its text only, mirroring onSave but
                // under the success scheme.
                callback.onSendMessage(jsonData,  new NativeMessage(Scheme.LOGGER_API_LISTENER_ON_SUCCESS, message.handle,
                        null, logEntry.toString(), null));
            }
        });
    }
}
