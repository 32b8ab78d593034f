/*
 * Adapts the data binding OnViewAttachedToWindow callback to a shared Listener, forwarding the
 * attached view with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * OnViewAttachedToWindow.
 */
public final class OnViewAttachedToWindow
    implements ViewBindingAdapter.OnViewAttachedToWindow {

    final Listener listener;

    /**
     * Lets one listener tell which bound view was attached.
     */
    final int sourceId;

    public OnViewAttachedToWindow(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Runs each time the view is attached, so a listener may see it more than once if the view
        // is re-added.
        listener._internalCallbackOnViewAttachedToWindow(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnViewAttachedToWindow(int sourceId, View view);
    }
}
