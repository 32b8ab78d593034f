package com.huawei.vassistant.readerbase;

import android.view.MotionEvent;

/**
 * 滑动事件监听器
 */
public interface MotionEventListener {
    /**
     * @param event 事件
     */
    void onMotionEvent(MotionEvent event);
}
