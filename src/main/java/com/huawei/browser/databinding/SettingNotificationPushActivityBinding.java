/*
 * Binds the setting_notification_push_activity layout to two variables, a UiChangeViewModel and a
 * NotificationPushViewModel, and keeps no view references as fields. Bindings are created through
 * static helpers. The short forms pass DataBindingUtil.getDefaultComponent() to the deprecated
 * forms, which call ViewDataBinding.bind or inflateInternal with this layout id and cast the
 * result. Values reach the binding only through the two abstract setters, and the getters return
 * the fields as they stand.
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
import com.huawei.browser.viewmodel.NotificationPushViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class SettingNotificationPushActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected NotificationPushViewModel mViewModel;

    /**
     * Only base-class state is set up here; there are no final view fields to fill.
     */
    protected SettingNotificationPushActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SettingNotificationPushActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingNotificationPushActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until mUiChangeViewModel is assigned, because the field has no initializer.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public NotificationPushViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable NotificationPushViewModel notificationPushViewModel);

    @Deprecated
    public static SettingNotificationPushActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (SettingNotificationPushActivityBinding) ViewDataBinding.bind(component, view,
                R.layout.setting_notification_push_activity);
    }

    /**
     * Both root and component may be null; they are passed unchanged, together with the layout id,
     * to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static SettingNotificationPushActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingNotificationPushActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_notification_push_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SettingNotificationPushActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, which leaves the caller to attach the root
     * view of the returned binding.
     */
    @Deprecated
    @NonNull
    public static SettingNotificationPushActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (SettingNotificationPushActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.setting_notification_push_activity, null, false, component);
    }
}
