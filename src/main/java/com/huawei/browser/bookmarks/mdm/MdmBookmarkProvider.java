/*
 * Wraps the managed-bookmark DAO from BrowserDatabase behind a lazily created process-wide
 * instance. Callers replace the whole table, read folders and bookmarks by parent luid, count rows
 * and fill in site icons. The icon update and the query promise are queued on the database
 * executor, while the other methods run on the calling thread. replaceAll and the icon update are
 * synchronized on the instance, so a table rebuild and an icon write do not interleave.
 */
package com.huawei.browser.bookmarks.mdm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.MdmBookmarkDao;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 管控书签提供类
 *
 */
public class MdmBookmarkProvider {
    private static final String LOG_TAG = "MdmBookmarkProvider";

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        @NonNull
        public static final MdmBookmarkProvider INSTANCE = new MdmBookmarkProvider();
    }

    @NonNull
    public static MdmBookmarkProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @NonNull
    private final MdmBookmarkDao dao;

    private MdmBookmarkProvider() {
        dao = BrowserDatabase.instance().mdmBookmarkDao();
    }

    @WorkerThread
    @Nullable
    private List<MdmBookmark> queryItemsByParentLuid(@Nullable String parentLuid) {
        // Returns null rather than an empty list for a missing or empty parent luid, so callers
        // must handle both cases.
        if (parentLuid == null || StringUtils.isEmpty(parentLuid)) {
            Logger.infoLog(LOG_TAG, "getItemsByParentLuid: parentLuid is empty");
            return null;
        }
        return dao.getItemsByParentLuid(parentLuid);
    }

    /**
     * Lets the promise lambda call the query through a method declared to throw Exception. The
     * list is returned unchanged, null included.
     */
    private List queryItemsForPromise(String parentLuid) throws Exception {
        return queryItemsByParentLuid(parentLuid);
    }

    private void doUpdateIconUrl(String url, String iconUrl) {
        updateIconUrlByHost(url, iconUrl);
    }

    @WorkerThread
    private synchronized void updateIconUrlByHost(@Nullable String url, @Nullable String iconUrl) {
        Logger.infoLog(LOG_TAG, "updateIconUrl begin");
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(iconUrl)) {
            Logger.infoLog(LOG_TAG, "url or iconUrl is empty");
            return;
        }
        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            Logger.infoLog(LOG_TAG, "host is empty");
            return;
        }
        List<MdmBookmark> mdmBookmarks = dao.getItemsByHost(host);
        if (ListUtil.isEmpty(mdmBookmarks)) {
            Logger.infoLog(LOG_TAG, "mdmBookmarks is empty");
            return;
        }
        List<MdmBookmark> updateList = new ArrayList<>();
        // 将后续扒取到的网站icon数据填充到所有网址域名相同且需要更新图标的管控书签中
        for (MdmBookmark mdmBookmark : mdmBookmarks) {
            // Only rows still flagged as needing an icon are changed. Clearing the flag keeps a
            // later icon for the same host from overwriting this one.
            if (mdmBookmark.getIconNeedUpdate() == 1) {
                mdmBookmark.setIconUrl(iconUrl);
                mdmBookmark.setIconNeedUpdate(0);
                updateList.add(mdmBookmark);
            }
        }
        if (!ListUtil.isEmpty(updateList)) {
            dao.update(updateList);
        }
    }

    @WorkerThread
    public synchronized void replaceAll(@Nullable List<MdmBookmark> mdmBookmarkList) {
        Logger.infoLog(LOG_TAG, "clearAndAdd begin: isBookmarksEmpty = "
                + ListUtil.isEmpty(mdmBookmarkList));
        // Everything is deleted first, so a null or empty list leaves the table empty; this is how
        // clearing is done.
        dao.deleteAll();
        if (mdmBookmarkList != null && !ListUtil.isEmpty(mdmBookmarkList)) {
            dao.add(mdmBookmarkList);
        }
    }

    @WorkerThread
    public int getFolderCount() {
        return dao.getFolderCount();
    }

    @Nullable
    public MdmBookmark getItemByLuid(@NonNull String luid) {
        if (luid == null || StringUtils.isEmpty(luid)) {
            Logger.infoLog(LOG_TAG, "getItemByLuid: luid is empty");
            return null;
        }
        return dao.getItemByLuid(luid);
    }

    public Promise<List<MdmBookmark>> promiseItemsByParentLuid(@Nullable String parentLuid) {
        return AppExecutors.getInstance().getDb().promise(() -> queryItemsForPromise(parentLuid));
    }

    public int getNonFolderBookmarksCount() {
        return dao.getNonFolderBookmarksCount();
    }

    public LiveData<Integer> getNonFolderBookmarksCountLiveData() {
        return dao.getNonFolderBookmarksCountLiveData();
    }

    @WorkerThread
    @Nullable
    public List<MdmBookmark> getRootBookmarks() {
        // Top-level folders are stored with the parent luid root, which MdmBookmarksHandler sets
        // on each folder it builds.
        return queryItemsByParentLuid("root");
    }

    @WorkerThread
    public int getTotalCount() {
        return dao.getTotalCount();
    }

    /**
     * 更新网址域名相同的管控书签中的网站icon
     */
    public void updateIconUrl(@Nullable String url, @Nullable String iconUrl) {
        // Returns at once; the host lookup and the write happen later on the database executor.
        AppExecutors.getInstance().getDb().submit(() -> doUpdateIconUrl(url, iconUrl));
    }
}
