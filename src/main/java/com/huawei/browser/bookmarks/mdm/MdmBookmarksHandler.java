/*
 * Turns a loaded BookmarkData into database rows and keeps a stored hash of the last applied
 * payload. On success it compares the payload hash with the saved one and rebuilds the bookmark
 * table on the database executor only when a non-empty hash differs. On a clear it empties the
 * table and saves an empty hash. Rows are built folder by folder, with at most 10 folders and 200
 * links in total, and each link gets a cached favicon or a flag asking for one later.
 */
package com.huawei.browser.bookmarks.mdm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.bookmarks.mdm.utils.MdmBookmarkUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.MdmBookmark;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.MdmPreferenceManager;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import app.bookmark.model.Bookmark;
import app.bookmark.model.BookmarkData;
import app.bookmark.model.BookmarkFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理服务端书签数据,封装插入数据库逻辑
 *
 */
public class MdmBookmarksHandler implements BookmarkLoadCallback<BookmarkData> {
    private static final String LOG_TAG = "HwMdmBookmarksHandler";

    private static final int ICON_SIZE_DP = 24;

    private final int iconSizePx;

    public MdmBookmarksHandler() {
        // Converted once at construction, so the favicon size used for matching stays fixed in
        // pixels for the life of the instance.
        iconSizePx = DensityUtil.dpToPx(ICON_SIZE_DP);
    }

    @NonNull
    private String getLocalHashValue() {
        return MdmPreferenceManager.getInstance().getLastHwMdmBookmarksHash();
    }

    private void clearLocalBookmarks() {
        MdmBookmarkProvider.getInstance().replaceAll(null);
        // Saving an empty hash means the next non-empty hash counts as changed, so the same
        // payload is written again after a clear.
        saveHashValue("");
    }

    private void saveBookmarks(BookmarkData hwMdmBookmarksBundle, String hashValue) {
        List<MdmBookmark> mdmBookmarkList = buildBookmarkList(hwMdmBookmarksBundle.getBookMarksFolders());
        MdmBookmarkProvider.getInstance().replaceAll(mdmBookmarkList);
        saveHashValue(hashValue);
    }

    /**
     * 判断哈希值是否有变化
     *
     * @param hashValue
     * @return true 变化了
     * false 没变化
     */
    private boolean isHashChanged(@Nullable String hashValue) {
        // An empty hash is treated as unchanged, so a payload without a hash does not replace
        // local bookmarks.
        if (StringUtils.isEmpty(hashValue)) {
            Logger.infoLog(LOG_TAG, "hashValue is empty");
            return false;
        }

        String localHash = getLocalHashValue();
        if (StringUtils.equals(hashValue, localHash)) {
            Logger.infoLog(LOG_TAG, "hashValue has no difference");
            return false;
        }
        return true;
    }

