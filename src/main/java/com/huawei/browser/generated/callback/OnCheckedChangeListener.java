/*
 * Adapts CompoundButton.OnCheckedChangeListener to a shared Listener, forwarding the button and
 * its new checked state along with a fixed sourceId.
 */
package com.huawei.browser.generated.callback;

import android.widget.CompoundButton;

/**
 * OnCheckedChangeListener.
 */
public final class OnCheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener {

    final Listener listener;

    /**
     * Fixed per adapter, so one listener can tell which bound button changed.
     */
    final int sourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new state after the change, so a listener sees true when a box becomes
        // checked.
        listener._internalCallbackOnCheckedChanged(sourceId, compoundButton, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton compoundButton,
            boolean isChecked);
    }
}
