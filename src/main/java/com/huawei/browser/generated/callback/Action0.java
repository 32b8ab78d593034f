/*
 * Adapts the hicloud Action0 interface to a shared Listener: call forwards to the listener with
 * the sourceId fixed at construction, so one listener can serve several sources.
 */
package com.huawei.browser.generated.callback;

/**
 * Action0.
 */
public final class Action0 implements com.huawei.hicloud.concurrent.Action0 {

    final Listener listener;

    final int sourceId;

    public Action0(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void call() {
        listener._internalCallbackCall(sourceId);
    }

    public interface Listener {
        void _internalCallbackCall(int sourceId);
    }
}
