/*
 * Adapts the data binding AfterTextChanged callback to a shared Listener, forwarding the edited
 * text together with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * AfterTextChanged.
 */
public final class AfterTextChanged
    implements TextViewBindingAdapter.AfterTextChanged {
    final Listener listener;

    /**
     * Identifies this adapter to the listener; several text fields can share one listener and be
     * told apart by it.
     */
    final int sourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the sourceId is added; the Editable goes on as received.
        listener._internalCallbackAfterTextChanged(sourceId, editable);
    }

    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId, Editable editable);
    }
}
