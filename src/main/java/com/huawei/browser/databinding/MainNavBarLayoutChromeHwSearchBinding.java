/*
 * Binds the main_nav_bar_layout_chrome_hw_search resource, whose only exposed view is the bar
 * container navBarLayoutChrome. It still carries two primitive flags, a nullable style flag and
 * three view models. Instances come from the static inflate and bind methods, each reaching
 * ViewDataBinding with that layout id. Values go in through abstract setters that a subclass
 * implements, and getters over the protected fields read them back.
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

public abstract class MainNavBarLayoutChromeHwSearchBinding extends ViewDataBinding {
    /**
     * The one view reference; it is final and set once by the constructor.
     */
    @NonNull
    public final LinearLayout navBarLayoutChrome;

    /**
     * A primitive boolean that starts false, so getInNightMode() can never return null.
     */
    @Bindable
    protected boolean mInNightMode;

    /**
     * Also primitive: false until set.
     */
    @Bindable
    protected boolean mIsVisible;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * A boxed Boolean: getShowReverseWhiteStyle() returns null until assigned, so unboxing before
     * then throws.
     */
    @Bindable
    protected Boolean mShowReverseWhiteStyle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * Stores the container view after passing the component, root and local field count to
     * ViewDataBinding unchanged.
     */
    protected MainNavBarLayoutChromeHwSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout navBarLayoutChrome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBarLayoutChrome = navBarLayoutChrome;
    }

    /**
     * Adds the default component and delegates to the four-argument inflate.
     */
    @NonNull
    public static MainNavBarLayoutChromeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through the component overload, which uses a null root and attachToRoot false, so the
     * result is not attached to any parent.
     */
    @NonNull
    public static MainNavBarLayoutChromeHwSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (MainNavBarLayoutChromeHwSearchBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_hw_search, null, false, component);
    }

    /**
     * Wraps a view that already exists; the cast expects the library to return this type for
     * main_nav_bar_layout_chrome_hw_search.
     */
    @Deprecated
    public static MainNavBarLayoutChromeHwSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainNavBarLayoutChromeHwSearchBinding) ViewDataBinding
                .bind(component, view, R.layout.main_nav_bar_layout_chrome_hw_search);
    }

    /**
     * Every inflate overload that takes a parent ends here, passing root and attachToRoot straight
     * to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static MainNavBarLayoutChromeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutChromeHwSearchBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.main_nav_bar_layout_chrome_hw_search, root, attachToRoot, component);
    }

    /**
     * Default-component form of the two-argument bind.
     */
    public static MainNavBarLayoutChromeHwSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Getters return their fields directly, with no computation and no rebind.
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
     * Implemented by a subclass; the getters show a value only once it is stored in the matching
     * field.
     */
    public abstract void setInNightMode(boolean inNightMode);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setShowReverseWhiteStyle(@Nullable Boolean showReverseWhiteStyle);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);
}
