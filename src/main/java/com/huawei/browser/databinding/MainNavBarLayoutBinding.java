/*
 * Binds the main_nav_bar_layout resource. It exposes the menu, the nav bar container, the tab
 * switcher and the upgrade Lottie animation view, along with the view models and flags bound into
 * the layout. Instances come from the static inflate and bind methods, and each of them reaches
 * ViewDataBinding with that layout id. Values go in through abstract setters that a subclass
 * implements, and getters over the protected fields return them.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

public abstract class MainNavBarLayoutBinding extends ViewDataBinding {
    /**
     * The menu and the bar container use the EnableGrayed layout types, while the tab switcher is
     * a plain FrameLayout.
     */
    @NonNull
    public final EnableGrayedFrameLayout menu;
    @NonNull
    public final EnableGrayedLinearLayout navBarLayout;
    @NonNull
    public final FrameLayout tabSwitcher;
    @NonNull
    public final LottieAnimationView upgradeLottie;
    /**
     * A boxed Boolean that can be null, so getInNightMode() can return null.
     */
    @Bindable
    protected Boolean mInNightMode;
    /**
     * A primitive boolean that starts false, so getIsVisible() can never return null, and
     * setIsVisible takes a plain boolean.
     */
    @Bindable
    protected boolean mIsVisible;
    @Bindable
    protected MainViewModel mMainViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * Stores the four views it is given, after handing the component, root and local field count
     * to ViewDataBinding.
     */
    protected MainNavBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EnableGrayedFrameLayout menu, EnableGrayedLinearLayout navBarLayout, FrameLayout tabSwitcher,
            LottieAnimationView upgradeLottie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menu = menu;
        this.navBarLayout = navBarLayout;
        this.tabSwitcher = tabSwitcher;
        this.upgradeLottie = upgradeLottie;
    }

    /**
     * Adds the default component and calls the four-argument inflate.
     */
    @NonNull
    public static MainNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the component overload, which inflates with a null root and attachToRoot false,
     * so the root view comes back unattached.
     */
    @NonNull
    public static MainNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainNavBarLayoutBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.main_nav_bar_layout, null, false, component);
    }

    /**
     * Wraps an existing view; the cast expects the library's binding for main_nav_bar_layout to be
     * this type.
     */
    @Deprecated
    public static MainNavBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainNavBarLayoutBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout);
    }

    /**
     * The single place where this binding inflates with a caller-given parent and attach flag.
     */
    @Deprecated
    @NonNull
    public static MainNavBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout, root,
                attachToRoot, component);
    }

    /**
     * Default-component form of bind.
     */
    public static MainNavBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field as it stands: null until a setter stores a value.
     */
    @Nullable
    public Boolean getInNightMode() {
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
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainNavBarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract setters for a subclass to implement; each getter reports only what has been stored
     * in its field.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);
}
