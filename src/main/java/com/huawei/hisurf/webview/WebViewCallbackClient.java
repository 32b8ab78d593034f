package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * Scroll hooks that the engine calls on the host. Each method is tagged with the API version that
 * introduced it: onOverScrolled at 7, the others at 6.
 */
@Api
public interface WebViewCallbackClient {

    /**
     * compute scroll
     */
    @ApiVersion(6)
    void computeScroll();

    /**
     * flingScroll
     *
     * @param vx velocity
     * @param vy velocity
     */
    @ApiVersion(6)
    void flingScroll(int vx, int vy);

    /**
     * onOverScrolled callback
     *
     * @param scrollX  scrollX
     * @param scrollY  scrollY
     * @param clampedX if reach the left or right edge
     * @param clampedY if reach the top or bottom edge
     */
    @ApiVersion(7)
    void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
            boolean clampedY);

    /**
     * onScrollChanged
     *
     * @param x       new x position
     * @param y       new y position
     * @param oldx    previous x position
     * @param oldy    previous y position
     */
    @ApiVersion(6)
    void onScrollChanged(int x, int y, int oldx, int oldy);

    /**
     * scrollTo
     *
     * @param scrollX new scrollX
     * @param scrollY new scrollY
     */
    @ApiVersion(6)
    void scrollTo(int scrollX, int scrollY);

}
