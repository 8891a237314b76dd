/*
 * Which popups the SDK may show by itself: any at all, the launching status popup and the ban
 * popup. Made by GamebaseConfiguration.Builder.
 */
package com.pridalio.android.gamebase.ui;

public final class UIPopupConfiguration {
    public final boolean enablePopup;
    public final boolean enableLaunchingStatusPopup;
    public final boolean enableBanPopup;

    public UIPopupConfiguration(boolean enablePopup, boolean enableLaunchingStatusPopup, boolean enableBanPopup) {
        this.enablePopup = enablePopup;
        this.enableLaunchingStatusPopup = enableLaunchingStatusPopup;
        this.enableBanPopup = enableBanPopup;
    }
}
