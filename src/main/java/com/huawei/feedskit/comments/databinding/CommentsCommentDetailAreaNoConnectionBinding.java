/*
 * Declares the abstract binding for the no-connection layout. It holds a hint text view, a plain
 * image view and four bindable variables: font scale, visibility flag, night mode and a base
 * comment-area view model. Each inflate and bind overload ends in inflateInternal or the base bind
 * with this layout resource, and uses DataBindingUtil's default component when none is passed.
 * Getters return the protected fields, while the setters are abstract, so a subclass must store
 * the value, mark it dirty and request a rebind.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsCommentDetailAreaNoConnectionBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;
    /**
     * Unlike in the no-comment layout, this field is an ImageView rather than an included binding,
     * so there is no nested binding to pass a lifecycle owner or night mode to.
     */
    @NonNull
    public final ImageView loadingResult;

    @Bindable
    protected Float mFontSizeScaleFactor;
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected Boolean mIsNightMode;
    /**
     * Typed to the base view model, so any subclass of BaseCommentAreaViewModel can be set.
     */
    @Bindable
    protected BaseCommentAreaViewModel mViewModel;

    protected CommentsCommentDetailAreaNoConnectionBinding(
            Object bindingComponent, View root, int localFieldCount, HwTextView hintContent,
            ImageView loadingResult) {
        // The subclass passes its number of observed slots as localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    @NonNull
    public static CommentsCommentDetailAreaNoConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailAreaNoConnectionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaNoConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<CommentsCommentDetailAreaNoConnectionBinding>inflateInternal(
                inflater, R.layout.comments_comment_detail_area_no_connection, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaNoConnectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the caller adds the returned view itself.
        return ViewDataBinding.<CommentsCommentDetailAreaNoConnectionBinding>inflateInternal(
                inflater, R.layout.comments_comment_detail_area_no_connection, null, false,
                bindingComponent);
    }

    public static CommentsCommentDetailAreaNoConnectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailAreaNoConnectionBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must come from this layout resource for the cast to hold.
        return (CommentsCommentDetailAreaNoConnectionBinding) bind(bindingComponent, view,
                R.layout.comments_comment_detail_area_no_connection);
    }

    @Nullable
    public Float getFontSizeScaleFactor() {
        return mFontSizeScaleFactor;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    @Nullable
    public Boolean getGoneUnless() {
        return mGoneUnless;
    }

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    @Nullable
    public Boolean getIsNightMode() {
        return mIsNightMode;
    }

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public BaseCommentAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A new value reaches the views only after the implementation requests a rebind and
     * executeBindings runs.
     */
    public abstract void setViewModel(@Nullable BaseCommentAreaViewModel viewModel);
}
