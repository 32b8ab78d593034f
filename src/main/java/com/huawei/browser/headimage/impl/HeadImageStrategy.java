/*
 * Maps an integer mode to a strategy, and each strategy holds one config provider instance,
 * created with the enum and shared by all callers. of returns BIG_HEAD_IMAGE for 1 and
 * NORMAL_HEAD_IMAGE for 2. It falls back to NO_HEAD_IMAGE for 0 and for any unknown value.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.NonNull;

import com.huawei.browser.headimage.api.HeadImageConfigProvider;

public enum HeadImageStrategy {
    NO_HEAD_IMAGE(new NoOpHeadImageConfigProvider(), 0),
    BIG_HEAD_IMAGE(new BigHeadImageConfigProvider(), 1),
    NORMAL_HEAD_IMAGE(new HeadImageSpConfigProvider(), 2);

    private final HeadImageConfigProvider strategy;

    private final int mode;

    HeadImageStrategy(@NonNull HeadImageConfigProvider strategy, int mode) {
        this.strategy = strategy;
        this.mode = mode;
    }

    @NonNull
    public static HeadImageStrategy of(int mode) {
        if (mode == BIG_HEAD_IMAGE.mode()) {
            return BIG_HEAD_IMAGE;
        }
        if (mode == NORMAL_HEAD_IMAGE.mode()) {
            return NORMAL_HEAD_IMAGE;
        }
        return NO_HEAD_IMAGE;
    }

    public int mode() {
        return mode;
    }

    @NonNull
    public HeadImageConfigProvider strategy() {
        return strategy;
    }
}
