/*
 * Builds and sends an ad-monitoring error event of type SPRM. The failure details go into a map
 * serialized as "extInfo", and the code goes into the field serialized as "et". Each report method
 * adds its keys and then calls the inherited doReport. Entries accumulate across calls, so reusing
 * one instance keeps keys set by earlier reports. For the PPS methods, markLoadStart must run
 * first. Otherwise loadStartTime is 0 and the reported wait equals the current epoch milliseconds.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.ad.splashad.schema.SplashAdInfo;
import com.huawei.browser.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告监测异常事件
 */
public class AdMonitorErrorReport extends AdEventReport {
    private static final String TAG = "AdMonitorErrorReport";

    /**
     * 客户端错误子类型
     */
    private static final String SUB_TYPE_CLIENT = "2";

    /**
     * PPS错误子类型
     */
    private static final String SUB_TYPE_PPS = "2";

    @SerializedName("extInfo")
    private final Map<String, String> extInfo = new HashMap<>();

    @SerializedName("et")
    private int errorCode;

    /**
     * Marked transient so Gson leaves it out of the report. It is used only to compute the wait
     * value.
     */
    private transient long loadStartTime;

    public AdMonitorErrorReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                                @Nullable String dspId, int startType) {
        super("SPRM", SUB_TYPE_PPS, cpIdCode, adSlotId, dspId);
        // The start type is stored as a decimal string, for example 3 becomes "3".
        extInfo.put(AdReportConstants.START_MODE_KEY, String.valueOf(startType));
    }

    public AdMonitorErrorReport(@NonNull SplashAdInfo context) {
        this(context.getCpIdCode(), context.getAdId(),
                context.getDspId(), context.getStartType().getType());
    }

    private long computeLoadTime() {
        long loadTime = System.currentTimeMillis() - loadStartTime;
        // A negative result, as when the clock moves backwards after markLoadStart, is reported as
        // 0 rather than as a negative wait.
        if (loadTime < 0) {
            Logger.warnLog(TAG, "load time invalid: " + loadTime);
            loadTime = 0;
        }
        Logger.infoLog(TAG, "loadTime:" + loadTime);
        return loadTime;
    }

    public void reportClientError(int clientErrorCode,
                                  @AdReportConstants.AdType int adType) {
        // The client path records no wait time. It sets the client error flag to "1", and
        // errorCode becomes the supplied code.
        extInfo.put(AdReportConstants.CLIENT_ERR_KEY, String.valueOf(1));
        extInfo.put(AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
        errorCode = clientErrorCode;
        doReport();
    }

    public void reportPpsError(int ppsErrorCode,
                               @AdReportConstants.AdType int adType) {
        extInfo.put(AdReportConstants.WAIT_KEY, String.valueOf(computeLoadTime()));
        // The PPS flag is "1" for an error reported here and "2" for a timeout.
        extInfo.put(AdReportConstants.PPS_ERR_KEY, String.valueOf(1));
        extInfo.put(AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
        errorCode = ppsErrorCode;
        doReport();
    }

    /**
     * errorCode is not set here, so it keeps 0 or whatever an earlier report on this instance left
     * in it.
     */
    public void reportPpsTimeout(@AdReportConstants.AdType int adType) {
        extInfo.put(AdReportConstants.WAIT_KEY, String.valueOf(computeLoadTime()));
        extInfo.put(AdReportConstants.PPS_ERR_KEY, String.valueOf(2));
        extInfo.put(AdReportConstants.AD_TYPE_KEY, String.valueOf(adType));
        doReport();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public void markLoadStart() {
        this.loadStartTime = System.currentTimeMillis();
    }
}
