/*
 * Binds personal_center_common_tool_item_exit. It holds the same four bindable values as the
 * dynamic tool item binding but exposes no view fields, so callers reach its views only through
 * getRoot(). The static inflate and bind methods create the instance; values go in through the
 * abstract setters and come back through the getters.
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
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class PersonalCenterCommonToolItemExitBinding extends ViewDataBinding {
    /**
     * Item data for this entry. It is null until a subclass assigns it, and the setter accepts
     * null.
     */
    @Bindable
    protected CommonToolItemData mItemData;

    @Bindable
    protected MainMenuViewModel mMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected PersonalCenterViewModel mViewModel;

    /**
     * Passes only the component, root and localFieldCount to ViewDataBinding, since no views are
     * kept as fields.
     */
    protected PersonalCenterCommonToolItemExitBinding(Object bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Abstract, like the other three setters; the concrete subclass controls storage and refresh.
     */
    public abstract void setItemData(@Nullable CommonToolItemData itemData);

    public abstract void setMenuViewModel(@Nullable MainMenuViewModel menuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

    @Nullable
    public CommonToolItemData getItemData() {
        return mItemData;
    }

    @Nullable
    public MainMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public PersonalCenterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PersonalCenterCommonToolItemExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalCenterCommonToolItemExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no parent layout params and stays
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCenterCommonToolItemExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalCenterCommonToolItemExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_common_tool_item_exit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalCenterCommonToolItemExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal is generic in its return type, so this binding type is inferred without
        // a cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_common_tool_item_exit, null, false, component);
    }

    @Deprecated
    public static PersonalCenterCommonToolItemExitBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires view to be the root of personal_center_common_tool_item_exit created
        // through data binding.
        return (PersonalCenterCommonToolItemExitBinding) bind(component, view, R.layout.personal_center_common_tool_item_exit);
    }
}
