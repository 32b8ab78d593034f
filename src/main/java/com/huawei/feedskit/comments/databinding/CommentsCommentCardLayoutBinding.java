/*
 * Declares the binding for the comment card layout. It keeps one final reference to each view with
 * an id in R.layout.comments_comment_card_layout, plus three bindable variables: the comment data,
 * the UI-change view model and the comment-area view model. Callers get an instance from the
 * static inflate or bind methods, then supply data through the abstract setters, which a concrete
 * subclass implements. The getters only return the stored fields, so each one gives null until its
 * setter has been called.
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
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.widget.ExpandHwTextView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsCommentCardLayoutBinding extends ViewDataBinding {

    /**
     * Every view field is final and filled once in the constructor, so it keeps pointing at the
     * same view for the life of the binding, even when the card is rebound to another comment.
     */
    @NonNull
    public final View commentCardTextPopupmenuAnchor;
    @NonNull
    public final HwTextView commenterAuthorTag;
    @NonNull
    public final LinearLayout commenterLike;
    @NonNull
    public final HwTextView commenterLikeDesc;
    @NonNull
    public final HwTextView commenterName;
    @NonNull
    public final ImageView commenterPortrait;
    @NonNull
    public final HwTextView commentsPostTimeAndLocation;
    @NonNull
    public final LinearLayout commentsReplyButton;
    @NonNull
    public final FeedsHwRecyclerView commentsReplyList;
    @NonNull
    public final LinearLayout commentsReplyListArea;
    @NonNull
    public final LinearLayout commentsReplyNumbers;
    @NonNull
    public final ExpandHwTextView commentsText;
    @NonNull
    public final FrameLayout expandToggleLayout;
    /**
     * Holds the last value passed to setCommentInfo, and is null before the first call or after a
     * null argument; the other two bindable fields follow the same rule.
     */
    @Bindable
    protected CommentInfoVo mCommentInfo;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected BaseCommentAreaViewModel mViewModel;

    /**
     * The caller passes in views that are already located in the inflated hierarchy;
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, so it
     * can size its listener table.
     */
    protected CommentsCommentCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View commentCardTextPopupmenuAnchor, HwTextView commenterAuthorTag, LinearLayout commenterLike, HwTextView commenterLikeDesc, HwTextView commenterName, ImageView commenterPortrait, HwTextView commentsPostTimeAndLocation, LinearLayout commentsReplyButton, FeedsHwRecyclerView commentsReplyList, LinearLayout commentsReplyListArea, LinearLayout commentsReplyNumbers, ExpandHwTextView commentsText, FrameLayout expandToggleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCardTextPopupmenuAnchor = commentCardTextPopupmenuAnchor;
        this.commenterAuthorTag = commenterAuthorTag;
        this.commenterLike = commenterLike;
        this.commenterLikeDesc = commenterLikeDesc;
        this.commenterName = commenterName;
        this.commenterPortrait = commenterPortrait;
        this.commentsPostTimeAndLocation = commentsPostTimeAndLocation;
        this.commentsReplyButton = commentsReplyButton;
        this.commentsReplyList = commentsReplyList;
        this.commentsReplyListArea = commentsReplyListArea;
        this.commentsReplyNumbers = commentsReplyNumbers;
        this.commentsText = commentsText;
        this.expandToggleLayout = expandToggleLayout;
    }

    @Deprecated
    @NonNull
    public static CommentsCommentCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsCommentCardLayoutBinding>inflateInternal(inflater, R.layout.comments_comment_card_layout, root, attachToRoot, component);
    }

    /**
     * The view must be the root of a comments_comment_card_layout hierarchy; this overload uses
     * the default binding component.
     */
    public static CommentsCommentCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsCommentCardLayoutBinding)bind(component, view, R.layout.comments_comment_card_layout);
    }

    @NonNull
    public static CommentsCommentCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommentsCommentCardLayoutBinding>inflateInternal(inflater, R.layout.comments_comment_card_layout, null, false, component);
    }

    /**
     * Abstract, so what a change triggers is left to the subclass; getCommentInfo only reads back
     * mCommentInfo.
     */
    public abstract void setCommentInfo(@Nullable CommentInfoVo commentInfo);

    @Nullable
    public CommentInfoVo getCommentInfo() {
        return mCommentInfo;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * The type is BaseCommentAreaViewModel, so any subclass of that view model can be bound to the
     * card.
     */
    public abstract void setViewModel(@Nullable BaseCommentAreaViewModel viewModel);

    @Nullable
    public BaseCommentAreaViewModel getViewModel() {
        return mViewModel;
    }
}
