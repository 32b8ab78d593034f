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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for more_sites_ad_reason_title, exposing guideTitle and guideDescription. The abstract
 * setters leave it to a concrete subclass how mAdReason and mUiChangeViewModel reach those views.
 */
public abstract class MoreSitesAdReasonTitleBinding extends ViewDataBinding {
    /**
     * Starts as null. getAdReason returns null until setAdReason has been called.
     */
    @Bindable
    protected AdCardInfo mAdReason;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final HwTextView guideDescription;

    @NonNull
    public final HwTextView guideTitle;

    /**
     * Constructor method.
     * @param bindingComponent data binding component.
     * @param view binding root view.
     * @param localFieldCount number of observed local fields.
     * @param guideDescription description text view.
     * @param guideTitle title text view.
     */
    protected MoreSitesAdReasonTitleBinding(Object bindingComponent,
            View view,
            int localFieldCount,
            HwTextView guideDescription,
            HwTextView guideTitle)
    {
        // The base constructor runs first, as Java requires, and then the two final view fields
        // are set once. The argument order puts guideDescription before guideTitle.
        super(bindingComponent, view, localFieldCount);
        this.guideDescription = guideDescription;
        this.guideTitle = guideTitle;
    }

    /**
     * bind by view.
     * @param view binding root view.
     * @return MoreSitesAdReasonTitleBinding object.
     */
    public static MoreSitesAdReasonTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate by layout inflater.
     * @param layoutInflater to create view.
     * @return MoreSitesAdReasonTitleBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate by layout inflater.
     * @param layoutInflater to create view.
     * @param viewGroup root container for view.
     * @param attachToRoot attach to parent view.
     * @return MoreSitesAdReasonTitleBinding object.
     */
    @NonNull
    public static MoreSitesAdReasonTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // With attachToRoot false, a non-null viewGroup only supplies layout params for the root.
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
    public static MoreSitesAdReasonTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Deprecated explicit-component form, which bind(View) calls with the default component.
        // The cast assumes this layout id maps to this class.
        return (MoreSitesAdReasonTitleBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_ad_reason_title);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        return (MoreSitesAdReasonTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_title, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesAdReasonTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Returns a root with no parent. Its layout_ attributes wait until it is added to a
        // container.
        return (MoreSitesAdReasonTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_ad_reason_title, null, false, component);
    }
}
