/*
 * Room entity for the info_flow_record_carousel table that keeps every InfoFlowRecord column and
 * adds only an in-memory placeholder flag. Each constructor forwards to a superclass constructor,
 * which decides how fields come from an AppDlInfo, FeedInfo, InfoFlowDoc or another record.
 */
package com.huawei.feedskit.database.entities;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "info_flow_record_carousel")
public class InfoFlowCarouselRecord extends InfoFlowRecord {

    @Ignore
    private transient boolean isCarouselPlaceHolder;

    public boolean isCarouselPlaceHolder() {
        return isCarouselPlaceHolder;
    }

    public void setCarouselPlaceHolder(boolean carouselPH) {
        isCarouselPlaceHolder = carouselPH;
    }


    /**
     * Runs the superclass no-arg constructor implicitly, so inherited fields keep their defaults.
     */
    public InfoFlowCarouselRecord(boolean isCarouselPlaceHolder) {
        this.isCarouselPlaceHolder = isCarouselPlaceHolder;
    }

    public InfoFlowCarouselRecord() {
        super();
    }

    /**
     * Calls the five-argument superclass constructor, while the next overloads pass empty strings
     * or the given ids to the six-argument one.
     */
    public InfoFlowCarouselRecord(@Nullable AppDlInfo appDlInfo) {
        super(appDlInfo, null, null, null, null);
    }

    public InfoFlowCarouselRecord(@Nullable AppDlInfo appDlInfo, @Nullable InfoFlowRecord originRecord) {
        super(appDlInfo, originRecord, "", "", "", "");
    }

    public InfoFlowCarouselRecord(@Nullable AppDlInfo appDlInfo, String channelId, String cityId, String cPid, String categories) {
        super(appDlInfo, null, channelId, cityId, cPid, categories);
    }

    public InfoFlowCarouselRecord(@Nullable AppDlInfo appDlInfo, @Nullable InfoFlowRecord originRecord, String channelId, String cityId, String cPid, String categories) {
        super(appDlInfo, originRecord, channelId, cityId, cPid, categories);
    }

    public InfoFlowCarouselRecord(@NonNull FeedInfo feedInfo, @Nullable ExtFeedDetail extFeedDetail) {
        super(feedInfo, extFeedDetail);
    }

    public InfoFlowCarouselRecord(InfoFlowCarouselRecord record) {
        super(record);
    }

    public InfoFlowCarouselRecord(InfoFlowRecord record) {
        super(record);
    }

    /**
     * Delegates with a type of 0.
     */
    public InfoFlowCarouselRecord(com.huawei.feedskit.data.model.InfoFlowDoc infoFlowDoc) {
        this(infoFlowDoc, 0);
    }

    @Ignore
    public InfoFlowCarouselRecord(com.huawei.feedskit.data.model.InfoFlowDoc infoFlowDoc, int type) {
        super(infoFlowDoc, type);
    }

    /**
     * Copies first, then overwrites the record type, so type replaces whatever the source carried.
     */
    public InfoFlowCarouselRecord(InfoFlowRecord record, int type) {
        super(record);
        setRecordType(type);
    }

    @Override
    public void inflateEntity(Cursor cursor) {
        super.inflateEntity(cursor);
    }

    /**
     * Keeps order, skips null elements and copies the rest. An empty list gives an empty list, and
     * a null list throws NullPointerException.
     */
    public static List<InfoFlowCarouselRecord> convert(List<InfoFlowRecord> records) {
        List<InfoFlowCarouselRecord> carouselRecords = new ArrayList<>();
        for (InfoFlowRecord item : records) {
            if (item == null) {
                continue;
            }
            carouselRecords.add(new InfoFlowCarouselRecord(item));
        }
        return carouselRecords;
    }
}
