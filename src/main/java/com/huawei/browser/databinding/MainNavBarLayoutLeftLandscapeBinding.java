/*
 * Gives typed access to the three views of the main_nav_bar_layout_left_landscape layout, among
 * them a refresh button and its container. It also holds six binding variables, one of them a web
 * page view model. Instances come from inflating that layout or from wrapping a view already
 * inflated from it, with every factory routing through ViewDataBinding and this layout's id.
 * Getters read the protected fields, and the abstract setters leave storage and view updates to a
 * concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarLayoutLeftLandscapeBinding extends ViewDataBinding {

    /**
     * Boxed Boolean flags stay null until set, so unboxing a getter's result too early throws
     * NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * Typed as the abstract base class, so a subclass instance of AbstractWebPageViewModel can be
     * set here.
     */
    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    @NonNull
    public final LinearLayout navBarLeftLayout;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final FrameLayout refreshButtonContainer;

    protected MainNavBarLayoutLeftLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout navBarLeftLayout, ImageView refreshButton, FrameLayout refreshButtonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBarLeftLayout = navBarLeftLayout;
        this.refreshButton = refreshButton;
        // The three view references are stored only after the super call, and none is reassigned
        // later.
        this.refreshButtonContainer = refreshButtonContainer;
    }

    @NonNull
    public static MainNavBarLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Default-component, parentless inflation: the root is returned detached and its layout_
        // attributes are not converted into LayoutParams.
        return (MainNavBarLayoutLeftLandscapeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_left_landscape, null, false, component);
    }

    @NonNull
    public static MainNavBarLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // viewGroup, when non-null, supplies the root's LayoutParams; attachToRoot true also adds
        // the root to it.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutLeftLandscapeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_left_landscape, viewGroup, attachToRoot, component);
    }

    public static MainNavBarLayoutLeftLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainNavBarLayoutLeftLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from main_nav_bar_layout_left_landscape, because that
        // id is what ViewDataBinding.bind uses to pick this binding.
        return (MainNavBarLayoutLeftLandscapeBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout_left_landscape);
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    /**
     * Accepts null; getIsVisible() then returns null rather than false.
     */
    public abstract void setIsVisible(@Nullable Boolean isVisible);

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public MainNavBarViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel);

    @Nullable
    public AbstractWebPageViewModel getWebPageViewModel() {
        return this.mWebPageViewModel;
    }

    /**
     * Abstract like the other setters, so the subclass decides how the value reaches
     * mWebPageViewModel.
     */
    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);
}
