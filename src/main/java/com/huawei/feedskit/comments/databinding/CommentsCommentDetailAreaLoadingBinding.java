/*
 * Gives typed access to the comment-detail loading layout: a hint text view, a progress bar and
 * four bindable inputs (font scale factor, visibility flag, night-mode flag and a base
 * comment-area view model). The static bind and inflate overloads pass one layout id to
 * ViewDataBinding.bind or inflateInternal. They return the concrete binding that implements the
 * abstract setters. That binding pushes set values to the views when it next rebinds.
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
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsCommentDetailAreaLoadingBinding extends ViewDataBinding {

    /**
     * Final view references taken from the layout when the binding is built; never null, per the
     * annotation.
     */
    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final HwProgressBar loadingProgress;

    /**
     * Set only through the subclass setters; each getter returns the last value set, null
     * included.
     */
    @Bindable
    protected Float mFontSizeScaleFactor;

    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected BaseCommentAreaViewModel mViewModel;

    /**
     * The subclass hands in the views it mapped from the layout and a count of watched observable
     * fields.
     */
    protected CommentsCommentDetailAreaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView hintContent, HwProgressBar loadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingProgress = loadingProgress;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    /**
     * Takes the base view model type, so any of its subtypes can be bound here.
     */
    public abstract void setViewModel(@Nullable BaseCommentAreaViewModel viewModel);

    /**
     * Binds an already inflated root using the default binding component.
     */
    public static CommentsCommentDetailAreaLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated root is attached to viewGroup.
     */
    @NonNull
    public static CommentsCommentDetailAreaLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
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
    public BaseCommentAreaViewModel getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static CommentsCommentDetailAreaLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Each bind and inflate path uses the same layout id, so they produce the same binding
        // type.
        return (CommentsCommentDetailAreaLoadingBinding) ViewDataBinding.bind(component, view, R.layout.comments_comment_detail_area_loading);
    }

    @NonNull
    @Deprecated
    public static CommentsCommentDetailAreaLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (CommentsCommentDetailAreaLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_loading, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static CommentsCommentDetailAreaLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the returned root is detached and must be added to a container by
        // the caller.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsCommentDetailAreaLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The null parent means the root's layout_ attributes are not applied as layout params at
        // inflation time.
        return (CommentsCommentDetailAreaLoadingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.comments_comment_detail_area_loading, null, false, component);
    }
}
