package com.huawei.feedskit.talravia;

import androidx.annotation.Keep;

import com.huawei.feedskit.data.log.Logger;

/**
 * Records whether the native news card has been clicked by the user.
 */
@Keep
public class NewsCardClickStateManager {

    private static final String TAG = "NewsCardClickStateManager";

    /**
     * Process-wide state shared by every caller; it starts false in each process and changes only
     * through setNativeCardClicked.
     */
    private static boolean isClicked = false;

    /**
     * @see #isClicked
     */
    public static boolean isNativeNewsCardClicked() {
        return isClicked;
    }

    /**
     * Set user click state.
     *
     * @param clicked user has clicked target or not.
     */
    public static void setNativeCardClicked(boolean clicked) {
        Logger.i(TAG, "setNativeCardClicked clicked=" + clicked);
        isClicked = clicked;
    }
}
