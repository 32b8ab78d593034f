/*
 * Immutable start parameters for a splash ad: the start type, an optional metrics start scene and
 * optional event callbacks. A builder supplies defaults, so a bare new
 * SplashAdStartConfigBuilder().build() gives a COLD_BOOT config with null callbacks and null
 * scene. Callers must null-check getCallbacks() and getStartScene().
 */
package com.huawei.browser.ad.splashad.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.report.model.MetricsDataModel;

public class SplashAdStartConfig {

    @Nullable
    private final SplashAdCallbacks callbacks;

    @Nullable
    private final MetricsDataModel.EStartType startScene;

    private final StartType startType;

    @Nullable
    public SplashAdCallbacks getCallbacks() {
        return callbacks;
    }

    @Nullable
    public MetricsDataModel.EStartType getStartScene() {
        return startScene;
    }

    public StartType getStartType() {
        return startType;
    }

    /**
     * Copies builder values once; later builder changes do not reach this instance.
     */
    private SplashAdStartConfig(SplashAdStartConfigBuilder builder) {
        this.startType = builder.startType;
        this.callbacks = builder.callbacks;
        this.startScene = builder.startScene;
    }

    public static final class SplashAdStartConfigBuilder {

        @Nullable
        private SplashAdCallbacks callbacks;

        @NonNull
        private StartType startType;

        @Nullable
        private MetricsDataModel.EStartType startScene;

        /**
         * Defaults to COLD_BOOT so startType is set even if setStartType is never called;
         * callbacks also start null.
         */
        public SplashAdStartConfigBuilder() {
            this.startType = StartType.COLD_BOOT;
            this.startScene = null;
        }

        public SplashAdStartConfigBuilder setStartScene(@Nullable MetricsDataModel.EStartType startScene) {
            this.startScene = startScene;
            return this;
        }

        public SplashAdStartConfigBuilder setCallbacks(@Nullable SplashAdCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public SplashAdStartConfigBuilder setStartType(@NonNull StartType startType) {
            this.startType = startType;
            return this;
        }

        public SplashAdStartConfig build() {
            return new SplashAdStartConfig(this);
        }
    }
}
