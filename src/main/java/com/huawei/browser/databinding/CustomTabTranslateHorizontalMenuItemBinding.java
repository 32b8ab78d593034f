/*
 * Connects the horizontal translate menu item layout to three values: the custom tab's main view
 * model, the item's MenuItemInfo and the menu view model. An instance comes from an inflate
 * overload, which inflates the layout resource, or from bind, which wraps a root view already
 * inflated from it. Each shorter overload forwards to a longer one that names the layout and a
 * binding component. Callers then supply the three values through the abstract setters, and the
 * getters return the protected fields as they stand, null until something fills them.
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

public abstract class CustomTabTranslateHorizontalMenuItemBinding extends ViewDataBinding {

    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * ViewDataBinding uses the local field count to size its array of listeners for the observable
     * values the layout reads.
     */
    protected CustomTabTranslateHorizontalMenuItemBinding(Object _bindingComponent, View _root,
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
     * Forwards to the four-argument overload with DataBindingUtil's default component, which stays
     * null unless the app registered one with setDefaultComponent.
     */
    @NonNull
    public static CustomTabTranslateHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of the horizontal translate item layout and binds it with the default
     * component.
     */
    public static CustomTabTranslateHorizontalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabTranslateHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters for the inflated view,
        // and the caller must add getRoot() to a parent itself.
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_translate_horizontal_menu_item,
                        root, attachToRoot, component);
    }

    @NonNull
    public static CustomTabTranslateHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabTranslateHorizontalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached and
        // without layout parameters from a parent.
        return ViewDataBinding
                .<CustomTabTranslateHorizontalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_translate_horizontal_menu_item, null, false,
                        component);
    }

    @Deprecated
    public static CustomTabTranslateHorizontalMenuItemBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // Passing the layout id lets data binding pick the binding class registered for that
        // layout resource.
        return bind(component, view, R.layout.custom_tab_translate_horizontal_menu_item);
    }
}
