/*
 * Persists app head-info download records through a DAO obtained once from the browser database,
 * exposed as a lazily created singleton. Writes (add, delete all, delete by one or many request
 * ids, duration update) are wrapped in lambdas and handed to the database executor from
 * AppExecutors, so callers return before the DAO runs. The lookup by request id instead calls the
 * DAO directly on the caller's thread. Each public entry point rejects a null key, or a null or
 * empty key or list, with a log line before anything is queued, and the private helpers are the
 * bodies run on the executor.
 */
package com.huawei.browser.download.recommend;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.AppHeadInfoDownloadDao;
import com.huawei.browser.database.entities.AppHeadInfoDownloadRecord;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;

/**
 * 应用头部信息下载记录数据库 provider
 */
public class AppHeadInfoDownloadProvider {
    /**
     * Size handed to ArrayUtils.splitList in deleteRecordsInBatches; each resulting sublist
     * becomes one DAO delete call.
     */
    private static final int BATCH_SIZE = 500;
    private static final String TAG = "AppHeadInfoDownloadProvider";

    private final AppHeadInfoDownloadDao appHeadInfoDownloadDao;

    private AppHeadInfoDownloadProvider() {
        // Resolved once at construction, so BrowserDatabase.instance() must be usable by the time
        // getInstance is first called.
        appHeadInfoDownloadDao = BrowserDatabase.instance().appHeadInfoDownloadDao();
    }

    /**
     * 获取 AppHeadInfoDownloadProvider 实例
     *
     * @return 实例
     */
    public static AppHeadInfoDownloadProvider getInstance() {
        // The holder class is only initialised on first access, so the provider and its DAO are
        // created lazily, and JVM class initialisation makes that creation happen once.
        return SingletonHolder.INSTANCE;
    }

    private void insertRecord(AppHeadInfoDownloadRecord record) {
        appHeadInfoDownloadDao.insertOrReplace(record);
    }

    private void clearAllRecords() {
        appHeadInfoDownloadDao.deleteAll();
    }

    private void deleteRecordsInBatches(List<String> requestIdList) {
        List<List<String>> splitList = ArrayUtils.splitList(requestIdList, BATCH_SIZE);
        // Reached only from deleteByRequestIds, which already rejects an empty list, so this guard
        // covers a split that still yields nothing.
        if (ListUtil.isEmpty(splitList)) {
            Logger.errorLog(TAG, "splitList is empty");
            return;
        }
        for (List<String> requestIds : splitList) {
            appHeadInfoDownloadDao.deleteByRequestListAsync(requestIds);
        }
    }

    private Integer deleteRecordByRequestIdSync(String requestId) throws Exception {
        return appHeadInfoDownloadDao.deleteByRequestId(requestId);
    }

    private void updateRecordDuration(String requestId, int duration) {
        appHeadInfoDownloadDao.updateRecord(requestId, duration);
    }

    /**
     * 新增一条数据
     */
    public void addRecord(AppHeadInfoDownloadRecord appHeadInfoDownloadRecord) {
        Logger.infoLog(TAG, "add begin");
        AppExecutors.getInstance().getDb().submit(() -> insertRecord(appHeadInfoDownloadRecord));
    }

    /**
     * 删除数据库所有数据
     */
    public void deleteAll() {
        Logger.infoLog(TAG, "deleteAll");
        AppExecutors.getInstance().getDb().promise(this::clearAllRecords);
    }

    /**
     * 删除本地存储的 requestIdList
     *
     * @param requestIdList 需要删除的数据集
     */
    public void deleteByRequestIds(List<String> requestIdList) {
        if (ListUtil.isEmpty(requestIdList)) {
            Logger.errorLog(TAG, "no need to delete");
            return;
        }
        Logger.infoLog(TAG, "delete size: " + requestIdList.size());
        AppExecutors.getInstance().getDb().submit(() -> deleteRecordsInBatches(requestIdList));
    }

    /**
     * 根据requestId删除数据库数据
     *
     * @param requestId 唯一标识
     */
    public void deleteRecordByRequestId(@Nullable final String requestId) {
        Logger.infoLog(TAG, "deleteRecordByRequestId");
        // Only null is filtered here; an empty id is still queued for deletion.
        if (requestId == null) {
            Logger.infoLog(TAG, "deleteRecordByRequestId is null");
            return;
        }
        AppExecutors.getInstance().getDb().promise(() -> deleteRecordByRequestIdSync(requestId));
    }

    /**
     * 根据 requestId 查询数据
     *
     * @param requestId 唯一标识
     * @return 记录数据
     */
    @Nullable
    public AppHeadInfoDownloadRecord getRecordByRequestId(@Nullable String requestId) {
        if (requestId == null) {
            Logger.infoLog(TAG, "getByRequestId null");
            return null;
        }
        Logger.infoLog(TAG, "getByRequestId begin");
        // Not routed through the database executor, so a record queued by addRecord just before
        // may not be visible yet.
        return appHeadInfoDownloadDao.getByRequestId(requestId);
    }

    /**
     * 更新下载时间
     *
     * @param requestId 唯一标识
     * @param headDownloadDuration 下载耗时
     */
    public void updateHeadDownloadDuration(String requestId, int headDownloadDuration) {
        if (StringUtils.isEmpty(requestId)) {
            Logger.infoLog(TAG, "update is null");
            return;
        }
        Logger.infoLog(TAG, "update begin");
        AppExecutors.getInstance().getDb().submit(() -> updateRecordDuration(requestId, headDownloadDuration));
    }

    private static class SingletonHolder {
        private static final AppHeadInfoDownloadProvider INSTANCE = new AppHeadInfoDownloadProvider();
    }
}
