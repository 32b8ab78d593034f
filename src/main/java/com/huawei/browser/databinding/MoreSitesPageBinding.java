/*
 * Holds typed references to the views and included sub-layout bindings of
 * R.layout.more_sites_page, plus the five view models that layout reads. An instance comes from
 * inflate, which builds a new view tree from that layout, or from bind, which wraps a view tree
 * already built from it; both end in a ViewDataBinding helper whose result is cast to this type.
 * View and sub-binding fields are set once in the constructor. Each view model is read through a
 * plain getter and written only through an abstract setter that a concrete subclass implements.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.RecyclerScrollView;

public abstract class MoreSitesPageBinding extends ViewDataBinding {
    /**
     * Fields typed as other binding classes belong to included sub-layouts; their inner views are
     * reached through those bindings' own fields, not through this class.
     */
    @NonNull
    public final MorePageCustomBookmarkLayoutBinding morePageCustomBookmarkLayout;

    @NonNull
    public final MorePagePopularNavigationLayoutBinding morePagePopularNavigationLayout;

    @NonNull
    public final LinearLayout moreSites;

    @NonNull
    public final FrameLayout moreSitesAddTopAnimLayer;

    @NonNull
    public final MoreSitesAddTopNavigationAnimBinding moreSitesAddTopAnimLayerItem;

    @NonNull
    public final MoreSitesAllBookmarkLayoutBinding moreSitesAllBookmark;

    @NonNull
    public final RecyclerScrollView moreSitesCategory;

    @NonNull
    public final MoreSitesPageEditTopnavigationLayoutBinding moreSitesEditTopnavigation;

    @NonNull
    public final MoreSitesPageHeaderLayoutBinding moreSitesPageHeader;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MoreSitesEditTopNavigationViewModel mMoreSitesEditTopNavigationViewModel;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its list of observed values
     * from it; the other arguments are views already inflated from the layout and are kept
     * unchanged in final fields.
     */
    protected MoreSitesPageBinding(Object bindingComponent, View view, int localFieldCount, MorePageCustomBookmarkLayoutBinding morePageCustomBookmarkLayoutBinding, MorePagePopularNavigationLayoutBinding morePagePopularNavigationLayoutBinding, LinearLayout linearLayout, FrameLayout frameLayout, MoreSitesAddTopNavigationAnimBinding moreSitesAddTopNavigationAnimBinding, MoreSitesAllBookmarkLayoutBinding moreSitesAllBookmarkLayoutBinding, RecyclerScrollView recyclerScrollView, MoreSitesPageEditTopnavigationLayoutBinding moreSitesPageEditTopnavigationLayoutBinding, MoreSitesPageHeaderLayoutBinding moreSitesPageHeaderLayoutBinding) {
        super(bindingComponent, view, localFieldCount);
        this.morePageCustomBookmarkLayout = morePageCustomBookmarkLayoutBinding;
        this.morePagePopularNavigationLayout = morePagePopularNavigationLayoutBinding;
        this.moreSites = linearLayout;
        this.moreSitesAddTopAnimLayer = frameLayout;
        this.moreSitesAddTopAnimLayerItem = moreSitesAddTopNavigationAnimBinding;
        this.moreSitesAllBookmark = moreSitesAllBookmarkLayoutBinding;
        this.moreSitesCategory = recyclerScrollView;
        this.moreSitesEditTopnavigation = moreSitesPageEditTopnavigationLayoutBinding;
        this.moreSitesPageHeader = moreSitesPageHeaderLayoutBinding;
    }

    /**
     * Returns the model last stored for this field, or null before any set; reading it refreshes
     * no view.
     */
    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    /**
     * Abstract, so storing the model and updating the bound views happen in the concrete subclass;
     * null is an accepted argument.
     */
    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return this.mMainMenuViewModel;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return this.mMoreSitesViewModel;
    }

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    @Nullable
    public MoreSitesEditTopNavigationViewModel getMoreSitesEditTopNavigationViewModel() {
        return this.mMoreSitesEditTopNavigationViewModel;
    }

    public abstract void setMoreSitesEditTopNavigationViewModel(@Nullable MoreSitesEditTopNavigationViewModel moreSitesEditTopNavigationViewModel);

    /**
     * Uses DataBindingUtil's default component, which is null unless setDefaultComponent was
     * called, and leaves the new root without a parent.
     */
    @NonNull
    public static MoreSitesPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new root is added to viewGroup; with false, viewGroup only
     * supplies layout parameters.
     */
    @NonNull
    public static MoreSitesPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding created for R.layout.more_sites_page is of this type; any other
     * binding class would make it throw ClassCastException.
     */
    @NonNull
    @Deprecated
    public static MoreSitesPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MoreSitesPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static MoreSitesPageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (MoreSitesPageBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_sites_page, null, false, component);
    }

    /**
     * Nothing is inflated here: view must be the root of a tree already built from
     * R.layout.more_sites_page.
     */
    public static MoreSitesPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSitesPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoreSitesPageBinding) ViewDataBinding.bind(component, view, R.layout.more_sites_page);
    }
}
