/*
 * Carries WebView screen options as extras on an Intent subclass: a caller fills it with the set
 * methods and the web view activity reads the values back with the matching getters. Each option
 * lives under one of the public key constants. A set/get pair must agree on key and type, because
 * a getter given a value of another type returns its default. When an extra is absent, some
 * getters take the default as an argument. Others fix it here: white background, visible
 * navigation bar, auto close on custom scheme, back action GO_BACK_OR_CLOSE, and the bundled
 * button images.
 */
package com.pridalio.android.gamebase.webview2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.pridalio.android.gamebase.R;
import com.pridalio.android.gamebase.webprotocol.WebProtocols;
import com.pridalio.android.gamebase.webview.BackPressAction;

/**
 * WebView Activity를 시작하기 위한 Intent에 파라미터를 담기 위해 사용하는 클래스입니다.<br>
 */
public class WebViewIntent extends Intent {
    public static final String LAYOUT_RESOURCE_ID = "layout_resource_id";
    public static final String URL = "url";
    public static final String TITLE_TEXT = "title_text";
    public static final String FIXED_FONT_SIZE = "fixed_font_size";
    public static final String SCREEN_ORIENTATION = "screen_orientation";
    public static final String BACKGROUND_COLOR = "background_color";
    public static final String NAVIGATION_BAR_COLOR = "navigation_bar_color";
    public static final String NAVIGATION_BAR_TITLE_COLOR = "navigation_bar_title_color";
    public static final String NAVIGATION_BAR_ICON_TINT_COLOR = "navigation_bar_icon_tint_color";
    public static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    public static final String NAVIGATION_BAR_VISIBLE = "navigation_bar_visible";
    public static final String BACK_BUTTON_VISIBLE = "back_button_visible";
    public static final String BACK_BUTTON_IMAGE_RESOURCE = "back_button_image_resource";
    public static final String CLOSE_BUTTON_IMAGE_RESOURCE = "close_button_image_resource";
    /**
     * Unlike most keys this one is camelCase. Keys are matched as exact strings, so a reader must
     * use the constant, not a retyped name.
     */
    public static final String GAMEBASE_DEBUG_MODE = "isGamebaseDebugMode";
    public static final String HTML_STRING = "html_string";
    public static final String PAGE_TYPE_CODE = "page_type_code";
    /**
     * Not an extra key. It is the value getPageTypeCode returns when no page type was put.
     */
    public static final String DEFAULT_PAGE_TYPE = "DEFAULT";
    public static final String AUTO_CLOSE_BY_CUSTOM_SCHEME = "autoCloseByCustomScheme";
    public static final String BACK_KEY_ACTION = "backKeyAction";
    public static final String RENDER_OUTSIDE_SAFE_AREA = "renderOutsideSafeArea";
    public static final String CUTOUT_AREA_COLOR = "cutoutAreaColor";
    public static final String RELOAD_ON_ROTATE = "reloadOnRotate";
    /**
     * Read back with getParcelableExtra in getWebProtocols.
     */
    public static final String WEB_PROTOCOLS = "web_protocols";

    /**
     * Fallback drawables returned by the image getters when no resource id was stored.
     */
    public static final int DEFAULT_BACK_BUTTON_IMAGE_RESOURCE = R.drawable.gamebase_webview_browser_back_button;
    public static final int DEFAULT_CLOSE_BUTTON_IMAGE_RESOURCE = R.drawable.gamebase_webview_browser_close_button;

    /**
     * {@link WebViewIntent} 을 생성합니다.
     */
    public WebViewIntent() {
        super();
    }

    /**
     * {@link WebViewIntent} 을 생성합니다.
     */
    public WebViewIntent(Context packageContext, Class<?> cls) {
        super(packageContext, cls);
    }

    /**
     * {@link WebViewIntent} 을 생성합니다.
     */
    public WebViewIntent(Intent o) {
        super(o);
    }

