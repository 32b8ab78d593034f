/*
 * Typed binding for the load-more row in the message-center list. It exposes the row's hint text
 * and progress bar, and holds three bindable inputs: the message item, a UI-change view model and
 * the area view model. Instances come from inflate, which builds the row layout, or from bind,
 * which wraps a view that is already inflated. The abstract setters are left to a concrete
 * subclass, which decides how the inputs reach the views. Each getter returns the last value
 * passed to its setter, or null before any call.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterLoadmoreRecyclerviewItemBinding extends ViewDataBinding {
    /**
     * Item data for the row; null until setMessageInfo is called.
     */
    @Bindable
    protected MessageInfoVo mMessageInfo;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;

    @NonNull
    public final HwTextView loadmoreHint;

    @NonNull
    public final HwProgressBar loadmoreProgress;

    /**
     * Both views arrive already found in the inflated row; the local field count is forwarded
     * unchanged to the base binding.
     */
    protected CommentsMessageCenterLoadmoreRecyclerviewItemBinding(Object _bindingComponent,
            View _root, int _localFieldCount, HwTextView loadmoreHint, HwProgressBar loadmoreProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadmoreHint = loadmoreHint;
        this.loadmoreProgress = loadmoreProgress;
    }

    public abstract void setMessageInfo(@Nullable MessageInfoVo messageInfo);

    @Nullable
    public MessageInfoVo getMessageInfo() {
        return mMessageInfo;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(
            @Nullable CommentMessageCenterAreaViewModel viewModel);

    @Nullable
    public CommentMessageCenterAreaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In a list adapter, pass the parent with attachToRoot false. The row then gets the parent's
     * layout params, and the list adds it to the hierarchy itself.
     */
    @NonNull
    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the load-more row layout and returns its binding; the cast relies on that layout
     * mapping to this binding type.
     */
    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_loadmore_recyclerview_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.comments_message_center_loadmore_recyclerview_item, null, false, component);
    }

    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from the load-more row layout, using the given component; any
     * other layout fails at the cast.
     */
    @Deprecated
    public static CommentsMessageCenterLoadmoreRecyclerviewItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentsMessageCenterLoadmoreRecyclerviewItemBinding)bind(component, view, R.layout.comments_message_center_loadmore_recyclerview_item);
    }
}
