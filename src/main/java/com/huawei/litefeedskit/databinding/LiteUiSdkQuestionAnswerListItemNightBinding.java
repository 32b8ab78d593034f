/*
 * Abstract binding for the night variant of the question answer list item layout, exposing one
 * bindable ObservableBoolean whose setter a concrete subclass supplies. The static inflate and
 * bind overloads that take no component fill in DataBindingUtil's default component. They then
 * delegate to the deprecated overloads, which call into ViewDataBinding with the
 * lite_ui_sdk_question_answer_list_item_night layout id.
 */
package com.huawei.litefeedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.huawei.litefeedskit.R;

public abstract class LiteUiSdkQuestionAnswerListItemNightBinding extends ViewDataBinding {
    @Bindable
    protected ObservableBoolean mIsShow;

    /**
     * Passes the number of observable local fields through to ViewDataBinding, which uses it to
     * size its field tracking.
     */
    protected LiteUiSdkQuestionAnswerListItemNightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsShow(@Nullable ObservableBoolean isShow);

    @Nullable
    public ObservableBoolean getIsShow() {
        // Returns the field as it stands, which is null until a value is assigned to mIsShow.
        return mIsShow;
    }

    @NonNull
    public static LiteUiSdkQuestionAnswerListItemNightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiteUiSdkQuestionAnswerListItemNightBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot set to false, so the returned root view is not added to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiteUiSdkQuestionAnswerListItemNightBinding bind(@NonNull View view,
        @Nullable Object component) {
        return ViewDataBinding.bind(component,view, R.layout.lite_ui_sdk_question_answer_list_item_night);
    }

    @Deprecated
    @NonNull
    public static LiteUiSdkQuestionAnswerListItemNightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_list_item_night, root,
            attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LiteUiSdkQuestionAnswerListItemNightBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lite_ui_sdk_question_answer_list_item_night, null,
            false, component);
    }

    public static LiteUiSdkQuestionAnswerListItemNightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
