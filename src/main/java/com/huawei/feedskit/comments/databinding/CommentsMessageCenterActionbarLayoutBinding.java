/*
 * Declares the binding for the message-center action bar: four view references, two bindable
 * view-model fields, and static factories that inflate or attach to
 * comments_message_center_actionbar_layout. Subclasses supply the two setters and the binding
 * logic. The factories return the binding created for that layout, cast to this type.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsMessageCenterActionbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton clearButton;
    @NonNull
    public final android.widget.RelativeLayout commentsMessageCenterActionBar;
    @NonNull
    public final android.widget.ImageView commentsMessageCenterActionBarBack;
    @NonNull
    public final com.huawei.uikit.phone.hwtextview.widget.HwTextView commentsMessageCenterTitle;
    /**
     * These bindable fields are read by the getters and are assigned only by subclasses, through
     * the abstract setters.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The view arguments come from the subclass's mapping of the inflated layout.
     */
    protected CommentsMessageCenterActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton clearButton
        , android.widget.RelativeLayout commentsMessageCenterActionBar
        , android.widget.ImageView commentsMessageCenterActionBarBack
        , com.huawei.uikit.phone.hwtextview.widget.HwTextView commentsMessageCenterTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.commentsMessageCenterActionBar = commentsMessageCenterActionBar;
        this.commentsMessageCenterActionBarBack = commentsMessageCenterActionBarBack;
        this.commentsMessageCenterTitle = commentsMessageCenterTitle;
    }
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel);
    public abstract void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel ViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The overloads without a component pass DataBindingUtil's default component, so they behave
     * like the deprecated variants called with that component.
     */
    @NonNull
    public static CommentsMessageCenterActionbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommentsMessageCenterActionbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout parameters for the inflated view, as
        // with a plain LayoutInflater call.
        return (CommentsMessageCenterActionbarLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_actionbar_layout, root, attachToRoot, component);
    }
    @NonNull
    public static CommentsMessageCenterActionbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommentsMessageCenterActionbarLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view gets no parent layout parameters until it is
        // added to one.
        return (CommentsMessageCenterActionbarLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_actionbar_layout, null, false, component);
    }
    public static CommentsMessageCenterActionbarLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentsMessageCenterActionbarLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (CommentsMessageCenterActionbarLayoutBinding)bind(component, view, R.layout.comments_message_center_actionbar_layout);
    }
}
