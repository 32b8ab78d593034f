/*
 * Holds the views and view models for the comment input layout: the views arrive through the
 * constructor as final fields, and the two bindable view models sit in protected fields that a
 * concrete subclass fills through the abstract setters. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for the same layout resource,
 * using DataBindingUtil's default component when the caller passes none, and casts the result to
 * this type.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentInputViewModel;
import com.huawei.feedskit.comments.widgets.view.CounterTextLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

public abstract class CommentsActivityCommentInputBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout anonymousArea;
    @NonNull
    public final LinearLayout anonymousCheckbox;
    @NonNull
    public final ImageView checkboxBtn;
    @NonNull
    public final FrameLayout commentsCommentClickArea;
    @NonNull
    public final LinearLayout commentsCommentInput;
    @NonNull
    public final HwEditText commentsCommentInputEdittext;
    @NonNull
    public final ColumnContainer commentsCommentInputLayout;
    @NonNull
    public final CounterTextLayout counterTipBubble;
    /**
     * Stays null until setUiChangeViewModel stores a value, so getUiChangeViewModel can return
     * null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    /**
     * Stays null until setViewModel stores a value, so getViewModel can return null.
     */
    @Bindable
    protected CommentInputViewModel mViewModel;

    /**
     * Each view parameter is assigned to the field of the same name, so callers must pass the
     * views in this exact order; the component, root and local field count go straight to
     * ViewDataBinding.
     */
    protected CommentsActivityCommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout anonymousArea, LinearLayout anonymousCheckbox, ImageView checkboxBtn, FrameLayout commentsCommentClickArea, LinearLayout commentsCommentInput, HwEditText commentsCommentInputEdittext, ColumnContainer commentsCommentInputLayout, CounterTextLayout counterTipBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anonymousArea = anonymousArea;
        this.anonymousCheckbox = anonymousCheckbox;
        this.checkboxBtn = checkboxBtn;
        this.commentsCommentClickArea = commentsCommentClickArea;
        this.commentsCommentInput = commentsCommentInput;
        this.commentsCommentInputEdittext = commentsCommentInputEdittext;
        this.commentsCommentInputLayout = commentsCommentInputLayout;
        this.counterTipBubble = counterTipBubble;
    }

    /**
     * Abstract, so each concrete subclass decides how a new value reaches mUiChangeViewModel and
     * the views.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentInputViewModel commentInputViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommentInputViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static CommentsActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, which inflates the comment
        // input layout under root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component to the two-argument overload, which inflates with a null
        // root and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommentsActivityCommentInputBinding bind(@NonNull View view) {
        // Binds an existing view with the default component through the deprecated two-argument
        // bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsActivityCommentInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding returned for this layout id is an instance of this
        // class.
        return (CommentsActivityCommentInputBinding) ViewDataBinding.bind(component, view, R.layout.comments_activity_comment_input);
    }

    @Deprecated
    @NonNull
    public static CommentsActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsActivityCommentInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_activity_comment_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsActivityCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent, so the caller
        // must add the binding's root view itself.
        return (CommentsActivityCommentInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_activity_comment_input, null, false, component);
    }
}
