/*
 * Declares a data-binding class for the question_answer_card_layout card that holds six bindable
 * inputs in protected fields: provider logo and name, card data, divider type, a night-mode flag
 * and a single-item flag. Getters read those fields directly. Setters are abstract, so a subclass
 * decides how a change is recorded and redrawn. Static bind and inflate helpers tie a view or an
 * inflater to that layout, and the shorter overloads fill in the default binding component.
 */
package com.huawei.browser.directsearch.questionanswer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.directsearch.questionanswer.R;
import com.huawei.directsearch.base.model.DividerType;

import app.feeds.card.QuestionAnswerCardData;

public abstract class QuestionAnswerCardLayoutBinding extends ViewDataBinding {

    @Bindable
    protected String mCpLogo;

    @Bindable
    protected String mCpName;

    @Bindable
    protected QuestionAnswerCardData mDataSource;

    @Bindable
    protected DividerType mDividerType;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected Boolean mSugGroupSingleItem;

    /**
     * Passes the binding component, the root view and the count of observed local fields straight
     * to ViewDataBinding; a subclass supplies all three.
     */
    protected QuestionAnswerCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the component DataBindingUtil currently holds as the default, so binding adapters
     * registered there apply to the bound view.
     */
    public static QuestionAnswerCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public String getCpLogo() {
        return mCpLogo;
    }

    @Nullable
    public String getCpName() {
        return mCpName;
    }

    @Nullable
    public QuestionAnswerCardData getDataSource() {
        return mDataSource;
    }

    @Nullable
    public DividerType getDividerType() {
        return mDividerType;
    }

    @Nullable
    public Boolean getIsNightMode() {
        return mIsNightMode;
    }

    @Nullable
    public Boolean getSugGroupSingleItem() {
        return mSugGroupSingleItem;
    }

    public abstract void setCpLogo(@Nullable String cpLogo);

    public abstract void setCpName(@Nullable String cpName);

    public abstract void setDataSource(@Nullable QuestionAnswerCardData dataSource);

    public abstract void setDividerType(@Nullable DividerType dividerType);

    /**
     * Casts the result of ViewDataBinding.bind for the question_answer_card_layout id, so the view
     * passed in is expected to be that layout's root.
     */
    @Deprecated
    public static QuestionAnswerCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuestionAnswerCardLayoutBinding) ViewDataBinding.bind(component, view, R.layout.question_answer_card_layout);
    }

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Deprecated
    @NonNull
    public static QuestionAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component) {
        // Inflates question_answer_card_layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the new view tree.
        return (QuestionAnswerCardLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.question_answer_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static QuestionAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSugGroupSingleItem(@Nullable Boolean sugGroupSingleItem);

    @Deprecated
    @NonNull
    public static QuestionAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view and no parent layout parameters are applied.
        return (QuestionAnswerCardLayoutBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.question_answer_card_layout, null, false, component);
    }
}
