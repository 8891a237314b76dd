/*
 * The store codes IapServices knows.
 */
package com.cynovio.android.iap;

/**
 * Each constant's value is its own name, spelled exactly the same.
 */
public final class IapStoreCode {
    public static final String GG = "GG";
    public static final String ONESTORE = "ONESTORE";
    public static final String GALAXY = "GALAXY";
    public static final String AMAZON = "AMAZON";
    public static final String HUAWEI = "HUAWEI";
    public static final String MYCARD = "MYCARD";

    /**
     * A private constructor, so the codes are only ever read as static fields.
     */
    private IapStoreCode() {
    }
}
