/*
 * Holds typed references to the views of the pad right landscape navigation bar layout, including
 * the add-tab button, the menu frame and a Lottie animation view, along with seven bindable
 * values. Calls flow the same way for every factory: overloads without a component take
 * DataBindingUtil's default component and delegate to the component-taking variant. That variant
 * asks the ViewDataBinding base to bind or inflate
 * R.layout.main_nav_bar_pad_layout_right_landscape and casts the result. State changes go only
 * through the abstract setters implemented by a concrete subclass, and the getters return whatever
 * was last stored there.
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

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarPadLayoutRightLandscapeBinding extends ViewDataBinding {
    /**
     * The four view fields are final and filled once by the constructor from views inside the root
     * passed to it.
     */
    @NonNull
    public final ImageView addTab;
    @NonNull
    public final FrameLayout menu;
    @NonNull
    public final LinearLayout navBarRightLayout;
    /**
     * upgradeLottie is a LottieAnimationView, so animation playback on it is driven through the
     * Lottie library API rather than plain ImageView calls.
     */
    @NonNull
    public final LottieAnimationView upgradeLottie;
    @Bindable
    protected Boolean mInNightMode;
    /**
     * mIsPadFacade is one of three nullable Boolean flags; each reads as null until its setter has
     * been called at least once.
     */
    @Bindable
    protected Boolean mIsPadFacade;
    @Bindable
    protected Boolean mIsVisible;
    @Bindable
    protected MainViewModel mMainViewModel;
    /**
     * Despite the strip-tab name, this field holds a TabSwitcherViewModel, and its getter and
     * setter use that same type.
     */
    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * The view parameters arrive in the same order as the final fields, and _localFieldCount is
     * handed straight to the base class for its observed-field bookkeeping.
     */
    protected MainNavBarPadLayoutRightLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView addTab, FrameLayout menu, LinearLayout navBarRightLayout, LottieAnimationView upgradeLottie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTab = addTab;
        this.menu = menu;
        this.navBarRightLayout = navBarRightLayout;
        this.upgradeLottie = upgradeLottie;
    }

    public static MainNavBarPadLayoutRightLandscapeBinding bind(@NonNull View view) {
        // Forwards with whatever default component DataBindingUtil currently holds, which can be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavBarPadLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public Boolean getIsPadFacade() {
        return mIsPadFacade;
    }

    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public TabSwitcherViewModel getStripTabViewModel() {
        return mStripTabViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainNavBarViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static MainNavBarPadLayoutRightLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view hierarchy rather than inflating a new one; the cast assumes the
        // base returns this binding class for this layout id.
        return (MainNavBarPadLayoutRightLandscapeBinding) bind(component, view,
                R.layout.main_nav_bar_pad_layout_right_landscape);
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarPadLayoutRightLandscapeBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_right_landscape, root, attachToRoot, component);
    }

    @NonNull
    public static MainNavBarPadLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument path ends in inflateInternal with a null parent and attachToRoot
        // false, so the caller has to attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (MainNavBarPadLayoutRightLandscapeBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_right_landscape, null, false, component);
    }

    /**
     * All seven setters are abstract, so the effect of a change on the views depends on the
     * subclass. Writing the protected fields directly bypasses it.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsPadFacade(@Nullable Boolean isPadFacade);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);
}
