/*
 * Holds shared string keys for site and content settings, plus a helper that turns a stored
 * SiteSetting into a URL with a scheme.
 */
package com.huawei.browser.setting;

import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SiteSetting;

public class SettingConstants {
    public static final String HTTP_PREFIX = "http://";

    public static final String HTTPS = "https";

    public static final String HTTPS_PREFIX = HTTPS + "://";

    public static final String MODE = "mode";

    public static final String COOKIE_BLOCKING = "cookieBlocking";

    public static final String AUTO_DOWNLOAD_BLOCKING = "autoDownloadBlocking";

    public static final String AUTO_EVOKED_BLOCKING = "autoEvokedBlocking";

    public static final String COOKIES = "cookies";

    public static final String JAVA_SCRIPT = "javaScript";

    public static final String SMART_AD_FILTER = "smartAdFilter";

    public static final String AD_FILTER_NOTICE = "adFilterNotice";

    public static final String AD_FILTER = "adFilter";

    public static final String ADAPTIVE_LAYOUT = "adaptiveLayout";

    public static final String ALL_SITE = "allSite";

    public static final String LOCATION_INFO = "locationInfo";

    public static final String WEBSITE_LOCATION_INFORMATION = "website_location_information";

    public static final String MIC = "mic";

    public static final String CAMERA = "camera";

    public static final String CALENDAR = "calendar";

    public static final String EME = "eme";

    public static final String MIDI = "midi";

    public static final String PERSONALIZATION = "personalization";

    public static final String APP_QUERY = "appQuery";

    public static final String POP_UP_AND_REDIRECT = "popUpAndRedirect";

    public static final String ADS = "ads";

    public static final String AUTO_DOWNLOAD = "autoDownload";

    public static final String MEDIA = "media";

    public static final String ALWAYS_REQUEST_DESKTOP = "alwaysRequestDesktop";

    public static final String NEVER_SAVE_PWD = "neverSavePwd";

    public static final String KEY_PERMISSION = "key_permission";

    public static final String KEY_URL = "key_url";

    public static final String KEY_CCT_CONTROL_AD_FILTER = "key_cct_control_ad_filter";

    public static String buildSiteUrl(@Nullable SiteSetting setting) {
        String url = "";
        if (setting != null) {
            if (setting.getProtocol() == 0) {
                url = HTTP_PREFIX + setting.getDomain();
            } else {
                url = HTTPS_PREFIX + setting.getDomain();
            }
        }
        return url;
    }
}
