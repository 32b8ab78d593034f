/*
 * Contract for picking a layout for a model, testing whether a binder accepts it, and binding it
 * into a ViewDataBinding.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public interface ItemBinder<T> {
    boolean bind(@NonNull ViewDataBinding binding, @Nullable T model);

    int getLayoutRes(@Nullable T model);

    boolean canHandle(@Nullable T model);
}
