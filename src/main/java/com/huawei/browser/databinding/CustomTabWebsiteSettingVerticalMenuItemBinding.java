/*
 * Binds the vertical website setting menu item layout to three values: main custom tab view model,
 * MenuItemInfo and menu view model. Unlike its horizontal counterpart it takes no web page view
 * model. An instance comes from inflating the layout resource or from binding an existing root
 * view, and the shorter overloads add the default binding component before delegating. Callers
 * push values in through the abstract setters; the getters read back the protected fields, null
 * until filled.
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

public abstract class CustomTabWebsiteSettingVerticalMenuItemBinding extends ViewDataBinding {

    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * ViewDataBinding stores the component and root and reserves one listener slot per local field
     * from this count.
     */
    protected CustomTabWebsiteSettingVerticalMenuItemBinding(Object _bindingComponent, View _root,
                                                             int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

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
     * Delegates with DataBindingUtil's default component, null unless one was registered.
     */
    @NonNull
    public static CustomTabWebsiteSettingVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of the vertical website setting item layout.
     */
    public static CustomTabWebsiteSettingVerticalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabWebsiteSettingVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only contributes layout parameters, and the caller
        // attaches the returned root view.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.custom_tab_website_setting_vertical_menu_item, root, attachToRoot,
                component);
    }

    @NonNull
    public static CustomTabWebsiteSettingVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabWebsiteSettingVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false: the root view comes back unattached, with no parent
        // layout parameters.
        return ViewDataBinding
                .<CustomTabWebsiteSettingVerticalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_website_setting_vertical_menu_item, null, false,
                        component);
    }

    @Deprecated
    public static CustomTabWebsiteSettingVerticalMenuItemBinding bind(@NonNull View view,
                                                                      @Nullable Object component) {
        // Data binding uses the layout id to choose the binding class mapped to that resource.
        return bind(component, view, R.layout.custom_tab_website_setting_vertical_menu_item);
    }
}
