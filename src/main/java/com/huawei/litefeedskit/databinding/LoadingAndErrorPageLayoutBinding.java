/*
 * Abstract binding for the combined loading and error page. It exposes the included error page
 * binding and the loading container as final fields, plus two bindable inputs: an Integer error
 * page mode and a DetailViewErrorPageViewModel. A concrete subclass supplies both views through
 * the protected constructor and implements the two setters, while the getters only hand back the
 * stored fields. Instances come from the static inflate and bind overloads, and every one of them
 * uses the loading_and_error_page_layout resource.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.loading.DetailViewErrorPageViewModel;

/**
 * loading,error page layout
 */
public abstract class LoadingAndErrorPageLayoutBinding extends ViewDataBinding {
    /**
     * Holds a nested binding rather than a view, so the error page's own views and variables are
     * reached through this object.
     */
    @NonNull
    public final LiteUiSdkErrorPageLayoutBinding hybridLayoutError;
    @NonNull
    public final ColumnContainer hybridLayoutLoadingContainer;
    /**
     * Boxed Integer, so it can be null, which is its value until assigned; unboxing the result of
     * getErrorPageMode without a null check would then throw NullPointerException.
     */
    @Bindable
    protected Integer mErrorPageMode;
    @Bindable
    protected DetailViewErrorPageViewModel mErrorPageViewModel;

    /**
     * The two trailing arguments are stored unchanged, in the order given, into the public final
     * fields.
     */
    protected LoadingAndErrorPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LiteUiSdkErrorPageLayoutBinding hybridLayoutError,
                                               ColumnContainer hybridLayoutLoadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hybridLayoutError = hybridLayoutError;
        this.hybridLayoutLoadingContainer = hybridLayoutLoadingContainer;
    }

    public abstract void setErrorPageMode(@Nullable Integer errorPageMode);

    @Nullable
    public Integer getErrorPageMode() {
        return mErrorPageMode;
    }

    public abstract void setErrorPageViewModel(@Nullable DetailViewErrorPageViewModel errorPageViewModel);

    @Nullable
    public DetailViewErrorPageViewModel getErrorPageViewModel() {
        return mErrorPageViewModel;
    }

    @NonNull
    public static LoadingAndErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingAndErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false for attachToRoot through the two-argument overload, which
        // leaves the caller to add the returned root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingAndErrorPageLayoutBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        return ViewDataBinding.bind(component, view, R.layout.loading_and_error_page_layout);
    }

    @Deprecated
    @NonNull
    public static LoadingAndErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_and_error_page_layout, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LoadingAndErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_and_error_page_layout, null,
                false, component);
    }

    public static LoadingAndErrorPageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
