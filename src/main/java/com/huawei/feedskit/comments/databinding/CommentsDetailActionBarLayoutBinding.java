/*
 * Declares the abstract binding for the comment detail action bar layout: final references to the
 * bar container, its back icon and title text, plus two bindable view model fields that concrete
 * subclasses set through the abstract setters. Static inflate and bind methods create instances
 * from the comments_detail_action_bar_layout resource, using either the default
 * DataBindingComponent or one passed explicitly.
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
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsDetailActionBarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout commentDetailActionBar;
    @NonNull
    public final ImageView commentDetailActionBarBack;
    @NonNull
    public final HwTextView commentDetailTitle;

    /**
     * Protected so a subclass can assign it in setViewModel; the getter returns whatever was last
     * stored, or null before any set.
     */
    @Bindable
    protected CommentDetailAreaViewModel mViewModel;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The three views come from the subclass's mapped bindings; _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected CommentsDetailActionBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout commentDetailActionBar,
        ImageView commentDetailActionBarBack,
        HwTextView commentDetailTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailActionBar = commentDetailActionBar;
        this.commentDetailActionBarBack = commentDetailActionBarBack;
        this.commentDetailTitle = commentDetailTitle;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable CommentDetailAreaViewModel viewModel);

    @Nullable
    public CommentDetailAreaViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CommentsDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated root gets no layout params from a
        // parent and is not added to any view.
        return ViewDataBinding.<CommentsDetailActionBarLayoutBinding>inflateInternal(inflater, R.layout.comments_detail_action_bar_layout, null, false, component);
    }

    @NonNull
    public static CommentsDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsDetailActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsDetailActionBarLayoutBinding>inflateInternal(inflater, R.layout.comments_detail_action_bar_layout, root, attachToRoot, component);
    }

    /**
     * Binds to a view that is already inflated instead of creating a new one.
     */
    public static CommentsDetailActionBarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsDetailActionBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from comments_detail_action_bar_layout,
        // the layout id passed here.
        return (CommentsDetailActionBarLayoutBinding)bind(component, view, R.layout.comments_detail_action_bar_layout);
    }
}
