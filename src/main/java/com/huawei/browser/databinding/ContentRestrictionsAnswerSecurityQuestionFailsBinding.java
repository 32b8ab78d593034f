/*
 * Holds the bound variables for the security-question failure layout: a night-mode flag, the
 * UI-change view model and the set-PIN view model. It keeps no view references, so callers reach
 * the layout through getRoot or through what the bound variables drive. Instances come from
 * inflate or bind. The short overloads add the default binding component and forward to the
 * deprecated forms that name the layout resource.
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
import com.huawei.browser.content.viewmodel.ContentRestrictionsSetPinViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

public abstract class ContentRestrictionsAnswerSecurityQuestionFailsBinding extends ViewDataBinding {
    /**
     * Nullable plain Boolean, so a change takes effect only when setInNightMode is called again.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Same view model type as the answer-question binding, so both screens can share one instance.
     */
    @Bindable
    protected ContentRestrictionsSetPinViewModel mViewModel;

    protected ContentRestrictionsAnswerSecurityQuestionFailsBinding(Object _bindingComponent,
            View _root, int _localFieldCount) {
        // There are no view arguments beyond the root, since no child view is exposed.
        // _localFieldCount sizes the base class's observer slots.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the concrete binding stores the value and schedules the refresh. Until then,
     * getInNightMode returns null.
     */
    public abstract void setInNightMode(@Nullable Boolean inNightMode);

    @Nullable
    public Boolean getInNightMode() {
        return mInNightMode;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel);

    @Nullable
    public ContentRestrictionsSetPinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // resolves layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached with a null parent, so the root layout parameters are not resolved
        // against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends here, and the fixed resource id ties this class to one
        // layout.
        return ViewDataBinding.<ContentRestrictionsAnswerSecurityQuestionFailsBinding>inflateInternal(
                inflater, R.layout.content_restrictions_answer_security_question_fails, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionsAnswerSecurityQuestionFailsBinding>inflateInternal(
                inflater, R.layout.content_restrictions_answer_security_question_fails, null,
                false, component);
    }

    @Deprecated
    public static ContentRestrictionsAnswerSecurityQuestionFailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Cast because the base bind returns the general ViewDataBinding type.
        return (ContentRestrictionsAnswerSecurityQuestionFailsBinding) bind(component, view,
                R.layout.content_restrictions_answer_security_question_fails);
    }
}
