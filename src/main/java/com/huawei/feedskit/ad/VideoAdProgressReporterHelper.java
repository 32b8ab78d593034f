/*
 * Parses custom progress monitoring urls into a SparseArray keyed by the integer percent in their
 * "_PERCENT_" query parameter, for use by VideoAdProgressReporter. It also holds the standard
 * quartile thresholds and the accepted custom range, which excludes 0 and includes 100.
 */
package com.huawei.feedskit.ad;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class VideoAdProgressReporterHelper {
    private static final String TAG = "VideoAdProgressReporterHelper";


    public static final int PROGRESS_25 = 25;
    public static final int PROGRESS_50 = 50;
    public static final int PROGRESS_75 = 75;

    /**
     * 自定义上报进度的url参数名及其取值范围(不含下界，含上界)
     */
    public static final String CUSTOM_PERCENT_KEY = "_PERCENT_";
    public static final int MIN_CUSTOM_PERCENT = 0;
    public static final int MAX_CUSTOM_PERCENT = 100;

    /**
     * 从url的参数中取对应的进度，按进度分组
     *
     * @param progressUrls 注入的进度相关url
     * @return 以百分比为key，以所属url数组为value的稀疏数组。
     */
    public static SparseArray<List<String>> progressUrlPairs(@Nullable List<String> progressUrls) {
        SparseArray<List<String>> progressReferPairs = new SparseArray<>();
        // A null or empty list yields an empty array, so no custom reports fire.
        if (progressUrls == null || ListUtil.isEmpty(progressUrls)) {
            Logger.i(TAG, "progressUrls is empty");
            return progressReferPairs;
        }
        for (String progressUrl : progressUrls) {
            String progressStr = safeGetParameter(progressUrl, CUSTOM_PERCENT_KEY, null);
            if (TextUtils.isEmpty(progressStr)) {
                continue;
            }
            // A non-numeric value parses to -1 and is then rejected by the range check.
            int progress = StringUtils.parseInt(progressStr, -1);
            // For example, 0 and 101 are dropped and 100 is kept.
            if (progress <= MIN_CUSTOM_PERCENT || progress > MAX_CUSTOM_PERCENT) {
                continue;
            }
            // Several urls with the same percent share one list, in input order.
            List<String> referUrls = progressReferPairs.get(progress);
            if (referUrls == null) {
                referUrls = new ArrayList<>();
                progressReferPairs.put(progress, referUrls);
            }
            referUrls.add(progressUrl);
        }
        return progressReferPairs;
    }

    @Nullable
    private static String safeGetParameter(@Nullable String url, String key, @Nullable String def) {
        // An empty url or key returns null rather than def.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "url/key is empty, key:" + key);
            return null;
        }
        Uri uri = Uri.parse(url);
        String value = UriUtils.getQueryParameter(uri, key);
        // A missing or empty parameter falls back to def.
        return TextUtils.isEmpty(value) ? def : value;
    }
}
