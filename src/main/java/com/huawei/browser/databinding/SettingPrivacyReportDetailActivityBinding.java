/*
 * Connects the screen inflated from R.layout.setting_privacy_report__detail_activity to a
 * UiChangeViewModel, a PrivacyReportDetailViewModel and a Boolean night-mode flag. It exposes the
 * screen's FeedsHwRecyclerView. Instances come from an inflate overload, which builds a new tree,
 * or from bind, which wraps an existing view. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its component-taking variant. There are three bindable
 * values, each with its own abstract setter and plain getter, and none of them depends on the
 * others being set first.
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
import com.huawei.browser.viewmodel.PrivacyReportDetailViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;

public abstract class SettingPrivacyReportDetailActivityBinding extends ViewDataBinding {

    /**
     * This is the only child view kept as a field. Nothing here gives it an adapter, so that is
     * left to the user of the binding.
     */
    @NonNull
    public final FeedsHwRecyclerView recyclerView;

    /**
     * The flag is a boxed Boolean, so it has three states: null before it is set, true, and false.
     * Code that unboxes getInNightMode() without checking for null throws NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    /**
     * This field is null until assigned. getUiChangeViewModel returns it unchanged.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * getViewModel returns this field as stored.
     */
    @Bindable
    protected PrivacyReportDetailViewModel mViewModel;

    /**
     * recyclerView is final and is set once. _localFieldCount sizes the base class's table of
     * observed fields.
     */
    protected SettingPrivacyReportDetailActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FeedsHwRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * This method is abstract and accepts null. Null is a separate state from false.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * This method is abstract. It is independent of the other two setters.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This method is abstract and accepts null.
     */
    public abstract void setViewModel(
        @Nullable PrivacyReportDetailViewModel viewModel);

    @Nullable
    public PrivacyReportDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * If attachToRoot is true, the screen is added to root. Otherwise root only supplies layout
     * parameters. The default component is used.
     */
    @NonNull
    public static SettingPrivacyReportDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the root of the XML are not applied.
     */
    @NonNull
    public static SettingPrivacyReportDetailActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingPrivacyReportDetailActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Both inflate chains reach this call, with the layout id spelled exactly as the resource
        // is named.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_privacy_report__detail_activity, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingPrivacyReportDetailActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
            R.layout.setting_privacy_report__detail_activity, null, false, component);
    }

    /**
     * Wraps an already inflated view using the default component.
     */
    public static SettingPrivacyReportDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingPrivacyReportDetailActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from the same layout id.
        return (SettingPrivacyReportDetailActivityBinding) bind(component, view,
            R.layout.setting_privacy_report__detail_activity);
    }
}
