/*
 * Handles a kickout server push. It records the push's stamp with its callback in a static map, so
 * a repeated push with the same stamp is ignored while one is in progress. Then, depending on the
 * push's flags, it touches the heartbeat, logs out and disconnects the web socket. If a popup is
 * requested it launches KickoutAlertActivity, which calls the static resolver on destroy;
 * otherwise, or without a context, the callback is finished at once.
 */
package com.pridalio.android.gamebase.serverpush.kickout;

import android.content.Context;
import android.content.Intent;

import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.GamebaseCore;
import com.pridalio.android.gamebase.GamebaseCoreAuthStaticWrapper;
import com.pridalio.android.gamebase.GamebaseSystemInfo;
import com.pridalio.android.gamebase.GamebaseWebSocket;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.serverpush.ServerPushData;
import com.pridalio.android.gamebase.serverpush.ServerPushEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KickoutEventHandler extends ServerPushEventHandler {
    /**
     * Captured at construction, so execute acts on the login state from when the handler was
     * built, not when it runs.
     */
    public String userId;

    public Context context;
    private String stamp;
    /**
     * Static and concurrent so all handler instances, and the activity through the resolver, share
     * one stamp-to-callback table; an entry's presence marks that stamp as in progress.
     */
    private static Map<String, ServerPushEventHandler.DispatchCallBack> pendingCallbacks = new ConcurrentHashMap<>();

    private static KickoutCallback resolver;

    public KickoutEventHandler(ServerPushData serverPushData){
        super(serverPushData);
        userId = Gamebase.getUserID();
        context = GamebaseSystemInfo.getInstance().getApplicationContext();

        // Each construction replaces the static resolver with one bound to this instance; since
        // lookup is by stamp in the shared map, any pending stamp can still be released through
        // it.
        resolver = (stamp) -> {
            resolveCallback(stamp);
        };
    }

    /**
     * callback which notifies where callback is resolved.
     */
    public interface KickoutCallback{
        void onResolved(String stamp);
    }

    // process override by each event service
    @Override
    public void execute(final ServerPushEventHandler.DispatchCallBack callback) {
        // Check and insert run under a class-wide lock so concurrent calls on any instances cannot
        // both register the same stamp; the map alone would not make the pair atomic.
        synchronized (KickoutEventHandler.class) {
            String stamp = serverPushData.stamp;
            if (pendingCallbacks.containsKey(stamp)) {
                Logger.d("KickoutEventHandler", "KickoutMessage is already arrived and is on the process." +
                                                            "This event is ignored until all processes will be finished.");
                return;
            }

            this.stamp = stamp;
            // The entry finishes with this handler's own data, whichever handler resolves it.
            pendingCallbacks.put(stamp, data -> callback.onFinished(serverPushData));
        }

        // Not logged in: nothing to stop or log out, so the event is handed on at once.
        if( userId == null ){
            resolveCallback(stamp);
            return;
        }

        // Each of these three steps is gated by its own flag in serverPushData, and all run before
        // the popup decision.
        stopHeartbeat();
        logoutIfNeeded();
        disconnectIfNeeded();

        if ( !isPopupEnabled() ) {
            Logger.d("KickoutEventHandler", "You set the enableKickoutPopup to false. Therefore, The Kickout Popup would be not shown.");

            //Passing the callback .. finishing the event
            resolveCallback(stamp);

            return;
        }

        showKickoutActivity();
    }

    private void stopHeartbeat(){
        // heartbeat stop.
        if(serverPushData.isStopHeartbeat){
            GamebaseCore.HeartbeatHelper.pauseHeartbeat();
        }
    }

    private void logoutIfNeeded(){
        // logout
        if(serverPushData.isLogout){
            // A null context skips only the logout; process still goes on to disconnect and the
            // popup step.
            if(context == null){
                Logger.e("KickoutEventHandler", "Application Context saved at Gamebase is null. Showing Kickout activity is halt.");
                return;
            }

            // kickout: the logout that needs no activity
            GamebaseCoreAuthStaticWrapper.logoutWithAuth(null, null, null, null);
        }
    }

    private void disconnectIfNeeded() {
        if (serverPushData.isDisconnect) {
            GamebaseWebSocket.getInstance().disconnect();
        }
    }

    // It means whether the popup should be shown or not.
    private boolean isPopupEnabled(){
        return serverPushData.isPopup;
    }

    private void showKickoutActivity() {
        // Without a context the activity cannot start, so the callback is finished here instead of
        // waiting for an activity destroy that would never come.
        if (context == null) {
            Logger.e("KickoutEventHandler", "Application Context saved at Gamebase is null. Showing Kickout activity is halt.");

            //Passing the callback .. finishing the event
            resolveCallback(stamp);

            return;
        }
        String alertTitle;
        String alertMessage;
        String alertButtonText;
        // get the popup texts.
        try {
            alertTitle = getPopupText("title");
            alertMessage = getPopupText("message");
            alertButtonText = GamebaseSystemInfo.getInstance().getGamebaseLanguage().getLocalizedStringValue("common_close_button");
        }
        catch (Exception e) {
            Logger.i("KickoutEventHandler", "ServerPushMessage does not have a matched text. Set default text.");
            alertTitle = "";
            alertMessage = "YOU KICKED OUT.";
            alertButtonText = "OK";
        }
        // start activity
        Intent alertIntent = new Intent(context, KickoutAlertActivity.class);

        alertIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        alertIntent.putExtra("alertTitle", alertTitle);
        alertIntent.putExtra("alertMessage", alertMessage);
        alertIntent.putExtra("alertButtonText", alertButtonText);
        // The stamp travels with the Intent so the activity can hand it back to the resolver,
        // which matches it against pendingCallbacks.
        alertIntent.putExtra("stamp", stamp);

        context.startActivity(alertIntent);
    }

    /**
     * Looks up key under popupMap.messages, first for the display language code, then for
     * popupMap.defaultLanguage. Example: display "ko", messages holding only "en", defaultLanguage
     * "en" gives the "en" map's value. Returns "" without popupMap and throws when neither language
     * has a map.
     */
    private String getPopupText(String key){
        String displayLanguage = Gamebase.getDisplayLanguageCode();

        // set the text from specific language.
        if( serverPushData.popupMap == null ) {
            return "";
        }

        String defaultLanguage = (String)serverPushData.popupMap.get("defaultLanguage");

        // a missing or malformed messages map leaves textMap null.
        Map<String,String> textMap = null;
        // A missing messages map or a failed cast throws, and the exception is swallowed, leaving
        // textMap null so the default language is tried.
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> messages = (Map<String, Object>) serverPushData.popupMap.get("messages");
            @SuppressWarnings("unchecked")
            Map<String,String> displayMap = (Map<String,String>)messages.get(displayLanguage);
            textMap = displayMap;
        }
        catch(Exception e){

        }

        // fall back to the default language when the display language has no text.
        if( textMap == null ){
            Logger.i("KickoutEventHandler", "ServerPushMessage does not have the text with displayLanguage(" + displayLanguage + ").");
            Logger.i("KickoutEventHandler", "Instead of the displayLanguage(" + displayLanguage + "), server push default language(" + defaultLanguage + ") will be set.");

            String defaultMapKey = defaultLanguage;
            try {
                @SuppressWarnings("unchecked")
                Map<String, Object> messages = (Map<String, Object>) serverPushData.popupMap.get("messages");
                @SuppressWarnings("unchecked")
                Map<String,String> defaultMap = (Map<String,String>)messages.get(defaultMapKey);
                textMap = defaultMap;
            }
            catch(Exception e) {

            }
        }

        if( textMap == null ){
            throw new IllegalStateException("No popup text map for display or default language.");
        }

        // Can still be null when the chosen language map lacks this key.
        return textMap.get(key);
    }

    public static KickoutCallback getResolver() {
        return resolver;
    }

    private void resolveCallback(String stamp) {
        // Using remove rather than get makes resolution one-shot: a later call with the same stamp
        // finds nothing, and the stamp can be accepted again.
        ServerPushEventHandler.DispatchCallBack callback = pendingCallbacks.remove(stamp);

        if (callback != null) {
            Logger.d("KickoutEventHandler", "Resolving kickout callback.");
            callback.onFinished(serverPushData);
        }
    }
}
