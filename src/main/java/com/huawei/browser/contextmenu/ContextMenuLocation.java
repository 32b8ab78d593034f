/*
 * Converts a touch point given in density-independent units into a pixel position for a popup
 * menu, relative to the anchor view's window. The constructor stores the raw point, the anchor and
 * the top offset, then computePosition fills pixelX and pixelY. Only after that is the description
 * built from those values, so the steps must run in this order.
 */
package com.huawei.browser.contextmenu;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.huawei.browser.R;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.hicloud.framework.utils.ScreenUtils;

/**
 * Context Menu Location
 */
public class ContextMenuLocation {

    private static final String TAG = "ContextMenuLocation";
    private String description;

    // Position on the view
    private int rawX;
    private int rawY;

    // Position in pixels
    private int pixelX;
    private int pixelY;

    // View related to the position
    private View anchorView;
    private float topYOffset;

    /**
     * ContextMenuLocation Constructor
     *
     * @param context       context
     * @param rawX          Position on the view
     * @param rawY          Position on the view
     * @param view          View related to the position
     * @param topYOffset    topYOffset
     * @param popWindowHeight popWindowHeight
     */
    public ContextMenuLocation(Context context, int rawX, int rawY, View view, float topYOffset,
        int popWindowHeight) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.anchorView = view;
        this.topYOffset = topYOffset;
        computePosition(context, popWindowHeight);
        description = " at Point(" + pixelX + ", " + pixelY + ")";
    }

    /**
     * Scales by the anchor's display density, adds topYOffset to Y, then adds the anchor's Y
     * position inside its window. The casts truncate: rawX 7 at density 2.75 gives 19.25, which is
     * stored as 19.
     */
    private void computePosition(Context context, int popWindowHeight) {
        float scale = anchorView.getResources().getDisplayMetrics().density;
        pixelX = (int) (rawX * scale);
        pixelY = (int) (rawY * scale + topYOffset);

        int[] screenLocation = new int[2];
        int[] viewLocation = new int[2];
        anchorView.getLocationOnScreen(screenLocation);
        anchorView.getLocationInWindow(viewLocation);
        pixelY += viewLocation[1];

        // In portrait with a known popup height, this pulls the menu up so its bottom plus the
        // navigation bar fits the screen height. For example, pixelY 380, popup 1600 and bar 120
        // give 2100, which exceeds a screen of 2000, so pixelY becomes 280. A null display size
        // keeps the unclamped value.
        if (OrientationUtil.isScreenPortrait() && popWindowHeight > 0) {
            int navBarHeight = ResourcesUtil.getDimensionSize(R.dimen.nav_bar_height);
            Point displaySize = ScreenUtils.getDisplaySize(context);
            if (displaySize == null) {
                return;
            }
            int screenHeight = displaySize.y;
            if (pixelY + popWindowHeight + navBarHeight > screenHeight) {
                pixelY = screenHeight - navBarHeight - popWindowHeight;
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public int getRawX() {
        return rawX;
    }

    public int getRawY() {
        return rawY;
    }

    public int getPixelX() {
        return pixelX;
    }

    public int getPixelY() {
        return pixelY;
    }

    /**
     * Only the raw value changes; pixelX, pixelY and the description keep what the constructor
     * computed.
     */
    public void setRawX(int rawX) {
        this.rawX = rawX;
    }

    public void setRawY(int rawY) {
        this.rawY = rawY;
    }
}
