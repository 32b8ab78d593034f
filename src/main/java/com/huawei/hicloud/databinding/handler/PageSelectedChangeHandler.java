package com.huawei.hicloud.databinding.handler;

import androidx.annotation.Px;

/**
 * PageSelectedChangeHandler
 *
 */
@SuppressWarnings("unused")
public interface PageSelectedChangeHandler {

    /**
     * PageScrolled
     *
     * @param position             Position index of the first page currently being displayed. Page position+1
     *                             will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    /**
     * pageSelectedChange
     *
     * @param position int represents current position
     */
    void pageSelectedChange(int position);
}
