/*
 * Singleton that records push displays as an in-memory shown flag and two preferences: the last
 * show time and a "time:count" daily counter. recordShown, called when a push window is shown,
 * writes both preferences. getLastShowTime and getDailyMaxTime read them back from shared
 * preferences, while writes go through the async put methods.
 */
package com.huawei.browser.talravia.store;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;

public class TalraViaStore {
    private static final String SEPARATOR = ":";

    private static final String INITIAL_COUNT = "1";

    /**
     * Not persisted. It is set by recordShown and cleared only by markHidden.
     */
    private volatile boolean shown;

    private static class InstanceHolder {
        /**
         * The holder class creates the instance on the first getInstance call, through the JVM's
         * class initialization.
         */
        private static TalraViaStore INSTANCE = new TalraViaStore();
    }

    private TalraViaStore() {}

    public static TalraViaStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long[] getDailyMaxTime() {
        // Splits the stored value on ":". For example, "T:3" gives [T, 3], while the empty default
        // splits into a single element, so the array has length 1 rather than 2.
        return Arrays.stream(getStringPref("DailyMaxTime", "")
                .split(SEPARATOR)).mapToLong(TalraViaStore::parseLongOrZero).toArray();
    }

    public long getLastShowTime(long defaultValue) {
        return getLongPref("LastShowTime", defaultValue);
    }

    public void recordShown() {
        shown = true;
        putLongPref("LastShowTime", System.currentTimeMillis());
        long[] dailyMaxTime = getDailyMaxTime();
        long currentTimeMillis = System.currentTimeMillis();
        // The count continues only when the stored pair has two parts and its time falls on the
        // same day as now. For example, a same-day "T:2" becomes "now:3", and anything else
        // restarts at "now:1". Each write stores the latest time, so the next comparison uses the
        // most recent show.
        if (dailyMaxTime.length == 2 && DateUtils.isSameDay(currentTimeMillis, dailyMaxTime[0])) {
            dailyMaxTime[1]++;
            putStringPref("DailyMaxTime",
                currentTimeMillis + SEPARATOR + dailyMaxTime[1]);
        } else {
            putStringPref("DailyMaxTime",
                    currentTimeMillis + SEPARATOR + INITIAL_COUNT);
        }
    }

    public boolean isShown() {
        return shown;
    }

    public void markHidden() {
        shown = false;
    }

    private static long parseLongOrZero(String aLong) {
        return StringUtils.parseLong(aLong, 0);
    }

    private long getLongPref(@NonNull String key, long defaultValue) {
        return BrowserPreferenceManager.getInstance().getSharedPreferences().getLong(key, defaultValue);
    }

    private String getStringPref(@NonNull String key, String defaultValue) {
        return BrowserPreferenceManager.getInstance().getSharedPreferences().getString(key, defaultValue);
    }

    private void putLongPref(@NonNull String key, long value) {
        BrowserPreferenceManager.getInstance().putLongAsync(key, value);
    }

    private void putStringPref(@NonNull String key, String value) {
        BrowserPreferenceManager.getInstance().putStringAsync(key, value);
    }

}
