/*
 * Chooses the head image mode: off in night mode or when the config provider reports it disabled,
 * otherwise normal inside the web channel and big everywhere else.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.NonNull;

import com.huawei.browser.utils.NightModeUtils;

public enum HeadImageMode {
    BIG_HEAD_IMAGE,
    NORMAL_HEAD_IMAGE,
    HEAD_IMAGE_OFF;

    @NonNull
    public static HeadImageMode of(boolean isInWebChannel) {
        if (NightModeUtils.isNightModeActive()) {
            return HEAD_IMAGE_OFF;
        }
        if (!HeadImageManager.getConfigProvider().isHeadImageEnable()) {
            return HEAD_IMAGE_OFF;
        }
        return isInWebChannel ? NORMAL_HEAD_IMAGE : BIG_HEAD_IMAGE;
    }
}
