/*
 * Binds the internal_push_close_layout layout through AndroidX data binding, exposing the
 * closeHotZone container and two bindable properties: a click handler and a UiChangeViewModel.
 * Every factory, whether it inflates or binds an existing root, passes that one layout id to
 * ViewDataBinding, so an instance always belongs to that layout. A caller sets the handler and
 * model through the abstract setters at the end of the class. The getters return the stored
 * fields, which are null until set.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class TalraViaCloseLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout closeHotZone;

    /**
     * Null until setCloseHandler runs. The binding holds no listener of its own.
     */
    @Bindable
    protected View.OnClickListener mCloseHandler;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Keeps the closeHotZone view found in the inflated tree. localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    protected TalraViaCloseLayoutBinding(Object bindingComponent, View view, int localFieldCount,
            LinearLayout closeHotZone) {
        super(bindingComponent, view, localFieldCount);
        this.closeHotZone = closeHotZone;
    }

    public static TalraViaCloseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TalraViaCloseLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public View.OnClickListener getCloseHandler() {
        return this.mCloseHandler;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * The view must be the root of internal_push_close_layout, the same id the inflate factories
     * use.
     */
    @Deprecated
    public static TalraViaCloseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (TalraViaCloseLayoutBinding)
                ViewDataBinding.bind(component, view, R.layout.internal_push_close_layout);
    }

    @Deprecated
    @NonNull
    public static TalraViaCloseLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component) {
        return (TalraViaCloseLayoutBinding)
                ViewDataBinding.inflateInternal(
                        layoutInflater, R.layout.internal_push_close_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static TalraViaCloseLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null parent and attachToRoot false, so the root comes back unattached.
     */
    @Deprecated
    @NonNull
    public static TalraViaCloseLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TalraViaCloseLayoutBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.internal_push_close_layout, null, false, component);
    }

    /**
     * Abstract, so the concrete binding decides how a new listener reaches the views. Null is
     * allowed, as it is for the model setter below.
     */
    public abstract void setCloseHandler(@Nullable View.OnClickListener onClickListener);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
