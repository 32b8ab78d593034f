/*
 * Builds the HTTP headers sent with a detail-page H5 URL request. The LPP preload headers form the
 * base map, and host-app fields read from a NewsFeedsParamClient are layered on top of it.
 * buildH5HeadersForCct finds that client in the custom-tab info cached under a CCT id, then calls
 * buildH5Headers, so both entry points share one path.
 */
package com.huawei.litefeedskit.data;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.cct.CctInfoCacheMgr;
import com.huawei.feedskit.data.model.cct.NewsFeedCustomTabInfo;
import com.huawei.feedskit.data.model.cct.NewsFeedsParamClient;
import com.huawei.feedskit.detailpage.data.LppHeaderBuildHelper;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

/**
 * 构造详情链接请求 Header 辅助类
 */
public class H5UrlHeadersBuildHelper {

    private static final String TAG = "H5UrlHeadersBuildHelper";

    /**
     * Written to X-HW-BS-HBIDState on every call that gets past the two early returns, whatever
     * the client holds.
     */
    private static final String HBID_STATE_DEFAULT = "0";

    interface Header {
        String X_HW_HOST_APP_ID = "X-HW-hostAppId";
        String X_HW_HOST_APP_PKG_NAME = "X-HW-hostAppPkgName";
        String X_HW_HOST_APP_VERSION = "X-HW-hostAppVersion";
        String X_HW_HOST_TYPE = "X-HW-hostType";
    }

    public static Map<String, String> buildH5Headers(@Nullable Context context, @Nullable String url,
        @Nullable NewsFeedsParamClient newsFeedsParamClient) {
        // The map from LppHeaderBuildHelper is filled in place and returned as the same object, so
        // the caller gets the LPP entries plus the host entries added below.
        Map<String, String> headers = LppHeaderBuildHelper.getInstance().buildHttpHeaderForPreload(context, url);
        // With no LPP headers nothing is added, and a null map is returned as null, so callers
        // must handle a null result.
        if (headers == null || headers.isEmpty()) {
            Logger.i(TAG, "buildCCTH5Header: lpp header is empty");
            return headers;
        }
        // Without a client the LPP headers go out unchanged, and the HBID state header is not
        // added either.
        if (newsFeedsParamClient == null) {
            Logger.i(TAG, "buildCCTH5Header: newsFeedsParamClient is null");
            return headers;
        }
        // Each host field is put only when non-null. A null getter result leaves any same-named
        // LPP header in place, while a non-null one replaces it.
        String hostAppId = newsFeedsParamClient.getHostAppId();
        if (hostAppId != null) {
            headers.put(Header.X_HW_HOST_APP_ID, hostAppId);
        }
        String hostAppPkgName = newsFeedsParamClient.getHostAppPkgName();
        if (hostAppPkgName != null) {
            headers.put(Header.X_HW_HOST_APP_PKG_NAME, hostAppPkgName);
        }
        String hostAppVersion = newsFeedsParamClient.getHostAppVersion();
        if (hostAppVersion != null) {
            headers.put(Header.X_HW_HOST_APP_VERSION, hostAppVersion);
        }
        String hostType = newsFeedsParamClient.getHostType();
        if (hostType != null) {
            headers.put(Header.X_HW_HOST_TYPE, hostType);
        }
        String disablePersonalRecommFlag = newsFeedsParamClient.getDisablePersonalRecommFlag();
        if (disablePersonalRecommFlag != null) {
            headers.put("X-HW-DisablePersonalRecommFlag", disablePersonalRecommFlag);
        }
        String hostHbid = newsFeedsParamClient.getHostHbid();
        if (hostHbid != null) {
            headers.put("X-HW-HBID", hostHbid);
        }
        String hostHbidHash = newsFeedsParamClient.getHostHbidHash();
        if (hostHbidHash != null) {
            headers.put("X-HW-HBID-HASH", hostHbidHash);
        }
        headers.put("X-HW-BS-HBIDState", HBID_STATE_DEFAULT);
        return headers;
    }

    public static Map<String, String> buildH5HeadersForCct(@Nullable Context context, @Nullable String url,
        @Nullable String cctId) {
        NewsFeedCustomTabInfo newsFeedCustomTabInfo = CctInfoCacheMgr.instance().getNewsFeedCustomTabInfo(cctId);
        // An unknown or null cctId finds no cached info, so the client is null and only the LPP
        // headers are returned.
        NewsFeedsParamClient newsFeedsParamClient =
            newsFeedCustomTabInfo == null ? null : newsFeedCustomTabInfo.getNewsFeedsParamClient();

        return buildH5Headers(context, url, newsFeedsParamClient);
    }
}
