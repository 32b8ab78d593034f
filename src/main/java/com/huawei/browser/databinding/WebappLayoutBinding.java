/*
 * Gives typed access to the webapp_layout layout: plain views plus three bindings of included
 * layouts, with four bindable view models. Callers get an instance from the static bind or inflate
 * methods, which pass the layout id to the data binding library and cast the result. The overloads
 * without a component use the default component. The getters read the protected model fields, and
 * the abstract setters in a concrete subclass write them.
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
import com.huawei.browser.layout.WebViewContainer;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebappViewModel;
import com.huawei.browser.viewmodel.WebappWebPageViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;

public abstract class WebappLayoutBinding extends ViewDataBinding {
    /**
     * This and the next two fields are bindings of included layouts, not views. Their views and
     * variables, such as the float nav bar's view model, are set through these objects.
     */
    @NonNull
    public final FakeDialogLayoutBinding fakeDialogLayout;

    @NonNull
    public final WebappFloatNavbarLayoutBinding webAppFloatNav;

    @NonNull
    public final WebpageShareLayoutBinding webAppShare;

    /**
     * Plain views set once in the constructor and final afterwards.
     */
    @NonNull
    public final BrowserSnackBarContainer webAppSnackbarContainer;

    @NonNull
    public final WebViewContainer webViewContainer;

    @NonNull
    public final FrameLayout webappContent;

    /**
     * All four bound models start as null and are kept by reference, so the same instance can also
     * be bound elsewhere.
     */
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Shares the WebappViewModel type with the float nav binding, but setting it here does not set
     * it on webAppFloatNav in this class.
     */
    @Bindable
    protected WebappViewModel mViewModel;

    @Bindable
    protected WebappWebPageViewModel mWebappWebPageViewModel;

    /**
     * Parameter names differ from field names, so the assignment order below is what pairs each
     * argument with its field. Swapping two arguments of the same type would compile and bind the
     * wrong view.
     */
    protected WebappLayoutBinding(Object bindingComponent, View view, int localFieldCount,
            FakeDialogLayoutBinding fakeDialogLayoutBinding,
            WebappFloatNavbarLayoutBinding webappFloatNavbarLayoutBinding,
            WebpageShareLayoutBinding webpageShareLayoutBinding,
            BrowserSnackBarContainer browserSnackBarContainer,
            WebViewContainer webViewContainer, FrameLayout webappContent) {
        // The base constructor must run before any field is assigned; localFieldCount is the
        // number of observed local fields.
        super(bindingComponent, view, localFieldCount);
        this.fakeDialogLayout = fakeDialogLayoutBinding;
        this.webAppFloatNav = webappFloatNavbarLayoutBinding;
        this.webAppShare = webpageShareLayoutBinding;
        this.webAppSnackbarContainer = browserSnackBarContainer;
        this.webViewContainer = webViewContainer;
        this.webappContent = webappContent;
    }

    @Deprecated
    public static WebappLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on webapp_layout mapping to this binding type.
        return (WebappLayoutBinding) ViewDataBinding.bind(component, view, R.layout.webapp_layout);
    }

    public static WebappLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebappLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The viewGroup parent supplies layout params. The root is added to it only when
        // attachToRoot is true.
        return (WebappLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.webapp_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static WebappLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebappLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates detached with no parent, leaving the root without parent-derived layout params.
        return (WebappLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.webapp_layout, null, false, component);
    }

    @NonNull
    public static WebappLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field as stored, null until assigned.
     */
    @Nullable
    public MainMenuViewModel getMainMenuViewModel() {
        return this.mMainMenuViewModel;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public WebappViewModel getViewModel() {
        return this.mViewModel;
    }

    @Nullable
    public WebappWebPageViewModel getWebappWebPageViewModel() {
        return this.mWebappWebPageViewModel;
    }

    /**
     * Abstract, so storing the value and refreshing the views both happen in the concrete
     * subclass. Null is accepted per the annotation.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable WebappViewModel webappViewModel);

    /**
     * Binds the webapp-specific page model separately from mViewModel, so the two can be set
     * independently and in either order.
     */
    public abstract void setWebappWebPageViewModel(@Nullable WebappWebPageViewModel webappWebPageViewModel);
}
