/*
 * Declares the binding for the popup comment input bar. It exposes the four views of
 * comments_popup_comment_input_layout that callers use directly, and it holds two bindable view
 * models whose setters a concrete subclass implements. The static inflate and bind factories
 * create a binding from a LayoutInflater or from an already inflated view by casting the result of
 * the ViewDataBinding helpers to this type. The shorter overloads pass DataBindingUtil's default
 * component.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsPopupCommentInputLayoutBinding extends ViewDataBinding {

    /**
     * Root LinearLayout of the layout. The subclass pads it by the notch insets and gives it a
     * night-mode background.
     */
    @NonNull
    public final LinearLayout commentsCommentDetailInputLayout;
    @NonNull
    public final FrameLayout commentsCommentDetailReply;

    /**
     * Click target that opens the comment input. The subclass enables or disables it, and sets its
     * accessibility description, from the view model's comment-forbidden state.
     */
    @NonNull
    public final FrameLayout commentsCommentDetailReplyClickArea;

    @NonNull
    public final LinearLayout commentsCommentInput;

    /**
     * Supplies the notch padding, font scale and night-mode values. Only the abstract setter
     * writes it, so the subclass can mark it dirty and rebind.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected PopupCommentViewModel mViewModel;

    /**
     * Stores the views that were already located in the layout. The local field count tells the
     * base class how many observables the subclass may register.
     */
    protected CommentsPopupCommentInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout commentsCommentDetailInputLayout, FrameLayout commentsCommentDetailReply, FrameLayout commentsCommentDetailReplyClickArea, LinearLayout commentsCommentInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsCommentDetailInputLayout = commentsCommentDetailInputLayout;
        this.commentsCommentDetailReply = commentsCommentDetailReply;
        this.commentsCommentDetailReplyClickArea = commentsCommentDetailReplyClickArea;
        this.commentsCommentInput = commentsCommentInput;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable PopupCommentViewModel viewModel);

    /**
     * Inflates with the default binding component. When attachToRoot is true the new view is added
     * to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static CommentsPopupCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return (CommentsPopupCommentInputLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_popup_comment_input_layout, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static CommentsPopupCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        return (CommentsPopupCommentInputLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_popup_comment_input_layout, null, false, dataBindingComponent);
    }

    /**
     * Creates a binding for a view that was already inflated from
     * comments_popup_comment_input_layout, using the default binding component.
     */
    public static CommentsPopupCommentInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsPopupCommentInputLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (CommentsPopupCommentInputLayoutBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.comments_popup_comment_input_layout);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public PopupCommentViewModel getViewModel() {
        return this.mViewModel;
    }
}
