/*
 * Connects the screen inflated from R.layout.setting_personalized_content_activity to a
 * UiChangeViewModel and a SettingPersonalizedContentViewModel. It keeps three child views as final
 * fields: two text views and the RecyclerView tagsList. Instances come from an inflate overload,
 * which builds a new tree, or from bind, which wraps an existing view. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its component-taking variant.
 * The two view models are independent: each has an abstract setter and a getter that returns its
 * field as is.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SettingPersonalizedContentActivityBinding extends ViewDataBinding {

    /**
     * This is an HwTextView, while personalizedQuestionDesc is a plain TextView. Code that uses
     * them must keep to these declared types.
     */
    @NonNull
    public final HwTextView personalizedContentDesc;

    @NonNull
    public final TextView personalizedQuestionDesc;

    /**
     * The binding only exposes this list. Nothing here sets an adapter or a layout manager, so
     * whoever uses the binding has to do both.
     */
    @NonNull
    public final RecyclerView tagsList;

    /**
     * This field is null until assigned. getUiChangeViewModel reads it without any default.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * getViewModel returns this field as stored, and a subclass is the only thing that can assign
     * it.
     */
    @Bindable
    protected SettingPersonalizedContentViewModel mViewModel;

    /**
     * The three views are stored once and are final. The order of the arguments must match the
     * order of the parameters, because two of them are text views and could be swapped without a
     * compile error.
     */
    protected SettingPersonalizedContentActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HwTextView personalizedContentDesc,
        TextView personalizedQuestionDesc, RecyclerView tagsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personalizedContentDesc = personalizedContentDesc;
        this.personalizedQuestionDesc = personalizedQuestionDesc;
        this.tagsList = tagsList;
    }

    /**
     * This method is abstract. The annotation allows null.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This setter is separate from setUiChangeViewModel, and the two may be called in either
     * order.
     */
    public abstract void setViewModel(
        @Nullable SettingPersonalizedContentViewModel viewModel);

    @Nullable
    public SettingPersonalizedContentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * If attachToRoot is true, the screen is added to root. Otherwise root only resolves layout
     * parameters. The default component is used.
     */
    @NonNull
    public static SettingPersonalizedContentActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters on the root of the XML are ignored.
     */
    @NonNull
    public static SettingPersonalizedContentActivityBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingPersonalizedContentActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Both inflate chains end here, with the activity layout id.
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_personalized_content_activity, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SettingPersonalizedContentActivityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding
            .inflateInternal(inflater, R.layout.setting_personalized_content_activity, null, false,
                component);
    }

    /**
     * Wraps an existing view using the default component.
     */
    public static SettingPersonalizedContentActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingPersonalizedContentActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from setting_personalized_content_activity.
        return (SettingPersonalizedContentActivityBinding) bind(component, view,
            R.layout.setting_personalized_content_activity);
    }
}
