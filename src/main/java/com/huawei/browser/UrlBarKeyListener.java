/*
 * Turns URL bar keys into calls on an optional KeyPressedHandler: Enter key-up, Escape, and a
 * tracked Back press. Back is consumed on its first key-down and tracked with the view's
 * dispatcher state. backKeyPressed runs only on the matching key-up, if tracking held and the
 * press was not canceled. Returning true tells the view the event was handled; every other case
 * returns false.
 */
package com.huawei.browser;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.KeyEventUtil;

/**
 * URL key listener
 */
public class UrlBarKeyListener implements View.OnKeyListener {
    @Nullable
    private final KeyPressedHandler keyPressedHandler;

    public UrlBarKeyListener(@Nullable KeyPressedHandler keyPressedHandler) {
        this.keyPressedHandler = keyPressedHandler;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With a handler set, Enter is checked first for any key code, so an Enter key-up never
        // reaches the Back or Escape branches.
        if (keyPressedHandler != null && KeyEventUtil.isEnterKeyUp(event)) {
            keyPressedHandler.enterKeyPressed();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first, non-repeated key-down starts tracking, and it is consumed even
            // without a handler. Repeated downs fall through and return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState keyDispatcherState = v.getKeyDispatcherState();
                if (keyDispatcherState != null) {
                    keyDispatcherState.startTracking(event, this);
                }
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState keyDispatcherState = v.getKeyDispatcherState();
                if (keyDispatcherState != null) {
                    // handleUpEvent marks the up event as tracking when startTracking recorded its
                    // key-down, and the isTracking check below depends on that.
                    keyDispatcherState.handleUpEvent(event);
                }
                // A canceled press, or one whose key-down was not tracked, falls through and
                // returns false.
                if (keyPressedHandler != null && event.isTracking() && !event.isCanceled()) {
                    keyPressedHandler.backKeyPressed();
                    return true;
                }
            }
        } else if (keyPressedHandler != null && keyCode == KeyEvent.KEYCODE_ESCAPE) {
            keyPressedHandler.escapeKeyPressed();
            return true;
        }
        return false;
    }

    /**
     * URL key callback
     */
    public interface KeyPressedHandler {
        void enterKeyPressed();

        void escapeKeyPressed();

        void backKeyPressed();
    }
}
