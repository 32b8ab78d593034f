/*
 * Applies a cloud bookmark sync session to the local bookmark store through one shared instance,
 * and reports local state back to the sync service. Incoming cloud adds and modifications are
 * matched against local records, by luid, guid or same parent, type, title and URL. Cloud
 * deletions remove records, except where dirty local content must survive. Three fields carry
 * state across the callbacks: onDownloadSyncStart clears them, the add, modify and delete handlers
 * fill them, and queryLocalIds and onDataSyncEnd use them. queryLocalIds merges remapped folders
 * and re-links each touched folder's children before it lists every record with its dirty flag.
 * Upload results then stamp cloud guids and clear dirty flags.
 */
package com.huawei.browser.sync;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.topo.BookmarkTreeDump;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.sync.bean.QueryResult;
import com.huawei.hicloud.sync.bean.UpdateResult;
import com.huawei.hicloud.sync.service.aidl.LocalId;
import com.huawei.hicloud.sync.service.aidl.SyncData;
import com.huawei.hicloud.sync.service.aidl.UnstructData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A single instance is shared so the luid remaps, touched folders and duplicate pairs collected in
 * one callback are still there for the later callbacks of the same session.
 */
public class BookmarkSyncProcess implements SyncProcess {
    private static final String TAG = "BookmarkSyncProcess";

    private static final BookmarkSyncProcess INSTANCE = new BookmarkSyncProcess();

    /**
     * Maps a folder luid that must disappear to the luid replacing it. Cloud-added folders matched
     * to a local folder with another luid are recorded here, and so are folders re-keyed when a
     * cloud delete is refused. solveConflicts applies the mapping.
     */
    private final Map<String, String> luidMapping = new HashMap<>();

    /**
     * Parent luids of every cloud-added or cloud-modified item, plus parents touched while merging
     * conflicts. rebuildDirtyParents re-sorts and re-links the children of each one.
     */
    private final Set<String> dirtyParentLuids = new HashSet<>();

    /**
     * Pairs of (local, remote) where a cloud add matched a local record that was already bound to
     * a different cloud guid. onDataSyncEnd reports them in one event and then clears the list.
     */
    private final List<Pair<BookmarkNewItemRecord, BookmarkNewItemRecord>>
            duplicateBookmarks = new ArrayList<>();

    private BookmarkSyncProcess() { }

    public static BookmarkSyncProcess getInstance() {
        return INSTANCE;
    }

    /**
     * Produces one LocalId, the luid plus the dirty flag, for each record that
     * findAllBookmarkItems returns. Because the conflict merge and folder rebuild run first, the
     * dirty flags they set are included, so re-linked records are reported for upload.
     */
    @Override
    public List<LocalId> queryLocalIds(int option) {
        // Order matters here. solveConflicts rewrites luids and may rename or add entries in
        // dirtyParentLuids, so the rebuild has to run after it to work on the surviving folders.
        // The folder counts and positions are rebuilt after both, so listAll sees their writes.
        solveConflicts(luidMapping);
        rebuildDirtyParents();
        BookmarkProvider.getInstance().initBookmarkCounts();
        BookmarkProvider.getInstance().rebuildIndex();
        List<LocalId> result = FuncUtil.map(BookmarkProvider.getInstance().findAllBookmarkItems(),
            BookmarkSyncProcess::toLocalId, true);

        Logger.infoLog(TAG, "queryLocalIds, local data count: " + result.size());
        AuditLogger.log("bookmark", "sync", "queryLocal", "success",
                String.valueOf(result.size()));
        return result;
    }

    /**
     * Returns the record JSON for each requested luid that still exists locally. Unknown luids are
     * skipped, so the result can be shorter than the request. A null list gives null and an empty
     * list gives an empty result.
     */
    @Override
    @Nullable
    public List<QueryResult> dataQueryByID(List<String> luidList) {
        Logger.infoLog(TAG, "dataQueryByID");
        if (luidList == null) {
            return null;
        }
        Logger.infoLog(TAG, "dataQueryByID, should query count: " + luidList.size());

        List<QueryResult> result = new ArrayList<>();
        for (String luid : luidList) {
            Logger.debugLog(TAG, "dataQueryByID, should query id list, luid: " + luid + " "
                    + BookmarkUtils.getPlaceholderLuidText(luid));
            BookmarkNewItemRecord item = BookmarkProvider.getInstance().findByLuid(luid);
            if (item == null) {
                Logger.warnLog(TAG, "dataQueryByID: findByLuid result is null, luid: " + luid);
                continue;
            }

            QueryResult qryResult = new QueryResult();
            qryResult.setId(luid);
            qryResult.setData(BookmarkNewItemRecord.toJson(item));
            result.add(qryResult);
        }
        Logger.infoLog(TAG, "dataQueryByID, actually query count: " + result.size());
        return result;
    }

