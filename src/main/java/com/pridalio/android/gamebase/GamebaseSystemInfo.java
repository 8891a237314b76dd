/*
 * The SDK's view of the app, the device and the current session: app id and version from the
 * configuration, the store code, the zone and the server addresses that follow from it, language
 * and country codes, the device model, the OS, the carrier and the network. initialize takes the
 * application context once; setConfiguration comes with each Gamebase.initialize.
 */
package com.pridalio.android.gamebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.gamebase.base.PreferencesUtil;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.internal.listeners.GamebaseSystemInfoStoreCodeChangedResult;
import com.pridalio.android.gamebase.internal.listeners.GamebaseSystemInfoWrongChangedStoreCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

import gamebase.sdk.GslbUrls;
import gamebase.sdk.SdkVersion;
import observers.SystemDataListener;

public final class GamebaseSystemInfo {
    private static final String TAG = "GamebaseSystemInfo";
    private static final String OS_CODE = "AOS";
    private static final String PREF_DEVICE_KEY = "device_key";
    private static final String PREF_GUEST_UUID = "guest_uuid";

    private static final GamebaseSystemInfo instance = new GamebaseSystemInfo();

    private final CopyOnWriteArraySet<SystemDataListener> listeners = new CopyOnWriteArraySet<>();
    private Context applicationContext;
    private GamebaseLanguage gamebaseLanguage = new GamebaseLanguage();
    private GamebaseConfiguration configuration;
    private String storeCode;
    private boolean debugMode;

    private GamebaseSystemInfo() {
    }

    @NonNull
    public static GamebaseSystemInfo getInstance() {
        return instance;
    }

    public void initialize(@NonNull Context context, @NonNull GamebaseLanguage language) {
        applicationContext = context.getApplicationContext();
        gamebaseLanguage = language;
    }

    public void setConfiguration(@NonNull GamebaseConfiguration configuration) {
        this.configuration = configuration;
        this.storeCode = configuration.getStoreCode();
    }

    @Nullable
    public GamebaseConfiguration getConfiguration() {
        return configuration;
    }

    @Nullable
    public Context getApplicationContext() {
        return applicationContext;
    }

    @NonNull
    public GamebaseLanguage getGamebaseLanguage() {
        return gamebaseLanguage;
    }

    public void addOnSystemInfoListener(@Nullable SystemDataListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeAllOnSystemInfoListener() {
        listeners.clear();
    }

    /** The game server's addresses for the configured zone. */
    @NonNull
    public List<String> getServerUrlList() {
        String[] urls;
        switch (getZoneType()) {
            case "alpha":
                urls = GslbUrls.INSTANCE.getAlphaUrls();
                break;
            case "beta":
                urls = GslbUrls.INSTANCE.getBetaUrls();
                break;
            default:
                urls = GslbUrls.INSTANCE.getReleaseUrls();
        }
        return new ArrayList<>(Arrays.asList(urls));
    }

    @NonNull
    public String getZoneType() {
        return configuration != null ? configuration.getZoneTypeInternal() : "real";
    }

    @Nullable
    public String getAppId() {
        return configuration != null ? configuration.getAppId() : null;
    }

    @Nullable
    public String getAppVersion() {
        return configuration != null ? configuration.getAppVersion() : null;
    }

    @NonNull
    public String getGameEngine() {
        return configuration != null ? configuration.getGameEngine() : "NATIVE";
    }

    @NonNull
    public String getServerApiVersion() {
        return GslbUrls.gslbVersion;
    }

    @Nullable
    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Changes the store for later purchases; the purchase module hears of it. An empty code changes
     * nothing, and the listeners hear of the wrong change instead.
     */
    public void setStoreCode(@Nullable String newStoreCode) {
        String currStoreCode = storeCode;
        Object data;
        if (newStoreCode == null || newStoreCode.isEmpty()) {
            data = new GamebaseSystemInfoWrongChangedStoreCode(currStoreCode, newStoreCode);
        } else {
            storeCode = newStoreCode;
            data = new GamebaseSystemInfoStoreCodeChangedResult(currStoreCode, newStoreCode);
        }
        for (SystemDataListener listener : listeners) {
            listener.onDataReceived(data);
        }
    }

    @NonNull
    public String getSDKVersion() {
        return SdkVersion.sdkVersion;
    }

    @NonNull
    public String getOsCode() {
        return OS_CODE;
    }

    @NonNull
    public String getOsCodeForGamebaseServer() {
        return OS_CODE;
    }

    @NonNull
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @NonNull
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @NonNull
    public String getDeviceLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    @NonNull
    public String getDisplayLanguageCode() {
        return gamebaseLanguage.getDisplayLanguageCode();
    }

    @NonNull
    public String getCountryCode() {
        String usim = getCountryCodeOfUSIM();
        return usim.isEmpty() ? getCountryCodeOfDevice() : usim;
    }

    @NonNull
    public String getCountryCodeOfDevice() {
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    @NonNull
    public String getCountryCodeOfUSIM() {
        TelephonyManager telephony = telephony();
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        return country != null ? country.toUpperCase(Locale.ROOT) : "";
    }

    @Nullable
    public String getCarrierName() {
        TelephonyManager telephony = telephony();
        return telephony != null ? telephony.getNetworkOperatorName() : null;
    }

    @Nullable
    public String getCarrierCode() {
        TelephonyManager telephony = telephony();
        return telephony != null ? telephony.getNetworkOperator() : null;
    }

    @Nullable
    public String getNetworkName() {
        return GamebaseNetworkManager.getInstance().getNetworkName();
    }

    /** The transports of the active network as the JSON array text the internal report reads, e.g. ["WIFI"]. */
    @NonNull
    public String getNetworkCapabilities() {
        if (applicationContext == null) {
            return "[]";
        }
        ConnectivityManager connectivity = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity != null
                ? connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()) : null;
        if (capabilities == null) {
            return "[]";
        }
        List<String> names = new ArrayList<>();
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) names.add("WIFI");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) names.add("CELLULAR");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) names.add("ETHERNET");
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) names.add("VPN");
        return new JSONArray(names).toString();
    }

    @Nullable
    public String getAppName() {
        if (applicationContext == null) {
            return null;
        }
        ApplicationInfo info = applicationContext.getApplicationInfo();
        return String.valueOf(applicationContext.getPackageManager().getApplicationLabel(info));
    }

    /** A random id made once per install and kept in the preferences. */
    @NonNull
    public String getDeviceKey() {
        return storedUuid(PREF_DEVICE_KEY);
    }

    /** The guest account's id on this install, made once and kept in the preferences. */
    @NonNull
    public String getGuestUUID() {
        return storedUuid(PREF_GUEST_UUID);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private synchronized String storedUuid(String key) {
        String value = PreferencesUtil.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            try {
                PreferencesUtil.putString(key, value);
            } catch (IllegalStateException e) {
                Logger.w(TAG, "Preferences are not ready; " + key + " is not kept.");
            }
        }
        return value;
    }

    @Nullable
    private TelephonyManager telephony() {
        return applicationContext != null
                ? (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE) : null;
    }
}
