/*
 * Connects the answer-security-question layout, which exposes one edit text, to a night-mode flag,
 * a UI-change view model and the set-PIN view model. The class only stores these variables and
 * keeps the edit text reference; the concrete subclass implements the setters. Instances come from
 * inflate or bind, whose short overloads add the default binding component before forwarding to
 * the deprecated forms that name the layout resource.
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
import com.huawei.uikit.hwedittext.widget.HwEditText;

public abstract class ContentRestrictionsAnswerSecurityQuestionBinding extends ViewDataBinding {
    /**
     * Exposed directly so callers can read or watch the typed answer. It is fixed at construction.
     */
    @NonNull
    public final HwEditText securityQuestionEdittext;

    /**
     * This is a nullable plain Boolean, not an observable one, so a new night-mode value reaches
     * the binding only through another setInNightMode call.
     */
    @Bindable
    protected Boolean mInNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected ContentRestrictionsSetPinViewModel mViewModel;

    protected ContentRestrictionsAnswerSecurityQuestionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwEditText securityQuestionEdittext) {
        // The base class sizes its tracking of observed variables from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.securityQuestionEdittext = securityQuestionEdittext;
    }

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

    /**
     * It takes the same view model type as the failure-screen binding, so one instance can be set
     * on both layouts.
     */
    public abstract void setViewModel(@Nullable ContentRestrictionsSetPinViewModel viewModel);

    @Nullable
    public ContentRestrictionsSetPinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses a null parent, so the layout's root parameters are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentRestrictionsAnswerSecurityQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // All inflation funnels here with the fixed layout id, so the result always wraps this
        // layout.
        return ViewDataBinding.<ContentRestrictionsAnswerSecurityQuestionBinding>inflateInternal(
                inflater, R.layout.content_restrictions_answer_security_question, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentRestrictionsAnswerSecurityQuestionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ContentRestrictionsAnswerSecurityQuestionBinding>inflateInternal(
                inflater, R.layout.content_restrictions_answer_security_question, null, false,
                component);
    }

    @Deprecated
    public static ContentRestrictionsAnswerSecurityQuestionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is needed because the base bind is typed as ViewDataBinding.
        return (ContentRestrictionsAnswerSecurityQuestionBinding) bind(component, view,
                R.layout.content_restrictions_answer_security_question);
    }
}
