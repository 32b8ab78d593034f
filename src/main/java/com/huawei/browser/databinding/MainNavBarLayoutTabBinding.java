/*
 * Gives typed access to the single LinearLayout of the main_nav_bar_layout_tab layout and holds
 * six binding variables. Instances come from inflating that layout or from wrapping a view already
 * inflated from it, with every factory passing this layout's id to ViewDataBinding. Getters read
 * protected fields, and abstract setters leave storage and view updates to a concrete subclass.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarLayoutTabBinding extends ViewDataBinding {

    /**
     * Both flags here are primitive, so they start as false and can never be null, unlike the
     * boxed mShowReverseWhiteStyle below.
     */
    @Bindable
    protected boolean mInNightMode;

    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Boxed, so it stays null until set, and unboxing getShowReverseWhiteStyle() before then
     * throws NullPointerException.
     */
    @Bindable
    protected Boolean mShowReverseWhiteStyle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * Holds the only view reference; it is assigned once in the constructor.
     */
    @NonNull
    public final LinearLayout navBarLayoutTab;

    protected MainNavBarLayoutTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout navBarLayoutTab) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored after the required super call, which passes _localFieldCount for
        // ViewDataBinding's tracking of observable fields.
        this.navBarLayoutTab = navBarLayoutTab;
    }

    @NonNull
    public static MainNavBarLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // parent-derived LayoutParams.
        return (MainNavBarLayoutTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_tab, null, false, component);
    }

    @NonNull
    public static MainNavBarLayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // A non-null viewGroup supplies the root's LayoutParams; attachToRoot true also adds the
        // root to it.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_tab, viewGroup, attachToRoot, component);
    }

    public static MainNavBarLayoutTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainNavBarLayoutTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from main_nav_bar_layout_tab, because that id selects the binding
        // that is cast here.
        return (MainNavBarLayoutTabBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout_tab);
    }

    public boolean getInNightMode() {
        return this.mInNightMode;
    }

    /**
     * Takes a primitive boolean, so callers holding a null Boolean would get a
     * NullPointerException when it is unboxed.
     */
    public abstract void setInNightMode(boolean inNightMode);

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
    public Boolean getShowReverseWhiteStyle() {
        return this.mShowReverseWhiteStyle;
    }

    public abstract void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle);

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
}
