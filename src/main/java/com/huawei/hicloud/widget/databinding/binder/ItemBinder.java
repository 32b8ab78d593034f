package com.huawei.hicloud.widget.databinding.binder;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.binder.ItemBinder}.
 */
public interface ItemBinder<T> extends com.huawei.hicloud.databinding.binder.ItemBinder<T> {
}
