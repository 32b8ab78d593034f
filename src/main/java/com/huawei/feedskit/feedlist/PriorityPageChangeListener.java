/*
 * Fans every ViewPager page-change callback out to all listeners held in the inherited
 * CustomPriorityList, so one instance can be registered on a pager in place of many.
 */
package com.huawei.feedskit.feedlist;

import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.common.base.utils.CustomPriorityList;

public class PriorityPageChangeListener extends CustomPriorityList<ViewPager.OnPageChangeListener>
    implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
        // Each listener gets the call in the order asList yields them, and the other two callbacks
        // loop the same way.
        asList().forEach(item -> {
            item.onPageScrollStateChanged(state);
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        asList().forEach(item -> {
            item.onPageScrolled(position, positionOffset, positionOffsetPixels);
        });
    }

    @Override
    public void onPageSelected(int position) {
        asList().forEach(item -> {
            item.onPageSelected(position);
        });
    }
}
