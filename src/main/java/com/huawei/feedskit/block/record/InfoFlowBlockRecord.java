/*
 * Block record for ordinary info-flow content, with InfoFlowRecord items and a BaseConfig, and its
 * type is TYPE_INFO_FLOW. Unlike the fixed-type blocks, it takes its origin type string from the
 * caller.
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.BaseConfig;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;

public class InfoFlowBlockRecord extends BaseBlockRecord<InfoFlowRecord, BaseConfig> {
    public InfoFlowBlockRecord(@NonNull String blockUd, @Nullable String blockId,
                               @Nullable String originBlockType, @Nullable List<InfoFlowRecord> data, @Nullable BaseConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_INFO_FLOW, originBlockType, data, config);
    }

    /**
     * 返回信息流数据中索引为 0 的记录
     *
     * @return InfoFlowRecord信息流数据
     */
    @Nullable
    @Override
    public InfoFlowRecord getInfoFlowRecord() {
        final List<InfoFlowRecord> data = getData();
        if (data == null) {
            return null;
        }
        // The emptiness check and the read of index 0 run under the list's monitor. They are
        // atomic only against other code that also synchronizes on this same list.
        synchronized (data) {
            if (ArrayUtils.isEmpty(data)) {
                return null;
            }
            return data.get(0);
        }
    }
}