    /**
     * Cloud adds are handled before cloud modifications, and both append to one result list, each
     * entry carrying the local luid and guid chosen for that item.
     */
    @Override
    public List<UpdateResult> updateStructData(List<SyncData> addList,
                                               List<SyncData> updateList) {
        Logger.infoLog(TAG, "updateStructData");
        logSyncData("down addList:", addList);
        logSyncData("down modifyList:", updateList);

        List<UpdateResult> result = new ArrayList<>();
        if (!ListUtil.isEmpty(addList)) {
            Logger.infoLog(TAG, "updateStructData, add count: " + addList.size());
            List<BookmarkNewItemRecord> addItems = FuncUtil.map(addList,
                    BookmarkNewItemRecord::fromSyncData, true);
            result.addAll(FuncUtil.map(addItems, this::handleCloudAddBookmarks, true));
            AuditLogger.log("bookmark", "sync",
                    "add", "success", String.valueOf(result.size()));
            // The add count is also passed to reportBookmarkError whenever at least one add result
            // was produced.
            if (result.size() != 0) {
                BookmarkUtils.reportBookmarkError("sync add", result.size(),
                        "bookmark");
            }
        }
        if (!ListUtil.isEmpty(updateList)) {
            Logger.infoLog(TAG, "updateStructData, update count: " + updateList.size());
            List<BookmarkNewItemRecord> updateItems = FuncUtil.map(updateList,
                    BookmarkNewItemRecord::fromSyncData, true);
            result.addAll(FuncUtil.map(updateItems, this::handleCloudModifyBookmarks, true));
            // result already holds the add results at this point, so the logged count is
            // cumulative; with 3 adds and 2 modifications the add entry logs 3 and this entry logs
            // 5.
            AuditLogger.log("bookmark", "sync", "modify", "success", String.valueOf(result.size()));
        }
        Logger.infoLog(TAG, "updateStructData, result: " + result.size());
        return result;
    }

    @Override
    public void onUnstructDataDownloadEnd(List<UnstructData> sucUnStructData,
                                          List<UnstructData> failUnStructData,
                                          Map<Integer, List<String>> failErrorCodeMap,
                                          boolean isSync, int endResultCode) {
        Logger.infoLog(TAG, "onUnstructDataDownloadEnd");
    }

    @Override
    public void onUploadSyncStart() {
        Logger.infoLog(TAG, "onUploadSyncStart");
    }

    /**
     * Deletions are handled one luid at a time. A returned entry is the luid that is gone, or the
     * new luid of a record kept because of dirty content. A luid whose delete did not remove
     * anything yields null.
     */
    @Override
    @Nullable
    public List<String> deleteData(List<String> luidList) {
        Logger.infoLog(TAG, "deleteData");

        if (luidList == null) {
            Logger.errorLog(TAG, "luidList is null!");
            return null;
        }
        Logger.infoLog(TAG, "deleteData: should delete count: " + luidList.size());
        List<String> result = FuncUtil.map(luidList, this::handleCloudDeleteBookmarks,
                true);
        AuditLogger.log("bookmark", "sync", "delete", "success",
                String.valueOf(result.size()));
        Logger.infoLog(TAG, "deleteData: actually delete count: " + result.size());
        return result;
    }

    /**
     * Runs after the data transfer of a session is finished. The tree dump completes
     * asynchronously and its text reaches the audit log through reportSyncEnd. The duplicate pairs
     * are reported and then cleared, so none are carried into the next session.
     */
    @Override
    public void onDataSyncEnd(final int resultCode) {
        Logger.infoLog(TAG, "onDataSyncEnd resultCode: " + resultCode);


        AuditLogger.log("bookmark", "sync", "end", null, null);

        BookmarkTreeDump.dumpAsync().thenAccept(
                BookmarkSyncProcess::reportSyncEnd);
        OrphanBookmarkChecker.scheduleOrphanCheck();
        reportDuplicateBookmarks();
        duplicateBookmarks.clear();
    }

    /**
     * Upload results for adds and modifications are applied to the local records. Deleted luids
     * and the per-error-code failures are only written to the log.
     */
    @Override
    public void updateSyncResult(List<SyncData> addList, List<SyncData> modifyList,
                                 List<String> deleteList,
                                 Map<Integer, List<String>> failErrorCodeMap) {
        Logger.infoLog(TAG, "updateSyncResult");
        logSyncData("up addList", addList);
        logSyncData("up modifyList", modifyList);
        logStrings("up deleteList", deleteList);

        applySyncResult(addList, modifyList, deleteList);

        if (failErrorCodeMap != null) {
            Logger.warnLog(TAG,
                    "fail error code map: " + failErrorCodeMap);
        }
        Logger.infoLog(TAG, "finish: updateSyncResult");
    }

    void onUnstructDataReceived(List<UnstructData> sucUnStructData,
                                List<UnstructData> failUnStructData,
                                boolean isSync, int endResultCode) {
    }

