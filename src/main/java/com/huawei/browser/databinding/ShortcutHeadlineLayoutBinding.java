/*
 * Binds the shortcut_headline_layout to a single ShortcutMainViewModel. It keeps no view
 * references, so the view model is the only state it holds; the abstract setter supplies it and
 * the getter reads it back. The inflate and bind factories add the default component when none is
 * given, then delegate to ViewDataBinding with R.layout.shortcut_headline_layout.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;

public abstract class ShortcutHeadlineLayoutBinding extends ViewDataBinding {
    @Bindable
    protected ShortcutMainViewModel mShortcutViewModel;

    protected ShortcutHeadlineLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShortcutViewModel(@Nullable ShortcutMainViewModel shortcutViewModel);

    @Nullable
    public ShortcutMainViewModel getShortcutViewModel() {
        return mShortcutViewModel;
    }

    @NonNull
    public static ShortcutHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attachToRoot choice through unchanged and only fills in
        // the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShortcutHeadlineLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShortcutHeadlineLayoutBinding>inflateInternal(inflater, R.layout.shortcut_headline_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutHeadlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShortcutHeadlineLayoutBinding>inflateInternal(inflater, R.layout.shortcut_headline_layout, null, false, component);
    }

    @Deprecated
    public static ShortcutHeadlineLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must come from this layout, because the layout id given to
        // ViewDataBinding.bind is fixed.
        return (ShortcutHeadlineLayoutBinding)bind(component, view, R.layout.shortcut_headline_layout);
    }
}
