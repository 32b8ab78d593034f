/*
 * Binds the autoplay settings screen. It exposes no child views as fields and carries one bindable
 * variable, an AutoPlayViewModel. Callers inflate setting_autoplay_activity or bind an existing
 * view of it, then call setViewModel. getViewModel returns the stored field, which is null until a
 * value is set.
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
import com.huawei.browser.viewmodel.AutoPlayViewModel;

public abstract class SettingAutoplayActivityBinding extends ViewDataBinding {
    @Bindable
    protected AutoPlayViewModel mViewModel;

    /**
     * Forwards the component, root and local field count to ViewDataBinding unchanged, since there
     * are no view fields to assign.
     */
    protected SettingAutoplayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This class never assigns mViewModel, so the subclass setter decides when getViewModel sees a
     * value.
     */
    public abstract void setViewModel(@Nullable AutoPlayViewModel viewModel);

    @Nullable
    public AutoPlayViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingAutoplayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingAutoplayActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingAutoplayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached and its layout
        // attributes are not turned into layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_autoplay_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static SettingAutoplayActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.setting_autoplay_activity, root, attachToRoot, component);
    }

    public static SettingAutoplayActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingAutoplayActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (SettingAutoplayActivityBinding) ViewDataBinding.bind(component, view, R.layout.setting_autoplay_activity);
    }
}
