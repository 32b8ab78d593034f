/*
 * Singleton front for the offline page table that inserts pages, deletes them by guid, by URL or
 * all at once, and keeps the table near a cap of 20,000 rows. Guid deletes, delete-all and inserts
 * run under one static LOCK, and the async methods hand work to the database executor, so they
 * return before the change lands. When insertPage pushes the count past the cap, rows with no
 * matching download record go first. If the table is still over, a batch of 2,000 from
 * queryLastRecords is removed here and from the download store.
 */
package com.huawei.browser.offlinepages;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.OfflinePageDao;
import com.huawei.browser.database.entities.OfflinePage;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 对外接口.
 */
public class OfflinePageProvider {

    private static final String TAG = "OfflinePageProvider";

    private static final int MAX_RECORD_COUNT = 20000;
    private static final int LEAST_RECENT_BATCH_SIZE = 2000;
    /**
     * Guid lists are split into chunks of this size for each delete and lookup query. For example,
     * 1,200 guids become queries of 500, 500 and 200.
     */
    private static final int DELETE_SPLIT_SIZE = 500;

    private static final Object LOCK = new Object();

    private static final OfflinePageProvider INSTANCE = new OfflinePageProvider();

    private OfflinePageDao offlinePageDao;

    private OfflinePageProvider() {
        offlinePageDao = BrowserDatabase.instance().offlinePageDao();
    }

    /**
     * clearAll of this provider.
     */
    public void clearAllAsync() {
        AppExecutors.getInstance().getDb().submit(this::deleteAllInBackground);
    }

    public void deleteAsync(@NonNull String pageGuid) {
        AppExecutors.getInstance().getDb().submit(() -> deleteOneInBackground(pageGuid));
    }

    public void deleteManyAsync(List<String> pageGuidList) {
        AppExecutors.getInstance().getDb().submit(() -> deleteManyInBackground(pageGuidList));
    }

    private int deleteAllRecords() {
        int number;
        synchronized (LOCK) {
            number = offlinePageDao.deleteAll();
        }
        Logger.i(TAG, "delete all, size: " + number);
        return number;
    }

    private int deleteRecords(List<String> needDeleteList) {
        if (ListUtil.isEmpty(needDeleteList)) {
            return 0;
        }
        int number;
        synchronized (LOCK) {
            number = deleteByGuidsBatched(needDeleteList);
        }
        Logger.i(TAG, "delete record, size: " + number);
        return number;
    }

    /**
     * Sums the rows deleted per chunk and takes no lock itself. In this class it only runs from
     * deleteRecords or from the trims started by insertPage, both already inside LOCK.
     */
    private int deleteByGuidsBatched(List<String> needDeleteList) {
        if (ListUtil.isEmpty(needDeleteList)) {
            return 0;
        }
        List<List<String>> splitList = ArrayUtils.splitList(needDeleteList, DELETE_SPLIT_SIZE);
        if (ArrayUtils.isEmpty(splitList)) {
            return 0;
        }
        int deleteNum = 0;
        for (List<String> deleteGuids : splitList) {
            deleteNum += offlinePageDao.deleteByGuidList(deleteGuids);
        }
        return deleteNum;
    }

    /**
     * 裁剪被无故删掉的离线页面记录.
     */
    private void trimDirtyRecords(String excludeGuid) {
        // Does nothing until the table is over the cap. Guids the download store reports as
        // existing are kept, and so is excludeGuid, so the page just inserted survives even
        // without a download record. Every other guid is deleted.
        int originSize = offlinePageDao.countAll();
        if (originSize <= MAX_RECORD_COUNT) {
            return;
        }
        // 删除download中不存在的记录。
        List<String> guids = offlinePageDao.getAllGuid();
        List<String> existingGuid = DownloadController.getInstance().findExistingGuids(guids);
        if (!ListUtil.isEmpty(existingGuid)) {
            guids.removeAll(existingGuid);
        }
        guids.remove(excludeGuid);
        int deleteNum = deleteByGuidsBatched(guids);
        Logger.i(TAG, "delete dirty record, originSize: " + originSize
                + " deleteNum: " + deleteNum);

        // 执行保存多于一定的限制时，根据最旧的方式删除
        trimLeastRecentRecords();
    }

