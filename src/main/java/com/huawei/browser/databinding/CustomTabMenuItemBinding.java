/*
 * Binds the custom_tab_menu_item layout to a Pair of a String and a PendingIntent, an
 * ObservableBoolean named for night mode, and a CustomTabMenuViewModel. Instances come from the
 * static inflate overloads, which inflate that layout, or from bind, which wraps a view already
 * inflated from it. Overloads without a component argument forward DataBindingUtil's default
 * component. The three setters are abstract and implemented by a concrete subclass, while the
 * getters return the protected @Bindable fields unchanged, null until assigned.
 */
package com.huawei.browser.databinding;

import android.app.PendingIntent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;

public abstract class CustomTabMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected Pair<String, PendingIntent> mCustomMenuPair;

    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected CustomTabMenuViewModel mViewModel;

    /**
     * Passes its arguments straight to ViewDataBinding; no view references are kept for this
     * layout.
     */
    protected CustomTabMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCustomMenuPair(@Nullable Pair<String, PendingIntent> customMenuPair);

    /**
     * Returns the stored pair itself; null means no pair has been assigned, not a pair with null
     * members.
     */
    @Nullable
    public Pair<String, PendingIntent> getCustomMenuPair() {
        return mCustomMenuPair;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    /**
     * Returns the ObservableBoolean holder rather than its value, so a caller holding it observes
     * later changes made through that same object without another setter call.
     */
    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setViewModel(@Nullable CustomTabMenuViewModel viewModel);

    @Nullable
    public CustomTabMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the four-argument overload with the default component, so both paths inflate
     * R.layout.custom_tab_menu_item.
     */
    @NonNull
    public static CustomTabMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_menu_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and with attachToRoot false, leaving the caller to add the
     * returned root view to a hierarchy.
     */
    @NonNull
    public static CustomTabMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabMenuItemBinding>inflateInternal(inflater, R.layout.custom_tab_menu_item, null, false,
                        component);
    }

    /**
     * Binds an existing view instead of inflating; the two-argument overload's cast throws
     * ClassCastException if that view's binding is not a CustomTabMenuItemBinding.
     */
    public static CustomTabMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomTabMenuItemBinding) ViewDataBinding.bind(component, view, R.layout.custom_tab_menu_item);
    }
}