    /**
     * Starts a session. The orphan check runs before the three session fields are cleared, so no
     * remap, touched folder or duplicate pair from an earlier session is applied again.
     * addItemCountList is only logged.
     */
    @Override
    public void onDownloadSyncStart(final Map<String, Integer> addItemCountList) {
        Logger.infoLog(TAG, "onDownloadSyncStart");

        AuditLogger.log("bookmark", "sync", "begin", null, null);

        OrphanBookmarkChecker.checkOrphanBookmarks();
        luidMapping.clear();
        dirtyParentLuids.clear();
        duplicateBookmarks.clear();

        if (addItemCountList == null) {
            return;
        }
        for (Map.Entry<String, Integer> type : addItemCountList.entrySet()) {
            Logger.infoLog(TAG, "Key = " + type.getKey() + ", Value = " + type.getValue());
        }
    }

    /**
     * For each uploaded add or modification, the record is found by luid, takes the guid the cloud
     * returned and is marked clean, so it is not reported dirty again. Luids that no longer exist
     * locally are skipped with a warning.
     */
    private void applySyncResult(@Nullable List<SyncData> addList, @Nullable List<SyncData> modifyList,
                                 @Nullable List<String> deleteList) {
        if (addList != null) {
            Logger.infoLog(TAG, "updateSyncResult, addResult:" + addList.size());
            for (SyncData syncData : addList) {
                String luid = syncData.getLuid();
                Logger.debugLog(TAG, "updateSyncResult, addResult: luid: " + luid + " "
                        + BookmarkUtils.getPlaceholderLuidText(luid));
                BookmarkNewItemRecord bookmarkItem = BookmarkProvider.getInstance()
                        .findByLuid(luid);
                if (bookmarkItem == null) {
                    Logger.warnLog(TAG, "updateSyncResult addResult, bookmarkItem == null");
                    continue;
                }
                bookmarkItem.setGuid(syncData.getGuid());
                bookmarkItem.setDirty(0);
                BookmarkProvider.getInstance().updateBookmarkRecord(bookmarkItem);
            }
        }

        if (modifyList != null) {
            Logger.infoLog(TAG, "updateSyncResult, modifyResult:" + modifyList.size());
            for (SyncData syncData : modifyList) {
                String luid = syncData.getLuid();
                Logger.debugLog(TAG, "updateSyncResult, modifyResult: luid: " + luid + " "
                        + BookmarkUtils.getPlaceholderLuidText(luid));
                BookmarkNewItemRecord bookmarkItem = BookmarkProvider.getInstance()
                        .findByLuid(luid);
                if (bookmarkItem == null) {
                    Logger.warnLog(TAG, "updateSyncResult modifyResult, bookmarkItem == null");
                    continue;
                }
                bookmarkItem.setGuid(syncData.getGuid());
                bookmarkItem.setDirty(0);
                BookmarkProvider.getInstance().updateBookmarkRecord(bookmarkItem);
            }
        }

        if (deleteList != null) {
            Logger.infoLog(TAG, "updateSyncResult deleteResult:" + deleteList.size());
            for (String luid : deleteList) {
                Logger.debugLog(TAG, "updateSyncResult deleteResult: luid: " + luid);
            }
        }
    }

    /**
     * Handle cloud add bookmarks result:
     * if has cloud add conflict with local, resolve the conflict by use cloud data.
     */
    @Nullable
    private UpdateResult handleCloudAddBookmarks(BookmarkNewItemRecord remoteItem) {
        if (remoteItem == null) {
            Logger.errorLog(TAG, "handleCloudAddBookmarks: remoteItem is null");
            return null;
        }
        Logger.debugLog(TAG,
                "handleCloudAddBookmarks: remoteItem guid: " + remoteItem.getCloudGuid() + ", "
                        + "remoteItem luid: " + remoteItem.getLuid() + " "
                        + BookmarkUtils.getBookmarkSummary(remoteItem));

        // The parent is marked before any matching, so its children are re-linked even when the
        // remote item ends up in duplicateBookmarks.
        dirtyParentLuids.add(remoteItem.getParentLuid());

        // A local match is a record with the same luid or, failing that, one with the same parent,
        // type, title and URL. With no match, the remote item is stored as a new record.
        BookmarkNewItemRecord localItem = findLocalSameAsRemote(remoteItem);
        if (localItem == null) {
            return saveRemoteItem(remoteItem);
        }

        // The local record is already bound to another cloud guid, so it is left unchanged. The
        // pair is kept for the end-of-sync report, and the remote luid is returned as the result.
        if (!StringUtils.isEmpty(localItem.getGuid())
                && !StringUtils.equals(localItem.getGuid(), remoteItem.getCloudGuid())) {
            String msg = "dirty data, local luid: " + localItem.getLuid()
                    + " guid: " + localItem.getGuid() + " remote luid: " + remoteItem.getLuid()
                    + " cloudGuid: " + remoteItem.getCloudGuid()
                    + " guid: " + remoteItem.getGuid();
            Logger.infoLog(TAG, msg);
            AuditLogger.log("bookmark", "sync", "add", "fail", msg);
            duplicateBookmarks.add(new Pair<>(localItem, remoteItem));
            return toUpdateResult(remoteItem);
        }

        Logger.debugLog(TAG, "cloud add conflict with local, local luid: " + localItem.getLuid()
                + " " + BookmarkUtils.getBookmarkSummary(localItem));
        // The local record adopts the cloud guid and becomes the stored copy of the cloud item. It
        // is marked dirty only when its content differs, so that its local version is uploaded;
        // otherwise its dirty flag stays as it was.
        localItem.setGuid(remoteItem.getCloudGuid());
        if (!BookmarkNewItemRecord.isSameContent(remoteItem, localItem)) {
            localItem.setDirty(1);
        }
        // The cloud link and order time are copied onto the local record, which keeps its own link
        // and order fields.
        localItem.setNextLuidCloud(remoteItem.getNextLuidCloud());
        localItem.setOrderTimeCloud(remoteItem.getOrderTimeCloud());

        BookmarkProvider.getInstance().updateBookmarkRecord(localItem);

        // Only a folder whose luid differs is remapped, because records point to their folder by
        // luid. solveConflicts later rewrites the remote luid to the local one and merges the
        // folder's children.
        if (!StringUtils.equals(remoteItem.getLuid(), localItem.getLuid()) && remoteItem.getIsDirectory() == 1) {
            luidMapping.put(remoteItem.getLuid(), localItem.getLuid());
        }
        return toUpdateResult(localItem);
    }

