/*
 * Declares the abstract binding for the user_agreement_activity layout, with one exposed view,
 * newsServiceAgreementLoading, and two @Bindable view model variables. Every static bind or
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.user_agreement_activity and casts the result to this type. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A subclass provides the two setters, and
 * the getters return the protected fields.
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
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserAgreementViewModel;

public abstract class UserAgreementActivityBinding extends ViewDataBinding {

    /**
     * Final, so it always refers to the view handed to the constructor.
     */
    @NonNull
    public final LinearLayout newsServiceAgreementLoading;

    /**
     * Nullable variables; the getters may return null, and nothing in this class writes them.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected UserAgreementViewModel mViewModel;

    /**
     * The single view is passed in by the subclass; _localFieldCount is forwarded to the base
     * class as given.
     */
    protected UserAgreementActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout newsServiceAgreementLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsServiceAgreementLoading = newsServiceAgreementLoading;
    }

    public static UserAgreementActivityBinding bind(@NonNull View view) {
        // Chooses the default component so callers need only the view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public UserAgreementViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    public static UserAgreementActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an existing view tree by layout id; the cast assumes the library returns this
        // layout's binding type.
        return (UserAgreementActivityBinding) bind(component, view, R.layout.user_agreement_activity);
    }

    @Deprecated
    @NonNull
    public static UserAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight through to inflateInternal.
        return (UserAgreementActivityBinding) inflateInternal(inflater, R.layout.user_agreement_activity, root, attachToRoot, component);
    }

    @NonNull
    public static UserAgreementActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserAgreementActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent root and no attaching: the caller must add the returned view to a hierarchy
        // itself.
        return (UserAgreementActivityBinding) inflateInternal(inflater, R.layout.user_agreement_activity, null, false, component);
    }

    /**
     * Both setters are abstract, so only a concrete subclass defines what storing a view model
     * triggers.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable UserAgreementViewModel viewModel);
}
