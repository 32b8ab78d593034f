/*
 * Declares the binding for the comments_news_not_support layout. It exposes the hint text view and
 * the result image, holds four bindable values (hint string, font scale, goneUnless flag and night
 * mode), and offers static inflate and bind entry points. Callers get an instance through inflate
 * or bind, then push values through the abstract setters. The subclass stores each value in the
 * protected fields below and applies it to the views on its next binding pass. The getters return
 * only what was last set, so each returns null until its setter runs.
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
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsNewsNotSupportBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final ImageView loadingResult;

    /**
     * These fields are written only by the subclass setters. Reading one gives the stored value,
     * not what the views show yet, because the views update on a later pass.
     */
    @Bindable
    protected String mCommentsNotSupportString;

    @Bindable
    protected Float mFontSizeScaleFactor;

    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    /**
     * The subclass locates the views before passing them in: index 2 of its binding array becomes
     * the text view and index 1 becomes the image.
     */
    protected CommentsNewsNotSupportBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    public abstract void setCommentsNotSupportString(@Nullable String commentsNotSupportString);

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public String getCommentsNotSupportString() {
        return this.mCommentsNotSupportString;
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

    /**
     * Delegates with the default binding component. When attachToRoot is false, root only supplies
     * layout params and the view is not added to it.
     */
    @NonNull
    public static CommentsNewsNotSupportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNewsNotSupportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.comments_news_not_support, root,
                        attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root carries no layout params
     * from a container.
     */
    @NonNull
    public static CommentsNewsNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNewsNotSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.comments_news_not_support,
                null, false, component);
    }

    /**
     * The view must have been inflated from comments_news_not_support, because the binding is
     * looked up for that layout id.
     */
    public static CommentsNewsNotSupportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsNewsNotSupportBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CommentsNewsNotSupportBinding) ViewDataBinding.bind(component, view,
                R.layout.comments_news_not_support);
    }
}