    /**
     * Cloud modifications are matched only by cloud guid. A clean local record is overwritten with
     * the cloud copy. A dirty one (flag 1) keeps its content and takes only the cloud link and
     * order time. Any other flag value returns null.
     */
    @Nullable
    private UpdateResult handleCloudModifyBookmarks(BookmarkNewItemRecord remoteItem) {
        if (remoteItem == null) {
            Logger.errorLog(TAG, "handleCloudModifyBookmarks: remoteItem is null");
            return null;
        }
        Logger.debugLog(TAG,
                "handleCloudModifyBookmarks: remoteItem guid: " + remoteItem.getCloudGuid() + ", "
                        + "luid: " + remoteItem.getCloudLuid() + " "
                        + BookmarkUtils.getBookmarkSummary(remoteItem));

        dirtyParentLuids.add(remoteItem.getParentLuid());

        BookmarkNewItemRecord localItem = BookmarkProvider.getInstance()
                .findByGuid(remoteItem.getCloudGuid());
        // With no local record for this guid, nothing is stored and the remote luid is answered
        // back unchanged.
        if (localItem == null) {
            Logger.debugLog(TAG, "NO local item with same guid, discard remote item luid: "
                    + remoteItem.getLuid() + " " + BookmarkUtils.getBookmarkSummary(remoteItem));
            return toUpdateResult(remoteItem);
        }

        if (localItem.getDirty() == 0) {
            Logger.debugLog(TAG, "local item NOT dirty, update local by cloud item,"
                    + " remote luid: " + remoteItem.getLuid() + " "
                    + BookmarkUtils.getBookmarkSummary(remoteItem));
            return updateLocalFromRemote(localItem, remoteItem);
        } else if (1 == localItem.getDirty()) {
            Logger.debugLog(TAG, "cloud modify conflict with local,"
                    + " local luid: " + localItem.getLuid() + " "
                    + BookmarkUtils.getBookmarkSummary(localItem));
            localItem.setNextLuidCloud(remoteItem.getNextLuidCloud());
            localItem.setOrderTimeCloud(remoteItem.getOrderTimeCloud());
            BookmarkProvider.getInstance().updateBookmarkRecord(localItem);
            return toUpdateResult(localItem);
        }
        return null;
    }

    @Nullable
    private String handleCloudDeleteBookmarks(String luid) {
        // A luid with no local record returns that luid, as if the delete had already happened.
        if (luid == null) {
            return null;
        }
        Logger.infoLog(TAG, "handleCloudDeleteBookmarks: luid: " + luid
                + " " + BookmarkUtils.getPlaceholderLuidText(luid));
        BookmarkNewItemRecord item = BookmarkProvider.getInstance().findByLuid(luid);
        if (item == null) {
            return luid;
        }


        // A bookmark that is dirty, or a folder with any dirty descendant, is kept. It loses its
        // guid, gets a fresh luid and is marked dirty, so it will be uploaded as a new item
        // instead of being deleted.
        if (hasDirtyDescendant(item)) {
            logBookmark("down delete while dirty:", item);
            Logger.debugLog(TAG,
                    "handleCloudDeleteBookmarks keep local luid: " + item.getLuid()
                            + " " + BookmarkUtils.getBookmarkSummary(item));
            List<BookmarkNewItemRecord> items = new ArrayList<>();
            item.setGuid("");
            String oldItemLuid = item.getLuid();
            String newItemLuid = BookmarkUtils.generateUuid();
            item.setLuid(newItemLuid);
            if (item.getIsDirectory() == 1) {
                // The old folder luid is mapped to the new one so that solveConflicts moves the
                // children to the new luid.
                luidMapping.put(oldItemLuid, newItemLuid);
            }
            item.setDirty(1);
            items.add(item);

            // The record whose nextLuid pointed at the old luid is repointed to the new one, so
            // the chain stays unbroken; if A.next was X and X becomes Y, A.next becomes Y. Both
            // records are saved in one updateList call.
            BookmarkNewItemRecord cloudVeiw =
                    BookmarkProvider.getInstance().findByNextLuid(luid);
            if (cloudVeiw != null) {
                cloudVeiw.setNextLuid(newItemLuid);
                items.add(cloudVeiw);
            }
            BookmarkProvider.getInstance().updateList(items);
            return item.getLuid();
        }

        logBookmark("down delete:", item);
        Logger.debugLog(TAG,
                "handleCloudDeleteBookmarks delete NOT_DIRTY local luid: " + item.getLuid()
                        + " " + BookmarkUtils.getBookmarkSummary(item));
        // Only a delete that reports more than zero affected rows returns the luid; otherwise the
        // result is null.
        if (BookmarkProvider.getInstance().deleteBookmarkRecord(item) > 0) {
            return item.getLuid();
        }

        return null;
    }

