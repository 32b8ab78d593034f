/*
 * Gives typed access to the common_tab_layout layout: a LinearLayout named tab and a FrameLayout
 * named tabContainer are held as final fields. A status bar flag and three view models (main, tab
 * page and UI change) are bindable values the layout reads. bind and the inflate overloads without
 * a component fill in DataBindingUtil's default component. They then delegate to the
 * component-taking overloads, which use this layout's resource id and cast the result. Getters
 * read the protected fields; the setters are abstract.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class CommonTabLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and final, so it stays the same view instance while the
     * binding lives.
     */
    @NonNull
    public final LinearLayout tab;

    @NonNull
    public final FrameLayout tabContainer;

    /**
     * Boxed Boolean, so it stays null rather than false until setIsShowStatusBar runs.
     */
    @Bindable
    protected Boolean mIsShowStatusBar;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected TabPageViewModel mTabPageViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Forwards the component, root and observable field count to ViewDataBinding before storing
     * the two container views.
     */
    protected CommonTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tab, FrameLayout tabContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.tabContainer = tabContainer;
    }

    public static CommonTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the view itself.
     */
    @NonNull
    public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Boolean getIsShowStatusBar() {
        return this.mIsShowStatusBar;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public TabPageViewModel getTabPageViewModel() {
        return this.mTabPageViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * All four setters are abstract, and each accepts null; the concrete binding class decides how
     * a value reaches the layout.
     */
    public abstract void setIsShowStatusBar(@Nullable Boolean isShowStatusBar);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static CommonTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonTabLayoutBinding)bind(component, view, R.layout.common_tab_layout);
    }

    /**
     * Inflates common_tab_layout through inflateInternal with the caller's parent and component.
     */
    @Deprecated
    @NonNull
    public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommonTabLayoutBinding)inflateInternal(inflater, R.layout.common_tab_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the result is a detached view tree.
     */
    @Deprecated
    @NonNull
    public static CommonTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommonTabLayoutBinding)inflateInternal(inflater, R.layout.common_tab_layout, (ViewGroup)null, false, component);
    }
}
