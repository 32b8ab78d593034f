/*
 * Connects the location authorization management screen layout with a UiChangeViewModel and a
 * LocationAuthorizationManagementViewModel. Unlike the other bindings here, it keeps no view
 * fields, so callers reach the content only through getRoot() or the view models. The static bind
 * and inflate overloads resolve R.layout.location_authorization_management_activity through
 * ViewDataBinding's bind and inflateInternal, using DataBindingUtil's default component unless one
 * is given. The view models are then supplied through the abstract setters and read back through
 * the getters.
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
import com.huawei.browser.viewmodel.LocationAuthorizationManagementViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class LocationAuthorizationManagementActivityBinding extends ViewDataBinding {
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected LocationAuthorizationManagementViewModel mViewModel;

    /**
     * With no child views to keep, the constructor only forwards the component, root and local
     * field count.
     */
    protected LocationAuthorizationManagementActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default component; a view inflated from another layout is not matched to this
     * binding.
     */
    public static LocationAuthorizationManagementActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root is used only for layout parameters.
     */
    @NonNull
    public static LocationAuthorizationManagementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * Null until a setter stores a view model in mViewModel.
     */
    @Nullable
    public LocationAuthorizationManagementViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The returned binding is cast from ViewDataBinding, and the layout id selects which binding
     * applies.
     */
    @Deprecated
    public static LocationAuthorizationManagementActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationAuthorizationManagementActivityBinding) bind(component, view, R.layout.location_authorization_management_activity);
    }

    @Deprecated
    @NonNull
    public static LocationAuthorizationManagementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (LocationAuthorizationManagementActivityBinding) inflateInternal(inflater, R.layout.location_authorization_management_activity, root,
            attachToRoot, component);
    }

    @NonNull
    public static LocationAuthorizationManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and attachToRoot false return a detached root view.
     */
    @Deprecated
    @NonNull
    public static LocationAuthorizationManagementActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LocationAuthorizationManagementActivityBinding) inflateInternal(inflater, R.layout.location_authorization_management_activity, null, false,
            component);
    }

    /**
     * Abstract; the subclass decides how the new view model updates the layout.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel paramUiChangeViewModel);

    public abstract void setViewModel(@Nullable LocationAuthorizationManagementViewModel paramLocationAuthorizationManagementViewModel);
}
