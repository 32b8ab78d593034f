/*
 * Declares the typed binding for the comments message detail under-maintenance layout. It holds
 * two bindable view models and offers static factories that inflate or bind that layout through
 * ViewDataBinding. Callers get an instance from inflate or bind, then pass in the view models
 * through the abstract setters, which a concrete subclass implements to record the change and
 * schedule a rebind. The getters return whatever was last set, which is null until a setter runs.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class CommentsMessageDetailUnderMaintenanceLayoutBinding extends ViewDataBinding {
    /**
     * Changes only through setUiChangeViewModel and stays null until then.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentMessageDetailViewModel mViewModel;

    protected CommentsMessageDetailUnderMaintenanceLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    @Nullable
    public CommentMessageDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable CommentMessageDetailViewModel viewModel);

    @NonNull
    public static CommentsMessageDetailUnderMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component means the binding adapters registered through
        // DataBindingUtil.setDefaultComponent are applied to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageDetailUnderMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsMessageDetailUnderMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attach, so no container layout params are applied and the
        // caller must add the root view itself.
        return ViewDataBinding.<CommentsMessageDetailUnderMaintenanceLayoutBinding>inflateInternal(inflater, R.layout.comments_message_detail_under_maintenance_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageDetailUnderMaintenanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageDetailUnderMaintenanceLayoutBinding>inflateInternal(inflater, R.layout.comments_message_detail_under_maintenance_layout, root, attachToRoot, component);
    }

    public static CommentsMessageDetailUnderMaintenanceLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsMessageDetailUnderMaintenanceLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Finds or creates the binding for a view inflated from this layout id, and the cast
        // assumes the view really is this layout's root.
        return (CommentsMessageDetailUnderMaintenanceLayoutBinding)bind(component, view, R.layout.comments_message_detail_under_maintenance_layout);
    }
}
