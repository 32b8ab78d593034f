/*
 * Binds the vertical translate menu item layout to the same three values as the horizontal
 * translate item: main custom tab view model, MenuItemInfo and menu view model. inflate creates
 * the views from the vertical layout resource, and bind attaches to views already inflated from
 * it. The overloads without a component argument fall back to DataBindingUtil's default component.
 * Values arrive through the abstract setters, and the getters simply hand back the protected
 * fields, which are null until set.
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

public abstract class CustomTabTranslateVerticalMenuItemBinding extends ViewDataBinding {

    @Bindable
    protected CustomTabViewModel mMainViewModel;

    @Bindable
    protected MenuItemInfo mMenuItemInfo;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    /**
     * The super constructor keeps the binding component and root view and allocates one listener
     * slot per local field.
     */
    protected CustomTabTranslateVerticalMenuItemBinding(Object _bindingComponent, View _root,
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
     * Shorthand for the four-argument overload, using the default binding component.
     */
    @NonNull
    public static CustomTabTranslateVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in has to be the root inflated from the vertical translate item layout.
     */
    public static CustomTabTranslateVerticalMenuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabTranslateVerticalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the vertical translate layout; when attachToRoot is true, the new view is also
        // added to root.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.custom_tab_translate_vertical_menu_item, root, attachToRoot, component);
    }

    @NonNull
    public static CustomTabTranslateVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomTabTranslateVerticalMenuItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root is attached nowhere and gets no layout parameters
        // from a parent.
        return ViewDataBinding.<CustomTabTranslateVerticalMenuItemBinding>inflateInternal(inflater,
                R.layout.custom_tab_translate_vertical_menu_item, null, false, component);
    }

    @Deprecated
    public static CustomTabTranslateVerticalMenuItemBinding bind(@NonNull View view,
                                                                 @Nullable Object component) {
        // Binding by layout id makes data binding look up the class mapped to that resource.
        return bind(component, view, R.layout.custom_tab_translate_vertical_menu_item);
    }
}
