/*
 * Static helpers for ad request ids and URL checks. generateRequestId and isNewsFeedV2Ad share the
 * prefix constants, so changing PREFIX changes which ids are recognized. Each of the three public
 * URL checks runs isSafeUrlSecurityCheck first and then asks a whitelist manager. isUrlSafe and
 * isHwbrSafeUrl use NewsFeedV2WhitelistManager's two lists, and isPrivateDomain uses the private
 * one.
 */
package com.huawei.feedskit.newsfeedv2.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsKitConfigManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedPrivateWhitelistManager;
import com.huawei.feedskit.newsfeedv2.whitelist.NewsFeedV2WhitelistManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.utils.URLUtil;

/**
 * NewsFeedAdV2Util
 *
 */
public class NewsFeedAdV2Util {
    private static final String TAG = "NewsFeedAdV2Util";

    private static final String PREFIX = "nfv2";
    private static final String PREFIX_NON_SHA256 = "nfv2_0_";

    /**
     * Generate requestId
     *
     * @param adId AdId
     * @return NewsFeedV2 requestId
     */
    public static String generateRequestId(@Nullable String adId) {
        // Without an adId the id cannot be derived, so a random UUID is used under the nfv2_0_
        // prefix. Otherwise the same adId always yields the same id, nfv2 plus its SHA-256 string.
        if (TextUtils.isEmpty(adId)) {
            Logger.w(TAG, "sha256 is empty");
            return PREFIX_NON_SHA256 + StringUtils.generateUUID();
        }

        return PREFIX + StringUtils.getSHA256String(adId);
    }

    /**
     * 是否在HwBr白名单中
     *
     * @param urlStr 链接地址
     * @return 是否是安全链接
     */
    public static boolean isHwbrSafeUrl(@Nullable String urlStr) {
        if (!isSafeUrlSecurityCheck(urlStr)) {
            return false;
        }

        if (NewsFeedV2WhitelistManager.getInstance().inHwBrWhiteList(urlStr)) {
            Logger.i(TAG, "url is not in whitelist or not safe scheme!");
            return true;
        }

        return false;
    }

    /**
     * Whether to NewsfeedV2 Demand
     *
     * @param requestId Request Id
     * @return Whether true
     */
    public static boolean isNewsFeedV2Ad(@Nullable String requestId) {
        // Both forms from generateRequestId pass, since nfv2_0_ also begins with nfv2:
        // nfv2_0_<uuid> returns true, and so does nfv2<hash>.
        return requestId != null && requestId.startsWith(PREFIX);
    }

    /**
     * 是否是自有域名
     *
     * @param urlStr 链接地址
     * @return 是否是自有链接
     */
    public static boolean isPrivateDomain(@Nullable String urlStr) {
        if (!isSafeUrlSecurityCheck(urlStr)) {
            return false;
        }

        if (!NewsFeedPrivateWhitelistManager.getInstance().inWhitelist(urlStr)) {
            Logger.i(TAG, "private url is not in whitelist or not safe scheme!");
            return false;
        }
        return true;
    }

    /**
     * A null or empty URL fails. A non-https URL fails only while the config's security check is
     * on; with the check off, an http URL goes on to the whitelist step.
     */
    private static boolean isSafeUrlSecurityCheck(@Nullable String urlStr) {
        if (urlStr == null || StringUtils.isEmpty(urlStr)) {
            return false;
        }

        if (FeedsKitConfigManager.getInstance().isSecurityCheck() && !URLUtil.isHttpsUrl(urlStr)) {
            Logger.e(TAG, "The url scheme is not https which is not safe!");
            return false;
        }
        return true;
    }

    /**
     * 是否是合法链接
     *
     * @param urlStr 链接地址
     * @return 是否是安全链接
     */
    public static boolean isUrlSafe(@Nullable String urlStr) {
        if (!isSafeUrlSecurityCheck(urlStr)) {
            return false;
        }

        if (!NewsFeedV2WhitelistManager.getInstance().inWhitelist(urlStr)) {
            Logger.i(TAG, "url is not in whitelist or not safe scheme!");
            return false;
        }

        return true;
    }
}
