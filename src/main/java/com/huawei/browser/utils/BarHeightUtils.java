/*
 * Resolves the location bar height in pixels from dimension resources, choosing one of four
 * dimensions from the device and layout flags, and returns 0 when no application context is held.
 */
package com.huawei.browser.utils;

import android.content.Context;

import com.huawei.browser.R;

/**
 * Height utils
 *
 */
public class BarHeightUtils {
    /**
     * getLocationBarHeight
     *
     * @param isPad isPad
     * @param isLandscape isLandscape
     * @param isChromeStyle isChromeStyle
     * @return float
     */
    public static float getLocationBarHeight(boolean isPad, boolean isLandscape, boolean isChromeStyle) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return 0;
        }
        // The flags are tested in order, so a pad wins over landscape and landscape wins over
        // style; for example isPad=false, isLandscape=true and isChromeStyle=true gives
        // location_bar_height.
        if (isPad) {
            return context.getResources().getDimension(R.dimen.location_bar_pad_height);
        } else if(isLandscape) {
            return context.getResources().getDimension(R.dimen.location_bar_height);
        } else if (isChromeStyle) {
            return context.getResources().getDimension(R.dimen.classic_sites_top_size);
        } else {
            return context.getResources().getDimension(R.dimen.sites_top_size);
        }
    }
}