    /**
     * Counts again after the dirty-record pass. If still over 20,000, it deletes up to 2,000 guids
     * from queryLastRecords from both this table and the download store, removing at most one
     * batch per call.
     */
    private void trimLeastRecentRecords() {
        int originSize = offlinePageDao.countAll();
        if (originSize <= MAX_RECORD_COUNT) {
            return;
        }
        // 当前剩余的总记录超过限制后，
        // 则查询最后的批量记录，进行删除，同时删除download数据库中的记录。
        List<String> guids = offlinePageDao.queryLastRecords(LEAST_RECENT_BATCH_SIZE);
        int deleteNum = deleteByGuidsBatched(guids);
        Logger.i(TAG, "delete least recent record, originSize: " + originSize
                + " deleteNum: " + deleteNum);
        DownloadController.getInstance().deleteRecords(guids);
    }

    private void deleteAllInBackground() {
        deleteAllRecords();
    }

    private void deleteOneInBackground(@NonNull String pageGuid) {
        ArrayList<String> deleteGuidList = new ArrayList<>();
        deleteGuidList.add(pageGuid);
        deleteRecords(deleteGuidList);
    }

    private void deleteManyInBackground(List<String> pageGuidList) {
        deleteRecords(pageGuidList);
    }

    /**
     * Runs on the caller's thread without LOCK and returns the DAO's deleted row count.
     */
    public int deleteByUrl(String url) {
        return offlinePageDao.deleteByUrl(url);
    }

    /**
     * Looks guids up 500 per query and concatenates the hits in chunk order. An empty input gives
     * an empty list without querying.
     */
    public List<String> findExistingGuids(List<String> guids) {
        if (ListUtil.isEmpty(guids)) {
            return Collections.emptyList();
        }
        List<List<String>> separatedList = ArrayUtils.splitList(guids,
                DELETE_SPLIT_SIZE);
        // 切割后为空，直接返回空集合。
        if (ListUtil.isEmpty(separatedList)) {
            return Collections.emptyList();
        }

        List<String> existed = new ArrayList<>();
        for (List<String> list : separatedList) {
            List<String> guidList = offlinePageDao.findExist(list);
            if (ListUtil.isEmpty(list)) {
                continue;
            }
            existed.addAll(guidList);
        }
        return existed;
    }

    /**
     * insert offlinePage into database.
     *
     * @param offlinePage offlinePage
     */
    public boolean insertPage(@NonNull OfflinePage offlinePage) {
        // Rejects a page with an empty URL, title or guid. The insert and the trim share one LOCK
        // hold, so no guarded delete can run between them. A DAO exception returns false and skips
        // the trim.
        if (TextUtils.isEmpty(offlinePage.getUrl()) || TextUtils.isEmpty(offlinePage.getTitle())
                || TextUtils.isEmpty(offlinePage.getGuid())) {
            Logger.e(TAG, "insert failed, offlinePage parameter is empty");
            return false;
        }
        synchronized (LOCK) {
            try {
                offlinePageDao.insert(offlinePage);
            } catch (Exception e) {
                Logger.e(TAG, "Exception, cannot insert");
                return false;
            }
            // 超过最大数目时，删除没有下载下来的offlineRecord。
            trimDirtyRecords(offlinePage.getGuid());
        }
        return true;
    }

    /**
     * The bulk insert does no field checks and no trimming, and an insert failure is only logged.
     */
    public void insertPages(@NonNull List<OfflinePage> offlinePagesList) {
        if (ListUtil.isEmpty(offlinePagesList)) {
            return;
        }
        synchronized (LOCK) {
            try {
                offlinePageDao.insert(offlinePagesList);
            } catch (Exception e) {
                Logger.e(TAG, "Exception, cannot insert");
            }
        }
    }

    public OfflinePage getPage(String pageGuid) {
        return offlinePageDao.queryByGuid(pageGuid);
    }

    public static OfflinePageProvider getInstance() {
        return INSTANCE;
    }
}
