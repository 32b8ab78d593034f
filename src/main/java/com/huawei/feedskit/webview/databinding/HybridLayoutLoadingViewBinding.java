/*
 * Abstract binding base for a loading layout that exposes a FrameLayout and an HwProgressBar and
 * holds a LoadingAndErrorPageViewModel, set through the abstract setViewModel. Every static bind
 * and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.hybrid_layout_loading_view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.huawei.feedskit.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel;
import com.huawei.feedskit.webview.R;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public abstract class HybridLayoutLoadingViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout hybridLoading;
    @NonNull
    public final HwProgressBar loadingProgressBar;
    @Bindable
    protected LoadingAndErrorPageViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass uses. The two view
     * references are fixed here and never reassigned.
     */
    protected HybridLayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout hybridLoading, HwProgressBar loadingProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hybridLoading = hybridLoading;
        this.loadingProgressBar = loadingProgressBar;
    }

    /**
     * getViewModel returns mViewModel, so an implementation must store the argument in that field
     * for the getter to return it.
     */
    public abstract void setViewModel(@Nullable LoadingAndErrorPageViewModel viewModel);

    public static HybridLayoutLoadingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HybridLayoutLoadingViewBinding bind(@NonNull View view, @Nullable Object componentRef) {
        // The result is cast to this type, so view must be the root of the
        // hybrid_layout_loading_view layout.
        return (HybridLayoutLoadingViewBinding) ViewDataBinding.bind(componentRef, view, R.layout.hybrid_layout_loading_view);
    }

    @NonNull
    public static HybridLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HybridLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HybridLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object componentRef) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (HybridLayoutLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hybrid_layout_loading_view, null, false, componentRef);
    }

    @Deprecated
    @NonNull
    public static HybridLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object componentRef) {
        // With attachToRoot true the inflated root is added to root. Either way, the returned
        // binding wraps the layout's own root view.
        return (HybridLayoutLoadingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hybrid_layout_loading_view, root, attachToRoot, componentRef);
    }

    @Nullable
    public LoadingAndErrorPageViewModel getViewModel() {
        return this.mViewModel;
    }
}
