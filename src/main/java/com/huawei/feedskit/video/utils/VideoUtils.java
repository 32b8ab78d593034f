/*
 * Static helpers for video playback UI: they turn byte sizes, durations and playback positions
 * into strings, read a player's position defensively, decide from the auto-play network mode
 * whether to auto play or show a traffic hint, and toggle the keep-screen-on window flag. The
 * Context-based screen-on methods share the static isKeepScreenOn flag and flip it with
 * compareAndSet, so repeated keep or clear calls touch the window only when the state really
 * changes. The Dialog overloads skip that flag and set the dialog window's flag directly.
 * keepOrCancelScreenOn picks keep or clear from the mini mode and does nothing while the play
 * manager reports full screen.
 */
package com.huawei.feedskit.video.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.VideoAutoPlayNetworkSetting;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoUtils {
    private static final String TAG = "VideoUtils";

    /**
     * Records the last state applied through the Context methods, not the real window flag: after
     * keepScreenOn on one activity, a keepScreenOn on another does not flag the second window.
     */
    private static AtomicBoolean isKeepScreenOn = new AtomicBoolean(false);

    public static void clearScreenOn(Context context) {
        // Only the call that flips true to false clears the window; if the activity or window
        // lookup then fails, the state still reads false.
        if (isKeepScreenOn.compareAndSet(true, false)) {
            handleClearScreenOn(context);
        }
    }

    /**
     * Returns the parsed value, or -1 for empty or non-numeric input; for example "2048" gives
     * 2048 and "2k" gives -1, while "-5" parses to -5.
     */
    public static long formatByteSize(String size) {
        if (StringUtils.isEmpty(size)) {
            Logger.e(TAG, "size is null or empty");
            return -1;
        }

        long sizeLong;
        try {
            sizeLong = Long.parseLong(size);
        } catch (Exception e) {
            Logger.e(TAG, "size format is invalidate :" + size);
            return -1;
        }

        return sizeLong;
    }

    public static String formatFileSize(Context context, long size, boolean isUseDecimal) {
        if (context == null) {
            return "";
        }
        // Right-to-left layouts use the platform formatter and ignore isUseDecimal.
        if (RtlUtils.isRtl()) {
            return Formatter.formatFileSize(context, size);
        } else {
            // Divides by 1024 at each step up to petabytes; for example 1536000 bytes becomes 1500
            // in kilobytes, then about 1.46 in megabytes.
            int unit = R.string.feedskit_video_byteShort;
            float sizeFloat = Float.valueOf(size);
            if (sizeFloat >= 1024) {
                sizeFloat = sizeFloat / 1024.0f;
                unit = R.string.feedskit_video_kilobyteShort;
            }
            if (sizeFloat >= 1024) {
                sizeFloat = sizeFloat / 1024.0f;
                unit = R.string.feedskit_video_megabyteShort;
            }
            if (sizeFloat >= 1024) {
                sizeFloat = sizeFloat / 1024.0f;
                unit = R.string.feedskit_video_gigabyteShort;
            }
            if (sizeFloat >= 1024) {
                sizeFloat = sizeFloat / 1024.0f;
                unit = R.string.feedskit_video_terabyteShort;
            }
            if (sizeFloat >= 1024) {
                sizeFloat = sizeFloat / 1024.0f;
                unit = R.string.feedskit_video_petabyteShort;
            }

            // A value below 1 arises only for sizes under one byte and always gets two decimals,
            // so 0 gives "0.00". From 1 to under 10, isUseDecimal gives one decimal ("1.5" for the
            // 1.46 MB example); from 10 up it gives none; otherwise two decimals are kept.
            String resultString = "";
            if (sizeFloat < 1) {
                resultString = String.format(Locale.getDefault(), "%.2f", sizeFloat);
            } else if (sizeFloat < 10) {
                if (isUseDecimal) {
                    resultString = String.format(Locale.getDefault(), "%.1f", sizeFloat);
                } else {
                    resultString = String.format(Locale.getDefault(), "%.2f", sizeFloat);
                }
            } else {
                if (isUseDecimal) {
                    resultString = String.format(Locale.getDefault(), "%.0f", sizeFloat);
                } else {
                    resultString = String.format(Locale.getDefault(), "%.2f", sizeFloat);
                }
            }

            // The unit string resource takes the formatted number as its argument.
            return context.getString(unit, resultString);
        }
    }

    public static String formatTime(Context context, long timeMs) {
        if (timeMs < 0) {
            return context.getString(R.string.feedskit_unknown_duration);
        }

        // Rounds to the nearest second, so 59500 ms shows as 01:00 and 3725000 ms as 1:02:05, with
        // the hour field shown only when nonzero.
        long totalSeconds = Math.round(timeMs / 1000.0);
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) (totalSeconds / 60) % 60;
        int hours = (int) totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        // Try-with-resources closes the Formatter after its text has been turned into the returned
        // string.
        try (java.util.Formatter formatter = new java.util.Formatter(stringBuilder, Locale.getDefault())) {
            return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String formatVideoSizeToStr(Context context, long size) {
        if (size < 0) {
            Logger.e(TAG, "size < 0 :" + size);

            return context.getString(R.string.feedskit_unknown_size);
        }
        // Passes false so every magnitude keeps two decimals, for example 1.46 with the megabyte
        // unit for 1536000 bytes.
        return VideoUtils.formatFileSize(ContextUtils.getApplicationContext(), size, false);
    }

    public static long getCurrentPosition(@Nullable IVideoPlayer videoPlayer) {
        long currentPosition = 0L;
        if (videoPlayer == null) {
            return currentPosition;
        }
        // A null or unstarted player gives 0, as does an exception thrown by the player or a
        // negative position.
        if (videoPlayer.isStart()) {
            try {
                currentPosition = videoPlayer.getCurrentPosition();
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentPosition exception");

                return currentPosition;
            }

            if (currentPosition < 0) {
                return 0L;
            }
        }

        return currentPosition;
    }

    public static String getCurrentPositionInSecond(long currentPosition) {
        // Truncates toward zero, so 1999 ms gives "1".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(currentPosition));
    }

    private static void handleClearScreenOn(Context context) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Logger.i(TAG, "clearScreenOn view's window");
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static void handleKeepScreenOn(Context context) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Logger.i(TAG, "keepScreenOn view's window");
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static boolean isSatisfyAutoPlaySetting() {
        int status = VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode();
        // mode 2: never auto play
        if (status == 2) {
            return false;
        }
        // mode 0: auto play on wifi or ethernet only
        if (status == 0
            && NetworkUtils.isWifiOrEthernetConnected(ContextUtils.getApplicationContext())) {
            return true;
        }
        // mode 1: auto play on any network
        if (status == 1
            && NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            return true;
        }

        // Any other mode, or mode 0 or 1 without its required connection, gives false.
        return false;
    }

    public static void keepOrCancelScreenOn(int miniMode, Context context) {
        // In full screen the screen-on state is left unchanged, whatever the mini mode.
        if (VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.d(TAG, "keepOrCancelScreenOn is in FullScreenMode");
            return;
        }
        // Only mini mode 2 keeps the screen on; every other value clears it.
        if (miniMode == 2) {
            VideoUtils.keepScreenOn(context);
        } else {
            VideoUtils.clearScreenOn(context);
        }
    }

    public static void keepScreenOn(Context context) {
        // Only the call that flips false to true adds the flag; later calls do nothing until
        // clearScreenOn resets the state.
        if (isKeepScreenOn.compareAndSet(false, true)) {
            handleKeepScreenOn(context);
        }
    }

    /**
     * meet hint network traffic condition
     *
     * @return true if the traffic hint should be shown
     */
    public static boolean meetHintNetworkTrafficCondition() {
        // Only auto-play mode 1 or a stored agreement to play on mobile suppresses the hint; modes
        // 0 and 2 otherwise fall through to true.
        if (VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 1) {
            Logger.i(TAG, "user set allow auto play, no need to show traffic view");

            return false;
        }
        if (VideoAutoPlayNetworkSetting.getInstance().hasAgreePlayInMobileMode()) {
            Logger.i(TAG, "has been agreed play in mobile mode, "
                + " no need to show traffic view");

            return false;
        }
        return true;
    }

    public static String getCurrentPositionInSecond(@Nullable IVideoPlayer videoPlayer) {
        // Uses the same truncation as the long overload after the defensive read, so a null or
        // unstarted player gives "0".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(getCurrentPosition(videoPlayer)));
    }

    /**
     * Acts on the dialog's own window and leaves isKeepScreenOn untouched, so later Context-based
     * calls are not affected.
     */
    public static void clearScreenOn(@Nullable Dialog dialog) {
        if (dialog == null) {
            Logger.i(TAG, "clearScreenOn return dialog null");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Logger.i(TAG, "clearScreenOn dialog window");
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Like the clearing overload, this bypasses isKeepScreenOn and adds the flag each time it is
     * called.
     */
    public static void keepScreenOn(@Nullable Dialog dialog) {
        if (dialog == null) {
            Logger.i(TAG, "keepScreenOn return dialog null");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Logger.i(TAG, "keepScreenOn dialog window");
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
