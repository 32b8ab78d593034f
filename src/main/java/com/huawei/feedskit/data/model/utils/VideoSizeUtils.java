package com.huawei.feedskit.data.model.utils;

import android.icu.math.BigDecimal;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.VideoSize;
import com.huawei.feedskit.database.utils.DataParseUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Utils about video size.
 */
public class VideoSizeUtils {
    /**
     * Returned by calcFloatAspectRatio whenever the ratio does not parse into two positive parts.
     */
    public static final float INVALID_ASPECT_RATIO = -1f;
    private static final String TAG = "VideoSizeUtils";

    /**
     * Check if videoSize is a valid size in video channel.
     *
     * @param videoSize video size
     * @return true if the size is valid
     */
    public static boolean checkVideoSizeValidInVideoChannel(@Nullable VideoSize videoSize) {
        if (videoSize == null) {
            Logger.e(TAG, "videoSize is null");
            return false;
        }
        String aspectRatio = videoSize.getAspectRatio();
        Logger.i(TAG, "aspectRatio is " + aspectRatio);
        final int[] ratioInt = DataParseUtils.parseRatioString(aspectRatio);
        if (ratioInt.length != 2) {
            Logger.i(TAG, "invalid aspectRatio");
            return false;
        }
        // Accepts ratios from square up to 16:9 and compares cross products to avoid division. For
        // example, 4:3 passes (36 <= 48 and 4 >= 3), 21:9 fails (189 > 144), and 9:16 fails the
        // second check.
        return (ratioInt[0] * 9) <= (ratioInt[1] * 16) && (ratioInt[0] >= ratioInt[1]);
    }

    /**
     * Return float type ratio for calculation, for example if video ratio is 16:9, here will return 16f/9
     *
     * @param aspectRatio original format aspect ratio, e.g. 16:9
     * @return float type ratio, e.g. 16:9 --> 16f/9, invalid ratio will return -1
     */
    public static float calcFloatAspectRatio(@Nullable String aspectRatio) {
        final int[] ratioInt = DataParseUtils.parseRatioString(aspectRatio);
        if (ratioInt.length != 2 || ratioInt[0] <= 0 || ratioInt[1] <= 0) {
            Logger.i(TAG, "invalid aspectRatio");
            return INVALID_ASPECT_RATIO;
        }
        // Adding 0f forces float division. For example, "16:9" gives 1.7777… and rounds to 1.778.
        return roundKeep3DecimalPlace((ratioInt[0] + 0f) / ratioInt[1]);
    }

    /**
     * rounded keeping three decimal places
     */
    public static float roundKeep3DecimalPlace(float number) {
        // The result is a float, so it holds the nearest float to the three-place value, not that
        // exact decimal.
        return new BigDecimal(number).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
