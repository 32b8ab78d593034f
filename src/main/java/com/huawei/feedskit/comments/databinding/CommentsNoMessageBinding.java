/*
 * Declares the binding for the comments_no_message layout, exposing its animation view and one
 * bindable night-mode flag, plus static inflate and bind entry points. The flag reaches the view
 * only through the abstract setNightMode. The subclass implements it by storing the flag in
 * mNightMode and scheduling a binding pass. getNightMode returns the stored value, which is null
 * until it is set.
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
import com.huawei.feedskit.comments.widgets.CustomLottieAnimationView;

public abstract class CommentsNoMessageBinding extends ViewDataBinding {
    @NonNull
    public final CustomLottieAnimationView loadingResult;

    @Bindable
    protected Boolean mNightMode;

    /**
     * The subclass supplies index 1 of its binding array as the animation view and keeps the
     * layout root in its own field.
     */
    protected CommentsNoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomLottieAnimationView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingResult = loadingResult;
    }

    public abstract void setNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public Boolean getNightMode() {
        return this.mNightMode;
    }

    /**
     * Uses the default binding component. root serves only as a source of layout params unless
     * attachToRoot is true.
     */
    @NonNull
    public static CommentsNoMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNoMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_no_message, root,
                attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root gets no container layout params.
     */
    @NonNull
    public static CommentsNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsNoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_no_message,
                null, false, component);
    }

    /**
     * The view must have been inflated from comments_no_message.
     */
    public static CommentsNoMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsNoMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsNoMessageBinding) ViewDataBinding.bind(component, view,
                R.layout.comments_no_message);
    }
}
