/*
 * Ties the float snack bar container layout to a FloatSnackBarContainer view and two view models.
 * Instances come from the static bind methods, which wrap a view that is already inflated, or from
 * the inflate methods, which inflate R.layout.layout_float_snack_bar_container. Both paths use
 * DataBindingUtil's default component when none is passed. The @Bindable view model fields start
 * null; the getters only read them, and writing them is left to the abstract setters.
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
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.floatsnackbar.FloatSnackBarContainer;

public abstract class LayoutFloatSnackBarContainerBinding extends ViewDataBinding {
    /**
     * The only view reference this binding keeps. It is final, so it stays fixed for the binding's
     * lifetime.
     */
    @NonNull
    public final FloatSnackBarContainer floatSnackBarContainer;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores the container view after ViewDataBinding has been set up with the component, root and
     * local field count.
     */
    protected LayoutFloatSnackBarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatSnackBarContainer floatSnackBarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatSnackBarContainer = floatSnackBarContainer;
    }

    public static LayoutFloatSnackBarContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root right away or returned for
     * the caller to place.
     */
    @NonNull
    public static LayoutFloatSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * Looks up the binding for this layout id on the given view and casts it to this type.
     */
    @Deprecated
    public static LayoutFloatSnackBarContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFloatSnackBarContainerBinding) bind(component, view, R.layout.layout_float_snack_bar_container);
    }

    @Deprecated
    @NonNull
    public static LayoutFloatSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (LayoutFloatSnackBarContainerBinding) inflateInternal(inflater, R.layout.layout_float_snack_bar_container, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is unattached.
     */
    @NonNull
    public static LayoutFloatSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFloatSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFloatSnackBarContainerBinding) inflateInternal(inflater, R.layout.layout_float_snack_bar_container, null, false, component);
    }

    /**
     * Abstract; getMainViewModel and getUiChangeViewModel see only what a subclass stores in the
     * protected fields.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel paramMainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel paramUiChangeViewModel);
}
