package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.detailpage.widget.AdDetailPageVideoView;
import com.huawei.feedskit.detailpage.widget.DetailPageVideoCardView;

/**
 * Binding for feedskit_detail_page_video_view. It has no bindable variables and exposes two video
 * views: the ad video view and the common video card.
 */
public abstract class FeedskitDetailPageVideoViewBinding extends ViewDataBinding {
    @NonNull
    public final AdDetailPageVideoView adVideoDetailPage;

    @NonNull
    public final DetailPageVideoCardView newsCommonVideoCard;

    /**
     * Both views come from the inflated hierarchy and are never null.
     */
    protected FeedskitDetailPageVideoViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AdDetailPageVideoView adVideoDetailPage,
            DetailPageVideoCardView newsCommonVideoCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adVideoDetailPage = adVideoDetailPage;
        this.newsCommonVideoCard = newsCommonVideoCard;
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
    public static FeedskitDetailPageVideoViewBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FeedskitDetailPageVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root null and attachToRoot false, the returned root view has no parent.
        return ViewDataBinding.<FeedskitDetailPageVideoViewBinding>inflateInternal(inflater, R.layout.feedskit_detail_page_video_view, root, attachToRoot, component);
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
    public static FeedskitDetailPageVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, using the default binding component.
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
    public static FeedskitDetailPageVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached (root null, attachToRoot false), so the caller must attach the
        // root view to a parent itself.
        return ViewDataBinding.<FeedskitDetailPageVideoViewBinding>inflateInternal(inflater, R.layout.feedskit_detail_page_video_view, null, false, component);
    }

    /**
     * This method will invoke the {@link ViewDataBinding#bind(Object, View, int)}
     * with the default binding component
     *
     * @param view The root View of the bound layout.
     *
     * @return The instance of generated binding class associated with the View.
     */
    public static FeedskitDetailPageVideoViewBinding bind(@NonNull View view) {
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
    public static FeedskitDetailPageVideoViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view is the root of feedskit_detail_page_video_view.
        return (FeedskitDetailPageVideoViewBinding)bind(component, view, R.layout.feedskit_detail_page_video_view);
    }
}
