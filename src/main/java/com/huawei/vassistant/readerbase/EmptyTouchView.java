/*
 * A bare view that passes only the down event of each touch gesture to an optional listener. It
 * then continues normal View dispatch, so the callback neither consumes nor blocks the touch.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 空触摸监听View
 */
public class EmptyTouchView extends View {
    private MotionEventListener mListener;

    public EmptyTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ReaderLog.debug("EmptyTouchView", "dispatchTouchEvent {}", ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onMotionEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置触摸事件监听
     * @param listener 触摸事件监听
     */
    public void setListener(MotionEventListener listener) {
        this.mListener = listener;
    }
}
