/*
 * Turns a view click into a call on a shared Listener, passing along the source id fixed at
 * construction so that the listener can tell which view fired.
 */
package com.huawei.feedskit.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
        final Listener mListener;

        /**
         * Set once per instance, so several instances can share one listener, each with a
         * different id.
         */
        final int mSourceId;

        public OnClickListener(Listener listener, int sourceId)  {
            mListener = listener;
            mSourceId = sourceId;
        }

        @Override
        public void onClick(android.view.View callbackArg_0) {
            mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
        }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
