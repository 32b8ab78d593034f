/*
 * Block record for the financial block, with StockIndexData items and a FinancialConfig. The
 * constructor fixes the type to TYPE_FINANCIAL and the origin type string to "108".
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.FinancialConfig;
import com.huawei.feedskit.data.model.block.StockIndexData;

import java.util.List;

public class FinancialBlockRecord extends BaseBlockRecord<StockIndexData, FinancialConfig> {
    public FinancialBlockRecord(@Nullable String blockUd, @Nullable String blockId,
                                @Nullable List<StockIndexData> data, @Nullable FinancialConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_FINANCIAL, "108", data, config);
    }
}
