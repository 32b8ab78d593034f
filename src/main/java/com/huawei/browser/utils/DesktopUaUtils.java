package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The user agents offered on the UA settings screen and the type codes saved with them: 1 Android,
 * 2 computer, 3 iPhone, 4 iPad. The Android and computer UAs are the ones UserAgentUtil builds.
 */
public class DesktopUaUtils {
    /**
     * Android
     */
    public static final int UA_TYPE_ANDROID = 1;

    /**
     * Computer
     */
    public static final int UA_TYPE_COMPUTER = 2;

    /**
     * iPhone
     */
    public static final int UA_TYPE_IPHONE = 3;

    /**
     * iPad
     */
    public static final int UA_TYPE_IPAD = 4;

    private static final String IPHONE_UA = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_6 like Mac OS X) "
        + "AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1";

    private static final String IPAD_UA = "Mozilla/5.0 (iPad; CPU OS 16_6 like Mac OS X) "
        + "AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1";

    private static final String IPHONE_UA_REGEX = ".*(iPhone.*;.*CPU iPhone OS.*).*";

    private static final String IPAD_UA_REGEX = ".*(iPad.*;.*CPU OS.*).*";

    private DesktopUaUtils() {
    }

    @NonNull
    public static String getAndroidUa(Context context) {
        return UserAgentUtil.buildUserAgent(context);
    }

    public static String getComputerUa(Context context) {
        return UserAgentUtil.getDesktopUserAgent(context);
    }

    @NonNull
    public static String getIphoneUa(Context context) {
        return IPHONE_UA;
    }

    @NonNull
    public static String getIpadUa(Context context) {
        return IPAD_UA;
    }

    /**
     * get user agent type
     *
     * @param userAgent userAgent
     * @return 1 Android, 2 computer, 3 iPhone, 4 iPad, -1 for an empty UA
     */
    public static int getUaType(String userAgent) {
        if (StringUtils.isEmpty(userAgent, true)) {
            return UserAgentUtil.UA_TYPE_UNKNOWN;
        }
        if (userAgent.matches(IPHONE_UA_REGEX)) {
            return UA_TYPE_IPHONE;
        }
        if (userAgent.matches(IPAD_UA_REGEX)) {
            return UA_TYPE_IPAD;
        }
        return UserAgentUtil.getUaType(userAgent);
    }

    /**
     * is desktop ua: the computer UA, or the iPad UA that is saved as desktop mode
     *
     * @param userAgent userAgent
     * @return true is desktop ua
     */
    public static boolean isDesktopUa(String userAgent) {
        return UserAgentUtil.isDesktopMode(getUaType(userAgent));
    }
}
