package com.huawei.feedskit.ad.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

/**
 * Report ad listener
 */
public interface ReportAdListener {
    /**
     * onReport
     *
     * @param type    report type
     * @param adData  extra report params
     * @param pkg     package of ApK
     * @param extInfo extra info
     */
    void onReport(int type, @Nullable ProductCreative adData, @Nullable String pkg, @Nullable String extInfo);

    /**
     * onErrorReport
     *
     * @param info error info
     */
    void onErrorReport(@NonNull PpsAdErrorInfo info);

    /**
     * Seek report
     *
     * @param result seek result
     */
    void onAdSeekReport(@NonNull PreCheckResult result);
}
