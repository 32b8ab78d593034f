/*
 * Connects the hw_search_layout_below layout to a LoadingAndErrorPageViewModel through AndroidX
 * data binding. The static factories either inflate that layout or bind an already inflated root,
 * and every route ends in ViewDataBinding.bind or inflateInternal with the same layout id. After
 * creating an instance, the caller passes the model to setViewModel. getViewModel then hands back
 * whatever is stored, which is null before the first call.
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

import com.huawei.browser.R;
import com.huawei.feedskit.hybrid.LoadingAndErrorPageViewModel;

public abstract class HwSearchLayoutBelowBinding extends ViewDataBinding {
    @Bindable
    protected LoadingAndErrorPageViewModel mViewModel;

    protected HwSearchLayoutBelowBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * The default component is null unless the app installed one. The view must be the root of
     * hw_search_layout_below.
     */
    public static HwSearchLayoutBelowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HwSearchLayoutBelowBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how the model reaches the views. Null is accepted.
     */
    public abstract void setViewModel(@Nullable LoadingAndErrorPageViewModel loadingAndErrorPageViewModel);

    @Nullable
    public LoadingAndErrorPageViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static HwSearchLayoutBelowBinding bind(@NonNull View view, @Nullable Object component) {
        return (HwSearchLayoutBelowBinding) ViewDataBinding.bind(component, view, R.layout.hw_search_layout_below);
    }

    @Deprecated
    @NonNull
    public static HwSearchLayoutBelowBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (HwSearchLayoutBelowBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.hw_search_layout_below, viewGroup, attachToRoot, component);
    }

    /**
     * Example chain: this calls inflate(inflater, defaultComponent), which inflates with a null
     * parent and attachToRoot false, so the root comes back detached.
     */
    @NonNull
    public static HwSearchLayoutBelowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HwSearchLayoutBelowBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object component) {
        return (HwSearchLayoutBelowBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.hw_search_layout_below, null, false, component);
    }
}
