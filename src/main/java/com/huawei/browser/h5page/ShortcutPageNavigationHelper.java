package com.huawei.browser.h5page;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * ShortcutPageNavigationHelper, used to handle external navigation
 */
public class ShortcutPageNavigationHelper {
    private static final String LOG_TAG = "ShortcutPageExternalNavigationHandler";

    /**
     * Is accepted scheme
     *
     * @param url url
     * @return true, if accepted
     */
    public static boolean isAcceptedScheme(@NonNull String url) {
        // True only for schemes ExternalNavigationHandler reports as external; ordinary page URLs
        // stay in the web view.
        Uri uri = Uri.parse(url);
        return ExternalNavigationHandler.isExternalScheme(uri);
    }

    /**
     * shouldOverrideUrlLoading
     *
     * @param url url
     * @return true, if need override
     */
    public static boolean shouldOverrideUrlLoading(String url) {
        // Null or empty URLs are never overridden.
        if (StringUtils.isEmpty(url)) {
            Logger.warnLog(LOG_TAG, "shouldOverrideUrlLoading, url is empty");
            return false;
        }
        if (!isAcceptedScheme(url)) {
            Logger.infoLog(LOG_TAG, "url is not Accepted Scheme");
            return false;
        }
        return true;
    }

}
