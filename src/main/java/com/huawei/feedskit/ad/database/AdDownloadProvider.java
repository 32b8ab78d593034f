/*
 * Wraps the PpsAdRecordDao as one shared instance and runs every write through a single lock
 * object, while reads go to the DAO without it. Writes cover inserting with a size cap, deleting
 * by package name or by batches of ids, and updating state, progress, completion time and app
 * details. Those updates are keyed by uniqueId when the AdAppInfo has one and by package name
 * otherwise. Most list queries turn a null DAO result into an empty list. queryAllFromAdSdk also
 * reads AdDataDao, keeping only download records whose uniqueId has ad data there.
 */
package com.huawei.feedskit.ad.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.ad.database.dao.PpsAdRecordDao;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 广告下载app操作类
 */
public class AdDownloadProvider {
    private static final String TAG = "AdDownloadProvider";

    // 删除条数
    private static final int DELETE_NUM = 200;

    /**
     * Row-count cap: insert checks it after each write and asks deleteLastItems to remove
     * DELETE_NUM rows once the count is above it.
     */
    private static final int MAX_DOWNLOAD_NUM = 10000;

    /**
     * Created eagerly at class load, so the constructor's AdDatabase.instance() call runs then;
     * every caller shares this object and its lock.
     */
    private static final AdDownloadProvider INSTANCE = new AdDownloadProvider();

    /**
     * Guards every write path so that an insert with its count-and-trim step, or one update, does
     * not interleave with another write made through this provider; reads do not take it.
     */
    private final Object lock = new Object();

    private final PpsAdRecordDao ppsAdRecordDao;

    // 隐藏构造函数
    private AdDownloadProvider() {
        ppsAdRecordDao = AdDatabase.instance().ppsAdRecordDao();
    }

    /**
     * 删除若干数量的下载ad列表
     *
     * @param listItem 待删除列表
     */
    @WorkerThread
    public void delete(@NonNull List<String> listItem) {
        // The list goes to the DAO in groups from ArrayUtils.splitList with size DELETE_NUM. Each
        // group takes the lock separately, so other writes can run between groups and the whole
        // delete is not atomic.
        ArrayUtils.splitList(listItem, DELETE_NUM).forEach(this::deleteLimitItems);
    }

    /**
     * Deletes one group under the lock.
     */
    private void deleteLimitItems(@NonNull List<String> listItem) {
        synchronized (lock) {
            Logger.i(TAG, "deleteLimitItems");
            ppsAdRecordDao.delete(listItem);
        }
    }

    /**
     * 删除记录
     *
     * @param packageName 包名
     */
    @WorkerThread
    public void delete(@NonNull String packageName) {
        synchronized (lock) {
            Logger.i(TAG, "delete item packageName is " + packageName);
            ppsAdRecordDao.delete(packageName);
        }
    }

    /**
     * Returns the eagerly built singleton, so no lazy creation or synchronization is needed here.
     */
    public static AdDownloadProvider instance() {
        return INSTANCE;
    }

    /**
     * 清除数据库所有数据
     */
    @WorkerThread
    public void deleteAll() {
        synchronized (lock) {
            Logger.i(TAG, "deleteAll");
            ppsAdRecordDao.deleteAll();
        }
    }

    /**
     * 查找表中已经存在的列表项
     *
     * @param listItem 列表
     * @return 列表中已存在项
     */
    @WorkerThread
    public List<String> findExist(@NonNull List<String> listItem) {
        Logger.i(TAG, "findExist");
        // A null DAO result becomes a new empty list, so callers can iterate without a null check.
        return Optional.ofNullable(ppsAdRecordDao.findExist(listItem)).orElse(new ArrayList<>());
    }

    public LiveData<Integer> getAllNumLiveData() {
        return ppsAdRecordDao.getAllNumLiveData();
    }

