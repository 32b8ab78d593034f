package com.huawei.browser.tab.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.StatusBarUtil;

public class Calculator {
    private static final String TAG = "Calculator";

    /**
     * maxScale grows by this much for each tab after the first. For example, 3 tabs give 0.6 + 2 *
     * 0.26 = 1.12.
     */
    private static final float TAB_STEP_SCALE = 0.26f;

    private static final float HALF_SCALE = 0.5f;

    private static final float BASE_SCALE_OFFSET = 0.6f;

    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    private float maxScale;

    private float flingUpFactor;

    private float flingDownFactor;

    private int width;

    private int height;

    private int orientation;

    /*
     * The minimum scroll offset of tabs
     */
    private int minY;

    /*
     * The scroll range of tabs, measured from minY
     */
    private int yRange;

    private int bottomOffset;

    private int maxFlingVelocity;

    public Calculator(Context context) {
       this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    public float getMinScale() {
        return HALF_SCALE;
    }

    float computeBaseScale(int itemCount, int activeItemPosition) {
        // Single tab or first tab active starts at half scale (0.53 for a single tab in portrait).
        // Otherwise it starts at 0.655, capped by maxScale.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape
            if (itemCount == 1) {
                return HALF_SCALE;
            } else if (itemCount >= 2 && activeItemPosition == 0) {
                return HALF_SCALE;
            } else {
                return Math.min(maxScale, Math.max(HALF_SCALE, 0.655f));
            }
        }
        if (itemCount == 1) {
            return 0.53f;
        } else if (itemCount >= 2 && activeItemPosition == 0) {
            return HALF_SCALE;
        } else {
            return Math.min(maxScale, Math.max(HALF_SCALE, 0.655f));
        }
    }

    float computeNewYScale(float currentYScale, float weightedDistanceX, float startYScale,
        float endYScale) {
        // Turns a drag distance into a scale change of distance / yRange, damped near the ends.
        // For example, a 200 px drag over a 2000 px range adds 0.1. yRange is 0 until updateLayout
        // runs.
        float dragFactor = 1f;

        /*
         * If the scale of the most right tab is less than 0.25, we reduce the dragFactor to control
         * the scrollable offset of tabs.
         */
        if (endYScale < 0.25f && weightedDistanceX < 0) {
            // Example: endYScale 0.125 gives (0.5)^3.2, about 0.11, so the drag moves tabs about a
            // tenth as far.
            dragFactor *= (float) Math.pow(endYScale * 4f, 3.2f);
        }

        /*
         * If the scale of the most left tab is greater than 0.5, we reduce the dragFactor down to 0.
         */
        if (startYScale > 0.5f && weightedDistanceX > 0) {
            // Example: startYScale 0.7 gives 1 - 0.6^3.2, about 0.8. The factor reaches 0 at a
            // start scale of about 0.83.
            dragFactor *= 1f - (float) Math.pow((startYScale - 0.5) * 3.0, 3.2f);
        }
        // Keeps a heavily damped drag from reversing direction.
        dragFactor = Math.max(0f, dragFactor);

        /*
         * The new scale never goes below 0.
         */
        return Math.max(0f, currentYScale + weightedDistanceX / yRange * dragFactor);
    }

    /**
     * Calculate a new scale according the the horizontal scroll velocity.
     * @param v the horizontal velocity.
     * @return a new scale for tab scrolling.
     */
    float computeFlingScale(float v) {
        // The result is never negative, so the caller applies the sign. A fling at maximum
        // velocity with several tabs gives 0.25 for positive v and 0.14 for negative v.
        return (v > 0 ? flingUpFactor : flingDownFactor) * Math.abs(v / maxFlingVelocity);
    }

    public float getMaxScale() {
        return maxScale;
    }

    public int getMinY() {
        return minY;
    }

    float interpolate(float from) {
        return interpolator.getInterpolation(from);
    }

    float getTabSize() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return height;
        }
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The maxScale will be increased with the increase of the tab count.
     *
     * @param tabCount the tab count.
     */
    void updateScaleForTabCount(int tabCount) {
        // A tab count of zero keeps the previous scale and fling factors.
        if (tabCount == 0) {
            return;
        } else if (tabCount == 1) {
            maxScale = 0.5f;
            flingUpFactor = 0.14f;
            flingDownFactor = 0.14f;
        } else {
            maxScale = BASE_SCALE_OFFSET + (tabCount - 1) * TAB_STEP_SCALE;
            flingUpFactor = 0.25f;
            flingDownFactor = 0.14f;
        }
    }

    /**
     * When the main window size is changed, update the related lengths.
     *
     * @param w             the width of the main window.
     * @param h             the height of the main window.
     */
    void updateLayout(int w, int h) {
        // setOrientation must be called first, since it selects the axis and margins used here.
        // Example in portrait: h = 2340 and minY = 130 give yRange = 2210.
        width = w;
        height = h;
        int size = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            size = w;
            minY = DensityUtil.dpToPx(24f);
            bottomOffset = DensityUtil.dpToPx(48f);
        } else {
            size = h;
            minY = DensityUtil.dpToPx(16f) + Math.round(StatusBarUtil.getStatusBarSize());
            bottomOffset = DensityUtil.dpToPx(24f);
        }
        yRange = size - minY;
    }

    private int calcRealYPortrait(float yScale) {
        if (yScale < 0f) {
            Logger.errorLog(TAG, "calcRealY  yScale < 0,  yScale is : " + yScale);
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) (minY + yRange * Math.pow(yScale, 3.2f));
        } else {
            return bottomOffset;
        }
    }

    private int calcRealYLandscape(float yScale) {
        if (yScale < 0f) {
            Logger.errorLog(TAG, "calcRealY  yScale < 0,  yScale is : " + yScale);
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return bottomOffset;
        } else {
            // Maps scale to offset with an exponent of 3.2: scale 1 gives minY + yRange, and scale
            // 0.5 gives about minY + 0.11 * yRange.
            return (int) (minY + yRange * Math.pow(yScale, 3.2f));
        }
    }

    /**
     * Apply the scale for tab scrolling.
     * @param tabItem the TabItem to apply the new scale.
     * @param newScale the new scale for tab scrolling.
     */
    void applyYScale(TabItem tabItem, float newScale) {
        // Negative scales are clamped, because Math.pow of a negative base with a non-integer
        // exponent returns NaN.
        newScale = Math.max(newScale, 0);
        tabItem.setYScale(newScale);
        tabItem.updateScrollOffset(calcRealYPortrait(newScale), calcRealYLandscape(newScale));
    }
}
