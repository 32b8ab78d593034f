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
 * DataBinding BrowserMainStartNightBinding 类
 *
 */
public abstract class BrowserMainStartNightBinding extends ViewDataBinding {
    /**
     * No view fields are exposed. Reach views inside browser_main_start_night through getRoot(),
     * and pass the observed-field count to the base class only.
     */
    protected BrowserMainStartNightBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * view must be the root of a browser_main_start_night layout.
     */
    public static BrowserMainStartNightBinding bind(@NonNull View view) {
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
    public static BrowserMainStartNightBinding bind(@NonNull View view, @Nullable Object binding) {
        // The layout id selects the concrete binding. The cast holds only while the id maps to
        // this class.
        return (BrowserMainStartNightBinding) bind(binding, view, R.layout.browser_main_start_night);
    }

    @NonNull
    public static BrowserMainStartNightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives layout params. attachToRoot true also adds the inflated hierarchy to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BrowserMainStartNightBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses no parent, so the hierarchy stays detached and has no parent layout params.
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
    public static BrowserMainStartNightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object binding) {
        return (BrowserMainStartNightBinding) inflateInternal(inflater,
                R.layout.browser_main_start_night, root, attachToRoot, binding);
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
    public static BrowserMainStartNightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object binding) {
        return (BrowserMainStartNightBinding) inflateInternal(inflater,
                R.layout.browser_main_start_night, null, false, binding);
    }
}
