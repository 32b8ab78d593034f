/*
 * Generic record for one feed block, holding its numeric type, identifiers, update time, a config
 * of type U, a list of items of type T, an index position and a list of cursor positions.
 * Subclasses fix the type constant and an origin type string in their constructors, and they may
 * override getInfoFlowRecord, which returns null here. Item lists given to setData or the full
 * constructor are copied into a CopyOnWriteArrayList, so later changes to the caller's list do not
 * reach the record.
 */
package com.huawei.feedskit.block.record;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseBlockRecord<T, U> {
    public static final int TYPE_FINANCIAL = 1;

    public static final int TYPE_HORIZONTAL_SLIDE_BLOCK = 9;

    public static final int TYPE_HOT_LIST = 4;

    public static final int TYPE_INFO_FLOW = 0;

    /**
     * 无效的索引位置
     */
    private static final int INVALID_POSITION = -1;

    public static final int LAYOUT_GROUP_UNKNOWN = 0;

    public static final int TYPE_NAVIGATION = 2;

    public static final int TYPE_TELEGRAM = 3;

    public static final int TYPE_TOPIC_CAROUSEL = 8;

    public static final int TYPE_WEATHER = 10;

    /**
     * Appends only when a data list already exists and the item is non-null. A record built with
     * the single-argument constructor has a null list, so its items are dropped without notice
     * until setData is called.
     */
    public void addData(@Nullable final T data) {
        if (this.data == null || data == null) {
            return;
        }
        this.data.add(data);
    }

    @Nullable
    public String getBlockId() {
        return blockId;
    }

    public int getBlockType() {
        return blockType;
    }

    @Nullable
    public String getBlockUd() {
        return blockUd;
    }

    @Nullable
    public U getConfig() {
        return config;
    }

    @NonNull
    public List<Integer> getCursorPositionList() {
        // Returns the live ArrayList, not a copy, so callers change the record's own list.
        return cursorPositionList;
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    @Nullable
    public InfoFlowRecord getInfoFlowRecord() {
        // Base records carry no info-flow record, and subclasses that have one override this.
        return null;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    @Nullable
    public String getOriginBlockType() {
        return originBlockType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBlockId(@Nullable String blockId) {
        this.blockId = blockId;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public void setBlockUd(String blockUd) {
        this.blockUd = blockUd;
    }

    public void setConfig(U config) {
        this.config = config;
    }

    public void setData(@NonNull List<T> data) {
        this.data = new CopyOnWriteArrayList<>(data);
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public void setOriginBlockType(@Nullable String originBlockType) {
        this.originBlockType = originBlockType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Leaves data, config and the identifiers null and indexPosition at INVALID_POSITION.
     */
    public BaseBlockRecord(int blockType) {

        this.blockType = blockType;
    }

    public BaseBlockRecord(@Nullable String blockUd, @Nullable String blockId, int blockType,
        @Nullable String originBlockType, @Nullable List<T> data, @Nullable U config
    ) {
        this.blockUd = blockUd;
        this.blockId = blockId;
        this.blockType = blockType;
        this.config = config;
        // A null list keeps data null, so getData returns null and addData does nothing.
        if (data != null) {
            this.data = new CopyOnWriteArrayList<>(data);
        }
        this.originBlockType = originBlockType;
    }

    protected int blockType;
    @Nullable
    protected String blockUd;
    @Nullable
    protected String blockId;
    protected long updateTime;
    @Nullable
    protected U config;
    @Nullable
    protected List<T> data;
    @Nullable
    protected String originBlockType;

    /**
     * Block 的索引位置，未设置时为 INVALID_POSITION
     */
    protected int indexPosition = INVALID_POSITION;

    /**
     * 游标位置列表
     */
    protected List<Integer> cursorPositionList = new ArrayList<>();
}
