/*
 * Keeps an in-memory set of restricted domains for one list type and tells a RestrictUrlObserver
 * after each reload, replacement or clear. init clears the set and queries the database
 * asynchronously through ContentRestrictionWebSitesProvider. replaceUrlList swaps in pushed data
 * directly, and getUrls exposes the live set to readers.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.RestrictUrlObserver;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 内容限制Repository
 *
 */
class ContentRestrictionRepository {

    public static final String TAG = "ContentRestrictionsRepository";

    @NonNull
    private final RestrictUrlObserver observer;

    /**
     * Copy-on-write so readers can iterate getUrls while database callbacks modify it; duplicate
     * domains collapse to one entry.
     */
    private final CopyOnWriteArraySet<String> restrictedUrls =
            new CopyOnWriteArraySet<>();

    /**
     * Repository
     *
     * @param observer url变化观察者
     */
    public ContentRestrictionRepository(@NonNull RestrictUrlObserver observer) {
        this.observer = observer;
    }

    private Promise<List<ContentAccessControlWebSite>> queryWebSites(int restrictType) {
        return ContentRestrictionWebSitesProvider.getInstance().queryWebSitesAsync(restrictType);
    }

    private void onWebSitesLoaded(Promise.Result<List<ContentAccessControlWebSite>> result) {
        if (result == null) {
            Logger.infoLog(TAG, "result is null");
            // The observer is called even on a null result so listeners still refresh after a
            // reload.
            observer.onChanged();
        } else {
            updateUrlList(result.getResult());
        }
    }

    private void updateUrlList(@Nullable List<ContentAccessControlWebSite> webSites) {
        // An empty or null list leaves the set empty, since callers have already cleared it, and
        // still notifies.
        if (webSites == null || ArrayUtils.isEmpty(webSites)) {
            Logger.infoLog(TAG, "webSites is null");
            observer.onChanged();
            return;
        }

        for (ContentAccessControlWebSite webSite : webSites) {
            if (webSite == null) {
                continue;
            }
            // Null entries are skipped; only the domain of each site is kept.
            restrictedUrls.add(webSite.getDomain());
        }
        observer.onChanged();
    }

    void clearUrlList() {
        Logger.infoLog(TAG, "clearUrlList");
        restrictedUrls.clear();
        observer.onChanged();
    }

    /**
     * 获取url集合
     *
     * @return url集合
     */
    public Set<String> getUrls() {
        // Returns the live set, not a copy, so callers see later updates and clears.
        return restrictedUrls;
    }

    /**
     * 初始化
     *
     * @param restrictType 限制类型（黑名单或白名单）
     */
    void init(int restrictType) {
        Logger.infoLog(TAG, "init");
        // Cleared before the async query, so until the result arrives readers see an empty set.
        restrictedUrls.clear();
        queryWebSites(restrictType).thenAccept(this::onWebSitesLoaded);
    }

    /**
     * 替换数据
     *
     * @param webSites web网站集合
     */
    void replaceUrlList(@Nullable List<ContentAccessControlWebSite> webSites) {
        restrictedUrls.clear();
        updateUrlList(webSites);
    }
}
