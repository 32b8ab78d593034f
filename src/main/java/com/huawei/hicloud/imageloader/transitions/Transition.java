/*
 * Turns a transition for result type T into Glide TransitionOptions that accept T; implementations
 * must return a non-null object.
 */
package com.huawei.hicloud.imageloader.transitions;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

/**
 * 过渡动画
 *
 */
public interface Transition<T> {
    @NonNull
    TransitionOptions<?, ? super T> getTransitionOptions();
}
