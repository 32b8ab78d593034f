/*
 * Dispatches binding and layout lookup to the first wrapped binder whose canHandle accepts the
 * model, so list order sets priority.
 */
package com.huawei.hicloud.databinding.binder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Proxy of {@link ConditionalDataBinder}.
 */
@UiThread
public class CompositeItemBinder<T> implements ItemBinder<T> {
    /**
     * Returned by getLayoutRes when no wrapped binder accepts the model.
     */
    public static final int INVALID_ID = 0;
    private static final String TAG = "CompositeItemBinder";

    @NonNull
    private final List<ItemBinder<T>> itemBinders;

    @SafeVarargs
    public CompositeItemBinder(ConditionalDataBinder<T>...itemBinders) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this(Arrays.asList(itemBinders));
    }

    public CompositeItemBinder(@NonNull List<ItemBinder<T>> itemBinders) {
        this.itemBinders = itemBinders;
    }

    @Override
    public boolean bind(@NonNull ViewDataBinding binding, @Nullable T model) {
        for (ItemBinder<T> itemBinder : itemBinders) {
            // The first match wins, and later binders are not consulted.
            if (itemBinder.canHandle(model)) {
                return itemBinder.bind(binding, model);
            }
        }
        Logger.e(TAG, "bind can't hand the model!");
        return false;
    }

    @Override
    public int getLayoutRes(@Nullable T model) {
        for (ItemBinder<T> itemBinder : itemBinders) {
            if (itemBinder.canHandle(model)) {
                return itemBinder.getLayoutRes(model);
            }
        }
        Logger.e(TAG, "getLayoutRes can't hand the model!");
        return INVALID_ID;
    }

    /**
     * Always false, so a composite nested inside another composite is never selected.
     */
    @Override
    public boolean canHandle(@Nullable T model) {
        return false;
    }
}
