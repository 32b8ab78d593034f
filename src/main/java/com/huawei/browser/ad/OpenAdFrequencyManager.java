/*
 * Decides whether the open ad may be shown. It requires a minimum gap since the last show, read
 * from BrowserPreferenceManager, and checks a count-per-days limit through a RecordTimeManager
 * stored under "adfrequency". recordShown updates both stores so the two checks see the same show.
 */
package com.huawei.browser.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;

/**
 * Decides whether the open ad may be shown.
 */
public class OpenAdFrequencyManager {
    private static final String TAG = "OpenAdFrequencyManager";

    @NonNull
    private final RecordTimeManager recordTimeManager;

    @Nullable
    private static volatile OpenAdFrequencyManager instance = null;

    private OpenAdFrequencyManager() {
        recordTimeManager = new RecordTimeManager("adfrequency");
    }

    /**
     * getInstance
     *
     * @return this
     */
    public static OpenAdFrequencyManager getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (OpenAdFrequencyManager.class) {
                if (instance == null) {
                    instance = new OpenAdFrequencyManager();
                }
            }
        }
        return instance;
    }

    public void recordShown() {
        recordTimeManager.recordNow();
        BrowserPreferenceManager.getInstance().setLastShownTime(System.currentTimeMillis());
    }

    /**
     * Checks if open ad is allowed to show
     *
     * @param data config data
     * @return true if allowed.
     */
    public boolean isAllowedToShow(@NonNull SplashAdConfig data) {
        // The checks run in order: too soon after the last show refuses, an unlimited maximum
        // allows, a maximum of 0 refuses.
        long lastShownTime = BrowserPreferenceManager.getInstance().getLastShownTime();
        if (System.currentTimeMillis() - lastShownTime < data.getSplashAdDisplayIntervalFromLastAd()) {
            Logger.infoLog(TAG, "shown last time not fit");
            return false;
        }
        if (data.isSplashAdMaxDisplayTimesUnlimited()) {
            Logger.infoLog(TAG, "time is not limit");
            return true;
        }
        int count = data.getSplashAdMaxDisplayTimes();
        if (count == 0) {
            Logger.infoLog(TAG, "count == 0");
            return false;
        }
        int interval = data.getSplashAdDisplayInterval();
        // Allowed when fewer than count shows are recorded, or when the count-th most recent show
        // is at least interval days old by TimeUtils.daysBetween; e.g. with count 3 and interval
        // 1, a third-latest show less than one day ago refuses.
        return recordTimeManager.checkLimit(count, interval);
    }

}
