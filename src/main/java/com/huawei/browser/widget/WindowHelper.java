package com.huawei.browser.widget;

import android.graphics.Rect;
import android.view.Window;

/**
 * Wraps a window for access to its decor view size, visible frame and soft input mode.
 */
public class WindowHelper {
    private final Window window;

    public WindowHelper(Window window) {
        this.window = window;
    }

    /**
     * Reads 0 until the decor view has been laid out.
     */
    public int getDecorViewHeight() {
        return window.getDecorView().getHeight();
    }

    public int getSoftInputMode() {
        return window.getAttributes().softInputMode;
    }

    /**
     * Fills the caller's rect in place.
     */
    public void getVisibleDisplayFrame(Rect rect) {
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
    }

    public void setSoftInputMode(int softInputMode) {
        window.setSoftInputMode(softInputMode);
    }
}
