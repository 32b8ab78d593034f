/*
 * Config provider that inherits every preference-backed getter and also forwards the big-image
 * flag and the sliding-up background colour to the preference manager.
 */
package com.huawei.browser.headimage.impl;

import androidx.annotation.Nullable;

public class BigHeadImageConfigProvider extends HeadImageOnConfigProvider {
    @Override
    public boolean isBigImageResource() {
        return spManager.isBigImageResource();
    }

    @Nullable
    @Override
    public String getHeadSlidingUpBackgroundColor() {
        return spManager.getHeadSlidingUpBackgroundColor();
    }
}
