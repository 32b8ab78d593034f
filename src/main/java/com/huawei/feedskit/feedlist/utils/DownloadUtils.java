/*
 * Builds download tasks for ad apps, resolves which referer to attach, and classifies download
 * request ids by prefix. The referer comes first from the ad's app info, then from the server ad
 * config entry whose dsp id matches the ad, and finally from a supplied default.
 */
package com.huawei.feedskit.feedlist.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.adagdconfig.AdAgdConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.utils.FeedsDownloadUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

public class DownloadUtils {
    private static final String TAG = "DownloadUtils";

    public static final String PREFIX_FEEDSKIT = "feeds_";

    /**
     * Default AGD referer for ads
     */
    public static final String AGD_REFERRER_AD = "100003";

    public static final String VIDEO_HYPERLINK_REFERRER = "100004";

    /**
     * Both long-press prefixes begin with PREFIX_FEEDSKIT, so such ids also pass isFeedskitTask.
     */
    public static final String PREFIX_LONG_PRESS_IMG_FROM_NET = "feeds_lp_img_net_";

    public static final String PREFIX_LONG_PRESS_IMG_FROM_CACHE = "feeds_lp_img_cache_";

    @Nullable
    public static DownloadTask buildDownloadTask(@Nullable AdMaterial material,
            @Nullable AppInfo appInfo, @Nullable String taskId, @Nullable DownloadTask oldTask) {
        // Entrance is "2" for ads where NewsAdUtils.isGepAd is true and "1" otherwise; the referer
        // falls back to AGD_REFERRER_AD.
        String entrance = NewsAdUtils.isGepAd(material) ? "2" : "1";
        return FeedsDownloadUtils.buildDownloadTask(material, appInfo, taskId,
                getAgdReferer(material, AGD_REFERRER_AD), entrance, oldTask);
    }

    /**
     * Gets referer.
     *
     * @param material an ad material
     * @param defaultAgdReferer referer returned when none is found
     * @return an agd referer
     */
    public static String getAgdReferer(@Nullable AdMaterial material,
            @NonNull String defaultAgdReferer) {
        if (material == null) {
            Logger.i(TAG, "adMaterial is null, return default value");
            return defaultAgdReferer;
        }
        // first: get referer from appInfo.
        AppInfo appInfo = material.getAppInfo();
        // An empty app info referer counts as absent and moves on to the config lookup.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getReferer())) {
            Logger.i(TAG, "get agd referer from appInfo");
            return appInfo.getReferer();
        }
        // second: get referer from adAgdConfigList.
        String result = null;
        List<AdAgdConfig> adAgdConfigList = FeedsKitServerConfigManager.getAdAgdConfig();
        if (adAgdConfigList == null || ListUtil.isEmpty(adAgdConfigList)) {
            Logger.i(TAG, "adAgdConfigList is null, return default value");
            return defaultAgdReferer;
        }
        String dspId = material.getDspId();
        // Only the first entry whose dsp id equals the ad's is used, and null entries are skipped;
        // if that entry's referer is empty, the default is returned without trying later matches.
        for (AdAgdConfig adAgdConfig : adAgdConfigList) {
            if ((adAgdConfig != null) && StringUtils.equals(dspId, adAgdConfig.getDspId())) {
                Logger.i(TAG, "get agd referer from adAgdConfig");
                result = adAgdConfig.getReferer();
                break;
            }
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        return defaultAgdReferer;
    }

    /**
     * These checks are case-sensitive prefix tests on the request id, which must not be null.
     */
    public static boolean isFeedskitTask(@NonNull String requestId) {
        return requestId.startsWith(PREFIX_FEEDSKIT);
    }

    public static boolean isLongPressImgFromNet(@NonNull String requestId) {
        return requestId.startsWith(PREFIX_LONG_PRESS_IMG_FROM_NET);
    }

    public static boolean isLongPressImgFromCache(@NonNull String requestId) {
        return requestId.startsWith(PREFIX_LONG_PRESS_IMG_FROM_CACHE);
    }
}
