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
import com.huawei.feedskit.widget.PushNewsFeedContainer;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * An abstract base-class for binding declaration data into your layout.
 */
public abstract class FeedskitPushNewsFeedHeaderBinding extends ViewDataBinding {
    /**
     * The arrow.
     */
    @NonNull
    public final ImageView pushNewsFeedHeaderArrow;

    /**
     * The layout.
     */
    @NonNull
    public final FrameLayout pushNewsFeedHeaderLayout;

    /**
     * The layout state.
     */
    @Bindable
    protected PushNewsFeedContainer.LayoutState mLayoutState;

    /**
     * The light/dark mode.
     */
    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * The constructor.
     *
     * @param _bindingComponent _bindingComponent
     * @param _root _root
     * @param _localFieldCount _localFieldCount
     * @param pushNewsFeedHeaderArrow pushNewsFeedHeaderArrow
     * @param pushNewsFeedHeaderLayout pushNewsFeedHeaderLayout
     */
    protected FeedskitPushNewsFeedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView pushNewsFeedHeaderArrow,
                                                FrameLayout pushNewsFeedHeaderLayout) {
        // The subclass passes the number of LiveData fields it observes: 2 for this layout, one
        // each for system dark mode and night mode.
        super(_bindingComponent, _root, _localFieldCount);
        // Both views are non-null and fixed for the life of the binding; the subclass takes the
        // arrow from slot 2 and the root layout from slot 0.
        this.pushNewsFeedHeaderArrow = pushNewsFeedHeaderArrow;
        this.pushNewsFeedHeaderLayout = pushNewsFeedHeaderLayout;
    }

    /**
     * Bind.
     *
     * @param view view
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    public static FeedskitPushNewsFeedHeaderBinding bind(@NonNull View view) {
        // Binds a view already inflated from feedskit_push_news_feed_header, using the app-wide
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate.
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    @NonNull
    public static FeedskitPushNewsFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate.
     *
     * @param inflater inflater
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    @NonNull
    public static FeedskitPushNewsFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the layout's root view are not applied
        // until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Set layoutState
     *
     * @param layoutState layoutState
     */
    public abstract void setLayoutState(@Nullable PushNewsFeedContainer.LayoutState layoutState);

    /**
     * Set uiChangeViewModel
     *
     * @param uiChangeViewModel uiChangeViewModel
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);

    /**
     * Get layoutState
     *
     * @return LayoutState
     */
    @Nullable
    public PushNewsFeedContainer.LayoutState getLayoutState() {
        // Null until setLayoutState is called; returns the last value set, not one read from the
        // container.
        return mLayoutState;
    }

    /**
     * Get uiChangeViewModel
     *
     * @return uiChangeViewModel
     */
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Null until setUiChangeViewModel is called; a null value makes the bound views use the
        // non-night state.
        return mUiChangeViewModel;
    }

    /**
     * Bind.
     *
     * @param view view
     * @param component component
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    @Deprecated
    public static FeedskitPushNewsFeedHeaderBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The cast holds because the layout id selects this binding type for the view.
        return (FeedskitPushNewsFeedHeaderBinding)ViewDataBinding.<ViewDataBinding>bind(component, view, R.layout.feedskit_push_news_feed_header);
    }

    /**
     * Inflate
     *
     * @param inflater inflater
     * @param root root
     * @param attachToRoot attachToRoot
     * @param component component
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    @Deprecated
    @NonNull
    public static FeedskitPushNewsFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot,
                                                            @Nullable Object component) {
        // Same as the three-argument inflate, but with an explicit binding component instead of
        // the default one.
        return (FeedskitPushNewsFeedHeaderBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.feedskit_push_news_feed_header, root, attachToRoot, component);
    }

    /**
     * Inflate
     *
     * @param inflater inflater
     * @param component component
     * @return FeedskitPushNewsFeedHeaderBinding
     */
    @Deprecated
    @NonNull
    public static FeedskitPushNewsFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Inflates without a parent and never attaches, with an explicit binding component.
        return (FeedskitPushNewsFeedHeaderBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.feedskit_push_news_feed_header, null, false, component);
    }
}
