/*
 * Launches browser activities from home-screen widget taps and throttles taps that come too close
 * together. startHotWordActivity records the tap time in the shared static lastClickTimeMillis,
 * puts the hot-word details into a launcher intent and starts it through startActivitySafely.
 * isRepeatClick later compares the current time against that recorded time.
 * getRemainingUpdateSeconds separately turns the red-dot show and hide times stored in
 * SearchWidgetPreference into a seconds string.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.concurrent.TimeUnit;

public class AppWidgetUtils {
    private static final String logTag = "AppWidgetUtils";

    /**
     * Taps closer together than this many milliseconds count as repeats.
     */
    private static final long repeatClickIntervalMillis = 300L;

    /**
     * Shared by all widget calls: startHotWordActivity and setLastClickTimeMillis write it and
     * isRepeatClick reads it. It stays zero until the first tap.
     */
    private static long lastClickTimeMillis = 0;

    public static String getRemainingUpdateSeconds() {
        long redDotShowTime = SearchWidgetPreference.getInstance().getRedDotShowTime();
        long remainingSecondMillis = redDotShowTime;
        // A show time of 0 returns "0" directly. Otherwise the hide-minus-show gap is floored at
        // 0: show 1000 and hide 61000 give 60000 ms, returned as "60", and a hide time before the
        // show time gives "0".
        if (remainingSecondMillis != 0) {
            remainingSecondMillis = Math.max(
                    SearchWidgetPreference.getInstance().getRedDotHideTime() - redDotShowTime, 0);
        }
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(remainingSecondMillis));
    }

    public static boolean isRepeatClick() {
        long currentClickTimeMillis = System.currentTimeMillis();
        // Uses the absolute gap, so a clock moved backwards still compares by distance: last click
        // at 1000 and now 1250 gives 250 < 300, a repeat. This method does not update the recorded
        // time itself.
        boolean isRepeatClicked =
                Math.abs(currentClickTimeMillis - lastClickTimeMillis) < repeatClickIntervalMillis;
        Logger.debugLog(logTag, "getRepeateClickInterval: "
                + Math.abs(currentClickTimeMillis - lastClickTimeMillis)
                + " isRepeateClick: " + isRepeatClicked);
        return isRepeatClicked;
    }

    public static void setLastClickTimeMillis(long lastClickTimeMillis) {
        AppWidgetUtils.lastClickTimeMillis = lastClickTimeMillis;
    }

    private static void startActivitySafely(Context context, Intent newIntent) {
        // Allows disk writes for the duration of the start and restores the saved policy in
        // finally, even when the start throws. Failures are logged, not rethrown.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        try {
            IntentUtils.safeStartActivity(context, newIntent);
        } catch (Exception e) {
            Logger.errorLog(logTag, "startActivity got exception");
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    public static void startWidgetAction(Context context, String intentAction) {
        // Plain action launch with no hot word: null strings, zero numbers and position -1.
        startHotWordActivity(context, intentAction, null, 0, null, 0, null, null, -1, null);
    }

    public static void startHotWordActivity(Context context, String intentAction, @Nullable String widgetHotWord,
            int hotWordIndex, @Nullable String hotWordListId, int hotWordStyle, @Nullable String widgetHotListStr,
            @Nullable String zalneLix, int position, @Nullable String jumpPath) {
        // Recorded before the launch, so isRepeatClick treats a second tap within 300 ms as a
        // repeat even if this start fails.
        lastClickTimeMillis = System.currentTimeMillis();
        Intent intent = IntentHandler.createLauncherIntent(context, intentAction, true);
        intent.putExtra("widget_hotWord", widgetHotWord);
        intent.putExtra("widget_hotWord_index", hotWordIndex);
        intent.putExtra("widget_hotWord_list_id", hotWordListId);
        intent.putExtra("widget_hotWord_style", hotWordStyle);
        intent.putExtra("widget_hotList", widgetHotListStr);
        intent.putExtra("widget_hotWord_jumpPath", jumpPath);
        intent.putExtra("widget_hotSearch_web_and_search_info", zalneLix);
        intent.putExtra("widget_hotSearch_click_item_position", position);
        startActivitySafely(context, intent);
    }
}
