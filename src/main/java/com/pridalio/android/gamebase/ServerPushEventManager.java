/*
 * Receives server push data and tells raw listeners at once. Each push is also turned into a
 * handler from ServerPushEventHandlerFactory, which runs right away while the app is in the
 * foreground or is queued until the app returns to the foreground. A running handler hands its
 * data back through dispatchCallback, which posts it to the main looper. There the data is packed
 * into a JSON event for GamebaseEventHandlerManager and then delivered to every registered
 * ServerPushEvent. Foreground state is driven from outside through the ForegroundCheck returned by
 * getForegroundState.
 */
package com.pridalio.android.gamebase;

import android.os.Handler;
import android.os.Looper;

import com.pridalio.android.gamebase.util.ValidationUtil;
import com.pridalio.android.gamebase.base.JsonUtil;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.event.GamebaseEventHandlerManager;
import com.pridalio.android.gamebase.event.data.GamebaseEventMessage;
import com.pridalio.android.gamebase.serverpush.ServerPushData;
import com.pridalio.android.gamebase.serverpush.ServerPushEvent;
import com.pridalio.android.gamebase.serverpush.ServerPushEventHandler;
import com.pridalio.android.gamebase.serverpush.ServerPushEventHandlerFactory;
import com.pridalio.android.gamebase.serverpush.ServerPushEventMessage;

import com.pridalio.android.gamebase.GamebaseLifecycle.AppState.ForegroundCheck;

import listener.ServerPushListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

final class ServerPushEventManager {
    private static class ServerPushHolder {
        private static final ServerPushEventManager instance = new ServerPushEventManager();
    }
    /**
     * getInstance
     * ServerPushEventManager 의 인스턴스를 반환한다.
     *
     * @return ServerPushEventManager
     */
    public static ServerPushEventManager getInstance() {
        return ServerPushHolder.instance;
    }
    /**
     * Copy-on-write sets iterate over a snapshot, so adding or removing listeners or events during
     * a notification does not affect the loop in progress. Adding an element that is already
     * present leaves the set unchanged.
     */
    private CopyOnWriteArraySet<ServerPushListener> listeners = new CopyOnWriteArraySet<ServerPushListener>();
    private Set<ServerPushEvent> serverPushEvents = new CopyOnWriteArraySet<ServerPushEvent>();
    public ServerPushEventHandlerFactory pushEventFactory = new ServerPushEventHandlerFactory();

    private ForegroundState foregroundState = new ForegroundState();
    private List<ServerPushEventHandler> pendingEvents = new ArrayList<ServerPushEventHandler>();

    //========================================================================================= SERVER PUSH
    private ServerPushEventHandler.DispatchCallBack dispatchCallback = data -> postToMainThread(data);

    private ServerPushEventManager() {
    }

    /**
     * Builds the event name by appending ValidationUtil.typeName of the push type to "serverPush".
     * The JSON body's "extras" is the raw data string and its "popup" is the converted popup map;
     * each key is left out when its source is null or when putting it throws. This method runs on
     * the main thread because it is only reached through postToMainThread.
     */
    private void dispatchServerPush(ServerPushData data) {
        String eventName = "serverPush" + ValidationUtil.typeName(data.type);
        JSONObject jsonObject = new JSONObject();

        String extras = data.data;
        if (extras != null) {
            try {
                jsonObject.put("extras", extras);
            } catch (Exception e) {
                // Do nothing.
            }
        }

        Map<String, Object> popup = data.popupMap;
        if (popup != null) {
            try {
                jsonObject.put("popup", JsonUtil.toJSONObject(popup));
            } catch (Exception e) {
                // Do nothing.
            }
        }

        GamebaseEventMessage message = new GamebaseEventMessage(eventName, jsonObject.toString());
        GamebaseEventHandlerManager.notifyAllHandlers(message);

        // Registered ServerPushEvents are told only after the generic event handlers.
        notifyServerPushEvents(new ServerPushEventMessage(data.type, data.data));
    }

    private void postToMainThread(ServerPushData data) {
        // A Handler on the main looper lets handlers call back from any thread while dispatch
        // always runs on the main thread, after the work already queued there.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable task = () -> dispatchServerPush(data);
        mainHandler.post(task);
    }

    private void notifyListeners(ServerPushData data) {
        for (ServerPushListener listener : listeners) {
            listener.onServerPush(data);
        }
    }

    private void flushPendingEvents() {
        // Each handler is removed before it runs, so it leaves the queue even if execute throws;
        // handlers run in the order they were queued.
        Iterator<ServerPushEventHandler> iterator = pendingEvents.iterator();
        while (iterator.hasNext()) {
            ServerPushEventHandler handler = iterator.next();
            iterator.remove();
            handler.execute(dispatchCallback);
        }
    }
    //========================================================================================= PUBLIC FUNCTION

    public void addEvent(ServerPushEvent event) {
        if (event == null) {
            Logger.w("GamebaseServerPushEventManager", "The server push event can not be null.");
            return;
        }
        // add returns false when an equal event is already registered, so a duplicate is refused
        // with a warning instead of being delivered twice.
        if (!serverPushEvents.add(event)) {
            Logger.w("GamebaseServerPushEventManager", "Adding ServerPushEvent failed. Gamebase already have a same event.");
        }
    }

    public void notifyServerPushEvents(ServerPushEventMessage message) {
        for (ServerPushEvent event : serverPushEvents) {
            // Each event is called in its own try block, so one throwing event does not stop
            // delivery to the rest.
            try {
                event.onReceive(message);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("GamebaseServerPushEventManager", "The ServerPushEvent is null. Please check the event callee.");
            }
        }
    }

    public void addListener(ServerPushListener listener) {
        listeners.add(listener);
    }

    public ForegroundCheck getForegroundState() {
        return foregroundState;
    }

    public void removeEvent(ServerPushEvent event) {
        if (event == null) {
            Logger.w("GamebaseServerPushEventManager", "The server push event can not be null.");
            return;
        }
        if (!serverPushEvents.remove(event)) {
            Logger.w("GamebaseServerPushEventManager", "Removing ServerPushEvent failed. Gamebase does not have the event(" + event + ").");
        }
    }

    public void removeListener(ServerPushListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Raw listeners always see the data immediately, even in the background; only the handler's
     * dispatch is deferred. The handler is created before the foreground check, so the queued
     * object is the same one that flushPendingEvents later runs.
     */
    public void onServerPush(ServerPushData data) {
        ServerPushEventHandler handler = pushEventFactory.createHandler(data);

        // 1. Send server push data to all listeners.
        notifyListeners(data);

        // 2. Keep the handler if the application is on background.
        if (!foregroundState.isForeground()) {
            Logger.d("GamebaseServerPushEventManager", "Application is on background. ServerPushEvent will be resolved when the application reveals on foreground");
            pendingEvents.add(handler);
            return;
        }

        // 3. Let the created ServerPushEventHandler dispatch the server push data.
        handler.execute(dispatchCallback);
    }

    public void clearEvents() {
        serverPushEvents.clear();
    }

    private class ForegroundState implements ForegroundCheck {
        /**
         * Starts as foreground, so pushes received before any onBackground call are dispatched
         * immediately.
         */
        private boolean foreground = true;

        public boolean isForeground() {
            return foreground;
        }

        @Override
        public void onBackground() {
            foreground = false;
        }

        @Override
        public void onForeground() {
            // The flag is set before flushing, so a push that arrives while the queue drains is
            // executed directly instead of being queued.
            foreground = true;
            flushPendingEvents();
        }
    }
}
