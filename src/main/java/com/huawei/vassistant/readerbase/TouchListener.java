package com.huawei.vassistant.readerbase;

import android.view.MotionEvent;

/**
 * 触摸事件监听
 */
public interface TouchListener {
    /**
     * 按下触摸事件
     *
     * @param event 触摸事件
     */
    void onTouchDown(MotionEvent event);

    /**
     * 弹起触摸事件
     *
     * @param event 触摸事件
     */
    void onTouchUp(MotionEvent event);

    /**
     * 区域改变监听
     *
     * @param top 文本控件顶部位置
     * @param bottom 文本控件底部位置
     * @param left 文本控件左侧位置
     * @param right 文本控件右侧位置
     */
    void onRegionChanged(int top, int bottom, int left, int right);
}
