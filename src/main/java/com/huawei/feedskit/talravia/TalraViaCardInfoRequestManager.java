/*
 * Fetches one TalraVia card for a channel and converts it into a TalraViaNewsFeedInfo for the
 * caller. request drops a call if the same channel already has one in flight, which requestSet
 * tracks. It then advances a per-day counter kept in preferences and queries ConfigServer on the
 * network I/O executor. The response flows into callBack, which clears the in-flight mark and
 * rejects a card with no doc, no title or, for ebook cards, no image. For a card that passes,
 * callBack replaces the channel's stored source info and builds the result. Each path inside
 * callBack calls requestCallback exactly once.
 */
package com.huawei.feedskit.talravia;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.data.model.talravia.TalraViaBody;
import com.huawei.feedskit.data.model.talravia.TalraViaCardInfo;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * TalraViaCardInfo requestManager
 */
@Keep
public class TalraViaCardInfoRequestManager {
    private static final String TAG = "TalraViaCardInfoRequestManager";

    /**
     * Static lock, so the read-modify-write of the stored date and counter never interleaves
     * across concurrent requests, even from different manager instances.
     */
    private static final Object LOCK = new Object();

    /**
     * Holds the ids of channels with a request in flight. An id is added in request and removed
     * only in callBack.
     */
    private final Set<String> requestSet = Collections.synchronizedSet(new HashSet<>());

    @Keep
    public interface TalraViaRequestCallBack {

        /**
         * request callback
         */
        void requestCallback(@Nullable TalraViaNewsFeedInfo talraViaNewsFeedInfo);
    }

    private void callBack(@NonNull TalraViaRequestCallBack talraViaRequestCallBack, @NonNull String channelId,
        @Nullable TalraViaCardInfo talraViaCardInfo) {
        // Removal happens before any check, so a failed or empty result still lets the channel be
        // requested again.
        requestSet.remove(channelId);
        if (talraViaCardInfo == null) {
            Logger.e(TAG, "talraViaCardInfo is null");
            talraViaRequestCallBack.requestCallback(null);
            return;
        }
        InfoFlowDoc infoflowDoc = talraViaCardInfo.getInfoFlowDoc();

        if (infoflowDoc == null) {
            Logger.e(TAG, "infoFlowDoc is null");
            talraViaRequestCallBack.requestCallback(null);
            return;
        }
        // A card without a title is reported as null and is never saved.
        if (TextUtils.isEmpty(infoflowDoc.getTitle())) {
            Logger.e(TAG, "Title is null");
            talraViaRequestCallBack.requestCallback(null);
            return;
        }
        // An image is required only for ebook cards; other card types pass this check without one.
        if (InfoFlowUtils.isEbookCard(infoflowDoc.getCardType()) && TextUtils.isEmpty(infoflowDoc.getImage())) {
            Logger.e(TAG, "Ebook Image is null");
            talraViaRequestCallBack.requestCallback(null);
            return;
        }
        // Runs only for a card that passed every check above, so rejected cards never touch the
        // source table.
        saveSourceInfo(talraViaCardInfo, channelId);
        // The doc carries its ebook details as a JSON string, which is parsed here into EbookInfo.
        EbookInfo ebookInfo = GsonUtils.instance().fromJson(infoflowDoc.getEbookInfo(), EbookInfo.class);
        String materialSource = talraViaCardInfo.getTalraViaMaterialSource();
        String materialID = talraViaCardInfo.getTalraViaMaterialID();
        TalraViaNewsFeedInfo talraViaNewsFeedInfo = new TalraViaNewsFeedInfo();

        // The record is also stored as JSON so TalraViaNewsFeedSDK can rebuild it later for
        // preloading and caching.
        InfoFlowRecord infoFlowRecord = new InfoFlowRecord(infoflowDoc);
        String infoFlowRecordStr = GsonUtils.instance().toJson(infoFlowRecord);
        talraViaNewsFeedInfo.setInfoFlowRecordStr(infoFlowRecordStr);
        // The NewsFeedInfo is built from the same record that was serialized above, so both views
        // of the card agree.
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(infoFlowRecord);
        talraViaNewsFeedInfo.setNewsFeedInfo(newsFeedInfo);

        talraViaNewsFeedInfo.setEbookInfo(ebookInfo);
        talraViaNewsFeedInfo.setTalraViaMaterialSource(materialSource);
        talraViaNewsFeedInfo.setTalraViaMaterialID(materialID);

        talraViaRequestCallBack.requestCallback(talraViaNewsFeedInfo);
    }

