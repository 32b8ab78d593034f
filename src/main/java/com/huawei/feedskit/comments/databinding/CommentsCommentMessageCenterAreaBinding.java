/*
 * Binds the comment message-center layout to its child views and to two view models that the
 * layout's expressions read. One nested binding is held for each screen state (load failure,
 * loading, no connection, no messages, not logged in), next to the message list, a progress bar
 * and a scrollbar layout. Static bind and inflate methods load that single layout resource and
 * cast the result to this type. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.comments.widgets.CommentMessageScrollbarLayout;
import com.huawei.feedskit.comments.widgets.overscroll.view.OverScrollVerticalRecyclerView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public abstract class CommentsCommentMessageCenterAreaBinding extends ViewDataBinding {
    @NonNull
    public final CommentsMessageCenterLoadFailBinding commentsMessageCenterLoadFail;
    @NonNull
    public final CommentsMessageCenterLoadingBinding commentsMessageCenterLoading;
    @NonNull
    public final CommentsMessageCenterNoConnectionBinding commentsMessageCenterNoConnection;
    @NonNull
    public final CommentsMessageCenterNoMessageBinding commentsMessageCenterNoMessage;
    @NonNull
    public final CommentsMessageCenterNotLoginBinding commentsMessageCenterNotLogin;
    @NonNull
    public final OverScrollVerticalRecyclerView commentsMessageList;
    @NonNull
    public final HwProgressBar loadingProgress;
    @NonNull
    public final CommentMessageScrollbarLayout messageCenterScrollbarLayout;
    /**
     * Read back through getUiChangeViewModel; only a subclass's setUiChangeViewModel can store a
     * new value here.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    /**
     * Read back through getViewModel and written by the subclass's setViewModel; either may be
     * null.
     */
    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;

    /**
     * The view and component go straight to ViewDataBinding, and localFieldCount tells it how many
     * observable fields to track; every view argument is stored unchanged in its final field.
     */
    protected CommentsCommentMessageCenterAreaBinding(Object component, View view, int localFieldCount, CommentsMessageCenterLoadFailBinding commentsMessageCenterLoadFailBinding, CommentsMessageCenterLoadingBinding commentsMessageCenterLoadingBinding, CommentsMessageCenterNoConnectionBinding commentsMessageCenterNoConnectionBinding, CommentsMessageCenterNoMessageBinding commentsMessageCenterNoMessageBinding, CommentsMessageCenterNotLoginBinding commentsMessageCenterNotLoginBinding, OverScrollVerticalRecyclerView overScrollVerticalRecyclerView, HwProgressBar hwProgressBar, CommentMessageScrollbarLayout commentMessageScrollbarLayout) {
        super(component, view, localFieldCount);
        this.commentsMessageCenterLoadFail = commentsMessageCenterLoadFailBinding;
        this.commentsMessageCenterLoading = commentsMessageCenterLoadingBinding;
        this.commentsMessageCenterNoConnection = commentsMessageCenterNoConnectionBinding;
        this.commentsMessageCenterNoMessage = commentsMessageCenterNoMessageBinding;
        this.commentsMessageCenterNotLogin = commentsMessageCenterNotLoginBinding;
        this.commentsMessageList = overScrollVerticalRecyclerView;
        this.loadingProgress = hwProgressBar;
        this.messageCenterScrollbarLayout = commentMessageScrollbarLayout;
    }

    /**
     * Left abstract so the concrete binding can store the value and schedule the bindings that
     * depend on it; null is accepted.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentMessageCenterAreaViewModel commentMessageCenterAreaViewModel);

    /**
     * Binds an already inflated view to the comment message-center layout, using the default
     * component.
     */
    public static CommentsCommentMessageCenterAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentMessageCenterAreaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommentMessageCenterAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static CommentsCommentMessageCenterAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id, and the cast narrows the
        // result to this type.
        return (CommentsCommentMessageCenterAreaBinding) bind(component, view, R.layout.comments_comment_message_center_area);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentMessageCenterAreaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the given inflater and returns the binding
        // created for it, which is then cast.
        return (CommentsCommentMessageCenterAreaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_message_center_area, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentMessageCenterAreaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentMessageCenterAreaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false mean the root view gets no parent layout parameters and is not
        // attached anywhere.
        return (CommentsCommentMessageCenterAreaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_message_center_area, null, false, component);
    }
}
