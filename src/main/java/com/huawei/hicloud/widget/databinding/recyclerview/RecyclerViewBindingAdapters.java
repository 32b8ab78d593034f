package com.huawei.hicloud.widget.databinding.recyclerview;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters}: the same helpers.
 */
public class RecyclerViewBindingAdapters extends com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters {
}
