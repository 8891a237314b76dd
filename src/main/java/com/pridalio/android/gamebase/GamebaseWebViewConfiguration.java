/*
 * Immutable set of web view display options (colors, navigation bar, orientation, style, title,
 * button images, font and rotation behaviour) that is created only through the nested Builder. A
 * builder starts either from fixed defaults or from a copy of an existing configuration. Callers
 * chain setters that each overwrite one field and return the same builder, and build() copies the
 * current builder values into a new object through the private constructor. Every field is final
 * and is either a primitive or a String, so a built configuration never changes afterwards, even
 * if its builder keeps being modified.
 */
package com.pridalio.android.gamebase;

import android.content.Context;
import android.graphics.Color;

import com.pridalio.android.gamebase.util.ResourceUtil;
import com.pridalio.android.gamebase.base.ValueObject;

public class GamebaseWebViewConfiguration extends ValueObject {
    /**
     * Returns a builder holding the defaults declared on the Builder fields: for example a white
     * background, a visible back button and navigation bar, a navigation bar height of -1, and
     * closing by custom scheme switched on.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private final int mBackgroundColor;

    private final int mNavigationBarTitleColor;

    private final int mNavigationBarIconTintColor;

    private final int mScreenOrientation;

    private final int mStyle;

    private final int mNavigationBarColor;

    private final boolean mBackButtonVisible;

    private final boolean mNavigationBarVisible;

    private final int mNavigationBarHeight;

    private final String mTitleText;

    private final boolean mFixedFontSize;

    /**
     * 커스텀 리소스를 설정해야할 경우
     * 각각의 필드에 리소스 아이디를 직접 입력하거나 리소스의 이름만 입력하여 공용화 할 수 있도록 한다.
     * mBackButtonImageResource 뒤로가기 버튼 이미지
     * mCloseButtonImageResource 닫기 버튼 이미지
     */
    private final int mBackButtonImageResource;

    /**
     * 닫기 버튼 이미지 리소스
     */
    private final int mCloseButtonImageResource;

    /**
     * WebView 내부에서 커스텀 스키마를 입력시 SDK 자동으로 닫아줄지에 대한 설정
     * 기본값은 true
     */
    private final boolean mAutoCloseByCustomScheme;

    /**
     * 노치 영역까지 렌더링 할 지에 대한 설정
     */
    private final boolean mRenderOutsideSafeArea;

    /**
     * 컷아웃 영역 색상
     */
    private final int mCutoutAreaColor;

    private final boolean mReloadOnRotate;

    /**
     * Starts a builder preloaded with every value of the given configuration, so a caller can
     * change a few options and build a variant without touching the original. A null argument
     * makes Builder.from read a field of null and throw NullPointerException.
     */
    public static Builder newBuilder(GamebaseWebViewConfiguration configuration) {
        return Builder.from(configuration);
    }

