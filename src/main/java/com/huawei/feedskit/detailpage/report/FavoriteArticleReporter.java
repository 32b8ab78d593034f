/*
 * Sends a read-collection-article report for a favorited article. The caller's NewsFeedInfo
 * supplies only the favorite luid. A task on the database executor then loads the stored favorite
 * by that luid, parses the NewsFeedInfo JSON kept in its extra field, and passes those parsed
 * fields to InfoFlowModuleReport. The method returns before the lookup and report happen.
 */
package com.huawei.feedskit.detailpage.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * A helper class to communicate between newsfeed favorite recordings and the
 * database with IO operations performed in a background thread
 *
 */
public class FavoriteArticleReporter {
    private static final String TAG = "FavoriteArticleReporter";

    /**
     * report read favorite article
     *
     * @param newsFeedInfo favorite articles
     */
    public void reportReadFavoriteArticle(@NonNull NewsFeedInfo newsFeedInfo) {
        Logger.i(TAG, "report read favorite");
        String luid = newsFeedInfo.getFavoriteLuid();
        // A null or empty luid ends the call here with a warning, on the caller's thread, before
        // any task is submitted.
        if (luid == null || StringUtils.isEmpty(luid)) {
            Logger.w(TAG, "empty favorite luid");
            return;
        }

        // The lookup and JSON parsing run inside this task, so a missing favorite or unparsable
        // extra is only logged from the executor and never reaches the caller.
        FeedsKitExecutors.instance().db().submit(() -> {
            NewsfeedFavorite newsfeedFavorite =
                    NewsFeedDatabase.instance().newsfeedFavoriteDao().getFavoriteByLuid(luid);
            if (newsfeedFavorite == null) {
                Logger.w(TAG, "null favorite");
                return;
            }
            // The reported fields come from the stored extra JSON, not from the NewsFeedInfo that
            // was passed in.
            NewsFeedInfo newsFeedInfoJson =
                    GsonUtils.instance().fromJson(newsfeedFavorite.getExtra(), NewsFeedInfo.class);
            if (newsFeedInfoJson == null) {
                Logger.w(TAG, "null newsfeed info");
                return;
            }
            // The cooperation mode is passed as its String.valueOf text. The argument order must
            // match the parameter order of readCollectionArticleReport.
            InfoFlowModuleReport.getInstance().readCollectionArticleReport(newsFeedInfoJson.getCpId(),
                    newsFeedInfoJson.getDocId(), newsFeedInfoJson.getDType(), newsFeedInfoJson.getCpCh(),
                    String.valueOf(newsFeedInfoJson.getCpCooperationMode()), newsFeedInfoJson.getSectionType(),
                    newsFeedInfoJson.getLogInfo(), newsFeedInfoJson.getPipelineTraceInfo(),
                    newsFeedInfoJson.getChannelTraceInfo(), newsFeedInfoJson.getUserTagInfo(),
                    newsFeedInfoJson.getDocTagInfo(), newsFeedInfoJson.getTagCode(),
                    newsFeedInfoJson.getOriCp(), newsFeedInfoJson.getOriDoc(),
                    newsFeedInfoJson.getDocExtInfo(), newsFeedInfoJson.getSourceId(),
                    newsFeedInfoJson.getAcExtInfo(), newsFeedInfoJson.getAcTraceInfo(),
                    newsFeedInfoJson.getAcInnerPos(), newsFeedInfoJson.getSourceDataForReport());
        });
    }

}
