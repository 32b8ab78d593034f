/*
 * Binds the browser_customtab layout, which builds on other bindings as well as plain views. The
 * custom tab menu, the web page area, a fake dialog and a tips detail page are each exposed as
 * their own binding objects. Three regions are ViewStubProxy wrappers that stay uninflated until
 * their stubs are inflated. Six view models feed the layout, one each for the overall tab, the
 * menu, the navigation bar, the toolbar, the web page and UI changes; abstract setters store them
 * and getters return them. The nested bindings arrive through the constructor, so they exist as
 * soon as inflate or bind returns.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabMenuViewModel;
import com.huawei.browser.viewmodel.CustomTabNavBarViewModel;
import com.huawei.browser.viewmodel.CustomTabToolBarViewModel;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.CustomTabWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;

/**
 * BrowserCustomtabBinding
 */
public abstract class BrowserCustomtabBinding extends ViewDataBinding {
    /**
     * A binding for an included layout, not a View; reach the menu's views through this nested
     * binding's own fields rather than by searching the root.
     */
    @NonNull
    public final CustomTabMenuLayoutBinding customTabMenu;

    @NonNull
    public final View customTabStatusBarView;

    @NonNull
    public final CustomtabWebPageLayoutBinding customTabWebPage;

    /**
     * ViewStubProxy wraps a ViewStub: until the stub is inflated, getRoot() and getBinding()
     * return null, so check isInflated() before touching the content.
     */
    @NonNull
    public final ViewStubProxy downloadBacktraceChoose;

    @NonNull
    public final FakeDialogLayoutBinding fakeDialogLayout;

    /**
     * Same stub handling as downloadBacktraceChoose; this field and webDownloadPopup are also
     * null-backed until inflated.
     */
    @NonNull
    public final ViewStubProxy pageBottomHotlist;

    @NonNull
    public final ViewStubProxy webDownloadPopup;

    /**
     * A custom container class held as a direct view rather than a stub, so it exists from the
     * moment the binding is created.
     */
    @NonNull
    public final BrowserSnackBarContainer webPageSnackbarContainer;

    @NonNull
    public final WisdomTipsDetailPageLayoutBinding wisdomTipsDetailPage;

    /**
     * Six independent bindable view models follow; a null in any of them means its setter has not
     * been called or was called with null.
     */
    @Bindable
    protected CustomTabViewModel mCustomTabViewModel;

    @Bindable
    protected CustomTabMenuViewModel mMenuViewModel;

    @Bindable
    protected CustomTabNavBarViewModel mNavBarViewModel;

    @Bindable
    protected CustomTabToolBarViewModel mToolBarViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CustomTabWebPageViewModel mWebPageViewModel;

    /**
     * Takes nested bindings and stub proxies in the same parameter list as plain views, and stores
     * each one in its final field.
     */
    protected BrowserCustomtabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTabMenuLayoutBinding customTabMenu, View customTabStatusBarView,
        CustomtabWebPageLayoutBinding customTabWebPage, ViewStubProxy downloadBacktraceChoose,
        FakeDialogLayoutBinding fakeDialogLayout, ViewStubProxy pageBottomHotlist, ViewStubProxy webDownloadPopup,
        BrowserSnackBarContainer webPageSnackbarContainer, WisdomTipsDetailPageLayoutBinding wisdomTipsDetailPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTabMenu = customTabMenu;
        this.customTabStatusBarView = customTabStatusBarView;
        this.customTabWebPage = customTabWebPage;
        this.downloadBacktraceChoose = downloadBacktraceChoose;
        this.fakeDialogLayout = fakeDialogLayout;
        this.pageBottomHotlist = pageBottomHotlist;
        this.webDownloadPopup = webDownloadPopup;
        this.webPageSnackbarContainer = webPageSnackbarContainer;
        this.wisdomTipsDetailPage = wisdomTipsDetailPage;
    }

    public abstract void setCustomTabViewModel(@Nullable CustomTabViewModel customTabViewModel);

    @Nullable
    public CustomTabViewModel getCustomTabViewModel() {
        return mCustomTabViewModel;
    }

    public abstract void setMenuViewModel(@Nullable CustomTabMenuViewModel menuViewModel);

    @Nullable
    public CustomTabMenuViewModel getMenuViewModel() {
        return mMenuViewModel;
    }

    public abstract void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel);

    @Nullable
    public CustomTabNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    public abstract void setToolBarViewModel(@Nullable CustomTabToolBarViewModel toolBarViewModel);

    @Nullable
    public CustomTabToolBarViewModel getToolBarViewModel() {
        return mToolBarViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * Sets the web page model for this binding; customTabWebPage is a separate nested binding with
     * variables of its own.
     */
    public abstract void setWebPageViewModel(@Nullable CustomTabWebPageViewModel webPageViewModel);

    @Nullable
    public CustomTabWebPageViewModel getWebPageViewModel() {
        return mWebPageViewModel;
    }

    @NonNull
    public static BrowserCustomtabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BrowserCustomtabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // An explicit component overrides the default DataBindingComponent for this inflation
        // only.
        return ViewDataBinding.inflateInternal(inflater, R.layout.browser_customtab, root, attachToRoot, component);
    }

    @NonNull
    public static BrowserCustomtabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BrowserCustomtabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller adds the root to its container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.browser_customtab, null, false, component);
    }

    public static BrowserCustomtabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BrowserCustomtabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from browser_customtab.
        return (BrowserCustomtabBinding) ViewDataBinding.bind(component, view, R.layout.browser_customtab);
    }
}
