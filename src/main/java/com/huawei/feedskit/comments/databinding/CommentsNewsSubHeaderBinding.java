/*
 * Declares the binding for the comments_news_sub_header layout. It exposes the header layout and
 * its text view, holds three bindable values (font scale, goneUnless flag and night mode), and
 * provides static inflate and bind entry points. Values reach the views only through the abstract
 * setters, which the subclass implements by storing into the protected fields and scheduling a
 * binding pass. The getters return what was last set, or null before any set.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

public abstract class CommentsNewsSubHeaderBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollingFrameLayout commentSubHeader;

    @NonNull
    public final TextView commentSubText;

    @Bindable
    protected Float mFontSizeScaleFactor;

    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    /**
     * The parameter named root is stored as commentSubHeader. The subclass passes index 0 of its
     * binding array, the layout's root view, so the header field and the binding root are the same
     * view.
     */
    protected CommentsNewsSubHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, NestedScrollingFrameLayout root,
            TextView commentSubText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentSubHeader = root;
        this.commentSubText = commentSubText;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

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
     * layout params.
     */
    @NonNull
    public static CommentsNewsSubHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNewsSubHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding
                .inflateInternal(inflater, R.layout.comments_news_sub_header, root,
                        attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root has no container layout params until it is
     * added to one.
     */
    @NonNull
    public static CommentsNewsSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNewsSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.comments_news_sub_header,
                null, false, component);
    }

    /**
     * Binds an existing view inflated from comments_news_sub_header, using the default component.
     */
    public static CommentsNewsSubHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsNewsSubHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CommentsNewsSubHeaderBinding) ViewDataBinding.bind(component, view,
                R.layout.comments_news_sub_header);
    }
}
