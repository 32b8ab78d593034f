/*
 * Turns a server response naming two gzip downloads, one for ads and one for feed documents, into
 * deletion marks in the feed database. doOffline downloads each file into the todel folder under
 * the app's files directory, records its version in preferences and unpacks it to a prefixed .json
 * file, then starts a sync pass unless one is running. startFileSync reads each prefixed file
 * there, loads its id list into mClearCacheMap through loadFromFile, marks each id deleted through
 * clearOfflineByType and deletes the file. The isFileSync and isFileSyncWait flags, changed under
 * the instance lock in doOffline and in the finally block, keep to one pass at a time and queue at
 * most one rerun.
 */
package com.huawei.feedskit.data.configserver.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.ClearCache;
import com.huawei.feedskit.data.model.ClearCacheDetail;
import com.huawei.feedskit.data.model.ClearCacheFile;
import com.huawei.feedskit.data.model.InfoFlowDownloadObj;
import com.huawei.feedskit.data.model.InfoFlowResponseClear;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GzipUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 *
 * 清缓存管理类
 */
public class ClearCacheManger {
    private static final String TAG = "ClearCacheManger";

    /**
     * 文件后缀
     */
    private static final String FILE_SUFFIX = ".json";

    /**
     * 广告前缀
     */
    private static final String AD_FILE_PREFIX = "ClearADCache_";

    /**
     * 信息流文章下载前缀
     */
    private static final String INFO_FLOW_FILE_PREFIX = "ClearDocCache_";

    /**
     * 存放下载这两个文件目录
     */
    private static final String APP_DOWNLOAD_DIR = "todel";

    /**
     * 锁
     */
    private boolean isFileSync = false;

    /**
     * Set when doOffline finishes a successful download while a pass is running; the finally block
     * of startFileSync reads and clears it under the lock to decide on one more pass.
     */
    private boolean isFileSyncWait = false;

    /**
     * 保存待删除的id
     */
    @Nullable
    private HashMap<String, String> mClearCacheMap;

    /**
     * Single shared instance built lazily by instance(); volatile so a thread reading it without
     * the lock sees a fully built object.
     */
    @Nullable
    private static volatile ClearCacheManger instance = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static ClearCacheManger instance() {
        if (instance == null) {
            synchronized (ClearCacheManger.class) {
                if (instance == null) {
                    instance = new ClearCacheManger();
                }
            }
        }
        return instance;
    }

    /**
     * 将下载好的文件保存下来，并设置好是哪个版本号.
     */
    private boolean downloadFile(@Nullable String url, @Nullable String hashCode, String clearCachePrefix,
        long version) {
        // A null or empty url fails at once, so nothing is downloaded and no version is recorded.
        if (url == null || url.isEmpty()) {
            Logger.e(TAG, "downloadFile(), url is empty");
            return false;
        }

        String rootPath = ContextUtils.getApplicationContext().getFilesDir().getPath();
        String dir = rootPath + File.separator + APP_DOWNLOAD_DIR;

        String fileName = "";

        fileName = StringUtils.extractFileName(url);
        // When no file name can be taken from the url, a random name ending in .gz gives the
        // download a place in the folder.
        if (StringUtils.isEmpty(fileName)) {
            fileName = StringUtils.generateUUID() + ".gz";
        }

        String localFilePath = dir + File.separator + fileName;
        Logger.i(TAG, "ClearCacheFile local file will be saved to : " + localFilePath);

        if (!ConfigServer.downloadFile(ContextUtils.getApplicationContext(), url, hashCode, localFilePath)) {
            Logger.e(TAG, "downloadFile failed: " + localFilePath);
            return false;
        }

        // The version is stored as soon as the download succeeds, before unpacking; a prefix other
        // than the two known ones stores none.
        String ver = Long.toString(version);
        if (AD_FILE_PREFIX.equals(clearCachePrefix)) {
            NewsFeedPreferenceManager.getInstance().setOfflineAdVer(ver);
        } else if (INFO_FLOW_FILE_PREFIX.equals(clearCachePrefix)) {
            NewsFeedPreferenceManager.getInstance().setOfflineDocVer(ver);
        }

        // The unpacked name is prefix, millisecond time and .json, e.g. the ad prefix with time 5
        // gives ClearADCache_5.json; startFileSync picks files by these prefixes.
        fileName = clearCachePrefix + Long.toString(System.currentTimeMillis()) + FILE_SUFFIX;

        String outFilePath = dir + File.separator + fileName;
        boolean isSuccess = GzipUtils.gunzipFile(localFilePath, outFilePath);
        // The compressed download is deleted whether or not unpacking worked, so at most the .json
        // result is left for the sync pass.
        File file = new File(localFilePath);
        boolean deleted = file.delete();
        if (!deleted) {
            Logger.w(TAG, "Delete local temp file failed: " + localFilePath);
        }

        if (!isSuccess) {
            Logger.e(TAG, "gunzip file failed: " + localFilePath + " | " + outFilePath);
            return false;
        }

        return true;
    }

