/*
 * Holds typed references to the views of the pad left landscape navigation bar layout and to the
 * values bound into it, and provides static factories that inflate or bind that layout. Each
 * overload without a component argument fetches DataBindingUtil's current default component and
 * forwards to its component-taking sibling. That sibling calls the ViewDataBinding base with
 * R.layout.main_nav_bar_pad_layout_left_landscape and casts the result to this type. The six
 * bindable fields start null and change only through the abstract setters, whose bodies a concrete
 * subclass supplies; the getters only read the fields back.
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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarPadLayoutLeftLandscapeBinding extends ViewDataBinding {
    /**
     * Both view references are final and assigned once in the constructor, so they stay tied to
     * the hierarchy this binding was created for.
     */
    @NonNull
    public final LinearLayout navBarLeftLayout;
    @NonNull
    public final ImageView refreshButton;
    /**
     * Bindable Booleans are wrapper types and hold null until their setter runs, so callers of the
     * getters must handle null as well as true and false.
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
    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    /**
     * _localFieldCount goes unchanged to the base class, which uses it for its tracking of
     * observed fields; the view arguments must be the matching views already found in _root.
     */
    protected MainNavBarPadLayoutLeftLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout navBarLeftLayout, ImageView refreshButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBarLeftLayout = navBarLeftLayout;
        this.refreshButton = refreshButton;
    }

    public static MainNavBarPadLayoutLeftLandscapeBinding bind(@NonNull View view) {
        // The default component may be null, and it is passed on as is.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavBarPadLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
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
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public MainNavBarViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public AbstractWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    @Deprecated
    public static MainNavBarPadLayoutLeftLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding to create or reuse, and the cast assumes that
        // binding is this class.
        return (MainNavBarPadLayoutLeftLandscapeBinding) bind(component, view,
                R.layout.main_nav_bar_pad_layout_left_landscape);
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarPadLayoutLeftLandscapeBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_left_landscape, root, attachToRoot, component);
    }

    @NonNull
    public static MainNavBarPadLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Through the component overload below, this passes a null parent and attachToRoot false,
        // so the returned root view is detached and the caller must add it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutLeftLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (MainNavBarPadLayoutLeftLandscapeBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_left_landscape, null, false, component);
    }

    /**
     * Each setter is abstract: a subclass decides how the value is stored and how the views react.
     * Writing the protected fields directly skips whatever update that subclass performs.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);

    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel);
}
