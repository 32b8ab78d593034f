package com.huawei.hicloud.databinding.handler;

import android.view.MotionEvent;
import android.view.View;

/**
 * TouchHandler
 *
 * @param <T> obj type
 */
public interface TouchHandler<T> {
    /**
     * TouchHandler onTouch event
     *
     * @param item  obj
     * @param view  view
     * @param event motionEvent
     * @return back
     */
    boolean onTouch(T item, View view, MotionEvent event);
}
