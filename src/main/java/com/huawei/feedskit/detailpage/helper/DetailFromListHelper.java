/*
 * Copies the like state held in newsFeedInfo into stored list records after a like animation ends.
 * submitInfoFlowDataUpdate queries the info-flow table by channel id, doc id and cp id. Each
 * matching record whose up status or enable flag differs from newsFeedInfo gets the status, up
 * count and enable flag copied and is written back, and message 3018 carries a bundle of the like
 * info. The carousel table is then queried and updated the same way in two cases: when no
 * info-flow record matches, or when the first written record has a non-empty acUuid. In that case
 * message 3019 is sent with the first carousel record's acUuid before 3018.
 */
package com.huawei.feedskit.detailpage.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.H5DetailPageInteract;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Detail from list helper.
 */
public class DetailFromListHelper extends DetailFromH5LikeHelper {
    private static final String TAG = "DetailFromListHelper";

    /**
     * Bundle keys that getLikeInfoFromNewsfeedInfo uses for the payload of message 3018.
     */
    public static final String DOC_ID = "doc_id";

    public static final String DOC_UP = "doc_up";

    public static final String DOC_UPSTATUS = "doc_upstatus";

    public static final String DOC_UUID = "doc_uuid";

    public DetailFromListHelper(@NonNull NewsFeedInfo newsFeedInfo, LikeAnimation likeAnimation,
        @Nullable H5DetailPageInteract h5DetailPageInteract) {
        super(newsFeedInfo, likeAnimation, h5DetailPageInteract);
    }

    /**
     * Looks up carousel rows on the db executor with the same channel, doc and cp id keys as the
     * info-flow query, and returns a promise of the list.
     */
    private Promise<List<InfoFlowCarouselRecord>> findRecordInfoFromCarouselDatabase() {
        return FeedsKitExecutors.instance().db().promise(() -> NewsFeedDatabase.instance()
            .infoFlowCarouselDao()
            .findByDocIdAndCpId(newsFeedInfo.getHwChannelId(), newsFeedInfo.getDocId(), newsFeedInfo.getCpId()));
    }

    private Promise<List<InfoFlowRecord>> findRecordInfoFromDatabase() {
        return FeedsKitExecutors.instance()
            .db()
            .promise(() -> NewsFeedDatabase.instance()
                .infoFlowDao()
                .findByDocIdAndCpId(newsFeedInfo.getHwChannelId(), newsFeedInfo.getDocId(), newsFeedInfo.getCpId()));
    }

    /**
     * Builds a new bundle from the given info each time it is called: doc id, up count, up status
     * and uuid.
     */
    private Bundle getLikeInfoFromNewsfeedInfo(@NonNull NewsFeedInfo newsFeedInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(DOC_ID, newsFeedInfo.getDocId());
        bundle.putInt(DOC_UP, newsFeedInfo.getUp());
        bundle.putBoolean(DOC_UPSTATUS, newsFeedInfo.getUpStatus());
        bundle.putString(DOC_UUID, newsFeedInfo.getUuid());
        return bundle;
    }

    /**
     * A null or empty result only logs a warning, so no write and no messages follow.
     */
    private void updateCarouselInfoRecord(@Nullable List<InfoFlowCarouselRecord> infoFlowCarouselRecordList) {
        if (infoFlowCarouselRecordList == null || ListUtil.isEmpty(infoFlowCarouselRecordList)) {
            Logger.w(TAG, "can not find carouse record by docid and cpid and channelid.");
            return;
        }

        List<InfoFlowCarouselRecord> infoFlowCarouselUpdateRecords = new ArrayList<>();
        for (InfoFlowCarouselRecord record : infoFlowCarouselRecordList) {
            // A record is skipped only when both status and enable flag already match; the up
            // count is not compared, so a record with the same status but a different count stays
            // as it is.
            if (record.getUpStatus() == newsFeedInfo.getUpStatus()
                && record.getEnableUp() == newsFeedInfo.getEnableUp()) {
                continue;
            }

            record.setUpStatus(newsFeedInfo.getUpStatus());
            record.setUp(newsFeedInfo.getUp());
            record.setEnableUp(newsFeedInfo.getEnableUp());
            infoFlowCarouselUpdateRecords.add(record);
        }
        // The list may be empty when every record was skipped; the callee then returns without
        // submitting anything.
        updateCarouselRecordDatabase(infoFlowCarouselUpdateRecords);
    }

