/*
 * Binds the custom_actionbar_layout layout to a UI-change view model and a custom view model, and
 * keeps final references to the ImageView actionBarBack, the HwTextView actionBarTitle and the
 * LinearLayout toolBarLayout. The constructor fixes the three views, while the two @Bindable
 * values live in protected fields that the getters read but this class never writes. Instances
 * come from the static inflate overloads, which build the views from the layout, or from bind,
 * which wraps a view already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CustomActionbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionBarBack;

    @NonNull
    public final HwTextView actionBarTitle;

    @NonNull
    public final LinearLayout toolBarLayout;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Getters return null for this field until something outside this class assigns it.
     */
    @Bindable
    protected CustomViewModel mViewModel;

    protected CustomActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView actionBarBack, HwTextView actionBarTitle, LinearLayout toolBarLayout) {
        // The parent constructor runs first, as Java requires, so the view fields are assigned
        // after ViewDataBinding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBack = actionBarBack;
        this.actionBarTitle = actionBarTitle;
        this.toolBarLayout = toolBarLayout;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CustomViewModel viewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CustomViewModel getViewModel() {
        return mViewModel;
    }

    public static CustomActionbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomActionbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class that is built, so casting the base-type result
        // to this class holds.
        return (CustomActionbarLayoutBinding)bind(component, view, R.layout.custom_actionbar_layout);
    }

    @NonNull
    public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated root to viewGroup; false keeps it detached while
        // still using viewGroup for layout parameters.
        return (CustomActionbarLayoutBinding)inflateInternal(layoutInflater, R.layout.custom_actionbar_layout, viewGroup, attachToRoot,
                component);
    }

    @NonNull
    public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        return (CustomActionbarLayoutBinding)inflateInternal(layoutInflater, R.layout.custom_actionbar_layout, null, false,
                component);
    }
}
