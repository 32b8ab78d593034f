/*
 * Decides whether a record is a horizontally sliding card and how many such cards fit across one
 * screen width.
 */
package com.huawei.feedskit.feedlist.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AcInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;

public class HorizontalSlideUtils {
    private static final String TAG = "HorizontalSlideUtils";

    /**
     * 是否是横滑卡片
     * @param record 卡片
     * @return true：横滑卡片
     */
    public static boolean isHorizontalSlidCard(@Nullable InfoFlowRecord record) {
        if (null == record) {
            Logger.w(TAG, "record is null");
            return false;
        }
        AcInfo acInfo = record.getAcInfo();
        if (null == acInfo) {
            Logger.i(TAG, "acInfo is null");
            return false;
        }
        // The check reads the ac type, not the display type used by the carousel helpers, and only
        // the exact string "7" counts.
        return "7".equals(acInfo.getAcType());
    }

    /**
     * 获取一屏卡片数量
     * @param context 上下文
     * @return 卡片数量
     */
    public static int getOneScreenCardNum(@NonNull Context context) {
        int screenWidth = UIUtils.getAppWindowWidth(context);
        return getOneScreenCardNum(screenWidth);
    }

    public static int getOneScreenCardNum(int screenWidthDp) {
        // At 600 or more, 3 cards fit, or 2 while bookmark columns are open; any narrower width,
        // zero or negative included, shows 1.
        if (screenWidthDp >= 600) {
            return BookmarkColumnsHelper.isBookmarkColumnsOpen() ? 2 : 3;
        } else {
            return 1;
        }
    }

}
