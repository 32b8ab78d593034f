/*
 * Binds the vertical refresh menu item layout to the same four nullable variables as its
 * horizontal counterpart: main view model, menu item info, menu view model and web page view
 * model. Each factory calls ViewDataBinding.bind or inflateInternal with
 * R.layout.custom_tab_refresh_vertical_menu_item and casts to this type. The getters read the
 * protected fields, and a concrete subclass supplies the setters.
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

public abstract class CustomTabRefreshVerticalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    /**
     * Starts null, as do the other variables, and changes only when the subclass's setMenuItemInfo
     * assigns it.
     */
    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * Holds no view references, so the constructor does nothing beyond the ViewDataBinding super
     * call.
     */
    protected CustomTabRefreshVerticalMenuItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component, so this equals the deprecated overload called with
     * DataBindingUtil.getDefaultComponent().
     */
    public static CustomTabRefreshVerticalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is false, the inflated root is returned detached and root, possibly null,
     * only shapes its layout parameters.
     */
    @NonNull
    public static CustomTabRefreshVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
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

    /**
     * These setters are abstract, so the getters above return null for any variable the
     * implementation never stores.
     */
    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

    public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

    public abstract void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel);

    /**
     * The binding is looked up for view with the vertical refresh layout id, and the cast presumes
     * it matches this class.
     */
    @Deprecated
    public static CustomTabRefreshVerticalMenuItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (CustomTabRefreshVerticalMenuItemBinding)bind(component, view, R.layout.custom_tab_refresh_vertical_menu_item);
    }

    @Deprecated
    @NonNull
    public static CustomTabRefreshVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomTabRefreshVerticalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_refresh_vertical_menu_item, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with a null parent, through the component overload below.
     */
    @NonNull
    public static CustomTabRefreshVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabRefreshVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CustomTabRefreshVerticalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_refresh_vertical_menu_item, null, false, component);
    }
}
