/*
 * Gives typed access to the comment-detail navigation bar layout: four container views (two
 * LinearLayouts and two FrameLayouts) and two bindable inputs, a UI-change view model and a
 * comment-detail view model. Unlike the loading and failure bindings it has no font, visibility or
 * night-mode inputs. Every static bind and inflate overload hands the same layout id to
 * ViewDataBinding.bind or inflateInternal. The concrete binding they return implements the two
 * abstract setters, which store the models for its binding expressions to read.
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
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsCommentDetailAreaNavBarLayoutBinding extends ViewDataBinding {

    /**
     * Final references to views mapped from the layout; each is non-null, per the annotation, and
     * fixed for the binding's life.
     */
    @NonNull
    public final LinearLayout commentsCommentDetailInputLayout;

    /**
     * The reply container and its click area are separate views, so a touch target and its content
     * can be handled apart.
     */
    @NonNull
    public final FrameLayout commentsCommentDetailReply;

    @NonNull
    public final FrameLayout commentsCommentDetailReplyClickArea;

    @NonNull
    public final LinearLayout commentsCommentInput;

    /**
     * Written only through the subclass setters; the getters below return whatever was last set,
     * including null.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommentDetailAreaViewModel mViewModel;

    /**
     * The concrete binding passes the mapped views in this parameter order, and each is stored in
     * the field of the same name.
     */
    protected CommentsCommentDetailAreaNavBarLayoutBinding(Object _bindingComponent,
            View _root, int _localFieldCount, LinearLayout commentsCommentDetailInputLayout,
            FrameLayout commentsCommentDetailReply, FrameLayout commentsCommentDetailReplyClickArea,
            LinearLayout commentsCommentInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentsCommentDetailInputLayout = commentsCommentDetailInputLayout;
        this.commentsCommentDetailReply = commentsCommentDetailReply;
        this.commentsCommentDetailReplyClickArea = commentsCommentDetailReplyClickArea;
        this.commentsCommentInput = commentsCommentInput;
    }

    /**
     * Both setters are abstract: storing the value and scheduling the view update is left to the
     * concrete binding.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentDetailAreaViewModel viewModel);

    /**
     * Binds an existing root built from this layout using the default binding component.
     */
    public static CommentsCommentDetailAreaNavBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated root is attached to viewGroup.
     */
    @NonNull
    public static CommentsCommentDetailAreaNavBarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater
            , @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommentDetailAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static CommentsCommentDetailAreaNavBarLayoutBinding bind(@NonNull View view
            , @Nullable Object component) {
        // This layout id is shared by every bind and inflate overload here, so all of them produce
        // the same binding type.
        return (CommentsCommentDetailAreaNavBarLayoutBinding) ViewDataBinding.bind(component, view
                , R.layout.comments_comment_detail_area_nav_bar_layout);
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaNavBarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater
            , @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailAreaNavBarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater
                , R.layout.comments_comment_detail_area_nav_bar_layout, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentDetailAreaNavBarLayoutBinding inflate(
            @NonNull LayoutInflater layoutInflater) {
        // Uses the default component and inflates with no parent, so the caller attaches the root.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaNavBarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater
            , @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached, and its layout_ attributes
        // are not applied as layout params until it is added.
        return (CommentsCommentDetailAreaNavBarLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater
                , R.layout.comments_comment_detail_area_nav_bar_layout, null, false, component);
    }
}
