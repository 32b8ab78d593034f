package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * It provide getter and setter of bottom hot list config
 *
 */
public class BottomHotListPreferences {
    private static final String TAG = "BottomHotListPreferenceManager";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    @Nullable
    private static volatile BottomHotListPreferences instance;

    /**
     * The key of latest close time of a third-party app under the normal mode.
     */
    private static final String KEY_THIRDPARTY_CLOSE_TIME =
            "last_thirdparty_bottom_hotlist_close_time";

    /**
     * The key of latest close time under the normal mode.
     */
    private static final String KEY_NORMAL_PAGE_CLOSE_TIME =
            "last_normal_page_bottom_hotlist_close_time";

    /**
     * The key of latest close time under the CCT.
     */
    private static final String KEY_CCT_CLOSE_TIME = "last_cct_bottom_hotlist_close_time";

    @NonNull
    private final BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();

    private BottomHotListPreferences() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BottomHotListPreferences getInstance() {
        if (instance == null) {
            synchronized (BottomHotListPreferences.class) {
                if (instance == null) {
                    instance = new BottomHotListPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Each mode keeps its own close time, and all three return 0 when no close has been recorded.
     */
    public long getLastCctCloseTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_CCT_CLOSE_TIME, 0);
    }

    public long getLastNormalPageCloseTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_NORMAL_PAGE_CLOSE_TIME, 0);
    }

    public long getLastThirdPartyCloseTime() {
        return preferenceManager.getSharedPreferences().getLong(KEY_THIRDPARTY_CLOSE_TIME, 0);
    }

    public void setLastCctCloseTime(long closeTime) {
        preferenceManager.putLongAsync(KEY_CCT_CLOSE_TIME, closeTime);
    }

    public void setLastNormalPageCloseTime(long closeTime) {
        preferenceManager.putLongAsync(KEY_NORMAL_PAGE_CLOSE_TIME, closeTime);
    }

    public void setLastThirdPartyCloseTime(long closeTime) {
        preferenceManager.putLongAsync(KEY_THIRDPARTY_CLOSE_TIME, closeTime);
    }
}
