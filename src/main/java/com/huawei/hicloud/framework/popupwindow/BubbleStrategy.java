/*
 * Interface through which a bubble supplies its content view, image resource, start margin and
 * placement flag.
 */
package com.huawei.hicloud.framework.popupwindow;

import android.view.View;

import androidx.annotation.Nullable;

public interface BubbleStrategy {
    @Nullable
    View getContentView();
    int getImageResource();
    int getMarginStart();
    boolean aboveContentView();
}
