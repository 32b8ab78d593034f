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
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.viewmodel.AllSiteViewModel;
import com.huawei.browser.viewmodel.SinglePermissionSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Setting Site setting item layout
 *
 */
public abstract class SettingSiteSettingItemLayoutBinding extends ViewDataBinding {
    /**
     * Image view arrow
     */
    @NonNull
    public final ImageView ivArray;

    /**
     * Text view title
     */
    @NonNull
    public final HwTextView tvTitle;

    @Bindable
    protected AllSiteViewModel mAllSiteViewModel;
    @Bindable
    protected SinglePermissionSettingViewModel mSinglePermissionSettingViewModel;
    /**
     * The site entry shown by this row. It is null until setSitesetting is called.
     */
    @Bindable
    protected SiteSetting mSitesetting;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Constructor
     *
     * @param _bindingComponent The instance
     * @param _root The View object
     * @param _localFieldCount The localField
     * @param ivArray Image view array
     * @param tvTitle Text view title
     */
    protected SettingSiteSettingItemLayoutBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArray, HwTextView tvTitle) {
        // The count sizes the base class's observer slots. It must equal the number of observable
        // fields the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Both views come from the inflated layout and are stored once. They are final and marked
        // non-null.
        this.ivArray = ivArray;
        this.tvTitle = tvTitle;
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @return SettingSiteSettingItemLayoutBinding
     */
    public static SettingSiteSettingItemLayoutBinding bind(@NonNull View view) {
        // Uses the component last set through DataBindingUtil.setDefaultComponent, which may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @return SettingSiteSettingItemLayoutBinding
     */
    @NonNull
    public static SettingSiteSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params. A null root drops the
        // row's root layout_* attributes.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Get all site view model
     *
     * @return AllSiteViewModel
     */
    @Nullable
    public AllSiteViewModel getAllSiteViewModel() {
        return mAllSiteViewModel;
    }

    /**
     * Get single permission setting view model
     *
     * @return SinglePermissionSettingViewModel
     */
    @Nullable
    public SinglePermissionSettingViewModel getSinglePermissionSettingViewModel() {
        return mSinglePermissionSettingViewModel;
    }

    /**
     * Get Site Setting
     *
     * @return SiteSetting
     */
    @Nullable
    public SiteSetting getSitesetting() {
        return mSitesetting;
    }

    /**
     * Get ui change view model
     *
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Bind view
     *
     * @param view The convert view
     * @param component The Object
     * @return SettingSiteSettingItemLayoutBinding
     */
    @Deprecated
    public static SettingSiteSettingItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of setting_site_setting_item_layout. The cast holds only
        // because that layout id maps to this class.
        return (SettingSiteSettingItemLayoutBinding) bind(component, view, R.layout.setting_site_setting_item_layout);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @param root The ViewGroup
     * @param attachToRoot The boolean
     * @param component The Object
     * @return SettingSiteSettingItemLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingSiteSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The three-argument and one-argument inflate overloads end here or in the call below, all
        // with the same layout id.
        return (SettingSiteSettingItemLayoutBinding) inflateInternal(inflater, R.layout.setting_site_setting_item_layout,
                root, attachToRoot, component);
    }

    /**
     * inflate method
     *
     * @param inflater The LayoutInflater
     * @return SettingSiteSettingItemLayoutBinding
     */
    @NonNull
    public static SettingSiteSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate method
     *
     * @param inflater The LayoutInflater
     * @param component The Object
     * @return SettingSiteSettingItemLayoutBinding
     */
    @Deprecated
    @NonNull
    public static SettingSiteSettingItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached. Its layout_* attributes take effect only
        // once a caller adds it to a container.
        return (SettingSiteSettingItemLayoutBinding) inflateInternal(inflater,
                R.layout.setting_site_setting_item_layout, null, false, component);
    }

    /**
     * Set all site view model
     *
     * @param allSiteViewModel The AllSiteViewModel
     */
    public abstract void setAllSiteViewModel(@Nullable AllSiteViewModel allSiteViewModel);

    /**
     * Set single permission setting view model
     *
     * @param singlePermissionSettingViewModel The SinglePermissionSettingViewModel
     */
    public abstract void setSinglePermissionSettingViewModel(
            @Nullable SinglePermissionSettingViewModel singlePermissionSettingViewModel);

    /**
     * Set Site Setting
     *
     * @param sitesetting The SiteSetting object
     */
    public abstract void setSitesetting(@Nullable SiteSetting sitesetting);

    /**
     * Set ui change view model
     *
     * @param uiChangeViewModel The UiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
