/*
 * Wraps ApkInfoDao as an eagerly built singleton. Reads, inserts and single-row updates run on the
 * calling thread. deleteAll and deleteByGuids are queued on the database executor, and
 * deleteByGuids deletes in batches.
 */
package com.huawei.browser.download.apkparse;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.ApkInfoDao;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;

public class ApkInfoProvider {
    private static final String TAG = "ApkInfoProvider";
    /**
     * Batch size passed to splitList when deleting by guid.
     */
    private static final int MAX_BATCH_SIZE = 500;
    private static final ApkInfoProvider INSTANCE = new ApkInfoProvider();

    @NonNull
    private final ApkInfoDao apkInfoDao;

    private ApkInfoProvider() {
        // The DAO is obtained once, when the static INSTANCE is created at class initialization.
        apkInfoDao = BrowserDatabase.instance().apkInfoDao();
    }

    /**
     * get instance of ApkInfoProvider.
     *
     * @return ApkInfoProvider
     */
    public static ApkInfoProvider getInstance() {
        return INSTANCE;
    }

    private void deleteByGuidBatches(List<String> deleteGuids) {
        List<List<String>> guids = ArrayUtils.splitList(deleteGuids, MAX_BATCH_SIZE);
        // An empty split result is logged as an error and nothing is deleted.
        if (ListUtil.isEmpty(guids)) {
            Logger.e(TAG, "splitList is empty");
            return;
        }
        for (List<String> guidList : guids) {
            apkInfoDao.deleteByGuidListAsync(guidList);
        }
    }

    public void deleteAll() {
        AppExecutors.getInstance().getDb().submit(apkInfoDao::deleteAll);
    }

    public void deleteByGuids(List<String> guidList) {
        // Null or empty input returns before anything is queued.
        if (ListUtil.isEmpty(guidList)) {
            Logger.e(TAG, "no need to delete");
            return;
        }
        Logger.i(TAG, "delete size: " + guidList.size());
        AppExecutors.getInstance().getDb().submit 
            (() -> deleteByGuidBatches(guidList));
    }

    @NonNull
    public List<ApkInfo> getAll() {
        List<ApkInfo> rst = apkInfoDao.getAll();
        // A null DAO result becomes an empty list that cannot be modified, so callers can iterate
        // without a null check.
        return (rst == null) ? Collections.emptyList() : rst;
    }

    public void insert(@NonNull ApkInfo apkInfo) {
        apkInfoDao.insert(apkInfo);
    }

    public void updateHasClickInstall(String guid, boolean hasClickInstall) {
        apkInfoDao.updateHasClickInstall(guid, hasClickInstall);
    }

    public void updatePkgNameAndVersion(String guid, String packageName, long versionCode) {
        apkInfoDao.updatePkgNameAndVersion(guid, packageName, versionCode);
    }
}
