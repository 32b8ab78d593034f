/*
 * Takes the sliding-up background color and the big-image flag from spManager and leaves every
 * other value to HeadImageOnConfigProvider.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.Nullable;

/**
 * SP下发配置并生效。
 *
 */

public class HeadImageSpConfigProvider extends HeadImageOnConfigProvider {

    @Nullable
    @Override
    public String getHeadSlidingUpBackgroundColor() {
        return spManager.getHeadSlidingUpBackgroundColor();
    }

    @Override
    public boolean isBigImageResource() {
        return spManager.isBigImageResource();
    }
}
