/*
 * Adapts the data binding SeekBar OnStopTrackingTouch callback to a shared Listener, forwarding
 * the bar with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * OnStopTrackingTouch.
 */
public final class OnStopTrackingTouch
    implements SeekBarBindingAdapter.OnStopTrackingTouch {

    final Listener listener;

    /**
     * Identifies which seek bar finished, since one listener may serve several bars.
     */
    final int sourceId;

    public OnStopTrackingTouch(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once when the user lifts the finger, so the listener can act on the final value
        // instead of every step.
        listener._internalCallbackOnStopTrackingTouch(sourceId, seekBar);
    }

    public interface Listener {
        void _internalCallbackOnStopTrackingTouch(int sourceId, SeekBar seekBar);
    }
}
