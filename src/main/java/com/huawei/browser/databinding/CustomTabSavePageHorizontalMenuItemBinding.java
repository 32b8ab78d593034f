/*
 * Binds the horizontal save-page menu item layout to three nullable variables: the main view
 * model, the menu item info and the menu view model. Unlike the refresh item bindings, it has no
 * web page view model. Each static factory resolves to ViewDataBinding.bind or inflateInternal
 * with R.layout.custom_tab_save_page_horizontal_menu_item and casts to this type. The getters read
 * the protected fields, which change only through the subclass's setters.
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

public abstract class CustomTabSavePageHorizontalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    /**
     * Stays null until setMenuItemInfo assigns it, and so do the other two variables.
     */
    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * Only forwards the component, root and local field count, because this binding exposes no
     * view fields.
     */
    protected CustomTabSavePageHorizontalMenuItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Delegates with DataBindingUtil's default component to the deprecated overload.
     */
    public static CustomTabSavePageHorizontalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the result to root. False returns it unattached, with root used only
     * for layout parameters.
     */
    @NonNull
    public static CustomTabSavePageHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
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

    /**
     * These setters are abstract. If the subclass does not assign the fields, the getters keep
     * returning null.
     */
    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    public abstract void setMenuItemInfo(@Nullable MenuItemInfo menuItemInfo);

    public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

    /**
     * The cast assumes the binding found for view with the horizontal save-page layout id is of
     * this class.
     */
    @Deprecated
    public static CustomTabSavePageHorizontalMenuItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (CustomTabSavePageHorizontalMenuItemBinding)bind(component, view, R.layout.custom_tab_save_page_horizontal_menu_item);
    }

    @Deprecated
    @NonNull
    public static CustomTabSavePageHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomTabSavePageHorizontalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_save_page_horizontal_menu_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching through the component overload below.
     */
    @NonNull
    public static CustomTabSavePageHorizontalMenuItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabSavePageHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (CustomTabSavePageHorizontalMenuItemBinding)inflateInternal(inflater, R.layout.custom_tab_save_page_horizontal_menu_item, null, false, component);
    }
}
