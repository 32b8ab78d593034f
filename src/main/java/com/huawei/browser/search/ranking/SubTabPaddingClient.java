/*
 * Supplies the sub tab container with a padding rule that gives every tab the same horizontal
 * inset and no vertical padding, whatever the scroll mode.
 */
package com.huawei.browser.search.ranking;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.uikit.hwsubtab.widget.HwSubTabViewContainer;

/**
 * Gives each sub tab a 4dp horizontal padding.
 */
class SubTabPaddingClient extends HwSubTabViewContainer.ChildPaddingClient {

    SubTabPaddingClient(HwSubTabViewContainer container) {
        // ChildPaddingClient is an inner class of HwSubTabViewContainer, so it must be built
        // against an enclosing container with this qualified super call.
        container.super();
    }

    @Override
    public void setPadding(@NonNull View view, boolean isHorizontalScroll) {
        // The dp value is converted to pixels on every call instead of being cached.
        int horPaddingPx = DensityUtil.dp2px(4.0F);
        view.setPadding(horPaddingPx, 0, horPaddingPx, 0);
    }
}
