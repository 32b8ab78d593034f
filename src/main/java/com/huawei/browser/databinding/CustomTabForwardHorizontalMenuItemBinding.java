/*
 * Binds the custom_tab_forward_horizontal_menu_item layout to four values: a CustomTabViewModel, a
 * MenuItemInfo, a CustomTabMenuViewModel and a CustomTabNavBarViewModel. No view references are
 * kept. Instances are created by the static inflate overloads, which inflate that layout, or by
 * bind, which wraps a view already inflated from it. Overloads without a component argument hand
 * DataBindingUtil's default component to their counterpart. Setters for the four values are
 * abstract and implemented by a concrete subclass, while each getter returns its protected
 * @Bindable field unchanged, which is null until something assigns it.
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
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;

public abstract class CustomTabForwardHorizontalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabNavBarViewModel mNavBarViewModel;

    /**
     * Only initialises ViewDataBinding with the component, root view and local field count; this
     * binding holds no view fields.
     */
    protected CustomTabForwardHorizontalMenuItemBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    /**
     * Returns the field with no fallback, so null means no main view model has been assigned yet.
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

    public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

    /**
     * Adds the navigation bar view model, which the find-in-page item bindings do not carry; like
     * the other getters it returns null until the field is assigned.
     */
    @Nullable
    public CustomTabNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    /**
     * Fills in the default component and calls the four-argument overload, so both inflate paths
     * use the same layout resource.
     */
    @NonNull
    public static CustomTabForwardHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root with attachToRoot false only supplies layout parameters; with attachToRoot
     * true the new view is added to root.
     */
    @Deprecated
    @NonNull
    public static CustomTabForwardHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_forward_horizontal_menu_item, root, attachToRoot,
                        component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller has to add the returned
     * root view to a hierarchy.
     */
    @NonNull
    public static CustomTabForwardHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabForwardHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabForwardHorizontalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_forward_horizontal_menu_item, null, false, component);
    }

    /**
     * Attaches to an existing view rather than inflating; the two-argument overload's cast throws
     * ClassCastException if the binding found for the view is not this type.
     */
    public static CustomTabForwardHorizontalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabForwardHorizontalMenuItemBinding bind(@NonNull View view,
                                                                 @Nullable Object component) {
        return (CustomTabForwardHorizontalMenuItemBinding) ViewDataBinding
                .bind(component, view, R.layout.custom_tab_forward_horizontal_menu_item);
    }
}
