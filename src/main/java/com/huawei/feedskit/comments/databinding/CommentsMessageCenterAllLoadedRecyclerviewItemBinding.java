/*
 * Declares the binding type for the "all loaded" hint row of the message center list. It exposes
 * the hint text view and two bindable variables, a MessageInfoVo and a UiChangeViewModel, whose
 * setters a subclass supplies. Every static inflate and bind helper ends in ViewDataBinding using
 * the comments_message_center_all_loaded_recyclerview_item layout; the shorter overloads only add
 * DataBindingUtil's default component.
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
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterAllLoadedRecyclerviewItemBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView allLoadedHint;

    @Bindable
    protected MessageInfoVo mMessageInfo;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * _localFieldCount tells the base class how many LiveData fields the subclass may register.
     */
    protected CommentsMessageCenterAllLoadedRecyclerviewItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView allLoadedHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allLoadedHint = allLoadedHint;
    }

    public abstract void setMessageInfo(@Nullable MessageInfoVo messageInfo);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public MessageInfoVo getMessageInfo() {
        return mMessageInfo;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @NonNull
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was inflated from this layout, using the default component.
     */
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageCenterAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_message_center_all_loaded_recyclerview_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageCenterAllLoadedRecyclerviewItemBinding>inflateInternal(inflater, R.layout.comments_message_center_all_loaded_recyclerview_item, null, false, component);
    }

    @Deprecated
    public static CommentsMessageCenterAllLoadedRecyclerviewItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds because bind is keyed to this layout id.
        return (CommentsMessageCenterAllLoadedRecyclerviewItemBinding)bind(component, view, R.layout.comments_message_center_all_loaded_recyclerview_item);
    }
}
