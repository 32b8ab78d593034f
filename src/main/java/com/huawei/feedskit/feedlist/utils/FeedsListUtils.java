/*
 * Deletes block index rows for a channel and maps an operation tag to the colour resource shown
 * behind it.
 */
package com.huawei.feedskit.feedlist.utils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * 信息流工具类
 */

public class FeedsListUtils {

    private static final String TAG = "FeedsListUtils";

    /**
     * Synchronized on the class, so deletes through this method run one at a time; an empty city
     * id deletes by channel alone, otherwise only the rows for that city are removed.
     */
    public static synchronized void deleteBlockIndexDbData(@Nullable String channelUuid,
            @Nullable String cityId, List<String> uuidToBeDel) {
        if (StringUtils.isEmpty(cityId)) {
            NewsFeedDatabase.instance().blockIndexDao().deleteByCid(channelUuid, uuidToBeDel);
        } else {
            NewsFeedDatabase.instance().blockIndexDao().deleteByCidWithCityId(channelUuid, cityId, uuidToBeDel);
        }
    }

    /**
     * 获取标签背景资源ID
     * @param opTag 标签样式
     * @return 标签背景资源ID
     */
    public static int getTagBackgroundResId(OpTag opTag) {
        // opTag must not be null; a result of 0 means no background, which callers get for blank
        // fields or unknown values.
        String style = opTag.getStyle();
        String code = opTag.getCode();

        if (StringUtils.isEmpty(style, true) && StringUtils.isEmpty(code, true)) {
            Logger.i(TAG, "code & style is null");
            return 0;
        }
        // 优先用style字段，再用code字段，否则不展示
        if (style != null && StringUtils.isNotEmpty(style)) {
            switch (style) {
                // 0-红底标签，1-蓝底标签
                case "0":
                    return R.color.feedskit_ntp_tag_red_bg;
                case "1":
                    return R.color.feedskit_ntp_tag_blue_bg;
                default:
                    Logger.i(TAG, "style is error");
                    return 0;
            }
        }
        if (code != null && StringUtils.isNotEmpty(code)) {
            switch (code) {
                case "breaknews":
                case "live_stream":
                case "onsale":
                case "hot":
                case "live":
                case "hotsale":
                    return R.color.feedskit_ntp_tag_red_bg;
                case "topnews":
                case "topic":
                case "selected":
                    return R.color.feedskit_ntp_tag_blue_bg;
                default:
                    Logger.i(TAG, "code is error");
                    return 0;
            }
        }
        return 0;
    }
}
