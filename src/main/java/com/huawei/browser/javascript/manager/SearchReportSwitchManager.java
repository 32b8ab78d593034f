package com.huawei.browser.javascript.manager;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.secure.SafeRandom;

/**
 * maintain and control JS/JSON insertion site status {ON/OFF}
 */
public class SearchReportSwitchManager {
    private static final String TAG = "SearchReportSwitchManager";

    private SearchReportSwitchManager() {
    }

    /**
     * get singleton instance of SearchReportSwitchManager
     * @return instance
     */
    @NonNull
    public static SearchReportSwitchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stores the percent together with the status it produced, so updateJsReportStatusSync can
     * later tell whether the cloud percent changed.
     */
    private synchronized int refreshJsReportStatus(int dataCollectPercent) {
        int jsReportStatusValue = computeJsReportStatus(dataCollectPercent);
        BrowserPreferenceManager.getInstance().setSearchDataCollectPercent(dataCollectPercent);
        BrowserPreferenceManager.getInstance().setJsReportStatus(jsReportStatusValue);
        Logger.debug(TAG,
                "getJsReportStatusAndUpdateSp dataCollectPercent : " + dataCollectPercent
                        + " jsReportStatusValue : " + jsReportStatusValue);
        return jsReportStatusValue;
    }

    private int computeStatusWithRandom(int dataPercentInteger) {
        // Draws once per refresh; the result is persisted by the caller, so a device keeps its
        // sampling outcome until the next refresh.
        int nonSecureRandomNum = SafeRandom.nextInt(SearchReportConstants.MAX_PERCENT);
        return isSampled(dataPercentInteger, nonSecureRandomNum);
    }

    /**
     * get report status {OFF(0)/ON(1)}
     * if the stored status is not determined, compute it from the cloud config and store it
     *
     * @return  ON if insertion is enabled,
     *          OFF if insertion is disabled
     */
    public synchronized int getJsReportStatus() {
        // STATUS_UNKNOWN is the default so that a status never stored reads as undetermined and
        // gets computed below.
        int lastJsReportStatus =
                BrowserPreferenceManager.getInstance().getJsReportStatus(SearchReportConstants.STATUS_UNKNOWN);
        // A stored 0 or 1 is returned as is, without a new random draw.
        if (isStatusDetermined(lastJsReportStatus)) {
            return lastJsReportStatus;
        }

        int dataCollectPercent = getCloudDataCollectPercent();
        return refreshJsReportStatus(dataCollectPercent);
    }

    /**
     * @param dataCollectPercent dataCollectPercent cfg value
     * @return The int value of jsReportStatus
     */
    int computeJsReportStatus(int dataCollectPercent) {
        // Only 1..999 are sampled. 0 is off, exactly 1000 is always on, and negative or larger
        // values fall through to off.
        if (dataCollectPercent > 0 && dataCollectPercent < SearchReportConstants.MAX_PERCENT) {
            return computeStatusWithRandom(dataCollectPercent);
        }
        if (dataCollectPercent == SearchReportConstants.STATUS_DISABLED) {
            return SearchReportConstants.STATUS_NOT_REPORTED;
        }
        if (dataCollectPercent == SearchReportConstants.MAX_PERCENT) {
            return SearchReportConstants.STATUS_REPORTED;
        }
        return SearchReportConstants.STATUS_NOT_REPORTED;
    }

    /**
     * get dataCollectPercent from cloud config, default value is zero
     * @return cloud config: dataCollectPercent
     */
    int getCloudDataCollectPercent() {
        String sDataCollectPercent =
                BrowserSelfCfgCache.getInstance().getValue(
                        SearchReportConstants.DATA_COLLECT_PERCENT_KEY);
        // Missing or empty config means 0, so reporting stays off. STATUS_DISABLED is also the
        // parse fallback.
        if (StringUtils.isEmpty(sDataCollectPercent)) {
            Logger.debug(TAG, "cloud param dataCollectPercent is empty");
            return SearchReportConstants.STATUS_DISABLED;
        }
        return StringUtils.parseInt(sDataCollectPercent, SearchReportConstants.STATUS_DISABLED);
    }

    /**
     * get report status {OFF(0)/ON(1)}
     *
     * @return  true if insertion is enabled,
     *          false if insertion is disabled
     */
    public synchronized boolean isJsReportEnabled() {
        // May compute and persist the status on the first call.
        return (getJsReportStatus() == SearchReportConstants.STATUS_REPORTED);
    }

    /**
     * update JsReportStatus value from cloud data and store into SP
     */
    public synchronized void updateJsReportStatusSync() {
        int dataPercentInteger = getCloudDataCollectPercent();
        int curDataPercent = BrowserPreferenceManager.getInstance()
                .getSearchDataCollectPercent(SearchReportConstants.STATUS_DISABLED);

        int jsReportStatusValue =
                BrowserPreferenceManager.getInstance().getJsReportStatus(SearchReportConstants.STATUS_UNKNOWN);
        Logger.debug(TAG,
                "updateJsReportStatusSync curDataPercent: " + dataPercentInteger
                        + " lastDataPercent: " + curDataPercent
                        + " jsReportStatus: " + jsReportStatusValue);
        // Re-samples only when the cloud percent differs from the stored one or the stored status
        // is not 0/1. Repeated syncs with an unchanged percent keep the earlier draw.
        if (curDataPercent == dataPercentInteger
                && isStatusDetermined(jsReportStatusValue)) {
            Logger.info(TAG, "no need to update jsReportStatus and then exit");
            return;
        }
        refreshJsReportStatus(dataPercentInteger);
    }

    /**
     * Only 0 and 1 count as decided. -1 or any other stored value forces a recompute.
     */
    private boolean isStatusDetermined(int jsReportStatusValue) {
        return (jsReportStatusValue == SearchReportConstants.STATUS_REPORTED
                || jsReportStatusValue == SearchReportConstants.STATUS_NOT_REPORTED);
    }

    /**
     * Only a draw below the percent counts. With percent 100, a draw of 99 is REPORTED and
     * 100 is NOT_REPORTED.
     */
    int isSampled(int dataPercentInteger, int randNum) {
        return (randNum < dataPercentInteger) ? SearchReportConstants.STATUS_REPORTED
                : SearchReportConstants.STATUS_NOT_REPORTED;
    }

    // SingletonHolder is loaded on the first execution of
    // SearchReportSwitchManager.getInstance() or the first access to INSTANCE,
    // not before.
    private static final class SingletonHolder {
        @NonNull
        private static final SearchReportSwitchManager INSTANCE = new SearchReportSwitchManager();
    }
}
