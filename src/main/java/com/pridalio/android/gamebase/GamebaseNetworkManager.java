/*
 * Process-wide wrapper around a NetworkManager that answers connectivity queries and republishes
 * connectivity changes as "network" observer data. The holder class creates the instance lazily,
 * but nothing works until init(Context) builds the NetworkManager and registers the status
 * listener. Before that, every query logs an error and returns a fallback value.
 */
package com.pridalio.android.gamebase;

import gamebase.sdk.ObserverRegistry;

import android.content.Context;

import com.pridalio.android.gamebase.base.NetworkManager;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.observer.ObserverData;

final class GamebaseNetworkManager {
    private static class NetworkHolder {
        private static final GamebaseNetworkManager instance = new GamebaseNetworkManager();
    }
    public static GamebaseNetworkManager getInstance() {
        return NetworkHolder.instance;
    }
    private NetworkManager networkManager;

    private GamebaseNetworkManager() {
        // The listener is built once here, so init hands the same object to each NetworkManager it
        // creates.
        statusListener = status -> GamebaseNetworkManager.this.onStatusChanged(status);
    }
    private String networkTypeName(int type) {
        // -1 and any other code map to "undefined".
        switch (type) {
            // Example: status 1 gives "wifi" and 2 gives "any", while -1 or 5 give "undefined".
            case 2:
                return "any";
            case 0:
                return "mobile";
            case 1:
                return "wifi";
        }

        return "undefined";
    }

    /**
     * Receives the status code from the NetworkManager and logs whether the network is connected.
     * It then records an ObserverData of type "network" whose code is the raw status and whose
     * name comes from networkTypeName.
     */
    private void onStatusChanged(int status) {
        Logger.d("GamebaseNetworkManager", "onChangedStatus(" + status + ")");

        if (isNetworkConnected()) {
            Logger.v("GamebaseNetworkManager", "Network was connected");
        } else {
            Logger.v("GamebaseNetworkManager", "Network was disconnected");
        }

        ObserverData observerData = new ObserverData.Builder("network")
                .setStatusCode(status)
                .setStatusName(networkTypeName(status))
                .build();

        ObserverRegistry.INSTANCE.addObserverData(observerData);
    }

    NetworkManager.StatusListener statusListener;

    public void init(Context context) {
        networkManager = new NetworkManager(context);
        networkManager.addStatusListener(statusListener);
    }

    public int getNetworkType() {
        if (networkManager == null) {
            Logger.e("GamebaseNetworkManager", "Gamebase should be initialized first.");
            // The fallback -1 falls into the "undefined" case of networkTypeName.
            return -1;
        }
        return networkManager.getNetworkType();
    }

    public String getNetworkName() {
        if (networkManager == null) {
            Logger.e("GamebaseNetworkManager", "Gamebase should be initialized first.");
            return null;
        }
        return networkManager.getNetworkName();
    }

    public boolean isNetworkConnected() {
        if (networkManager == null) {
            Logger.e("GamebaseNetworkManager", "Gamebase should be initialized first.");
            return false;
        }
        return networkManager.isNetworkConnected();
    }
}
