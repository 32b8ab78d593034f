/*
 * Gives typed access to the commonly_used_cards_layout layout, which exposes no view fields and
 * carries two bindable values: a UI change view model and a commonly used view model. bind and
 * inflate either take a component or fill in DataBindingUtil's default one. Each route ends in a
 * ViewDataBinding helper called with this layout's resource id, whose result is cast to this type.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.shortcut.CommonlyUsedViewModel;

public abstract class CommonlyUsedCardsLayoutBinding extends ViewDataBinding {
    /**
     * Null until setUiChangeViewModel is called; the getter returns the field as it stands.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommonlyUsedViewModel mViewModel;

    /**
     * With no view fields to store, the constructor only passes its arguments to ViewDataBinding.
     */
    protected CommonlyUsedCardsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CommonlyUsedCardsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent, if given, supplies layout parameters; the view is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static CommonlyUsedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommonlyUsedViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Abstract; the concrete binding class supplies the behavior, and null is an accepted value.
     */
    public abstract void setViewModel(@Nullable CommonlyUsedViewModel viewModel);

    /**
     * Binds an already inflated commonly_used_cards_layout view and casts the binding to this
     * type.
     */
    @Deprecated
    public static CommonlyUsedCardsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonlyUsedCardsLayoutBinding)bind(component, view, R.layout.commonly_used_cards_layout);
    }

    @Deprecated
    @NonNull
    public static CommonlyUsedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonlyUsedCardsLayoutBinding)inflateInternal(inflater, R.layout.commonly_used_cards_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonlyUsedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, matching the four-argument form with a null root and attachToRoot
     * false.
     */
    @Deprecated
    @NonNull
    public static CommonlyUsedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonlyUsedCardsLayoutBinding)inflateInternal(inflater, R.layout.commonly_used_cards_layout, (ViewGroup)null, false, component);
    }
}
