/*
 * Adapts AdBlockTipsDismissHandler to a shared Listener, turning each onDismiss into a listener
 * call that carries this handler's sourceId.
 */
package com.huawei.browser.generated.callback;

/**
 * AdBlockTipsDismissHandler.
 */
public final class AdBlockTipsDismissHandler
    implements com.huawei.browser.smarttips.AdBlockTipsDismissHandler {

    final Listener listener;

    /**
     * Passed back unchanged on every dismiss so the listener can tell which handler fired.
     */
    final int sourceId;

    public AdBlockTipsDismissHandler(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onDismiss() {
        listener._internalCallbackOnDismiss(sourceId);
    }

    public interface Listener {
        void _internalCallbackOnDismiss(int sourceId);
    }
}
