/*
 * Binds the more_page_popular_navigation_layout layout, exposing its list of popular sites and its
 * link text as fields and carrying a night-mode flag and a MoreSitesViewModel as bound values.
 * Callers reach it through the static bind and inflate methods. The short forms supply
 * DataBindingUtil's default component, and the deprecated forms pass the layout id to
 * ViewDataBinding. Values are pushed in through abstract setters that the implementing class fills
 * in, and the getters return the protected fields that implementation keeps.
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
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.widget.ScrollRecyclerView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class MorePagePopularNavigationLayoutBinding extends ViewDataBinding {
    /**
     * Both view fields are final and filled only by the constructor, so code can read them right
     * after bind or inflate returns.
     */
    @NonNull
    public final ScrollRecyclerView popularRecommendationSites;

    /**
     * Null until a value is stored, because Java leaves an unassigned Boolean field null; callers
     * of getInNightMode must allow for that.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @NonNull
    public final HwTextView tvLink;

    /**
     * The concrete binding finds the two views in the inflated tree and passes them here; the base
     * constructor keeps the root view and the observed-field count.
     */
    protected MorePagePopularNavigationLayoutBinding(Object bindingComponent,
            View view,
            int localFieldCount,
            ScrollRecyclerView popularRecommendationSites,
            HwTextView tvLink)
    {
        super(bindingComponent, view, localFieldCount);
        this.popularRecommendationSites = popularRecommendationSites;
        this.tvLink = tvLink;
    }

    /**
     * Takes a root view already inflated from this layout rather than inflating a new one.
     */
    public static MorePagePopularNavigationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MorePagePopularNavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default component; the result is detached and has no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MorePagePopularNavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot)
    {
        // Pass attachToRoot false when a container such as a RecyclerView adds the view itself
        // later.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MorePagePopularNavigationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id selecting this layout's binding class.
        return (MorePagePopularNavigationLayoutBinding) ViewDataBinding.bind(component, view, R.layout.more_page_popular_navigation_layout);
    }

    /**
     * Abstract, so the effect on the views is defined by the implementing class.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    /**
     * The view model is held as a bindable value; the layout's expressions can then reach it
     * through this binding.
     */
    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    @Deprecated
    @NonNull
    public static MorePagePopularNavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToRoot,
            @Nullable Object component)
    {
        // Inflation and binding both happen inside inflateInternal, using the supplied component
        // in place of the default one.
        return (MorePagePopularNavigationLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_page_popular_navigation_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MorePagePopularNavigationLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No container and no attaching, the same as calling the four-argument form with null and
        // false.
        return (MorePagePopularNavigationLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_page_popular_navigation_layout, null, false, component);
    }
}
