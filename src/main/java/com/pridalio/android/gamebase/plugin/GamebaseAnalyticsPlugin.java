package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.analytics.data.GameUserData;
import com.pridalio.android.gamebase.analytics.data.LevelUpData;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;

import org.json.JSONObject;

/**
 * Analytics related class of game engine plug-in.
 */
public class GamebaseAnalyticsPlugin {
    /**
     * Field names looked up in the request's jsonData object.
     */
    private static final String CHANNEL_ID = "channelId";
    private static final String CHARACTER_ID = "characterId";
    private static final String CLASS_ID = "characterClassId";
    private static final String LEVEL_UP_TIME = "levelUpTime";
    private static final String USER_LEVEL = "userLevel";

    private final String domain = GamebasePluginUtil.makeDomain(GamebaseAnalyticsPlugin.class.getSimpleName());
    /**
     * Prepended to the warnings the handlers log.
     */
    private final String prefix = GamebasePluginUtil.makePrefix(GamebaseAnalyticsPlugin.class.getSimpleName());

    private static class Scheme {
        public static final String ANALYTICS_API_SET_GAME_USER_DATA = "gamebase://setGameUserData";
        public static final String ANALYTICS_API_TRACE_LEVEL_UP = "gamebase://traceLevelUp";
    }

    /**
     * Building an instance is what makes the two schemes reachable. Each lambda forwards the
     * message and listener to the matching private handler.
     */
    public GamebaseAnalyticsPlugin() {
        DelegateManager.addAsyncDelegate(Scheme.ANALYTICS_API_SET_GAME_USER_DATA, (message, listener) -> {
            setGameUserData(message, listener);
        });

        DelegateManager.addAsyncDelegate(Scheme.ANALYTICS_API_TRACE_LEVEL_UP, (message, listener) -> {
            traceLevelUp(message, listener);
        });
    }

    private void setGameUserData(final String message,
                                 final GamebaseListener listener) {
        // The Gson decode sits outside the try, so an exception here goes to the caller instead of
        // being logged.
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        GameUserData data;
        int userLevelValue;
        String channelIdValue;
        String characterIdValue;
        String classIdValue;

        try {
            // new JSONObject throws on jsonData that is not valid JSON. The catch logs it and
            // returns before the SDK is called.
            final JSONObject json = new JSONObject(msg.jsonData);

            // optInt yields 0 when userLevel is missing or not numeric, so the level falls back to
            // 0 instead of failing.
            userLevelValue = json.optInt(USER_LEVEL);
            channelIdValue = GamebaseJsonUtil.optString(json, CHANNEL_ID);
            characterIdValue = GamebaseJsonUtil.optString(json, CHARACTER_ID);
            classIdValue = GamebaseJsonUtil.optString(json, CLASS_ID);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        // Only the level goes through the constructor. The three ids are assigned afterwards with
        // whatever optString returned.
        data = new GameUserData(userLevelValue);
        data.channelId = channelIdValue;
        data.characterId = characterIdValue;
        data.classId = classIdValue;

        Gamebase.Analytics.setGameUserData(data);
    }

    private void traceLevelUp(final String message,
                              final GamebaseListener listener) {
        EngineMessage msg = new Gson().fromJson(message, EngineMessage.class);

        LevelUpData data;
        int userLevelValue;
        long levelUpTimeValue;

        try {
            final JSONObject json = new JSONObject(msg.jsonData);

            userLevelValue = json.optInt(USER_LEVEL);
            // optLong yields 0 when levelUpTime is missing, and that 0 is passed on to
            // LevelUpData.
            levelUpTimeValue = json.optLong(LEVEL_UP_TIME);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            return;
        }

        data = new LevelUpData(userLevelValue, levelUpTimeValue);

        Gamebase.Analytics.traceLevelUp(data);
    }
}
