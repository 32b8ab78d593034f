/*
 * Backs a bookmark folder picker. On construction it loads a flat, depth-first list of folders on
 * the database executor, starting with a root entry, and publishes it through folderList. A click
 * marks the chosen entry selected and then acts by start mode: it returns the folder's luid in a
 * result Intent, closes unchanged when the target is the current parent, or moves the listed
 * bookmarks there. The move runs on the database executor and skips items whose folder title or
 * URL already exists in the target, then shows a toast and finishes the activity. isMoving is
 * posted true by a timer that fires after one second unless the move cancels it first.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BookmarkFolderSelectViewModel extends AndroidViewModel {
    public static final String INTENT_BOOKMARKS_TO_MOVE =
        "BookmarkFolderSelectActivity.bookmarksToMove";

    public static final String INTENT_BOOKMARKS_LIST_TO_MOVE =
        "BookmarkFolderSelectActivity.bookmarkListToMove";

    public static final String INTENT_BOOKMARK_PARENT_ID =
        "BookmarkFolderSelectActivity.parentBookmarkId";

    /**
     * Result extra that carries the luid of the folder picked in select or create mode.
     */
    public static final String INTENT_SELECTED_FOLDER =
        "BookmarkFolderSelectActivity.selectedFolder";

    public static final String INTENT_START_MODE =
        "BookmarkFolderSelectActivity.IStartMode";

    private static final String TAG = "BookmarkFolderSelectViewModel";

    /**
     * Milliseconds a move may run before isMoving is posted true; a move that ends and cancels the
     * timer first never posts true.
     */
    private static final int MOVE_DELAY_TIME = 1000;

    /**
     * Caps the indent level, not the tree walk: folders deeper than five still appear, but they
     * are indented as if at depth five.
     */
    private static final int MAX_FOLDER_DEPTH = 5;

    /**
     * Posted from background threads; clickHandler and selectFolderEntry read it with getValue,
     * which stays null until initFolderList posts.
     */
    public MutableLiveData<List<FolderEntry>> folderList = new MutableLiveData<>();

    /**
     * Unset until a move runs; the delayed timer sets it to true, and it returns to false when the
     * move ends or the target has no record.
     */
    public MutableLiveData<Boolean> isMoving = new MutableLiveData<>();

    private UiChangeViewModel mUiChangeViewModel;

    /**
     * Compared with IStartMode values; CREATE_FOLDER and SELECT_FOLDER return a choice, and any
     * other value leads to a move.
     */
    private int startMode;

    /**
     * Luid of the folder that now holds the bookmarks; it preselects a row and detects a move into
     * the same folder.
     */
    private String mParentId;

    /**
     * Luids being moved; these folders and their whole subtrees are left out of the list, and a
     * null list leaves out every folder below the root.
     */
    private ArrayList<String> bookmarkLuidList;

    public BookmarkFolderSelectViewModel(
        UiChangeViewModel uiChangeViewModel,
        Application application,
        int startMode,
        String parentId,
        ArrayList<String> bookmarkLuidList) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        this.startMode = startMode;
        mParentId = parentId;
        this.bookmarkLuidList = bookmarkLuidList;
        // Loading starts here, so folderList fills in asynchronously after construction.
        initFolderList();
    }

    /**
     * Binds each row to the bookmark_folder_select_item layout and also passes this view model to
     * the row as an extra binding variable.
     */
    public ItemBinder<FolderEntry> folderEntryItemViewBinder() {
        return new ItemBinderBase<FolderEntry>(
            89,
            R.layout.bookmark_folder_select_item)
            .bindExtra(90, this);
    }

    public ClickHandler<FolderEntry> itemClickHandler() {
        return (item, view) -> clickHandler(item);
    }

    /**
     * Rows are the same item only when both have records with equal ids; a row without a record
     * never matches any row.
     */
    public DiffItemsHandler<FolderEntry> diffItemsHandler() {
        return (oldItem, newItem) -> oldItem.bookmark != null
            && newItem.bookmark != null
            && oldItem.bookmark.getId() == newItem.bookmark.getId();
    }

    /**
     * Always reports changed contents, so every matched row is rebound; selection changes need
     * this because setSelected mutates the same entry objects held by the old and the new list.
     */
    public DiffContentsHandler<FolderEntry> diffContentsHandler() {
        return (oldItem, newItem) -> false;
    }

    /**
     * Ignores rapid repeat clicks and marks the entry selected before deciding by mode. Example:
     * in MOVE_FOLDER mode with mParentId "root", tapping the root row finishes with
     * hasBookmarkChanged false and moves nothing.
     */
    public void clickHandler(FolderEntry folderEntry) {
        if (!BookmarkUtils.isNotRapidClick()) {
            return;
        }
        Logger.infoLog(TAG, "clickHandler");
        if (folderEntry == null || folderEntry.bookmark == null) {
            Logger.errorLog(TAG, "folderEntry is null");
            return;
        }

        // The list is null until initFolderList posts, and in that case the screen is closed
        // instead of acting on no data.
        List<FolderEntry> folderEntryList = folderList.getValue();
        if (folderEntryList == null) {
            Logger.errorLog(TAG, "folderEntryList is null");
            mUiChangeViewModel.finishActivity();
            return;
        }
        selectFolderEntry(folderEntry);
        // Create and select modes hand the chosen folder back to the caller
        if (startMode == IStartMode.CREATE_FOLDER || startMode == IStartMode.SELECT_FOLDER) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_SELECTED_FOLDER, folderEntry.bookmark.getLuid());
            mUiChangeViewModel.finishActivity(intent);
            return;
        }

        // Picking the folder the bookmarks already sit in finishes without touching the database.
        if (isSelectParentFolder(folderEntry.bookmark, mParentId)) {
            Intent intent = new Intent();
            intent.putExtra("HistoryActivity.hasBookmarkChanged", false);
            mUiChangeViewModel.finishActivity(intent);
            return;
        }
        moveBookmarkToOtherFolder(folderEntry);
    }

    /**
     * The root row takes its title from a string resource instead of from the record, and depth 0
     * gives it zero indent.
     */
    private FolderEntry createRootFolder() {
        String title = ResUtils.getString(getApplication(), R.string.bookmark_default_title);
        BookmarkNewItemRecord rootBookmark = BookmarkProvider.getInstance().findByLuid("root");
        boolean isSelect = StringUtils.equal(mParentId, "root");
        return new FolderEntry(rootBookmark, title, 0, isSelect);
    }

    /**
     * Pre-order walk that appends each folder and then its children, so the flat list reads like
     * an indented tree. Example: root holds A and B, and A holds A1, which gives root(0), A(1),
     * A1(2), B(1). A folder being moved never reaches the recursive call, so its subtree is
     * dropped as well.
     */
    private void getCurrentFoldersWithDepths(String id, int baseDepth, List<FolderEntry> folderEntries) {
        List<BookmarkNewItemRecord> bookmarkRecordList = BookmarkProvider.getInstance().getFoldersByParentLuid(id);
        if (bookmarkRecordList == null || ListUtil.isEmpty(bookmarkRecordList)) {
            return;
        }

        int nextLevelFloor = baseDepth + 1;
        for (BookmarkNewItemRecord bookmark : bookmarkRecordList) {
            if (StringUtils.equal(bookmark.getLuid(), "subscription_folder")) {
                // 过滤订阅文件夹
                continue;
            }

            if (!isUnselectedBookmark(bookmark)) {
                continue;
            }

            boolean isSelect = StringUtils.equal(bookmark.getLuid(), mParentId);
            FolderEntry folderEntry = new FolderEntry(bookmark, bookmark.getTitle(), nextLevelFloor, isSelect);
            folderEntries.add(folderEntry);
            getCurrentFoldersWithDepths(bookmark.getLuid(), nextLevelFloor, folderEntries);
        }
    }

    /**
     * Builds the list inside one database-executor task and hands it to folderList with postValue
     * only after the row types are set.
     */
    private void initFolderList() {
        List<FolderEntry> folderEntries = new ArrayList<>();
        AppExecutors.getInstance().getDb().submit(() -> {
            folderEntries.add(createRootFolder());
            getCurrentFoldersWithDepths("root", 0, folderEntries);
            // Row types depend on final positions, so they are assigned after the whole tree is
            // collected.
            updateItemBg(folderEntries);
            folderList.postValue(folderEntries);
        });
    }

    /**
     * A null record counts as not the parent, so the caller goes on to the move path.
     */
    private boolean isSelectParentFolder(BookmarkNewItemRecord bookmark, String parentId) {
        if (bookmark == null) {
            Logger.errorLog(TAG, "bookmark is null");
            return false;
        }
        return StringUtils.equal(bookmark.getLuid(), parentId);
    }

    /**
     * True when the record's luid is not among those being moved. Example: with the list [a, b],
     * folder c passes and folder a is dropped.
     */
    private boolean isUnselectedBookmark(BookmarkNewItemRecord bookmark) {
        if (bookmarkLuidList == null) {
            Logger.infoLog(TAG, "bookmarkList is null");
            return false;
        }

        for (String bookmarkLuid : bookmarkLuidList) {
            if (StringUtils.equal(bookmark.getLuid(), bookmarkLuid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Filters the bookmarks against the target's direct children and moves the rest in one
     * provider call. It then shows a toast, finishes with hasBookmarkChanged true and clears the
     * moving state.
     */
    private void moveBookmarkToOtherFolder(FolderEntry folderEntry) {
        Logger.infoLog(TAG, "moveBookmarkToOtherFolder");
        if (folderEntry == null) {
            Logger.errorLog(TAG, "folderEntry is null");
            return;
        }

        // Show the moving state only if the move takes longer than one second; cancelled when finished
        ScheduledFuture<?> future = AppExecutors.getInstance().getScheduler()
            .schedule(() -> {
                Logger.infoLog(TAG, "moveTimer task start");
                isMoving.postValue(true);
            }, MOVE_DELAY_TIME, TimeUnit.MILLISECONDS);

        AppExecutors.getInstance().getDb().submit(() -> {
            ArrayList<BookmarkNewItemRecord> toMoveBookmarkList = new ArrayList<>();
            // 标记移动之前的时间，单位毫秒
            long startTime = System.currentTimeMillis();
            BookmarkNewItemRecord folderBookmark = folderEntry.bookmark;
            // 目标folderBookmark 是否存在
            if (folderBookmark == null) {
                // 取消正在等待执行的定时器
                future.cancel(false);
                // 通知移动结束
                isMoving.postValue(false);
                return;
            }
            List<BookmarkNewItemRecord> oldBookmarkList =
                BookmarkProvider.getInstance().findByParentLuid(folderBookmark.getLuid());
            // These flags only record that some item was skipped, for the toast; they do not stop
            // other items from moving.
            boolean hasSameFolder = false;
            boolean hasSameItem = false;
            for (String bookmarkId : bookmarkLuidList) {
                // Luids with no stored record are skipped without any message.
                BookmarkNewItemRecord toMoveBookmark = BookmarkProvider.getInstance().findByLuid(bookmarkId);
                if (toMoveBookmark == null) {
                    continue;
                }

                boolean shouldMove = false;
                // An empty target accepts every item.
                if (oldBookmarkList == null || ListUtil.isEmpty(oldBookmarkList)) {
                    shouldMove = true;
                } else {
                    shouldMove = true;
                    // A folder clashes only with a folder of equal title, and a bookmark only with
                    // a bookmark of equal URL; a folder and a bookmark never block each other.
                    // Example: folder "News" is skipped if the target holds a folder "News",
                    // setting hasSameFolder, but not if it holds only a bookmark titled "News".
                    for (BookmarkNewItemRecord oldBookmark : oldBookmarkList) {
                        // isDirectory为1表示书签为文件夹
                        if (toMoveBookmark.getIsDirectory() == 1 && oldBookmark.getIsDirectory() == 1) {
                            if (StringUtils.equal(toMoveBookmark.getTitle(), oldBookmark.getTitle())) {
                                shouldMove = false;
                                hasSameFolder = true;
                                break;
                            }
                        } else if (toMoveBookmark.getIsDirectory() == 0 && oldBookmark.getIsDirectory() == 0) {
                            if (StringUtils.equal(toMoveBookmark.getUrl(), oldBookmark.getUrl())) {
                                shouldMove = false;
                                hasSameItem = true;
                                break;
                            }
                        }
                    }
                }

                if (shouldMove) {
                    toMoveBookmarkList.add(toMoveBookmark);
                }
            }

            // Re-check the destination folder before moving
            if (folderEntry.bookmark == null){
                Logger.errorLog(TAG, "moveBookmarkToOtherFolder, folderEntry.bookmark == null");
                return;
            }
            // Only the filtered list is moved, and it may be empty when every item was skipped;
            // the activity still finishes with hasBookmarkChanged true.
            BookmarkProvider.getInstance().moveBookmarksToOtherFolder(toMoveBookmarkList, folderEntry.bookmark.getLuid());
            showMoveToast(toMoveBookmarkList, hasSameFolder, hasSameItem);
            Intent intent = new Intent();
            intent.putExtra("HistoryActivity.hasBookmarkChanged", true);
            mUiChangeViewModel.finishActivity(intent);
            // 取消正在等待执行的定时器
            future.cancel(false);
            // 通知移动完成
            isMoving.postValue(false);
            // 计算移动所用的时间，单位毫秒
            long endTime = System.currentTimeMillis();
            Logger.infoLog(TAG, "moveBookmarkToOtherFolder cost time: " + (endTime - startTime));
        });
    }

    /**
     * Flips the selected flag in place on the existing entries, matching them with
     * FolderEntry.equals. It then posts a copy of the list so observers receive a new list
     * instance.
     */
    private void selectFolderEntry(FolderEntry selectedFolderEntry) {
        List<FolderEntry> oldFolderList = folderList.getValue();
        if (oldFolderList == null) {
            Logger.errorLog(TAG, "folderEntryList is null");
            mUiChangeViewModel.finishActivity();
            return;
        }
        for (FolderEntry step : oldFolderList) {
            if (step == null) {
                continue;
            }

            if (step.equals(selectedFolderEntry)) {
                step.setSelected(true);
            } else {
                step.setSelected(false);
            }
        }

        ArrayList<FolderEntry> newFolderList = new ArrayList<FolderEntry>(oldFolderList);
        folderList.postValue(newFolderList);
    }

    /**
     * Reports an event for each kind of item actually moved, then picks one toast: both duplicate
     * flags, folder duplicates only, bookmark duplicates only, or plain success. Example: a folder
     * duplicate with no bookmark duplicate shows bookmark_folder_same.
     */
    private void showMoveToast(ArrayList<BookmarkNewItemRecord> toMoveBookmarkList,
                               boolean hasSameFolderExist,
                               boolean hasSameBookmarkExist) {
        if (toMoveBookmarkList == null) {
            Logger.errorLog(TAG, "showMoveToast: toMoveBookmark is null");
            return;
        }

        if (BookmarkUtils.hasBookmarkItems(toMoveBookmarkList)) {
            EventReporter.getInstance().reportEvent(180, null);
        }

        if (BookmarkUtils.hasFolderItems(toMoveBookmarkList)) {
            EventReporter.getInstance().reportEvent(170, null);
        }

        if (hasSameFolderExist && hasSameBookmarkExist) {
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_and_folder_same);
        } else if (hasSameFolderExist) {
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_folder_same);
        } else if (hasSameBookmarkExist) {
            ToastUtils.toastShortMsg(getApplication(), R.string.bookmark_bookmark_same);
        } else {
            String toast = ResUtils.getString(getApplication(), R.string.bookmark_move);
            ToastUtils.toastShortMsg(getApplication(), toast);
        }
    }

    /**
     * Assigns each row's position type for its background. A lone row is SINGLE_ITEM; otherwise
     * the first row is FIRST_ITEM, the last is LAST_ITEM and the rest are MIDDLE_ITEM. Example:
     * three rows give FIRST, MIDDLE, LAST.
     */
    private void updateItemBg(List<FolderEntry> folderEntryList) {
        if (ListUtil.isEmpty(folderEntryList)) {
            return;
        }

        int size = folderEntryList.size();
        if (size == 1) {
            folderEntryList.get(0).itemType = (ItemType.SINGLE_ITEM);
            return;
        }

        for (int i = 0; i < folderEntryList.size(); i++) {
            FolderEntry folderEntry = folderEntryList.get(i);
            if(i == 0){
                folderEntry.itemType = (ItemType.FIRST_ITEM);
            }else if(i == folderEntryList.size() - 1){
                folderEntry.itemType = (ItemType.LAST_ITEM);
            }else{
                folderEntry.itemType = (ItemType.MIDDLE_ITEM);
            }
        }
    }

    /**
     * Values for startMode; MOVE_FOLDER, or any value other than the other two, takes the move
     * path in clickHandler.
     */
    public interface IStartMode {
        int SELECT_FOLDER = 0;
        int CREATE_FOLDER = 1;
        int MOVE_FOLDER = 2;
    }

    /**
     * One row of the picker. Apart from itemType, which updateItemBg sets once, selection is the
     * only state changed after construction; as an inner class, it reads its indent dimension
     * through getApplication.
     */
    public class FolderEntry {
        @Nullable
        BookmarkNewItemRecord bookmark;

        @Nullable
        String title;

        int depth;

        boolean selected;

        @Nullable
        ItemType itemType;

        float indent;

        FolderEntry(
            @Nullable BookmarkNewItemRecord bookmark,
            @Nullable String title,
            int depth,
            boolean isSelect) {
            this.bookmark = bookmark;
            this.title = title;
            this.depth = depth;
            this.selected = isSelect;
            updateIndent(depth);
        }

        /**
         * The indent in pixels is the capped level times the per-level increment. Example: with an
         * increment of 16 px, depth 7 is capped to 5 and gives 80.
         */
        private void updateIndent(int indentLevel) {
            indentLevel = Math.min(indentLevel, MAX_FOLDER_DEPTH);
            int dimensionPixelSize = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.bookmark_folder_item_left_increment);
            this.indent = indentLevel * dimensionPixelSize;
        }

        public int getDepth() {
            return depth;
        }

        @Nullable
        public ItemType getItemType() {
            return itemType;
        }

        public float getIndent() {
            return indent;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        /**
         * True for the bottom row of the list, whether it is alone or last.
         */
        public boolean isLastOrSingle() {
            return ItemType.SINGLE_ITEM.equals(itemType) || ItemType.LAST_ITEM.equals(itemType);
        }

        /**
         * Entries match by record equality, or when both lack a record; title, depth and selection
         * are ignored, so selectFolderEntry finds the clicked entry by its record.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FolderEntry)) {
                return false;
            }
            FolderEntry folderEntry = (FolderEntry) obj;
            return (this.bookmark == null
                && folderEntry.bookmark == null)
                || (this.bookmark != null
                && this.bookmark.equals(folderEntry.bookmark));
        }

        /**
         * Uses the record id, the same value diffItemsHandler compares; an entry without a record
         * hashes to 0.
         */
        @Override
        public int hashCode() {
            if (this.bookmark == null) {
                Logger.errorLog(TAG, "hashCode, this.bookmark == null");
                return 0;
            }
            return this.bookmark.getId();
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
