/*
 * Binds the main_menu_popup_layout resource, exposing its account, navigation, refresh, message
 * and setting areas as typed fields, and holds five view model inputs for the layout. An instance
 * comes from an inflate overload or from bind on an existing root, and each overload routes
 * through ViewDataBinding with a binding component, the default one unless a caller passes its
 * own. A subclass implements the setters, and the getters return the stored model, or null until
 * it is set.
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

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class MainMenuPopupLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView accountImg;

    /**
     * A FrameLayout separate from accountMessagesLayout; both are held as distinct final
     * references.
     */
    @NonNull
    public final FrameLayout accountMessagesClickArea;

    @NonNull
    public final FrameLayout accountMessagesLayout;

    /**
     * The back, forward and home entries are LinearLayouts rather than single image views, so each
     * entry is a container of child views.
     */
    @NonNull
    public final LinearLayout goBack;

    @NonNull
    public final LinearLayout goForward;

    @NonNull
    public final LinearLayout goHome;

    @NonNull
    public final LinearLayout icMessageCenter;

    /**
     * Refresh is held as a FrameLayout container, unlike the LinearLayout navigation entries.
     */
    @NonNull
    public final FrameLayout layoutRefresh;

    @NonNull
    public final ImageView updateAppIcon;

    @NonNull
    public final LinearLayout websiteSetting;

    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    /**
     * The lowercase "v" in the name carries through to its getter and setter, so callers must use
     * getMainNavBarviewModel and setMainNavBarviewModel exactly as spelled.
     */
    @Bindable
    protected MainNavBarViewModel mMainNavBarviewModel;

    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Typed as the abstract web page view model, so any concrete subclass of it can be supplied.
     */
    @Bindable
    protected AbstractWebPageViewModel mWebPageViewModel;

    /**
     * Passes the component, root and observed-field count up to ViewDataBinding, then stores the
     * ten child views once.
     */
    protected MainMenuPopupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView accountImg, FrameLayout accountMessagesClickArea,
            FrameLayout accountMessagesLayout, LinearLayout goBack, LinearLayout goForward,
            LinearLayout goHome, LinearLayout icMessageCenter, FrameLayout layoutRefresh,
            ImageView updateAppIcon, LinearLayout websiteSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountImg = accountImg;
        this.accountMessagesClickArea = accountMessagesClickArea;
        this.accountMessagesLayout = accountMessagesLayout;
        this.goBack = goBack;
        this.goForward = goForward;
        this.goHome = goHome;
        this.icMessageCenter = icMessageCenter;
        this.layoutRefresh = layoutRefresh;
        this.updateAppIcon = updateAppIcon;
        this.websiteSetting = websiteSetting;
    }

    /**
     * Returns the stored model without reading any view; null until setMainMenuViewModel runs.
     */
    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return this.mMainMenuViewModel;
    }

    /**
     * Implemented by a subclass; the annotation allows null, for example to detach a model.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    @Nullable
    public MainNavBarViewModel getMainNavBarviewModel() {
        return this.mMainNavBarviewModel;
    }

    public abstract void setMainNavBarviewModel(@Nullable MainNavBarViewModel mainNavBarviewModel);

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
    public AbstractWebPageViewModel getWebPageViewModel() {
        return this.mWebPageViewModel;
    }

    public abstract void setWebPageViewModel(@Nullable AbstractWebPageViewModel webPageViewModel);

    /**
     * Uses the default binding component; with attachToRoot false the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static MainMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and leaves the result unattached.
     */
    @NonNull
    public static MainMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates main_menu_popup_layout through inflateInternal with an explicit component and casts
     * the result.
     */
    @Deprecated
    @NonNull
    public static MainMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainMenuPopupLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MainMenuPopupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MainMenuPopupLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_popup_layout, null, false, component);
    }

    /**
     * Attaches to a view tree already inflated from this layout.
     */
    public static MainMenuPopupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainMenuPopupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view and layout id, then casts it to this type.
        return (MainMenuPopupLayoutBinding) ViewDataBinding.bind(component, view, R.layout.main_menu_popup_layout);
    }
}
