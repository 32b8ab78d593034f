/*
 * Block record for the telegram block, with TelegramData items and a TelegramConfig. The
 * constructor fixes the type to TYPE_TELEGRAM and the origin type string to "110".
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.TelegramConfig;
import com.huawei.feedskit.data.model.block.TelegramData;

import java.util.List;

public class TelegramBlockRecord extends BaseBlockRecord<TelegramData, TelegramConfig> {
    public TelegramBlockRecord(@Nullable String blockUd, @Nullable String blockId,
                               @Nullable List<TelegramData> data, @Nullable TelegramConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_TELEGRAM, "110", data, config);
    }
}
