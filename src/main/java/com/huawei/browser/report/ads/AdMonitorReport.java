/*
 * Builds and sends ad-monitoring events of type SPRM. Each report method fills the shared extInfo
 * map, sets its own subtype ("4" config, "1" display, "3" preload, "5" PPS load) and then calls
 * the inherited doReport. isReportImmediately returns false for all of them. Timing state lives in
 * transient fields that Gson skips, and it must be filled in order: markPreloadStart, then
 * recordLoadTime, then reportDisplay. reportDisplay reads loadDurationMillis as the "wait" value,
 * and that value is 0 if recordLoadTime never ran. Map entries persist between calls on the same
 * instance.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.ad.splashad.schema.SplashAdInfo;
import com.huawei.browser.ad.splashad.schema.StartType;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.report.datapool.dataenum.GlobalDataItem;
import com.huawei.browser.report.datapool.dataenum.SplashAdDataItem;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告监测事件
 */
public class AdMonitorReport extends AdEventReport {
    private static final String TAG = "AdMonitorReport";

    /**
     * 显示上报
     */
    private static final String SUB_TYPE_DISPLAY = "1";

    private static final String SUB_TYPE_SECOND = "2";

    /**
     * 预加载广告上报
     */
    private static final String SUB_TYPE_PRELOAD = "3";

    /**
     * 广告配置加载上报
     */
    private static final String SUB_TYPE_CONFIG = "4";

    /**
     * PPS SDK加载广告结果上报
     */
    private static final String SUB_TYPE_PPS_LOAD = "5";

    public static final int AD_TYPE_SPLASH = 1;

    /**
     * PPS SDK加载广告结果-成功
     */
    public static final int PPS_AD_LOAD_SUCCESS = 1;

    /**
     * PPS SDK加载广告结果-失败
     */
    public static final int PPS_AD_LOAD_FAIL = 0;

    @SerializedName("extInfo")
    private final Map<String, String> extInfo = new HashMap<>();

    /**
     * Only the four-argument constructor sets this field. With the three-argument constructor it
     * stays 0 and no startMode key is added.
     */
    @Ignore
    private transient int startType;

    private transient long loadDurationMillis;

    /**
     * Set by markPreloadStart. recordLoadTime measures from this value, so a value of 0 yields the
     * full epoch time.
     */
    private transient long preloadStartTime;

    /**
     * Both wait fields are -1 when computeWaitTimes finds no start time in the data pool.
     */
    private transient long userWaitMillis;

    private transient long advWaitMillis;

    /**
     * These map keys hold the same strings as their AdReportConstants counterparts: "wait", plus
     * local names for display time, advertiser wait and PPS load details.
     */
    private static final String WAIT_KEY = "wait";

    private static final String DISPLAY_TIME_KEY = "dis";

    private static final String USER_WAIT_KEY = AdReportConstants.USER_WAIT_KEY;

    private static final String ADV_WAIT_KEY = "advWait";

    private static final String AD_TYPE_KEY = AdReportConstants.AD_TYPE_KEY;

    private static final String PPS_AD_LOAD_RESULT_KEY = "ppsAdLoadResult";

    private static final String PPS_AD_LOAD_USED_TIME_KEY = "ppsAdLoadUsedTime";

