/*
 * Gives typed access to the menu view and container of the main_nav_bar_layout_right_landscape
 * layout and holds seven binding variables. Instances come from inflating that layout or from
 * wrapping a view already inflated from it, with every factory passing this layout's id to
 * ViewDataBinding and DataBindingUtil.getDefaultComponent() unless a component is given. Getters
 * read protected fields, while abstract setters leave storage and view updates to a concrete
 * subclass. Compared with the left landscape binding, it adds the mIsPadFacade flag.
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

public abstract class MainNavBarLayoutRightLandscapeBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mInNightMode;

    /**
     * Boxed like the other flags, so it reads as null until setIsPadFacade stores a value;
     * unboxing it earlier throws NullPointerException.
     */
    @Bindable
    protected Boolean mIsPadFacade;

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

    @NonNull
    public final ImageView menu;

    @NonNull
    public final LinearLayout navBarRightLayout;

    protected MainNavBarLayoutRightLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView menu, LinearLayout navBarRightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menu = menu;
        this.navBarRightLayout = navBarRightLayout;
    }

    @NonNull
    public static MainNavBarLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflation returns the root detached and without parent-derived LayoutParams,
        // so the caller must place it in a container.
        return (MainNavBarLayoutRightLandscapeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_right_landscape, null, false, component);
    }

    @NonNull
    public static MainNavBarLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Example trace: inflate(inflater, bar, false) becomes inflateInternal(inflater, layout,
        // bar, false, defaultComponent), so bar gives LayoutParams but the root is not added to
        // it.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarLayoutRightLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarLayoutRightLandscapeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_nav_bar_layout_right_landscape, viewGroup, attachToRoot, component);
    }

    public static MainNavBarLayoutRightLandscapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainNavBarLayoutRightLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated from main_nav_bar_layout_right_landscape; ViewDataBinding.bind
        // chooses the binding from that layout id.
        return (MainNavBarLayoutRightLandscapeBinding) ViewDataBinding.bind(component, view, R.layout.main_nav_bar_layout_right_landscape);
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getIsPadFacade() {
        return this.mIsPadFacade;
    }

    /**
     * Accepts null, which getIsPadFacade() then returns unchanged.
     */
    public abstract void setIsPadFacade(@Nullable Boolean isPadFacade);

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
     * Abstract; the subclass controls how the argument reaches mWebPageViewModel, and the getter
     * returns whatever it stored.
     */
    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);
}
