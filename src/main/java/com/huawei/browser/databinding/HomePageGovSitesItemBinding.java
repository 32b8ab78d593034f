/*
 * Gives typed access to the home_page_gov_sites_item layout, a single site entry whose caption
 * HwTextView is exposed as a final field. It holds three bindable variables: a SiteItem, an
 * ObservableBoolean for night mode and a RecommendedSitesViewModel. bind and each inflate overload
 * reach ViewDataBinding with the same layout id and cast the result. Variables go in through
 * abstract setters supplied by a concrete subclass and come back through plain getters.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class HomePageGovSitesItemBinding extends ViewDataBinding {
    /**
     * Fixed at construction and non-null by annotation.
     */
    @NonNull
    public final HwTextView caption;

    /**
     * Null until setHomePageGovSitesItem runs; the getter returns whatever was last stored.
     */
    @Bindable
    protected SiteItem mHomePageGovSitesItem;

    /**
     * Kept as an ObservableBoolean rather than a plain boolean, so listeners on the object can
     * hear its value flip without a new setter call; replacing the object itself still needs
     * setInNightMode.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected RecommendedSitesViewModel mRecommendedSitesViewModel;

    /**
     * Passes the shared ViewDataBinding arguments up first, then keeps the caption view.
     */
    protected HomePageGovSitesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caption = caption;
    }

    public abstract void setHomePageGovSitesItem(@Nullable SiteItem homePageGovSitesItem);

    @Nullable
    public SiteItem getHomePageGovSitesItem() {
        return mHomePageGovSitesItem;
    }

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    @Nullable
    public ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setRecommendedSitesViewModel(@Nullable RecommendedSitesViewModel recommendedSitesViewModel);

    @Nullable
    public RecommendedSitesViewModel getRecommendedSitesViewModel() {
        return mRecommendedSitesViewModel;
    }

    public static HomePageGovSitesItemBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one was registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HomePageGovSitesItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's layout maps to another binding type.
        return (HomePageGovSitesItemBinding) ViewDataBinding.bind(component, view, R.layout.home_page_gov_sites_item);
    }

    @NonNull
    public static HomePageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HomePageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false lets root only supply layout params.
        return (HomePageGovSitesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_gov_sites_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static HomePageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HomePageGovSitesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attaching, so the caller adds the returned root view to its
        // container.
        return (HomePageGovSitesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_gov_sites_item, null,
                false, component);
    }
}
