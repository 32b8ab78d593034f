/*
 * Binds one app row in the omnibox direct-search results. The row holds an image view, a title, a
 * download info view, a divider, a guideline and a frame layout, plus a nested binding named cp.
 * Four variables feed the layout: the app suggestion model for the row, a night mode holder, and
 * the omnibox and UI change view models. Rows come from inflating
 * R.layout.omnibox_results_direct_search_app_item or from bind over an inflated row, each passing
 * that id to a ViewDataBinding helper, and the variables change only through abstract setters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.directsearch.base.databinding.DirectSearchItemCpContentBinding;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.ui.widget.view.DownloadFactorInfoView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OmniboxResultsDirectSearchAppItemBinding extends ViewDataBinding {
    /**
     * cp is a nested binding of type DirectSearchItemCpContentBinding, so its views are reached
     * through it rather than held here directly.
     */
    @NonNull
    public final DirectSearchItemCpContentBinding cp;

    @NonNull
    public final DownloadFactorInfoView directSearchDownloadFactorInfoView;

    @NonNull
    public final View dividerView;

    /**
     * A ConstraintLayout Guideline is an invisible positioning aid, so this reference is useful
     * for adjusting constraints, not for showing content.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FrameLayout hispaceRight;

    @NonNull
    public final ImageView imageview;

    @NonNull
    public final DirectSearchAppItemView itemRoot;

    @NonNull
    public final HwTextView title;

    @Bindable
    protected AppMarketSuggestionModel mAppSearchSuggestion;

    /**
     * An ObservableBoolean rather than the plain Boolean used by the offline bindings, so callers
     * pass in a holder object whose value can change after it is set here.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Hands the component, the root and the observed-field count to the base class, then stores
     * the nested binding and the seven views in final fields.
     */
    protected OmniboxResultsDirectSearchAppItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            DirectSearchItemCpContentBinding cp,
            DownloadFactorInfoView directSearchDownloadFactorInfoView,
            View dividerView,
            Guideline guideline,
            FrameLayout hispaceRight,
            ImageView imageview,
            DirectSearchAppItemView itemRoot,
            HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cp = cp;
        this.directSearchDownloadFactorInfoView = directSearchDownloadFactorInfoView;
        this.dividerView = dividerView;
        this.guideline = guideline;
        this.hispaceRight = hispaceRight;
        this.imageview = imageview;
        this.itemRoot = itemRoot;
        this.title = title;
    }

    /**
     * Getters return the stored references unchanged, null until assigned.
     */
    @Nullable
    public AppMarketSuggestionModel getAppSearchSuggestion() {
        return mAppSearchSuggestion;
    }

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public OmniboxViewModel getOmniboxViewModel() {
        return mOmniboxViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Abstract, so binding a new suggestion or view model to the row is left to the concrete
     * subclass.
     */
    public abstract void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel appSearchSuggestion);

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel omniboxViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Default-component inflation. Root may be null, and attachToRoot controls whether the row is
     * added to it immediately.
     */
    @NonNull
    public static OmniboxResultsDirectSearchAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsDirectSearchAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.omnibox_results_direct_search_app_item, root, attachToRoot, component);
    }

    @NonNull
    public static OmniboxResultsDirectSearchAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsDirectSearchAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates a detached row with no parent, so the caller adds the root view to a container
        // later.
        return ViewDataBinding.<OmniboxResultsDirectSearchAppItemBinding>inflateInternal(inflater, R.layout.omnibox_results_direct_search_app_item, null, false, component);
    }

    /**
     * Wraps an already inflated row view from this item layout instead of inflating a new one.
     */
    public static OmniboxResultsDirectSearchAppItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsDirectSearchAppItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general ViewDataBinding that the base bind returns to this row binding.
        return (OmniboxResultsDirectSearchAppItemBinding)bind(component, view, R.layout.omnibox_results_direct_search_app_item);
    }
}
