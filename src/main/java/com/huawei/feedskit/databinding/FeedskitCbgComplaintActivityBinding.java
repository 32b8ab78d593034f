/*
 * Gives typed access to the views of the feedskit_cbg_complaint_activity layout: a back button, a
 * logo frame, the root layout, a title bar with its text, and a NewfeedHybridLayout container.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result to this type. Overloads without a
 * component argument supply DataBindingUtil's default component. The UiChangeViewModel is held
 * here, but it can only be set through the abstract setter, so the subclass decides how setting it
 * schedules a rebind.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.hybrid.NewfeedHybridLayout;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public abstract class FeedskitCbgComplaintActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cbgComplaintBackBtn;

    @NonNull
    public final FrameLayout cbgComplaintLogo;

    @NonNull
    public final RelativeLayout cbgComplaintMain;

    @NonNull
    public final RelativeLayout cbgComplaintTitle;

    @NonNull
    public final TextView cbgComplaintTitleText;

    @NonNull
    public final NewfeedHybridLayout webViewContainer;

    /**
     * Null until a view model is set; the subclass reads it when it computes the bound values.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The views arrive already looked up and are only stored here; localFieldCount is the number
     * of observable slots the subclass registers, passed straight to ViewDataBinding.
     */
    protected FeedskitCbgComplaintActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                                  ImageView cbgComplaintBackBtn, FrameLayout cbgComplaintLogo,
                                                  RelativeLayout cbgComplaintMain, RelativeLayout cbgComplaintTitle,
                                                  TextView cbgComplaintTitleText, NewfeedHybridLayout webViewContainer) {
        super(bindingComponent, root, localFieldCount);
        this.cbgComplaintBackBtn = cbgComplaintBackBtn;
        this.cbgComplaintLogo = cbgComplaintLogo;
        this.cbgComplaintMain = cbgComplaintMain;
        this.cbgComplaintTitle = cbgComplaintTitle;
        this.cbgComplaintTitleText = cbgComplaintTitleText;
        this.webViewContainer = webViewContainer;
    }

    @NonNull
    public static FeedskitCbgComplaintActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Ends up inflating with no parent and attachToRoot false, so the root's layout parameters
        // are not resolved against a parent and the caller must attach the root itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedskitCbgComplaintActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedskitCbgComplaintActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup viewGroup, boolean attachToRoot,
                                                              @Nullable Object component) {
        // The cast holds because the binding created for this layout id is an instance of this
        // class; with attachToRoot true the root is added to viewGroup.
        return (FeedskitCbgComplaintActivityBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_cbg_complaint_activity,
            viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedskitCbgComplaintActivityBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable Object component) {
        return (FeedskitCbgComplaintActivityBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_cbg_complaint_activity, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new hierarchy.
     */
    public static FeedskitCbgComplaintActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitCbgComplaintActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeedskitCbgComplaintActivityBinding) ViewDataBinding.bind(component, view,
            R.layout.feedskit_cbg_complaint_activity);
    }

    /**
     * Abstract so the implementation can mark its bindings dirty as well as store the value;
     * getUiChangeViewModel returns whatever was last stored.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
}
