/*
 * Block record for the hot list block, with TpZalneLix items and a HotListConfig. The constructor
 * fixes the type to TYPE_HOT_LIST and the origin type string to "111".
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.HotListConfig;
import com.huawei.feedskit.data.model.hotlist.TpZalneLix;

import java.util.List;

public class HotListBlockRecord extends BaseBlockRecord<TpZalneLix, HotListConfig> {
    public HotListBlockRecord(@Nullable String blockUd, @Nullable String blockId,
                              @Nullable List<TpZalneLix> data, @Nullable HotListConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_HOT_LIST, "111", data, config);
    }
}
