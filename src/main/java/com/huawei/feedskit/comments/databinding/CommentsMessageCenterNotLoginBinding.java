/*
 * Declares the binding contract for the message-center layout shown to a user who is not logged
 * in. It exposes four views, including the loading containers, and four bindable variables:
 * goneUnless, night mode, a UiChangeViewModel and the message-center area view model. The static
 * inflate and bind factories resolve to R.layout.comments_message_center_not_login, with the short
 * overloads filling in DataBindingUtil's default component. Concrete subclasses implement the
 * setters and turn variable changes into view updates, while the getters here read the stored
 * values back.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CommentsMessageCenterNotLoginBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView hintContent;
    @NonNull
    public final LinearLayout loadingBottom;
    @NonNull
    public final ConstraintLayout loadingNormal;
    @NonNull
    public final ImageView loadingResult;
    @Bindable
    protected Boolean mGoneUnless;
    @Bindable
    protected Boolean mIsNightMode;
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;
    @Bindable
    protected CommentMessageCenterAreaViewModel mViewModel;
    /**
     * The views arrive already located, so each public field is final and bound once for the
     * binding's lifetime.
     */
    protected CommentsMessageCenterNotLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HwTextView hintContent, LinearLayout loadingBottom, ConstraintLayout loadingNormal,
        ImageView loadingResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintContent = hintContent;
        this.loadingBottom = loadingBottom;
        this.loadingNormal = loadingNormal;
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
    /**
     * Unlike the other variables, this one holds an object whose isLayoutChange data the concrete
     * binding observes, so setting it must also move that observation to the new object.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
    /**
     * The view model set here is the one the concrete binding calls when the login button is
     * clicked.
     */
    public abstract void setViewModel(@Nullable CommentMessageCenterAreaViewModel viewModel);
    @Nullable
    public CommentMessageCenterAreaViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CommentsMessageCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommentsMessageCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommentsMessageCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to the given parent; with false the
        // parent supplies only layout parameters.
        return ViewDataBinding.<CommentsMessageCenterNotLoginBinding>inflateInternal(inflater, 
                R.layout.comments_message_center_not_login, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CommentsMessageCenterNotLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CommentsMessageCenterNotLoginBinding>inflateInternal(inflater, R.layout.comments_message_center_not_login, null, false, component);
    }
    /**
     * The view must come from the not-login layout, because the lookup is keyed on that layout
     * resource.
     */
    public static CommentsMessageCenterNotLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommentsMessageCenterNotLoginBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CommentsMessageCenterNotLoginBinding)bind(component, view, R.layout.comments_message_center_not_login);
    }
}
