/*
 * Declares the binding contract for the message-center layout shown when there are no messages: it
 * holds the hint text and result image views, keeps three bindable variables, and offers static
 * factories. The inflate and bind factories all lead to the overloads that take a binding
 * component, passing DataBindingUtil's default component when none is given, and always target
 * R.layout.comments_message_center_no_message. Subclasses supply the setters, which are where a
 * change to a variable becomes a view update; the getters here only read back the stored field.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterNoMessageBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final ImageView loadingResult;
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected Boolean mIsNightMode;
    @Bindable
    protected CommentMessageCenterViewModel mViewModel;
    /**
     * The two views are passed in already found, so the fields are final and set once;
     * _localFieldCount tells the base class how many observable fields a subclass will track.
     */
    protected CommentsMessageCenterNoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }
    /**
     * Abstract so the concrete binding can mark its own dirty bit and schedule a rebind when the
     * value changes.
     */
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
    public abstract void setViewModel(@Nullable CommentMessageCenterViewModel viewModel);
    @Nullable
    public CommentMessageCenterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CommentsMessageCenterNoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommentsMessageCenterNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing null as root with attachToRoot false, as the two-argument overload does, gives a
     * detached view tree that the caller must add itself.
     */
    @NonNull
    @Deprecated
    public static CommentsMessageCenterNoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageCenterNoMessageBinding>inflateInternal(inflater, 
                R.layout.comments_message_center_no_message, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommentsMessageCenterNoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageCenterNoMessageBinding>inflateInternal(inflater, R.layout.comments_message_center_no_message, null, false, component);
    }
    /**
     * Expects a view inflated from the no-message layout; the cast in the two-argument form
     * assumes the base bind returns this layout's binding type.
     */
    public static CommentsMessageCenterNoMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentsMessageCenterNoMessageBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CommentsMessageCenterNoMessageBinding)bind(component, view, R.layout.comments_message_center_no_message);
    }
}
