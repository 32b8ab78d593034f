/*
 * Adapts the data binding OnViewDetachedFromWindow callback to a shared Listener, forwarding the
 * detached view with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * OnViewDetachedFromWindow.
 */
public final class OnViewDetachedFromWindow
    implements ViewBindingAdapter.OnViewDetachedFromWindow {

    final Listener listener;

    /**
     * Lets one listener tell which bound view was detached.
     */
    final int sourceId;

    public OnViewDetachedFromWindow(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Runs each time the view leaves its window, which is the point to release anything set up
        // on attach.
        listener._internalCallbackOnViewDetachedFromWindow(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnViewDetachedFromWindow(int sourceId, View view);
    }
}
