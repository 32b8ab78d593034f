/*
 * Binds the custom_tab layout to a UiChangeViewModel and a CustomViewModel, and keeps its
 * LinearLayout and WebViewContainer views as final fields. Instances come from the static inflate
 * overloads, which inflate that layout, or from bind, which wraps a view already inflated from it.
 * Overloads without a component argument forward DataBindingUtil's default component. The two
 * setters are abstract and must be provided by a concrete subclass, while the getters here read
 * the protected @Bindable fields.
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
import com.huawei.browser.viewmodel.CustomViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class CustomTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout customTabContent;

    @NonNull
    public final WebViewContainer webViewContainer;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CustomViewModel mViewModel;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then
     * stores the two view references; being final, they cannot be replaced for the life of the
     * binding.
     */
    protected CustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout customTabContent, WebViewContainer webViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTabContent = customTabContent;
        this.webViewContainer = webViewContainer;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Returns the field exactly as stored, with no default, so the result is null until a value is
     * assigned; the same holds for getViewModel.
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable CustomViewModel viewModel);

    @Nullable
    public CustomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards to the four-argument overload with the default component, so both inflate paths end
     * in the same inflateInternal call on R.layout.custom_tab.
     */
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.custom_tab, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false, so the returned root view is detached and the
     * caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding
                .<CustomTabBinding>inflateInternal(inflater, R.layout.custom_tab, null, false, component);
    }

    /**
     * Wraps an existing view instead of inflating one; the cast in the two-argument overload
     * throws ClassCastException if the binding produced for the view is not a CustomTabBinding.
     */
    public static CustomTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomTabBinding) ViewDataBinding.bind(component, view, R.layout.custom_tab);
    }
}
