/*
 * Wraps a single nullable value of any type that can be read or replaced after construction.
 */
package com.huawei.browser.talravia.stream;

import androidx.annotation.Nullable;

/**
 * 任务Holder.
 */
public class ActionHolder<T> {
    @Nullable
    private T value;

    public ActionHolder(T action) {
        this.value = action;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void setValue(T action) {
        this.value = action;
    }
}
