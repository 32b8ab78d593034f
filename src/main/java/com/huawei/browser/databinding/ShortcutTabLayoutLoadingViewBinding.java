/*
 * Wraps the shortcut_tab_layout_loading_view layout, exposing its hybridLoading LinearLayout and
 * its HwProgressBar as final fields. It binds no variables, so it has no setters or getters. Each
 * bind and inflate overload ends in ViewDataBinding with that single layout id.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public abstract class ShortcutTabLayoutLoadingViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout hybridLoading;

    @NonNull
    public final HwProgressBar loadingProgressBar;

    /**
     * Hands the base values up first, then stores the two views. Their types differ, so a swapped
     * argument fails to compile rather than miswiring.
     */
    protected ShortcutTabLayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout hybridLoading, HwProgressBar loadingProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hybridLoading = hybridLoading;
        this.loadingProgressBar = loadingProgressBar;
    }

    public static ShortcutTabLayoutLoadingViewBinding bind(@NonNull View view) {
        // Delegates using DataBindingUtil's default component, which is null when none has been
        // registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutTabLayoutLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShortcutTabLayoutLoadingViewBinding)bind(component, view, R.layout.shortcut_tab_layout_loading_view);
    }

    @NonNull
    public static ShortcutTabLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutTabLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutTabLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only to build the
        // view's layout params.
        return (ShortcutTabLayoutLoadingViewBinding)inflateInternal(inflater, R.layout.shortcut_tab_layout_loading_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutTabLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root view somewhere itself.
        return (ShortcutTabLayoutLoadingViewBinding)inflateInternal(inflater, R.layout.shortcut_tab_layout_loading_view, null, false, component);
    }
}
