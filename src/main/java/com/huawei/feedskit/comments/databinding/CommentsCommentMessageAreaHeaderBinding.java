/*
 * Declares the typed handle for the comment message-area header layout: a FrameLayout sub-header
 * and a TextView title, plus two bindable inputs, a UI-change view model and a reply-area view
 * model. All the static bind and inflate factories reach ViewDataBinding with the same layout id
 * and cast the result. The abstract setters, implemented in the subclass, schedule the view
 * updates. The getters return the value last set, null before then.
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

public abstract class CommentsCommentMessageAreaHeaderBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout commentDetailSubHeader;
    @NonNull
    public final TextView commentDetailText;
    /**
     * Both inputs start null; the subclass setter stores each before requesting a rebind.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentReplyAreaViewModel mViewModel;

    /**
     * localFieldCount sizes the base class's table of observed LiveData slots; the subclass passes
     * 3, one for each LiveData it watches.
     */
    protected CommentsCommentMessageAreaHeaderBinding(Object component, View view, int localFieldCount, FrameLayout frameLayout, TextView textView) {
        super(component, view, localFieldCount);
        this.commentDetailSubHeader = frameLayout;
        this.commentDetailText = textView;
    }

    public static CommentsCommentMessageAreaHeaderBinding bind(@NonNull View view) {
        // Delegates with the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentMessageAreaHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public CommentReplyAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel commentReplyAreaViewModel);

    @Deprecated
    public static CommentsCommentMessageAreaHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root inflated from this layout id.
        return (CommentsCommentMessageAreaHeaderBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_message_area_header);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentMessageAreaHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentMessageAreaHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_message_area_header, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentMessageAreaHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentMessageAreaHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the header root comes back detached.
        return (CommentsCommentMessageAreaHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_message_area_header, null, false, component);
    }
}
