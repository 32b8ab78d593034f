/*
 * Bundles the result of loading the news feed: a map from string keys to block records, plus three
 * database cursors for the block index, the info-flow data and the info-flow records. The map is
 * the caller's LinkedHashMap wrapped by Collections.synchronizedMap, so it keeps insertion order
 * and single calls are synchronized. Iterating it still needs a synchronized block on the map. The
 * cursors stay open until closeCursor is called.
 */
package com.huawei.feedskit.block.record;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 新资讯流记录
 */
public class NewsBlockRecord {
    @Nullable
    public Cursor getBlockIndexCursor() {
        return blockIndexCursor;
    }

    @NonNull
    public Map<String, BaseBlockRecord<?, ?>> getBlockMap() {
        return blockMap;
    }

    @Nullable
    public Cursor getInfoFlowDataCursor() {
        return infoFlowDataCursor;
    }

    @Nullable
    public Cursor getInfoFlowRecordCursor() {
        return infoFlowRecordCursor;
    }

    /**
     * Replaces the reference without closing the previous cursor, so whoever held the old cursor
     * must close it.
     */
    public void setBlockIndexCursor(@Nullable Cursor blockIndexCursor) {
        this.blockIndexCursor = blockIndexCursor;
    }

    public void setBlockMap(
            @NonNull LinkedHashMap<String, BaseBlockRecord<?, ?>> blockMap) {
        this.blockMap = Collections.synchronizedMap(blockMap);
    }

    public void setInfoFlowDataCursor(@Nullable Cursor infoFlowDataCursor) {
        this.infoFlowDataCursor = infoFlowDataCursor;
    }

    public void setInfoFlowRecordCursor(@Nullable Cursor infoFlowRecordCursor) {
        this.infoFlowRecordCursor = infoFlowRecordCursor;
    }

    public NewsBlockRecord(@NonNull LinkedHashMap<String, BaseBlockRecord<?, ?>> blockMap,
            @Nullable Cursor blockIndexCursor, @Nullable Cursor infoFlowDataCursor,
            @Nullable Cursor infoFlowRecordCursor) {
        this.blockMap = Collections.synchronizedMap(blockMap);
        this.blockIndexCursor = blockIndexCursor;
        this.infoFlowDataCursor = infoFlowDataCursor;
        this.infoFlowRecordCursor = infoFlowRecordCursor;
    }

    /**
     * Closes each non-null cursor but keeps the references, so the getters still return the closed
     * cursors afterwards.
     */
    public void closeCursor() {
        if (blockIndexCursor != null) {
            blockIndexCursor.close();
        }
        if (infoFlowDataCursor != null) {
            infoFlowDataCursor.close();
        }
        if (infoFlowRecordCursor != null) {
            infoFlowRecordCursor.close();
        }
    }

    @NonNull
    private Map<String, BaseBlockRecord<?, ?>> blockMap;
    @Nullable
    private Cursor blockIndexCursor;
    @Nullable
    private Cursor infoFlowDataCursor;
    @Nullable
    private Cursor infoFlowRecordCursor;
}
