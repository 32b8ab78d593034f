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
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Class SearchCompositePopupLayoutBinding provides access to all the views within the
 * view hierarchy.
 */
public abstract class SearchCompositePopupLayoutBinding extends ViewDataBinding {
    // Views
    @NonNull
    public final View divider;
    /**
     * The six view fields are final and are filled only by the constructor, in the order of its
     * parameters.
     */
    @NonNull
    public final LinearLayout scanLayout;
    @NonNull
    public final ImageView scanQrIcon;
    @NonNull
    public final ColumnContainer searchCompositeRoot;
    /**
     * Set from the constructor argument and not changed afterwards.
     */
    @NonNull
    public final ImageView voiceSearchButton;
    @NonNull
    public final LinearLayout voiceSearchLayout;

    // IDs and Variables

    @Bindable
    protected HomePageViewModel mHomePageViewModel;

    /**
     * Like the other models here, null until its setter is called.
     */
    @Bindable
    protected MainViewModel mMainViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
    *  @param bindingComponent The binding component
    *  @param root The root view provides access to the data binding components.
    *  @param localFieldCount The number of field count in the layout file
    */
    protected SearchCompositePopupLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            View divider, LinearLayout scanLayout, ImageView scanQrIcon,
            ColumnContainer searchCompositeRoot, ImageView voiceSearchButton,
            LinearLayout voiceSearchLayout) {
        // super must run first; localFieldCount has to agree with the observable fields the layout
        // uses.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.scanLayout = scanLayout;
        this.scanQrIcon = scanQrIcon;
        this.searchCompositeRoot = searchCompositeRoot;
        this.voiceSearchButton = voiceSearchButton;
        this.voiceSearchLayout = voiceSearchLayout;
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchCompositePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchCompositePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated four-argument inflate with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *
    *  @return The generated binding.
    */
    public static SearchCompositePopupLayoutBinding bind(@NonNull View view) {
        // The view must be the root of a search_composite_popup_layout inflation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Get mHomePageViewModel.
    *
    *  @return mHomePageViewModel.
    */
    public @Nullable HomePageViewModel getHomePageViewModel() {
        // Returns null until setHomePageViewModel stores a model.
        return mHomePageViewModel;
    }

    /**
    *  Get mMainViewModel.
    *
    *  @return mMainViewModel.
    */
    public @Nullable MainViewModel getMainViewModel() {
        return mMainViewModel;
    }

    /**
    *  Get mUiChangeViewModel.
    *
    *  @return mUiChangeViewModel.
    */
    public @Nullable UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    public static SearchCompositePopupLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casting to this type works only when the view's layout is search_composite_popup_layout.
        return (SearchCompositePopupLayoutBinding)bind(bindingComponent, view, R.layout.search_composite_popup_layout);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param parent The root element of the inflated view
    *  @param bindingComponent binding component
    *  @param attachToParent to know if the parent needs to be attached to the layout file.
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchCompositePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to parent before this returns.
        return (SearchCompositePopupLayoutBinding)inflateInternal(inflater, R.layout.search_composite_popup_layout, parent, attachToParent, bindingComponent);
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *  @param bindingComponent binding component
    *
    *  @return The generated binding.
    */
    @Deprecated
    @NonNull
    public static SearchCompositePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Root is inflated without a parent, so its layout_* attributes wait until it is placed in
        // a container.
        return (SearchCompositePopupLayoutBinding)inflateInternal(inflater, R.layout.search_composite_popup_layout, null, false, bindingComponent);
    }

    /**
     * A null argument is allowed and clears the stored model.
     */
    public abstract void setHomePageViewModel(@Nullable HomePageViewModel homePageViewModel);

    public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
