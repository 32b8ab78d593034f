package com.huawei.hicloud.framework.ui;

/**
 * Screen width breakpoints, from largest (840) down to smallest (480).
 */
public interface ScreenConstants {

    /**
     * the screen width measured of Big Screen.
     */
    int BIG_SCREEN_WIDTH = 840;

    /**
     * the screen width measured of Middle screen.
     */
    int MIDDLE_SCREEN_WIDTH = 600;

    /**
     * the screen width measured of HarmonyOs screen.
     */
    int HARMONY_MIDDLE_SCREEN_WIDTH = 480;
}
