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
import com.huawei.feedskit.comments.viewmodel.PopupCommentAreaViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Base type of the binding for comments_popup_comment_load_fail, exposing its two views and three
 * bindable variables.
 */
public abstract class CommentsPopupCommentLoadFailBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final ImageView loadingResult;
    @Bindable
    protected Boolean mIsNightMode;

    @Bindable
    protected Boolean mGoneUnless;

    @Bindable
    protected PopupCommentAreaViewModel mViewModel;

    /**
     * _localFieldCount is supplied by the concrete binding and sizes its table of observed fields.
     */
    protected CommentsPopupCommentLoadFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HwTextView hintContent
        , ImageView loadingResult
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingResult = loadingResult;
    }

    /**
     * Setters are implemented by the concrete binding; getters return the last value set, or null
     * before any set.
     */
    public abstract void setIsNightMode(@Nullable Boolean isNightMode);

    @Nullable
    public Boolean getIsNightMode() {
        return mIsNightMode;
    }

    public abstract void setGoneUnless(@Nullable Boolean goneUnless);

    @Nullable
    public Boolean getGoneUnless() {
        return mGoneUnless;
    }

    public abstract void setViewModel(@Nullable PopupCommentAreaViewModel viewModel);

    @Nullable
    public PopupCommentAreaViewModel getViewModel() {
        return mViewModel;
    }

    /** Inflates and binds the layout using the default binding component.
     * @param layoutInflater The LayoutInflater used to inflate and bind the view.
     * @return The generated Binding.
     */
    @NonNull
    public static CommentsPopupCommentLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates and binds the layout without a parent.
     * @param layoutInflater The LayoutInflater used to inflate and bind the view.
     * @param bindingComponent The binding component to use.
     * @return The generated Binding.
     */
    @NonNull
    @Deprecated
    public static CommentsPopupCommentLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToViewGroup false, the root's layout params are not
        // resolved against any parent.
        return ViewDataBinding.<CommentsPopupCommentLoadFailBinding>inflateInternal(layoutInflater, R.layout.comments_popup_comment_load_fail, null, false, bindingComponent);
    }

    /** Inflates and binds the layout using the default binding component.
     * @param layoutInflater The LayoutInflater used to inflate and bind the view.
     * @param viewGroup The viewGroup to attach to.
     * @param attachToViewGroup Whether to attach to the viewGroup immediately.
     * @return The generated Binding.
     */
    @NonNull
    public static CommentsPopupCommentLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(layoutInflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    /** Inflates and binds the layout.
     * @param layoutInflater The LayoutInflater used to inflate and bind the view.
     * @param viewGroup The viewGroup to attach to.
     * @param attachToViewGroup Whether to attach to the viewGroup immediately.
     * @param bindingComponent The binding component to use.
     * @return The generated Binding.
     */
    @NonNull
    @Deprecated
    public static CommentsPopupCommentLoadFailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // When attachToViewGroup is true the inflated root is added to viewGroup immediately.
        return ViewDataBinding.<CommentsPopupCommentLoadFailBinding>inflateInternal(layoutInflater, R.layout.comments_popup_comment_load_fail, viewGroup, attachToViewGroup, bindingComponent);
    }

    /** Binds a generated object to a View using the default binding component.
     * @param view The view to bind to.
     * @return The generated object.
     */
    public static CommentsPopupCommentLoadFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** Binds a generated object to a View.
     * @param view The view to bind to.
     * @param bindingComponent The binding component to use.
     * @return The generated object.
     */
    @Deprecated
    public static CommentsPopupCommentLoadFailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of comments_popup_comment_load_fail; otherwise the returned
        // binding does not match this type.
        return (CommentsPopupCommentLoadFailBinding)bind(bindingComponent, view, R.layout.comments_popup_comment_load_fail);
    }
}
