/*
 * Binds the suggestion list, a single RecyclerView, to an OmniboxViewModel, a UiChangeViewModel
 * and two flags. Here the view models are named mOmnibox and mUiChange, not mViewModel and
 * mUiChangeViewModel as in the history layout binding. All the factories target
 * omnibox_results_suggestion_layout, and the no-component ones pass DataBindingUtil's default
 * component. Each abstract setter has a matching getter that reads the protected field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.R;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

/**
 * Abstract only in its four setters. The static factories build instances through the library and
 * cast to this type.
 */
public abstract class OmniboxResultsSuggestionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView omniboxResultsSuggestionRecyclerView;

    /**
     * mInNightMode is a nullable Boolean that starts as null, while mIsVisible below is a
     * primitive that starts as false. So an unset night flag and an unset visibility flag read
     * back differently.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected boolean mIsVisible;

    /**
     * Holds the same OmniboxViewModel type that the history layout binding keeps in mViewModel,
     * but under a different variable name.
     */
    @Bindable
    protected OmniboxViewModel mOmnibox;

    @Bindable
    protected UiChangeViewModel mUiChange;

    /**
     * Keeps only the RecyclerView and passes the first three arguments on to ViewDataBinding.
     */
    protected OmniboxResultsSuggestionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView omniboxResultsSuggestionRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.omniboxResultsSuggestionRecyclerView = omniboxResultsSuggestionRecyclerView;
    }

    public static OmniboxResultsSuggestionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OmniboxResultsSuggestionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having come from omnibox_results_suggestion_layout.
        return (OmniboxResultsSuggestionLayoutBinding) bind(component, view, R.layout.omnibox_results_suggestion_layout);
    }

    @NonNull
    public static OmniboxResultsSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the list gets no layout params from
        // a container.
        return (OmniboxResultsSuggestionLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_suggestion_layout, null, false, component);
    }

    @NonNull
    public static OmniboxResultsSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OmniboxResultsSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OmniboxResultsSuggestionLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.omnibox_results_suggestion_layout, root, attachToRoot, component);
    }

    /**
     * The setter takes a boxed Boolean, so callers may pass null, and getInNightMode then returns
     * null.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setOmnibox(@Nullable OmniboxViewModel omnibox);

    public abstract void setUiChange(@Nullable UiChangeViewModel uiChange);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    /**
     * Returns false until setIsVisible has run, since the field is a primitive.
     */
    public boolean getIsVisible() {
        return mIsVisible;
    }

    @Nullable
    public OmniboxViewModel getOmnibox() {
        return mOmnibox;
    }

    @Nullable
    public UiChangeViewModel getUiChange() {
        return mUiChange;
    }
}
