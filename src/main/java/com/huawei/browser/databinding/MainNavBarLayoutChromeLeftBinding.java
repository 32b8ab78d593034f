/*
 * Gives typed access to the views of the main_nav_bar_layout_chrome_left layout and holds the nine
 * variables that layout binds to. Instances are made either by inflating that layout or by
 * wrapping a view already inflated from it. Every static factory picks a binding component,
 * DataBindingUtil.getDefaultComponent() unless one is passed, and hands this layout's id to
 * ViewDataBinding, casting the result to this type. Variable values sit in protected fields read
 * by public getters. The matching setters are abstract, so a concrete subclass decides how each
 * value is stored and applied.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public abstract class MainNavBarLayoutChromeLeftBinding extends ViewDataBinding {

    /**
     * Boxed Boolean, as are the other flag variables here, so the field stays null until its
     * setter stores a value; unboxing getInNightMode() into a boolean before then throws
     * NullPointerException.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected Boolean mShortcutDisplay;

    @Bindable
    protected Boolean mShowChromeStyle;

    @Bindable
    protected Boolean mShowReverseWhiteStyle;

    @Bindable
    protected Boolean mShowShortcutBadge;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainNavBarViewModel mViewModel;

    @NonNull
    public final FrameLayout flNavBar;

    @NonNull
    public final ImageView icNavBarChrome;

    @NonNull
    public final ImageView icNavBarClassic;

    @NonNull
    public final ImageView icSuperscript;

    @NonNull
    public final NestedScrollingFrameLayout navBarLeftLayout;

    protected MainNavBarLayoutChromeLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flNavBar, ImageView icNavBarChrome, ImageView icNavBarClassic, ImageView icSuperscript, NestedScrollingFrameLayout navBarLeftLayout) {
        // The super call must come first in Java; _localFieldCount tells ViewDataBinding how many
        // observable fields it has to track for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flNavBar = flNavBar;
        this.icNavBarChrome = icNavBarChrome;
        this.icNavBarClassic = icNavBarClassic;
        this.icSuperscript = icSuperscript;
        this.navBarLeftLayout = navBarLeftLayout;
    }

    @NonNull
    public static MainNavBarLayoutChromeLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Example trace: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
        // inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, LayoutInflater cannot turn the root's layout_ attributes into
        // LayoutParams, and the root comes back detached, so the caller must add it to a
        // container.
        return (MainNavBarLayoutChromeLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_left, null, false, component);
    }

    @NonNull
    public static MainNavBarLayoutChromeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // A non-null viewGroup supplies LayoutParams for the root; attachToRoot true also adds the
        // root to that viewGroup.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutChromeLeftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_left, viewGroup, attachToRoot, component);
    }

    /**
     * Wraps an existing view rather than inflating a new one; the view must come from
     * main_nav_bar_layout_chrome_left, because that layout id is what ViewDataBinding.bind uses to
     * pick the binding.
     */
    public static MainNavBarLayoutChromeLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainNavBarLayoutChromeLeftBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainNavBarLayoutChromeLeftBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout_chrome_left);
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    /**
     * Abstract, so the subclass controls how the value reaches mInNightMode; the getter above only
     * returns whatever that setter stored.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public Boolean getShortcutDisplay() {
        return this.mShortcutDisplay;
    }

    public abstract void setShortcutDisplay(@Nullable Boolean shortcutDisplay);

    @Nullable
    public Boolean getShowChromeStyle() {
        return this.mShowChromeStyle;
    }

    public abstract void setShowChromeStyle(@Nullable Boolean showChromeStyle);

    @Nullable
    public Boolean getShowReverseWhiteStyle() {
        return this.mShowReverseWhiteStyle;
    }

    public abstract void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle);

    @Nullable
    public Boolean getShowShortcutBadge() {
        return this.mShowShortcutBadge;
    }

    public abstract void setShowShortcutBadge(@Nullable Boolean showShortcutBadge);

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
     * The view-model setters accept null, and the getters then return null, so code reading them
     * must handle that case.
     */
    public abstract void setViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel);
}
