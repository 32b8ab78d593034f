package com.huawei.feedskit.webview.internal;

/**
 * A point on the screen in pixels.
 */
public class Position {
    private final int x;

    private final int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
