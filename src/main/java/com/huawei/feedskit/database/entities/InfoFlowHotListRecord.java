/*
 * Room entity for info_flow_record_hotlist, storing the InfoFlowRecord columns plus a popularity
 * count and a has_widget_show value.
 */
package com.huawei.feedskit.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.huawei.feedskit.data.model.InfoFlowDoc;

@Entity(tableName = "info_flow_record_hotlist")
public class InfoFlowHotListRecord extends InfoFlowRecord {
    public static final String TAG = "InfoFlowHotListRecord";

    public interface Columns {
        String POPULARITY = "popularity";
        String HAS_WIDGET_SHOW = "has_widget_show";
    }

    @ColumnInfo(name = Columns.POPULARITY)
    private long popularity;

    /**
     * Stored as an int. No constructor sets it, so it is 0 until setHasWidgetShow runs.
     */
    @ColumnInfo(name = Columns.HAS_WIDGET_SHOW)
    private int hasWidgetShow;


    public int getHasWidgetShow() {
        return hasWidgetShow;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setHasWidgetShow(int hasWidgetShow) {
        this.hasWidgetShow = hasWidgetShow;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public InfoFlowHotListRecord() {
        super();
    }

    /**
     * Copies the base fields, then takes popularity from the argument rather than from the record.
     */
    public InfoFlowHotListRecord(@NonNull InfoFlowRecord infoFlowRecord, long popularity) {
        super(infoFlowRecord);
        this.popularity = popularity;
    }

    /**
     * Takes popularity from the document after the superclass has filled the shared fields.
     */
    public InfoFlowHotListRecord(com.huawei.feedskit.data.model.InfoFlowDoc infoFlowDoc) {
        super(infoFlowDoc);
        popularity = infoFlowDoc.getPopularity();
    }
}
