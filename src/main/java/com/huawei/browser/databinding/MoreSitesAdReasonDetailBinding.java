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
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for more_sites_ad_reason_detail. It holds an AdCardInfo and two view models as bindable
 * state, but exposes only guideDetailDescription as a view field.
 */
public abstract class MoreSitesAdReasonDetailBinding extends ViewDataBinding {

    /**
     * All three bindable fields default to null and are changed through the abstract setters.
     */
    @Bindable
    protected AdCardInfo mAdReason;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final HwTextView guideDetailDescription;

    /**
     * Constructor method.
     * @param bindingComponent data binding component.
     * @param view binding root view.
     * @param localFieldCount number of observed local fields.
     * @param guideDetailDescription detail description text view.
     */
    protected MoreSitesAdReasonDetailBinding(Object bindingComponent, View view, int localFieldCount, HwTextView guideDetailDescription) {
        // The base constructor runs before the view field is assigned. The field is final and is
        // never reassigned afterwards.
        super(bindingComponent, view, localFieldCount);
        this.guideDetailDescription = guideDetailDescription;
    }

    /**
     * bind by view.
     * @param view binding root view.
     * @return MoreSitesAdReasonDetailBinding object.
     */
    public static MoreSitesAdReasonDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate by layout inflater.
     * @param layoutInflater to create view.
     * @return MoreSitesAdReasonDetailBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate by layout inflater.
     * @param layoutInflater to create view.
     * @param viewGroup root container for view.
     * @param attachToRoot attach to parent view.
     * @return MoreSitesAdReasonDetailBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // Passing attachToRoot true with a null viewGroup attaches nothing, because there is no
        // parent.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * set adReason.
     * @param adCardInfo adReason.
     */
    public abstract void setAdReason(@Nullable AdCardInfo adCardInfo);

    /**
     * set MoreSitesViewModel.
     * @param moreSitesViewModel MoreSitesViewModel.
     */
    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    /**
     * set UiChangeViewModel.
     * @param uiChangeViewModel UiChangeViewModel.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * get AdCardInfo.
     * @return AdCardInfo.
     */
    @Nullable
    public AdCardInfo getAdReason() {
        return this.mAdReason;
    }

    /**
     * get MoreSitesViewModel.
     * @return MoreSitesViewModel.
     */
    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    /**
     * get UiChangeViewModel.
     * @return UiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * Deprecated overload that takes an explicit component. The non-deprecated bind delegates here
     * with DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static MoreSitesAdReasonDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesAdReasonDetailBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_ad_reason_detail);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        // The cast assumes ViewDataBinding builds this class for
        // R.layout.more_sites_ad_reason_detail.
        return (MoreSitesAdReasonDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_detail, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned unattached. Its layout_
        // attributes are not applied until it is added to a parent.
        return (MoreSitesAdReasonDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_detail, null, false, component);
    }
}
