/*
 * Gives typed access to the home_page_container layout. It exposes one FrameLayout and holds a
 * MainMenuViewModel and a MainViewModel as bindable variables. A binding comes from bind, for a
 * view that already exists, or from an inflate overload; the overloads without a component pass
 * DataBindingUtil's default one to the deprecated forms, which cast what ViewDataBinding returns.
 * Setting a variable calls an abstract setter implemented in a concrete subclass, and the getters
 * return the stored fields.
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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;

public abstract class HomePageContainerBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; non-null by annotation, so callers may use it without a
     * null check.
     */
    @NonNull
    public final FrameLayout homePageContainer;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    /**
     * Hands the shared setup to ViewDataBinding before storing the container, since Java requires
     * super first.
     */
    protected HomePageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout homePageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homePageContainer = homePageContainer;
    }

    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public static HomePageContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    public static HomePageContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an inflated view; the cast throws ClassCastException if its layout maps to a
        // different binding class.
        return (HomePageContainerBinding) ViewDataBinding.bind(component, view, R.layout.home_page_container);
    }

    @NonNull
    public static HomePageContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static HomePageContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false and root is non-null, root only supplies layout params and
        // the caller adds the view later.
        return (HomePageContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_container, root,
                attachToRoot, component);
    }

    @NonNull
    public static HomePageContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static HomePageContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching; the caller places the returned root view.
        return (HomePageContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_container, null,
                false, component);
    }
}
