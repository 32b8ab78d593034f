/*
 * Adapts PinEditText.InputCompleteListener to a shared Listener, handing the entered pin on with
 * this adapter's fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import com.huawei.browser.content.widget.PinEditText;

/**
 * InputCompleteListener.
 */
public final class InputCompleteListener
    implements PinEditText.InputCompleteListener {

    final Listener listener;

    /**
     * Lets one listener serve several pin fields, since each adapter reports its own id.
     */
    final int sourceId;

    public InputCompleteListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onInputComplete(String pin) {
        // The pin string is forwarded as received; any checking of it is left to the listener.
        listener._internalCallbackOnInputComplete(sourceId, pin);
    }

    public interface Listener {
        void _internalCallbackOnInputComplete(int sourceId, String pin);
    }
}
