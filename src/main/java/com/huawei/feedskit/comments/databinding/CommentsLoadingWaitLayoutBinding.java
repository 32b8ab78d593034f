/*
 * Public binding type for the comments loading-wait layout: it holds the bindable night-mode flag
 * and offers static factories that inflate or bind R.layout.comments_loading_wait_layout. The
 * concrete subclass supplies setIsNightMode and the view updates. The factories without a
 * component argument fill in DataBindingUtil's default component, and every result is cast to this
 * type.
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

public abstract class CommentsLoadingWaitLayoutBinding extends ViewDataBinding {
    /**
     * Written only by setIsNightMode in the subclass; null is allowed and is passed to the night
     * mode adapters unchanged.
     */
    @Bindable
    protected Boolean mIsNightMode;

    @Nullable
    public Boolean getIsNightMode() {
        return this.mIsNightMode;
    }

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the concrete
     * subclass passes 0.
     */
    protected CommentsLoadingWaitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CommentsLoadingWaitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsLoadingWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CommentsLoadingWaitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object databindingComponent) {
        // inflateInternal inflates the layout and builds the binding registered for that layout
        // id; the cast relies on that binding being this type.
        return (CommentsLoadingWaitLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_loading_wait_layout, root, attachToRoot, databindingComponent);
    }

    @NonNull
    @Deprecated
    public static CommentsLoadingWaitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object databindingComponent) {
        // The root is null and attachToRoot is false, so the inflated view has no parent and the
        // caller must attach it.
        return (CommentsLoadingWaitLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_loading_wait_layout, null, false, databindingComponent);
    }

    public static CommentsLoadingWaitLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsLoadingWaitLayoutBinding bind(@NonNull View view, @Nullable Object databindingComponent) {
        // The view must be the root of the comments loading-wait layout for the lookup by layout
        // id to give this binding.
        return (CommentsLoadingWaitLayoutBinding) ViewDataBinding.bind(databindingComponent, view, R.layout.comments_loading_wait_layout);
    }
}
