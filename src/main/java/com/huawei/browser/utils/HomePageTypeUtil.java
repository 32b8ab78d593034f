package com.huawei.browser.utils;

import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * The type of the homepage.
 *
 */
public class HomePageTypeUtil {
    /**
     * The newsfeed homepage type.
     */
    public static final int HOME_PAGE_NEWSFEED = 0;

    /**
     * Any other homepage type.
     */
    public static final int HOME_PAGE_OTHER = 1;

    /**
     * Get the type of the homepage.
     *
     * @return homepage type
     */
    public static int getHomePageType() {
        String defaultPageType =
                BrowserPreferenceManager.getInstance().getLaboratorySettingDefaultPage();
        // The constant is the receiver of equals, so a null preference does not throw. Any value
        // other than exactly "newsfeedPage", including null, counts as HOME_PAGE_OTHER.
        if (!"newsfeedPage".equals(defaultPageType)) {
            return HOME_PAGE_OTHER;
        } else {
            return HOME_PAGE_NEWSFEED;
        }
    }
}
