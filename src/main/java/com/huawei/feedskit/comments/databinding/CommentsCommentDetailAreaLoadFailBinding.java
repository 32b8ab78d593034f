/*
 * Gives typed access to the comment-detail load-failure layout: a hint text view, a result image
 * and four bindable inputs (font scale factor, visibility flag, night-mode flag and a reply-area
 * view model). Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id. The object they return implements the abstract setters.
 * Callers set inputs through those setters, and the subclass applies them to the views on its next
 * rebind.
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
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsCommentDetailAreaLoadFailBinding extends ViewDataBinding {

    /**
     * Final, so it keeps pointing at the text view found when the binding was built; never null,
     * per the annotation.
     */
    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final ImageView loadingResult;

    /**
     * The bindable fields are written only by the subclass setters, and the getters below return
     * the last value set, which may be null.
     */
    @Bindable
    protected Float mFontSizeScaleFactor;

    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected CommentReplyAreaViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the base class watches for this layout.
     */
    protected CommentsCommentDetailAreaLoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    public abstract void setViewModel(@Nullable CommentReplyAreaViewModel viewModel);

    /**
     * Uses the default binding component; the view is expected to be the root of a view built from
     * this layout.
     */
    public static CommentsCommentDetailAreaLoadFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated root is attached to viewGroup.
     */
    @NonNull
    public static CommentsCommentDetailAreaLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Float getFontSizeScaleFactor() {
        return this.mFontSizeScaleFactor;
    }

    @Nullable
    public Boolean getGoneUnless() {
        return this.mGoneUnless;
    }

    @Nullable
    public Boolean getIsNightMode() {
        return this.mIsNightMode;
    }

    @Nullable
    public CommentReplyAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static CommentsCommentDetailAreaLoadFailBinding bind(@NonNull View view, @Nullable Object component) {
        // Both the bind and the inflate paths use this single layout id, so they yield the same
        // binding type.
        return (CommentsCommentDetailAreaLoadFailBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_detail_area_load_fail);
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailAreaLoadFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_load_fail, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentDetailAreaLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the caller must add the root to a container
        // itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent, the root's layout_ attributes are not turned into layout params
        // until the view is added somewhere.
        return (CommentsCommentDetailAreaLoadFailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_load_fail, null, false, component);
    }
}