    /**
     * save source info
     *
     * @param talraViaCardInfo talraViaCardInfo
     * @param channelId channelId
     */
    private void saveSourceInfo(@NonNull TalraViaCardInfo talraViaCardInfo, @NonNull String channelId) {
        SourceInfo sourceInfo = talraViaCardInfo.getSourceInfo();
        if (sourceInfo == null) {
            Logger.i(TAG, "sourceInfo is null");
            return;
        }
        // Deleting by channel first makes the new record replace what was stored for that channel.
        NewsFeedDatabase.instance().sourceDao().deleteByChannelId(channelId);
        Logger.d(TAG, "sourceInfo not is null");
        SourceRecord sourceRecord = new SourceRecord(sourceInfo, channelId);
        // This database write runs on the thread that called callBack.
        NewsFeedDatabase.instance().sourceDao().saveRecord(sourceRecord);
    }

    /**
     * request talravia info
     *
     * @param context context
     * @param channelId channelId
     * @param sceneId  sceneId
     * @param talraViaRequestCallBack request callback
     */
    public void request(@NonNull final Context context, @NonNull final String channelId, int sceneId,
        @NonNull final TalraViaRequestCallBack talraViaRequestCallBack) {
        // A second request for a channel still in flight is dropped, and its callback is never
        // invoked.
        if (requestSet.contains(channelId)) {
            Logger.i(TAG, channelId + " is request");
            return;
        }
        requestSet.add(channelId);

        FeedsKitExecutors.instance()
            .networkIo()
            .promise(() -> {
                // Counter rule: read the stored sum plus one, and reset to 0 if the stored date is
                // not today. For example, stored sum 4 from yesterday sends and stores 0, and the
                // next request today sends 1. A stored sum of 4 from today sends 5.
                int talraViaSum = 0;
                synchronized (LOCK) {
                    long lastDate = NewsFeedPreferenceManager.getInstance().getTalraViaDate();
                    talraViaSum = NewsFeedPreferenceManager.getInstance().getTalraViaSum() + 1;
                    if (!DateUtils.isSameDay(lastDate)) {
                        Logger.i(TAG, "request date is not match");
                        // The date is rewritten only when the day changes, so it marks the first
                        // request of the day.
                        NewsFeedPreferenceManager.getInstance().setTalraViaDate(System.currentTimeMillis());
                        talraViaSum = 0;
                    }
                    NewsFeedPreferenceManager.getInstance().setTalraViaSum(talraViaSum);
                }
                RefreshHistory refreshHistory = new RefreshHistory();
                // The same count serves as the sum, the independent sum and the page number.
                refreshHistory.setSum(talraViaSum);
                refreshHistory.setIndependentSum(talraViaSum);
                refreshHistory.setPageNumber(talraViaSum);

                RecommendSceneInfo recommendSceneInfo = new RecommendSceneInfo();
                recommendSceneInfo.setSceneId(sceneId);
                return ConfigServer
                    .queryTalraVia(context, channelId, refreshHistory, recommendSceneInfo);
            }, FeedsKitExecutors.instance().scheduled(),20000L)
            .thenAcceptAsync(result -> {
                // Each failure path still goes through callBack, so the in-flight mark is cleared
                // and the caller gets null.
                if (result == null) {
                    Logger.e(TAG, "result is null");
                    callBack(talraViaRequestCallBack, channelId, null);
                    return;
                }
                BasicConfigServer.Response response = result.getResult();
                if (response == null) {
                    Logger.e(TAG, "response is null");
                    callBack(talraViaRequestCallBack, channelId, null);
                    return;
                }
                // The response code is only logged. Whether a card is delivered depends only on
                // the body object.
                Logger.i(TAG, "request() called with: code = [" + response.getCode() + "], channelId = ["
                    + channelId + "]");

                // Assumes the response object of this query is an TalraViaBody; any other type
                // throws ClassCastException.
                TalraViaBody talraViaBody = (TalraViaBody) response.getObj();
                if (talraViaBody == null) {
                    Logger.e(TAG, "talraViaBody is null");
                    callBack(talraViaRequestCallBack, channelId, null);
                    return;
                }
                // A body with no card reaches callBack as null, which reports null to the caller.
                callBack(talraViaRequestCallBack, channelId, talraViaBody.getTalraViaCardInfo());
            });
    }
}
