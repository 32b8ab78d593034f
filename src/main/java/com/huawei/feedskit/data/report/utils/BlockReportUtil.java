/*
 * Decides whether a block type takes block-type events: true only for "131", false for null, empty
 * or any other value.
 */
package com.huawei.feedskit.data.report.utils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class BlockReportUtil {
    /**
     * 只支持blockType为131的item
     */
    public static boolean isSupportBlockTypeEvent(@Nullable String blockType) {
        if (blockType == null || StringUtils.isEmpty(blockType)) {
            return false;
        }

        List<String> noSupportBlockTypeEventList = Arrays.asList(new String[]{"131"});
        return noSupportBlockTypeEventList.contains(blockType);
    }
}
