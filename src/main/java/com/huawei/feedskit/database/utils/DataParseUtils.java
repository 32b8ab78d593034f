package com.huawei.feedskit.database.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

/**
 * this is the data parse utils class.
 *
 */
public class DataParseUtils {
    private static final String TAG = "DataParseUtils";

    /**
     * Converting a String from ratio "16:9" to an int array.
     *
     * @param ratio	Ratio of images
     *
     * @return int Image ratio
     */
    @NonNull public static int[] parseRatioString(@Nullable String ratio) {
        // Null or empty input returns a zero-length array, never null, so callers should check the
        // length before indexing.
        if (ratio == null || StringUtils.isEmpty(ratio)) {
            Logger.e(TAG, "ratio is null");
            return new int[0];
        }

        // "16:9" splits into two parts. "16", "16:" and "4:3:1" do not give exactly two parts, so
        // each returns an empty array.
        String[] heightAndWidth = ratio.split(":");
        if (ArrayUtils.isEmpty(heightAndWidth) || heightAndWidth.length != 2) {
            Logger.i(TAG, "params is invalid");
            return new int[0];
        }

        // The part before the colon becomes element 0. -1 is passed as the fallback for a part
        // that does not parse, so callers should check for negative values.
        int widthScale = StringUtils.parseInt(heightAndWidth[0], -1);
        int heightScale = StringUtils.parseInt(heightAndWidth[1], -1);

        Logger.i(TAG, "widthScale:" + widthScale + ", heightScale:" + heightScale);
        return new int[] {widthScale, heightScale};
    }
}
