package com.huawei.hicloud.widget.databinding.utils;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.utils.BindingUtil}: the same helpers.
 */
public class BindingUtil extends com.huawei.hicloud.databinding.utils.BindingUtil {
}
