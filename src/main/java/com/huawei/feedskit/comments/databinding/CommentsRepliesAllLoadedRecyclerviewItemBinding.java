/*
 * Declares the binding for a list item whose only view is a text hint shown when all replies have
 * been loaded. It exposes that text view and holds two bindable variables, a comment info object
 * and a UI-change view model, whose setters a concrete subclass implements. Static inflate and
 * bind factories all resolve to ViewDataBinding's inflateInternal or bind with the item layout
 * resource. The overloads without a component use the default component, and those without a
 * parent inflate with a null root and no attaching.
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
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsRepliesAllLoadedRecyclerviewItemBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView repliesAllLoadedHint;

    @Bindable
    protected CommentInfoVo mCommentInfo;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The local field count is passed straight to ViewDataBinding; it tells the base class how
     * many observable fields the subclass will register.
     */
    protected CommentsRepliesAllLoadedRecyclerviewItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HwTextView repliesAllLoadedHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.repliesAllLoadedHint = repliesAllLoadedHint;
    }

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

    @NonNull
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, filling in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container itself.
        return ViewDataBinding.<CommentsRepliesAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_replies_all_loaded_recyclerview_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsRepliesAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_replies_all_loaded_recyclerview_item, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsRepliesAllLoadedRecyclerviewItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding for the given
        // layout id.
        return (CommentsRepliesAllLoadedRecyclerviewItemBinding)bind(component, view, R.layout.comments_replies_all_loaded_recyclerview_item);
    }
}
