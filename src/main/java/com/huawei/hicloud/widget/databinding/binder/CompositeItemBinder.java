package com.huawei.hicloud.widget.databinding.binder;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.binder.CompositeItemBinder}.
 *
 * @param <T> type of the items
 */
public class CompositeItemBinder<T> extends com.huawei.hicloud.databinding.binder.CompositeItemBinder<T>
        implements ItemBinder<T> {
    @SafeVarargs
    public CompositeItemBinder(com.huawei.hicloud.databinding.binder.ConditionalDataBinder<T>... itemBinders) {
        super(itemBinders);
    }
}
