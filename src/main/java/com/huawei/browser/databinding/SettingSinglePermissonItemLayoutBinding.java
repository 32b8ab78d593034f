/*
 * Binds one permission row, setting_single_permisson_item_layout, to three nullable values: an
 * AllSiteViewModel, a SinglePermissionSettingViewModel and one SinglePermissionSettingData entry.
 * It exposes the row's ImageView ivArray and HwTextView tvTitle as final fields fixed at
 * construction. Instances come from inflate or bind, and each of these ends in a ViewDataBinding
 * call that carries this layout id. Overloads without a component fill in DataBindingUtil's
 * default. The setters are abstract and implemented by a subclass, and the getters only return the
 * backing fields.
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
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingSinglePermissonItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArray;

    @NonNull
    public final HwTextView tvTitle;

    @Bindable
    protected AllSiteViewModel mAllSiteViewModel;

    @Bindable
    protected SinglePermissionSettingViewModel mSinglePermissionSettingViewModel;

    /**
     * Typed as the nested SinglePermissionSettingData class of the view model, not as the view
     * model itself.
     */
    @Bindable
    protected SinglePermissionSettingViewModel.SinglePermissionSettingData mSiteSetting;

    protected SettingSinglePermissonItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivArray, HwTextView tvTitle) {
        // The base class is set up first, and then the two view references are stored as they were
        // passed in, with no lookup here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArray = ivArray;
        this.tvTitle = tvTitle;
    }

    public abstract void setAllSiteViewModel(@Nullable AllSiteViewModel allSiteViewModel);

    /**
     * Returns whatever was last stored in the field, which is null before any set call.
     */
    @Nullable
    public AllSiteViewModel getAllSiteViewModel() {
        return mAllSiteViewModel;
    }

    public abstract void setSinglePermissionSettingViewModel(
        @Nullable SinglePermissionSettingViewModel singlePermissionSettingViewModel);

    @Nullable
    public SinglePermissionSettingViewModel getSinglePermissionSettingViewModel() {
        return mSinglePermissionSettingViewModel;
    }

    public abstract void setSiteSetting(
        @Nullable SinglePermissionSettingViewModel.SinglePermissionSettingData siteSetting);

    @Nullable
    public SinglePermissionSettingViewModel.SinglePermissionSettingData getSiteSetting() {
        return mSiteSetting;
    }

    @NonNull
    public static SettingSinglePermissonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingSinglePermissonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the returned view is not attached anywhere.
        return (SettingSinglePermissonItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_item_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingSinglePermissonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingSinglePermissonItemLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_single_permisson_item_layout, root, attachToRoot, component);
    }

    public static SettingSinglePermissonItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingSinglePermissonItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view under the item layout id and casts it to this type.
        return (SettingSinglePermissonItemLayoutBinding) bind(component, view,
            R.layout.setting_single_permisson_item_layout);
    }
}
