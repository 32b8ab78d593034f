/*
 * Adapts View.OnTouchListener to a shared Listener, forwarding the view and each MotionEvent with
 * a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener.
 */
public final class OnTouchListener
    implements android.view.View.OnTouchListener {

    final Listener listener;

    /**
     * Lets one listener handle touches from several views and branch on the id.
     */
    final int sourceId;

    public OnTouchListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The listener's boolean is returned unchanged; true consumes the event so the view's own
        // touch handling does not get it.
        return listener._internalCallbackOnTouch(sourceId, view, motionEvent);
    }

    public interface Listener {
        boolean _internalCallbackOnTouch(int sourceId, View view, MotionEvent motionEvent);
    }
}