    private void updateCarouselRecordDatabase(@NonNull List<InfoFlowCarouselRecord> infoFlowCarouselUpRecordList) {
        if (ListUtil.isEmpty(infoFlowCarouselUpRecordList)) {
            return;
        }

        // The write and both messages run together in one task on the db executor. The early
        // return above means get(0) always has an element.
        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "update info flow record in Carousel database, nums:" + infoFlowCarouselUpRecordList.size());
            Optional.ofNullable(infoFlowCarouselUpRecordList).ifPresent(infoFlowCarouselRecords -> {
                NewsFeedDatabase.instance().infoFlowCarouselDao().updateRecord(infoFlowCarouselRecords);
                NewsDispatcher.instance()
                    .send(3019, infoFlowCarouselUpRecordList.get(0).getAcUuid());
                NewsDispatcher.instance()
                    .send(3018, getLikeInfoFromNewsfeedInfo(this.newsFeedInfo));
            });
        });
    }

    private void updateInfoRecord(@Nullable List<InfoFlowRecord> infoFlowRecordList) {
        if (infoFlowRecordList == null || ListUtil.isEmpty(infoFlowRecordList)) {
            Logger.w(TAG, "can not find record by docid and cpid and channelid.");
            // If no info-flow record matches, the update falls back to the carousel table, which
            // runs the carousel path that also sends 3019.
            findRecordInfoFromCarouselDatabase().thenAcceptAsync(result -> {
                updateCarouselInfoRecord(result.getResult());
            });
            return;
        }

        // Only records that actually change are collected, so unchanged rows are not rewritten.
        List<InfoFlowRecord> infoFlowRecords = new ArrayList<>();
        for (InfoFlowRecord record : infoFlowRecordList) {
            if (record.getUpStatus() == newsFeedInfo.getUpStatus()
                && record.getEnableUp() == newsFeedInfo.getEnableUp()) {
                continue;
            }

            record.setUpStatus(newsFeedInfo.getUpStatus());
            record.setUp(newsFeedInfo.getUp());
            record.setEnableUp(newsFeedInfo.getEnableUp());
            infoFlowRecords.add(record);
        }
        updateRecordDatabase(infoFlowRecords);
    }

    private void updateRecordDatabase(@NonNull List<InfoFlowRecord> infoFlowUpRecordList) {
        if (ListUtil.isEmpty(infoFlowUpRecordList)) {
            return;
        }

        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "update info flow record in database, nums: " + infoFlowUpRecordList.size());
            Optional.ofNullable(infoFlowUpRecordList).ifPresent(infoFlowRecords -> {
                NewsFeedDatabase.instance().infoFlowDao().updateRecord(infoFlowRecords);
                NewsDispatcher.instance()
                    .send(3018, getLikeInfoFromNewsfeedInfo(this.newsFeedInfo));
                // Only the first written record's acUuid is checked. If it is non-empty, the
                // carousel rows are synced after the info-flow write and its 3018 message.
                if (StringUtils.isNotEmpty(infoFlowRecords.get(0).getAcUuid())) {
                    findRecordInfoFromCarouselDatabase().thenAcceptAsync(result -> {
                        updateCarouselInfoRecord(result.getResult());
                    });
                }
            });
        });
    }

    @Override
    protected void submitInfoFlowDataUpdate() {
        // Entry point called when the animation ends. Each step is asynchronous, so it returns
        // before any database work is done.
        findRecordInfoFromDatabase().thenAcceptAsync(result -> {
            updateInfoRecord(result.getResult());
        });
    }
}
