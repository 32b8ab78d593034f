package com.huawei.hicloud.databinding.handler;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * ClickHandler
 *
 * @param <T> obj type
 */
public interface ClickHandler<T> {
    /**
     * ClickHandler onClick event
     *
     * @param t    obj
     * @param view view
     */
    void onClick(@Nullable T t, View view);
}
