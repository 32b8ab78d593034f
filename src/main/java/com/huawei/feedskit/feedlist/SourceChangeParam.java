/*
 * Pairs a SourceRecord with an origin code, so a receiver of a change broadcast can tell whether
 * it sent the change itself and skip updating its own list.
 */
package com.huawei.feedskit.feedlist;

import com.huawei.feedskit.database.entities.SourceRecord;

/**
 * 在前面SourceRecord的基础上加上了一个from 从而当广播出消息后 可以判断是否是自己发出的 如果是的话 那就不在更新List UI
 */
public class SourceChangeParam {
    /**
     * The origin is stored as a plain int, so a code outside these two constants is not rejected.
     */
    public static final int SOURCE_CHANGE_FROM_H5 = 1;
    public static final int SOURCE_CHANGE_FROM_FEEDSKIT = 2;
    private int from;
    private SourceRecord sourceRecord;

    SourceChangeParam(SourceRecord sourceRecord, int from) {
        this.sourceRecord = sourceRecord;
        this.from = from;
    }

    public int getFrom() {
        return from;
    }

    public SourceRecord getSourceRecord() {
        return sourceRecord;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setSourceRecord(SourceRecord sourceRecord) {
        this.sourceRecord = sourceRecord;
    }
}
