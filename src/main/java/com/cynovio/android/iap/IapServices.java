/*
 * Picks a store-specific service class from the config's store code, matched case-insensitively,
 * and builds it through reflection by calling that class's newService(IapConfig). Because classes
 * are looked up by name, a store class only has to be present when its code is used. Any
 * reflection failure is printed and then falls through to the same IllegalArgumentException as an
 * unknown code.
 */
package com.cynovio.android.iap;

import androidx.annotation.NonNull;

import util.ReflectionUtils;

import core.IapCallbacks;
import core.IapConfig;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IapServices {
    private static final String NEW_SERVICE_METHOD = "newService";

    @SuppressWarnings("unchecked")
    public static <T extends IapCallbacks> T newService(@NonNull IapConfig config) {
        final String storeCode = config.getStoreCode();

        // Stays null for an unknown or null store code: "gg" picks the Google class, while "PLAY"
        // or a null code leaves this null.
        String clazzName = null;
        if ("GG".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.google.GoogleIapService";
        } else if ("ONESTORE".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.onestore.OneStoreIapService";
        } else if ("GALAXY".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.galaxy.GalaxyIapService";
        } else if ("AMAZON".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.amazon.AmazonIapService";
        } else if ("HUAWEI".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.huawei.HuaweiIapService";
        } else if ("MYCARD".equalsIgnoreCase(storeCode)) {
            clazzName = "com.cynovio.android.iap.mycard.MyCardIapService";
        }

        if (!TextUtils.isEmpty(clazzName)) {
            try {
                // The lookup asks for a method taking exactly one IapConfig, so each store class
                // must declare newService with that parameter type.
                final Method method = ReflectionUtils.getMethod(clazzName, NEW_SERVICE_METHOD, IapConfig.class);
                // The result is cast unchecked to T, so a mismatched T shows up only as a
                // ClassCastException in the caller.
                return (T) ReflectionUtils.invoke(method, config);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Reached for unmatched codes and also after any caught reflection error, so a class that
        // exists but cannot be called is reported as an unsupported code.
        throw new IllegalArgumentException("\"" + storeCode + "\" is not supported store code.");
    }
}
