/*
 * Binds the more_sites_h5_page layout. It exposes a grayable container, a HybridLayout that hosts
 * the H5 page, and a nested header binding. Four view models are bindable: main menu, main,
 * more-sites and UI-change. Each is set through an abstract setter and read back through a getter
 * that returns null until a value is set. Instances come from the inflate and bind factories,
 * which use the default binding component unless one is passed.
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
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

/**
 * 更多里面的H5页面的Binding类
 *
 */
public abstract class MoreSitesH5PageBinding extends ViewDataBinding {
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected MoreSitesViewModel mMoreSitesViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final EnableGrayedLinearLayout moreSites;

    @NonNull
    public final HybridLayout moreSitesH5Page;

    /**
     * The header is a binding of its own, so its views are reached through this field rather than
     * as direct fields here.
     */
    @NonNull
    public final MoreSitesPageHeaderLayoutBinding moreSitesPageHeader;

    protected MoreSitesH5PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EnableGrayedLinearLayout moreSites, HybridLayout moreSitesH5Page,
            MoreSitesPageHeaderLayoutBinding moreSitesPageHeader) {
        // The base class receives the component, the root and the observable field count before
        // the two views and the header binding are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.moreSites = moreSites;
        this.moreSitesH5Page = moreSitesH5Page;
        this.moreSitesPageHeader = moreSitesPageHeader;
    }

    /**
     * These setters are abstract; the concrete binding for the inflated page supplies their
     * bodies.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setMoreSitesViewModel(@Nullable MoreSitesViewModel moreSitesViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Returns null until a main menu view model has been set.
     */
    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public MoreSitesViewModel getMoreSitesViewModel() {
        return mMoreSitesViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static MoreSitesH5PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false or a null root, the page is returned without a parent. A
        // non-null root still supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSitesH5PageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null root and attachToRoot false, so the caller must attach the returned page.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MoreSitesH5PageBinding bind(@NonNull View view) {
        // Expects the root view of an inflated more_sites_h5_page layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSitesH5PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here, with the layout id fixed to more_sites_h5_page.
        return ViewDataBinding.inflateInternal(inflater, R.layout.more_sites_h5_page, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MoreSitesH5PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<MoreSitesH5PageBinding>inflateInternal(
                inflater, R.layout.more_sites_h5_page, null, false, component);
    }

    @Deprecated
    public static MoreSitesH5PageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the view is already bound with a different
        // binding class.
        return (MoreSitesH5PageBinding)bind(component, view, R.layout.more_sites_h5_page);
    }
}
