/*
 * Public binding type for the comment message card layout. It exposes seven bound views: like and
 * portrait images, the commenter name, the comment text, the mentioned text, a divider and the
 * content container. It carries three bindable variables (a MessageInfoVo, a UiChangeViewModel and
 * a CommentMessageCenterAreaViewModel), which are read through getters and written through
 * abstract setters. The concrete subclass implements those setters to schedule rebinds. Static
 * inflate and bind factories create the binding for R.layout.comments_message_card_layout, and the
 * short forms fill in DataBindingUtil's default component.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.comments.widgets.view.FixedHeightTextView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView commenterLike;
    @NonNull
    public final HwTextView commenterName;
    @NonNull
    public final ImageView commenterPortrait;
    @NonNull
    public final EllipsizeTextView commentsText;
    @NonNull
    public final FixedHeightTextView mentionedText;
    @NonNull
    public final View messageCenterDivider;
    @NonNull
    public final LinearLayout messageContent;
    /**
     * These fields are protected so the concrete subclass can read them while binding; callers go
     * through the getters and setters.
     */
    @Bindable
    protected MessageInfoVo mMessageInfo;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;

    /**
     * Each getter returns the last value passed to the matching setter, or null if that setter was
     * never called.
     */
    @Nullable
    public MessageInfoVo getMessageInfo() {
        return this.mMessageInfo;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommentMessageCenterAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setMessageInfo(@Nullable MessageInfoVo messageInfoVo);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentMessageCenterAreaViewModel commentMessageCenterAreaViewModel);

    /**
     * The subclass maps and casts the views before calling this; they are stored final, so the
     * references stay fixed for the binding's life.
     */
    protected CommentsMessageCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView commenterLike, HwTextView commenterName, ImageView commenterPortrait, EllipsizeTextView commentsText, FixedHeightTextView mentionedText, View messageCenterDivider, LinearLayout messageContent) {
        // _localFieldCount sets how many observable slots the base class reserves for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.commenterLike = commenterLike;
        this.commenterName = commenterName;
        this.commenterPortrait = commenterPortrait;
        this.commentsText = commentsText;
        this.mentionedText = mentionedText;
        this.messageCenterDivider = messageCenterDivider;
        this.messageContent = messageContent;
    }

    @NonNull
    public static CommentsMessageCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentsMessageCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object databindingComponent) {
        // The cast relies on the binding registered for this layout id being this type.
        return (CommentsMessageCardLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_card_layout, root, attachToRoot, databindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommentsMessageCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object databindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (CommentsMessageCardLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_card_layout, null, false, databindingComponent);
    }

    public static CommentsMessageCardLayoutBinding bind(@NonNull View view) {
        // The view must be the root of the message card layout for the lookup by layout id to give
        // this binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsMessageCardLayoutBinding bind(@NonNull View view, @Nullable Object databindingComponent) {
        return (CommentsMessageCardLayoutBinding) ViewDataBinding.bind(databindingComponent, view, R.layout.comments_message_card_layout);
    }
}
