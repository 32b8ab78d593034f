/*
 * Serialises access to the Agd download table. A single eagerly created instance wraps the
 * AgdInfoDao from DownloadDatabase, and most methods run their DAO call under one shared lock so
 * they execute one at a time. Inserts write the generated row id back into the request and prune
 * old rows once the table passes a size cap. Updates resolve the row id from the guid before
 * writing. Keyword search escapes LIKE wildcards, and the LiveData count methods return the DAO's
 * observable directly without locking.
 */
package com.huawei.hicloud.download.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class AgdProvider {
    private static final String TAG = "DownloadProvider";

    private static final int INVALIDATE_ID = -1;

    /**
     * With DELETE_NUM below: when an insert pushes the row count above 20000, for example to
     * 20001, the DAO is asked to delete 2000 rows in one call.
     */
    private static final int MAX_DOWNLOAD_NUM = 20000;

    private static final int DELETE_NUM = 2000;

    /**
     * Created when the class loads, so getInstance needs no synchronisation; the constructor
     * obtains the DownloadDatabase singleton, building it if needed.
     */
    private static final AgdProvider INSTANCE = new AgdProvider();

    /**
     * Guards every locked DAO call in this class.
     */
    private final Object mLock = new Object();

    private AgdInfoDao mAgdInfoDao;

    private AgdProvider() {
        mAgdInfoDao = DownloadDatabase.instance().agdInfoDao();
    }

    public static AgdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 获取guid列表中在数据库存在的数据
     *
     * @param guidList guid列表
     */
    public List<String> findExist(List<String> guidList) {
        // Hands the guid list and the DAO existence query to ListUtil.batchExecute; this runs
        // outside mLock.
        return ListUtil.batchExecute(guidList, (List<String> list) -> mAgdInfoDao.findExist(list));
    }

    public LiveData<Integer> getAllNumLiveData() {
        return mAgdInfoDao.getAllNumLiveData();
    }

    public LiveData<Integer> getNumLiveDataBySource(List<Integer> sourceList) {
        return mAgdInfoDao.getNumLiveDataBySource(sourceList);
    }

    public void add(@NonNull AgdDownloadRequest request) {
        synchronized (mLock) {
            AgdInfo agdInfo = request.getAgdInfo();

            // The generated row id comes back as a long but the request stores an int, so it is
            // narrowed with a cast.
            long insertId = mAgdInfoDao.add(agdInfo);

            request.setId((int) insertId);
            Logger.i(TAG, "add AgdInfo id: " + insertId);
            // Counting happens after the insert and inside the lock, so the cap check includes the
            // row just added.
            int count = mAgdInfoDao.getAllNum();
            if (count > MAX_DOWNLOAD_NUM) {
                // 超过上限时批量删除历史数据
                mAgdInfoDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    public void deleteByPackageName(@Nullable String packageName) {
        synchronized (mLock) {
            // A null package name is logged and ignored; no delete is issued.
            if (packageName == null) {
                Logger.e(TAG, "deleteByPackageName, packageName is null");
                return;
            }
            mAgdInfoDao.deleteByPackageName(packageName);
        }
    }

    public void deleteList(List<AgdInfo> list) {
        synchronized (mLock) {
            mAgdInfoDao.delete(list);
        }
    }

    @Nullable
    public AgdInfo queryById(@Nullable String requestId) {
        // A null or empty id returns null without touching the database.
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mAgdInfoDao.findByGuid(requestId);
        }
    }

    public List<AgdInfo> queryAll() {
        synchronized (mLock) {
            Logger.i(TAG, "queryAll");
            return mAgdInfoDao.queryAll();
        }
    }

    public List<AgdInfo> queryBySource(List<Integer> sourceList) {
        synchronized (mLock) {
            Logger.i(TAG, "queryBySource");
            return mAgdInfoDao.queryBySource(sourceList);
        }
    }

    public List<AgdInfo> queryKnownSourceAgdFromDbWithoutExt1(long createTime, int count, String ext1,
            String installType) {
        synchronized (mLock) {
            Logger.i(TAG, "queryKnownSourceAgdFromDbWithoutExt1");
            return mAgdInfoDao.queryKnownSourceAgdWithoutExt1(createTime, count, ext1, installType);
        }
    }

    public void delete(int id) {
        synchronized (mLock) {
            mAgdInfoDao.delete(id);
        }
    }

    public void delete(@Nullable String guid) {
        synchronized (mLock) {
            mAgdInfoDao.delete(guid);
        }
    }

    @Nullable
    public AgdInfo queryByPackageName(@Nullable String packageName, String referer) {
        // A null or empty package name returns null without a query.
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mAgdInfoDao.findByPackageName(packageName, referer);
        }
    }

    @Nullable
    public AgdInfo queryByPackageName(@Nullable String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mAgdInfoDao.findByPackageName(packageName);
        }
    }

    public void update(AgdInfo info) {
        synchronized (mLock) {
            // A null info or a null guid skips the update entirely.
            Optional.ofNullable(info).map(AgdInfo::getGuid).ifPresent(id -> {
                // Copies the stored row's primary key onto info so the DAO update targets that
                // row; if no row matches, info keeps its own id. queryById takes mLock again,
                // which works because Java monitors are reentrant.
                AgdInfo agdInfo = AgdProvider.getInstance().queryById(id);
                if (agdInfo != null) {
                    info.setId(agdInfo.getId());
                }
                mAgdInfoDao.update(info);
            });
        }
    }

    public void updateExt1(@NonNull String guid, @NonNull String ext1) {
        synchronized (mLock) {
            mAgdInfoDao.updateExt1(guid, ext1);
        }
    }

    public List<AgdInfo> queryNotFinish() {
        synchronized (mLock) {
            return mAgdInfoDao.findNot(128, 32);
        }
    }

    public List<AgdInfo> queryAutoResumeTasks() {
        synchronized (mLock) {
            return mAgdInfoDao.findByState(8, 1);
        }
    }

    public List<AgdInfo> queryByKeyword(@NonNull String keyword) {
        // Backslash is escaped first so the escapes added for _ and % are not doubled; for example
        // 50%_a becomes 50\%\_a, so LIKE matches those characters literally.
        keyword = keyword.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%");
        return mAgdInfoDao.queryByKeyword(keyword);
    }
}
