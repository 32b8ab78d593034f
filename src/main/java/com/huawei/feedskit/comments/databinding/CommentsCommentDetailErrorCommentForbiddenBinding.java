/*
 * Declares the typed handle for the comment-detail error layout, which shows a hint text and an
 * image. It exposes the two views as final fields and holds five bindable inputs: comment type,
 * font scale, a visibility flag, night mode and a UI-change view model. Callers get an instance
 * from the static bind or inflate factories, which all reach ViewDataBinding with the same layout
 * id, and then push inputs through the abstract setters, which a concrete subclass turns into view
 * updates. Each getter returns the value last set, or null before any setter runs.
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

public abstract class CommentsCommentDetailErrorCommentForbiddenBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final ImageView loadingResult;
    /**
     * Bindable inputs start null; the matching setter in the subclass stores each one before
     * scheduling a rebind.
     */
    @Bindable
    protected Integer mCommentType;
    @Bindable
    protected Float mFontSizeScaleFactor;
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected Boolean mIsNightMode;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * localFieldCount sizes the base class's table of observed LiveData slots, and the subclass
     * passes 1; the two views arrive already located in the inflated hierarchy.
     */
    protected CommentsCommentDetailErrorCommentForbiddenBinding(Object component, View view, int localFieldCount, HwTextView hwTextView, ImageView imageView) {
        super(component, view, localFieldCount);
        this.hintContent = hwTextView;
        this.loadingResult = imageView;
    }

    public static CommentsCommentDetailErrorCommentForbiddenBinding bind(@NonNull View view) {
        // Uses the process-wide default DataBindingComponent, the form to call unless a custom
        // component supplies binding adapters.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsCommentDetailErrorCommentForbiddenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Integer getCommentType() {
        return this.mCommentType;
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
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    public abstract void setCommentType(@Nullable Integer commentType);

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Deprecated
    public static CommentsCommentDetailErrorCommentForbiddenBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class returns for this layout id, so the view passed in
        // must be the root inflated from that layout.
        return (CommentsCommentDetailErrorCommentForbiddenBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_detail_error_comment_forbidden);
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailErrorCommentForbiddenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailErrorCommentForbiddenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_error_comment_forbidden, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentDetailErrorCommentForbiddenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailErrorCommentForbiddenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached and gets
        // no layout params from a container.
        return (CommentsCommentDetailErrorCommentForbiddenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_error_comment_forbidden, null, false, component);
    }
}
