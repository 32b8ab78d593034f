/*
 * Binds the offline web page screen. Its layout nests two other bindings, the find-in-page bar and
 * the offline toolbar, beside a location bar container, a snackbar container and a web view
 * container. Callers get an instance by inflating R.layout.offline_web_page_layout or by bind on a
 * view inflated from it, and all routes hand that layout id to a ViewDataBinding helper. The six
 * bindable variables, a night mode flag and five view models, are read back by getters and changed
 * only by abstract setters. Nothing in this class passes those values on to the nested toolbar
 * binding, which has setters of its own.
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
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.viewmodel.OfflineNavBarViewModel;
import com.huawei.browser.viewmodel.OfflineToolBarViewModel;
import com.huawei.browser.viewmodel.OfflineViewModel;
import com.huawei.browser.viewmodel.OfflineWebPageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;

public abstract class OfflineWebPageLayoutBinding extends ViewDataBinding {
    /**
     * The first two fields are nested bindings, so they give access to the included layouts' own
     * binding objects, each with its own views and variables, rather than to single views.
     */
    @NonNull
    public final OfflineFindInPageLayoutBinding findInPageLayout;

    @NonNull
    public final OfflineToolBarLayoutBinding offlineToolBar;

    @NonNull
    public final LinearLayout webPageLocationBarContainer;

    @NonNull
    public final BrowserSnackBarContainer webPageSnackbarContainer;

    @NonNull
    public final WebViewContainer webViewContainer;

    /**
     * Boxed, so it reads null until a setter stores a value.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected OfflineNavBarViewModel mNavBarViewModel;

    @Bindable
    protected OfflineViewModel mOfflineViewModel;

    @Bindable
    protected OfflineToolBarViewModel mToolBarViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected OfflineWebPageViewModel mViewModel;

    /**
     * Base-class setup comes first with the component, the root and the observed-field count. The
     * two nested bindings and three containers are then kept in final fields.
     */
    protected OfflineWebPageLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            OfflineFindInPageLayoutBinding findInPageLayout,
            OfflineToolBarLayoutBinding offlineToolBar,
            LinearLayout webPageLocationBarContainer,
            BrowserSnackBarContainer webPageSnackbarContainer,
            WebViewContainer webViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.findInPageLayout = findInPageLayout;
        this.offlineToolBar = offlineToolBar;
        this.webPageLocationBarContainer = webPageLocationBarContainer;
        this.webPageSnackbarContainer = webPageSnackbarContainer;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Getters read the fields directly and may return null.
     */
    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    @Nullable
    public OfflineNavBarViewModel getNavBarViewModel() {
        return mNavBarViewModel;
    }

    @Nullable
    public OfflineViewModel getOfflineViewModel() {
        return mOfflineViewModel;
    }

    @Nullable
    public OfflineToolBarViewModel getToolBarViewModel() {
        return mToolBarViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public OfflineWebPageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract setters leave storing and applying values to the concrete subclass.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setNavBarViewModel(@Nullable OfflineNavBarViewModel navBarViewModel);

    public abstract void setOfflineViewModel(@Nullable OfflineViewModel offlineViewModel);

    public abstract void setToolBarViewModel(@Nullable OfflineToolBarViewModel toolBarViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable OfflineWebPageViewModel viewModel);

    /**
     * Default-component inflation. If attachToRoot is true, the web page layout is added to root
     * as well as returned.
     */
    @NonNull
    public static OfflineWebPageLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineWebPageLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                R.layout.offline_web_page_layout,
                root,
                attachToRoot,
                component);
    }

    @NonNull
    public static OfflineWebPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OfflineWebPageLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view's XML layout parameters take effect only once
        // a caller attaches it.
        return ViewDataBinding.<OfflineWebPageLayoutBinding>inflateInternal(
                inflater,
                R.layout.offline_web_page_layout,
                null,
                false,
                component);
    }

    /**
     * Builds the binding over an existing view tree from offline_web_page_layout instead of
     * inflating it again.
     */
    public static OfflineWebPageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfflineWebPageLayoutBinding bind(
            @NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding that the base bind returns.
        return (OfflineWebPageLayoutBinding) bind(component, view, R.layout.offline_web_page_layout);
    }
}
