/*
 * Adapts View.OnFocusChangeListener to a shared Listener, forwarding the view and its focus state
 * together with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.View;

/**
 * OnFocusChangeListener.
 */
public final class OnFocusChangeListener
    implements android.view.View.OnFocusChangeListener {

    final Listener listener;

    /**
     * Fixed at construction so one listener can tell which view's focus changed.
     */
    final int sourceId;

    public OnFocusChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is true when the view gains focus and false when it loses it.
        listener._internalCallbackOnFocusChange(sourceId, view, hasFocus);
    }

    public interface Listener {
        void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus);
    }
}
