/*
 * Binds the custom_tab_find_in_horizontal_page_menu_item layout to a CustomTabViewModel, a
 * MenuItemInfo and a CustomTabMenuViewModel, and exposes no view fields. Instances come from the
 * static inflate overloads, which inflate that layout, or from bind, which attaches to a view
 * already inflated from it. Each overload without a component argument forwards DataBindingUtil's
 * default component to its counterpart that takes one. The three setters are abstract and left to
 * a concrete subclass, while the getters only read the protected @Bindable fields, so they return
 * null until those fields are assigned.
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

public abstract class CustomTabFindInHorizontalPageMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * Sets up only the superclass state; unlike the custom_tab binding, this layout keeps no view
     * references, so nothing else is stored here.
     */
    protected CustomTabFindInHorizontalPageMenuItemBinding(Object _bindingComponent, View _root,
                                                           int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    /**
     * Returns the stored reference unchanged; none of the three getters falls back to a default
     * value.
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
     * Delegates to the deprecated four-argument overload with the default component, so both paths
     * inflate the same layout resource.
     */
    @NonNull
    public static CustomTabFindInHorizontalPageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root,
                                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If root is given but attachToRoot is false, root only supplies layout parameters and the
     * inflated view stays unattached.
     */
    @Deprecated
    @NonNull
    public static CustomTabFindInHorizontalPageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root,
                                                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_find_in_horizontal_page_menu_item, root, attachToRoot,
                        component);
    }

    /**
     * Passes a null parent and attachToRoot false, so the caller must add the returned binding's
     * root view to a hierarchy.
     */
    @NonNull
    public static CustomTabFindInHorizontalPageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabFindInHorizontalPageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabFindInHorizontalPageMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_find_in_horizontal_page_menu_item, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating; the cast in the two-argument overload throws
     * ClassCastException if the binding created for that view is of another type.
     */
    public static CustomTabFindInHorizontalPageMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabFindInHorizontalPageMenuItemBinding bind(@NonNull View view,
                                                                    @Nullable Object component) {
        return (CustomTabFindInHorizontalPageMenuItemBinding) ViewDataBinding
                .bind(component, view, R.layout.custom_tab_find_in_horizontal_page_menu_item);
    }
}
