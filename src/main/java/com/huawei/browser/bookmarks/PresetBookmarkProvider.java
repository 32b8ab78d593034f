/*
 * Stores and reads preset bookmarks through PresetBookmarkDao as a single shared instance.
 * updateAllSync replaces the whole table: it clears it, numbers each item within its parent,
 * attaches a cached favicon or flags the icon for later, and stores each directory's child count.
 * Later, updateIconUrlSync fills the flagged icons once an icon is known for a host. Reads select
 * items by language and parent and fall back to the default root. Every method that touches the
 * DAO is synchronized on the instance, and the async variants run that work on the database
 * executor.
 */
package com.huawei.browser.bookmarks;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.PresetBookmarkDao;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class PresetBookmarkProvider {
    /**
     * Upper bound for a directory's stored bookmark count; larger child counts are clamped to this
     * value.
     */
    public static final int MAX_ORDER = 1000;

    private static final String TAG = "PresetBookmarkProvider";

    /**
     * Input lists longer than this are cut to their first 10000 entries before they are stored.
     */
    private static final int MAX_BOOKMARK_COUNT = 10000;

    private static final PresetBookmarkProvider INSTANCE = new PresetBookmarkProvider();

    /**
     * One LiveData is shared by every caller of observeRootItemValue, whatever language key each
     * one asked for, so the latest posted value wins.
     */
    private MutableLiveData<Integer> countLiveData;
    private PresetBookmarkDao presetBookmarkDao;

    private PresetBookmarkProvider() {
        countLiveData = new MutableLiveData<>();
        // INSTANCE is created eagerly, so this constructor runs when the class is first used and
        // fetches the DAO only once.
        presetBookmarkDao = BrowserDatabase.instance().presetBookmarkDao();
    }

    public static PresetBookmarkProvider getInstance() {
        return INSTANCE;
    }

    /**
     * find PresetBookmark by language key and parent luid.
     *
     * @param languageKey language key
     * @param parentLuid parent luid
     * @return {@link PresetBookmark} PresetBookmark array.
     */
    @Nullable
    private synchronized List<PresetBookmark> findByLanguageAndParent(
            String languageKey, String parentLuid) {
        Logger.infoLog(TAG, "getItemsByLanguageKeyAndParentLuid");

        // An empty key returns null rather than an empty list, so callers must handle null.
        if (StringUtils.isEmpty(languageKey) || StringUtils.isEmpty(parentLuid)) {
            Logger.errorLog(TAG, "languageKey or parentLuid is null");
            return null;
        }

        return presetBookmarkDao.getItemsByLanguagueKeyAndParentLuid(languageKey, parentLuid);
    }

    /**
     * find PresetBookmark by parent luid.
     *
     * @param parentLuid parent luid
     * @return {@link PresetBookmark} PresetBookmark array.
     */
    @Nullable
    private synchronized List<PresetBookmark> findByParent(String parentLuid) {
        if (StringUtils.isEmpty(parentLuid)) {
            Logger.errorLog(TAG, "parentLuid is null");
            return null;
        }

        return presetBookmarkDao.getItemsByParentLuid(parentLuid);
    }

    /**
     * find presetMarks by language and parent luid.
     *
     * @param languageKey data key
     * @param parentLuid  parent luid
     * @return {@link PresetBookmark} presetBookmark array
     */
    public Promise<List<PresetBookmark>> findByLanguageAndParentAsync(String languageKey,
            String parentLuid) {
        // The promise completes on the database executor with the list, or with null when a key is
        // empty.
        return AppExecutors.getInstance().getDb().promise(() ->
                findByLanguageAndParent(languageKey, parentLuid));
    }

    /**
     * find presetMarks by parent luid.
     *
     * @param parentLuid parent luid
     * @return {@link PresetBookmark} presetBookmark array
     */
    public Promise<List<PresetBookmark>> findByParentAsync(String parentLuid) {
        return AppExecutors.getInstance().getDb().promise(() -> findByParent(parentLuid));
    }

    /**
     * find presetBookmarks by language key.
     *
     * @param languageKey language key
     * @return {@link PresetBookmark} presetBookmark array
     */
    @Nullable
    public synchronized List<PresetBookmark> getRootItemsByLanguageKey(
            @Nullable String languageKey) {
        Logger.infoLog(TAG, "getRootItemsByLanguageKey languageKey: " + languageKey);

        // A null or empty key goes straight to the default root. Otherwise the language's root
        // items are tried first, and the default root is used when that lookup gives null or no
        // items; for example, a key with no rows falls back to "default".
        if (languageKey == null || StringUtils.isEmpty(languageKey)) {
            return findByLanguageAndParent("default", "root");
        } else {
            List<PresetBookmark> presetBookmarks = findByLanguageAndParent(languageKey,
                    "root");
            if (ListUtil.isEmpty(presetBookmarks)) {
                presetBookmarks = findByLanguageAndParent("default",
                        "root");
            }
            return presetBookmarks;
        }
    }

    /**
     * Returns the bookmark count stored on the first item under root, or 0 when there is no such
     * item. For example, a root directory with 1200 children stored by updateAllSync holds 1000,
     * so the result is 1000.
     */
    public int getRootItemValue(@Nullable String languageKey) {
        return Optional.ofNullable(getRootItemsByLanguageKey(languageKey))
                .filter(presetBookmarks -> !presetBookmarks.isEmpty())
                .map(presetBookmarks -> presetBookmarks.get(0))
                .map(PresetBookmark::getBookmarkCounts).orElse(0);
    }

    public LiveData<Integer> observeRootItemValue(@Nullable String languageKey) {
        // The lookup runs synchronously on the calling thread. postValue delivers the result to
        // observers later, on the main thread.
        countLiveData.postValue(getRootItemValue(languageKey));
        return countLiveData;
    }

    /**
     * Passes straight through to updateIconUrlSync and serves as the task body that
     * updateIconUrlAsync submits.
     */
    private List updateIconUrlCallable(String url, String iconUrl) throws Exception {
        return updateIconUrlSync(url, iconUrl);
    }

    /**
     * update iconUrl of the preset bookmarks matching the host of the url.
     *
     * @param url     url
     * @param iconUrl iconUrl
     * @return PresetBookmark array
     */
    @Nullable
    private synchronized List<PresetBookmark> updateIconUrlSync(@Nullable String url,
                                                                @Nullable String iconUrl) {
        Logger.infoLog(TAG, "updateIconUrlSync");

        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(iconUrl)) {
            Logger.errorLog(TAG, "params is null");
            return null;
        }

        // Matching is by host only, so every flagged preset on the same host gets the same icon.
        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.errorLog(TAG, "host is null");
            return null;
        }

        List<PresetBookmark> presetBookmarkList = presetBookmarkDao.getItemsByHost(host);
        if (ListUtil.isEmpty(presetBookmarkList)) {
            Logger.warnLog(TAG, "don't find presetBookmark by host");
            return null;
        }

        List<PresetBookmark> presetBookmarks = new ArrayList<>();
        for (PresetBookmark bookmark : presetBookmarkList) {
            // Only items that updateAllSync flagged with 1, because no cached favicon existed, are
            // changed, and the flag is cleared so later calls skip them. For example, with three
            // rows for a host and one flagged, only that row is updated and returned.
            if (bookmark.getIconNeedUpdate() == 1) {
                bookmark.setIconUrl(iconUrl);
                bookmark.setIconNeedUpdate(0);
                presetBookmarks.add(bookmark);
            }
        }

        // The update is skipped when nothing was flagged. The returned list is then empty, not
        // null as on the earlier exits.
        if (!ListUtil.isEmpty(presetBookmarks)) {
            presetBookmarkDao.update(presetBookmarks);
        }
        return presetBookmarks;
    }

    /**
     * update iconUrl by host of the url, executed in threadPool.
     *
     * @param url presetBookmark url
     * @param iconUrl iconUrl
     */
    public void updateIconUrlAsync(@Nullable String url, @Nullable String iconUrl) {
        // The returned list is ignored; callers get no result or completion signal.
        AppExecutors.getInstance().getDb().submit(() -> updateIconUrlCallable(url, iconUrl));
    }

    private Boolean updateAllCallable(List list) throws Exception {
        return updateAllSync(list);
    }

    /**
     * update presetBookmark.
     *
     * @param presetBookmarkList PresetBookmark list
     * @return true if success, false if not.
     */
    private synchronized boolean updateAllSync(@Nullable List<PresetBookmark> presetBookmarkList) {
        Logger.infoLog(TAG, "updatePresetBookmarkSync");
        // The table is cleared before the input is checked, so a null or empty list leaves no
        // preset bookmarks and returns false.
        presetBookmarkDao.deleteAll();

        if (presetBookmarkList == null || ListUtil.isEmpty(presetBookmarkList)) {
            Logger.warnLog(TAG, "presetBookmarkList is null");
            return false;
        }
        long startTime = System.currentTimeMillis();

        Map<String, Integer> parentCountMap = new HashMap<>();
        // Truncation happens before numbering, so positions and directory counts cover only the
        // kept entries.
        if (presetBookmarkList.size() > MAX_BOOKMARK_COUNT) {
            Logger.warnLog(TAG, "presetBookmarkList is too large");
            presetBookmarkList = presetBookmarkList.subList(0, MAX_BOOKMARK_COUNT);
        }
        // Positions count up by one for each item within its parent, in list order. For example, A
        // and B under P and C under Q get positions 1, 2 and 1, and the map ends with P at 2 and Q
        // at 1.
        for (PresetBookmark bookmark : presetBookmarkList) {
            String parentLuid = bookmark.getParentLuid();
            int presetSubscriptCount =
                    SafeUnbox.unbox(parentCountMap.get(parentLuid)) + 1;

            bookmark.setPosition(presetSubscriptCount);
            parentCountMap.put(parentLuid, presetSubscriptCount);

            // Only non-directories get an icon. A cached favicon close to 24dp for the URL's host
            // is used; otherwise the icon is set to null and flagged 1 so updateIconUrlSync can
            // fill it later.
            if (bookmark.getIsDirectory() == 0) {
                String host = UriUtil.getHostByURI(bookmark.getUrl());
                final Favicon favicon =
                        FaviconProvider.getInstance()
                                .getClosestFavicon(host, DensityUtil.dpToPx(24f));
                if (favicon != null) {
                    bookmark.setIconUrl(favicon.getIconUrl());
                    bookmark.setIconNeedUpdate(0);
                } else {
                    bookmark.setIconUrl(null);
                    bookmark.setIconNeedUpdate(1);
                }
            }
        }

        // This second pass needs the finished map. A directory's count is the number of kept items
        // whose parent luid equals its luid, capped at MAX_ORDER; for example, 1200 children store
        // 1000.
        for (PresetBookmark presetBookmark : presetBookmarkList) {
            if (presetBookmark.getIsDirectory() == 1) {
                presetBookmark.setBookmarkCounts(Math.min(
                        SafeUnbox.unbox(parentCountMap.get(presetBookmark.getLuid())),
                        MAX_ORDER));
            }
        }

        // All rows are inserted in one DAO call, after positions, icons and counts are set.
        presetBookmarkDao.add(presetBookmarkList);
        long endTime = System.currentTimeMillis();
        long updateTime = endTime - startTime;
        Logger.infoLog(TAG, "cost time: " + updateTime);
        return true;
    }

    /**
     * execute updatePresetBookmark in threadPool.
     *
     * @param list list
     */
    public void updateAllAsync(@Nullable List<PresetBookmark> list) {
        // The boolean result is discarded, so callers cannot tell whether the table was refilled
        // or left empty.
        AppExecutors.getInstance().getDb().submit(() -> updateAllCallable(list));
    }

    /**
     * find PresetBookmark by luid.
     *
     * @param luid luid
     * @return {@link PresetBookmark} PresetBookmark
     */
    @Nullable
    public synchronized PresetBookmark findByLuid(String luid) {

        // An empty luid returns null, the same result a caller sees when no row matches.
        if (StringUtils.isEmpty(luid)) {
            Logger.errorLog(TAG, "findByLuid: luid is null");
            return null;
        }
        return presetBookmarkDao.getItemByLuid(luid);
    }
}
