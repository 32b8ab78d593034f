/*
 * Looks up one InfoFlowRecord in NewsFeedDatabase by trying its main, external-link and carousel
 * tables in a fixed order and stopping at the first hit. Rows from the external-link table are
 * wrapped in a new InfoFlowRecord built with the flag true. Main and carousel rows are returned as
 * they come, so callers get either an InfoFlowRecord or null. Each method reaches its DAOs through
 * NewsFeedDatabase.instance() and keeps no state of its own.
 */
package com.huawei.feedskit.detailpage.helper;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;

public final class DataBaseHelper {
    private static final String TAG = "NewsFeedDetailView-DataBaseHelper";

    /**
     * get infoflow record from DB by open docId and cpId
     *
     * @param openDocId news info docId
     * @param cpId news info cpId
     * @return an infoflow recorder
     */
    @Nullable
    public static InfoFlowRecord getInfoFlowRecordByCpidAndDocId(@Nullable String openDocId, @Nullable String cpId) {
        // The order is main table, then external-link, then carousel, so a doc stored in more than
        // one table resolves to its main-table row. Both ids are passed on even when null, leaving
        // the match to the DAO query.
        InfoFlowRecord infoFlowRecord = NewsFeedDatabase.instance().infoFlowDao()
                .getInfoFlowRecordByCpidAndDocId(openDocId, cpId);
        if (infoFlowRecord == null) {
            InfoFlowExtLinkRecord infoFlowExtLinkRecord = NewsFeedDatabase.instance()
                    .infoFlowExtLinkDao().getInfoFlowRecordByCpidAndDocId(openDocId, cpId);
            if (infoFlowExtLinkRecord != null) {
                // Ext-link rows are converted rather than returned as they are, with the second
                // argument true, the same as the other ext-link conversions in this class.
                infoFlowRecord = new InfoFlowRecord(infoFlowExtLinkRecord, true);
            } else {
                // The carousel result is returned directly and may itself be null, so a miss in
                // all three tables yields null.
                return NewsFeedDatabase.instance().infoFlowCarouselDao()
                    .getInfoFlowRecordByCpidAndDocId(openDocId, cpId);
            }
        }
        return infoFlowRecord;
    }

    /**
     * get infoflow record from DB by uuid
     *
     * @param uuid news info uuid
     * @param isFromExtLink is from extLink
     * @param recordType info type
     * @return an infoflow recorder
     */
    @Nullable
    public static InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String uuid,
                                                         boolean isFromExtLink, int recordType) {
        Logger.i(TAG, "getInfoFlowRecordByUuid recordType " + recordType);
        // When isFromExtLink is set but no ext-link row exists, the lookup falls through to the
        // type-based tables below instead of returning null.
        if (isFromExtLink) {
            Logger.i(TAG, "isFromExtLink is true");
            InfoFlowExtLinkRecord infoFlowExtLinkRecord =
                    NewsFeedDatabase.instance().infoFlowExtLinkDao().getInfoFlowRecordByUuid(uuid);
            if (infoFlowExtLinkRecord != null) {
                return new InfoFlowRecord(infoFlowExtLinkRecord, true);
            }
        }
        // record types 1 and 3 are kept in the carousel table
        if (recordType == 1
                || recordType == 3) {
            return NewsFeedDatabase.instance().infoFlowCarouselDao().getInfoFlowRecordByUuid(uuid);
        } else {
            // Any other recordType, for example 0 or 2, reads only the main table, and the
            // carousel table is not tried even on a miss.
            return NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(uuid);
        }
    }

    /**
     * 页面被销毁重建场景，根据UUID重新查询一下，此处应该先去查询普通表，如果查不到，再去查询扩展表
     *
     * @param uuid extLinkRecord uuid
     * @return an infoflow record
     */
    @Nullable
    public static InfoFlowRecord getInfoFlowRecordByUuidForRestore(@Nullable String uuid) {
        // No type hint is available here, unlike getInfoFlowRecordByUuid, so all three tables are
        // tried in turn.
        InfoFlowRecord infoFlowRecord =
                NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(uuid);
        if (infoFlowRecord == null) {
            InfoFlowExtLinkRecord infoFlowExtLinkRecord =
                    NewsFeedDatabase.instance().infoFlowExtLinkDao().getInfoFlowRecordByUuid(uuid);
            if (infoFlowExtLinkRecord != null) {
                infoFlowRecord = new InfoFlowRecord(infoFlowExtLinkRecord, true);
            } else {
                List<InfoFlowCarouselRecord> carouselRecordList =
                        NewsFeedDatabase.instance().infoFlowCarouselDao().findByUuid(uuid);
                // findByUuid returns a list; only its first element is used, and a null or empty
                // list leaves the result null.
                if (carouselRecordList != null && carouselRecordList.size() > 0) {
                    infoFlowRecord = carouselRecordList.get(0);
                }
            }
        }
        return infoFlowRecord;
    }
}
