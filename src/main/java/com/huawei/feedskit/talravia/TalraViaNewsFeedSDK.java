/*
 * Static entry points for a TalraViaNewsFeedInfo. Show and click reports go straight to
 * TalraViaReporter. preloadDocuments and storeFeedFromInfoFlowRecord both rebuild an
 * InfoFlowRecord from the JSON string kept in the info object. Preloading runs on the disk I/O
 * executor. Storing runs on the caller's thread: it registers the record and a NewsFeedInfo with
 * NewsFeedInfoManager, marks the matching report data as TalraVia, and updates reader data for
 * ebook cards.
 */
package com.huawei.feedskit.talravia;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.novel.HwBookReaderData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.talravia.report.TalraViaReporter;
import com.huawei.feedskit.novelchannel.ReaderDataManager;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * TalraVia newsFeedSDK
 */
@Keep
public class TalraViaNewsFeedSDK {
    /**
     * Static entry points that take an TalraViaNewsFeedInfo built by
     * TalraViaCardInfoRequestManager.
     */
    private static final String TAG = "TalraViaNewsFeedSDK";

    /**
     * do Talravia Click Report
     *
     * @param sceneId sceneId
     * @param talraViaNewsFeedInfo talraViaNewsFeedInfo
     */
    public static void doTalraViaClickReport(@NonNull String sceneId,
        @NonNull TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        TalraViaReporter.doTalraViaClickReport(sceneId, talraViaNewsFeedInfo);
    }

    /**
     * do Talravia Show Report
     *
     * @param sceneId sceneId
     * @param talraViaNewsFeedInfo talraViaNewsFeedInfo
     */
    public static void doTalraViaShowReport(@NonNull String sceneId,
        @NonNull TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        TalraViaReporter.doTalraViaShowReport(sceneId, talraViaNewsFeedInfo);
    }

    /**
     * preload Documents
     *
     * @param talraViaNewsFeedInfo talraViaNewsFeedInfo
     */
    public static void preloadDocuments(@NonNull TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        // Parsing and preloading run off the calling thread, and the method returns before the
        // preload finishes.
        FeedsKitExecutors.instance().diskIo().submit(() -> {
            InfoFlowRecord infoFlowRecord =
                GsonUtils.instance().fromJson(talraViaNewsFeedInfo.getInfoFlowRecordStr(), InfoFlowRecord.class);
            // If parsing yields no record, nothing is preloaded.
            if (infoFlowRecord == null) {
                Logger.i(TAG, "storeFeed but infoFlowRecord is null");
                return;
            }
            DocumentCacheManager.getInstance().preloadDocuments(infoFlowRecord, ContextUtils.getApplicationContext());
        });
    }

    private static void storeFeedFromInfoFlowRecord(@Nullable String infoFlowRecordStr,
        @NonNull String sceneId, @Nullable String talraViaMaterialID,
        @Nullable String talraViaMaterialSource) {
        // The record is rebuilt from the JSON that TalraViaCardInfoRequestManager stored, not
        // taken from the NewsFeedInfo object.
        InfoFlowRecord infoFlowRecord = GsonUtils.instance().fromJson(infoFlowRecordStr, InfoFlowRecord.class);
        if (infoFlowRecord == null) {
            Logger.i(TAG, "storeFeed but infoFlowRecord is null");
            return;
        }

        // The record and its NewsFeedInfo are added to the two NewsFeedInfoManager stores under
        // their uuids.
        NewsFeedInfoManager.infoFlowRecordInstance().add(infoFlowRecord, infoFlowRecord.getUuid());
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(infoFlowRecord);
        // The stored item is marked as FROM_INTERNAL_PUSH.
        newsFeedInfo.setFromType(FromType.FROM_INTERNAL_PUSH);
        NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
        // The record's feed info is serialized to JSON and used as the key to fetch or set up
        // matching report data, which may be null.
        String infoFlowDataJson = GsonUtils.instance().toJson(InfoFlowUtils.buildFeedInfo(infoFlowRecord));

        InfoFlowDataForReport infoFlowDataForReport =
            InfoFlowModuleReport.getInstance().getAndSetInfoFlowDataForReport(infoFlowDataJson, null);
        if (infoFlowDataForReport != null) {
            // Later reports for this item carry the TalraVia flag, material id, material source
            // and scene id.
            infoFlowDataForReport.setTalraVia(true);
            infoFlowDataForReport.setTalraViaMaterialID(talraViaMaterialID);
            infoFlowDataForReport.setTalraViaMaterialSource(talraViaMaterialSource);
            infoFlowDataForReport.setSceneId(sceneId);
            DocData docData = infoFlowDataForReport.getDocData();
            if (docData != null) {
                // Title, subtitle and image in the report's DocData are overwritten with the
                // NewsFeedInfo values.
                docData.setTitle(newsFeedInfo.getTitle());
                docData.setSubTitle(newsFeedInfo.getSubTitle());
                docData.setImageUrl(newsFeedInfo.getImageUrl());
            }
        }
        // Reader data is updated only for ebook cards. If readerData is missing, the method stops
        // after the feed and report data were already stored.
        if (InfoFlowUtils.isEbookCard(infoFlowRecord.getCardType())) {
            HwBookReaderData readerData = infoFlowRecord.getHwBookReaderData();
            if (readerData == null) {
                Logger.w(TAG, "storeFeed but readerData is null");
                return;
            }
            ReaderDataManager.getInstance()
                .updateReaderData(readerData.getHwBookId(),
                    readerData.getReaderDataList());
        }
    }

    /**
     * storeFeedFromInfoFlowRecord
     *
     * @param sceneId sceneId
     * @param talraViaNewsFeedInfo talraViaNewsFeedInfo
     */
    @WorkerThread
    public static void storeFeedFromInfoFlowRecord(@NonNull String sceneId,
        @NonNull TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        // The public overload unpacks the info object's fields. All the storing work, including
        // reading and writing the caches, happens on the caller's thread, which the annotation
        // marks as a worker thread.
        storeFeedFromInfoFlowRecord(talraViaNewsFeedInfo.getInfoFlowRecordStr(), sceneId,
            talraViaNewsFeedInfo.getTalraViaMaterialID(), talraViaNewsFeedInfo.getTalraViaMaterialSource());
    }

}
