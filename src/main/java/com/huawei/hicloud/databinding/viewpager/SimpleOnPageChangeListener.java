/*
 * A page-change listener whose three callbacks do nothing, so a subclass overrides only the ones
 * it needs.
 */
package com.huawei.hicloud.databinding.viewpager;

import androidx.viewpager.widget.ViewPager;

public class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
