/*
 * Gives typed access to the three views of the feedskit_channel_item layout: two icons and an
 * HwTextView. It declares no bindable variables, so it only stores view references. Every static
 * inflate and bind overload resolves the layout id through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.huawei.feedskit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.R;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FeedskitChannelItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconBadge;

    @NonNull
    public final ImageView iconNew;

    @NonNull
    public final HwTextView textItem;

    /**
     * The views are found by the caller and only stored here; localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected FeedskitChannelItemBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageView iconBadge, ImageView iconNew, HwTextView textItem) {
        super(bindingComponent, root, localFieldCount);
        this.iconBadge = iconBadge;
        this.iconNew = iconNew;
        this.textItem = textItem;
    }

    @NonNull
    public static FeedskitChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Ends up inflating with no parent and attachToRoot false, so the caller must add the
        // returned root to a hierarchy itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeedskitChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedskitChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup, boolean attachToRoot,
                                                     @Nullable Object component) {
        // The cast relies on the binding created for feedskit_channel_item being an instance of
        // this class; with attachToRoot true the root is attached to viewGroup.
        return (FeedskitChannelItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_channel_item, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FeedskitChannelItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable Object component) {
        return (FeedskitChannelItemBinding) ViewDataBinding.inflateInternal(layoutInflater,
            R.layout.feedskit_channel_item, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of creating a new hierarchy.
     */
    public static FeedskitChannelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeedskitChannelItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FeedskitChannelItemBinding) ViewDataBinding.bind(component, view, R.layout.feedskit_channel_item);
    }
}
