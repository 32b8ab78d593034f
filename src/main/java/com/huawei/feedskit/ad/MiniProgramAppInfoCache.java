/*
 * Keeps, as a process-wide singleton, a list of package names received as a JSON string, along
 * with the app info collected for those packages. updateCache replaces both together.
 * updateAppInfoList later re-collects info for the current names, but only after updateCache has
 * run at least once. A read-write lock guards the pair, so readers never see names from one update
 * with info from another.
 */
package com.huawei.feedskit.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.MiniProgramAppInfo;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 快应用AppInfo的缓存
 */
public class MiniProgramAppInfoCache {

    private static final String TAG = "MiniProgramAppInfoCache";
    /**
     * Guards pkgNameList and appInfoList as a pair. It is reentrant, which lets setAppInfoList
     * take the write lock again while updateAppInfoList already holds it.
     */
    @NonNull
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by every setData call, including the one that clears both lists. Until then
     * updateAppInfoList does nothing.
     */
    @NonNull
    private final AtomicBoolean hasPkgNameListInit = new AtomicBoolean(false);
    @Nullable
    private volatile List<String> pkgNameList;
    @Nullable
    private volatile List<MiniProgramAppInfo> appInfoList;

    private MiniProgramAppInfoCache() {
    }

    @Nullable
    private List<String> getPkgNameList() {
        try {
            lock.readLock().lock();
            return pkgNameList;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void setAppInfoList(@Nullable List<MiniProgramAppInfo> newAppInfoList) {
        try {
            lock.writeLock().lock();
            appInfoList = newAppInfoList;
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void setData(@Nullable List<String> newPkgNameList, @Nullable List<MiniProgramAppInfo> newAppInfoList) {
        try {
            lock.writeLock().lock();
            pkgNameList = newPkgNameList;
            appInfoList = newAppInfoList;
            hasPkgNameListInit.set(true);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 获取应用信息列表，没有时返回null
     *
     * @return 应用信息列表或null
     */
    @Nullable
    public List<MiniProgramAppInfo> getAppInfoList() {
        try {
            lock.readLock().lock();
            // An empty list is reported as null, so callers handle one "no data" case.
            return ListUtil.isEmpty(appInfoList) ? null : appInfoList;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 更新应用信息列表
     */
    public void updateAppInfoList() {
        if (!hasPkgNameListInit.get()) {
            Logger.i(TAG, "pkgNameList is not initialized");
            return;
        }
        // The names are read and the packages queried outside the write lock, so readers are not
        // blocked during the slow collection.
        long startTimeMillis = System.currentTimeMillis();
        List<String> currentPkgNameList = getPkgNameList();
        Context context = ContextUtils.getApplicationContext();
        List<MiniProgramAppInfo> newAppInfoList = MiniProgramAppInfoCollector.getAppInfoList(context, currentPkgNameList);
        try {
            lock.writeLock().lock();
            // This compares references. If updateCache stored a new list while collection ran, the
            // result built from the old names is dropped and the newer data stays.
            if (pkgNameList != currentPkgNameList) {
                Logger.i(TAG, "pkgNameList changed during update, discard appInfoList");
                return;
            }
            setAppInfoList(newAppInfoList);
        } finally {
            lock.writeLock().unlock();
        }
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        Logger.i(TAG, "update appInfoList finished, size: " + ListUtil.getSize(newAppInfoList) + " timeMillis cost: " + timeCost);
    }

    /**
     * 更新缓存
     *
     * @param pkgNameListStr pkgNameListStr
     */
    public void updateCache(@Nullable String pkgNameListStr) {
        // A null or empty string clears both lists but still marks the names as initialized.
        if (pkgNameListStr == null || StringUtils.isEmpty(pkgNameListStr)) {
            Logger.i(TAG, "pkgNameListStr is empty when update cache");
            setData(null, null);
            return;
        }
        long startTimeMillis = System.currentTimeMillis();
        // The string is parsed as a JSON array of strings, through the TypeToken subclass below,
        // which carries the generic list type.
        List<String> newPkgNameList = (List<String>) GsonUtils.instance().fromJson(pkgNameListStr, new ListTypeToken().getType());
        Context context = ContextUtils.getApplicationContext();
        List<MiniProgramAppInfo> newAppInfoList = MiniProgramAppInfoCollector.getAppInfoList(context, newPkgNameList);
        // Names and info are stored under one write lock, so they always change together.
        setData(newPkgNameList, newAppInfoList);
        long timeCost = System.currentTimeMillis() - startTimeMillis;
        Logger.i(TAG, "update cache finished, size: " + ListUtil.getSize(newAppInfoList) + " timeMillis cost: " + timeCost);
    }

    @NonNull
    public static MiniProgramAppInfoCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class ListTypeToken extends TypeToken<List<String>> {

        private ListTypeToken() {
        }
    }

    /**
     * The holder class creates the instance on first use of getInstance, and JVM class
     * initialization makes that creation happen only once.
     */
    private static class SingletonHolder {
        @NonNull
        private static final MiniProgramAppInfoCache INSTANCE = new MiniProgramAppInfoCache();

        private SingletonHolder() {
        }
    }
}
