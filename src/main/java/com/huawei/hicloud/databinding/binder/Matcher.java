/*
 * Condition a model must meet for a provider-built binder to accept it.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.Nullable;

public interface Matcher<T> {
    boolean match(@Nullable T model);
}