    /**
     * 插入或更新表
     */
    @WorkerThread
    public void insert(@NonNull PpsAdRecord item, boolean isUpdate) {
        // Insert, count and trim run under one lock, so no other write through this provider lands
        // between them; isUpdate picks insertByReplace over a plain insert.
        synchronized (lock) {
            if (isUpdate) {
                ppsAdRecordDao.insertByReplace(item);
            } else {
                ppsAdRecordDao.insert(item);
            }

            int count = ppsAdRecordDao.getAllNum();

            // With 10000 rows, one more insert makes 10001, which exceeds the cap and triggers the
            // trim.
            if (count > MAX_DOWNLOAD_NUM) {
                ppsAdRecordDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    /**
     * 查询已下载Sdk中存在的数据
     */
    @NonNull
    @WorkerThread
    public List<PpsAdRecord> queryAllFromAdSdk() {
        Logger.i(TAG, "queryAllFromAdSdk");
        // A null DAO result returns an empty list before the stream below would fail on it.
        List<PpsAdRecord> downloadRecords = ppsAdRecordDao.queryAllFromAdSdk();
        if (downloadRecords == null) {
            return new ArrayList<>();
        }
        // uniqueIds are looked up in AdDataDao in groups of 100, one query per group, and every
        // matching id is collected into adUniqueIds; a null group result is skipped.
        List<List<String>> lists = ArrayUtils.splitList(
                downloadRecords.stream().map(PpsAdRecord::getUniqueId).collect(Collectors.toList()), 100);
        List<String> adUniqueIds = new ArrayList<>();
        lists.forEach(adUniqueId -> {
            List<String> sdkUniqueIds =
                    AdDatabase.instance().adDataDao().findIdsByUniqueIds(adUniqueId);
            if (sdkUniqueIds != null) {
                adUniqueIds.addAll(sdkUniqueIds);
            }
        });
        // No match in AdDataDao means no record qualifies, so the filter is skipped.
        if (ArrayUtils.isEmpty(adUniqueIds)) {
            return new ArrayList<>();
        }
        // Keeps the DAO's order: records A, B, C where only A and C match in ad_data_record yield
        // [A, C].
        return downloadRecords.stream()
                .filter(record -> adUniqueIds.contains(record.getUniqueId()))
                .collect(Collectors.toList());
    }

    /**
     * requestId查询 download 数据
     */
    @WorkerThread
    @Nullable
    public PpsAdRecord queryById(@NonNull String uniqueId) {
        // Covers both null and "", returning null instead of querying; the @NonNull annotation
        // does not stop a null at runtime.
        if (TextUtils.isEmpty(uniqueId)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }

        return ppsAdRecordDao.findByUniqueId(uniqueId);
    }

    /**
     * 根据关键字查询下载列表
     *
     * @param keyword 关键字
     */
    @NonNull
    @WorkerThread
    public List<PpsAdRecord> queryByKeyword(@NonNull String keyword) {
        // Prefixes each backslash, underscore and percent sign with a backslash. Backslashes go
        // first so the ones added for _ and % are not doubled, e.g. "50%_a\b" becomes
        // "50\%\_a\\b". The escaped form is what gets logged and sent to the DAO.
        keyword = keyword.replace("\\", "\\\\").replace("_", "\\_")
                .replace("%", "\\%");
        Logger.i(TAG, "queryByKeyword  keyword is " + keyword);
        return Optional.ofNullable(ppsAdRecordDao.queryByKeyword(keyword)).orElse(new ArrayList<>());
    }

    /**
     * 根据包名查询
     */
    @WorkerThread
    @Nullable
    public PpsAdRecord queryByPackageName(@NonNull String packageName) {
        Logger.i(TAG, "queryByPackageName packageName is " + packageName);
        return ppsAdRecordDao.findByPackageName(packageName);
    }

    /**
     * 按时间顺序查询download表数据
     */
    @NonNull
    @WorkerThread
    public List<PpsAdRecord> queryByTimeDesc(long time) {
        Logger.i(TAG, "queryByTimeDesc");
        return Optional.ofNullable(ppsAdRecordDao.queryByTimeDesc(time)).orElse(new ArrayList<>());
    }

    /**
     * 查询状态不为8和7的记录
     */
    @WorkerThread
    public List<PpsAdRecord> queryNotFinish() {
        // findNot receives 8 and 7 as the states to exclude; unlike most list queries here, its
        // result has no null fallback.
        List<Integer> stateList = new ArrayList<>();
        stateList.add(8);
        stateList.add(7);
        return ppsAdRecordDao.findNot(stateList);
    }

    /**
     * 根据包名查询状态
     */
    @WorkerThread
    public int queryStateByPackageName(@NonNull String packageName) {
        return ppsAdRecordDao.findStateByPackageName(packageName);
    }

    public List<String> queryUniqueIdByPackageName(@NonNull List<String> packageNameList) {
        Logger.i(TAG, "queryUniqueIdByPackageName");
        return Optional.ofNullable(ppsAdRecordDao.queryUniqueIdByPackageName(packageNameList))
                .orElse(new ArrayList<>());
    }

    /**
     * 更新表数据
     */
    @WorkerThread
    public void update(PpsAdRecord item) {
        synchronized (lock) {
            ppsAdRecordDao.update(item);
        }
    }

    /**
     * 更新完成时间
     */
    @WorkerThread
    public void updateCompleteTime(@NonNull AdAppInfo appInfo, long completeTime) {
        synchronized (lock) {
            String uniqueId = appInfo.getUniqueId();
            int ret = -1;
            // The null check runs before StringUtils.isEmpty. A non-empty uniqueId selects the
            // overload keyed by uniqueId, which gets the fixed values 6 and 100, the completion
            // time and the package name with null turned into "".
            if (null != uniqueId && !StringUtils.isEmpty(uniqueId)) {
                ret = ppsAdRecordDao.updateCompleteTime(uniqueId, 6, 100,
                        completeTime, Optional.ofNullable(appInfo.getPackageName()).orElse(""));
            } else {
                // Without a uniqueId, the overload without it is used; either branch overwrites
                // the initial -1 in ret.
                ret = ppsAdRecordDao.updateCompleteTime(6, 100,
                        completeTime, Optional.ofNullable(appInfo.getPackageName()).orElse(""));
            }
            Logger.i(TAG, "updateCompleteTime uniqueId: " + uniqueId + " ret: " + ret);
        }
    }

    /**
     * Runs under the write lock; the DAO's return value is only logged.
     */
    @WorkerThread
    public void updateExt1(String packageName, String ext1) {
        synchronized (lock) {
            int ret = ppsAdRecordDao.updateExt1(packageName, ext1);
            Logger.i(TAG, "updateExt123 ret: " + ret);
        }
    }

    /**
     * 更新进度和广告app信息
     */
    public void updateProgressAndAppInfo(@NonNull AdAppInfo appInfo, int progress) {
        synchronized (lock) {
            String uniqueId = appInfo.getUniqueId();
            // Null app details are stored as "", so the DAO update never receives null for icon,
            // name or package name.
            String iconUrl = Optional.ofNullable(appInfo.getIconUrl()).orElse("");
            String appName = Optional.ofNullable(appInfo.getAppName()).orElse("");
            String packageName = Optional.ofNullable(appInfo.getPackageName()).orElse("");
            int ret = -1;
            // With a uniqueId, progress and app details are written together; without one, only
            // progress is updated, matched by package name.
            if (null != uniqueId && !StringUtils.isEmpty(uniqueId)) {
                ret = ppsAdRecordDao.updateProgressAndAppInfo(uniqueId, iconUrl, appName,
                        appInfo.getFileSize(), progress, packageName);
            } else {
                Logger.w(TAG, "uniqueId is null");
                ret = ppsAdRecordDao.updateProgress(Optional.ofNullable(
                        appInfo.getPackageName()).orElse(""), progress);
            }
            Logger.i(TAG, "updateStateAndAppInfo progress: " + progress
                    + ",uniqueId: " + appInfo.getUniqueId() + ",ret: " + ret);
        }
    }

    /**
     * 按包名更新状态
     */
    public void updateState(String packageName, int state) {
        synchronized (lock) {
            ppsAdRecordDao.updateState(packageName, state);
            Logger.i(TAG, "updateState packageName: " + packageName + " state: " + state);
        }
    }

    /**
     * 更新广告app信息
     */
    public void updateStateAndAppInfo(@NonNull AdAppInfo appInfo, int state) {
        synchronized (lock) {
            String uniqueId = appInfo.getUniqueId();
            String iconUrl = Optional.ofNullable(appInfo.getIconUrl()).orElse("");
            String appName = Optional.ofNullable(appInfo.getAppName()).orElse("");
            String packageName = Optional.ofNullable(appInfo.getPackageName()).orElse("");
            int ret = -1;
            // Same split as the progress update: a present uniqueId updates state plus app
            // details, otherwise only state is updated, by package name.
            if (null != uniqueId && !StringUtils.isEmpty(uniqueId)) {
                ret = ppsAdRecordDao.updateStateAndAppInfo(uniqueId, iconUrl, appName,
                        appInfo.getFileSize(), state, packageName);
            } else {
                Logger.w(TAG, "uniqueId is null");
                ret = ppsAdRecordDao.updateState(Optional.ofNullable(appInfo.getPackageName()).orElse(""), state);
            }
            Logger.i(TAG, "updateStateAndAppInfo state: " + state + ",uniqueId: " + appInfo.getUniqueId() + ",ret: " + ret);
        }
    }
}
