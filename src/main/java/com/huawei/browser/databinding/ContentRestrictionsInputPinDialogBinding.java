/*
 * Binds the input-PIN dialog layout, which exposes a PinEditText, to a UI-change view model and
 * the input-PIN dialog view model. The class stores these variables and the field reference, and
 * the concrete subclass implements the setters. Instances come from inflate or bind. Their short
 * overloads add the default binding component and forward to the deprecated forms that carry the
 * layout resource.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsInputPinDialogViewModel;
import com.huawei.browser.content.widget.PinEditText;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsInputPinDialogBinding extends ViewDataBinding {
    /**
     * Typed as PinEditText rather than a plain edit text, so callers can use that widget's own
     * methods without a cast. It is fixed at construction.
     */
    @NonNull
    public final PinEditText pinEditText;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stays null until setViewModel stores a value through the concrete subclass.
     */
    @Bindable
    protected ContentRestrictionsInputPinDialogViewModel mViewModel;

    protected ContentRestrictionsInputPinDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PinEditText pinEditText) {
        // _localFieldCount sizes the base class's slots for observed variables, and the PIN field
        // is then stored once.
        super(_bindingComponent, _root, _localFieldCount);
        this.pinEditText = pinEditText;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Abstract, so the concrete binding decides how the value is stored and when the dialog
     * refreshes.
     */
    public abstract void setViewModel(@Nullable ContentRestrictionsInputPinDialogViewModel viewModel);

    @Nullable
    public ContentRestrictionsInputPinDialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionsInputPinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the dialog content is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionsInputPinDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the root layout parameters are not resolved against
        // any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionsInputPinDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsInputPinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here, and the fixed resource id ties this class to one layout.
        return ViewDataBinding.<ContentRestrictionsInputPinDialogBinding>inflateInternal(inflater, R.layout.content_restrictions_input_pin_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsInputPinDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionsInputPinDialogBinding>inflateInternal(inflater, R.layout.content_restrictions_input_pin_dialog, null, false, component);
    }

    @Deprecated
    public static ContentRestrictionsInputPinDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, hence the cast to this class.
        return (ContentRestrictionsInputPinDialogBinding)bind(component, view, R.layout.content_restrictions_input_pin_dialog);
    }
}
