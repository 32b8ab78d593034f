/*
 * Adapts the data binding OnTextChanged callback to a shared Listener, forwarding the text and
 * change range with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * OnTextChanged.
 */
public final class OnTextChanged
    implements TextViewBindingAdapter.OnTextChanged {

    final Listener listener;

    /**
     * Lets one listener tell apart edits from several text fields.
     */
    final int sourceId;

    public OnTextChanged(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before,
        int count) {
        // The range is passed unchanged: typing one letter at index 4 gives start 4, before 0,
        // count 1.
        listener._internalCallbackOnTextChanged(sourceId, charSequence, start, before, count);
    }

    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId, CharSequence charSequence, int start,
            int before, int count);
    }
}
