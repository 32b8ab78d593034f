package com.huawei.hicloud.databinding.handler;

import android.view.View;

/**
 * LongClickHandler
 *
 * @param <T> obj type
 */
public interface LongClickHandler<T> {
    /**
     * LongClickHandler onClick event
     *
     * @param item obj
     * @param view view
     */
    void onLongClick(T item, View view);
}
