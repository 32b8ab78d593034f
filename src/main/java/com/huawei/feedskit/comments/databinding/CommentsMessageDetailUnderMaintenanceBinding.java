/*
 * Abstract base for the comment detail under-maintenance layout. It exposes the layout's text and
 * image views and three bindable variables, and offers static inflate and bind factories that all
 * target R.layout.comments_message_detail_under_maintenance. Setters are abstract, so the subclass
 * decides which variable changes lead to a rebind. Getters return the last stored value, which may
 * be null.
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
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageDetailUnderMaintenanceBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;

    @NonNull
    public final ImageView loadingResult;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected CommentMessageDetailViewModel mViewModel;

    @Bindable
    protected Float mFontSizeScaleFactor;

    /**
     * _localFieldCount is the number of LiveData slots the subclass observes; the views are passed
     * in after the subclass has mapped them from the layout.
     */
    protected CommentsMessageDetailUnderMaintenanceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HwTextView hintContent, ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    public abstract void setViewModel(@Nullable CommentMessageDetailViewModel viewModel);
    @Nullable
    public CommentMessageDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor);
    @Nullable
    public Float getFontSizeScaleFactor() {
        return mFontSizeScaleFactor;
    }

    @NonNull
    public static CommentsMessageDetailUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; with attachToRoot true the inflated root
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsMessageDetailUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so layout params on the root element are
        // not resolved against a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsMessageDetailUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Takes an explicit binding component instead of the default one.
        return ViewDataBinding.<CommentsMessageDetailUnderMaintenanceBinding>inflateInternal(
                inflater, R.layout.comments_message_detail_under_maintenance, null, false,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CommentsMessageDetailUnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CommentsMessageDetailUnderMaintenanceBinding>inflateInternal(
                inflater, R.layout.comments_message_detail_under_maintenance, root, attachToRoot,
                bindingComponent);
    }

    public static CommentsMessageDetailUnderMaintenanceBinding bind(@NonNull View view) {
        // Builds the binding for a view already inflated from this layout, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsMessageDetailUnderMaintenanceBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (CommentsMessageDetailUnderMaintenanceBinding)bind(bindingComponent, view, R.layout.comments_message_detail_under_maintenance);
    }
}
