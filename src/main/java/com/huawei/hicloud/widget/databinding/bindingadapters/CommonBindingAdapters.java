package com.huawei.hicloud.widget.databinding.bindingadapters;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters}: the same helpers.
 */
public class CommonBindingAdapters extends com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters {
}
