/*
 * Binds the main_nav_bar_layout_chrome resource, exposing its menu image, bar container and
 * upgrade Lottie animation view. It also holds the flags and view models bound into the layout.
 * The static inflate and bind methods all resolve to ViewDataBinding with that one layout id,
 * passing the default binding component unless the caller supplies one. State goes in through
 * abstract setters that a subclass implements, and plain getters read it back.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public abstract class MainNavBarLayoutChromeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView menuChrome;
    @NonNull
    public final LinearLayout navBarLayoutChrome;
    @NonNull
    public final LottieAnimationView upgradeLottie;
    /**
     * A primitive boolean here, so night mode reads false until set and can never be null;
     * MainNavBarLayoutBinding stores the same flag as a nullable Boolean.
     */
    @Bindable
    protected boolean mInNightMode;
    @Bindable
    protected boolean mIsVisible;
    @Bindable
    protected MainViewModel mMainViewModel;
    /**
     * A nullable Boolean, unlike the two primitive flags above, so getShowReverseWhiteStyle() can
     * return null.
     */
    @Bindable
    protected Boolean mShowReverseWhiteStyle;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * Keeps the three views it is passed, after forwarding the component, root and local field
     * count to ViewDataBinding.
     */
    protected MainNavBarLayoutChromeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView menuChrome, LinearLayout navBarLayoutChrome, LottieAnimationView upgradeLottie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuChrome = menuChrome;
        this.navBarLayoutChrome = navBarLayoutChrome;
        this.upgradeLottie = upgradeLottie;
    }

    /**
     * Supplies the default component and calls the four-argument inflate.
     */
    @NonNull
    public static MainNavBarLayoutChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through the component overload with a null root and attachToRoot false, so the
     * caller gets a detached root view.
     */
    @NonNull
    public static MainNavBarLayoutChromeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainNavBarLayoutChromeBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome, null, false, component);
    }

    /**
     * Binds a view that already exists; the cast expects main_nav_bar_layout_chrome to yield this
     * binding type.
     */
    @Deprecated
    public static MainNavBarLayoutChromeBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainNavBarLayoutChromeBinding) ViewDataBinding
                .bind(component, view, R.layout.main_nav_bar_layout_chrome);
    }

    /**
     * The only inflate overload here that forwards a caller-given root and attach flag.
     */
    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutChromeBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome, root, attachToRoot, component);
    }

    /**
     * Default-component form of the two-argument bind.
     */
    public static MainNavBarLayoutChromeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns false, never null, until a setter stores true.
     */
    public boolean getInNightMode() {
        return mInNightMode;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public Boolean getShowReverseWhiteStyle() {
        return mShowReverseWhiteStyle;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainNavBarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Primitive parameters for the two boolean flags, and nullable ones for the rest;
     * implementations live in a subclass.
     */
    public abstract void setInNightMode(boolean inNightMode);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);
}
