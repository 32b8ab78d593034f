/*
 * A chainable holder of optional auto-play, touch-stop and page-change settings; each setter
 * stores one value and returns this.
 */
package com.huawei.hicloud.databinding.viewpager;

import androidx.annotation.Nullable;

import com.huawei.uikit.hwviewpager.widget.HwViewPager;

public class IndicatorViewBinder {
    private static final int INVALID_INTERVAL = -1;
    /**
     * Boxed so that null means not set, which is different from false.
     */
    @Nullable Boolean autoPlay;
    /**
     * -1 marks that no interval has been set.
     */
    int autoPlayInterval = INVALID_INTERVAL;
    @Nullable HwViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Boxed so that null means not set.
     */
    @Nullable Boolean stopAutoPlayOnTouchDown;

    public IndicatorViewBinder setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public IndicatorViewBinder setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
        return this;
    }

    public IndicatorViewBinder setPageChangeListener(HwViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    public IndicatorViewBinder setStopAutoPlayOnTouchDown(boolean stopAutoPlayOnTouchDown) {
        this.stopAutoPlayOnTouchDown = stopAutoPlayOnTouchDown;
        return this;
    }
}
