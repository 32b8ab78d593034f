/*
 * Connects the screen inflated from R.layout.setting_personalized_ads_activity to two view models:
 * a UiChangeViewModel and a SettingPersonalizedAdsViewModel. It also exposes the description text
 * view. Instances come from an inflate overload, which builds a new view tree, or from bind, which
 * wraps an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking variant. The two view models are
 * set independently through abstract setters, in any order, and each getter returns only what its
 * own field holds.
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
import com.huawei.browser.viewmodel.SettingPersonalizedAdsViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingPersonalizedAdsActivityBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView personalizedAdsDesc;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The getViewModel getter returns this field unchanged, so it is null until a subclass assigns
     * it.
     */
    @Bindable
    protected SettingPersonalizedAdsViewModel mViewModel;

    /**
     * personalizedAdsDesc is the only child view kept as a field, and it is final.
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected SettingPersonalizedAdsActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HwTextView personalizedAdsDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personalizedAdsDesc = personalizedAdsDesc;
    }

    /**
     * This method is abstract, and the subclass decides how the value reaches the views. null is
     * allowed.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This setter is also abstract and accepts null. Calling it does not affect
     * mUiChangeViewModel.
     */
    public abstract void setViewModel(
        @Nullable SettingPersonalizedAdsViewModel viewModel);

    @Nullable
    public SettingPersonalizedAdsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated screen is added to root. When it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static SettingPersonalizedAdsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so any layout parameters on the root of the XML are not applied.
     */
    @NonNull
    public static SettingPersonalizedAdsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingPersonalizedAdsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate chains end at this call, which uses the activity layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_personalized_ads_activity,
            root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingPersonalizedAdsActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_personalized_ads_activity,
            null, false, component);
    }

    /**
     * Wraps a view that was already inflated, for example by setContentView, using the default
     * component.
     */
    public static SettingPersonalizedAdsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingPersonalizedAdsActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view came from setting_personalized_ads_activity.
        return (SettingPersonalizedAdsActivityBinding) bind(component, view,
            R.layout.setting_personalized_ads_activity);
    }
}
