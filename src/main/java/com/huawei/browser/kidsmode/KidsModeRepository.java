/*
 * Holds the restricted domains of one restriction type in memory and stores per-type domain lists
 * in the database on the db executor. updateRestrictUrls replaces the cache at once under
 * cacheLock, bumps a version counter, notifies the observer, then queues a delete-and-insert for
 * that type. loadWebsitesAsync records the version when it queues a database load, and the load is
 * dropped if any cache update ran in between. LOCK keeps DAO reads apart from transactional
 * writes.
 */
package com.huawei.browser.kidsmode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.RestrictUrlObserver;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.KidPadParentControlWebSitesDao;
import com.huawei.browser.database.entities.KidpadParentControlWebSite;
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

/**
 * Kids mode repository to manage website url data
 *
 */
public class KidsModeRepository {
    private static final String TAG = "KidsModeRepository";
    private static final Object LOCK = new Object();
    private final KidPadParentControlWebSitesDao websiteDao;
    /**
     * getRestrictedDomains hands out this set itself, so callers see later clears and refills; a
     * reader can briefly find it empty while a reload is refilling it.
     */
    private CopyOnWriteArraySet<String> restrictedDomains = new CopyOnWriteArraySet<>();

    /**
     * Guards cache writes against loads that were queued before a later update.
     */
    private final Object cacheLock = new Object();

    /**
     * Counts cache replacements; a load queued at version 3 that runs after an update raised it to
     * 4 returns without touching the cache, so older database rows never overwrite a newer
     * in-memory list.
     */
    private final AtomicInteger cacheVersion = new AtomicInteger();
    @NonNull private final RestrictUrlObserver observer;

    /**
     * Constructor method
     *
     * @param observer the listener of the url change
     */
    public KidsModeRepository(@NonNull RestrictUrlObserver observer) {
        websiteDao = BrowserDatabase.instance().kidpadParentControlWebSitesDao();
        this.observer = observer;
    }

    /**
     * to get the url set
     * @return CopyOnWriteArraySet
     */
    public Set<String> getRestrictedDomains() {
        return restrictedDomains;
    }

    void loadWebsitesAsync(final int type) {
        // Read before submitting so that only updates made after this call can cancel the load.
        final int version = cacheVersion.get();
        AppExecutors.getInstance().getDb().submit(() -> loadRestrictedWebsitesIfCurrent(type, version));
    }

    /**
     * to update the restrict url
     * @param domainList domain name list
     * @param type restrict type
     * @param updateTime website black time
     * @param updateMemoryCache update memory cache
     */
    void updateRestrictUrls(@Nullable List<String> domainList, int type,
        @Nullable String updateTime, boolean updateMemoryCache) {
        // When false, only the stored rows and the preference time change and the in-memory set
        // keeps its current content.
        if (updateMemoryCache) {
            synchronized (cacheLock) {
                // Bumped inside cacheLock before the set changes, so a queued load either ran
                // before this block or sees the new version and skips.
                cacheVersion.incrementAndGet();
                restrictedDomains.clear();
                if (!ListUtil.isEmpty(domainList)) {
                    restrictedDomains.addAll(domainList);
                }
                // Runs on the caller's thread while cacheLock is still held.
                observer.onChanged();
            }
        }
        // The database write only runs later, but the update time goes to preferences now, so it
        // can be recorded before the rows are saved.
        saveWebSitesAsync(domainList, type, updateTime);
        ParentControlPreferenceManager.getInstance().setKidpadUpdateTime(updateTime);

    }

    private void loadRestrictedWebsites(int restrictType) {
        Logger.infoLog(TAG, "init restricted websites");
        // Cleared before the query, so a null result leaves the cache empty and the observer is
        // not told.
        restrictedDomains.clear();
        List<KidpadParentControlWebSite> webSites = queryWebSitesByType(restrictType);
        if (webSites == null) {
            return;
        }
        for (KidpadParentControlWebSite website : webSites) {
            if (website == null) {
                continue;
            }
            restrictedDomains.add(website.getUrl());
        }
        observer.onChanged();
    }

    /**
     * The version check and the reload share one lock with updateRestrictUrls, so no update can
     * slip in between them.
     */
    private void loadRestrictedWebsitesIfCurrent(int restrictType, int version) {
        synchronized (cacheLock) {
            if (cacheVersion.get() != version) {
                return;
            }
            loadRestrictedWebsites(restrictType);
        }
    }

    private List<KidpadParentControlWebSite> queryWebSitesByType(int restrictType) {
        synchronized (LOCK) {
            return websiteDao.getWebSitesByForbidden(restrictType);
        }
    }

    private void saveWebSitesAsync(@Nullable List<String> domainList, int type,
        @Nullable String updateTime) {
        AppExecutors.getInstance().getDb().submit(() -> {
            saveWebSitesInTransaction(domainList, type, updateTime);
        });
    }

    private void saveWebSitesInTransaction(List<String> domainList, final int type,
        final String updateTime) {
        // Entities are built outside LOCK; only the delete-and-insert needs it.
        List<KidpadParentControlWebSite> webSites = buildSiteEntities(domainList, type, updateTime);
        synchronized (LOCK) {
            // One transaction, so a reader never sees this type with its old rows gone and the new
            // ones not yet added.
            BrowserDatabase.instance().runInTransaction(() -> {
                replaceWebSites(type, webSites);
            });
        }
    }

    private void replaceWebSites(int type, List<KidpadParentControlWebSite> webSites) {
        websiteDao.deleteByForbidden(type);
        websiteDao.add(webSites);
    }

    @NonNull
    private List<KidpadParentControlWebSite> buildSiteEntities(@Nullable List<String> domainList,
        int type, @Nullable String updateTime) {
        // A null or empty list yields no entities, so the replace just deletes every stored row of
        // this type.
        if (domainList == null || ListUtil.isEmpty(domainList)) {
            return Collections.emptyList();
        }
        String websiteUpdateTime = updateTime;
        // Without an update time each row is stamped with the current time in epoch milliseconds.
        if (updateTime == null || StringUtils.isEmpty(updateTime)) {
            websiteUpdateTime = String.valueOf(System.currentTimeMillis());
        }
        List<KidpadParentControlWebSite> webSites = new ArrayList<>();
        for (String domainName : domainList) {
            KidpadParentControlWebSite webSite = new KidpadParentControlWebSite(domainName,
                type, websiteUpdateTime);
            webSites.add(webSite);
        }
        return webSites;
    }
}
