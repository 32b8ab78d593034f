/*
 * Gives typed access to six views of the main_nav_bar_layout_chrome_oversea layout, among them a
 * LottieAnimationView, and holds five binding variables. Instances come from inflating that layout
 * or from wrapping a view already inflated from it. All factories end in ViewDataBinding with this
 * layout's id, using DataBindingUtil.getDefaultComponent() unless a component is given. Getters
 * read the protected variable fields, while the abstract setters leave storage and view updates to
 * a concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarLayoutChromeOverseaBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout chromeOverseaTabCount;

    @Bindable
    protected Boolean mInNightMode;

    /**
     * Primitive, unlike mInNightMode: it starts as false rather than null, so getIsVisible() needs
     * no null check and setIsVisible cannot receive null.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainNavBarViewModel mViewModel;

    @NonNull
    public final ImageView menuChrome;

    @NonNull
    public final FrameLayout menuChromeWrap;

    @NonNull
    public final RelativeLayout navBarLayoutChrome;

    @NonNull
    public final LinearLayout navBarLeftLayout;

    /**
     * Animation view that, like every view field here, is fixed at construction and never
     * reassigned.
     */
    @NonNull
    public final LottieAnimationView upgradeLottie;

    protected MainNavBarLayoutChromeOverseaBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout chromeOverseaTabCount, ImageView menuChrome, FrameLayout menuChromeWrap, RelativeLayout navBarLayoutChrome, LinearLayout navBarLeftLayout, LottieAnimationView upgradeLottie) {
        // _localFieldCount is passed up first so ViewDataBinding can size its tracking of
        // observable fields before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.chromeOverseaTabCount = chromeOverseaTabCount;
        this.menuChrome = menuChrome;
        this.menuChromeWrap = menuChromeWrap;
        this.navBarLayoutChrome = navBarLayoutChrome;
        this.navBarLeftLayout = navBarLeftLayout;
        this.upgradeLottie = upgradeLottie;
    }

    @NonNull
    public static MainNavBarLayoutChromeOverseaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeOverseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root detached and without
        // parent-derived LayoutParams, so the caller must attach it.
        return (MainNavBarLayoutChromeOverseaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_oversea, null, false, component);
    }

    @NonNull
    public static MainNavBarLayoutChromeOverseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Example: inflate(inflater, container, true) adds the root to container; with false,
        // container only supplies LayoutParams.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeOverseaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutChromeOverseaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_oversea, viewGroup, attachToRoot, component);
    }

    public static MainNavBarLayoutChromeOverseaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainNavBarLayoutChromeOverseaBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from main_nav_bar_layout_chrome_oversea, since that layout id
        // selects the binding ViewDataBinding returns.
        return (MainNavBarLayoutChromeOverseaBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout_chrome_oversea);
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    /**
     * Boxed, so null is a legal argument and getInNightMode() returns null until a value is set.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public boolean getIsVisible() {
        return this.mIsVisible;
    }

    public abstract void setIsVisible(boolean isVisible);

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

    /**
     * View-model variables may be null, and their getters pass that null straight back to callers.
     */
    public abstract void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel);
}
