package com.huawei.feedskit.feedlist.view.carousel;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

/**
 * 轮播页面切换时的滑动变换
 */
public class CarouselPageTransformer implements HwViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        // Pages outside (-1, 1) get their scroll and translation reset, so a page coming back into
        // range starts from zero.
        if (position <= -1.0F || position >= 1.0F) { // (-Infinity,-1]||[1,+Infinity)
            // This page is way off-screen to the left or right.
            view.setScrollX(0);
            view.setTranslationX(0.0f);
        } else { // (-1,1)
            int ratioCoefficient = RtlUtils.isRtl() ? -1 : 1;
            if (position <= 0) { // (-1,0]
                // This page is moving out
                // Counteract the default slide page movement distance
                view.scrollTo((int) (-position * 0.2 * view.getWidth()) * ratioCoefficient, 0);
                // This cancels the pager's own slide, so the leaving page stays put while its
                // content scrolls. At position -0.5 and width 1000, scroll is 100 and translation
                // is 500. RTL flips both signs.
                view.setTranslationX((int) (-position * view.getWidth() + 0.5) * ratioCoefficient);
            } else { // (0,1)
                // This page is moving in to the center.
                view.scrollTo((int) (position * 0.5 * view.getWidth()) * ratioCoefficient, 0);
                view.setTranslationX(0.0f);
            }
        }
    }
}
