/*
 * Holds one ad tracking string, clientTrackInfo, which each package-private method overwrites in
 * full. The two configCarousel overloads fill it from CommercialUtils.configCarousel with
 * different arguments. The red envelope path fills it with the Gson JSON of a BaseCommercialInfo
 * that has only its track flag set.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.report.utils.CommercialUtils;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * Commercial data .
 */
public class CommercialData {
    public static final String S_E_KEY_CLIENT_TRACK_INFO = "clientTrackInfo";
    @Nullable
    protected String clientTrackInfo;

    /**
     * 配置 Carousel 广告
     *
     * @param replaceTime 替换时间
     */
    void configCarousel(String reportType, @Nullable InfoFlowRecord record, int replaceTime) {
        this.clientTrackInfo =
                CommercialUtils.configCarousel(record, replaceTime, null, null, reportType);
    }

    /**
     * 红包广告配置
     *
     * @param adTrackFlag 广告跟踪标记
     */
    void redEnvelope(@Nullable String adTrackFlag) {
        BaseCommercialInfo info = new BaseCommercialInfo();
        info.setAdTrackFlag(adTrackFlag);
        // Like the other methods, this replaces any earlier value, so the last call made decides
        // what clientTrackInfo holds.
        this.clientTrackInfo = GsonUtils.instance().toJson(info);
    }

    /**
     * Unlike the report type overload, this passes the track flag and leaves the last two
     * arguments, report type included, as null.
     */
    void configCarousel(@Nullable InfoFlowRecord record, int replaceTime,
                        @Nullable String adTrackFlag) {
        this.clientTrackInfo =
                CommercialUtils.configCarousel(record, replaceTime, adTrackFlag, null, null);
    }
}
