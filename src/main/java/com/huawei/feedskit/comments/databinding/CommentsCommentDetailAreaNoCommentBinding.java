/*
 * Declares the abstract binding for the no-comment layout. It holds the hint text view, the
 * included no-message binding and four bindable variables: font scale, visibility flag, night mode
 * and the reply-area view model. Every static inflate and bind overload ends in inflateInternal or
 * the base bind with the same layout resource, and uses the default component when none is given.
 * Getters read the protected fields directly, while the setters are abstract; the implementing
 * class stores the value, marks it dirty and schedules a rebind.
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
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsCommentDetailAreaNoCommentBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;
    /**
     * This is the binding of the included no-message layout, not a plain view; the implementation
     * passes the lifecycle owner and night mode on to it.
     */
    @NonNull
    public final CommentsNoMessageBinding loadingResult;
    /**
     * Each bindable field is written only through the setter implementations; a getter returns the
     * last value set, or null until then.
     */
    @Bindable
    protected Float mFontSizeScaleFactor;
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected Boolean mIsNightMode;
    @Bindable
    protected CommentReplyAreaViewModel mViewModel;

    protected CommentsCommentDetailAreaNoCommentBinding(
            Object bindingComponent, View root, int localFieldCount, HwTextView hintContent,
            CommentsNoMessageBinding loadingResult) {
        // localFieldCount is the number of observer slots that the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    @NonNull
    public static CommentsCommentDetailAreaNoCommentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With no component given, the default component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailAreaNoCommentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaNoCommentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it; with
        // attachToRoot false, the root only supplies layout parameters.
        return ViewDataBinding.<CommentsCommentDetailAreaNoCommentBinding>inflateInternal(inflater,
                R.layout.comments_comment_detail_area_no_comment, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaNoCommentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attaching, the caller must add the returned root view itself.
        return ViewDataBinding.<CommentsCommentDetailAreaNoCommentBinding>inflateInternal(inflater,
                R.layout.comments_comment_detail_area_no_comment, null, false, bindingComponent);
    }

    public static CommentsCommentDetailAreaNoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsCommentDetailAreaNoCommentBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on view having been inflated from this same layout resource.
        return (CommentsCommentDetailAreaNoCommentBinding) bind(bindingComponent, view,
                R.layout.comments_comment_detail_area_no_comment);
    }

    @Nullable
    public Float getFontSizeScaleFactor() {
        return mFontSizeScaleFactor;
    }

    /**
     * An implementation must set the field, notify BR.fontSizeScaleFactor and request a rebind for
     * the value to reach the views.
     */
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
    public CommentReplyAreaViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel viewModel);
}
