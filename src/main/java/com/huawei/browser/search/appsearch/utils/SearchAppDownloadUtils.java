/*
 * Builds and recognises request ids for app downloads started from search, and tracks which of
 * those downloads are paused at the protocol step. Methods that take a request id test it for the
 * search prefix before touching the paused-id list. addPausedTask records an id only when its
 * status matches the protocol-pause triple, and removePausedTask drops it. isPausedRequest reads
 * the same static list, which lives for the process and belongs to no instance.
 */
package com.huawei.browser.search.appsearch.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.hicloud.download.model.AgdStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description Search app download request id and paused task utilities
 */
public class SearchAppDownloadUtils {
    /**
     * Any id starting with this prefix counts as a search download; the second prefix also begins
     * with it, so ids built with either one pass isSearchAppRequest.
     */
    public static final String DOWNLOAD_ID_PREFIX = "sd_";

    public static final String DOWNLOAD_ID_PREFIX_0 = "sd_0_";

    private static final String TAG = "SearchAppDownloadUtils";

    // 暂停类型的requestId
    private static List<String> pausedRequestIds = new ArrayList<>();

    /**
     * Delegates to the shared download helper with both search prefixes, so these ids follow the
     * same scheme as the helper's other request ids.
     */
    public static String buildRequestId(@Nullable String sha256, @Nullable String appId,
        @Nullable String packageName) {
        return DownloadUtils.buildRequestId(DOWNLOAD_ID_PREFIX, DOWNLOAD_ID_PREFIX_0, sha256, appId, packageName);
    }

    public static String buildRequestIdFromAppInfo(@NonNull AppInfo app) {
        return buildRequestId(app.getSha256(), app.getAppId(), app.getPkgName());
    }

    /**
     * An item in progress or finished, or installed while its app is still there, is not
     * downloaded again; an initial or failed item, or an installed app that is gone, is.
     */
    public static boolean isDownloadInHand(@Nullable DownloadItem item, @Nullable String pkgName) {
        // pkgName is consulted only for INSTALL_SUC items; for every other state it is ignored.
        return item != null && item.getState() != ItemState.INIT && item.getState() != ItemState.FAIL
                && (item.getState() != ItemState.INSTALL_SUC
                        || PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), pkgName));
    }

    /**
     * requestId must be non-null here; callers holding a possibly empty id should use
     * isSearchAppDownload, which checks emptiness first.
     */
    public static boolean isSearchAppRequest(@NonNull String requestId) {
        return requestId.startsWith(DOWNLOAD_ID_PREFIX);
    }

    /**
     * Whether the download with this request id was started from search; a download without a
     * request id (a web page's) is not.
     */
    public static boolean isSearchAppDownload(@Nullable String requestId) {
        return !TextUtils.isEmpty(requestId) && isSearchAppRequest(requestId);
    }

    /**
     * Null, empty or non-search ids give false without consulting the list.
     */
    public static boolean isPausedRequest(String requestId) {
        if (TextUtils.isEmpty(requestId) || !isSearchAppRequest(requestId)) {
            return false;
        }
        return pausedRequestIds.contains(requestId);
    }

    @UiThread
    public static void addPausedTask(String requestId, AgdStatus agdStatus) {
        // A status that is not a protocol pause is ignored and does not remove an existing entry;
        // the contains check keeps duplicates out, so a single remove clears an id.
        if (TextUtils.isEmpty(requestId) || !isSearchAppRequest(requestId) || agdStatus == null) {
            Logger.errorLog(TAG, "requestId is null or not direct search app when add");
            return;
        }

        if (isProtocolPaused(agdStatus) && !pausedRequestIds.contains(requestId)) {
            Logger.infoLog(TAG, "add protocol paused task, " + requestId);
            pausedRequestIds.add(requestId);
        }
    }

    @UiThread
    public static void removePausedTask(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            Logger.errorLog(TAG, "requestId is null when remove");
            return;
        }
        // Removing an id that is not listed leaves the list unchanged.
        if (isSearchAppRequest(requestId)) {
            pausedRequestIds.remove(requestId);
        }
    }

    // 应用类型3、阶段1、状态15视为协议暂停
    private static boolean isProtocolPaused(@NonNull AgdStatus agdStatus) {
        return 3 == agdStatus.getAppType()
            && 1 == agdStatus.getStage()
            && 15 == agdStatus.getStatus();
    }
}
