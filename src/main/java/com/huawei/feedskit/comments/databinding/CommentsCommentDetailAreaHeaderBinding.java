/*
 * Declares the binding for the comment detail area header, tied to
 * R.layout.comments_comment_detail_area_header. It holds the header's nested-scrolling frame and
 * its text view, along with two bindable variables: the UI-change view model and the
 * comment-reply-area view model. The static inflate and bind methods create or attach the binding,
 * and those without a component argument use DataBindingUtil.getDefaultComponent(). The abstract
 * setters leave the refresh logic to a subclass, and the getters return the stored values, which
 * are null until set.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public abstract class CommentsCommentDetailAreaHeaderBinding extends ViewDataBinding {

    /**
     * The views are final and assigned only in the constructor, so they stay fixed for the life of
     * the binding.
     */
    @NonNull
    public final NestedScrollingFrameLayout commentDetailSubHeader;
    @NonNull
    public final TextView commentDetailText;
    /**
     * Both bindable fields are written only through the subclass setters; before the first call
     * the getters return null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentReplyAreaViewModel mViewModel;

    /**
     * Both views must already exist in the inflated header, and _localFieldCount sizes the table
     * of observed fields that ViewDataBinding keeps.
     */
    protected CommentsCommentDetailAreaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollingFrameLayout commentDetailSubHeader, TextView commentDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailSubHeader = commentDetailSubHeader;
        this.commentDetailText = commentDetailText;
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the header to root, while false uses root only for layout
        // parameters.
        return ViewDataBinding.<CommentsCommentDetailAreaHeaderBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_header, root, attachToRoot, component);
    }

    /**
     * The view must be the root of a comments_comment_detail_area_header hierarchy; this overload
     * uses the default component.
     */
    public static CommentsCommentDetailAreaHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailAreaHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsCommentDetailAreaHeaderBinding)bind(component, view, R.layout.comments_comment_detail_area_header);
    }

    @NonNull
    public static CommentsCommentDetailAreaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a header with no parent that is not attached anywhere; the caller must add it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentsCommentDetailAreaHeaderBinding>inflateInternal(inflater, R.layout.comments_comment_detail_area_header, null, false, component);
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * The header's view model type is CommentReplyAreaViewModel, which differs from the types used
     * by the card bindings.
     */
    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel viewModel);

    @Nullable
    public CommentReplyAreaViewModel getViewModel() {
        return mViewModel;
    }
}
