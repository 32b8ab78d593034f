/*
 * Stores and updates direct search app records through the DAO that BrowserDatabase provides, and
 * keeps all database work off the caller's thread. Each write method hands a lambda to the
 * database executor of AppExecutors and returns at once. The two query methods return a Promise
 * that the executor completes with the DAO result. Each public method forwards to a private helper
 * that makes one DAO call. One eagerly created instance shares the DAO among all callers.
 */
package com.huawei.browser.search.appsearch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.DirectSearchAppDao;
import com.huawei.browser.database.entities.DirectSearchApp;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * Keeps the direct search app records in the database
 */
public class DirectSearchAppManager {
    /**
     * Created when the class loads, so the constructor's DAO lookup runs once and getInstance
     * never returns null.
     */
    private static final DirectSearchAppManager instance = new DirectSearchAppManager();

    private DirectSearchAppDao dao;

    private DirectSearchAppManager() {
        dao = BrowserDatabase.instance().directSearchAppDao();
    }

    public static DirectSearchAppManager getInstance() {
        return instance;
    }

    /**
     * Builds the row with three fixed initial values right after guid. The nullable uuid, appName,
     * iconUrl and installType pass through nullToEmpty before the DAO add.
     */
    private void insertApp(String appId, String guid, String uuid, int matchIndex,
            int parentPosition, String appName, String iconUrl, String installType) {
        dao.add(new DirectSearchApp(appId, guid, -1L, -1, 0, BrowserTextUtils.nullToEmpty(uuid),
                matchIndex, parentPosition, BrowserTextUtils.nullToEmpty(appName),
                BrowserTextUtils.nullToEmpty(iconUrl), BrowserTextUtils.nullToEmpty(installType)));
    }

    private void deleteApp(String appId) {
        dao.delete(appId);
    }

    private DirectSearchApp findByGuid(String guid) throws Exception {
        return dao.findByGuid(guid);
    }

    private List<DirectSearchApp> loadNotReportedApps() throws Exception {
        // Passes the fixed arguments 1 and 0 to the DAO query; an exception it throws reaches the
        // caller through the Promise from queryNotReportedApps.
        return dao.queryCompleteNotReportApp(1, 0);
    }

    private void writeReportClickData(String appId, String guid, int matchIndex, int parentPosition,
            String appName, String iconUrl) {
        dao.updateReportClickData(appId, guid, matchIndex, parentPosition, appName, iconUrl);
    }

    private void writeReportState(String appId, int reportState) {
        dao.updateReportState(appId, reportState);
    }

    private void writeState(String guid, int state) {
        dao.updateState(guid, state);
    }

    private void writeStateAndTime(String guid, int state, long time) {
        dao.updateStateAndTime(guid, state, time);
    }

    /**
     * Save app
     */
    public void saveApp(String requestId, String appInfo, @Nullable String sessionId, int absolutePos,
            int relativePos, @Nullable String searchKey, @Nullable String searchReqId,
            @Nullable String installType) {
        // Arguments reach insertApp by position: requestId is stored as appId, appInfo as guid,
        // sessionId as uuid, absolutePos as matchIndex, relativePos as parentPosition, searchKey
        // as appName and searchReqId as iconUrl. The call is fire-and-forget, so a DAO failure is
        // not returned to the caller.
        AppExecutors.getInstance().getDb().submit(() -> insertApp(requestId, appInfo, sessionId, absolutePos,
                relativePos, searchKey, searchReqId, installType));
    }

    /**
     * remove app
     *
     * @param requestId request id
     */
    public void removeApp(String requestId) {
        AppExecutors.getInstance().getDb().submit(() -> deleteApp(requestId));
    }

    /**
     * query app
     *
     * @param requestId request id
     */
    public Promise<DirectSearchApp> queryApp(@NonNull String requestId) {
        return AppExecutors.getInstance().getDb().promise(() -> findByGuid(requestId));
    }

    public Promise<List<DirectSearchApp>> queryNotReportedApps() {
        return AppExecutors.getInstance().getDb().promise(this::loadNotReportedApps);
    }

    /**
     * Update app report click status
     */
    public void updateReportClickData(String guid, String sessionId, int absolutePos, int relativePos,
            String searchKey, String searchReqId) {
        // Arguments are forwarded by position, so guid is written as the DAO's appId, sessionId as
        // its guid, and searchKey and searchReqId as appName and iconUrl.
        AppExecutors.getInstance().getDb().submit(
                () -> writeReportClickData(guid, sessionId, absolutePos, relativePos,
                        searchKey, searchReqId));
    }

    public void updateReportStatus(String guid, int reportStatus) {
        // The value named guid here is what writeReportState receives as appId.
        AppExecutors.getInstance().getDb().submit(() -> writeReportState(guid, reportStatus));
    }

    /**
     * Update app download state
     *
     * @param requestId request id
     * @param state state
     */
    public void updateState(String requestId, int state) {
        AppExecutors.getInstance().getDb().submit(() -> writeState(requestId, state));
    }

    public void updateStateAndTime(String requestId, int state, long time) {
        AppExecutors.getInstance().getDb().submit(() -> writeStateAndTime(requestId, state, time));
    }
}