    // 合并本地书签为一个链表
    private void rebuildChain(List<BookmarkNewItemRecord> items, Set<String> dirtyLuidSet) {
        // 1. 先保证目录在书签的上方
        if (ListUtil.isEmpty(items)) {
            Logger.warnLog(TAG, "rebuildBookmarkdChained: bookmarkList is null");
            return;
        }
        // dirStart is the slot for the next folder. Each folder found later in the list is moved
        // into that slot, so folders keep their relative order, as do bookmarks. For [B1, F1, B2,
        // F2], F1 moves from 1 to 0, giving [F1, B1, B2, F2], then F2 moves from 3 to 1, giving
        // [F1, F2, B1, B2]. moveBookmark adds every relinked luid to dirtyLuidSet.
        int dirStart = 0;
        for (int index = 0; index < items.size(); ++index) {
            if (items.get(index).getIsDirectory() == 1) {
                if (dirStart != index) {
                    // index指向的从数组后面换到dirStart
                    moveBookmark(items, index, dirStart, dirtyLuidSet);
                }
                dirStart++;
            }
        }
    }

    /**
     * Carries only the luid and dirty flag that queryLocalIds reports.
     */
    private static LocalId toLocalId(BookmarkNewItemRecord item) {
        LocalId newLocalID = new LocalId();
        newLocalID.setId(item.getLuid());
        newLocalID.setDirty(item.getDirty());
        return newLocalID;
    }

    /**
     * A remote item with a cloud guid is stored as already synced: the guid is copied into guid
     * and the record is marked clean. A homeAdd of 1 is stored as 3, and other homeAdd values are
     * kept.
     */
    @Nullable
    private UpdateResult saveRemoteItem(BookmarkNewItemRecord remoteItem) {
        if (!StringUtils.isEmpty(remoteItem.getCloudGuid())) {
            remoteItem.setGuid(remoteItem.getCloudGuid());
            remoteItem.setDirty(0);
        }
        if (remoteItem.getHomeAdd() == 1) {
            remoteItem.setHomeAdd(3);
        }
        BookmarkProvider.getInstance().addSync(remoteItem);
        return toUpdateResult(remoteItem);
    }

    /**
     * Changing a link also stamps the current time as order time and marks the record dirty, so
     * the new order is uploaded. A null record or an empty next luid is logged and left unchanged.
     */
    private void setNextLuid(BookmarkNewItemRecord item, @Nullable String next) {
        if (item == null || StringUtils.isEmpty(next)) {
            Logger.errorLog(TAG, "updateNext: param is null");
            return;
        }
        item.setNextLuid(next);
        item.setOrderTime(System.currentTimeMillis());
        item.setDirty(1);
    }

