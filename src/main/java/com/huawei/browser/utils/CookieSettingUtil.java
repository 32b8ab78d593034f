package com.huawei.browser.utils;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdCookiesIncognitoManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hisurf.webview.CookieManager;
import com.huawei.hisurf.webview.WebView;

import java.util.List;

/**
 * Utility class for cookies setting.
 */
public class CookieSettingUtil {
    private static final String TAG = "CookieSettingUtil";

    /**
     * Returns the cookie setting status.
     *
     * @return 0 if cookies and third party cookies are accepted and the incognito third party option is on,
     *         3 if that option is off, 1 if only cookies are accepted, 2 if cookies are refused.
     */
    public static int getCookieSettingStatus() {
        // Third-party acceptance only matters when cookies are accepted. With cookies refused the
        // result is 2 whatever the other two settings are. The incognito option only distinguishes
        // 0 from 3.
        boolean isCookiesEnabled = BrowserPreferenceManager.getInstance().isCookiesEnabled();
        boolean isThirdPartyCookiesEnabled =
                BrowserPreferenceManager.getInstance().isThirdCookiesEnabled();
        boolean isIncognitoCookiesEnabled =
                ThirdCookiesIncognitoManager.getInstance().isThirdCookiesIncognitoEnabled();
        int cookieOption;
        if (isCookiesEnabled && isThirdPartyCookiesEnabled) {
            if (isIncognitoCookiesEnabled) {
                cookieOption = 0;
            } else {
                cookieOption = 3;
            }
        } else if (isCookiesEnabled) {
            cookieOption = 1;
        } else {
            cookieOption = 2;
        }
        return cookieOption;
    }

    /**
     * Stores the cookie setting status, the inverse of getCookieSettingStatus: 0 and 3 accept
     * cookies and third party cookies with the incognito third party option on (0) or off (3), 1
     * accepts only cookies and 2 refuses cookies.
     *
     * @param cookieOption the status to store
     */
    public static void setCookieSettingStatus(int cookieOption) {
        BrowserPreferenceManager.getInstance().setCookiesEnabled(cookieOption != 2);
        if (cookieOption == 0 || cookieOption == 3) {
            BrowserPreferenceManager.getInstance().setThirdCookiesEnabled(true);
            ThirdCookiesIncognitoManager.getInstance().setThirdCookiesIncognitoEnable(cookieOption == 0);
        } else if (cookieOption == 1) {
            BrowserPreferenceManager.getInstance().setThirdCookiesEnabled(false);
        }
    }

    /**
     * Allow third party cookies in the web view associated with the tab.
     */
    private static void allowTabThirdPartyCookies(Tab tab) {
        setTabThirdPartyCookiesAccepted(tab, true);
    }

    /**
     * Block third party cookies in the web view associated with the tab.
     */
    private static void blockTabThirdPartyCookies(Tab tab) {
        setTabThirdPartyCookiesAccepted(tab, false);
    }

    /**
     * This behaves the same as blockTabThirdPartyCookies. It is used for option 3 when the
     * separate blocked-by-setting preference is on.
     */
    private static void blockTabThirdPartyCookiesBySetting(Tab tab) {
        setTabThirdPartyCookiesAccepted(tab, false);
    }

    private static void allowTabThirdPartyCookiesBySetting(Tab tab) {
        setTabThirdPartyCookiesAccepted(tab, true);
    }

    /**
     * Resets the cookie settings to their defaults.
     */
    public static void resetCookieSettings() {
        // This only resets the stored preferences. Open web views keep their cookie state until
        // applyCookieSettingToTabs runs.
        BrowserPreferenceManager.getInstance().clearCookiesEnabled();
        BrowserPreferenceManager.getInstance().resetThirdPartyCookiesAccepted();
        ThirdCookiesIncognitoManager.getInstance().clearThirdCookiesIncognitoEnable();
    }

    /**
     * Sets whether third party cookies are accepted for the web view associated with the
     * Tab.
     */
    private static void setTabThirdPartyCookiesAccepted(Tab tab, boolean accepted) {
        BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
        // A tab without a real web view is skipped and only logged, so applying a setting to a
        // list never fails on such a tab.
        if (webViewWrapper.isEmptyWrapper()) {
            Logger.warn(TAG, "webView is empty");
            return;
        }

        WebView wrappedWebView = webViewWrapper.getWebView();
        if (wrappedWebView == null) {
            Logger.warn(TAG, "webView is null");
            return;
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(wrappedWebView, accepted);
    }

    /**
     * Applies the previously set cookies setting to all the specified tabs.
     *
     * @param tabList List of browser tabs.
     */
    public static void applyCookieSettingToTabs(@NonNull List<Tab> tabList) {
        // The stored preferences are read again on each call, so this applies whatever is saved
        // now.
        int cookieSettingOption = CookieSettingUtil.getCookieSettingStatus();
        Logger.debug(TAG, "Change cookies option to : " + cookieSettingOption);
        CookieManager cookieManager = CookieManager.getInstance();
        switch (cookieSettingOption) {
            case 0:
                cookieManager.setAcceptCookie(true);
                tabList.forEach(CookieSettingUtil::allowTabThirdPartyCookies);
                break;
            case 1:
                cookieManager.setAcceptCookie(true);
                tabList.forEach(CookieSettingUtil::blockTabThirdPartyCookies);
                break;
            case 2:
                // With cookies refused, the per-tab third-party setting is left as it was.
                cookieManager.setAcceptCookie(false);
                break;
            case 3: {
                cookieManager.setAcceptCookie(true);
                // Option 3 does not decide third-party cookies from the status itself. It reads a
                // separate preference.
                if (BrowserPreferenceManager.getInstance().isThirdPartyCookiesBlockedBySetting()) {
                    tabList.forEach(CookieSettingUtil::blockTabThirdPartyCookiesBySetting);
                } else {
                    tabList.forEach(CookieSettingUtil::allowTabThirdPartyCookiesBySetting);
                }
                break;
            }
            default:
                // Unknown options change nothing in the cookie manager or the tabs.
                Logger.warn(TAG, "Invalid cookies option: " + cookieSettingOption);
        }
    }
}
