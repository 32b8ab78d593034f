/*
 * Adapts View.OnLongClickListener to a shared Listener, tagging each long click with a fixed
 * sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.View;

/**
 * OnLongClickListener.
 */
public final class OnLongClickListener
    implements android.view.View.OnLongClickListener {

    final Listener listener;

    /**
     * Lets one listener tell apart long clicks from several views.
     */
    final int sourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        // The listener's result is returned as is; true tells Android the long click was consumed.
        return listener._internalCallbackOnLongClick(sourceId, view);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, View view);
    }
}
