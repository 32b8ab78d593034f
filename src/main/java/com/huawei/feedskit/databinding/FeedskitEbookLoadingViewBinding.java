package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

/**
 * Binding for feedskit_ebook_loading_view. It exposes the back button and the progress container,
 * and holds five bindable variables whose setters the subclass implements.
 */
public abstract class FeedskitEbookLoadingViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionBarBack;

    @NonNull
    public final LinearLayout feedskitLoadingProgress;

    /**
     * A colour resource id. It stays 0 until setActionBarColorResId is called.
     */
    @Bindable
    protected int mActionBarColorResId;

    /**
     * A colour resource id. It stays 0 until setBackgroundColorResId is called.
     */
    @Bindable
    protected int mBackgroundColorResId;

    /**
     * Primitive fields default to false, so their getters never return null.
     */
    @Bindable
    protected boolean mFollowDarkMode;

    @Bindable
    protected boolean mIsWideScreen;

    @Bindable
    protected UiChangeViewModel mUiChangeViewModel;

    /**
     * Both views come from the inflated hierarchy and are never null.
     */
    protected FeedskitEbookLoadingViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView actionBarBack,
            LinearLayout feedskitLoadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBarBack = actionBarBack;
        this.feedskitLoadingProgress = feedskitLoadingProgress;
    }
    /**
     * Implementations must mark the value dirty so the next pass applies it.
     */
    public abstract void setActionBarColorResId(int actionBarColorResId);
    public int getActionBarColorResId() {
        return mActionBarColorResId;
    }

    public abstract void setBackgroundColorResId(int backgroundColorResId);
    public int getBackgroundColorResId() {
        return mBackgroundColorResId;
    }

    public abstract void setFollowDarkMode(boolean followDarkMode);
    public boolean getFollowDarkMode() {
        return mFollowDarkMode;
    }

    public abstract void setIsWideScreen(boolean isWideScreen);
    public boolean getIsWideScreen() {
        return mIsWideScreen;
    }

    /**
     * Implementations must mark the value dirty. A null view model leaves the night-mode input
     * unset.
     */
    public abstract void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel);
    @Nullable
    public UiChangeViewModel getUiChangeViewModel() {
        // Returns the last value given to setUiChangeViewModel, or null before the first call.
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
    public static FeedskitEbookLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FeedskitEbookLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root null and attachToRoot false, the returned root view has no parent.
        return ViewDataBinding.<FeedskitEbookLoadingViewBinding>inflateInternal(inflater, R.layout.feedskit_ebook_loading_view, root, attachToRoot, component);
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
    public static FeedskitEbookLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FeedskitEbookLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates detached (root null, attachToRoot false), so the caller must attach the
        // root view itself.
        return ViewDataBinding.<FeedskitEbookLoadingViewBinding>inflateInternal(inflater, R.layout.feedskit_ebook_loading_view, null, false, component);
    }

    /**
     * This method will invoke the {@link ViewDataBinding#bind(Object, View, int)}
     * with the default binding component
     *
     * @param view The root View of the bound layout.
     *
     * @return The instance of generated binding class associated with the View.
     */
    public static FeedskitEbookLoadingViewBinding bind(@NonNull View view) {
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
    public static FeedskitEbookLoadingViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view is the root of feedskit_ebook_loading_view.
        return (FeedskitEbookLoadingViewBinding)bind(component, view, R.layout.feedskit_ebook_loading_view);
    }
}
