/*
 * Adapts the data binding SeekBar OnProgressChanged callback to a shared Listener, forwarding the
 * bar, progress and origin with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * OnProgressChanged.
 */
public final class OnProgressChanged
    implements SeekBarBindingAdapter.OnProgressChanged {

    final Listener listener;

    /**
     * Lets one listener serve several seek bars and tell which one moved.
     */
    final int sourceId;

    public OnProgressChanged(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is true for a drag by the user and false when code set the progress, so
        // listeners can ignore their own updates.
        listener._internalCallbackOnProgressChanged(sourceId, seekBar, progress, fromUser);
    }

    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId, SeekBar seekBar, int progress,
            boolean fromUser);
    }
}
