/*
 * Two sources distinguished by an int type: 1 for MAIN_NATIVE and 2 for H5. Only H5 stores a URL,
 * in a mutable field shared by every holder of that constant. MAIN_NATIVE's getUrl returns
 * EMPTY_VALUE and its setUrl changes nothing. Both forms of setUrl return the constant, so calls
 * can be chained.
 */
package com.huawei.browser.talravia.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 资源
 *
 */
public enum TalraViaSource {
    MAIN_NATIVE(1),

    H5(2) {
        @Nullable
        private String url;

        @Nullable
        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public TalraViaSource setUrl(@Nullable String url) {
            this.url = url;
            return this;
        }
    };

    private final int type;

    @NonNull
    public static TalraViaSource of(boolean isNativeSource) {
        // true maps to MAIN_NATIVE and false to H5.
        return isNativeSource ? MAIN_NATIVE : H5;
    }

    public int getType() {
        return type;
    }

    public boolean isNative() {
        return type == MAIN_NATIVE.getType();
    }

    TalraViaSource(int type) {
        this.type = type;
    }

    @Nullable
    public String getUrl() {
        return TalraViaConstants.EMPTY_VALUE;
    }

    public TalraViaSource setUrl(@Nullable String url) {
        return this;
    }
}