    /**
     * Each setter writes one extra under its key, and calling it again replaces the earlier value.
     */
    public void setLayoutResourceId(int layoutResourceId) {
        putExtra(LAYOUT_RESOURCE_ID, layoutResourceId);
    }

    public void setUrl(String url) {
        putExtra(URL, url);
    }

    public void setTitleText(String titleText) {
        putExtra(TITLE_TEXT, titleText);
    }

    public void setFixedFontSize(boolean value) {
        putExtra(FIXED_FONT_SIZE, value);
    }

    public void setScreenOrientation(int screenOrientation) {
        putExtra(SCREEN_ORIENTATION, screenOrientation);
    }

    public void setBackgroundColor(int backgroundColor) {
        putExtra(BACKGROUND_COLOR, backgroundColor);
    }

    public void setNavigationBarColor(int navigationBarColor) {
        putExtra(NAVIGATION_BAR_COLOR, navigationBarColor);
    }

    public void setNavigationBarTitleColor(int navigationBarTitleColor) {
        putExtra(NAVIGATION_BAR_TITLE_COLOR, navigationBarTitleColor);
    }

    public void setNavigationBarIconTintColor(int navigationBarIconTintColor) {
        putExtra(NAVIGATION_BAR_ICON_TINT_COLOR, navigationBarIconTintColor);
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        putExtra(NAVIGATION_BAR_HEIGHT, navigationBarHeight);
    }

    public void setNavigationBarVisible(boolean navigationBarVisible) {
        putExtra(NAVIGATION_BAR_VISIBLE, navigationBarVisible);
    }

    public void setBackButtonVisible(boolean backButtonVisible) {
        putExtra(BACK_BUTTON_VISIBLE, backButtonVisible);
    }

    public void setBackButtonImageResource(int backButtonImageResource) {
        putExtra(BACK_BUTTON_IMAGE_RESOURCE, backButtonImageResource);
    }

    public void setCloseButtonImageResource(int closeButtonImageResource) {
        putExtra(CLOSE_BUTTON_IMAGE_RESOURCE, closeButtonImageResource);
    }

    public void setGamebaseDebugMode(boolean gamebaseDebugMode) {
        putExtra(GAMEBASE_DEBUG_MODE, gamebaseDebugMode);
    }

    public void setHtmlString(String htmlString) {
        putExtra(HTML_STRING, htmlString);
    }

    public void setPageTypeCode(String pageTypeCode) {
        putExtra(PAGE_TYPE_CODE, pageTypeCode);
    }

    public void setAutoCloseByCustomScheme(boolean autoCloseByCustomScheme) {
        putExtra(AUTO_CLOSE_BY_CUSTOM_SCHEME, autoCloseByCustomScheme);
    }

    /**
     * Stores only the enum's integer value. getBackKeyAction turns that integer back into a
     * constant.
     */
    public void setBackKeyAction(BackPressAction backKeyAction) {
        putExtra(BACK_KEY_ACTION, backKeyAction.getValue());
    }

    public void setRenderOutsideSafeArea(boolean renderOutsideSafeArea) {
        putExtra(RENDER_OUTSIDE_SAFE_AREA, renderOutsideSafeArea);
    }

    public void setCutoutAreaColor(int color) {
        putExtra(CUTOUT_AREA_COLOR, color);
    }

    public void setReloadOnRotate(boolean reloadOnRotate) {
        putExtra(RELOAD_ON_ROTATE, reloadOnRotate);
    }

    public void setWebProtocols(WebProtocols webProtocols) {
        putExtra(WEB_PROTOCOLS, webProtocols);
    }

    /**
     * Has no built-in default, so the caller supplies the layout to use when none was set.
     */
    public int getLayoutResourceId(int defaultValue) {
        return getIntExtra(LAYOUT_RESOURCE_ID, defaultValue);
    }

    public String getUrl() {
        return getStringExtra(URL);
    }

    public String getTitleText() {
        return getStringExtra(TITLE_TEXT);
    }

