/*
 * Gives typed access to the views of the web_page_layout_strip layout and holds the values that
 * layout is bound to, so callers never look views up by id. Instances come from the static bind
 * and inflate methods, which pass the layout id to the data binding library and cast what it
 * returns. The overloads without a component use the default component. View references are final
 * fields set once in the constructor. Bound values are mutable protected fields that the abstract
 * setters of a concrete subclass update and the getters read back.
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

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.browser.R;
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.ui.UrlBarPC;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModelPC;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.LocationBarProgressBar;
import com.huawei.browser.widget.TintedImageButton;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * Data binding for the web page strip layout.
 */
public abstract class WebPageLayoutStripBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout agBarContainer;

    @NonNull
    public final FrameLayout bottomBarContainer;

    @NonNull
    public final TintedImageButton deleteButton;

    /**
     * Holds the binding object of an included layout rather than a view, so that layout's own
     * views and variables are reached through this field.
     */
    @NonNull
    public final FakeDialogLayoutBinding fakeDialogLayout;

    @NonNull
    public final ImageView leftSearchButton;

    @NonNull
    public final LocationBarProgressBar locationBarProgressBar;

    @NonNull
    public final FrameLayout locationBarProgressBarContainer;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final FrameLayout refreshButtonContainer;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final LinearLayout stripSearchBar;

    /**
     * Like fakeDialogLayout, this is the binding of an included layout, not a plain view.
     */
    @NonNull
    public final TranslateSnackBarLayoutBinding translateContainer;

    @NonNull
    public final FrameLayout translateLayout;

    @NonNull
    public final LottieAnimationView upgradeLottie;

    @NonNull
    public final FrameLayout urlActionContainer;

    @NonNull
    public final UrlBarPC urlBar;

    @NonNull
    public final LinearLayout webPageLocationBarContainer;

    @NonNull
    public final FrameLayout webPageMainViewContainer;

    @NonNull
    public final BrowserSnackBarContainer webPageSnackbarContainer;

    @NonNull
    public final WebViewContainer webViewContainer;

    /**
     * Bound values are boxed, so each one is null until it is assigned. Any caller that unboxes a
     * getter's result must handle null first, or it throws a NullPointerException.
     */
    @Bindable
    protected Boolean mCanGoBack;

    @Bindable
    protected Boolean mCanGoForward;

    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected Boolean mIsIncognitoMode;

    @Bindable
    protected Boolean mIsVisible;

    /**
     * View models are held by reference with no copy, and the same instance may be shared with
     * other bindings.
     */
    @Bindable
    protected MainViewModelPC mMainViewModel;

    @Bindable
    protected MainNavBarViewModel mNavBarModel;

    @Bindable
    protected NotchManager.NotchPaddingParams mNotchPaddingParams;

    @Bindable
    protected SearchViewModel mSearchViewModel;

    /**
     * Boxed Integer, so an unset tab count reads as null rather than zero.
     */
    @Bindable
    protected Integer mTabCount;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AbstractWebPageViewModel mViewModel;

    /**
     * The view arguments arrive in the same order as the fields they fill, and each one is stored
     * exactly once. Reordering parameters would silently swap views of the same type, such as the
     * many FrameLayout and LinearLayout arguments.
     */
    protected WebPageLayoutStripBinding(Object bindingComponent, View view, int localFieldCount,
            FrameLayout agBarContainer, FrameLayout bottomBarContainer, TintedImageButton deleteButton,
            FakeDialogLayoutBinding fakeDialogLayout, ImageView leftSearchButton,
            LocationBarProgressBar locationBarProgressBar, FrameLayout locationBarProgressBarContainer,
            ImageView menu, ImageView refreshButton, FrameLayout refreshButtonContainer,
            LinearLayout searchBar, LinearLayout stripSearchBar,
            TranslateSnackBarLayoutBinding translateContainer,
            FrameLayout translateLayout, LottieAnimationView upgradeLottie,
            FrameLayout urlActionContainer, UrlBarPC urlBar, LinearLayout webPageLocationBarContainer,
            FrameLayout webPageMainViewContainer, BrowserSnackBarContainer webPageSnackbarContainer,
            WebViewContainer webViewContainer) {
        // The base constructor must run first; localFieldCount tells it how many observable local
        // fields this binding tracks.
        super(bindingComponent, view, localFieldCount);
        this.agBarContainer = agBarContainer;
        this.bottomBarContainer = bottomBarContainer;
        this.deleteButton = deleteButton;
        this.fakeDialogLayout = fakeDialogLayout;
        this.leftSearchButton = leftSearchButton;
        this.locationBarProgressBar = locationBarProgressBar;
        this.locationBarProgressBarContainer = locationBarProgressBarContainer;
        this.menu = menu;
        this.refreshButton = refreshButton;
        this.refreshButtonContainer = refreshButtonContainer;
        this.searchBar = searchBar;
        this.stripSearchBar = stripSearchBar;
        this.translateContainer = translateContainer;
        this.translateLayout = translateLayout;
        this.upgradeLottie = upgradeLottie;
        this.urlActionContainer = urlActionContainer;
        this.urlBar = urlBar;
        this.webPageLocationBarContainer = webPageLocationBarContainer;
        this.webPageMainViewContainer = webPageMainViewContainer;
        this.webPageSnackbarContainer = webPageSnackbarContainer;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Binds an already inflated view using the given component. The view must come from
     * web_page_layout_strip, because the library resolves the binding class from the layout id.
     */
    @Deprecated
    public static WebPageLayoutStripBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only because the layout id maps to this binding type in the library's
        // mapper.
        return (WebPageLayoutStripBinding) ViewDataBinding.bind(component, view, R.layout.web_page_layout_strip);
    }

    /**
     * Preferred entry point for existing views; it passes the default component from
     * DataBindingUtil.
     */
    public static WebPageLayoutStripBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout under viewGroup. With attachToRoot false, the parent only supplies
     * layout params and the root is not added to it.
     */
    @Deprecated
    @NonNull
    public static WebPageLayoutStripBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (WebPageLayoutStripBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.web_page_layout_strip, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static WebPageLayoutStripBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards to the component overload with the default component, so the deprecated
        // overload and this one produce the same kind of binding.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root element's layout params are not generated until it is
     * added somewhere.
     */
    @Deprecated
    @NonNull
    public static WebPageLayoutStripBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // The null parent and false attachToRoot are fixed here; callers that need parent-aware
        // params must use the viewGroup overload.
        return (WebPageLayoutStripBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.web_page_layout_strip, null, false, component);
    }

    @NonNull
    public static WebPageLayoutStripBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the stored value directly, null if no setter has run yet.
     */
    @Nullable
    public Boolean getCanGoBack() {
        return this.mCanGoBack;
    }

    @Nullable
    public Boolean getCanGoForward() {
        return this.mCanGoForward;
    }

    @Nullable
    public Boolean getInNightMode() {
        return this.mInNightMode;
    }

    @Nullable
    public Boolean getIsIncognitoMode() {
        return this.mIsIncognitoMode;
    }

    @Nullable
    public Boolean getIsVisible() {
        return this.mIsVisible;
    }

    @Nullable
    public MainViewModelPC getMainViewModel() {
        return this.mMainViewModel;
    }

    @Nullable
    public MainNavBarViewModel getNavBarModel() {
        return this.mNavBarModel;
    }

    @Nullable
    public NotchManager.NotchPaddingParams getNotchPaddingParams() {
        return this.mNotchPaddingParams;
    }

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return this.mSearchViewModel;
    }

    @Nullable
    public Integer getTabCount() {
        return this.mTabCount;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public AbstractWebPageViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Setters are abstract, so storing a value and refreshing the affected views happens in the
     * concrete subclass. Passing null is allowed by the annotation.
     */
    public abstract void setCanGoBack(@Nullable Boolean canGoBack);

    public abstract void setCanGoForward(@Nullable Boolean canGoForward);

    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsIncognitoMode(@Nullable Boolean isIncognitoMode);

    public abstract void setIsVisible(@Nullable Boolean isVisible);

    public abstract void setMainViewModel(@Nullable MainViewModelPC mainViewModelPC);

    public abstract void setNavBarModel(@Nullable MainNavBarViewModel mainNavBarViewModel);

    /**
     * The notch padding value is a NotchManager type, so this binding depends on that framework
     * class being present.
     */
    public abstract void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams notchPaddingParams);

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    public abstract void setTabCount(@Nullable Integer tabCount);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Takes the abstract web page view model type, so any concrete subclass of it can be bound.
     */
    public abstract void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);
}
