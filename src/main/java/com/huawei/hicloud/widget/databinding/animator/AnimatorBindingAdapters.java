package com.huawei.hicloud.widget.databinding.animator;

/**
 * The widget library's name for {@link com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters}: the same helpers.
 */
public class AnimatorBindingAdapters extends com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters {
}
