package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;

/**
 * DataBinding BrowserMainStartLoadingBinding 类
 *
 */
public abstract class BrowserMainStartLoadingBinding extends ViewDataBinding {
    /**
     * This binding has no view fields. Views inside browser_main_start_loading are reached through
     * getRoot(), and the count goes straight to the base class.
     */
    protected BrowserMainStartLoadingBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * view must be the root of a browser_main_start_loading layout.
     */
    public static BrowserMainStartLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind
     *
     * @param view     view
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static BrowserMainStartLoadingBinding bind(@NonNull View view,
            @Nullable Object binding) {
        // The layout id decides the concrete binding built. The cast relies on that id mapping to
        // this class.
        return (BrowserMainStartLoadingBinding) bind(binding, view,
                R.layout.browser_main_start_loading);
    }

    @NonNull
    public static BrowserMainStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the hierarchy is added to root. Otherwise root only supplies
        // layout params, or none when it is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainStartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param root     root
     * @param attachToRoot attachToRoot
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater,ViewGroup,boolean)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object binding) {
        return (BrowserMainStartLoadingBinding) inflateInternal(inflater,
                R.layout.browser_main_start_loading, root, attachToRoot, binding);
    }

    /**
     * inflate
     *
     * @param inflater inflater
     * @param binding  binding
     * @return the binding
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static BrowserMainStartLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        return (BrowserMainStartLoadingBinding) inflateInternal(inflater,
                R.layout.browser_main_start_loading, null, false, binding);
    }
}
