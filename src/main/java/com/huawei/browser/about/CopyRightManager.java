package com.huawei.browser.about;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Calendar;

/**
 * copyright manager
 *
 */
public class CopyRightManager {
    /**
     * Sentinel for "no usable timestamp"; parsing failures map to it, and getYearFromTimestamp
     * treats any value at or below it as invalid.
     */
    public static final long INVALID_TIMESTAMP = -1;

    /**
     * Exclusive lower bound: a computed year must be strictly greater, so 2015 itself is replaced
     * by the default.
     */
    public static final int MIN_COPYRIGHT_YEAR = 2015;

    public static final int DEFAULT_COPYRIGHT_YEAR = 2020;

    private static final String TAG = "CopyRightManager";

    @Nullable
    private static volatile CopyRightManager instance; // singleton

    /**
     * Epoch milliseconds of the newest server time seen; only raised by saveServerTime, under the
     * class lock.
     */
    private long serverTime;

    private CopyRightManager() {
        // Loads the persisted value so the year survives restarts, passing INVALID_TIMESTAMP as
        // the default value.
        serverTime = BrowserPreferenceManager.getInstance().getServerTime(INVALID_TIMESTAMP);
    }

    /**
     * get instance of {@link CopyRightManager}
     *
     * @return instance
     */
    @NonNull
    public static CopyRightManager getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (CopyRightManager.class) {
                if (instance == null) {
                    instance = new CopyRightManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取版权年
     *
     * @return 版权年份
     */
    public int getCopyRightYear() {
        synchronized (CopyRightManager.class) {
            long lastServerTime = serverTime;
            int year = getYearFromTimestamp(lastServerTime, DEFAULT_COPYRIGHT_YEAR);
            // Example: a timestamp in 2015 gives 2015, which is not above the minimum, so 2020 is
            // returned; a timestamp in 2023 is returned as 2023.
            return (year > MIN_COPYRIGHT_YEAR) ? year : DEFAULT_COPYRIGHT_YEAR;
        }
    }

    /**
     * For timestamps at or below -1 it returns DEFAULT_COPYRIGHT_YEAR regardless of defaultValue;
     * defaultValue is used only when the Calendar lookup throws. The year is taken in the device's
     * default time zone.
     */
    int getYearFromTimestamp(long timeStamp, int defaultValue) {
        if (timeStamp <= INVALID_TIMESTAMP) {
            Logger.infoLog(TAG, "last server time is invalid");
            return DEFAULT_COPYRIGHT_YEAR;
        }
        Logger.infoLog(TAG, "get year from timeStamp");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        try {
            return calendar.get(Calendar.YEAR);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.infoLog(TAG, "the specified field of year is out of range");
            return defaultValue;
        }
    }

    /**
     * 保存服务器时间
     *
     * @param serverTimeStr 服务器时间
     */
    public void saveServerTime(String serverTimeStr) {
        // Unparsable input yields -1 and is rejected, and so is a literal "-1" string.
        long timeFromServer = StringUtils.parseLong(serverTimeStr, INVALID_TIMESTAMP);
        if (timeFromServer == INVALID_TIMESTAMP) {
            Logger.debugLog(TAG, "serverTime is invalid");
            return;
        }
        synchronized (CopyRightManager.class) {
            // Only a strictly later time is kept and persisted, so an older response cannot move
            // the year backwards; a repeat of the same value writes nothing.
            if (timeFromServer > serverTime) {
                Logger.debugLog(TAG, "save server time");
                serverTime = timeFromServer;
                BrowserPreferenceManager.getInstance().setServerTime(timeFromServer);
            }
        }
    }
}