    @WorkerThread
    @NonNull
    private List<MdmBookmark> buildBookmarkList(@Nullable List<BookmarkFolder> mdmBookmarksFolder) {
        if (mdmBookmarksFolder == null || ListUtil.isEmpty(mdmBookmarksFolder)) {
            Logger.infoLog(LOG_TAG, "mdmBookmarksFolder is empty");
            return Collections.emptyList();
        }
        List<MdmBookmark> mdmBookmarkList = new ArrayList<>();
        int folderTotalCount = 0;
        int linkTotalCount = 0;
        for (BookmarkFolder folder : mdmBookmarksFolder) {
            // Caps apply in input order: with 12 non-null folders only the first 10 are kept, and
            // null folders are skipped without using a slot.
            if (folderTotalCount >= 10) {
                Logger.infoLog(LOG_TAG, "already exceed max directory count, just exit");
                break;
            }
            if (folder == null) {
                Logger.infoLog(LOG_TAG, "folder is null");
                continue;
            }
            MdmBookmark mdmBookmarkFolder = new MdmBookmark();
            mdmBookmarkFolder.setName(MdmBookmarkUtils.truncateName(folder.getFolderName()));
            mdmBookmarkFolder.setParentLuid("root");
            // Folder positions run 0, 1, 2 over the kept folders, and a folder is kept even when
            // it has no links.
            mdmBookmarkFolder.setPosition(folderTotalCount);
            mdmBookmarkList.add(mdmBookmarkFolder);
            folderTotalCount++;

            List<Bookmark> mdmBookmarkItems = folder.getBookMarks();
            if (mdmBookmarkItems == null || ListUtil.isEmpty(mdmBookmarkItems)) {
                Logger.infoLog(LOG_TAG, "mdmBookmarkItems is empty");
                continue;
            }

            int linkCount = 0;
            for (Bookmark mdmBookmarkItem : mdmBookmarkItems) {
                // The 200-link cap is shared by all folders. If the first folder has 150 links and
                // the second has 80, the second keeps its first 50 and then the outer loop stops.
                if (linkTotalCount >= 200) {
                    Logger.infoLog(LOG_TAG, "already exceed max bookmark count, just exit");
                    break;
                }
                if (mdmBookmarkItem == null) {
                    Logger.infoLog(LOG_TAG, "mdmBookmarkItem is null");
                    continue;
                }
                MdmBookmark bookmark = new MdmBookmark();
                bookmark.setName(MdmBookmarkUtils.truncateName(mdmBookmarkItem.getName()));
                bookmark.setUrl(StringUtils.emptyIfBlank(mdmBookmarkItem.getUrl()));
                // Each link is tied to its folder by the luid the folder object holds, while the
                // folders themselves hang under root.
                bookmark.setParentLuid(mdmBookmarkFolder.getLuid());
                bookmark.setIsDirectory(0);
                // Link positions restart at 0 in each folder, and null items do not use a
                // position.
                bookmark.setPosition(linkCount);
                fillBookmarkHostInfo(bookmark);
                mdmBookmarkList.add(bookmark);
                linkCount++;
                linkTotalCount++;
            }
            // Set after the loop, so it counts only the links actually kept after skips and the
            // cap.
            mdmBookmarkFolder.setBookmarkCounts(linkCount);
            if (linkTotalCount >= 200) {
                break;
            }
        }
        return mdmBookmarkList;
    }

    private void saveHashValue(@NonNull final String hashValue) {
        MdmPreferenceManager.getInstance().setLastHwMdmBookmarksHash(hashValue);
    }

    @WorkerThread
    private void fillBookmarkHostInfo(@NonNull MdmBookmark bookmark) {
        String url = bookmark.getUrl();
        // A link with no URL gets no icon and is not flagged, so MdmBookmarkProvider.updateIconUrl
        // leaves it alone.
        if (StringUtils.isEmpty(url)) {
            // 为空，这时不显示
            bookmark.setIconUrl(null);
            bookmark.setIconNeedUpdate(0);
            return;
        }
        String host = UriUtil.getHostByURI(url);
        // 从已扒取的favicon中获取最合适的一个
        Favicon closestFavicon = FaviconProvider.getInstance()
                .getClosestFavicon(host, iconSizePx);
        if (closestFavicon != null) {
            // 若已找到网站主域名对应的网站图标
            bookmark.setIconUrl(closestFavicon.getIconUrl());
            bookmark.setIconNeedUpdate(0);
        } else {
            // 未找到对应网站图标，将这条书签记录标记为需要更新图标状态
            bookmark.setIconUrl(null);
            // Flag 1 lets MdmBookmarkProvider.updateIconUrl fill in the icon later when it is
            // called with a URL of the same host.
            bookmark.setIconNeedUpdate(1);
        }
    }

    @Override
    public void onLoadSuccess(@NonNull BookmarkData mdmBookmarksBundle) {
        Logger.infoLog(LOG_TAG, "onLoadSuccess begin");

        String hashValue = mdmBookmarksBundle.getHashValue();
        // The null check and isHashChanged together skip a missing, empty or already applied hash.
        // The write is queued on the database executor instead of running on the calling thread.
        if (hashValue != null && isHashChanged(hashValue)) {
            AppExecutors.getInstance().getDb().submit(() -> saveBookmarks(mdmBookmarksBundle, hashValue));
        } else {
            Logger.infoLog(LOG_TAG, "no need to replace local bookmarks");
        }
    }

    @Override
    public void onCleared() {
        Logger.infoLog(LOG_TAG, "onCleared begin");
        // The clear is queued on the database executor, so this returns before the table is
        // emptied.
        AppExecutors.getInstance().getDb().submit(this::clearLocalBookmarks);
    }
}
