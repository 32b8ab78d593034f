/*
 * Holds the settings for what happens after the external navigation channel is clicked: a jump
 * mode, a fallback mode, an interval and a maximum count, each a nullable Integer read from JSON.
 * The four JUMP_APP constants, 0 to 3, form the range named by the JumpAppMode annotation.
 * getFixedJumpMode maps any stored mode into that range.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExternalNavigationJumpConfig {
    public static final int JUMP_APP_INTERCEPT = 0;

    public static final int JUMP_APP_CONFIRM = 1;

    public static final int JUMP_APP_DIRECT = 2;

    public static final int JUMP_APP_WHITELIST = 3;

    /**
     * The detail behaviors after clicking the external navigation channel.
     */
    @SerializedName("mode")
    @Nullable
    protected Integer mode;

    /**
     * Degradation detail behaviors after clicking the external navigation channel.
     */
    @SerializedName("degradeMode")
    @Nullable
    protected Integer degradeMode;

    /**
     * The intervals of exiting a pop-up window after clicking the external navigation channel.
     */
    @SerializedName("interval")
    @Nullable
    protected Integer interval;

    /**
     * The maximum times to exit a pop-up window.
     */
    @SerializedName("threshold")
    @Nullable
    protected Integer threshold;

    /**
     * Sets only mode; degradeMode, interval and threshold stay null.
     */
    public ExternalNavigationJumpConfig(@JumpAppMode int mode) {
        this.mode = mode;
    }

    /**
     * Unboxes with JUMP_APP_INTERCEPT as the fallback. Values outside 0 to 3, such as -1 or 5, are
     * reset to 0, while 2 is returned as is.
     */
    @JumpAppMode
    public static int getFixedJumpMode(@Nullable Integer mode) {
        int safeMode = SafeUnbox.unbox(mode, JUMP_APP_INTERCEPT);
        if (safeMode < JUMP_APP_INTERCEPT || safeMode > JUMP_APP_WHITELIST) {
            safeMode = JUMP_APP_INTERCEPT;
        }
        return safeMode;
    }

    @Nullable
    public Integer getDegradeMode() {
        return degradeMode;
    }

    @Nullable
    public Integer getInterval() {
        return interval;
    }

    @Nullable
    public Integer getMode() {
        return mode;
    }

    @Nullable
    public Integer getThreshold() {
        return threshold;
    }

    /**
     * Copies all four fields as they stand, so nulls in the source stay null in the copy.
     */
    public ExternalNavigationJumpConfig(@NonNull ExternalNavigationJumpConfig config) {
        this.degradeMode = config.degradeMode;
        this.interval = config.interval;
        this.mode = config.mode;
        this.threshold = config.threshold;
    }

    /**
     * Source retention means the annotation only guides lint checks, so values outside 0 to 3 can
     * still arrive from JSON and are brought back into range only by getFixedJumpMode.
     */
    @IntDef({ JUMP_APP_INTERCEPT, JUMP_APP_CONFIRM, JUMP_APP_DIRECT, JUMP_APP_WHITELIST })
    @Retention(RetentionPolicy.SOURCE)
    public @interface JumpAppMode {}
}
