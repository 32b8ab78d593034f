/*
 * Keeps the browser's set of restricted URLs in memory and mirrors it in a database table grouped
 * by restrict type. Updates replace the in-memory set at once on the calling thread and write the
 * database on the db executor, while loads read the database on that executor and refill the set.
 * A version counter, bumped by every changing update and by reset, makes a load queued before them
 * skip its refresh so older rows cannot overwrite newer data. Updates, resets and completed loads
 * call observer.onChanged().
 */
package com.huawei.browser.childmode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.ParentControlWebSitesDao;
import com.huawei.browser.database.entities.ParentControlWebSite;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.ParentControlPreferenceManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class ParentControlRepository {
    /**
     * String tag name.
     */
    public static final String TAG = "ParentControlRepository";

    /**
     * Static, so database access through the dao is serialized across all instances, not just this
     * one.
     */
    private static final Object LOCK = new Object();

    @NonNull
    private final RestrictUrlObserver observer;

    /**
     * A copy-on-write set lets readers iterate without locking while writers clear and refill it.
     */
    private CopyOnWriteArraySet<String> urlCache = new CopyOnWriteArraySet<>();

    /**
     * Guards cache writes against loads that were queued before a later update or reset.
     */
    private final Object cacheLock = new Object();

    private final AtomicInteger cacheVersion = new AtomicInteger();

    private final ParentControlWebSitesDao webSitesDao = BrowserDatabase.instance().parentControlWebSitesDao();

    public ParentControlRepository(@NonNull RestrictUrlObserver observer) {
        this.observer = observer;
    }

    public Set<String> getRestrictUrls() {
        // Returns the live set, not a copy, so callers see later changes as they happen.
        return urlCache;
    }

    private List<ParentControlWebSite> buildWebSites(@Nullable List<String> webSiteUrls, int webSiteRestrictType,
                                                     @Nullable String updateTime) {
        // A null or empty list yields no rows, and saveUrlsToDatabase still deletes that type's
        // existing rows, so an empty update clears that type from the database.
        if (webSiteUrls == null || ListUtil.isEmpty(webSiteUrls)) {
            return Collections.emptyList();
        }
        String time = updateTime;
        // A missing update time is replaced by the current time in milliseconds, as a string.
        if (updateTime == null || StringUtils.isEmpty(updateTime)) {
            time = String.valueOf(System.currentTimeMillis());
        }
        List<ParentControlWebSite> list = new ArrayList<>();
        for (String url : webSiteUrls) {
            list.add(new ParentControlWebSite(url, webSiteRestrictType, time));
        }
        return list;
    }

    private List<ParentControlWebSite> queryWebSites(int webSiteRestrictType) {
        synchronized (LOCK) {
            return webSitesDao.getWebSitesByForbidden(webSiteRestrictType);
        }
    }

    private void refreshCache(int webSiteRestrictType) {
        Logger.infoLog(TAG, "initRestrictUrlList");
        // The set is cleared before the query; if the dao returns null, the set stays empty and
        // onChanged is not called.
        urlCache.clear();
        List<ParentControlWebSite> webSites = queryWebSites(webSiteRestrictType);
        if (webSites == null) {
            return;
        }
        for (ParentControlWebSite webSite : webSites) {
            if (webSite == null) {
                continue;
            }
            urlCache.add(webSite.getUrl());
        }
        observer.onChanged();
    }

    private void refreshCacheIfCurrent(int webSiteRestrictType, int version) {
        synchronized (cacheLock) {
            // A load captures the version when it is queued; for example, a load queued at version
            // 3 followed by an update that bumps it to 4 finds 4 here and returns without touching
            // the set.
            if (cacheVersion.get() != version) {
                return;
            }
            refreshCache(webSiteRestrictType);
        }
    }

    private void clearDatabase() {
        synchronized (LOCK) {
            webSitesDao.deleteAll();
        }
    }

    private void replaceDatabaseEntries(int restrictType, List<ParentControlWebSite> sites) {
        // The delete and the insert run inside the caller's transaction, so readers never see this
        // type with its rows deleted but not yet replaced.
        webSitesDao.deleteByForbidden(restrictType);
        webSitesDao.add(sites);
    }

    private void saveUrlsToDatabase(List<String> urls, int restrictType, String updateTime) {
        List<ParentControlWebSite> sites = buildWebSites(urls, restrictType, updateTime);
        synchronized (LOCK) {
            BrowserDatabase.instance().runInTransaction(() -> replaceDatabaseEntries(restrictType, sites));
        }
    }

    private void saveUrlsAsync(@Nullable List<String> urls, int restrictType, @Nullable String updateTime) {
        final List<String> safeUrls = urls;
        final int safeRestrictType = restrictType;
        final String safeUpdateTime = updateTime;
        AppExecutors.getInstance().getDb().submit(() -> saveUrlsToDatabase(safeUrls, safeRestrictType, safeUpdateTime));
    }

    /**
     * Clears the cached and stored restrict urls.
     */
    void reset() {
        synchronized (cacheLock) {
            // Bumping the version first makes any load already queued skip, while the in-memory
            // set is cleared right away and the database later on the executor.
            cacheVersion.incrementAndGet();
            urlCache.clear();
            observer.onChanged();
        }
        ParentControlPreferenceManager.getInstance().clearUpdateTime();
        AppExecutors.getInstance().getDb().submit(this::clearDatabase);
    }

    void loadRestrictUrlsAsync(int webSiteRestrictType) {
        final int safeRestrictType = webSiteRestrictType;
        final int version = cacheVersion.get();
        AppExecutors.getInstance().getDb().submit(() -> refreshCacheIfCurrent(safeRestrictType, version));
    }

    void updateRestrictUrls(@Nullable List<String> webSiteUrls, int webSiteRestrictType,
                            @Nullable String updateTime, boolean changed) {
        // When nothing changed, the in-memory set is left alone, but the database and the stored
        // update time are still rewritten.
        if (changed) {
            synchronized (cacheLock) {
                cacheVersion.incrementAndGet();
                urlCache.clear();
                if (!ListUtil.isEmpty(webSiteUrls)) {
                    urlCache.addAll(webSiteUrls);
                }
                observer.onChanged();
            }
        }
        saveUrlsAsync(webSiteUrls, webSiteRestrictType, updateTime);
        ParentControlPreferenceManager.getInstance().setUpdateTime(updateTime);
        ParentControlPreferenceManager.getInstance().clearNetworkBlackList();
    }
}
