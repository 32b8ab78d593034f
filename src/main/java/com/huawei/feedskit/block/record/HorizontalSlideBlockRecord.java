/*
 * Block record for the horizontal slide block, whose items are InfoFlowRecord entries with a
 * HorizontalSlideConfig. Its type is TYPE_HORIZONTAL_SLIDE_BLOCK and its origin type is "131".
 * Besides the item list it keeps a further InfoFlowRecord and a further uuid, which are read and
 * written only through their plain accessors.
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.HorizontalSlideConfig;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;

public class HorizontalSlideBlockRecord extends BaseBlockRecord<InfoFlowRecord, HorizontalSlideConfig> {

    public HorizontalSlideBlockRecord(@NonNull String blockUd,
            @Nullable String blockId, @Nullable List<InfoFlowRecord> data, @Nullable HorizontalSlideConfig config) {
        super(blockUd, blockId, BaseBlockRecord.TYPE_HORIZONTAL_SLIDE_BLOCK,
                "131", data, config);
    }
    @Nullable
    public InfoFlowRecord getFurtherInfoFlowRecord() {
        return furtherInfoFlowRecord;
    }

    @Nullable
    private InfoFlowRecord furtherInfoFlowRecord;

    @Nullable
    public String getFurtherUuid() {
        return furtherUuid;
    }

    public void setFurtherInfoFlowRecord(@Nullable InfoFlowRecord furtherInfoFlowRecord) {
        this.furtherInfoFlowRecord = furtherInfoFlowRecord;
    }

    public void setFurtherUuid(@Nullable String furtherUuid) {
        this.furtherUuid = furtherUuid;
    }

    @Nullable
    private String furtherUuid;

    @Nullable
    @Override
    public InfoFlowRecord getInfoFlowRecord() {
        // Returns the first item, or null when the list is null or ArrayUtils.isEmpty reports it
        // empty. Unlike InfoFlowBlockRecord, it takes no lock on the list.
        final List<InfoFlowRecord> data = getData();
        if (data == null || ArrayUtils.isEmpty(data)) {
            return null;
        }
        return data.get(0);
    }
}
