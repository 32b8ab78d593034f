package com.huawei.feedskit.feedlist.view.carousel;

import android.view.View;

/**
 * 轮播控件点击监听
 */
public interface CarouselViewOnClickListener {
    /**
     * 点击回调
     * @param v                   点击控件
     * @param isClickOfSeeGifLink 是否是点击动图
     */
    void carouselViewOnClick(View v, boolean isClickOfSeeGifLink);
}
