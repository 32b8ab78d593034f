/*
 * Routes every bookmark query and write to one of two stores, the main bookmark DAO or a temporary
 * bookmark DAO, depending on one shared flag that marks a migration from file. While the flag is
 * set, records going in are converted with BookmarkUtils into the temporary entity type, and
 * results coming out are converted back, so callers always see BookmarkNewItemRecord. A few
 * methods ignore the flag and always use the main DAO, and several send a null key to the main DAO
 * even during migration. The flag is read at each call, so it must be set before the import writes
 * begin and cleared after they end.
 */
package com.huawei.browser.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.utils.BookmarkUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MigratingBookmarkDao implements BookmarkDao {
    /**
     * Eagerly created singleton; building it runs the field initializers below, so both DAOs are
     * fetched from BrowserDatabase.instance() when this class is first initialized.
     */
    private static final MigratingBookmarkDao sInstance = new MigratingBookmarkDao();

    /**
     * When true, calls go to the temporary DAO; the default false sends everything to the main
     * bookmark table.
     */
    private boolean mMigratingFromFile = false;
    private BookmarkDao mBookmarkDao = BrowserDatabase.instance().bookmarkDao();
    /**
     * Works on a different entity type than the main DAO, which is why most branches wrap
     * arguments or results in a BookmarkUtils conversion.
     */
    private BookmarkTempDao mBookmarkTempDao = BrowserDatabase.instance().bookmarkTempDao();

    private MigratingBookmarkDao() {
    }

    public static MigratingBookmarkDao getInstance() {
        return sInstance;
    }

    /**
     * The list is converted to temporary entities before insertion when migrating; otherwise it is
     * passed to the main DAO unchanged.
     */
    @Override
    public void add(@NonNull List<BookmarkNewItemRecord> listNewItemRecord) {
        if (mMigratingFromFile) {
            mBookmarkTempDao.add(BookmarkUtils.toBookmarkTempList(listNewItemRecord));
        } else {
            mBookmarkDao.add(listNewItemRecord);
        }
    }

    public boolean isMigratingFromFile() {
        return mMigratingFromFile;
    }

    /**
     * Takes effect on the very next call: a lookup made after flipping the flag reads the other
     * store, so items written before the flip are not visible through this class afterwards.
     */
    public void setMigratingFromFile(boolean migrateFromFile) {
        this.mMigratingFromFile = migrateFromFile;
    }

    /**
     * The returned count comes from whichever DAO is active; no conversion is needed because only
     * an int crosses the boundary.
     */
    @Override
    public int clearGuidAndKeepSyncData() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.clearGuidAndKeepSyncData();
        }
        return mBookmarkDao.clearGuidAndKeepSyncData();
    }

    /**
     * The single record is converted to the temporary form so the temporary DAO can match it; the
     * returned int is that DAO's result.
     */
    @Override
    public int delete(@NonNull BookmarkNewItemRecord itemRecord) {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.delete(BookmarkUtils.toBookmarkTemp(itemRecord));
        }
        return mBookmarkDao.delete(itemRecord);
    }

    @Override
    public void deleteAll() {
        if (mMigratingFromFile) {
            mBookmarkTempDao.deleteAll();
        } else {
            mBookmarkDao.deleteAll();
        }
    }

    @Override
    public int deleteSyncData() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.deleteSyncData();
        }
        return mBookmarkDao.deleteSyncData();
    }

    /**
     * Typical list lookup: temporary results pass through toBookmarkList so both branches return
     * the same element type.
     */
    @Override
    public List<BookmarkNewItemRecord> findCloudAddItems(@NonNull String parentLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.findCloudAddItems(parentLuid));
        }
        return mBookmarkDao.findCloudAddItems(parentLuid);
    }

    /**
     * A null parent always goes to the main DAO, even while migrating; for example, parentLuid
     * null with the flag set still pages the main table, while "abc" with the flag set pages the
     * temporary one.
     */
    @Override
    public List<BookmarkNewItemRecord> findCurrentAndNextByIndex(@Nullable String parentLuid,
            int index, int pageSize) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.findCurrentAndNextByIndex(parentLuid, index, pageSize);
        }
        return BookmarkUtils.toBookmarkList(
                mBookmarkTempDao.findCurrentAndNextByIndex(parentLuid, index, pageSize));
    }

    @Override
    public List<BookmarkNewItemRecord> findItemsByScheme(String uriWithHttp,
            String uriWithHttps) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.findItemsByScheme(uriWithHttp, uriWithHttps));
        }
        return mBookmarkDao.findItemsByScheme(uriWithHttp, uriWithHttps);
    }

    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByTitle(@NonNull String parentLuid,
            @NonNull String title) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.findSameLocalItemsByTitle(parentLuid, title));
        }
        return mBookmarkDao.findSameLocalItemsByTitle(parentLuid, title);
    }

    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByTitleWithDiffLuid(@NonNull String luid,
            @NonNull String parentLuid, @NonNull String title) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.findSameLocalItemsByTitleWithDiffLuid(luid, parentLuid,
                            title));
        }
        return mBookmarkDao.findSameLocalItemsByTitleWithDiffLuid(luid, parentLuid, title);
    }

    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByUrl(@NonNull String parentLuid,
            @Nullable String url) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.findSameLocalItemsByUrl(parentLuid, url));
        }
        return mBookmarkDao.findSameLocalItemsByUrl(parentLuid, url);
    }

    @Override
    public List<BookmarkNewItemRecord> findSameLocalItemsByUrlWithDiffLuid(@NonNull String luid,
            @NonNull String parentLuid, @NonNull String url) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.findSameLocalItemsByUrlWithDiffLuid(luid, parentLuid, url));
        }
        return mBookmarkDao.findSameLocalItemsByUrlWithDiffLuid(luid, parentLuid, url);
    }

    @Override
    public List<BookmarkNewItemRecord> getAbnormalParentIdItems() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.getAbnormalParentIdItems());
        }
        return mBookmarkDao.getAbnormalParentIdItems();
    }

    @Override
    public int getAllBookmarkCount() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getAllBookmarkCount();
        }
        return mBookmarkDao.getAllBookmarkCount();
    }

    /**
     * Always observes the main DAO, so during migration the observed count does not reflect rows
     * written to the temporary store.
     */
    @Override
    public LiveData<Integer> getAllBookmarkCountLiveData() {
        return mBookmarkDao.getAllBookmarkCountLiveData();
    }

    @Override
    public List<BookmarkNewItemRecord> getAllBookmarks() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getAllBookmarks());
        }
        return mBookmarkDao.getAllBookmarks();
    }

    @Override
    public int getAllChildrenCount() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getAllChildrenCount();
        }
        return mBookmarkDao.getAllChildrenCount();
    }

    @Override
    public List<BookmarkNewItemRecord> getAllCloudHomeNavigationItems() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getAllCloudHomeNavigationItems());
        }
        return mBookmarkDao.getAllCloudHomeNavigationItems();
    }

    @Override
    public int getAllDataCount() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getAllDataCount();
        }
        return mBookmarkDao.getAllDataCount();
    }

    @Override
    public int getAllFolderCount() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getAllFolderCount();
        }
        return mBookmarkDao.getAllFolderCount();
    }

    @Override
    public List<BookmarkNewItemRecord> getAllHomeNavigationItems() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getAllHomeNavigationItems());
        }
        return mBookmarkDao.getAllHomeNavigationItems();
    }

    @Override
    public List<BookmarkNewItemRecord> getAllItems() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getAllItems());
        }
        return mBookmarkDao.getAllItems();
    }

    /**
     * The temporary branch has no ordered query here, so it fetches all items and sorts them in
     * memory by position; for example, positions 3, 1, 2 come back as 1, 2, 3. List.sort is
     * stable, so equal positions keep their fetched order.
     */
    @Override
    public List<BookmarkNewItemRecord> getAllItemsOrderByPosition() {
        if (mMigratingFromFile) {
            List<BookmarkNewItemRecord> items = BookmarkUtils.toBookmarkList(mBookmarkTempDao.getAllItems());
            items.sort(Comparator.comparingLong(BookmarkNewItemRecord::getPosition));
            return items;
        }
        return mBookmarkDao.getAllItemsOrderByPosition();
    }

    /**
     * Returns plain strings, so no entity conversion is applied in either branch.
     */
    @Override
    public List<String> getAllParentId() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getAllParentId();
        }
        return mBookmarkDao.getAllParentId();
    }

    /**
     * The Cursor is returned from the chosen DAO as is, unlike the list methods, which convert
     * each row.
     */
    @Override
    public Cursor getBookmarkCursor() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getBookmarkCursor();
        }
        return mBookmarkDao.getBookmarkCursor();
    }

    @Override
    public List<BookmarkNewItemRecord> getBookmarksByParentLuid(@Nullable String parentLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.getBookmarksByParentLuid(parentLuid));
        }
        return mBookmarkDao.getBookmarksByParentLuid(parentLuid);
    }

    @Override
    public int getChildrenBookmarksCount(@NonNull String parentLuid) {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getChildrenBookmarksCount(parentLuid);
        }
        return mBookmarkDao.getChildrenBookmarksCount(parentLuid);
    }

    /**
     * Same null rule as the paging query: a null parent is counted in the main table regardless of
     * the flag.
     */
    @Override
    public int getChildrenCount(@Nullable String parentLuid) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.getChildrenCount(parentLuid);
        }
        return mBookmarkTempDao.getChildrenCount(parentLuid);
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getFirstBookmarkItemByParentLuid(@Nullable String parentLuid) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.getFirstBookmarkItemByParentLuid(parentLuid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getFirstBookmarkItemByParentLuid(parentLuid));
    }

    @Override
    public List<BookmarkNewItemRecord> getFirstFewItemsByParentLuid(@NonNull String parentLuid,
            int count) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.getFirstFewItemsByParentLuid(parentLuid, count));
        }
        return mBookmarkDao.getFirstFewItemsByParentLuid(parentLuid, count);
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getFirstFolderItemByParentLuid(@Nullable String parentLuid) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.getFirstFolderItemByParentLuid(parentLuid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getFirstFolderItemByParentLuid(parentLuid));
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getFirstHomeNavigationItem() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getFirstHomeNavigationItem());
        }
        return mBookmarkDao.getFirstHomeNavigationItem();
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getFirstItemByParentLuid(@NonNull String parentLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getFirstItemByParentLuid(parentLuid));
        }
        return mBookmarkDao.getFirstItemByParentLuid(parentLuid);
    }

    /**
     * Ignores the migration flag and always searches the main table, so folders added to the
     * temporary store are not found here.
     */
    @Override
    public BookmarkNewItemRecord getFolderByParentLuidAndTitle(@NonNull String parentLuid,
            @Nullable String title) {
        return mBookmarkDao.getFolderByParentLuidAndTitle(parentLuid, title);
    }

    @Override
    public List<BookmarkNewItemRecord> getFoldersByParentLuid(@NonNull String parentLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getFoldersByParentLuid(parentLuid));
        }
        return mBookmarkDao.getFoldersByParentLuid(parentLuid);
    }

    @Override
    public int getHomeNavigationCount() {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.getHomeNavigationCount();
        }
        return mBookmarkDao.getHomeNavigationCount();
    }

    @Override
    public List<BookmarkNewItemRecord> getHomeNavigationItemsFromIndex(int index, int pageSize) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(
                    mBookmarkTempDao.getHomeNavigationItemsFromIndex(index, pageSize));
        }
        return mBookmarkDao.getHomeNavigationItemsFromIndex(index, pageSize);
    }

    /**
     * A null guid is answered by the main DAO; only a non-null guid reaches the temporary store
     * during migration.
     */
    @Nullable
    @Override
    public BookmarkNewItemRecord getItemByGuid(@Nullable String guid) {
        if (guid == null || !mMigratingFromFile) {
            return mBookmarkDao.getItemByGuid(guid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getItemByGuid(guid));
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getItemByLuid(@Nullable String luid) {
        if (luid == null || !mMigratingFromFile) {
            return mBookmarkDao.getItemByLuid(luid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getItemByLuid(luid));
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getItemByNextLuid(@NonNull String nextLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getItemByNextLuid(nextLuid));
        }
        return mBookmarkDao.getItemByNextLuid(nextLuid);
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getItemByParentLuidAndUrl(@NonNull String parentLuid,
            @Nullable String url) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getItemByParentLuidAndUrl(parentLuid, url));
        }
        return mBookmarkDao.getItemByParentLuidAndUrl(parentLuid, url);
    }

    @Override
    public List<BookmarkNewItemRecord> getItemsByKeyword(String keywordsStr) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getItemsByKeyword(keywordsStr));
        }
        return mBookmarkDao.getItemsByKeyword(keywordsStr);
    }

    /**
     * A null parent returns a new empty list without touching either DAO, which differs from the
     * other null-parent methods that forward null to the main DAO.
     */
    @Override
    public List<BookmarkNewItemRecord> getItemsByParentLuid(@Nullable String parentLuid) {
        if (parentLuid == null) {
            return new ArrayList<>();
        }
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getItemsByParentLuid(parentLuid));
        }
        return mBookmarkDao.getItemsByParentLuid(parentLuid);
    }

    @Override
    public List<BookmarkNewItemRecord> getItemsByUrl(@NonNull String url) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getItemsByUrl(url));
        }
        return mBookmarkDao.getItemsByUrl(url);
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getLastBookmarkByParentLuid(@Nullable String parentLuid) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.getLastBookmarkByParentLuid(parentLuid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getLastBookmarkByParentLuid(parentLuid));
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getLastFolderByParentLuid(@Nullable String parentLuid) {
        if (parentLuid == null || !mMigratingFromFile) {
            return mBookmarkDao.getLastFolderByParentLuid(parentLuid);
        }
        return BookmarkUtils.toBookmark(mBookmarkTempDao.getLastFolderByParentLuid(parentLuid));
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getLastHomeNavigationItem() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getLastHomeNavigationItem());
        }
        return mBookmarkDao.getLastHomeNavigationItem();
    }

    @Nullable
    @Override
    public BookmarkNewItemRecord getLastItemByParentLuid(@NonNull String parentLuid) {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmark(mBookmarkTempDao.getLastItemByParentLuid(parentLuid));
        }
        return mBookmarkDao.getLastItemByParentLuid(parentLuid);
    }

    @Override
    public List<BookmarkNewItemRecord> getNoParentData() {
        if (mMigratingFromFile) {
            return BookmarkUtils.toBookmarkList(mBookmarkTempDao.getNoParentData());
        }
        return mBookmarkDao.getNoParentData();
    }

    /**
     * Always reads the main table, whatever the flag says.
     */
    @Override
    public BookmarkNewItemRecord getTailItemByParentLuid(
            @NonNull String parentLuid) {
        return mBookmarkDao.getTailItemByParentLuid(parentLuid);
    }

    /**
     * The varargs array is converted as a whole with toBookmarkTempArray before updating the
     * temporary store.
     */
    @Override
    public void update(@NonNull BookmarkNewItemRecord... itemRecord) {
        if (mMigratingFromFile) {
            mBookmarkTempDao.update(BookmarkUtils.toBookmarkTempArray(itemRecord));
        } else {
            mBookmarkDao.update(itemRecord);
        }
    }

    /**
     * Passes the identifiers and dirty flag through unchanged, because no entity object is
     * involved.
     */
    @Override
    public void updateSyncConflictLuid(@NonNull String localLuid, int isDirty,
            @NonNull String remoteLuid) {
        if (mMigratingFromFile) {
            mBookmarkTempDao.updateSyncConflictLuid(localLuid, isDirty, remoteLuid);
        } else {
            mBookmarkDao.updateSyncConflictLuid(localLuid, isDirty, remoteLuid);
        }
    }

    /**
     * Varargs counterpart of the list add above, with the same routing.
     */
    @Override
    public void add(@NonNull BookmarkNewItemRecord... itemRecords) {
        if (mMigratingFromFile) {
            mBookmarkTempDao.add(BookmarkUtils.toBookmarkTempArray(itemRecords));
        } else {
            mBookmarkDao.add(itemRecords);
        }
    }

    /**
     * Deletes by luid string, so no conversion is needed; the result is the count reported by the
     * active DAO.
     */
    @Override
    public int delete(String luid) {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.delete(luid);
        }
        return mBookmarkDao.delete(luid);
    }

    @Override
    public void update(@NonNull List<BookmarkNewItemRecord> records) {
        if (mMigratingFromFile) {
            mBookmarkTempDao.update(BookmarkUtils.toBookmarkTempList(records));
        } else {
            mBookmarkDao.update(records);
        }
    }

    /**
     * The whole list is converted before deletion; the int result comes from the active DAO.
     */
    @Override
    public int delete(@NonNull List<BookmarkNewItemRecord> itemRecords) {
        if (mMigratingFromFile) {
            return mBookmarkTempDao.delete(BookmarkUtils.toBookmarkTempList(itemRecords));
        }
        return mBookmarkDao.delete(itemRecords);
    }
}
