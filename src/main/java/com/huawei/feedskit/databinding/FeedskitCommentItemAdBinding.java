package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.view.infoflow.CommentsInfoFlowView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding for the comment ad item layout. It exposes the three id'd views and holds two bindable
 * variables; the subclass's setters store each value and schedule a rebind.
 */
public abstract class FeedskitCommentItemAdBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView commenterName;

    @NonNull
    public final ImageView commenterPortrait;

    @NonNull
    public final FrameLayout sectionItemLayout;

    @Bindable
    protected CommentsInfoFlowView mInfoFlowView;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The views come from the inflated hierarchy and are never null. _localFieldCount is how many
     * observable fields the subclass tracks; the implementation passes 4.
     */
    protected FeedskitCommentItemAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HwTextView commenterName, ImageView commenterPortrait,
            FrameLayout sectionItemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commenterName = commenterName;
        this.commenterPortrait = commenterPortrait;
        this.sectionItemLayout = sectionItemLayout;
    }
    /**
     * Implementations must mark the value dirty and request a rebind so the name, avatar and text
     * size are read again; null leaves those inputs empty.
     */
    public abstract void setInfoFlowView(@Nullable CommentsInfoFlowView infoFlowView);
    @Nullable
    public CommentsInfoFlowView getInfoFlowView() {
        // Returns the last value given to setInfoFlowView, or null before the first call.
        return mInfoFlowView;
    }

    /**
     * Implementations must mark the value dirty so the night-mode colours and avatar placeholder
     * are recomputed.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        return mUiChangeViewModel;
    }

    /**
     * This method will invoke the {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
     * with the default binding component
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param root can be null
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter. If false, root is only
     *                 used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return The instance of generated binding class associated with the inflated View.
     */
    @NonNull
    public static FeedskitCommentItemAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will invoke the {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
     * with the given binding component
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param root can be null
     * @param attachToRoot Whether the inflated hierarchy should be attached to the root parameter. If false, root is only
     *                 used to create the correct subclass of LayoutParams for the root view in the XML.
     * @param component The component interface that is used in the binding expressions in XML
     *
     * @return The instance of generated binding class associated with the inflated View.
     */

    @Deprecated
    @NonNull
    public static FeedskitCommentItemAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root null and attachToRoot false, the returned root view is not attached to any
        // parent.
        return ViewDataBinding.<FeedskitCommentItemAdBinding>inflateInternal(inflater, R.layout.feedskit_comment_item_ad, root, attachToRoot, component);
    }

    /**
     * This method will invoke the {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
     * with the default binding component
     *
     * @param inflater The LayoutInflater used to inflate the View
     *
     * @return The instance of generated binding class associated with the inflated View.
     */
    @NonNull
    public static FeedskitCommentItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will invoke the {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
     * with the given binding component
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param component The component interface that is used in the binding expressions in XML
     *
     * @return The instance of generated binding class associated with the inflated View.
     */
    @Deprecated
    @NonNull
    public static FeedskitCommentItemAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached (root null, attachToRoot false), so the caller must add the
        // root view to a parent itself.
        return ViewDataBinding.<FeedskitCommentItemAdBinding>inflateInternal(inflater, R.layout.feedskit_comment_item_ad, null, false, component);
    }

    /**
     * This method will invoke the {@link ViewDataBinding#bind(Object, View, int)}
     * with the default binding component
     *
     * @param view The root View of the bound layout.
     *
     * @return The instance of generated binding class associated with the View.
     */
    public static FeedskitCommentItemAdBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method will invoke the {@link ViewDataBinding#bind(Object, View, int)}
     * with the given binding component
     *
     * @param view The root View of the bound layout.
     * @param component The component interface that is used in the binding expressions in XML
     *
     * @return The instance of generated binding class associated with the View.
     */
    @Deprecated
    public static FeedskitCommentItemAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of feedskit_comment_item_ad.
        return (FeedskitCommentItemAdBinding)bind(component, view, R.layout.feedskit_comment_item_ad);
    }
}
