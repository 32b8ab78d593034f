package com.huawei.browser.utils;

import android.view.KeyEvent;

/**
 * Key event util.
 */
public class KeyEventUtil {
    private KeyEventUtil() {}

    /**
     * Is the event of key up.
     * @param keyEvent key event
     * @return true if key pressed event is up
     */
    public static boolean isKeyUp(KeyEvent keyEvent) {
        // Only the release counts; ACTION_DOWN and ACTION_MULTIPLE return false.
        return keyEvent.getAction() == KeyEvent.ACTION_UP;
    }

    /**
     * Check if the event is key up enter.
     *
     * @param keyEvent key event
     * @return true if key pressed event is enter
     */
    public static boolean isEnterKeyUp(KeyEvent keyEvent) {
        // Both the main Enter key and the numeric-keypad Enter key qualify, and only on key up.
        return isKeyUp(keyEvent)
                && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER);
    }

}
