/*
 * Typed binding for the message-center load-failure layout. It exposes the hint text view and the
 * result image view, and holds three bindable inputs: a visibility flag, a night-mode flag and the
 * area view model. Callers get an instance from inflate, which builds the layout from its
 * resource, or from bind, which wraps a view that is already inflated. The concrete subclass
 * implements the abstract setters and turns the stored values into view updates. Each getter
 * returns the last value passed to its setter, or null before any call.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterLoadFailBinding extends ViewDataBinding {
    /**
     * Null until setGoneUnless is called; the concrete setter stores the value here and then
     * schedules a rebind.
     */
    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;

    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final ImageView loadingResult;

    /**
     * The caller passes in both views, already found in the inflated hierarchy. The local field
     * count goes straight to the base binding, which uses it to size its tracking of observed
     * fields.
     */
    protected CommentsMessageCenterLoadFailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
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

    public abstract void setViewModel(
            @Nullable CommentMessageCenterAreaViewModel viewModel);

    @Nullable
    public CommentMessageCenterAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the library's default binding component. With attachToRoot false, the root only
     * supplies layout params and the view is not added to it.
     */
    @NonNull
    public static CommentsMessageCenterLoadFailBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageCenterLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the load-fail layout resource and returns its binding; the cast works only because
     * that layout maps to this binding class.
     */
    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_load_fail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_load_fail, null, false, component);
    }

    /**
     * Returns a binding for a view already inflated from the load-fail layout, using the default
     * component.
     */
    public static CommentsMessageCenterLoadFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsMessageCenterLoadFailBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsMessageCenterLoadFailBinding)bind(component, view, R.layout.comments_message_center_load_fail);
    }
}
