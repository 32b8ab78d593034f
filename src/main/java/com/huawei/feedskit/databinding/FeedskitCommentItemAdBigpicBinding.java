/*
 * Gives typed access to the views of the feedskit_comment_item_ad_bigpic layout: a card
 * LinearLayout, an ad title HwTextView and a StandardImageView, plus a UiChangeViewModel variable.
 * Every static inflate and bind overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id and casts the result. Overloads without a component
 * argument fill in DataBindingUtil's default component. Setting the view model is left abstract,
 * so a subclass stores it and schedules the rebind that applies it.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.StandardImageView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitCommentItemAdBigpicBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout newsCard;

    @NonNull
    public final HwTextView newsItemAdTitle;

    @NonNull
    public final StandardImageView newsItemImage;

    /**
     * Null until a view model is set; the subclass reads it when applying night-mode styling.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Stores the views that were already located; localFieldCount is handed to ViewDataBinding for
     * the observable slots the subclass uses.
     */
    protected FeedskitCommentItemAdBigpicBinding(Object bindingComponent, View root, int localFieldCount,
                                                 LinearLayout newsCard, HwTextView newsItemAdTitle,
                                                 StandardImageView newsItemImage) {
        super(bindingComponent, root, localFieldCount);
        this.newsCard = newsCard;
        this.newsItemAdTitle = newsItemAdTitle;
        this.newsItemImage = newsItemImage;
    }

    @NonNull
    public static FeedskitCommentItemAdBigpicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Ends up inflating without a parent and without attaching, so the caller adds the
        // returned root wherever it is needed.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedskitCommentItemAdBigpicBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedskitCommentItemAdBigpicBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable ViewGroup viewGroup, boolean attachToRoot,
                                                             @Nullable Object component) {
        // The cast holds because the binding created for this layout id is an instance of this
        // class.
        return (FeedskitCommentItemAdBigpicBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_comment_item_ad_bigpic, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedskitCommentItemAdBigpicBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                             @Nullable Object component) {
        return (FeedskitCommentItemAdBigpicBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_comment_item_ad_bigpic, null, false, component);
    }

    /**
     * Reuses a view already inflated from this layout rather than inflating again.
     */
    public static FeedskitCommentItemAdBigpicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitCommentItemAdBigpicBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeedskitCommentItemAdBigpicBinding) ViewDataBinding.bind(component, view,
            R.layout.feedskit_comment_item_ad_bigpic);
    }

    /**
     * Abstract so the implementation can mark its bindings dirty as well as store the value.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }
}
