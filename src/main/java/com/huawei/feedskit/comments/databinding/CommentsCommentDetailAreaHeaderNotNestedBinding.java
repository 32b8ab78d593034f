/*
 * Declares the two views and two view model variables of the non-nested comment detail header
 * layout. Its static bind and inflate helpers all end in ViewDataBinding.bind or inflateInternal
 * with R.layout.comments_comment_detail_area_header_not_nested. The setters are left abstract, and
 * the getters just return the stored fields.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsCommentDetailAreaHeaderNotNestedBinding extends ViewDataBinding {
    @NonNull public final FrameLayout commentDetailSubHeader;
    @NonNull public final TextView commentDetailText;

    /**
     * Both variables stay null until a setter stores them, so the getters below may return null.
     */
    @Bindable protected UiChangeViewModel mUiChangeViewModel;
    @Bindable protected CommentReplyAreaViewModel mViewModel;

    protected CommentsCommentDetailAreaHeaderNotNestedBinding(
            Object _bindingComponent, View _root, int _localFieldCount,	FrameLayout commentDetailSubHeader, TextView commentDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailSubHeader = commentDetailSubHeader;
        this.commentDetailText = commentDetailText;
    }

    /**
     * Binds an already inflated view using the default DataBindingComponent, which is null unless
     * the app installs one.
     */
    public static CommentsCommentDetailAreaHeaderNotNestedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailAreaHeaderNotNestedBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here lets ViewDataBinding pick the binding class that matches this
        // view before the cast.
        return (CommentsCommentDetailAreaHeaderNotNestedBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_detail_area_header_not_nested);
    }

    @NonNull
    public static CommentsCommentDetailAreaHeaderNotNestedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailAreaHeaderNotNestedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaHeaderNotNestedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailAreaHeaderNotNestedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_header_not_nested, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaHeaderNotNestedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return (CommentsCommentDetailAreaHeaderNotNestedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_header_not_nested, null, false, component);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CommentReplyAreaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);
    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel ViewModel);
}
