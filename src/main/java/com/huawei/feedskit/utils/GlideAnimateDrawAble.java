/*
 * Lets an image holder expose its drawable's animatable form, or null.
 */
package com.huawei.feedskit.utils;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

public interface GlideAnimateDrawAble {
    @Nullable
    Animatable getAnimateDrawable();
}