    public AdMonitorReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                           @Nullable String dspId, int startType) {
        this(cpIdCode, adSlotId, dspId);
        this.startType = startType;
        // The start type is written as a decimal string, alongside the field.
        extInfo.put(AdReportConstants.START_MODE_KEY, String.valueOf(startType));
    }

    public AdMonitorReport(@Nullable String cpIdCode, @Nullable String adSlotId,
                           @Nullable String dspId) {
        super("SPRM", SUB_TYPE_DISPLAY, cpIdCode, adSlotId, dspId);
    }

    public AdMonitorReport(@NonNull SplashAdInfo context) {
        this(context.getCpIdCode(), context.getAdId(), context.getDspId(),
                context.getStartType().getType());
    }

    private void addPreloadEnableInfo() {
        SplashAdConfig adConfig = OpenAdConfigCache.getInstance().getAdConfig();
        // The preload-enable key is added only when a splash ad config is cached. Otherwise the
        // report goes out without it.
        if (adConfig != null) {
            extInfo.put(AdReportConstants.PPS_SDK_PRELOAD_ENABLE_KEY,
                    String.valueOf(adConfig.getPpsSdkPreloadEnable()));
        }
    }

    private void computeWaitTimes(@NonNull SplashAdInfo adInfo) {
        StartType startType = adInfo.getStartType();
        long now = System.currentTimeMillis();

        Long appStartTime;
        // A cold boot measures from the global app start time. Any other start measures from the
        // hot-start time in the splash data pool. Both are read as Long and may be absent.
        if (startType.isColdBoot()) {
            GlobalDataItem item = GlobalDataItem.APP_START_TIME;
            appStartTime = EventReportDataPool.instance()
                    .get(item.domain(), item.subDomain(), item.key(), Long.class);
        } else {
            SplashAdDataItem item = SplashAdDataItem.SPLASH_AD_HOT_START_TIME;
            appStartTime = EventReportDataPool.instance()
                    .get(item.domain(), item.subDomain(), item.key(), Long.class);
        }
        // Example: a start of 1000, now of 3500 and ad show time of 2000 give userWait 2500 and
        // advWait 1000. If there is no start time, both are -1.
        userWaitMillis = Optional.ofNullable(appStartTime)
                .map(start -> computeUserWait(now, start)).orElse(-1L);
        advWaitMillis = Optional.ofNullable(appStartTime)
                .map(start -> computeAdvWait(adInfo, start)).orElse(-1L);
    }

    private static Long computeUserWait(long now, Long start) {
        return now - start;
    }

    private static Long computeAdvWait(SplashAdInfo adInfo, Long start) {
        return adInfo.getAdShowTime() - start;
    }

    public void reportConfigLoaded(@Nullable String maxVersion) {
        // maxVersion may be null. A HashMap accepts null values, so the key is still present.
        extInfo.put("adConfigurationDownloadSuc", maxVersion);
        Logger.infoLog(TAG, "doCfgLoadedReport: " + maxVersion);
        setSubType(SUB_TYPE_CONFIG);
        doReport();
    }

    public void reportDisplay(@NonNull SplashAdInfo splashAdLoadContext) {
        long displayTime = splashAdLoadContext.getAdShowTime();
        long dismissTime = System.currentTimeMillis();
        // Display duration runs from the ad's show time to now. A negative value is logged and
        // clamped to 0.
        long displayDuration = dismissTime - displayTime;
        if (displayDuration < 0) {
            Logger.warnLog(TAG, "display time invalid: " + displayDuration);
            displayDuration = 0;
        }
        Logger.infoLog(TAG, "displayTime:" + displayDuration);
        extInfo.put(WAIT_KEY, String.valueOf(loadDurationMillis));
        extInfo.put(DISPLAY_TIME_KEY, String.valueOf(displayDuration));
        extInfo.put(AD_TYPE_KEY, String.valueOf(AdReportConstants.AD_TYPE_1));
        // The wait times are recomputed on each display report, so they reflect the moment of this
        // call.
        computeWaitTimes(splashAdLoadContext);
        extInfo.put(USER_WAIT_KEY, String.valueOf(userWaitMillis));
        extInfo.put(ADV_WAIT_KEY, String.valueOf(advWaitMillis));
        extInfo.put(AdReportConstants.PRELOAD_RESULT_KEY, splashAdLoadContext.getLoadResult());
        addPreloadEnableInfo();
        setSubType(SUB_TYPE_DISPLAY);
        doReport();
    }

    public void reportPreload(int count) {
        extInfo.put("preloadTimes", String.valueOf(count));
        setSubType(SUB_TYPE_PRELOAD);
        doReport();
    }

    // 上报PPS SDK加载广告结果
    public void reportPpsLoad(int result, long usedTime, long maxWaitingTime) {
        // The result is expected to be PPS_AD_LOAD_SUCCESS (1) or PPS_AD_LOAD_FAIL (0), but any
        // int is written as given.
        extInfo.put(PPS_AD_LOAD_RESULT_KEY, String.valueOf(result));
        extInfo.put(PPS_AD_LOAD_USED_TIME_KEY, String.valueOf(usedTime));
        extInfo.put("splashAdMaxWaitingTime", String.valueOf(maxWaitingTime));
        setSubType(SUB_TYPE_PPS_LOAD);
        doReport();
    }

    public Map<String, String> getExtInfo() {
        return extInfo;
    }

    public int getStartType() {
        return startType;
    }

    public void recordLoadTime() {
        // A negative span is logged and stored as 0.
        long loadTime = System.currentTimeMillis() - preloadStartTime;
        if (loadTime < 0) {
            Logger.warnLog(TAG, "load time invalid: " + loadTime);
            loadTime = 0;
        }
        Logger.infoLog(TAG, "loadTime:" + loadTime);
        loadDurationMillis = loadTime;
    }

    @Override
    public boolean isReportImmediately() {
        return false;
    }

    public void markPreloadStart() {
        this.preloadStartTime = System.currentTimeMillis();
    }

    /**
     * 上报广告类型为探眼广告的展示信息
     *
     * @param context 广告信息
     */
    public void reportAdDisplayAlt(@NonNull SplashAdInfo context) {
        // There is no clamping here, so either value can be negative. Example: an ad dismiss time
        // of 5000, spiritual show of 5200 and spiritual dismiss of 8200 report wait 200 and dis
        // 3000.
        long waitTime = context.getAdDismissTime();
        long startDisplayTime = context.getSpiritualAdShowTime();
        long startDismissTime = context.getSpiritualAdDismissTime();

        extInfo.put(WAIT_KEY, String.valueOf(startDisplayTime - waitTime));
        extInfo.put(DISPLAY_TIME_KEY, String.valueOf(startDismissTime - startDisplayTime));
        computeWaitTimes(context);
        extInfo.put(USER_WAIT_KEY, String.valueOf(userWaitMillis));
        extInfo.put(ADV_WAIT_KEY, String.valueOf(advWaitMillis));
        extInfo.put(AD_TYPE_KEY, String.valueOf(AdReportConstants.AD_TYPE_2));
        extInfo.put(AdReportConstants.PRELOAD_RESULT_KEY, context.getLoadResult());
        addPreloadEnableInfo();
        setSubType(SUB_TYPE_DISPLAY);
        doReport();
    }
}
