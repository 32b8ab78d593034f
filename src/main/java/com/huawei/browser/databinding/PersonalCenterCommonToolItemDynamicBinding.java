/*
 * Binds one tool item built from personal_center_common_tool_item_dynamic. It exposes an icon and
 * a title as final view fields, and holds the item's CommonToolItemData plus three view models for
 * its expressions. Instances are made by the static inflate and bind methods; a concrete subclass
 * implements the setters, and the getters read the protected fields.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.huawei.hicloud.widget.LimitSizeHwTextView;

public abstract class PersonalCenterCommonToolItemDynamicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LimitSizeHwTextView title;

    /**
     * The only per-item value here, since the other three fields hold view models. It is null
     * until a subclass assigns it.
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
     * Only icon and title are kept as fields; any other view of the layout has to be reached
     * through getRoot().
     */
    protected PersonalCenterCommonToolItemDynamicBinding(Object bindingComponent, View root,
            int localFieldCount, ImageView icon, LimitSizeHwTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    /**
     * Abstract. The concrete subclass stores the data and decides when the views pick it up, and
     * null is accepted.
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
    public static PersonalCenterCommonToolItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false, the caller must add the
        // view to its parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalCenterCommonToolItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalCenterCommonToolItemDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalCenterCommonToolItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends at inflateInternal with this layout id, and its generic
        // return type avoids a cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_common_tool_item_dynamic, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PersonalCenterCommonToolItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_common_tool_item_dynamic, null, false, component);
    }

    @Deprecated
    public static PersonalCenterCommonToolItemDynamicBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the result, so view must be the root of this layout inflated through data binding.
        return (PersonalCenterCommonToolItemDynamicBinding) bind(component, view, R.layout.personal_center_common_tool_item_dynamic);
    }
}
