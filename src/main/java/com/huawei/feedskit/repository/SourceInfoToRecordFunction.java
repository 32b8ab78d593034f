/*
 * Converts a remote SourceInfo into a local SourceRecord tagged with the channel id given at
 * construction. As a side effect of each conversion, it also indexes the record in the
 * caller-supplied map by source id.
 */
package com.huawei.feedskit.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;

import java.util.Map;
import java.util.Optional;

/**
 * build local SourceInfo {@link SourceRecord} from remote data {@link SourceInfo}
 *
 */
public class SourceInfoToRecordFunction implements Function<SourceInfo, SourceRecord> {
    @NonNull
    final Map<String, SourceRecord> sourceRecordMap;

    @NonNull
    private final String channelId;

    SourceInfoToRecordFunction(@NonNull String channelId, @NonNull Map<String, SourceRecord> sourceRecordMap) {
        this.channelId = channelId;
        this.sourceRecordMap = sourceRecordMap;
    }

    @Nullable
    @Override
    public SourceRecord apply(@Nullable SourceInfo sourceDto) {
        final SourceRecord item = new SourceRecord(sourceDto, channelId);
        // Only records with a non-null, non-empty source id are put in the map, and a later record
        // with the same id replaces the earlier entry. The record is returned whether or not it
        // was indexed.
        Optional.ofNullable(item.getSourceId()).ifPresent(target -> {
            if (!StringUtils.isEmpty(target)) {
                sourceRecordMap.put(target, item);
            }
        });
        return item;
    }
}