    /**
     * Gives folders and bookmarks separate position sequences. The k-th folder gets
     * FOLDER_MIN_POSITION + LEVEL_POSITION * k and the k-th bookmark gets BOOKMARK_MIN_POSITION +
     * LEVEL_POSITION * k, so the third folder (k = 2) gets FOLDER_MIN_POSITION + 2 *
     * LEVEL_POSITION. Going past the folder or bookmark maximum stops the pass at that item, and
     * later items keep their old positions, links and flags.
     */
    private void rebuildPositionAndDirty(@NonNull List<BookmarkNewItemRecord> items,
                                         @NonNull Set<String> dirtyLuidSet) {
        Logger.infoLog(TAG, "rebuild nodes position and dirty");

        int folderIndex = 0;
        int bookmarkIndex = 0;
        for (int index = 0; index < items.size(); ++index) {
            BookmarkNewItemRecord item = items.get(index);
            if (item.getIsDirectory() == 1) {
                long position = BookmarkProvider.FOLDER_MIN_POSITION
                        + BookmarkProvider.LEVEL_POSITION * folderIndex;
                if (position > BookmarkProvider.FOLDER_MAX_POSITION) {
                    Logger.errorLog(TAG, "position is bigger than FOLDER_MAX_POSITION");
                    return;
                }
                item.setPosition(position);
                folderIndex++;
            } else {
                long position = BookmarkProvider.BOOKMARK_MIN_POSITION
                        + BookmarkProvider.LEVEL_POSITION * bookmarkIndex;
                if (position > BookmarkProvider.BOOKMARK_MAX_POSITION) {
                    Logger.errorLog(TAG, "position is bigger than BOOKMARK_MAX_POSITION");
                    return;
                }
                item.setPosition(position);
                bookmarkIndex++;
            }

            // The cloud link and order time are cleared here, so they are not used again once the
            // order has been rebuilt.
            item.setNextLuidCloud(null);
            item.setOrderTimeCloud(0L);

            // The last record must link to "tail"; every other record must link to the luid that
            // follows it in the list.
            if (index >= items.size() - 1) {
                // 新的链表的最后一个节点
                if (!"tail".equals(item.getNextLuid())) {
                    Logger.debugLog(TAG, "rebuild last node NOT equals to tail");
                    item.setNextLuid("tail");
                }
            } else {
                // A missing or different link is replaced by the luid of the next item, and the
                // record is marked dirty so the new order is uploaded.
                String newNextLuid = items.get(index + 1).getLuid();
                if (item.getNextLuid() == null || StringUtils.isEmpty(item.getNextLuid())
                        || !item.getNextLuid().equals(newNextLuid)) {
                    Logger.debugLog(TAG, "rebuild luid: " + item.getLuid()
                            + " next luid NOT equals to newNextLuid");
                    item.setDirty(1);
                    item.setNextLuid(newNextLuid);
                }
            }

            // With a non-empty set, records named in it are marked dirty and all others keep the
            // flag they have at this point. With an empty set, every record is marked clean.
            if (!dirtyLuidSet.isEmpty()) {
                if (StringUtils.isEmpty(item.getLuid())
                        || !dirtyLuidSet.contains(item.getLuid())) {
                    continue;
                }
                Logger.debugLog(TAG, "rebuild reset dirty luid: " + item.getLuid()
                        + " " + BookmarkUtils.getBookmarkSummary(item));
                item.setDirty(1);
            } else {
                item.setDirty(0);
            }
        }
    }

    /**
     * Builds one line per recorded pair, holding both luids and guids and the remote cloud guid,
     * and sends them all in a single error event. Nothing is sent when no pair was recorded.
     */
    private void reportDuplicateBookmarks() {
        if (ListUtil.isEmpty(duplicateBookmarks)) {
            return;
        }
        Logger.infoLog(TAG, "reportDupliBookmark");
        StringBuilder sb = new StringBuilder();
        String newLine = System.lineSeparator();
        for (Pair<BookmarkNewItemRecord, BookmarkNewItemRecord> item: duplicateBookmarks) {
            sb.append("localItem luid: ")
                    .append(item.first.getLuid())
                    .append(" guid: ")
                    .append(item.first.getGuid())
                    .append(" remoteItem luid: ")
                    .append(item.second.getLuid())
                    .append(" guid: ")
                    .append(item.second.getGuid())
                    .append(" cloudGuid: ")
                    .append(item.second.getCloudGuid())
                    .append(newLine);
        }
        EventReporter.getInstance().reportEvent(
                9999,
                new ErrorReport(null,
                        "101_011004",
                        sb.toString())
        );
    }

