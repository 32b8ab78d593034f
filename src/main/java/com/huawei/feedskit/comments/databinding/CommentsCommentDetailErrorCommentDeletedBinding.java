/*
 * Declares the binding type for the deleted-comment error layout. It holds the hint text view and
 * result image view, plus four bindable inputs: font scale factor, visibility flag, night mode and
 * UI change view model. bind and inflate resolve to
 * R.layout.comments_comment_detail_error_comment_deleted.
 * CommentsCommentDetailErrorCommentDeletedBindingImpl below implements the abstract setters,
 * turning each value into dirty bits and view updates.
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
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Getters return the protected fields directly; only the setters schedule a rebind.
 */
public abstract class CommentsCommentDetailErrorCommentDeletedBinding extends ViewDataBinding {
    @Bindable
    protected Float mFontSizeScaleFactor;
    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final ImageView loadingResult;

    /**
     * Receives the two views in the order the implementation casts them from its bindings array.
     */
    protected CommentsCommentDetailErrorCommentDeletedBinding(Object _bindingComponent,
            View _root, int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    public static CommentsCommentDetailErrorCommentDeletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailErrorCommentDeletedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from the deleted-comment layout.
        return (CommentsCommentDetailErrorCommentDeletedBinding) bind(
                component, view, R.layout.comments_comment_detail_error_comment_deleted);
    }

    @NonNull
    public static CommentsCommentDetailErrorCommentDeletedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailErrorCommentDeletedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailErrorCommentDeletedBinding) inflateInternal(inflater,
                R.layout.comments_comment_detail_error_comment_deleted, root, attachToRoot,
                component);
    }

    @NonNull
    public static CommentsCommentDetailErrorCommentDeletedBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailErrorCommentDeletedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CommentsCommentDetailErrorCommentDeletedBinding) inflateInternal(inflater,
                R.layout.comments_comment_detail_error_comment_deleted, null, false, component);
    }

    @Nullable
    public Float getFontSizeScaleFactor() {
        return this.mFontSizeScaleFactor;
    }

    /**
     * The implementation multiplies this factor by the body2 text dimension to size hintContent.
     */
    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    @Nullable
    public Boolean getGoneUnless() {
        return this.mGoneUnless;
    }

    /**
     * Passed to CommonBindingAdapters.setGoneUnless on the root layout.
     */
    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    @Nullable
    public Boolean getIsNightMode() {
        return this.mIsNightMode;
    }

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    /**
     * The notchPaddingParams LiveData of this model drives the root's start and end padding.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
}
