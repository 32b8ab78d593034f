/*
 * Predicate whose true result rejects a model once ReverseMatcher wraps it.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.Nullable;

public interface Filter<T> {
    boolean filter(@Nullable T model);
}
