/*
 * Declares the binding for a single reply line inside a comment card, tied to
 * R.layout.comments_comment_card_reply_desc_item_layout. It exposes no view fields, only three
 * bindable variables: the reply, the UI-change view model and the comment-area view model. The
 * static factories inflate or bind that layout, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, and the getters return whatever
 * value was stored last.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * The class has no public view fields, so code outside it reaches the row only through the
 * variables and the root view.
 */
public abstract class CommentsCommentCardReplyDescItemLayoutBinding extends ViewDataBinding {

    @Bindable
    protected Reply mReplyItemInfo;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentAreaViewModel mViewModel;

    /**
     * No view references are passed to this constructor; the subclass locates the views it needs
     * on its own.
     */
    protected CommentsCommentCardReplyDescItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentCardReplyDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A root with attachToRoot false only provides layout parameters, while true also adds the
        // row to root.
        return ViewDataBinding.<CommentsCommentCardReplyDescItemLayoutBinding>inflateInternal(inflater, R.layout.comments_comment_card_reply_desc_item_layout, root, attachToRoot, component);
    }

    /**
     * Works only on a view whose hierarchy came from the reply item layout.
     */
    public static CommentsCommentCardReplyDescItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentCardReplyDescItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsCommentCardReplyDescItemLayoutBinding)bind(component, view, R.layout.comments_comment_card_reply_desc_item_layout);
    }

    @NonNull
    public static CommentsCommentCardReplyDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentCardReplyDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentCardReplyDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentsCommentCardReplyDescItemLayoutBinding>inflateInternal(inflater, R.layout.comments_comment_card_reply_desc_item_layout, null, false, component);
    }

    /**
     * mReplyItemInfo stays null until this is called, so getReplyItemInfo can return null.
     */
    public abstract void setReplyItemInfo(@Nullable Reply replyItemInfo);

    @Nullable
    public Reply getReplyItemInfo() {
        return mReplyItemInfo;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * The view model type here is CommentAreaViewModel, which is narrower than the
     * BaseCommentAreaViewModel used by the card binding.
     */
    public abstract void setViewModel(@Nullable CommentAreaViewModel viewModel);

    @Nullable
    public CommentAreaViewModel getViewModel() {
        return mViewModel;
    }
}
