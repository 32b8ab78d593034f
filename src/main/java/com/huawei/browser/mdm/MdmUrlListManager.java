/*
 * Singleton that decides whether a URL should be blocked under device policy. It reads the list
 * and type from an MdmClientImpl and matches through an MdmUrlListMatcher. checkUrl returns 0 for
 * an invalid scheme or no applicable policy, and 1 when a forbidden-list URL matches. In
 * allowed-list mode it returns 2 on a match and 3 otherwise. shouldBlockUrl treats 1 and 3 as
 * blocking, and the init and unregister calls pass straight through to the client.
 */
package com.huawei.browser.mdm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.matcher.delegate.BlackOrWhiteListMatcherDelegate;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.UrlEncodeInfo;

import java.util.Set;

/**
 * MDM管控的逻辑
 */
public class MdmUrlListManager {
    /**
     * Equals MdmClient.WHITE_LIST_TYPE, which is why isAllowedListMode compares the client's type
     * against this value.
     */
    public static final int WHITE_CHECK_TYPE = 2;
    private static final String TAG = "MdmUrlListManager";
    private static final int DEFAULT_CHECK_TYPE = 0;
    private static final int BLACK_CHECK_TYPE = 1;
    private static final int BLOCKED_BY_NONE_TYPE = 3;
    private static final MdmUrlListManager INSTANCE = new MdmUrlListManager();
    @NonNull
    private final MdmClient mdmClient;
    @NonNull
    private final BlackOrWhiteListMatcherDelegate matcherDelegate;

    private MdmUrlListManager() {
        this.mdmClient = new MdmClientImpl();
        this.matcherDelegate = new MdmUrlListMatcher();
    }

    public static MdmUrlListManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null or empty input is returned unchanged. When the webview reports an internationalized
     * domain component, the Unicode form of the URL is used for matching instead of the original.
     */
    @Nullable
    private String getUnicodeUrlIfNeed(@Nullable String url) {
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "check mdm list, url is empty");
            return url;
        }
        UrlEncodeInfo urlEncodeInfo = HiSurfWebViewStatic.queryUrlEncodeInfo(url);
        if (urlEncodeInfo != null && urlEncodeInfo.hasIDNComponent) {
            Logger.infoLog(TAG, "getUnicodeUrlIfNeed hasIDNComponent");
            url = urlEncodeInfo.unicodeUrl;
        }
        return url;
    }

    private boolean isForbiddenListMode() {
        return getMdmType() == MdmClient.BLACK_LIST_TYPE;
    }

    private boolean matchesBlackOrWhiteList(@Nullable String url) {
        return matcherDelegate.isBlackOrWhiteUrl(url);
    }

    private boolean isListEmpty() {
        Set<String> mdmUrlList = getMdmUrlList();
        return mdmUrlList == null || mdmUrlList.isEmpty();
    }

    private boolean isAllowedListMode() {
        return getMdmType() == WHITE_CHECK_TYPE;
    }

    /**
     * An empty or not yet loaded list returns false before any conversion or matching.
     */
    public boolean isUrlInMdmList(@Nullable String origUrl) {
        if (isListEmpty()) {
            return false;
        }

        String url = getUnicodeUrlIfNeed(origUrl);
        if (matchesBlackOrWhiteList(url)) {
            Logger.infoLog(TAG, "Match mdm url");
            return true;
        }
        return false;
    }

    /**
     * Example: in allowed-list mode with list {a.com}, an unmatched URL returns 3 and is blocked.
     * In forbidden-list mode the same URL falls through to 0 and is not blocked.
     */
    public int checkUrl(@Nullable String url) {
        if (!UrlUtils.isSchemeValid(url)) {
            Logger.debugLog(TAG, "scheme is invalid, don't need to block");
            return DEFAULT_CHECK_TYPE;
        }

        if (isForbiddenListMode()) {
            if (isUrlInMdmList(url)) {
                Logger.infoLog(TAG, "check mdm forbidden list.");
                return BLACK_CHECK_TYPE;
            }
        } else if (isAllowedListMode()) {
            Logger.infoLog(TAG, "check mdm allowed list.");
            return isUrlInMdmList(url) ? WHITE_CHECK_TYPE : BLOCKED_BY_NONE_TYPE;
        }

        return DEFAULT_CHECK_TYPE;
    }

    public boolean shouldBlockUrl(@Nullable String url) {
        return isBlockType(checkUrl(url));
    }

    public int getMdmType() {
        return mdmClient.getMdmType();
    }

    @Nullable
    public Set<String> getMdmUrlList() {
        return mdmClient.getMdmUrlList();
    }

    public void initMdmClient(Context context) {
        mdmClient.initMdmClient(context);
    }

    public void unregisterMdmUrlListReceiver(Context context) {
        mdmClient.unregisterMdmUrlListReceiver(context);
    }

    /**
     * 3 counts as blocking because in allowed-list mode any URL missing from the list is refused.
     */
    public boolean isBlockType(final int type) {
        return type == BLACK_CHECK_TYPE || type == BLOCKED_BY_NONE_TYPE;
    }
}