    /**
     * A bookmark, or a folder with no children, answers with its own dirty flag. A folder with
     * children answers true only if some descendant does, and its own flag is then ignored: a
     * dirty folder whose only child is a clean bookmark gives false. Null children are skipped.
     */
    private boolean hasDirtyDescendant(@NonNull BookmarkNewItemRecord item) {
        if (item.getIsDirectory() == 0) {
            return item.getDirty() == 1;
        }

        List<BookmarkNewItemRecord> children = BookmarkProvider.getInstance().findByParentLuid(item.getLuid());
        if (ListUtil.isEmpty(children)) {
            return item.getDirty() == 1;
        }

        for (BookmarkNewItemRecord child : children) {
            if (child == null) {
                continue;
            }
            if (hasDirtyDescendant(child)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only items with a non-empty luid, parent luid and title are matched, so solveConflicts
     * treats any other item as having no duplicate. The lookup asks for a local record with the
     * same parent, type, title and URL but a different luid.
     */
    @Nullable
    private BookmarkNewItemRecord findSameAsRemoteWithDiffLuid(@Nullable BookmarkNewItemRecord remoteItem) {
        if (remoteItem == null) {
            Logger.warnLog(TAG, "isRemoteAddSameAsLocalWithDiffLuid: illegal param");
            return null;
        }
        if (remoteItem.getLuid() == null || StringUtils.isEmpty(remoteItem.getLuid())) {
            Logger.warnLog(TAG, "isRemoteAddSameAsLocalWithDiffLuid: luid is empty");
            return null;
        }
        if (remoteItem.getParentLuid() == null || StringUtils.isEmpty(remoteItem.getParentLuid())) {
            Logger.warnLog(TAG, "isRemoteAddSameAsLocalWithDiffLuid: parentLuid is empty");
            return null;
        }
        if (remoteItem.getTitle() == null || StringUtils.isEmpty(remoteItem.getTitle())) {
            Logger.warnLog(TAG, "isRemoteAddSameAsLocalWithDiffLuid: title is empty");
            return null;
        }

        return BookmarkProvider.getInstance().findSameLocalItemWithDiffLuid(remoteItem.getLuid(),
            remoteItem.getParentLuid(), remoteItem.getIsDirectory(), remoteItem.getTitle(),
            remoteItem.getUrl());
    }

    /**
     * A null parent luid or title gives null, so handleCloudAddBookmarks stores the remote item as
     * new. Otherwise the luid match is tried first and the content match second.
     */
    @Nullable
    private BookmarkNewItemRecord findLocalSameAsRemote(BookmarkNewItemRecord remoteItem) {
        if (remoteItem == null || remoteItem.getParentLuid() == null) {
            Logger.errorLog(TAG, "isRemoteAddSameWithLocal: remoteItem or parent luid is null");
            return null;
        }

        if (remoteItem.getTitle() == null) {
            Logger.errorLog(TAG, "isRemoteAddSameWithLocal: title is null");
            return null;
        }

        BookmarkNewItemRecord luidItem =
                BookmarkProvider.getInstance().findByLuid(remoteItem.getLuid());
        if (luidItem != null) {
            Logger.infoLog(TAG, "find same luid localItem");
            return luidItem;
        }

        return BookmarkProvider.getInstance().findSameLocalItem(remoteItem.getParentLuid(),
                remoteItem.getIsDirectory(),
                remoteItem.getTitle(), remoteItem.getUrl());
    }

    /**
     * Moves the item at from to slot to and rewrites the links around it, adding each rewritten
     * luid to dirtySet. rebuildChain always calls it with to < from. With links following [A, B,
     * C, D], moving C from 2 to 0 gives B C's old next (D), gives C the link to A, and yields the
     * order [C, A, B, D].
     */
    private void moveBookmark(List<BookmarkNewItemRecord> items, int from, int to,
                              Set<String> dirtySet) {
        if (ListUtil.isEmpty(items)) {
            Logger.errorLog(TAG, "bookmarkList is null");
            return;
        }
        if (from < 0 || from >= items.size() || to < 0 || to >= items.size()) {
            Logger.errorLog(TAG, "index is illegal");
            return;
        }

        // from-1 指向对from节点的修改
        BookmarkNewItemRecord movedItem = items.get(from);
        if (from > 0) {
            BookmarkNewItemRecord prevItem = items.get(from - 1);
            setNextLuid(prevItem, movedItem.getNextLuid());
            dirtySet.add(prevItem.getLuid());
        }

        // to-1 指向对to节点的修改
        if (to > 0) {
            BookmarkNewItemRecord next =  items.get(to - 1);
            setNextLuid(next, movedItem.getLuid());
            dirtySet.add(next.getLuid());
        }
        setNextLuid(movedItem, items.get(to).getLuid());
        dirtySet.add(movedItem.getLuid());
        items.remove(from);
        items.add(to, movedItem);
    }

    /**
     * For each touched folder, the children are loaded and the dirty ones collected. The list is
     * then sorted with BookmarkOrderUtil.sort, folders are moved ahead of bookmarks, positions and
     * links are reassigned, and the whole list is saved. The set is cleared after each folder, so
     * dirty luids of one folder do not affect the next.
     */
    private void rebuildDirtyParents() {
        Set<String> dirtyChildLuidSet = new HashSet<>();
        for (String parentLuid : dirtyParentLuids) {
            Logger.debugLog(TAG, "rebuild parent luid: "
                    + parentLuid + " " + BookmarkUtils.getPlaceholderLuidText(parentLuid));
            List<BookmarkNewItemRecord> items =
                    BookmarkProvider.getInstance().findByParentLuid(parentLuid);
            if (ListUtil.isEmpty(items)) {
                continue;
            }

            for (BookmarkNewItemRecord item : items) {
                if (item == null) {
                    continue;
                }
                if (item.getDirty() == 1) {
                    Logger.debugLog(TAG,
                            "current directory contains local dirty luid: " + item.getLuid()
                                    + " " + BookmarkUtils.getBookmarkSummary(item));
                    dirtyChildLuidSet.add(item.getLuid());
                }
            }

            List<BookmarkNewItemRecord> sortedItems = BookmarkOrderUtil.sort(items);
            rebuildChain(sortedItems, dirtyChildLuidSet);
            rebuildPositionAndDirty(sortedItems, dirtyChildLuidSet);
            BookmarkProvider.getInstance().updateList(sortedItems);
            dirtyChildLuidSet.clear();
        }
    }

    /**
     * Each old-to-new luid pair is applied through updateSyncConflictLuid, and a touched folder
     * under the old luid is renamed in dirtyParentLuids. The children now under the new luid are
     * then compared with local records of the same parent, type, title and URL. Each cloud
     * duplicate is deleted and mapped to its local twin, and the method recurses on those mappings
     * so nested duplicate folders merge level by level. Recursion ends when a level finds no
     * duplicates.
     */
    private void solveConflicts(Map<String, String> luidMappingList) {
        if (luidMappingList == null) {
            return;
        }
        if (luidMappingList.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> item : luidMappingList.entrySet()) {
            if (item.getKey() == null || item.getValue() == null) {
                Logger.errorLog(TAG, "solve conflict error!");
                continue;
            }

            Logger.debugLog(TAG, "solve conflict, old/remote luid: "
                    + item.getKey() + ", new/local luid: "
                    + item.getValue() + " " + BookmarkUtils.getPlaceholderLuidText(item.getValue()));
            BookmarkProvider.getInstance().updateSyncConflictLuid(item.getKey(), item.getValue());

            if (dirtyParentLuids.contains(item.getKey())) {
                Logger.debugLog(TAG, "solve conflict, update luid in dirtyParentLuidSet");
                dirtyParentLuids.remove(item.getKey());
                dirtyParentLuids.add(item.getValue());
            }

            Map<String, String> deleteLuidMappings = new HashMap<>(2);
            List<BookmarkNewItemRecord> bookmarkItems =
                    BookmarkProvider.getInstance().findByParentLuid(item.getValue());
            if (bookmarkItems == null || ListUtil.isEmpty(bookmarkItems)) {
                Logger.debugLog(TAG, "current folder do not have cloud added data");
                continue;
            }

            for (BookmarkNewItemRecord remoteItem : bookmarkItems) {
                BookmarkNewItemRecord localItem = findSameAsRemoteWithDiffLuid(remoteItem);
                if (localItem == null) {
                    continue;
                }
                Logger.debugLog(TAG,
                        "cloud add conflict with local, remote luid: " + remoteItem.getLuid() + " "
                                + BookmarkUtils.getBookmarkSummary(remoteItem) + ", local luid: "
                                + localItem.getLuid() + " " + BookmarkUtils.getBookmarkSummary(localItem)
                                + ", parentLuid: " + localItem.getParentLuid());
                deleteLuidMappings.put(remoteItem.getLuid(), localItem.getLuid());

                // The parent of the surviving local record is marked, so its children are
                // re-linked after the duplicate is removed.
                dirtyParentLuids.add(localItem.getParentLuid());

                Logger.debugLog(TAG, "delete cloud conflict item");
                BookmarkProvider.getInstance().deleteBookmarkRecord(remoteItem);
            }

            // solve anymore conflict
            if (deleteLuidMappings.size() != 0) {
                solveConflicts(deleteLuidMappings);
            }
        }
    }

    /**
     * The cloud copy takes the local row id so that saving it overwrites the local row, and it is
     * stored clean. If the cloud copy has no home-page entry (homeAdd 0), the local homeAdd, order
     * and icon URL are kept.
     */
    @Nullable
    private UpdateResult updateLocalFromRemote(BookmarkNewItemRecord localItem,
                                               BookmarkNewItemRecord remoteItem) {
        remoteItem.setId(localItem.getId());
        remoteItem.setDirty(0);
        // keep local home add info
        if (localItem.getHomeAdd() != 0 && remoteItem.getHomeAdd() == 0) {
            remoteItem.setHomeAdd(localItem.getHomeAdd());
            remoteItem.setHomeOrder(localItem.getHomeOrder());
            remoteItem.setHomeIconUrl(localItem.getHomeIconUrl());
        }
        BookmarkProvider.getInstance().updateBookmarkRecord(remoteItem);
        return toUpdateResult(remoteItem);
    }

    /**
     * Reports the record's luid and guid back to the sync service; a null record gives null.
     */
    @Nullable
    private UpdateResult toUpdateResult(BookmarkNewItemRecord item) {
        if (item == null) {
            return null;
        }
        UpdateResult result = new UpdateResult();
        result.setId(item.getLuid());
        result.setGuid(item.getGuid());
        return result;
    }

    private static void logPair(final String prefix, final String text) {
        Logger.debugLog(TAG, prefix + " " + text);
    }

    private static void logItem(final String prefix, final BookmarkNewItemRecord item) {
        Logger.debugLog(TAG, prefix + " " + item.toString());
    }

    private void logBookmark(final String prefix, @NonNull final BookmarkNewItemRecord bookmark) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, prefix + " " + bookmark);
        }
    }

    private void logStrings(final String prefix, @Nullable final List<String> list) {
        if (Logger.isDebugEnabled() && list != null) {
            list.forEach(item -> logPair(prefix, item));
        }
    }

    /**
     * Each entry is parsed only when debug logging is on, so nothing is converted otherwise.
     */
    private void logSyncData(final String prefix, @NonNull final List<SyncData> list) {
        if (Logger.isDebugEnabled()) {
            FuncUtil.map(list, BookmarkNewItemRecord::fromSyncData, true)
                    .forEach(item -> logItem(prefix, item));
        }
    }

    /**
     * The dump result is cast to String before it is written as the detail of the end-of-sync
     * audit entry.
     */
    private static void reportSyncEnd(Promise.Result result) {
        AuditLogger.log("bookmark", "sync", "end", "success",
                (String) result.getResult());
    }


}
