/*
 * Block record for the navigation block, with NavigationData items and a NewBlockBaseConfig. The
 * constructor fixes the type to TYPE_NAVIGATION and the origin type string to "109".
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.NewBlockBaseConfig;
import com.huawei.feedskit.data.model.block.NavigationData;

import java.util.List;

public class NavigationBlockRecord extends BaseBlockRecord<NavigationData, NewBlockBaseConfig> {
    public NavigationBlockRecord(@Nullable String blockUd, @Nullable String blockId,
            @Nullable List<NavigationData> data, @Nullable NewBlockBaseConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_NAVIGATION,
                "109", data, config);
    }
}
