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
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Binding for more_sites_ad_reason_item. It declares no view fields, so callers reach the layout
 * only through getRoot() and the two bindable values.
 */
public abstract class MoreSitesAdReasonItemBinding extends ViewDataBinding {

    @Bindable
    protected AdCardInfo mAdReason;

    /**
     * Null until setUiChangeViewModel runs. The getter returns this same stored reference.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Constructor method.
     * @param bindingComponent data binding component.
     * @param view binding root view.
     * @param localFieldCount number of observed local fields.
     */
    protected MoreSitesAdReasonItemBinding(Object bindingComponent, View view, int localFieldCount) {
        // There are no view arguments. The constructor only forwards to the base class, which must
        // be called first.
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * bind view to data binding.
     * @param view binding root view.
     * @return MoreSitesAdReasonItemBinding object.
     */
    public static MoreSitesAdReasonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate view for data binding.
     * @param layoutInflater to create view.
     * @return MoreSitesAdReasonItemBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate view for data binding.
     * @param layoutInflater to create view.
     * @param viewGroup root container for view.
     * @param attachToRoot attach to parent view.
     * @return MoreSitesAdReasonItemBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // The one- and three-argument inflate overloads end here or at the two-argument form
        // below, each with the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * set adReason.
     * @param adCardInfo adCardInfo.
     */
    public abstract void setAdReason(@Nullable AdCardInfo adCardInfo);

    /**
     * set uiChangeViewModel.
     * @param uiChangeViewModel uiChangeViewModel.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * get adReason.
     * @return AdCardInfo.
     */
    @Nullable
    public AdCardInfo getAdReason() {
        return this.mAdReason;
    }

    /**
     * get uiChangeViewModel.
     * @return UiChangeViewModel.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Deprecated
    public static MoreSitesAdReasonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id alone decides which binding is built. The cast assumes it yields this
        // class for more_sites_ad_reason_item.
        return (MoreSitesAdReasonItemBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_ad_reason_item);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        return (MoreSitesAdReasonItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_item, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesAdReasonItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_item, null, false, component);
    }
}
