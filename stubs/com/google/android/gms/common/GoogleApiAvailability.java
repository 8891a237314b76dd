/*
 * Stand-in for GoogleApiAvailability (play-services-base): whether Play services is on the device,
 * read from the package manager: missing when com.google.android.gms is not installed, to be
 * updated when its version is below the one the app was built with (google_play_services_version),
 * else available.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The installed Play services version code, 0 when it is not installed. */
    public int getApkVersion(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public int isGooglePlayServicesAvailable(Context context) {
        int version = getApkVersion(context);
        if (version == 0) {
            return ConnectionResult.SERVICE_MISSING;
        }
        if (version < context.getResources().getInteger(R.integer.google_play_services_version)) {
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        }
        return ConnectionResult.SUCCESS;
    }

    /** A dialog telling the user what to do about Play services; null for a code it cannot help with. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (errorCode != ConnectionResult.SERVICE_MISSING
                && errorCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage(getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public String getErrorString(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SUCCESS: return "SUCCESS";
            case ConnectionResult.SERVICE_MISSING: return "SERVICE_MISSING";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: return "SERVICE_VERSION_UPDATE_REQUIRED";
            default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }
}
