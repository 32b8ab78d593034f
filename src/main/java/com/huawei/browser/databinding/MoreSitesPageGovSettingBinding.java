/*
 * Wraps R.layout.more_sites_page_gov_setting, whose only exposed view is the FrameLayout
 * govNavSetting, and carries three bindable values: night-mode and edit flags plus the more-sites
 * view model. Unlike the edit top-navigation bindings it takes no edit view model. inflate and
 * bind create or attach the binding through ViewDataBinding helpers, and the abstract setters
 * leave updating the frame to a concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MoreSitesViewModel;

public abstract class MoreSitesPageGovSettingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout govNavSetting;

    /**
     * Boxed Boolean: null until setInNightMode runs, and unboxing a null from getInNightMode
     * throws NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * Also three-state; treat null as unset rather than as false.
     */
    @Bindable
    protected Boolean mIsEdit;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    /**
     * Only the frame is stored; all bindable fields begin null.
     */
    protected MoreSitesPageGovSettingBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.govNavSetting = frameLayout;
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsEdit() {
        return this.mIsEdit;
    }

    public abstract void setIsEdit(@Nullable Boolean isEdit);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @NonNull
    public static MoreSitesPageGovSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesPageGovSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageGovSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root joins viewGroup; the cast throws ClassCastException if
        // the layout yields another binding class.
        return (MoreSitesPageGovSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_gov_setting, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageGovSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesPageGovSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page_gov_setting, null, false, component);
    }

    /**
     * Requires a view already inflated from R.layout.more_sites_page_gov_setting; nothing is
     * inflated.
     */
    public static MoreSitesPageGovSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSitesPageGovSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesPageGovSettingBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_page_gov_setting);
    }
}
