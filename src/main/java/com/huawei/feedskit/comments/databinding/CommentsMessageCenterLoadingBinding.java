/*
 * Typed binding for the message-center loading layout. It exposes the hint text view and the
 * progress bar, and holds two bindable inputs: a visibility flag and a night-mode flag. Instances
 * come from inflate, which builds the layout resource, or from bind, which wraps a view that is
 * already inflated. The concrete subclass implements the setters and applies the values to the
 * views. Each getter returns the last value set, or null before any setter call.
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
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterLoadingBinding extends ViewDataBinding {
    /**
     * Stored by the concrete setGoneUnless and read during binding to decide whether the inner row
     * is shown.
     */
    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final HwProgressBar loadingProgress;

    /**
     * Receives views already found in the inflated hierarchy; the local field count is passed to
     * the base binding unchanged.
     */
    protected CommentsMessageCenterLoadingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView hintContent, HwProgressBar loadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingProgress = loadingProgress;
    }

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    @Nullable
    public Boolean getGoneUnless() {
        return mGoneUnless;
    }

    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public Boolean getIsNightMode() {
        return mIsNightMode;
    }

    @NonNull
    public static CommentsMessageCenterLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageCenterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the loading layout resource. The returned binding type is fixed by that layout's
     * mapping, which the cast relies on.
     */
    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_loading, null, false, component);
    }

    public static CommentsMessageCenterLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for a view inflated from the loading layout, using the given component.
     */
    @Deprecated
    public static CommentsMessageCenterLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsMessageCenterLoadingBinding)bind(component, view, R.layout.comments_message_center_loading);
    }
}
