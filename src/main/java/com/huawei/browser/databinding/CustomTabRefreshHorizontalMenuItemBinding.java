/*
 * Binds the horizontal refresh menu item layout to four nullable variables: the main custom tab
 * view model, the menu item info, the menu view model and the web page view model. Every static
 * factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.custom_tab_refresh_horizontal_menu_item, then casts the result to this type. The
 * getters return the protected fields, and only the subclass's setters can change them.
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
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;

public abstract class CustomTabRefreshHorizontalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    /**
     * Like the other three variables, this stays null until the implementing subclass's setter
     * assigns it.
     */
    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * No view fields are kept here. Construction only forwards the component, root and local field
     * count to ViewDataBinding.
     */
    protected CustomTabRefreshHorizontalMenuItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Supplies DataBindingUtil's default component and resolves through the deprecated bind
     * overload below.
     */
    public static CustomTabRefreshHorizontalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated root to root. False leaves it unattached, and root,
     * which may be null, is used only for layout parameters.
     */
    @NonNull
    public static CustomTabRefreshHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CustomTabViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public MenuItemInfo getMenuItemInfo() {
        return mMenuItemInfo;
    }

    @Nullable
    public CustomTabMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    @Nullable
    public CustomTabWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

    public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

    public abstract void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel);

    /**
     * The cast assumes that the binding found for view under
     * R.layout.custom_tab_refresh_horizontal_menu_item is of this class.
     */
    @Deprecated
    public static CustomTabRefreshHorizontalMenuItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (CustomTabRefreshHorizontalMenuItemBinding)bind(component, view, R.layout.custom_tab_refresh_horizontal_menu_item);
    }

    @Deprecated
    @NonNull
    public static CustomTabRefreshHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomTabRefreshHorizontalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_refresh_horizontal_menu_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, by way of the component overload below.
     */
    @NonNull
    public static CustomTabRefreshHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabRefreshHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false here means the result has no parent and no container-derived
        // layout parameters.
        return (CustomTabRefreshHorizontalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_refresh_horizontal_menu_item, null, false, component);
    }
}
