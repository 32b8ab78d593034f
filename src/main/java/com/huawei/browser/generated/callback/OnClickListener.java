/*
 * Adapts View.OnClickListener to a shared Listener: each click is forwarded with the clicked view
 * and this adapter's fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.View;

/**
 * OnClickListener.
 */
public final class OnClickListener
    implements android.view.View.OnClickListener {

    final Listener listener;

    /**
     * Lets one listener handle clicks from several views and branch on the id rather than on the
     * view.
     */
    final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