    public int getBackButtonImageResource() {
        return mBackButtonImageResource;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getCloseButtonImageResource() {
        return mCloseButtonImageResource;
    }

    public int getCutoutAreaColor() {
        return mCutoutAreaColor;
    }

    public int getNavigationBarColor() {
        return mNavigationBarColor;
    }

    public int getNavigationBarHeight() {
        return mNavigationBarHeight;
    }

    public int getNavigationBarIconTintColor() {
        return mNavigationBarIconTintColor;
    }

    public int getNavigationBarTitleColor() {
        return mNavigationBarTitleColor;
    }

    public int getScreenOrientation() {
        return mScreenOrientation;
    }

    public int getStyle() {
        return mStyle;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public boolean isAutoCloseByCustomScheme() {
        return mAutoCloseByCustomScheme;
    }

    public boolean isBackButtonVisible() {
        return mBackButtonVisible;
    }

    public boolean isFixedFontSize() {
        return mFixedFontSize;
    }

    public boolean isNavigationBarVisible() {
        return mNavigationBarVisible;
    }

    public boolean isReloadOnRotate() {
        return mReloadOnRotate;
    }

    public boolean isRenderOutsideSafeArea() {
        return mRenderOutsideSafeArea;
    }

    /**
     * Copies each builder field one by one. A new option must be added here, to the Builder fields
     * and to Builder.from, or it is silently dropped on build or on copy.
     */
    private GamebaseWebViewConfiguration(Builder builder) {
        this.mStyle = builder.mStyle;
        this.mScreenOrientation = builder.mScreenOrientation;
        this.mBackgroundColor = builder.mBackgroundColor;
        this.mNavigationBarColor = builder.mNavigationBarColor;
        this.mBackButtonVisible = builder.mBackButtonVisible;
        this.mNavigationBarVisible = builder.mNavigationBarVisible;
        this.mNavigationBarHeight = builder.mNavigationBarHeight;
        this.mNavigationBarTitleColor = builder.mNavigationBarTitleColor;
        this.mNavigationBarIconTintColor = builder.mNavigationBarIconTintColor;
        this.mTitleText = builder.mTitleText;
        this.mFixedFontSize = builder.mFixedFontSize;
        this.mBackButtonImageResource = builder.mBackButtonImageResource;
        this.mCloseButtonImageResource = builder.mCloseButtonImageResource;
        this.mAutoCloseByCustomScheme = builder.mAutoCloseByCustomScheme;
        this.mRenderOutsideSafeArea = builder.mRenderOutsideSafeArea;
        this.mCutoutAreaColor = builder.mCutoutAreaColor;
        this.mReloadOnRotate = builder.mReloadOnRotate;
    }

    /**
     * Mutable builder with no synchronization; the field initializers below are the values seen
     * for any option the caller never sets.
     */
    public static class Builder {
        private int mStyle = 0;

        private int mScreenOrientation = 0;

        private int mBackgroundColor = Color.WHITE;

        /**
         * Integer.MIN_VALUE is the default for this color, the icon tint and the cutout color, and
         * the getters return it unchanged when no color was set.
         */
        private int mNavigationBarColor = Integer.MIN_VALUE;

        private int mNavigationBarTitleColor = Color.WHITE;

        private int mNavigationBarIconTintColor = Integer.MIN_VALUE;

        private boolean mBackButtonVisible = true;

        private boolean mNavigationBarVisible = true;

        /**
         * Defaults to -1 rather than a pixel height, and the getter returns -1 whenever no height
         * was set.
         */
        private int mNavigationBarHeight = -1;

        /**
         * Stays null until setTitleText is called, so getTitleText can return null.
         */
        private String mTitleText = null;

        private boolean mFixedFontSize = false;

        /**
         * Both image ids stay 0 until one of the image setters assigns an id.
         */
        private int mBackButtonImageResource = 0;

        private int mCloseButtonImageResource = 0;

        private boolean mAutoCloseByCustomScheme = true;

        private boolean mRenderOutsideSafeArea = false;

        private int mCutoutAreaColor = Integer.MIN_VALUE;

        private boolean mReloadOnRotate = false;

        /**
         * Stores the resource id as given. This overload and the Context/name overload write the
         * same field, so whichever is called last wins.
         */
        public Builder setBackButtonImageResource(int resourceId) {
            mBackButtonImageResource = resourceId;
            return this;
        }

        public Builder setCloseButtonImageResource(int resourceId) {
            mCloseButtonImageResource = resourceId;
            return this;
        }

        /**
         * Looks up the id of the drawable called name in the given context through
         * ResourceUtil.getResourceId and stores whatever that returns, replacing any id set
         * earlier.
         */
        public Builder setBackButtonImageResource(Context context, String name) {
            mBackButtonImageResource = ResourceUtil.getResourceId(context, name, "drawable");
            return this;
        }

        public Builder setCloseButtonImageResource(Context context, String name) {
            mCloseButtonImageResource = ResourceUtil.getResourceId(context, name, "drawable");
            return this;
        }
        /**
         * Creates a fresh default builder through the outer newBuilder() and then overwrites all
         * seventeen options from the configuration, so none of the defaults survive. It reads the
         * configuration's private fields directly, which the nesting allows.
         */
        public static Builder from(GamebaseWebViewConfiguration configuration) {
            Builder builder = newBuilder();
            builder.mStyle = configuration.mStyle;
            builder.mScreenOrientation = configuration.mScreenOrientation;
            builder.mBackgroundColor = configuration.mBackgroundColor;
            builder.mNavigationBarColor = configuration.mNavigationBarColor;
            builder.mBackButtonVisible = configuration.mBackButtonVisible;
            builder.mNavigationBarVisible = configuration.mNavigationBarVisible;
            builder.mNavigationBarHeight = configuration.mNavigationBarHeight;
            builder.mNavigationBarTitleColor = configuration.mNavigationBarTitleColor;
            builder.mNavigationBarIconTintColor = configuration.mNavigationBarIconTintColor;
            builder.mTitleText = configuration.mTitleText;
            builder.mFixedFontSize = configuration.mFixedFontSize;
            builder.mBackButtonImageResource = configuration.mBackButtonImageResource;
            builder.mCloseButtonImageResource = configuration.mCloseButtonImageResource;
            builder.mAutoCloseByCustomScheme = configuration.mAutoCloseByCustomScheme;
            builder.mRenderOutsideSafeArea = configuration.mRenderOutsideSafeArea;
            builder.mCutoutAreaColor = configuration.mCutoutAreaColor;
            builder.mReloadOnRotate = configuration.mReloadOnRotate;
            return builder;
        }

        /**
         * Each call returns a new configuration holding the builder's values at that moment, so
         * one builder can produce several. For example, build once, call setStyle(1), then build
         * again to get two objects that differ only in style.
         */
        public GamebaseWebViewConfiguration build() {
            return new GamebaseWebViewConfiguration(this);
        }

        /**
         * Overrides the default of true; passing false keeps the setting off in the built
         * configuration.
         */
        public Builder enableAutoCloseByCustomScheme(boolean enable) {
            mAutoCloseByCustomScheme = enable;
            return this;
        }

        public Builder enableFixedFontSize(boolean enable) {
            mFixedFontSize = enable;
            return this;
        }

        public Builder setBackButtonVisible(boolean visible) {
            mBackButtonVisible = visible;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setCutoutAreaColor(int color) {
            mCutoutAreaColor = color;
            return this;
        }

        public Builder setNavigationBarColor(int navigationBarColor) {
            mNavigationBarColor = navigationBarColor;
            return this;
        }

        public Builder setNavigationBarHeight(int navigationBarHeight) {
            mNavigationBarHeight = navigationBarHeight;
            return this;
        }

        public Builder setNavigationBarIconTintColor(int tintColor) {
            mNavigationBarIconTintColor = tintColor;
            return this;
        }

        public Builder setNavigationBarTitleColor(int navigationBarTitleColor) {
            mNavigationBarTitleColor = navigationBarTitleColor;
            return this;
        }

        public Builder setNavigationBarVisible(boolean navigationBarVisible) {
            mNavigationBarVisible = navigationBarVisible;
            return this;
        }

        public Builder setReloadOnRotate(boolean reloadOnRotate) {
            mReloadOnRotate = reloadOnRotate;
            return this;
        }

        public Builder setRenderOutsideSafeArea(boolean renderOutsideSafeArea) {
            mRenderOutsideSafeArea = renderOutsideSafeArea;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            mScreenOrientation = screenOrientation;
            return this;
        }

        public Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        public Builder setTitleText(String title) {
            mTitleText = title;
            return this;
        }
    }
}
