/*
 * Builds and caches the User-Agent strings the browser sends. The mobile string starts from the
 * WebView default or a built-in fallback, and its "Mobile Safari" token is adjusted to the fold
 * state. HUAWEI_BROWSER_TOKEN is then inserted next to the engine token, and validated
 * HMSCore/GMSCore versions are placed before ") AppleWebKit". The desktop string swaps the first
 * parenthesised system section for a Windows one and drops "Mobile". getUserAgent serves both from
 * caches that are rebuilt while WebView is not initialised; resetUserAgent clears the mobile cache
 * and fold state.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.DelayWebViewFunctionManager;
import com.huawei.browser.webview.wrapper.WebViewInit;
import com.huawei.feedskit.common.base.utils.GmsUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.FoldScreenUtil;
import com.huawei.hisurf.webview.WebSettings;

import java.util.Arrays;

public class UserAgentUtil {
    /**
     * UNKNOWN
     */
    public static final int UA_TYPE_UNKNOWN = -1;

    /**
     * MOBILE
     */
    public static final int UA_TYPE_MOBILE = 1;

    /**
     * DESKTOP
     */
    public static final int UA_TYPE_DESKTOP = 2;

    /**
     * OTHER
     */
    public static final int UA_TYPE_OTHER = 3;

    /**
     * MODE_DESKTOP_PLUS
     */
    public static final int MODE_DESKTOP_PLUS = 4;

    private static final String TAG = "UserAgentUtil";

    private static final int FOLD_STATE_UNKNOWN = 0;

    private static final int FOLD_STATE_NOT_FOLDABLE = 1;

    private static final int FOLD_STATE_EXPANDED = 2;

    private static final int FOLD_STATE_FOLDED = 3;

    private static final String IPAD_UA_REGEX = ".*(iPad.*;.*CPU OS.*).*";

    /**
     * String.matches tests the whole string, so the leading and trailing .* let the Windows NT,
     * Win and x tokens sit anywhere, in that order and separated by semicolons.
     */
    private static final String WINDOWS_UA_REGEX = ".*(Windows NT [0-9.]*.*;.*Win[0-9.]*.*;.*x[0-9.]*).*";

    /**
     * Used both as the pattern and inside the replacement text; in the replacement the backslash
     * escapes the parenthesis, so insertCoreInfo writes a literal ") AppleWebKit" back.
     */
    private static final String APPLE_WEBKIT_SUFFIX_REGEX = "\\) AppleWebKit";

    // ${HTTP_BROWSER_NAME}/${HTTP_BROWSER_VERSION_NUMBER}
    private static final String HUAWEI_BROWSER_TOKEN = "HuaweiBrowser/15.0.9.300";

    private static final String WINDOWS_SYSTEM_INFO = "(Windows NT 10.0; Win64; x64)";

    private static final String MOBILE_SAFARI_TOKEN = "Mobile Safari";

    private static final String SAFARI_TOKEN = "Safari";

    private static final String DEFAULT_MOBILE_UA = getDefaultUserAgentString();

    /**
     * Sorted in the static block so that isForbiddenHeaderChar can reject values outside the
     * first..last range before scanning.
     */
    private static final char[] FORBIDDEN_HEADER_CHARS = new char[]{0, 10, 13};

    private static volatile String cachedUserAgent = null;

    /**
     * Computed lazily once and kept until resetUserAgent, so a fold change is seen only after a
     * reset.
     */
    private static volatile int foldScreenState = FOLD_STATE_UNKNOWN;

    private static final Object LOCK = new Object();

    /**
     * Desktop UA cache; resetUserAgent does not clear it.
     */
    private static String cachedDesktopUserAgent = null;

    /**
     * Computed once through double-checked locking on UserAgentUtil.class; no method here clears
     * it.
     */
    private static volatile String cachedCoreInfo = null;

    static {
        Arrays.sort(FORBIDDEN_HEADER_CHARS);
    }

    @VisibleForTesting
    @Nullable
    static String adjustMobileToken(@Nullable String originUA, int foldScreenState) {
        String adjustedUA = originUA;
        // Non-foldable devices and null or empty input keep the UA unchanged. Expanded replaces
        // every "Mobile Safari" with "Safari". Folded adds "Mobile" only when no "Mobile Safari"
        // is present yet, which avoids doubling it. An unknown state only logs.
        if (foldScreenState == UserAgentUtil.FOLD_STATE_NOT_FOLDABLE) {
            return adjustedUA;
        }
        if (originUA == null || originUA.isEmpty()) {
            return adjustedUA;
        }

        if (foldScreenState == FOLD_STATE_EXPANDED) {
            if (originUA.contains(MOBILE_SAFARI_TOKEN)) {
                Logger.i(TAG, "removeMobileInfo");
                adjustedUA = originUA.replace(MOBILE_SAFARI_TOKEN, SAFARI_TOKEN);
            }
        } else if (foldScreenState == UserAgentUtil.FOLD_STATE_FOLDED) {
            if (originUA.contains(SAFARI_TOKEN) && !originUA.contains(MOBILE_SAFARI_TOKEN)) {
                Logger.i(TAG, "addMobileInfo");
                adjustedUA = originUA.replace(SAFARI_TOKEN, MOBILE_SAFARI_TOKEN);
            }
        } else {
            Logger.e(TAG, "foldScreenState is not init");
        }

        return adjustedUA;
    }

    @NonNull
    private static String getCoreInfo(Context appContext) {
        if (cachedCoreInfo == null) {
            synchronized (UserAgentUtil.class) {
                if (cachedCoreInfo == null) {
                    cachedCoreInfo = buildCoreInfo(appContext);
                }
            }
        }
        return cachedCoreInfo;
    }

    @NonNull
    private static String buildCoreInfo(Context appContext) {
        // A version is kept only if it is non-empty and has no forbidden header character. The
        // result is "", "; HMSCore A", "; GMSCore B" or "; HMSCore A; GMSCore B".
        String hmsCoreVersion = validateCoreInfo(AccountUtil.getHwAccountVersionName(appContext));
        String gmsCoreVersion = validateCoreInfo(GmsUtil.getTrimmedGmsVersion(appContext));
        String coreInfo = "";
        if (hmsCoreVersion != null) {
            coreInfo = coreInfo + "; HMSCore " + hmsCoreVersion;
        }
        if (gmsCoreVersion != null) {
            coreInfo = coreInfo + "; GMSCore " + gmsCoreVersion;
        }
        return coreInfo;
    }

    @Nullable
    static String validateCoreInfo(String coreInfo) {
        return StringUtils.isNotEmpty(coreInfo) && isValidHeaderValue(coreInfo) ? coreInfo : null;
    }

    @NonNull
    public static String buildUserAgent(Context appContext) {
        String deviceUA = null;
        try {
            deviceUA = DelayWebViewFunctionManager.getInstance().chooseExecute(() -> getWebViewUserAgent(appContext),
                () -> getDefaultUserAgentString());
        } catch (Exception e) {
            Logger.i(TAG, "getDefaultUserAgent error");
        }

        // An exception or empty result from the WebView lookup falls back to DEFAULT_MOBILE_UA.
        String androidUA = deviceUA == null || StringUtils.isEmpty(deviceUA) ? DEFAULT_MOBILE_UA
            : deviceUA;
        androidUA = adjustMobileToken(androidUA, getFoldScreenState());
        // adjustMobileToken passes a null input through, so this guard keeps the method's non-null
        // return.
        if (null == androidUA) {
            androidUA = DEFAULT_MOBILE_UA;
        }
        if (androidUA.contains("Chrome/")) {
            // replace Chrome/.../ 后添加额外的UA段
            // Chrome/[0-9.]*表示"Chrome/"开头，后面跟着任意数字和点号组成的版本号
            // $1表示群组1，即前面的()所表示的内容
            androidUA = androidUA.replaceAll("(Chrome/[0-9.]*)", "$1 " + HUAWEI_BROWSER_TOKEN);
        } else if (androidUA.contains("Mobile Safari/")) {
            // Without a Chrome token, the browser token goes before the Safari version token:
            // "Mobile Safari/537.36" becomes "<token> Mobile Safari/537.36". With no Safari token
            // either, it is appended at the end.
            androidUA =
                androidUA.replaceAll("(Mobile Safari/[0-9.]*)", HUAWEI_BROWSER_TOKEN + " $1");
        } else if (androidUA.contains("Safari/")) {
            androidUA = androidUA.replaceAll("(Safari/[0-9.]*)", HUAWEI_BROWSER_TOKEN + " $1");
        } else {
            androidUA = androidUA + " " + HUAWEI_BROWSER_TOKEN;
        }
        String coreInfo = getCoreInfo(appContext);
        // For example, "(Linux; Android 10; ...) AppleWebKit" becomes "(Linux; Android 10; ...;
        // HMSCore A) AppleWebKit". Only the first occurrence is changed, and empty core info
        // leaves the UA as is.
        androidUA = insertCoreInfo(androidUA, coreInfo);
        Logger.d(TAG, "AndroidUA is : " + androidUA);
        return androidUA;
    }

    /**
     * get desktop ua by replace ua's system info
     *
     * @param appContext appContext
     * @return NonNull String
     */
    public static String getDesktopUserAgent(Context appContext) {
        // Returns "" when the default UA cannot be read or lacks parentheses; otherwise only the
        // "Mobile Safari/" token is rewritten to "Safari/".
        String result = replaceSystemInfo(WINDOWS_SYSTEM_INFO, appContext);
        if (!TextUtils.isEmpty(result) && result.contains("Mobile Safari/")) {
            // replace Mobile Safari/.../
            result = result.replaceAll("(Mobile Safari/)", "Safari/");
        }

        return result;
    }

    private static int getFoldScreenState() {
        synchronized (LOCK) {
            if (foldScreenState == FOLD_STATE_UNKNOWN) {
                if (!FoldScreenUtil.isFoldable()) {
                    foldScreenState = FOLD_STATE_NOT_FOLDABLE;
                } else {
                    foldScreenState = DeviceUtils.isAppFoldScreenExpand(
                            BrowserActivityManager.getInstance().getCurrentActivity()) ? FOLD_STATE_EXPANDED : FOLD_STATE_FOLDED;
                }
            }
            return foldScreenState;
        }
    }

    /**
     * get user agent type
     *
     * @param userAgent userAgent
     * @return int type
     */
    public static int getUaType(String userAgent) {
        int uaType;
        // Blank input gives -1, the UA_TYPE_UNKNOWN value. Windows or iPad style strings count as
        // desktop, and everything else counts as mobile.
        if (StringUtils.isEmpty(userAgent, true)) {
            uaType = -1;
        } else if (userAgent.matches(WINDOWS_UA_REGEX)) {
            uaType = UA_TYPE_DESKTOP;
        } else if (userAgent.matches(IPAD_UA_REGEX)) {
            uaType = UA_TYPE_DESKTOP;
        } else {
            uaType = UA_TYPE_MOBILE;
        }
        return uaType;
    }

    /**
     * get user agent
     *
     * @param type userAgentType
     * @return NonNull String
     */
    @NonNull
    public static String getUserAgent(int type) {
        // Both desktop modes share one cached desktop UA. It is rebuilt when empty or while
        // WebView is not initialised, so calls keep recomputing it until WebView is ready.
        if (type == UA_TYPE_DESKTOP || type == MODE_DESKTOP_PLUS) {
            if (cachedDesktopUserAgent == null || StringUtils.isEmpty(cachedDesktopUserAgent,
                true) || !WebViewInit.isInitialized()) {
                cachedDesktopUserAgent = getDesktopUserAgent(AppContextHolder.getAppContext());
            }
            return cachedDesktopUserAgent;
        }
        // The mobile UA is built and read under LOCK, which getFoldScreenState and resetUserAgent
        // also take; Java monitors are reentrant, so the nested getFoldScreenState call inside
        // buildUserAgent does not block.
        synchronized (LOCK) {
            if (cachedUserAgent == null || StringUtils.isEmpty(cachedUserAgent, true)
                || !WebViewInit.isInitialized()) {
                cachedUserAgent = buildUserAgent(AppContextHolder.getAppContext());
            }
            return cachedUserAgent;
        }
    }

    private static String replaceSystemInfo(String info, Context context) {
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Logger.i(TAG, "getDefaultUserAgent error");
        }

        if (userAgent == null || userAgent.isEmpty() || !userAgent.contains("(") || !userAgent.contains(")")) {
            String log = "ChromeApplicationBridge.getBrowserUserAgent() return null or empty or format error";
            Logger.e(TAG, log);
            return "";
        }
        // Only the first "(" and first ")" are used: "Mozilla/5.0 (Linux; ...) AppleWebKit/537.36
        // (KHTML, like Gecko) ..." becomes "Mozilla/5.0 (Windows NT 10.0; Win64; x64)
        // AppleWebKit/537.36 (KHTML, like Gecko) ...". Later parenthesised groups are kept.
        String start = userAgent.substring(0, userAgent.indexOf("("));
        String end = userAgent.substring(userAgent.indexOf(")") + 1, userAgent.length());
        userAgent = start.trim() + " " + info + " " + end.trim();
        return userAgent;
    }

    static String insertCoreInfo(@NonNull String userAgent, @NonNull String coreInfo) {
        if (coreInfo.isEmpty()) {
            return userAgent;
        }
        return userAgent.replaceFirst(APPLE_WEBKIT_SUFFIX_REGEX, coreInfo + APPLE_WEBKIT_SUFFIX_REGEX);
    }

    static boolean isForbiddenHeaderChar(char value) {
        // The first and last entries of the sorted array bound the check, so only characters
        // inside that range are compared one by one.
        if (FORBIDDEN_HEADER_CHARS.length > 0
                && value >= FORBIDDEN_HEADER_CHARS[0]
                && value <= FORBIDDEN_HEADER_CHARS[FORBIDDEN_HEADER_CHARS.length - 1]) {
            for (char forbiddenChar : FORBIDDEN_HEADER_CHARS) {
                if (value == forbiddenChar) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean isValidHeaderValue(@NonNull String coreInfo) {
        // A single forbidden character anywhere rejects the value; an empty string passes here,
        // though validateCoreInfo rejects empty input first.
        char[] charArray = coreInfo.toCharArray();
        for (char value : charArray) {
            if (isForbiddenHeaderChar(value)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private static String getDefaultUserAgentString() {
        return "Mozilla/5.0 (Linux; Android 10; HarmonyOS; STK-AL00) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/99.0.4844.88 Mobile Safari/537.36";
    }

    private static String getWebViewUserAgent(Context appContext) {
        return WebSettings.getDefaultUserAgent(appContext);
    }

    /**
     * reset cached ua and fold screen state
     */
    public static void resetUserAgent() {
        Logger.i(TAG, "reset android ua");
        synchronized (LOCK) {
            // Clearing both together makes the next mobile getUserAgent call re-read the fold
            // state and rebuild the UA.
            cachedUserAgent = null;
            foldScreenState = FOLD_STATE_UNKNOWN;
        }
    }

    /**
     * is mobile model
     *
     * @param type userAgentType
     * @return true is mobile model
     */
    public static boolean isMobileMode(int type) {
        return UA_TYPE_MOBILE == type;
    }

    /**
     * is desktop model
     *
     * @param type userAgentType
     * @return true is desktop model
     */
    public static boolean isDesktopMode(int type) {
        // MODE_DESKTOP_PLUS counts as desktop here, as in getUserAgent; UA_TYPE_OTHER and
        // UA_TYPE_UNKNOWN are neither mobile nor desktop.
        return UA_TYPE_DESKTOP == type || MODE_DESKTOP_PLUS == type;
    }
}
