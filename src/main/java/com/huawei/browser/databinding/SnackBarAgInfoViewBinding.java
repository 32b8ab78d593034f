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
import com.huawei.browser.viewmodel.WebPageAgdViewModel;

/**
 * A {@link SnackBarAgInfoViewBinding} is binding for view model.
 */
public abstract class SnackBarAgInfoViewBinding extends ViewDataBinding {
    /**
     * Boxed Boolean, so it can be null as well as true or false, and it is null until something
     * assigns it.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected WebPageAgdViewModel mViewModel;

    /**
     * localFieldCount is handed unchanged to ViewDataBinding. This class keeps no view fields, only the
     * three bindable variables.
     */
    protected SnackBarAgInfoViewBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    /**
     * bind.
     *
     * @param view
     *            view view
     * @return ViewBinding
     */
    public static SnackBarAgInfoViewBinding bind(@NonNull View view) {
        // Uses the component registered with DataBindingUtil.setDefaultComponent, or null if none
        // was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layout inflater
     * @param viewGroup
     *            view group
     * @param attachToRoot
     *            boolean
     * @return ViewBinding
     */
    @NonNull
    public static SnackBarAgInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract: the implementing subclass decides how a new value is stored and applied.
     * getInNightMode reads mInNightMode directly.
     */
    public abstract void setInNightMode(@Nullable Boolean newBoolean);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel newUiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable WebPageAgdViewModel newWebPageAgdViewModel);

    @Nullable
    public WebPageAgdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * bind.
     *
     * @param view
     *            view
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    public static SnackBarAgInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being bound against snack_bar_ag_info_view. A view from
        // another layout will not yield this type.
        return (SnackBarAgInfoViewBinding) bind(component, view, R.layout.snack_bar_ag_info_view);
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layout inflater
     * @param viewGroup
     *            view group
     * @param attachToRoot
     *            boolean
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SnackBarAgInfoViewBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (SnackBarAgInfoViewBinding) inflateInternal(layoutInflater, R.layout.snack_bar_ag_info_view, viewGroup, attachToRoot, component);
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            a layout inflater
     * @return ViewBinding
     */
    @NonNull
    public static SnackBarAgInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate.
     *
     * @param layoutInflater
     *            layoutInflater
     * @param component
     *            the binding component
     * @return ViewBinding
     */
    @Deprecated
    @NonNull
    public static SnackBarAgInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root gets no parent layout params and the caller must
        // add it to a view tree.
        return (SnackBarAgInfoViewBinding) inflateInternal(layoutInflater, R.layout.snack_bar_ag_info_view, null, false, component);
    }
}
