/*
 * Adapts View.OnClickListener to a shared Listener: each instance keeps a fixed source id, and
 * every click forwards that id and the clicked view to the listener.
 */
package com.huawei.feedskit.webview.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg_0);
    }

    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }
}
