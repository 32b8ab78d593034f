package com.huawei.hicloud.widget.databinding.binder;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.binder.ConditionalDataBinder}.
 *
 * @param <T> type of the items
 */
public abstract class ConditionalDataBinder<T> extends com.huawei.hicloud.databinding.binder.ConditionalDataBinder<T>
        implements ItemBinder<T> {
    public ConditionalDataBinder(int bindingVariable, int layoutId) {
        super(bindingVariable, layoutId);
    }

    public ConditionalDataBinder(int layoutId) {
        super(layoutId);
    }
}
