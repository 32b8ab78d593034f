/*
 * A Room entity for search_frequency_record, with one row per search_history_id and time_stamp
 * pair. The id is a plain int column with no foreign key, so nothing ties it to another table or
 * deletes these rows along with one.
 */
package com.huawei.browser.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "search_frequency_record")
public class SearchFrequencyRecord {
    /**
     * The value 60; this class never reads it.
     */
    public static final int FREQUENCY_LIMIT = 60;

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private int rowId;

    @ColumnInfo(name = "search_history_id")
    private int searchHistoryId;

    @ColumnInfo(name = "time_stamp")
    private long timeStamp;


    /**
     * rowId stays 0 until Room assigns it on insert. Duplicate id and timestamp pairs are allowed
     * because this table has no unique index.
     */
    public  SearchFrequencyRecord(int searchHistoryId, long timeStamp) {
        this.searchHistoryId = searchHistoryId;
        this.timeStamp = timeStamp;
    }

    public int getRowId() {
        return rowId;
    }

    public int  getSearchHistoryId() {
        return searchHistoryId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void  setSearchHistoryId(int searchHistoryId) {
        this.searchHistoryId = searchHistoryId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public interface Columns {
        String ID = "id";
        String SEARCH_HISTORY_ID = "search_history_id";
        String TIME_STAMP = "time_stamp";
    }
}
