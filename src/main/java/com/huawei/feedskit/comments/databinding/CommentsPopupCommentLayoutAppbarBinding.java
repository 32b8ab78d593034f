/*
 * Declares the binding for the app bar of the comment popup. It exposes the title HwTextView and
 * three bindable variables: the title string, the UI view model and the comment view model. Their
 * setters are abstract and left to a concrete subclass. The static inflate and bind factories
 * create a binding for comments_popup_comment_layout_appbar by casting the result of the
 * ViewDataBinding helpers. The shorter overloads pass DataBindingUtil's default component.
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
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsPopupCommentLayoutAppbarBinding extends ViewDataBinding {

    /**
     * Bindable variables that the getters return. Only the abstract setters write them, so an
     * implementation can record the change and rebind.
     */
    @Bindable
    protected String mAppBarTitle;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    @Bindable
    protected PopupCommentViewModel mViewModel;

    /**
     * Text view for the app bar title, exposed directly to callers.
     */
    @NonNull
    public final HwTextView title;

    /**
     * Stores the title view that was located in the layout. The local field count tells the base
     * class how many observables an implementation may register.
     */
    protected CommentsPopupCommentLayoutAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount, HwTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setAppBarTitle(@Nullable String appBarTitle);

    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    public abstract void setViewModel(@Nullable PopupCommentViewModel viewModel);

    /**
     * Inflates with the default binding component. When attachToRoot is true the view is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static CommentsPopupCommentLayoutAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentLayoutAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        return (CommentsPopupCommentLayoutAppbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_popup_comment_layout_appbar, root, attachToRoot, dataBindingComponent);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static CommentsPopupCommentLayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentsPopupCommentLayoutAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        return (CommentsPopupCommentLayoutAppbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.comments_popup_comment_layout_appbar, null, false, dataBindingComponent);
    }

    /**
     * Creates a binding for a view that was already inflated from
     * comments_popup_comment_layout_appbar, using the default binding component.
     */
    public static CommentsPopupCommentLayoutAppbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentsPopupCommentLayoutAppbarBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (CommentsPopupCommentLayoutAppbarBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.comments_popup_comment_layout_appbar);
    }

    /**
     * Returns null until a title has been set through setAppBarTitle.
     */
    @Nullable
    public String getAppBarTitle() {
        return this.mAppBarTitle;
    }

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return this.mUiChangeViewModel;
    }

    @Nullable
    public PopupCommentViewModel getViewModel() {
        return this.mViewModel;
    }
}
