/*
 * Keeps per-download records for PPS ad app downloads, plus a requestId-to-id map that survives
 * restarts. Database reads and writes go through the DAO on the AppExecutors database executor.
 * The map is stored as a Gson JSON string in BrowserPreferenceManager and is edited on the disk-IO
 * executor. The single instance loads the saved JSON into the in-memory cache when it is created.
 * savePreference then copies one cache entry into the stored JSON and removePreference drops it,
 * each as a locked read-modify-write of the whole string.
 */
package com.huawei.browser.download.ppsad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.PpsDownloadAppInfoDao;
import com.huawei.browser.database.entities.PpsDownloadAppInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.HashMap;
import java.util.Map;

/**
 * PPS应用下载appProvider
 *
 */
public class PpsDownloadAppProvider {
    private static final String TAG = "PpsDownloadAppProvider";
    /**
     * Eagerly created singleton; the constructor is private, so every call site, including
     * addPpsSite, shares this one cache and DAO.
     */
    private static final PpsDownloadAppProvider INSTANCE = new PpsDownloadAppProvider();

    // requestId与showId映射
    private volatile Map<String, String> cache = new HashMap<>();
    private final PpsDownloadAppInfoDao appInfoDao;

    {
        // The instance initializer runs before the constructor body, so the DAO is ready even
        // though the constructor never touches it.
        appInfoDao = BrowserDatabase.instance().ppsDownloadAppInfoDao();
    }

    private PpsDownloadAppProvider() {
        String savedJsonStr = BrowserPreferenceManager.getInstance()
                .getSavedDownloadMapJson();
        // With nothing saved, the cache keeps its empty HashMap; otherwise it is replaced by the
        // parsed map.
        if (savedJsonStr != null) {
            cache = GsonUtils.instance().fromJson(savedJsonStr,
                    new CacheMapTypeToken().getType());
        }
    }

    public static PpsDownloadAppProvider getInstance() {
        return INSTANCE;
    }

    private Long addAppInfo(PpsDownloadAppInfo appInfo) throws Exception {
        return appInfoDao.add(appInfo);
    }

    private void savePreference(String requestId) {
        // Locking on the instance keeps this read-modify-write from interleaving with
        // removePreference, which rewrites the same JSON string.
        synchronized (this) {
            String preferenceMapStr = BrowserPreferenceManager.getInstance()
                    .getSavedDownloadMapJson();
            Map<String, String> preferenceMap;
            if (preferenceMapStr == null) {
                preferenceMap = new HashMap<>();
            } else {
                preferenceMap = GsonUtils.instance().fromJson(preferenceMapStr,
                        new CacheMapTypeToken().getType());
            }
            // Example: a cache of {r1=s1} and no saved JSON gives {r1=s1} written back. If r1 is
            // absent from the cache or maps to an empty string, the stored JSON is left untouched.
            String reportId = cache.get(requestId);
            if (preferenceMap == null || StringUtils.isEmpty(reportId)) {
                return;
            }
            preferenceMap.put(requestId, reportId);
            BrowserPreferenceManager.getInstance().setSavedDownloadMapJson(GsonUtils.instance().toJson(preferenceMap));
        }
    }

    private void deleteAppInfo(String requestId) {
        appInfoDao.deleteByRequestId(requestId);
    }

    private PpsDownloadAppInfo queryAppInfoById(String requestId) throws Exception {
        return appInfoDao.getByRequestId(requestId);
    }

    private void removePreference(String requestId) {
        synchronized (this) {
            String preferenceMapStr = BrowserPreferenceManager.getInstance()
                    .getSavedDownloadMapJson();
            if (preferenceMapStr == null) {
                return;
            }
            Map<String, String> preferenceMap = GsonUtils.instance().fromJson(preferenceMapStr,
                    new CacheMapTypeToken().getType());
            // When there is nothing to remove, nothing is written, so the stored string is only
            // rewritten when it actually changes.
            if (preferenceMap == null || !preferenceMap.containsKey(requestId)) {
                return;
            }
            preferenceMap.remove(requestId);
            BrowserPreferenceManager.getInstance().setSavedDownloadMapJson(GsonUtils.instance().toJson(preferenceMap));
        }
    }

