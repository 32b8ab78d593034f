/*
 * Binds the custom_tab_forward_vertical_menu_item layout to a CustomTabViewModel, a MenuItemInfo,
 * a CustomTabMenuViewModel and a CustomTabNavBarViewModel, without exposing any views. Callers get
 * an instance from the static inflate overloads, which inflate that layout, or from bind, which
 * wraps a view already inflated from it. Overloads that leave out the component forward
 * DataBindingUtil's default one to the overload that accepts it. The four setters are abstract and
 * belong to a concrete subclass, and the getters read the protected @Bindable fields directly,
 * returning null until those fields are assigned.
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

public abstract class CustomTabForwardVerticalMenuItemBinding extends ViewDataBinding {
    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabNavBarViewModel mNavBarViewModel;

    /**
     * Hands its three arguments to ViewDataBinding and stores nothing else, since this layout
     * exposes no view fields.
     */
    protected CustomTabForwardVerticalMenuItemBinding(Object _bindingComponent, View _root,
                                                      int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMainViewModel(@Nullable CustomTabViewModel mainViewModel);

    /**
     * Reads the field as it stands; there is no default, so a caller must handle null until a
     * value is assigned.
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
     * Returns the navigation bar view model field directly, null until one is assigned.
     */
    @Nullable
    public CustomTabNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    /**
     * Adds the default component and delegates to the four-argument overload, so both paths end in
     * one inflateInternal call.
     */
    @NonNull
    public static CustomTabForwardVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root,
                                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false a non-null root contributes only layout parameters; with true the
     * inflated view is added to it.
     */
    @Deprecated
    @NonNull
    public static CustomTabForwardVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup root,
                                                                  boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab_forward_vertical_menu_item, root, attachToRoot,
                        component);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so attaching the returned root view is
     * up to the caller.
     */
    @NonNull
    public static CustomTabForwardVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabForwardVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabForwardVerticalMenuItemBinding>inflateInternal(inflater,
                        R.layout.custom_tab_forward_vertical_menu_item, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast in the two-argument overload throws
     * ClassCastException when the view's binding is of a different type.
     */
    public static CustomTabForwardVerticalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabForwardVerticalMenuItemBinding bind(@NonNull View view,
                                                               @Nullable Object component) {
        return (CustomTabForwardVerticalMenuItemBinding) ViewDataBinding
                .bind(component, view, R.layout.custom_tab_forward_vertical_menu_item);
    }
}
