/*
 * Holds final references to the eleven views of the shortcut_tab_layout layout: the
 * shortcutHeaderToolBar, the addShortcut and notification layouts with their icon and badge
 * images, a superscript icon, the multiWindow frame, and the webviewContainer with its
 * ShortcutHybridLayout. It also holds five bindable view models. An instance comes from bind or
 * inflate, which all reach ViewDataBinding with the same layout id. Models then go in through the
 * abstract setters, and the getters read back the protected fields, which are null until assigned.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.h5page.ShortcutHybridLayout;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ShortcutTabLayoutBinding extends ViewDataBinding {

    /**
     * Views are final and set once from the constructor. webViewLayout and webviewContainer differ
     * only by the case of one letter, so check which one a change targets.
     */
    @NonNull
    public final RelativeLayout addShortcut;

    @NonNull
    public final ImageView addShortcutIcon;

    @NonNull
    public final ImageView addShortcutIconBadge;

    @NonNull
    public final FrameLayout multiWindow;

    @NonNull
    public final RelativeLayout notification;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final ImageView notificationIconBadge;

    @NonNull
    public final RelativeLayout shortcutHeaderToolBar;

    @NonNull
    public final ImageView superscriptIcon;

    @NonNull
    public final ShortcutHybridLayout webViewLayout;

    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * All five view models are Bindable so data binding can track them, and each setter accepts
     * null, so none of them is required.
     */
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected MainNavBarViewModel mMainNavBarViewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected TabPageViewModel mTabPageViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The eleven view arguments follow the three base values and are assigned one by one. Several
     * share a type (five ImageViews, three RelativeLayouts, two FrameLayouts), so passing them out
     * of order compiles yet wires the wrong views.
     */
    protected ShortcutTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout addShortcut, ImageView addShortcutIcon, ImageView addShortcutIconBadge,
            FrameLayout multiWindow, RelativeLayout notification, ImageView notificationIcon,
            ImageView notificationIconBadge, RelativeLayout shortcutHeaderToolBar, ImageView superscriptIcon,
            ShortcutHybridLayout webViewLayout, FrameLayout webviewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addShortcut = addShortcut;
        this.addShortcutIcon = addShortcutIcon;
        this.addShortcutIconBadge = addShortcutIconBadge;
        this.multiWindow = multiWindow;
        this.notification = notification;
        this.notificationIcon = notificationIcon;
        this.notificationIconBadge = notificationIconBadge;
        this.shortcutHeaderToolBar = shortcutHeaderToolBar;
        this.superscriptIcon = superscriptIcon;
        this.webViewLayout = webViewLayout;
        this.webviewContainer = webviewContainer;
    }

    /**
     * Abstract, so storing the model and updating the bound views is left to a concrete subclass.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setMainNavBarViewModel(@Nullable MainNavBarViewModel mainNavBarViewModel);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setTabPageViewModel(@Nullable TabPageViewModel tabPageViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return mMainMenuViewModel;
    }

    @Nullable
    public MainNavBarViewModel getMainNavBarViewModel() {
        return mMainNavBarViewModel;
    }

    @Nullable
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    @Nullable
    public TabPageViewModel getTabPageViewModel() {
        return mTabPageViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public static ShortcutTabLayoutBinding bind(@NonNull View view) {
        // Passes the shared default component, which may be null, to the deprecated overload that
        // takes it explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortcutTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library producing a binding of this class for the
        // shortcut_tab_layout id.
        return (ShortcutTabLayoutBinding)bind(component, view, R.layout.shortcut_tab_layout);
    }

    @NonNull
    public static ShortcutTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortcutTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortcutTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ShortcutTabLayoutBinding)inflateInternal(inflater, R.layout.shortcut_tab_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShortcutTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, any layout params declared on the layout's root element are not
        // applied, so the caller must attach the returned view and give it params.
        return (ShortcutTabLayoutBinding)inflateInternal(inflater, R.layout.shortcut_tab_layout, null, false, component);
    }
}
