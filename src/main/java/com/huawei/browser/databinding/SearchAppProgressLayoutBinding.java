package com.huawei.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Class SearchAppProgressLayoutBinding provides access to all the views within the
 * view hierarchy.
 */
public abstract class SearchAppProgressLayoutBinding extends ViewDataBinding {
    // Views
    @NonNull
    public final SearchAppDownloadBtn appmarketBtn;
    /**
     * Each view field is assigned once in the constructor and is final, so it refers to the same
     * view for the whole life of this binding.
     */
    @NonNull
    public final FrameLayout downloadCancelButton;
    @NonNull
    public final ImageView downloadCancelButtonImage;

    // IDs and Variables

    @Bindable
    protected AppMarketSuggestionModel mAppSearchSuggestion;

    /**
     * Because this is an ObservableBoolean, a layout expression that reads it can pick up a change
     * to its value without calling the setter again; swapping in a different object still needs
     * setInNightMode.
     */
    @Bindable
    protected ObservableBoolean mInNightMode;

    @Bindable
    protected DirectSearchBaseView mItemType;

    @Bindable
    protected OmniboxViewModel mOmniboxViewModel;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
    *  @param bindingComponent The binding component
    *  @param root The root view provides access to the data binding components.
    *  @param localFieldCount The number of field count in the layout file
    */
    protected SearchAppProgressLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            SearchAppDownloadBtn appmarketBtn, FrameLayout downloadCancelButton,
            ImageView downloadCancelButtonImage) {
        // The super call must come first; localFieldCount sizes the base class's tracking of
        // observable fields, so it has to agree with the layout's observable fields.
        super(bindingComponent, root, localFieldCount);
        this.appmarketBtn = appmarketBtn;
        this.downloadCancelButton = downloadCancelButton;
        this.downloadCancelButtonImage = downloadCancelButtonImage;
    }

    /**
    *  Inflates and binds the layout for a Binding
    *
    *  @param inflater The LayoutInflater used to inflate the layout file
    *
    *  @return The generated binding.
    */
    @NonNull
    public static SearchAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component was registered through DataBindingUtil.setDefaultComponent,
        // which is null when none was registered.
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
    public static SearchAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Bind view to Binding.
    *
    *  @param view The root view provides access to the data binding components.
    *
    *  @return The generated binding.
    */
    public static SearchAppProgressLayoutBinding bind(@NonNull View view) {
        // The view must have been inflated from search_app_progress_layout, or the deprecated bind
        // below cannot produce this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    *  Get mAppSearchSuggestion.
    *
    *  @return mAppSearchSuggestion.
    */
    public @Nullable AppMarketSuggestionModel getAppSearchSuggestion() {
        // Returns the last value a setter stored, and null until one has been stored.
        return mAppSearchSuggestion;
    }

    /**
    *  Get mInNightMode.
    *
    *  @return mInNightMode.
    */
    public @Nullable ObservableBoolean getInNightMode() {
        return mInNightMode;
    }

    /**
    *  Get mItemType.
    *
    *  @return mItemType.
    */
    public @Nullable DirectSearchBaseView getItemType() {
        return mItemType;
    }

    /**
    *  Get mOmniboxViewModel.
    *
    *  @return mOmniboxViewModel.
    */
    public @Nullable OmniboxViewModel getOmniboxViewModel() {
        return mOmniboxViewModel;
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
    public static SearchAppProgressLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view's layout is search_app_progress_layout; any other
        // layout makes the bind fail.
        return (SearchAppProgressLayoutBinding)bind(bindingComponent, view, R.layout.search_app_progress_layout);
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
    public static SearchAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true, the inflated root is added to parent, so the caller must not
        // add it again.
        return (SearchAppProgressLayoutBinding)inflateInternal(inflater, R.layout.search_app_progress_layout, parent, attachToParent, bindingComponent);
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
    public static SearchAppProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root's layout_* attributes are not resolved against a container, so
        // they take effect only once the root is added to one.
        return (SearchAppProgressLayoutBinding)inflateInternal(inflater, R.layout.search_app_progress_layout, null, false, bindingComponent);
    }

    /**
     * All setters accept null, so code reading these values through the getters must handle null.
     */
    public abstract void setAppSearchSuggestion(@Nullable AppMarketSuggestionModel itemModel);

    public abstract void setInNightMode(@Nullable ObservableBoolean inNightMode);

    public abstract void setItemType(@Nullable DirectSearchBaseView itemType);

    public abstract void setOmniboxViewModel(@Nullable OmniboxViewModel viewModel);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel viewModel);
}
