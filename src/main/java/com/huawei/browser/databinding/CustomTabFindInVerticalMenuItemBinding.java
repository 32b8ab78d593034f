/*
 * Binds the custom_tab_find_in_vertical_menu_item layout to a CustomTabViewModel, a MenuItemInfo
 * and a CustomTabMenuViewModel, and keeps no view references. Callers obtain it through the static
 * inflate overloads, which inflate that layout, or through bind, which wraps a view already
 * inflated from it. The overloads that omit a component pass DataBindingUtil's default component
 * on to the overload that takes one. The abstract setters must be supplied by a concrete subclass,
 * and the getters return the protected @Bindable fields as they stand, null until assigned.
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
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;

public abstract class CustomTabFindInVerticalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * Forwards all three arguments to ViewDataBinding; no view fields are declared, so the
     * constructor stores nothing itself.
     */
    protected CustomTabFindInVerticalMenuItemBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    /**
     * Reads the field directly, so a caller sees null until a view model has been assigned;
     * getMenuItemInfo and getMenuViewModel work the same way.
     */
    @Nullable
    public CustomTabViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

    @Nullable
    public MenuItemInfo getMenuItemInfo() {
        return mMenuItemInfo;
    }

    public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

    @Nullable
    public CustomTabMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    /**
     * Supplies the default component and defers to the four-argument overload, so both routes
     * reach the same inflateInternal call.
     */
    @NonNull
    public static CustomTabFindInVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, a non-null root
     * only provides layout parameters.
     */
    @Deprecated
    @NonNull
    public static CustomTabFindInVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_find_in_vertical_menu_item, root, attachToRoot,
                        component);
    }

    /**
     * Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
     * root view.
     */
    @NonNull
    public static CustomTabFindInVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabFindInVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabFindInVerticalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_find_in_vertical_menu_item, null, false, component);
    }

    /**
     * Binds to an already inflated view; the cast in the two-argument overload throws
     * ClassCastException if the view's binding is not this type.
     */
    public static CustomTabFindInVerticalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabFindInVerticalMenuItemBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        return (CustomTabFindInVerticalMenuItemBinding) ViewDataBinding
                .bind(component, view, R.layout.custom_tab_find_in_vertical_menu_item);
    }
}