    private void updateAppInfo(PpsDownloadAppInfo appInfo) {
        appInfoDao.update(appInfo);
    }

    private void updateAppInfoState(String requestId, int state) {
        appInfoDao.updateState(requestId, state);
    }

    /**
     * 添加数据
     *
     * @param appInfo 下载的app数据
     */
    public void addAppInfoAsync(final PpsDownloadAppInfo appInfo) {
        Logger.infoLog(TAG, "add begin");
        // The Long row id returned by the DAO is not used here.
        AppExecutors.getInstance().getDb().submit(() -> addAppInfo(appInfo));
    }

    /**
     * 添加pps广告数据
     *
     * @param item      站点对象
     * @param requestId 下载请求id
     * @param source    站点来源
     * @param position  站点位置
     * @param from      站点打开方式
     * @param extInfo   额外信息
     */
    public void addPpsSite(@NonNull SiteItem item, @NonNull String requestId, int source, String position,
                           @NonNull String from, @Nullable String extInfo) {
        // Only PPS site items that carry ad material produce a record; the material is stored as
        // JSON so the callback helper can parse it back later.
        if (!item.isPpsSite()) {
            return;
        }
        Logger.infoLog(TAG, "add pps site to db.");
        AdMaterial adMaterial = item.getAdMaterial();
        if (adMaterial == null) {
            Logger.infoLog(TAG, "ad material is null.");
            return;
        }
        // 添加到数据库
        PpsDownloadAppInfo appInfo = new PpsDownloadAppInfo(requestId, GsonUtils.instance().toJson(adMaterial),
                "2", source, position,
                -1,
                from, extInfo);
        PpsDownloadAppProvider.getInstance().addAppInfoAsync(appInfo);
    }

    /**
     * 添加数据
     *
     * @param requestId key
     */
    public void savePreferenceAsync(@NonNull String requestId) {
        // Persists whatever cache entry exists for requestId when the task runs, not when it is
        // submitted.
        AppExecutors.getInstance().getDiskIo().submit(() -> savePreference(requestId));
    }

    /**
     * 删除数据
     */
    public void deleteAll() {
        Logger.infoLog(TAG, "deleteAll begin");
        AppExecutors.getInstance().getDb().submit(appInfoDao::deleteAll);
    }

    /**
     * 删除数据
     *
     * @param requestId key
     */
    public void deleteAppInfoAsync(String requestId) {
        Logger.infoLog(TAG, "deleteByRequestId begin");
        // The log line is written even for an empty id, but no task is queued for it.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        AppExecutors.getInstance().getDb().submit(() -> deleteAppInfo(requestId));
    }

    /**
     * 根据requestId获取数据
     *
     * @param requestId 键
     * @return PpsDownloadAppInfo
     */
    @NonNull
    public Promise<PpsDownloadAppInfo> queryAppInfoAsync(@NonNull String requestId) {
        Logger.infoLog(TAG, "getByRequestId begin");
        // The returned promise carries the DAO result, which the callback helper treats as absent
        // when null.
        return AppExecutors.getInstance().getDb().promise(() -> queryAppInfoById(requestId));
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes is seen by savePreference.
     */
    @NonNull
    public Map<String, String> getCache() {
        return cache;
    }

    /**
     * 删除数据
     *
     * @param requestId key
     */
    public void removePreferenceAsync(@NonNull String requestId) {
        AppExecutors.getInstance().getDiskIo().submit(() -> removePreference(requestId));
    }

    /**
     * 修改数据
     *
     * @param appInfo 新数据PpsDownloadAppInfo
     */
    public void updateAppInfoAsync(final PpsDownloadAppInfo appInfo) {
        Logger.infoLog(TAG, "update begin");
        AppExecutors.getInstance().getDb().submit(() -> updateAppInfo(appInfo));
    }

    /**
     * 修改数据
     *
     * @param requestId key
     * @param newState  下载状态
     */
    public void updateAppInfoStateAsync(String requestId, int newState) {
        AppExecutors.getInstance().getDb().submit(() -> updateAppInfoState(requestId, newState));
    }

    /**
     * Subclassing TypeToken captures the Map<String, String> generic type so Gson can rebuild the
     * map from JSON.
     */
    private static class CacheMapTypeToken extends TypeToken<Map<String, String>> {
    }
}
