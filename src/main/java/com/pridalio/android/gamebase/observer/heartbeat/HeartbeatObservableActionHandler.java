/*
 * Decides, for each heartbeat observer event, whether to show the ban alert, and notifies the
 * listener when that is over. handleAction stores the listener in a static map under a fresh UUID
 * stamp. It resolves the listener at once unless ban popups are enabled and the code is 7; in that
 * case it starts HeartbeatAlertActivity with the stamp. The activity later calls the static
 * callback, which the constructor points at this handler's resolveCallback. Because resolving
 * removes the map entry, each listener fires at most once.
 */
package com.pridalio.android.gamebase.observer.heartbeat;

import android.content.Context;
import android.content.Intent;

import com.pridalio.android.gamebase.GamebaseConfiguration;
import com.pridalio.android.gamebase.GamebaseSystemInfo;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.observer.ObservableActionHandler;
import com.pridalio.android.gamebase.observer.ObserverData;
import com.pridalio.android.gamebase.ui.UIPopupConfiguration;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HeartbeatObservableActionHandler extends ObservableActionHandler {

    private String stamp;
    /**
     * Static so the activity can reach it without holding the handler. Each new handler replaces
     * it with a callback bound to itself.
     */
    private static Callback callback;
    public boolean banPopupEnabled;
    public Context context;

    public HeartbeatObservableActionHandler(ObserverData data) {
        super(data);
        banPopupEnabled = isBanPopupEnabled(GamebaseSystemInfo.getInstance().getConfiguration());
        context = GamebaseSystemInfo.getInstance().getApplicationContext();
        // The lambda parameter shadows the stamp field, so the stamp passed in by the activity is
        // the one resolved, not whatever the field holds by then.
        callback = stamp -> resolveCallback(stamp);
    }

    public interface Callback {
        void onResult(String stamp);
    }


    /**
     * Listeners still waiting, keyed by stamp and shared by all handlers. ConcurrentHashMap lets
     * put and remove come from different threads without extra locking.
     */
    private static Map callbacks = new ConcurrentHashMap();

    private void resolveCallback(String stamp) {
        // Uses remove instead of get, so a stamp resolves only once. A repeated call for the same
        // stamp gets null and is ignored.
        ActionListener cb = (ActionListener)callbacks.remove(stamp);
        if (cb != null) {
            Logger.d("HeartbeatObservableActionHandler", "Resolving heartbeat callback.");
            cb.onActionHandled(getObserverData());
        }
    }

    /**
     * Returns true only when both enablePopup and enableBanPopup are set. A missing configuration
     * or popup configuration counts as disabled.
     */
    private boolean isBanPopupEnabled(final GamebaseConfiguration configuration) {
        if (configuration == null || configuration.getUIPopupConfiguration() == null) {
            return false;
        }

        UIPopupConfiguration uiPopupConfiguration = configuration.getUIPopupConfiguration();
        if (!uiPopupConfiguration.enablePopup
                || !uiPopupConfiguration.enableBanPopup) {
            return false;
        }

        return true;
    }

    public static Callback getCallback() {
        return callback;
    }

    private void showHeartbeatAlert() {

        // Without a context the activity cannot be started, so the listener is resolved right away
        // instead of staying in the map.
        if (context == null) {
            Logger.e("HeartbeatObservableActionHandler", "Application Context saved at Gamebase is null. Showing Heartbeat activity is halt.");
            resolveCallback(stamp);
            return;
        }

        String alertTitle;
        String alertMessage;
        String buttonText;

        // Any exception from the localized lookups falls back to fixed English texts with an empty
        // title.
        try {
            alertTitle      = GamebaseSystemInfo.getInstance().getGamebaseLanguage().getLocalizedStringValue("ban_title");
            alertMessage    = GamebaseSystemInfo.getInstance().getGamebaseLanguage().getLocalizedStringValue("ban_user_message");
            buttonText      = GamebaseSystemInfo.getInstance().getGamebaseLanguage().getLocalizedStringValue("common_close_button");
        } catch (Exception ex) {
            Logger.i("HeartbeatObservableActionHandler", "ServerPushMessage does not have a matched text. Set default text.");
            alertTitle = "";
            alertMessage = "YOU ARE BANNED USER.";
            buttonText = "OK";
        }

        // NEW_TASK is required because context is the application context rather than an Activity.
        Intent intent = new Intent(context, HeartbeatAlertActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("alertTitle", alertTitle);
        intent.putExtra("alertMessage", alertMessage);
        intent.putExtra("alertButtonText", buttonText);
        intent.putExtra("stamp", stamp);
        context.startActivity(intent);
    }

    @Override
    public void handleAction(ActionListener listener) {
        // Each call makes a new stamp and overwrites the field. Earlier listeners stay reachable
        // through their map entries, not through the field.
        stamp = UUID.randomUUID().toString();
        // The entry hands on this handler's own data, whichever handler resolves it.
        callbacks.put(stamp, (ActionListener) data -> listener.onActionHandled(observerData));
        // Three outcomes. Popups disabled, or any code other than 7, resolves immediately. Only
        // code 7 with popups enabled shows the alert and leaves resolution to the activity.
        if (!banPopupEnabled) {
            Logger.d("HeartbeatObservableActionHandler", "You set the enableBanpopup to false. Therefore, The Ban Popup would be not shown.");
            resolveCallback(stamp);
        } else if (observerData.code != 7) {
            Logger.d("HeartbeatObservableActionHandler", "Heartbeat code is " + observerData.code + ". Showing Alert would be passed.");
            resolveCallback(stamp);
        } else {
            showHeartbeatAlert();
        }
    }
}
