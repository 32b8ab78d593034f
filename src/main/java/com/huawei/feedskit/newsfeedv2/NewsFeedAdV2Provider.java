/*
 * Process-wide singleton over the DAO for ad download records, with each record keyed by guid. The
 * DAO is fetched once when the class loads. Adds, deletes and state updates are queued on the
 * FeedsKit db executor, and report-state updates on the report executor. The two reads run at once
 * on the caller's thread. Because writes are queued, a read made right after a write may not see
 * it yet.
 */
package com.huawei.feedskit.newsfeedv2;

import androidx.annotation.Nullable;

import com.huawei.browser.client.feeds.db.dao.NewsFeedV2AdDao;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;

import java.util.List;

public class NewsFeedAdV2Provider {
    /**
     * Created when the class loads, so the database instance is touched at that moment too.
     */
    private static final NewsFeedAdV2Provider INSTANCE = new NewsFeedAdV2Provider();

    private NewsFeedV2AdDao mNewsFeedAdV2Dao;

    private NewsFeedAdV2Provider() {
        mNewsFeedAdV2Dao = NewsFeedDatabase.instance().newsfeedV2AdDao();
    }

    public static NewsFeedAdV2Provider getInstance() {
        return INSTANCE;
    }

    /**
     * addNewsFeedV2AdInfo
     *
     * @param guid guid
     * @param pkgName pkgName
     * @param appDlInfo appDlInfo
     */
    public void addNewsFeedV2AdInfo(String guid, @Nullable String pkgName, String appDlInfo) {
        // New records start with -1L, -1 and 0 in the last three fields; the add runs later on the
        // db executor.
        FeedsKitExecutors.instance().db().submit(() -> mNewsFeedAdV2Dao.add(
            new NewsFeedV2AdRecord(guid, pkgName, appDlInfo, -1L, -1, 0)));
    }

    /**
     * deleteAppInfo
     *
     * @param guid guid
     */
    public void deleteAppInfo(String guid) {
        FeedsKitExecutors.instance().db().submit(() -> mNewsFeedAdV2Dao.delete(guid));
    }

    /**
     * getAdInfo
     *
     * @param guid guid
     */
    public NewsFeedV2AdRecord getAdInfo(@Nullable String guid) {
        // A synchronous query on the calling thread, unlike the writes in this class; it may
        // return a record before earlier queued writes have run.
        return mNewsFeedAdV2Dao.findByGuid(guid);
    }

    public List<NewsFeedV2AdRecord> queryDownloadCompleteNotReportApp() {
        // Synchronous query that passes the fixed values 1 and 0 to the DAO.
        return mNewsFeedAdV2Dao.queryCompleteNotReportApp(1, 0);
    }

    /**
     * 更新上报状态
     *
     * @param guid guid
     * @param state state
     */
    public void updateReportState(String guid, int state) {
        // Queued on the report executor, not the db executor, so it is not ordered with the other
        // writes in this class.
        FeedsKitExecutors.instance().report().submit(() -> mNewsFeedAdV2Dao.updateReportState(guid, state));
    }

    /**
     * updateState
     *
     * @param guid guid
     * @param state state
     */
    public void updateState(String guid, int state) {
        FeedsKitExecutors.instance().db().submit(() -> mNewsFeedAdV2Dao.updateState(guid, state));
    }

    /**
     * updateStateAndTime
     *
     * @param guid guid
     * @param state state
     * @param time time
     */
    public void updateStateAndTime(String guid, int state, long time) {
        // Sets state and time in one DAO call; it runs later on the db executor.
        FeedsKitExecutors.instance().db().submit(() -> mNewsFeedAdV2Dao.updateStateAndTime(guid, state, time));
    }
}