    public void doOffline(@Nullable InfoFlowResponseClear clearResponse) {
        Logger.d(TAG, "begin to doOffline()");
        // Ends up as the result of the last download tried: the doc result when a doc object
        // exists, otherwise the ad result, and false for a null response.
        boolean isSuccess = false;
        if (clearResponse == null) {
            Logger.e(TAG, "doOffline(), clearResponse is null");
        } else {
            InfoFlowDownloadObj adObj = clearResponse.getAd();
            if (adObj != null) {
                isSuccess =
                    downloadFile(adObj.getUrl(), adObj.getSha256(), AD_FILE_PREFIX, adObj.getVer());
            } else {
                Logger.e(TAG, "doOffline(), adObj response is null");
            }

            InfoFlowDownloadObj infoFlowObj = clearResponse.getDoc();
            if (infoFlowObj != null) {
                isSuccess = downloadFile(infoFlowObj.getUrl(), infoFlowObj.getSha256(),
                    INFO_FLOW_FILE_PREFIX, infoFlowObj.getVer());
            } else {
                Logger.e(TAG, "doOffline(), infoFlowObj response is null");
            }
        }

        // While a sync is running, this starts none and only flags a rerun when a new file
        // arrived. The running sync starts it from its finally block.
        synchronized (this) {
            if (isFileSync) {
                isFileSyncWait = isFileSyncWait || isSuccess;
                Logger.d(TAG, "syncing, wait");
                return;
            }
            // Claiming the flag inside the lock lets only one caller go on to start a pass.
            isFileSync = true;
        }
        // A pass starts even when both downloads failed, so files left from earlier calls are
        // still processed.
        startFileSync();
    }

    private void startFileSync() {
        isFileSync = true;
        Logger.d(TAG, "startFileSync, start");
        try {
            String rootPath = ContextUtils.getApplicationContext().getFilesDir().getPath();
            String dir = rootPath + File.separator + APP_DOWNLOAD_DIR;

            File directory = new File(dir);
            // A missing or empty folder ends the pass early; the finally block still clears the
            // flags or reruns.
            if (!directory.isDirectory()) {
                Logger.e(TAG, "startFileSync(), no root directory");
                return;
            }

            String[] fileNameList = directory.list();
            if (fileNameList == null || fileNameList.length == 0) {
                Logger.e(TAG, "startFileSync(), directory is empty");
                return;
            }
            // Files are handled in the order File.list returns, which is not guaranteed; each
            // matching file is loaded, applied and deleted on its own.
            for (String name : fileNameList) {
                String fileName = FileUtils.getSplitLastName(name);
                if (TextUtils.isEmpty(fileName)) {
                    Logger.d(TAG, "fileName is empty:" + fileName);
                    continue;
                } else if (!fileName.startsWith(AD_FILE_PREFIX) && !fileName.startsWith(INFO_FLOW_FILE_PREFIX)) {
                    Logger.d(TAG, "fileName is invalid:" + fileName);
                    continue;
                }

                String filePath = dir + File.separator + name;

                if (loadFromFile(filePath)) { // 加载成功，进行下步骤
                    clearOfflineByType(mClearCacheMap);
                }

                // 统一删除，不再区分_ad, _doc, 任何一个出错都直接删除这个文件
                File file = new File(filePath);
                boolean deleted = file.delete();
                if (!deleted) {
                    Logger.w(TAG, "startFileSync(), Delete file failed: " + name);
                }
            }
        } finally {
            // Runs one more pass if doOffline asked during this one. Both flags change under the
            // lock, so no other pass starts in between and the rerun does not repeat itself.
            boolean isRerun;
            synchronized (this) {
                isRerun = isFileSyncWait;
                isFileSyncWait = false;
                isFileSync = isRerun;
            }
            Logger.d(TAG, "startFileSync, end");

            if (isRerun) {
                // The rerun happens on the same thread, after the flags were already set under the
                // lock.
                startFileSync();
            }
        }
    }

    /**
     * Returns true only when the file parses and holds a non-empty list; the map is then replaced
     * by a new one, so each file's ids are applied alone.
     */
    private boolean loadFromFile(String filePath) {
        Logger.d(TAG, "begin loadFromFile()");
        if (!FileUtils.fileExists(filePath)) {
            Logger.e(TAG, "loadFromFile(), file not found " + filePath);
            return false;
        }
        ClearCacheFile clearCacheFile = ConfigServer.parseJsonFile(filePath, ClearCacheFile.class);
        if (clearCacheFile == null) {
            Logger.e(TAG, "loadFromFile(), parser json file failed.");
            return false;
        }

        ClearCache clearCache = clearCacheFile.getBody();
        if (clearCache == null) {
            Logger.e(TAG, "loadFromFile(), clear cache file no content.");
            return false;
        }

        List<ClearCacheDetail> list = clearCache.getList();
        if (list == null || ListUtil.isEmpty(list)) {
            Logger.e(TAG, "loadFromFile(), no cache config, cache is empty.");
            return false;
        }

        mClearCacheMap = new HashMap<>();
        for (ClearCacheDetail detail : list) {
            // Items with an empty id are left out; a file where every id is empty still returns
            // true with an empty map, which clearOfflineByType then ignores.
            if (TextUtils.isEmpty(detail.getId())) {
                Logger.d(TAG, "loadFromFile(), Id is empty, skip this item.");
                continue;
            }
            // A repeated id keeps the vendor value of its last item and is applied once.
            mClearCacheMap.put(detail.getId(), detail.getVendorID());
        }

        Logger.d(TAG, "loadFromFile(), Item count is:"+mClearCacheMap.size());
        return true;
    }

    /**
     * Only the map's keys are read: each id goes to setDelByDocId on the feed DAO, one call per
     * id.
     */
    private void clearOfflineByType(@Nullable HashMap<String, String> vendorIdMap) {
        if (vendorIdMap == null || vendorIdMap.isEmpty()) {
            Logger.e(TAG, "clearOfflineByType(), id list is null, return.");
            return;
        }

        Set<String> keySet = vendorIdMap.keySet();
        for (String id: keySet) {
            NewsFeedDatabase.instance().infoFlowDao().setDelByDocId(id);
        }

        Logger.d(TAG, "Offline done:"+keySet.size());
    }
}
