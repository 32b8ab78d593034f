/*
 * Gives typed access to the two images of the web_page_loading_view layout and holds three
 * bindable view models. Instances are created only through the static bind and inflate methods,
 * which pass the layout id to the data binding library and cast the result. The overloads without
 * a component use the default component. The getters read the protected fields, and the abstract
 * setters of a concrete subclass write them.
 */
package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AbstractWebPageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class WebPageLoadingViewBinding extends ViewDataBinding {

    /**
     * Both image references are final and fixed at construction. Which one is shown is decided by
     * the layout and its bindings, not by this class.
     */
    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final ImageView loadingImageLandscape;

    /**
     * Null until assigned. All three view models are stored by reference and may be shared with
     * other bindings.
     */
    @Bindable
    protected MainMenuViewModel mMainMenuViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected AbstractWebPageViewModel mViewModel;

    /**
     * The base constructor runs first with localFieldCount, then both images are stored in the
     * order they are passed.
     */
    protected WebPageLoadingViewBinding(Object bindingComponent, View view, int localFieldCount,
            ImageView loadingImage, ImageView loadingImageLandscape) {
        super(bindingComponent, view, localFieldCount);
        this.loadingImage = loadingImage;
        this.loadingImageLandscape = loadingImageLandscape;
    }

    @Deprecated
    public static WebPageLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on web_page_loading_view mapping to this binding type. A view inflated
        // from another layout does not map here.
        return (WebPageLoadingViewBinding) ViewDataBinding.bind(component, view, R.layout.web_page_loading_view);
    }

    public static WebPageLoadingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebPageLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (WebPageLoadingViewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.web_page_loading_view, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static WebPageLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebPageLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root has no layout params from a
        // parent yet.
        return (WebPageLoadingViewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.web_page_loading_view, null, false, component);
    }

    @NonNull
    public static WebPageLoadingViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the field as stored, null until a setter has run.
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
    public AbstractWebPageViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Abstract, so the concrete subclass both stores the value and schedules the view refresh.
     */
    public abstract void setMainMenuViewModel(@Nullable MainMenuViewModel mainMenuViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable AbstractWebPageViewModel abstractWebPageViewModel);
}
