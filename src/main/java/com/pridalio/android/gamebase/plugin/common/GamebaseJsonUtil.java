/*
 * Static JSON helpers for the plugin layer: a Gson field naming strategy that drops an m prefix,
 * pretty-print helpers for objects and JSON text, and a null-tolerant string lookup on org.json
 * objects. The lookup also stores a preference flag per key, so a null value for a given key is
 * reported only once while that flag remains.
 */
package com.pridalio.android.gamebase.plugin.common;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.pridalio.android.gamebase.base.PreferencesUtil;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;

import org.json.JSONException;
import org.json.JSONObject;

public class GamebaseJsonUtil {
    private static final String domain = GamebasePluginUtil.makeDomain(GamebaseJsonUtil.class.getSimpleName());
    private static final String prefix = GamebasePluginUtil.makePrefix(GamebaseJsonUtil.class.getSimpleName());
    /**
     * Fallback returned for a null object, a null key, or an absent key.
     */
    public static final String DEFAULT_JSON_RETURN = "";

    public static FieldNamingStrategy JAVA_BUILDER_PATTERN_FILED_NAMING_STRATEGY = field -> {
        // Example: mAccessToken becomes accessToken, by lowercasing the second character and
        // keeping the rest. Names without the prefix pass through unchanged.
        if (field.getName().length() > 1 && field.getName().startsWith("m") && Character.isUpperCase(field.getName().charAt(1))) {
            return field.getName().substring(1, 2).toLowerCase() + field.getName().substring(2);
        }

        return field.getName();
    };


    /**
     * 새로운 라인이 들어있는 JSON 문자열을 반환한다.
     *
     * 넘어온 Object 를 새로운 라인의 JSON 으로 변경한다.
     *
     * @return 새로운 라인의 JSON 문자열
     */
    public static String toPrettyJsonString(Object obj) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(obj);
    }

    /**
     * 새로운 라인이 들어있는 JSON 문자열을 반환한다.
     *
     * @return 새로운 라인의 JSON 문자열
     */
    public static String toPrettyJsonString(String input) {
        // A parse failure is logged at debug level and turned into a null result instead of an
        // exception.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(input);
        } catch (JSONException e) {
            Logger.d(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, String.format("toPrettyJsonString JSONException : %s", e.getMessage())));
        }
        if (jsonObject == null) {
            return null;
        }

        return toPrettyJsonString(JsonParser.parseString(jsonObject.toString()));
    }

    /**
     * JSONObject 에서 key 에 해당하는 값을 문자열로 반환한다.
     *
     * JSONObject 의 값이 null 인 경우 String 빈문자열("")을 리턴한다. (json null to String null 방지)
     *
     * @return JSONObject key 에 해당하는 값을 문자열로 반환값
     */
    public static String optString(JSONObject jsonObj, String key) {
        if (jsonObj == null) {
            return DEFAULT_JSON_RETURN;
        }
        if (key == null) {
            return DEFAULT_JSON_RETURN;
        }

        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // triggers the one-time report.
        if (jsonObj.isNull(key)) {
            // 키에 대한 로그는 한 번만 전송하도록 가드함.
            String prefKey = String.format("optString_key_%s", key);
            // The flag name embeds the JSON key, e.g. key uid uses optString_key_uid. Once stored
            // as true, it suppresses later reports for that key.
            if (!PreferencesUtil.getBoolean(prefKey, false)) {
                GamebaseEngine.sendLogReport(GamebasePluginUtil.makeMessage(prefix, String.format("optString isNull. key: %s, jsonObj: %s", key, jsonObj)));
                PreferencesUtil.putBoolean(prefKey, true);
            }
            return DEFAULT_JSON_RETURN;
        }
        return jsonObj.optString(key, DEFAULT_JSON_RETURN);
    }
}
