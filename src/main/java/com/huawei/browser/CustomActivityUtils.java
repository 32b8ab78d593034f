/*
 * Starts CustomActivity with a page type and with nav-bar and offline extras, dropping any start
 * that comes within 500 ms of the last accepted one. The three public entry points differ only in
 * the arguments they pass to one private launcher. The plain and offline starts add
 * FLAG_ACTIVITY_NEW_TASK, and the Cct start does not.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;

public class CustomActivityUtils {
    private static final String TAG = "CustomActivityUtils";
    private static final long REPEAT_CLICK_INTERVAL_MS = 500;

    /**
     * Time of the last accepted start, shared by all entry points; it starts at 0, so the first
     * call is not treated as a repeat.
     */
    private static long lastStartTime;

    private static boolean isRepeatedStart() {
        // For example, a last start at 10 000 ms and a current time of 10 300 ms give 300 < 500,
        // so the start is dropped. Because of Math.abs, a clock that moved back by less than 500
        // ms also counts as a repeat.
        return Math.abs(System.currentTimeMillis() - lastStartTime) < REPEAT_CLICK_INTERVAL_MS;
    }

    public static void start(@NonNull Context context, int pageType) {
        startCustomActivity(context, -1, pageType, false, false);
    }

    private static void startCustomActivity(@NonNull Context context, int navBarVisibilityValue,
                                            int pageType, boolean isOfflineMode,
                                            boolean isLaunchFromCct) {
        if (isRepeatedStart()) {
            Logger.warn(TAG, "isRepeatClick, don't need to start custom activity.");
            return;
        }

        // The time is recorded before launching, so a start that then fails still blocks further
        // starts for 500 ms.
        lastStartTime = System.currentTimeMillis();
        Logger.info(TAG, "startCustomActivity: pageType = " + pageType);
        Intent intent = new Intent();
        intent.setClass(context, CustomActivity.class);
        if (!isLaunchFromCct) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("navBarVisibility", navBarVisibilityValue);
        intent.putExtra("page_type", pageType);
        intent.putExtra("is_offline_mode", isOfflineMode);
        try {
            // Any exception here is logged and swallowed, so callers get no sign that the launch
            // failed.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "startCustomActivity failed");
        }
    }

    public static void startCustomActivityFromCct(@NonNull Context context,
                                                  int pageType) {
        startCustomActivity(context, -1, pageType, false, true);
    }

    public static void startOfflineCustomActivity(@NonNull Context context,
                                                  int pageType) {
        // Offline starts pass 0 as the nav-bar value, where the other entry points pass -1.
        startCustomActivity(context, 0, pageType, true, false);
    }
}
