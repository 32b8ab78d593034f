/*
 * Holds typed references to the views of the search variant of the pad right landscape navigation
 * bar, with only the add-tab button and the bar's LinearLayout exposed. Its bindable state is the
 * same seven values as in MainNavBarPadLayoutRightLandscapeBinding, including the nullable
 * Booleans and the TabSwitcherViewModel held under the strip-tab name. Every factory without a
 * component argument fills in DataBindingUtil's default component. It then delegates to a sibling
 * that passes R.layout.main_nav_bar_pad_layout_right_landscape_hw_search to the ViewDataBinding
 * base and casts the result. Values change only through the abstract setters a concrete subclass
 * implements; the getters only return the stored fields.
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
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainNavBarPadLayoutRightLandscapeHwSearchBinding extends ViewDataBinding {
    /**
     * Unlike the other right landscape binding, no menu or Lottie view is exposed here, so code
     * that reaches for those views cannot use this type interchangeably.
     */
    @NonNull
    public final ImageView addTab;
    @NonNull
    public final LinearLayout navBarRightLayout;
    /**
     * Each bindable field stays null until its setter runs; the Boolean ones are wrappers, so
     * getters can return null.
     */
    @Bindable
    protected Boolean mInNightMode;
    @Bindable
    protected Boolean mIsPadFacade;
    @Bindable
    protected Boolean mIsVisible;
    @Bindable
    protected MainViewModel mMainViewModel;
    /**
     * The field type is TabSwitcherViewModel even though the accessor names refer to a strip tab
     * model.
     */
    @Bindable
    protected TabSwitcherViewModel mStripTabViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected MainNavBarViewModel mViewModel;

    /**
     * _localFieldCount is passed through to the base class, and the two views must come from
     * within _root so the fields refer to the bound hierarchy.
     */
    protected MainNavBarPadLayoutRightLandscapeHwSearchBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView addTab, LinearLayout navBarRightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTab = addTab;
        this.navBarRightLayout = navBarRightLayout;
    }

    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding bind(@NonNull View view) {
        // The default component may be null and is forwarded without checks.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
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
    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a hierarchy that already exists; the layout id selects the binding the base
        // returns, and the cast expects it to be this class.
        return (MainNavBarPadLayoutRightLandscapeHwSearchBinding) bind(component, view,
                R.layout.main_nav_bar_pad_layout_right_landscape_hw_search);
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainNavBarPadLayoutRightLandscapeHwSearchBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_right_landscape_hw_search, root, attachToRoot, component);
    }

    @NonNull
    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload reaches inflateInternal with a null parent and attachToRoot false, so the
        // returned root is unattached and must be added to a container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainNavBarPadLayoutRightLandscapeHwSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (MainNavBarPadLayoutRightLandscapeHwSearchBinding) inflateInternal(inflater,
                R.layout.main_nav_bar_pad_layout_right_landscape_hw_search, null, false, component);
    }

    /**
     * The setters are abstract, so how a new value reaches the views is up to the subclass.
     * Writing the protected fields directly would skip that step.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsPadFacade(@Nullable Boolean isPadFacade);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setStripTabViewModel(@Nullable TabSwitcherViewModel stripTabViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable MainNavBarViewModel viewModel);
}