    public boolean isFixedFontSize() {
        return getBooleanExtra(FIXED_FONT_SIZE, false);
    }

    public int getScreenOrientation(int defaultValue) {
        return getIntExtra(SCREEN_ORIENTATION, defaultValue);
    }

    /**
     * Defaults to opaque white when no color was stored.
     */
    public int getBackgroundColor() {
        return getIntExtra(BACKGROUND_COLOR, Color.WHITE);
    }

    public int getNavigationBarColor(int defaultValue) {
        return getIntExtra(NAVIGATION_BAR_COLOR, defaultValue);
    }

    public int getNavigationBarTitleColor(int defaultValue) {
        return getIntExtra(NAVIGATION_BAR_TITLE_COLOR, defaultValue);
    }

    public int getNavigationBarIconTintColor(int defaultValue) {
        return getIntExtra(NAVIGATION_BAR_ICON_TINT_COLOR, defaultValue);
    }

    public int getNavigationBarHeight(int defaultValue) {
        return getIntExtra(NAVIGATION_BAR_HEIGHT, defaultValue);
    }

    /**
     * An absent extra means the navigation bar is shown.
     */
    public boolean isNavigationBarVisible() {
        return getBooleanExtra(NAVIGATION_BAR_VISIBLE, true);
    }

    public boolean isBackButtonVisible(boolean defaultValue) {
        return getBooleanExtra(BACK_BUTTON_VISIBLE, defaultValue);
    }

    /**
     * Falls back to the bundled back-button drawable. getCloseButtonImageResource does the same
     * with the close-button drawable.
     */
    public int getBackButtonImageResource() {
        return getIntExtra(BACK_BUTTON_IMAGE_RESOURCE, DEFAULT_BACK_BUTTON_IMAGE_RESOURCE);
    }

    public int getCloseButtonImageResource() {
        return getIntExtra(CLOSE_BUTTON_IMAGE_RESOURCE, DEFAULT_CLOSE_BUTTON_IMAGE_RESOURCE);
    }

    public boolean isGamebaseDebugMode() {
        return getBooleanExtra(GAMEBASE_DEBUG_MODE, false);
    }

    public String getHtmlString() {
        return getStringExtra(HTML_STRING);
    }

    /**
     * Maps a missing extra to DEFAULT_PAGE_TYPE, so this never returns null.
     */
    public String getPageTypeCode() {
        String pageTypeCode = getStringExtra(PAGE_TYPE_CODE);
        if (pageTypeCode == null) {
            return DEFAULT_PAGE_TYPE;
        }

        return pageTypeCode;
    }

    /**
     * Defaults to true, so closing on a custom scheme stays on unless it was explicitly turned
     * off.
     */
    public boolean isAutoCloseByCustomScheme() {
        return getBooleanExtra(AUTO_CLOSE_BY_CUSTOM_SCHEME, true);
    }

    /**
     * Uses the stored integer as an index into values(), which requires each constant's getValue
     * to equal its ordinal. For example, a stored 1 selects the second constant. A value outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public BackPressAction getBackKeyAction() {
        int actionValue = getIntExtra(BACK_KEY_ACTION, BackPressAction.GO_BACK_OR_CLOSE.getValue());
        return BackPressAction.values()[actionValue];
    }

    public boolean isRenderOutsideSafeArea() {
        return getBooleanExtra(RENDER_OUTSIDE_SAFE_AREA, false);
    }

    public int getCutoutAreaColor() {
        // Integer.MIN_VALUE is what comes back when no cutout color was stored, which lets a
        // reader tell an unset color apart.
        return getIntExtra(CUTOUT_AREA_COLOR, Integer.MIN_VALUE);
    }

    public boolean isReloadOnRotate() {
        return getBooleanExtra(RELOAD_ON_ROTATE, false);
    }

    /**
     * Returns null when nothing was put under WEB_PROTOCOLS.
     */
    public WebProtocols getWebProtocols() {
        return getParcelableExtra(WEB_PROTOCOLS);
    }
}
