/*
 * Binds the horizontal website setting menu item layout to four values: the main custom tab view
 * model, the item's MenuItemInfo, the menu view model and the page's CustomTabWebPageViewModel.
 * The static inflate overloads build the view tree from the layout resource, while bind wraps a
 * tree that already exists. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the ones that take it. The four values are passed in through
 * abstract setters and read back through getters that return the protected fields unchanged.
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

public abstract class CustomTabWebsiteSettingHorizontalMenuItemBinding extends ViewDataBinding {

    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * The local field count decides how many observable values ViewDataBinding can track listeners
     * for.
     */
    protected CustomTabWebsiteSettingHorizontalMenuItemBinding(Object _bindingComponent,
                                                               View _root, int _localFieldCount) {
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
     * Unlike the vertical website setting item binding, this one also takes the page's view model;
     * its getter returns null until a value is stored.
     */
    public abstract void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel);

    @Nullable
    public CustomTabWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    /**
     * Uses the default component, which is null when none has been registered with
     * DataBindingUtil.
     */
    @NonNull
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view inflated from the horizontal website setting item layout.
     */
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only shapes its
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.custom_tab_website_setting_horizontal_menu_item, root, attachToRoot,
                component);
    }

    @NonNull
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the root view is returned
        // detached and the caller adds it wherever it belongs.
        return ViewDataBinding
                .<CustomTabWebsiteSettingHorizontalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_website_setting_horizontal_menu_item, null, false,
                        component);
    }

    @Deprecated
    public static CustomTabWebsiteSettingHorizontalMenuItemBinding bind(@NonNull View view,
                                                                        @Nullable Object component) {
        // The layout id tells data binding which binding class to produce for this view.
        return bind(component, view, R.layout.custom_tab_website_setting_horizontal_menu_item);
    }
}
