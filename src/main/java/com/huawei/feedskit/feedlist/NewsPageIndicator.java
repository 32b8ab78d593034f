/*
 * Page indicator contract that follows a ViewPager's page changes and can forward them to another
 * listener.
 */
package com.huawei.feedskit.feedlist;

import androidx.viewpager.widget.ViewPager;

/**
 * 简化的PageIndicator接口
 */
interface NewsPageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
