/*
 * Holds a width and height that the constructor sets once and that can only be read afterwards,
 * through the two getters.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * One size a touch icon is offered in.
 */
@Api
public class BitmapSize {
    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
