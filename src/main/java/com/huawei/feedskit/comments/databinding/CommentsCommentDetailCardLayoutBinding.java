/*
 * Declares the binding type for the comment detail card layout. It holds eleven views from that
 * layout as public final fields and six bindable variables: comment info, message-reply flag,
 * expand support, status, UI change view model and card listener. Every static bind and inflate
 * overload ends in the framework helpers with R.layout.comments_comment_detail_card_layout.
 * Overloads without a component argument use DataBindingUtil's default component. The setters are
 * abstract, so the instance returned by bind or inflate supplies how a new value reaches the
 * views; the getters only return the protected fields.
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
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener;
import com.huawei.feedskit.widget.ExpandHwTextView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Exposes views and bindable state; view updates belong to the implementing class.
 */
public abstract class CommentsCommentDetailCardLayoutBinding extends ViewDataBinding {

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
    public final HwTextView commenterTag;
    @NonNull
    public final HwTextView commentsCardBtnComplaint;
    @NonNull
    public final HwTextView commentsPostTimeAndLocation;
    @NonNull
    public final ExpandHwTextView commentsText;
    @NonNull
    public final FrameLayout expandToggleLayout;
    /**
     * The bindable fields are protected and written only by the abstract setters' implementations;
     * they stay null until a setter runs.
     */
    @Bindable
    protected CommentInfoVo mCommentInfo;
    @Bindable
    protected Boolean mIsMessageReply;
    @Bindable
    protected Boolean mIsSupportExpand;
    @Bindable
    protected Status mStatus;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentCardListener mViewModel;

    /**
     * The view arguments arrive in the order the implementing class lists them and are stored
     * unchanged; _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    protected CommentsCommentDetailCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,View commentCardTextPopupmenuAnchor,
                                                     HwTextView commenterAuthorTag, LinearLayout commenterLike,
                                                     HwTextView commenterLikeDesc, HwTextView commenterName,
                                                     ImageView commenterPortrait, HwTextView commenterTag, HwTextView commentsCardBtnComplaint, HwTextView commentsPostTimeAndLocation,
                                                     ExpandHwTextView commentsText, FrameLayout expandToggleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentCardTextPopupmenuAnchor = commentCardTextPopupmenuAnchor;
        this.commenterAuthorTag = commenterAuthorTag;
        this.commenterLike = commenterLike;
        this.commenterLikeDesc = commenterLikeDesc;
        this.commenterName = commenterName;
        this.commenterPortrait = commenterPortrait;
        this.commenterTag = commenterTag;
        this.commentsCardBtnComplaint = commentsCardBtnComplaint;
        this.commentsPostTimeAndLocation = commentsPostTimeAndLocation;
        this.commentsText = commentsText;
        this.expandToggleLayout = expandToggleLayout;
    }

    /**
     * Use this for a view that was already inflated from the card layout, rather than inflating a
     * new one.
     */
    public static CommentsCommentDetailCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the framework mapping this layout id to this binding type.
        return (CommentsCommentDetailCardLayoutBinding) bind(component, view, R.layout.comments_comment_detail_card_layout);
    }

    @NonNull
    public static CommentsCommentDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailCardLayoutBinding) inflateInternal(inflater, R.layout.comments_comment_detail_card_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is left detached and gets no layout params from
        // a parent.
        return (CommentsCommentDetailCardLayoutBinding) inflateInternal(inflater, R.layout.comments_comment_detail_card_layout, null, false, component);
    }

    @Nullable
    public CommentInfoVo getCommentInfo() {
        return this.mCommentInfo;
    }

    /**
     * Abstract; getCommentInfo returns whatever the implementation last stored in mCommentInfo.
     */
    public abstract void setCommentInfo(@Nullable CommentInfoVo info);

    @Nullable
    public Boolean getIsMessageReply() {
        return this.mIsMessageReply;
    }

    public abstract void setIsMessageReply(@Nullable Boolean isMessageReply);

    @Nullable
    public Boolean getIsSupportExpand() {
        return this.mIsSupportExpand;
    }

    public abstract void setIsSupportExpand(@Nullable Boolean isSupportExpand);

    @Nullable
    public Status getStatus() {
        return this.mStatus;
    }

    public abstract void setStatus(@Nullable Status status);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public CommentCardListener getViewModel() {
        return this.mViewModel;
    }

    /**
     * The card listener is stored under the name viewModel, so BR.viewModel refers to it.
     */
    public abstract void setViewModel(@Nullable CommentCardListener viewModel);
}
