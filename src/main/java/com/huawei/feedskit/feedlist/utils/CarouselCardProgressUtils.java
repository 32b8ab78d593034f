/*
 * Splits a carousel view pager's width, in dp, among one progress bar per page, after a fixed
 * margin on each side and a fixed gap between neighbouring bars.
 */
package com.huawei.feedskit.feedlist.utils;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.data.log.Logger;

public class CarouselCardProgressUtils {
    private static final String TAG = "CarouselCardProgressUtils";

    /**
     * Progress bar margin, Unit: dp
     */
    public static final int PROGRESS_BAR_MARGIN_DP = 16;
    private static final int PROGRESS_BAR_INTERVAL_DP = 8;

    /**
     * 获取单个进度条长度
     * @param viewPagerWidth viewPage宽度
     * @param count 进度条数量
     * @return 进度条长度
     */
    public static float getProgressBarLength(int viewPagerWidth, int count) {
        // A count below 1, a non-positive width, or a width too small for the margins and gaps all
        // give 0.
        if (count < 1 || viewPagerWidth <= 0) {
            Logger.i(TAG, "invalid count or viewPagerWidth = " + viewPagerWidth);
            return 0;
        }
        // Example: a width that converts to 360 dp with 3 bars gives 360 - 32 - 16 = 312, so each
        // bar is 104 dp long.
        float totalLength = DensityUtil.px2dp(viewPagerWidth) - 2 * PROGRESS_BAR_MARGIN_DP
                - (count - 1) * PROGRESS_BAR_INTERVAL_DP;
        if (totalLength < 0) {
            Logger.w(TAG, "invalid totalLength");
            return 0;
        }
        return totalLength / count;
    }
}
