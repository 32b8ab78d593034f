/*
 * Single entry point for reading and changing `download_info` rows, forwarding each call to the
 * DownloadInfoDao of the shared DownloadDatabase. Most methods take `mLock`, so those DAO calls
 * run one at a time within this process. add also enforces the row cap: after each insert it
 * counts all rows and, once the total exceeds 20000, asks the DAO to delete 2000. countExt2,
 * findExist, queryByKeyword and sizeLiveData call the DAO without taking the lock.
 */
package com.huawei.hicloud.download.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class DownloadProvider {
    private static final String TAG = "DownloadProvider";

    // 记录总量超过2W条时，删除2000条记录。
    private static final int MAX_DOWNLOAD_NUM = 20000;

    private static final int DELETE_NUM = 2000;

    private static final int INVALIDATE_ID = -1;

    /**
     * Created eagerly when the class loads; constructing it also fetches the database instance and
     * its DAO.
     */
    private static final DownloadProvider INSTANCE = new DownloadProvider();

    private DownloadInfoDao mDownloadInfoDao = DownloadDatabase.instance().downloadInfoDao();

    private final Object mLock = new Object();

    private DownloadProvider() {
    }

    public static DownloadProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Insert and trim happen under one lock, so concurrent adds cannot both trim past the cap at
     * once.
     */
    public void add(@NonNull DownloadRequest request) {
        synchronized (mLock) {
            DownloadInfo downloadInfo = request.getDownloadInfo();
            // A request without info is not stored; its id is set to -1 so callers can tell it
            // never got a row.
            if (downloadInfo == null) {
                Logger.e(TAG, "downloadInfo is null, add fail");
                request.setId(INVALIDATE_ID);
                return;
            }
            String sizeInvalidInfo = downloadInfo.getSizeInvalidInfo();
            // A size problem is reported to the request through onParamCheck, but the row is still
            // inserted afterwards.
            if (StringUtils.isNotEmpty(sizeInvalidInfo)) {
                Logger.w(TAG, "size is not invalidate");
                request.onParamCheck(sizeInvalidInfo);
            }
            long id = mDownloadInfoDao.add(downloadInfo);
            // The row id from the DAO is narrowed to int; ids above Integer.MAX_VALUE would wrap.
            request.setId((int) id);
            Logger.i(TAG, "add downloadInfo id: " + id);
            // Checked after every insert: at 20001 rows the DAO is asked to delete 2000, leaving
            // 18001 if all are removed.
            if (mDownloadInfoDao.getAllNum() > MAX_DOWNLOAD_NUM) {
                mDownloadInfoDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    public int countByUrlAndMimeType(@NonNull String url, String mimeType) {
        synchronized (mLock) {
            return mDownloadInfoDao.countByUrlAndMimeType(url, mimeType);
        }
    }

    /**
     * Runs without mLock, so it may read while a locked write is in progress.
     */
    public int countExt2(int ext2, long startTime) {
        return mDownloadInfoDao.countExt2(ext2, startTime);
    }

    public void delete(String requestId) {
        synchronized (mLock) {
            mDownloadInfoDao.delete(requestId);
        }
    }

    public void deleteAll() {
        synchronized (mLock) {
            mDownloadInfoDao.deleteAll();
        }
    }

    public void deleteByIdList(List<String> chunkDeleteList) {
        synchronized (mLock) {
            mDownloadInfoDao.deleteByIdList(chunkDeleteList);
        }
    }

    public void deleteByUrlAndMimeType(@NonNull String url, String mimeType) {
        synchronized (mLock) {
            mDownloadInfoDao.deleteByUrlAndMimeType(url, mimeType);
        }
    }

    public List<String> findExist(List<String> guidList) {
        // Hands the guid list to ListUtil.batchExecute with the DAO's findExist as the per-batch
        // query, and takes no lock.
        return ListUtil.batchExecute(guidList, it -> mDownloadInfoDao.findExist(it));
    }

    public int getTaskNumByFilePath(String path) {
        synchronized (mLock) {
            return mDownloadInfoDao.getNumByTargetFilePath(path);
        }
    }

    public int getTaskNumByState(int downloadState) {
        synchronized (mLock) {
            return mDownloadInfoDao.getItemNumByState(downloadState);
        }
    }

    public int getTaskNumByUrl(@NonNull String url) {
        synchronized (mLock) {
            return mDownloadInfoDao.getSizeByUrl(url);
        }
    }

    public List<DownloadInfo> queryAll() {
        synchronized (mLock) {
            Logger.i(TAG, "queryAll");
            return mDownloadInfoDao.queryAll();
        }
    }

    public List<DownloadInfo> queryAllWithoutExt1(long createTime, int count, String ext1) {
        synchronized (mLock) {
            Logger.i(TAG, "queryAllRecordWithoutExt1");
            return mDownloadInfoDao.queryAllRecordWithoutExt1(createTime, count, ext1);
        }
    }

    public List<DownloadInfo> queryAutoResumeTasks() {
        synchronized (mLock) {
            return mDownloadInfoDao.getAutoResumeTask(8, 5, 2);
        }
    }

    @Nullable
    public DownloadInfo queryById(@Nullable String requestId) {
        // Null or empty ids return null before the lock is taken, so no query is made.
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mDownloadInfoDao.findByGuid(requestId);
        }
    }

    public List<DownloadInfo> queryByKeyword(@NonNull String keyword) {
        // Backslash is escaped first; otherwise the backslashes added for `_` and `%` would be
        // doubled again. Example: `a_b%` becomes `a\_b\%`, and `c\d` becomes `c\\d`.
        String keywordEscape = keyword.replace("\\", "\\\\")
                .replace("_", "\\_")
                .replace("%", "\\%");
        return mDownloadInfoDao.queryByKeyword(keywordEscape);
    }

    public List<DownloadInfo> queryByMimeType(String mimeType) {
        synchronized (mLock) {
            Logger.i(TAG, "queryByMimeType");
            return mDownloadInfoDao.queryByMimeType(mimeType);
        }
    }

    @Nullable
    public DownloadInfo queryByPkgName(@Nullable String pkgName, String referer) {
        // Null or empty package names return null without querying; `referer` itself is not
        // checked.
        if (TextUtils.isEmpty(pkgName)) {
            Logger.i(TAG, "pkgName is empty.");
            return null;
        }
        synchronized (mLock) {
            return mDownloadInfoDao.findByPkgName(pkgName, referer);
        }
    }

    public List<DownloadInfo> queryInfo(int beginIndex, int size) {
        synchronized (mLock) {
            return mDownloadInfoDao.queryInfo(beginIndex, size);
        }
    }

    public List<DownloadInfo> queryRunningAndPendingTask() {
        synchronized (mLock) {
            return mDownloadInfoDao.getItemsByState(4, 2);
        }
    }

    /**
     * Returns the DAO's LiveData directly and takes no lock.
     */
    public LiveData<Integer> sizeLiveData() {
        return mDownloadInfoDao.sizeLiveData();
    }

    public void update(DownloadInfo info) {
        synchronized (mLock) {
            mDownloadInfoDao.update(info);
        }
    }

    public void updateByState(int updateState, int pauseReason, int preState1, int preState2) {
        synchronized (mLock) {
            mDownloadInfoDao.updateByState(updateState, pauseReason, preState1, preState2);
        }
    }

    public void updateDownloadPauseState(@Nullable String requestId, int state, int pauseReasonType) {
        synchronized (mLock) {
            mDownloadInfoDao.updateDownloadPauseState(requestId, state, pauseReasonType);
        }
    }

    public void updateDownloadState(@Nullable String requestId, int state) {
        synchronized (mLock) {
            mDownloadInfoDao.updateDownloadState(requestId, state);
        }
    }

    public void updateExt1(@NonNull String guid, @NonNull String ext1) {
        synchronized (mLock) {
            mDownloadInfoDao.updateExt1(guid, ext1);
        }
    }

    public void updateExt2(int ext2) {
        synchronized (mLock) {
            mDownloadInfoDao.updateExt2(ext2);
        }
    }

    public void updateExt2(int ext2, String guid) {
        synchronized (mLock) {
            mDownloadInfoDao.updateExt2(ext2, guid);
        }
    }

    /**
     * Bulk insert with no size check, so unlike the single-request add it never trims rows past
     * the cap.
     */
    public void add(List<DownloadInfo> data) {
        synchronized (mLock) {
            mDownloadInfoDao.add(data);
        }
    }

}
