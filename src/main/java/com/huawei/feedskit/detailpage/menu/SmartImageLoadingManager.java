/*
 * Reads the smart image-loading mode from the preferences to decide about images. isNoImageEnable
 * reports whether the no-image setting applies: it does only outside the system WebView and when
 * the mode is not ALWAYS_LOAD_IMAGE_MODE. isNoLoadImage decides whether images are skipped right
 * now, and the only-WLAN mode depends on the current connection.
 */
package com.huawei.feedskit.detailpage.menu;

import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;

public class SmartImageLoadingManager {

    private static final String TAG = "SmartImageLoadingManager";
    public static final int ALWAYS_LOAD_IMAGE_MODE = 0;
    public static final int NEVER_LOAD_IMAGE_MODE = 1;
    public static final int ONLY_WLAN_LOAD_IMAGE_MODE = 2;
    private static final SmartImageLoadingManager INSTANCE = new SmartImageLoadingManager();

    private SmartImageLoadingManager() {

    }

    public static SmartImageLoadingManager instance() {
        return INSTANCE;
    }

    public boolean isNoImageEnable() {
        // The preference is not read when the system WebView is in use, because the result is then
        // false.
        return !UiUtils.isSystemWebView()
            && NewsFeedPreferenceManager.getInstance().getSmartImageLoadingMode() != ALWAYS_LOAD_IMAGE_MODE;
    }

    public boolean isNoLoadImage() {
        final int mode = NewsFeedPreferenceManager.getInstance().getSmartImageLoadingMode();
        if (mode == ALWAYS_LOAD_IMAGE_MODE) {
            return false;
        }
        if (mode == NEVER_LOAD_IMAGE_MODE) {
            return true;
        }
        // Any mode other than 0 or 1, including ONLY_WLAN_LOAD_IMAGE_MODE, reaches this line.
        // Images are then skipped only while NetworkUtils.isMobileConnected reports a mobile
        // connection for the application context.
        return NetworkUtils.isMobileConnected(ContextUtils.getApplicationContext());
    }
}
