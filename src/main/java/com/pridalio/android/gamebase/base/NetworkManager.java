/*
 * Reads the device's connectivity from ConnectivityManager and tells its listeners the new network
 * type whenever the default network changes: 1 for wifi, 0 for mobile, 2 for any other transport,
 * -1 for none.
 */
package com.pridalio.android.gamebase.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.pridalio.android.gamebase.base.log.Logger;

import java.util.concurrent.CopyOnWriteArraySet;

public final class NetworkManager {
    public static final int TYPE_NOT = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_ANY = 2;

    public interface StatusListener {
        void onChanged(int status);
    }

    private final ConnectivityManager connectivity;
    /**
     * Notifications come on the connectivity callback thread, so a copy-on-write set lets
     * listeners be added while it is being iterated. A listener added twice is kept once.
     */
    private final CopyOnWriteArraySet<StatusListener> listeners = new CopyOnWriteArraySet<>();

    public NetworkManager(Context context) {
        // Using the application context keeps the manager from holding an Activity.
        connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Each callback ignores the network it is handed and rereads the active network.
            // Listeners therefore always get the current type, and one change can report the same
            // value several times.
            connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    notifyListeners();
                }

                @Override
                public void onLost(Network network) {
                    notifyListeners();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    notifyListeners();
                }
            });
        } catch (RuntimeException e) {
            Logger.w("NetworkManager", "Network changes can't be followed : " + e.getMessage());
        }
    }

    public void addStatusListener(StatusListener listener) {
        listeners.add(listener);
    }

    public int getNetworkType() {
        // With no active network the capabilities come back null, so this is the TYPE_NOT case.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities == null) {
            return TYPE_NOT;
        }
        // Wi-Fi is checked before cellular, so a network with both transports counts as TYPE_WIFI.
        // Ethernet, for example, falls through to TYPE_ANY.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return TYPE_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return TYPE_MOBILE;
        }
        return TYPE_ANY;
    }

    public String getNetworkName() {
        // TYPE_NOT and any unexpected value both give "NOT".
        switch (getNetworkType()) {
            case TYPE_WIFI:
                return "WIFI";
            case TYPE_MOBILE:
                return "MOBILE";
            case TYPE_ANY:
                return "ANY";
            default:
                return "NOT";
        }
    }

    public boolean isNetworkConnected() {
        return getNetworkType() != TYPE_NOT;
    }

    private void notifyListeners() {
        // The type is read once per change, so every listener gets the same value for that change.
        int status = getNetworkType();
        for (StatusListener listener : listeners) {
            listener.onChanged(status);
        }
    }
}
