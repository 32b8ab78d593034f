/*
 * Immutable view settings for showing a splash ad: the PPSSplashView plus logo and slogan views,
 * which are required, and optional ad id, cpIdCode, orientation, endTag and two feature flags. The
 * builder takes the three views in its constructor, so a config cannot be built without them.
 * Every other value falls back to Java defaults when its setter is skipped: null strings, 0 ints,
 * false flags. Values are stored exactly as given, with no range check on the ints.
 */
package com.huawei.browser.ad.splashad.config;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.views.PPSSplashView;

public class SplashAdViewConfig {
    @NonNull
    private final PPSSplashView splashView;
    @NonNull
    private final View logoView;
    @NonNull
    private final View sloganView;

    @Nullable
    private final String adId;
    private final int orientation;

    @Nullable
    private final String cpIdCode;

    /**
     * Plain ints and booleans passed through unchanged; an unset endTag or orientation reads back
     * as 0, and unset flags as false.
     */
    private final int endTag;
    private final boolean destroyPpsView;
    private final boolean spiritualEyesEnable;

    public boolean isDestroyPpsView() {
        return destroyPpsView;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getCpIdCode() {
        return cpIdCode;
    }

    public int getEndTag() {
        return endTag;
    }

    @NonNull
    public View getLogoView() {
        return logoView;
    }

    public int getOrientation() {
        return orientation;
    }

    @NonNull
    public View getSloganView() {
        return sloganView;
    }

    @NonNull
    public PPSSplashView getSplashView() {
        return splashView;
    }

    public boolean isSpiritualEyesEnable() {
        return spiritualEyesEnable;
    }

    /**
     * Copies every builder value once, so changing the builder afterwards leaves this instance
     * untouched.
     */
    private SplashAdViewConfig(SplashAdViewConfigBuilder builder) {
        this.splashView = builder.splashView;
        this.logoView = builder.logoView;
        this.sloganView = builder.sloganView;
        this.adId = builder.adId;
        this.orientation = builder.orientation;
        this.cpIdCode = builder.cpIdCode;
        this.endTag = builder.endTag;
        this.destroyPpsView = builder.destroyPpsView;
        this.spiritualEyesEnable = builder.spiritualEyesEnable;
    }

    /**
     * The three view fields are final and set only by the constructor; the rest are mutable until
     * build() and may be set in any order or more than once, with the last call winning.
     */
    public static final class SplashAdViewConfigBuilder {
        @NonNull
        private final PPSSplashView splashView;
        @NonNull
        private final View logoView;
        @NonNull
        private final View sloganView;
        @Nullable
        private String adId;
        private int orientation;
        @Nullable
        private String cpIdCode;
        private int endTag;
        private boolean destroyPpsView;
        private boolean spiritualEyesEnable;

        public SplashAdViewConfigBuilder(@NonNull PPSSplashView splashView,
                @NonNull View logoView,
                @NonNull View sloganView) {
            this.splashView = splashView;
            this.logoView = logoView;
            this.sloganView = sloganView;
        }

        public SplashAdViewConfigBuilder setAdId(@Nullable String adId) {
            this.adId = adId;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs that differ only in later setter calls.
         */
        public SplashAdViewConfig build() {
            return new SplashAdViewConfig(this);
        }

        public SplashAdViewConfigBuilder setCpIdCode(@Nullable String cpIdCode) {
            this.cpIdCode = cpIdCode;
            return this;
        }

        public SplashAdViewConfigBuilder setDestroyPpsView(boolean destroyPpsView) {
            this.destroyPpsView = destroyPpsView;
            return this;
        }

        public SplashAdViewConfigBuilder setEndTag(int endTag) {
            this.endTag = endTag;
            return this;
        }

        public SplashAdViewConfigBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public SplashAdViewConfigBuilder setSpiritualEyesEnable(boolean spiritualEyesEnable) {
            this.spiritualEyesEnable = spiritualEyesEnable;
            return this;
        }
    }
}
