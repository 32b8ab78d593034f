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
import com.huawei.browser.viewmodel.SyncDataViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * class template for sync_data_activity.xml.
 *
 */
public abstract class SyncDataActivityBinding extends ViewDataBinding {
    /**
     * Null until setUiChangeViewModel runs; it is set independently of mViewModel, so either may
     * be null on its own.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Null until setViewModel runs, which is why getViewModel is marked nullable.
     */
    @Bindable
    protected SyncDataViewModel mViewModel;

    /**
     * constructor.
     *
     * @param _bindingComponent  binding component
     * @param _root              root view
     * @param _localFieldCount   field count
     */
    protected SyncDataActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // Only the root and the observable field count reach the base class, which sizes its
        // observer slots from that count, so the value must match the concrete binding.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * bind view.
     *
     * @param view  view instance
     * @return the bound instance
     */
    public static SyncDataActivityBinding bind(@NonNull View view) {
        // The default component may be null when none has been registered; it is forwarded as is.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @return the inflated instance
     */
    @NonNull
    public static SyncDataActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param root      the parent of inflated binding
     * @param attachToRoot  whether attach inflated binding to the parent
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SyncDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Both shorter inflate overloads end in a deprecated overload like this one, so it must
        // remain while they do; the layout id ties this class to sync_data_activity.
        return ViewDataBinding.<SyncDataActivityBinding>inflateInternal(inflater, R.layout.sync_data_activity,
                root, attachToRoot, component);
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @return the inflated instance
     */
    @NonNull
    public static SyncDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate rom resource.
     * @param inflater  LayoutInflater instance
     * @param component the binding component
     * @return the inflated instance
     */
    @Deprecated
    @NonNull
    public static SyncDataActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no root and attachToRoot false, the returned view is unattached and its root
        // layout_ attributes are ignored until it gets a parent.
        return ViewDataBinding.<SyncDataActivityBinding>inflateInternal(inflater, R.layout.sync_data_activity,
                null, false, component);
    }

    /**
     * getter of UI change viewmodel.
     *
     * @return UI change viewmodel instance.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * getter of sync data viewmodel.
     *
     * @return sync data viewmodel instance.
     */
    @Nullable
    public SyncDataViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * setter of UI change viewmodel.
     *
     * @param uiChangeViewModel ui change viewmodel instance
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * setter of sync data viewmodel.
     * @param viewModel sync data viewmodel instance
     */
    public abstract void setViewModel(@Nullable SyncDataViewModel viewModel);

    /**
     * bind view.
     *
     * @param view  view instance
     * @param component the binding component
     * @return the bound instance
     */
    @Deprecated
    public static SyncDataActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on sync_data_activity being bound by this class, so pass only the root
        // view of that layout.
        return (SyncDataActivityBinding)bind(component, view, R.layout.sync_data_activity);
    }
}
