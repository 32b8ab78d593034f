/*
 * Adapts SmartTipsPageHideHandler to a shared Listener, turning each onHide into a listener call
 * carrying this handler's sourceId.
 */
package com.huawei.browser.generated.callback;

/**
 * SmartTipsPageHideHandler.
 */
public final class SmartTipsPageHideHandler
    implements com.huawei.browser.smarttips.SmartTipsPageHideHandler {

    final Listener listener;

    /**
     * Passed back unchanged on every hide so the listener knows which handler fired.
     */
    final int sourceId;

    public SmartTipsPageHideHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onHide() {
        listener._internalCallbackOnHide(sourceId);
    }

    public interface Listener {
        void _internalCallbackOnHide(int sourceId);
    }
}
