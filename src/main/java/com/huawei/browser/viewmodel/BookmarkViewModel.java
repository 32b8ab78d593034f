/*
 * Drives the bookmark screen: it loads the current folder's items into bookmarkList, handles
 * clicks, long presses, checkbox changes and drag reordering on that list, and runs edit-mode
 * actions such as delete, move, share, edit and folder creation. Loads run on the database
 * executor from AppExecutors and publish with postValue, while UI-thread handlers rebuild the list
 * and publish with setValue. The root list is assembled in a fixed order (sync guide, news feed
 * folder, MDM items, preset folder, custom bookmarks), and swapPosition depends on that order to
 * turn adapter positions into stored positions. Selection lives in each model's checked flag, and
 * getSelectedItems and setEditMenuType derive selectedNum and the menu flags from it. An inner
 * observer registered in the constructor reloads the list on model changes and must be removed
 * through onDestroy, which also starts a cloud sync when mIsDirty was set.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.bookmarks.BookmarkAddEditFolderActivity;
import com.huawei.browser.bookmarks.BookmarkEditActivity;
import com.huawei.browser.bookmarks.BookmarkFolderSelectActivity;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkModelObserver;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.utils.MdmBookmarkUtils;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.share.WebPageShareEntity;
import com.huawei.browser.sync.CloudSyncGuideProcessor;
import com.huawei.browser.sync.CloudSyncSettingPreferences;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.recyclerview.BindingDragRecyclerViewAdapter;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class BookmarkViewModel extends AbstractBookmarkViewModel {

    private static final String TAG = "BookmarkViewModel";
    /**
     * Largest list size that isEmptyList still inspects item by item: a list of exactly this many
     * entries counts as empty only when that entry is the sync guide.
     */
    private static final int TWO_ITEMS_COUNT = 1;
    /**
     * Registered with the BookmarkModel singleton in the constructor and removed in onDestroy; it
     * keeps the visible list in step with bookmark and folder changes made elsewhere.
     */
    private final BookmarkViewModel.BookmarkModelChangeObserver mBaseBookmarkModelObserver =
            new BookmarkModelChangeObserver();
    /**
     * Item picked up by the current drag, set in onSelectedChanged and read later on the database
     * thread by swapPosition; null when the drag start position was out of range.
     */
    @Nullable
    private BaseBookmarkModel fromItem;
    /**
     * Adapter position where the current drag started; swapPosition lowers this field in place by
     * the root-folder offset, so it only holds a raw adapter position until the next drop.
     */
    private int fromPosition;
    /**
     * Optional handler for the cloud sync card; while it is null, onJumpSyncClick and
     * onSyncCardHide do nothing.
     */
    @Nullable
    private CloudSyncGuideProcessor mCloudSyncJumper;
    /**
     * Helper that builds the item lists, opens bookmarks, deletes items and answers the item-kind
     * checks used throughout this class.
     */
    private BookmarkViewManager bookmarkViewManager;

    /**
     * Starts with no selection and registers the change observer, so every instance must later get
     * onDestroy to unregister it from the shared BookmarkModel.
     */
    public BookmarkViewModel(Application application, UiChangeViewModel uiChangeViewModel,
            AccessibilityViewModel accessibilityViewModel) {
        super(application, uiChangeViewModel, accessibilityViewModel);

        bookmarkViewManager = new BookmarkViewManager(uiChangeViewModel);
        adapterType.setValue(2);
        selectedNum.setValue(0);
        // From here on, bookmark model callbacks can reach this instance on whatever thread the
        // model reports them.
        BookmarkModel.getInstance().addObserver(mBaseBookmarkModelObserver);
    }

    /**
     * Dispatches a click by the item's type code: 0 to customizeBookmarkClickHandler, 2 to
     * newsfeedBookmarkClickHandler, 1 to presetBookmarkClickHandler and 4 to
     * mdmBookmarkClickHandler; any other code, including the sync card model, is only logged.
     */
    @Override
    public ClickHandler<BaseBookmarkModel> bookmarkItemClickHandler() {
        return (bookmarkModel, view) -> {
            if (bookmarkModel == null) {
                Logger.warnLog(TAG, "baseBookmarkModel is null");
                return;
            }
            int type = bookmarkModel.getType();
            switch (type) {
                case 0:
                    customizeBookmarkClickHandler(bookmarkModel, view);
                    break;
                case 2:
                    newsfeedBookmarkClickHandler(bookmarkModel, view);
                    break;
                case 1:
                    presetBookmarkClickHandler(bookmarkModel, view);
                    break;
                case 4:
                    mdmBookmarkClickHandler(bookmarkModel, view);
                    break;
                default:
                    Logger.warnLog(TAG, "clickHandler unknown type");
                    break;
            }
        };
    }

    /**
     * In edit mode a click toggles selection; otherwise a folder opens through openFile and
     * reports event 176, and a plain item opens either as a normal bookmark or through the
     * manager's news feed opener, depending on whether the info flow should be shown.
     */
    private void newsfeedBookmarkClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "newsfeedBookmarkClickHandler");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "clickHandler inEdit is true");
            changeStatusOnClick(bookmarkModel, view);
        } else if (bookmarkModel.getIsDirectory() == 1) {
            openFile(bookmarkModel.getLuid());
            EventReporter.getInstance().reportEvent(176, null);
        } else if (!InfoFlowDisplayManager.getInstance().shouldShowInfoFlow()) {
            openBookmark(bookmarkModel);
        } else {
            bookmarkViewManager.openNewsFeedFavorite(bookmarkModel, getApplication());
        }
    }

    /**
     * Long press toggles selection for news feed items, except on the aggregated subscription
     * folder, which can never be selected.
     */
    private void newsfeedBookmarkLongClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "newsfeedBookmarkLongClickHandler");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (isSubscriptionFolder(bookmarkModel)) {
            return;
        }
        changeStatusOnClick(bookmarkModel, view);
    }

    /**
     * MDM items cannot be selected: in edit mode a click is ignored instead of toggling the
     * checkbox.
     */
    private void mdmBookmarkClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "mdmBookmarkClickHandler begin");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "already in edit mode, just exit");
            return;
        }
        // Folders open in place through openFile, which routes MDM luids to openMdmFolderAsync;
        // other items open as bookmarks.
        if (bookmarkModel.getIsDirectory() == 1) {
            openFile(bookmarkModel.getLuid());
        } else {
            openBookmark(bookmarkModel);
        }
    }

    /**
     * Preset items behave like MDM items: ignored in edit mode, folders open through openFile,
     * leaves open as bookmarks.
     */
    private void presetBookmarkClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "presetBookmarkClickHandler");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (SafeUnbox.unbox(inEdit.getValue())) {
            return;
        }
        if (bookmarkModel.getIsDirectory() == 1) {
            openFile(bookmarkModel.getLuid());
        } else {
            openBookmark(bookmarkModel);
        }
    }

    private void openBookmark(BaseBookmarkModel model) {
        bookmarkViewManager.openBookmark(model);
    }

    /**
     * Builds one composite binder from five per-kind binders, each bound to this view model and
     * the UI change model; only the custom and news feed binders also get the accessibility model.
     */
    public ItemBinder<BaseBookmarkModel> bookmarkItemViewBinder() {
        // The numbers are generated data binding variable ids
        ItemBinder<BaseBookmarkModel> customBookmarkItem =
                new BaseBookmarkViewModel.BookmarkItemBinder(17, R.layout.bookmark_item)
                        .bindExtra(21, this)
                        .bindExtra(1, mAccessibilityViewModel)
                        .bindExtra(313, mUiChangeViewModel);
        ItemBinder<BaseBookmarkModel> newsfeedBookmarkItem =
                new BaseBookmarkViewModel.SubscriptionItemBinder(17, R.layout.newsfeed_favorite_item)
                        .bindExtra(21, this)
                        .bindExtra(1, mAccessibilityViewModel)
                        .bindExtra(313, mUiChangeViewModel);
        ItemBinder<BaseBookmarkModel> presetBookmarkItem =
                new BaseBookmarkViewModel.FolderItemBinder(17, R.layout.preset_bookmark_item)
                        .bindExtra(21, this)
                        .bindExtra(313, mUiChangeViewModel);
        ItemBinder<BaseBookmarkModel> mdmSyncBookmarkItem =
                new BaseBookmarkViewModel.MdmItemBinder(17, R.layout.bookmark_cloud_sync_tip)
                        .bindExtra(21, this)
                        .bindExtra(313, mUiChangeViewModel);
        ItemBinder<BaseBookmarkModel> mdmBookmarkItem =
                new BaseBookmarkViewModel.PresetItemBinder(17, R.layout.mdm_bookmark_item)
                        .bindExtra(21, this)
                        .bindExtra(313, mUiChangeViewModel);
        // The composite receives the binders in this order; which one handles a given item is
        // decided by the binder classes themselves.
        return new CompositeItemBinder<>(Arrays.asList(customBookmarkItem, newsfeedBookmarkItem, presetBookmarkItem,
                mdmSyncBookmarkItem, mdmBookmarkItem));
    }

    /**
     * Long press on type 0 toggles selection (reporting a folder long press first) and on type 2
     * toggles unless it is the subscription folder; types 1 and 4 are never selectable, so they
     * are only logged.
     */
    @Override
    public LongClickHandler<BaseBookmarkModel> bookmarkItemLongClickHandler() {
        return (item, view) -> {
            if (item == null) {
                Logger.warnLog(TAG, "bookmarkItemLongClickHandler: baseBookmarkModel is null");
                return;
            }
            int type = item.getType();
            switch (type) {
                case 0:
                    customerBookmarkLongClickHandler(item, view);
                    break;
                case 2:
                    newsfeedBookmarkLongClickHandler(item, view);
                    break;
                case 1:
                case 4:
                    Logger.infoLog(TAG, "longClickHandler do nothing, type = " + type);
                    break;
                default:
                    Logger.warnLog(TAG, "clickHandler unknown type");
                    break;
            }
        };
    }

    /**
     * Two entries are the same item when both the type code and luid match, so a preset and a
     * custom item sharing a luid stay distinct.
     */
    @Override
    public DiffItemsHandler<BaseBookmarkModel> bookmarkDiffItemsHandler() {
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType()
                && StringUtils.equal(oldItem.getLuid(), newItem.getLuid());
    }

    /**
     * Contents include the checked flag and item type, so toggling a checkbox or marking an item
     * as dragging is reported as a content change for that row.
     */
    @Override
    public DiffContentsHandler<BaseBookmarkModel> bookmarkDiffContentsHandler() {
        return (oldItem, newItem) -> oldItem.getType() == newItem.getType()
                && StringUtils.equal(oldItem.getTitle(), newItem.getTitle())
                && StringUtils.equal(oldItem.getUrl(), newItem.getUrl())
                && oldItem.getBookmarkCounts() == newItem.getBookmarkCounts()
                && oldItem.isChecked() == newItem.isChecked()
                && oldItem.getItemType() == newItem.getItemType();
    }

    /**
     * Search results are only custom bookmarks; any other type is ignored.
     */
    @Override
    public ClickHandler<BaseBookmarkModel> bookmarkSearchItemClickHandler() {
        return (item, view) -> {
            Logger.infoLog(TAG, "bookmarkClickHandler");
            if (item.getType() != 0) {
                Logger.infoLog(TAG, "object isn't Bookmark");
                return;
            }
            // In edit mode the click toggles selection; otherwise only non-folder bookmarks open,
            // so folders in search results do nothing when clicked.
            if (SafeUnbox.unbox(inEdit.getValue())) {
                Logger.infoLog(TAG, "clickHandler inEdit is true");
                changeStatusOnClick(item, view);
            } else if (item.getIsDirectory() == 0) {
                openBookmark(item);
            }
        };
    }

    /**
     * Called on each step of a drag; it swaps the two entries in the current list object in place
     * and republishes that same object, then announces the move for accessibility.
     */
    @Override
    public BindingDragRecyclerViewAdapter.SwapHandler<BaseBookmarkModel> swapHandler() {
        return (list, fromPosition, toPosition) -> {
            Logger.infoLog(TAG, "swapHandler, fromPos:" + fromPosition + ", toPos:" + toPosition);
            if (bookmarkList.getValue() != null) {
                List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
                // The swap changes the list already held by bookmarkList; nothing is copied until
                // clearView replaces it with the manager's copy.
                Collections.swap(bookmarkListTemp, fromPosition, toPosition);
                buildBookmarkReorderAnnouncement(bookmarkListTemp, fromPosition, toPosition);
                bookmarkList.setValue(bookmarkListTemp);
            }
        };
    }

    /**
     * Builds a spoken hint naming the neighbour the moved item now sits next to, and only when
     * accessibility is on and both positions are valid and different.
     */
    private void buildBookmarkReorderAnnouncement(@NonNull List<BaseBookmarkModel> models, int fromPositionParam,
            int toPositionParam) {
        Context context = AppContextHolder.getAppContext();
        boolean isEnabled = AccessibilityUtil.isAccessibilityEnabled(context);
        if (!isEnabled) {
            return;
        }
        // Positions come from the adapter and may not match the list size, so out-of-range values
        // end the method rather than throw.
        if (toPositionParam < 0 || toPositionParam >= models.size()) {
            Logger.errorLog(TAG, "invalid toPos");
            return;
        }
        if (fromPositionParam < 0 || fromPositionParam >= models.size() || fromPositionParam == toPositionParam) {
            Logger.errorLog(TAG, "invalid fromPos");
            return;
        }
        // Moving up uses the "move above" text with the item now below; moving down uses "move
        // below" with the item now above.
        boolean moveUp = toPositionParam < fromPositionParam;
        int announcementResId = moveUp ? R.string.move_above : R.string.move_below;
        // After the swap the moved item sits at toPosition. Example: dragging from 3 to 2 reads
        // index 3, the item that was at 2; dragging from 2 to 3 reads index 2. The checks above
        // keep this index within bounds, and a null entry or title yields no announcement.
        Optional.ofNullable(models.get(toPositionParam + (moveUp ? 1 : -1)))
                .map(BaseBookmarkModel::getTitle)
                .map(title -> context.getResources().getString(announcementResId, title))
                .ifPresent(announcement -> accessibilityAnnouncement.setValue(announcement));
    }

    /**
     * Supplies the drag callbacks: a merge check per step, the drag start that records fromItem
     * and fromPosition, and the drop that persists the new position on the database executor.
     */
    @Override
    public BindingDragRecyclerViewAdapter.ItemMovedHandler<BaseBookmarkModel> itemMovedHandler() {
        return new BindingDragRecyclerViewAdapter.ItemMovedHandler<BaseBookmarkModel>() {
            // Returns the negation of the manager's canMerge for the two items, and true whenever
            // the list is null or a position is out of range.
            @Override
            public boolean itemMovedHandler(List<BaseBookmarkModel> oldList, int fromPos, int toPos) {
                if (oldList == null) {
                    Logger.errorLog(TAG, "itemMovedHandler items invalid");
                    return true;
                }
                boolean canMerge;
                try {
                    canMerge = bookmarkViewManager.canMerge(oldList.get(fromPos), oldList.get(toPos));
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    Logger.errorLog(TAG, "itemMovedHandler position invalid");
                    return true;
                }
                return !canMerge;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder == null) {
                    Logger.errorLog(TAG, "onSelectedChanged viewHolder invalid");
                    return;
                }
                View itemView = viewHolder.itemView.findViewById(R.id.item_bg);
                if (itemView != null) {
                    itemView.setTranslationZ(15);
                    itemView.setBackgroundResource(R.drawable.drag_card_view_bg);
                }
                // Recorded once per drag and compared with the drop position in clearView to skip
                // moves that end where they started.
                fromPosition = viewHolder.getAdapterPosition();
                Logger.infoLog(TAG, "fromPosition: " + fromPosition);
                List<BaseBookmarkModel> list = bookmarkList.getValue();
                if (list != null) {
                    try {
                        // Marking the picked item as DRAGGING_ITEM and republishing the list lets
                        // the row rebind with its dragging look; on a bad position fromItem is
                        // cleared so swapPosition later does nothing.
                        fromItem = list.get(fromPosition);
                        fromItem.setItemType(ItemType.DRAGGING_ITEM);
                        bookmarkList.setValue(list);
                    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                        Logger.errorLog(TAG, "onSelectedChanged position invalid");
                        fromItem = null;
                    }
                }
            }

            // Ends a drag: drops the raised elevation, republishes a copy of the reordered list,
            // and persists the move unless the item was dropped where it was picked up.
            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder == null) {
                    Logger.errorLog(TAG, "clearView viewHolder invalid");
                    return;
                }
                View itemView = viewHolder.itemView.findViewById(R.id.item_bg);
                if (itemView != null) {
                    itemView.setTranslationZ(0);
                }
                if (bookmarkList.getValue() != null) {
                    List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
                    // copyBookmarks produces a new list from the manager, replacing the one the
                    // swap handler mutated in place.
                    List<BaseBookmarkModel> modelList = bookmarkViewManager.copyBookmarks(bookmarkListTemp);
                    bookmarkList.setValue(modelList);
                }
                // Handle sorting in database
                int newPosition = viewHolder.getAdapterPosition();
                Logger.infoLog(TAG, "toPosition: " + newPosition);
                // Invalid move if from and to are equal
                if (fromPosition == newPosition) {
                    Logger.infoLog(TAG, "invalid move");
                    return;
                }
                // The write runs on the database executor; moveToPosition reads fromItem when the
                // task runs, not when it is submitted.
                AppExecutors.getInstance().getDb().submit(() -> {
                    moveToPosition(newPosition);
                });
            }

            private void moveToPosition(int newPosition) {
                swapPosition(fromItem, newPosition);
            }
        };
    }

    /**
     * Converts adapter positions to positions among stored items and moves the item in its store.
     * In the root folder each fixed entry above the custom list shifts positions: with the
     * subscription folder shown, two MDM bookmarks, the preset folder and a sync card, the offset
     * is 1+2+1+1 = 5, so a drag from 7 to 9 is stored as 2 to 4.
     */
    private void swapPosition(@Nullable BaseBookmarkModel fromItem, int toPosition) {
        if (fromItem == null) {
            Logger.warnLog(TAG, "swapPosition fromItem is null");
            return;
        }
        // The fixed items at the top of the root folder are not part of the stored order
        if (StringUtils.equal(curParentId, "root")) {
            // The fromPosition changed here is the field, so the offset stays applied until the
            // next drag start resets it.
            if (SafeUnbox.unbox(isSubscriptionFolderShow.getValue())) {
                fromPosition--;
                toPosition--;
            }
            int mdmBookmarkCount = bookmarkViewManager.getMdmBookmarkCount();
            if (mdmBookmarkCount > 0) {
                fromPosition -= mdmBookmarkCount;
                toPosition -= mdmBookmarkCount;
            }
            if (bookmarkViewManager.isPresetFolderShown()) {
                fromPosition--;
                toPosition--;
            }
            if (hasSyncCardItem(bookmarkList.getValue())) {
                fromPosition--;
                toPosition--;
            }
        }
        // Custom bookmarks move through BookmarkProvider, passing whether the move goes downward;
        // the dirty flag makes onDestroy trigger a bookmark sync.
        if (fromItem.getType() == 0) {
            BookmarkProvider.getInstance().moveInSameFolder(fromItem.getLuid(), toPosition,
                    toPosition > fromPosition);
            mIsDirty = true;
        } else if (fromItem.getType() == 2) {
            NewsFeedUiSDK.getNewsFeedUiSDK()
                    .moveFavoriteInSameFolder(fromItem.getLuid(), toPosition, toPosition > fromPosition);
        } else {
            Logger.warnLog(TAG, "swapPosition illegal type");
        }
    }

    /**
     * Any data set change scrolls back to the top by posting position 0.
     */
    @Override
    public DataSetChangedHandler onDataSetChanged() {
        return () -> {
            scrollToPosition.postValue(0);
        };
    }

    /**
     * The activity class is stored in the manager, which uses it when opening bookmarks.
     */
    public void setMainActivityClz(Class<? extends Activity> mainActivityClz) {
        bookmarkViewManager.setActivityClass(mainActivityClz);
    }

    public void setCloudSyncJumper(CloudSyncGuideProcessor cloudSyncJumper) {
        mCloudSyncJumper = cloudSyncJumper;
    }

    @Override
    public void onJumpSyncClick() {
        if (mCloudSyncJumper != null) {
            mCloudSyncJumper.onJumpCloudSync(0);
        }
    }

    @Override
    public void onSyncCardHide() {
        if (mCloudSyncJumper != null) {
            mCloudSyncJumper.onSyncCardHide(0);
        }
    }

    /**
     * Reloads whatever the screen currently shows, checking the subscription, preset and MDM
     * folder flags in that order before falling back to a normal reload of curParentId.
     */
    public void initBookmarkData() {
        if (SafeUnbox.unbox(isInSubscriptionFolder.getValue())) {
            openNewsFeedFavorite();
        } else if (SafeUnbox.unbox(isInPresetFolder.getValue())) {
            openPresetFolder(curParentId);
        } else if (SafeUnbox.unbox(isInMdmFolder.getValue())) {
            openMdmFolderAsync(curParentId);
        } else {
            refreshBookmarkList();
        }
    }

    /**
     * Reads all news feed favorites on the database executor and posts the list built by the
     * manager; nothing happens if the news feed SDK is not initialized yet.
     */
    private void openNewsFeedFavorite() {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.warnLog(TAG, "openNewsFeedFavorite, NewsFeedUiSDK is not initialized");
            return;
        }
        AppExecutors.getInstance().getDb()
                .promise(() -> NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems())
                .thenAccept(result -> {
                    // A null result still posts a list, holding only what addSyncGuide adds for
                    // curParentId, so the screen replaces any old folder content.
                    if (result == null) {
                        ArrayList<BaseBookmarkModel> childModels = new ArrayList<>();
                        bookmarkViewManager.addSyncGuide(childModels, curParentId);
                        bookmarkList.postValue(childModels);
                        Logger.errorLog(TAG, "openNewsFeedFavorite() result is null");
                        return;
                    }
                    List<BaseBookmarkModel> childModels = bookmarkViewManager.buildNewsFeedFavorites(
                            (List<NewsfeedFavorite>) result.getResult(), true, curParentId);
                    bookmarkList.postValue(childModels);
                });
    }

    /**
     * Loads a preset folder's children asynchronously and posts them; a null result posts a list
     * that holds only what addSyncGuide adds.
     */
    private void openPresetFolder(String luid) {
        Logger.infoLog(TAG, "openPresetFolder");
        PresetBookmarkProvider.getInstance().findByParentAsync(luid).thenAccept(result -> {
            if (result == null) {
                ArrayList<BaseBookmarkModel> childModels = new ArrayList<>();
                bookmarkViewManager.addSyncGuide(childModels, curParentId);
                bookmarkList.postValue(childModels);
                Logger.warnLog(TAG, "openPresetFolder: result is null");
                return;
            }
            List presetBookmarks = (List) result.getResult();
            // At most 1000 preset bookmarks are shown
            List limitedBookmarks = presetBookmarks != null && presetBookmarks.size() > 1000
                    ? presetBookmarks.subList(0, 1000) : presetBookmarks;
            List<BaseBookmarkModel> childModels =
                    bookmarkViewManager.buildPresetBookmarkList(limitedBookmarks, true, curParentId);
            bookmarkList.postValue(childModels);
        });
    }

    /**
     * Runs the reload on the database executor and resolves to true; isInitialized is posted after
     * the reload call returns, and tryRecoverOrphanBookmark uses it to run only before the first
     * completed refresh.
     */
    private Promise<Boolean> refreshBookmarkList() {
        return AppExecutors.getInstance().getDb().promise(() -> {
            if ("root".equals(curParentId)) {
                refreshRootDictBookmarkData();
            } else {
                refreshOtherDictBookmarkData();
            }
            isInitialized.postValue(Boolean.TRUE);
            return Boolean.TRUE;
        });
    }

    /**
     * Loads a non-root folder's items and posts them with the sync guide added (search state
     * false); a null result posts a list holding only what addSyncGuide adds.
     */
    private void refreshOtherDictBookmarkData() {
        Logger.infoLog(TAG, "refreshOtherDictBookmarkData");
        BookmarkProvider.getInstance().getItemsByParentAsync(curParentId)
                .thenAcceptAsync(result -> {
                    if (result == null) {
                        Logger.warnLog(TAG, "result is null");
                        ArrayList<BaseBookmarkModel> childModels = new ArrayList<>();
                        bookmarkViewManager.addSyncGuide(childModels, curParentId);
                        bookmarkList.postValue(childModels);
                        return;
                    }
                    List<BaseBookmarkModel> childModels =
                            buildCustomBookmarkList((List<BookmarkNewItemRecord>) result.getResult(), false);
                    bookmarkList.postValue(childModels);
                });
    }

    /**
     * Runs only in search mode. An empty keyword lists the root folder's items without a sync
     * guide; otherwise the keyword query runs on the database executor.
     */
    void findResultByKeyword(String keyword) {
        Logger.infoLog(TAG, "findResultByKeyword");
        if (!SafeUnbox.unbox(inSearch.getValue())) {
            Logger.infoLog(TAG, "not findResultByKeyword");
            return;
        }
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(TAG, "keywords is null");
            BookmarkProvider.getInstance().getItemsByParentAsync("root").thenAccept(result -> {
                if (result == null) {
                    Logger.errorLog(TAG,
                            "getItemsByParentAsync(ROOT_FOLDER_LUID) is null");
                    return;
                }
                List<BaseBookmarkModel> childModels =
                        buildCustomBookmarkList((List<BookmarkNewItemRecord>) result.getResult(), true);
                bookmarkList.postValue(childModels);
            });
            return;
        }
        AppExecutors.getInstance().getDb()
                .promise(() -> checkKeywordsValid(keyword)
                        ? BookmarkProvider.getInstance().getItemsByKeyword(keyword) : null)
                .thenAccept(result -> {
                    // A null result here also covers a keyword that changed before the query ran,
                    // since the supplier returns null in that case.
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "getItemsByKeyword(keyword) is null or invalid");
                        return;
                    }
                    // The keyword may have changed while searching
                    if (!checkKeywordsValid(keyword)) {
                        return;
                    }
                    List<BaseBookmarkModel> childModels =
                            buildCustomBookmarkList((List<BookmarkNewItemRecord>) result.getResult(), true);
                    bookmarkList.postValue(childModels);
                });
    }

    /**
     * Sets up the folder state through setBeforeOpenFile, then loads by luid kind: the exact
     * subscription folder id, any luid containing the preset marker, an MDM luid, search mode, and
     * otherwise a normal reload.
     */
    void openFile(@Nullable String luid) {
        Logger.infoLog(TAG, "openFile");
        if (luid == null) {
            Logger.errorLog(TAG, "luid is null");
            return;
        }
        boolean isMdmFolder = MdmBookmarkUtils.isMdmLuid(luid);
        setBeforeOpenFile(luid, isMdmFolder);
        if (StringUtils.equal(luid, "subscription_folder")) {
            openNewsFeedFavorite();
        } else if (luid.contains("PRESETBOOKMARK")) {
            openPresetFolder(luid);
        } else if (isMdmFolder) {
            openMdmFolderAsync(luid);
        } else if (SafeUnbox.unbox(inSearch.getValue())) {
            Logger.infoLog(TAG, "current mode: searchMode");
            findResultByKeyword(keywords.getValue());
        } else {
            // refreshBookmarkList loads curParentId rather than luid, so it depends on the folder
            // state set before this dispatch.
            refreshBookmarkList();
        }
    }

    /**
     * Editing needs exactly one selected item of type 0; folders go to the folder editor and
     * bookmarks to the bookmark editor, while other types are ignored.
     */
    public void modifyBookmark() {
        Logger.infoLog(TAG, "modifyBookmark");
        List<BaseBookmarkModel> selectedItem = getSelectedItems();
        if (selectedItem == null || selectedItem.size() != 1) {
            Logger.errorLog(TAG, "selectedItem size is wrong");
            return;
        }
        BaseBookmarkModel item = selectedItem.get(0);
        if (item.getType() != 0) {
            return;
        } else if (item.getIsDirectory() == 1) {
            startEditFolderActivity();
        } else {
            startEditActivity();
        }
    }

    /**
     * Re-reads the selection, which also refreshes selectedNum, and opens the bookmark editor for
     * the single custom bookmark.
     */
    private void startEditActivity() {
        Logger.infoLog(TAG, "startEditActivity");
        List<BaseBookmarkModel> selectedItems = getSelectedItems();
        if (selectedItems == null || selectedItems.size() != 1) {
            return;
        }
        BaseBookmarkModel item = selectedItems.get(0);
        if (item.getType() != 0) {
            Logger.errorLog(TAG, "selectedObject not instanceof Bookmark");
            return;
        }
        String luid = item.getLuid();
        Intent intent = new Intent();
        intent.putExtra("BookmarkEditActivity.BookmarkId", luid);
        mUiChangeViewModel.startActivityForResult(BookmarkEditActivity.class, intent)
                .thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "startEditActivity result is null");
                        return;
                    }
                    // Only an explicit true in the returned intent counts as a change; then the
                    // folder is reloaded and edit mode left on the UI thread, because setValue
                    // calls must run there.
                    SafeIntent safeIntent = new SafeIntent((Intent) result.getResult());
                    if (safeIntent.getBooleanExtra("HistoryActivity.hasBookmarkChanged", false)) {
                        mIsDirty = true;
                        ThreadUtils.runOnUiThread(() -> {
                            openFile(curParentId);
                            inEdit.setValue(false);
                        });
                    }
                });
    }

    /**
     * Opens the folder editor in edit mode for the single selected item; a reported change reloads
     * curParentId and leaves edit mode on the UI thread.
     */
    private void startEditFolderActivity() {
        Logger.infoLog(TAG, "startEditFolderActivity");
        List<BaseBookmarkModel> selectedItems = getSelectedItems();
        if (selectedItems == null || selectedItems.size() != 1) {
            return;
        }
        BaseBookmarkModel item = selectedItems.get(0);
        Intent intent = new Intent();
        intent.putExtra("BookmarkAddEditFolderActivity.isAddMode", false);
        intent.putExtra("BookmarkAddEditFolderActivity.BookmarkId", item.getLuid());
        mUiChangeViewModel.startActivityForResult(BookmarkAddEditFolderActivity.class, intent)
                .thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "startEditFolderActivity result is null");
                        return;
                    }
                    SafeIntent safeIntent = new SafeIntent((Intent) result.getResult());
                    if (safeIntent.getBooleanExtra("HistoryActivity.hasBookmarkChanged", false)) {
                        mIsDirty = true;
                        ThreadUtils.runOnUiThread(() -> {
                            openFile(curParentId);
                            inEdit.setValue(false);
                        });
                    }
                });
    }

    /**
     * Opens the folder picker in move mode. The luids are handed over through BookmarkUtils rather
     * than the intent and reset to null once a non-null result comes back.
     */
    private void startFolderMoveActivity(final ArrayList<String> luidList, @Nullable String parentId) {
        Logger.infoLog(TAG, "startFolderMoveActivity");
        Intent intent = new Intent();
        intent.putExtra("BookmarkFolderSelectActivity.IStartMode", 2);
        BookmarkUtils.setBookmarkLuidList(luidList);
        intent.putExtra("BookmarkFolderSelectActivity.parentBookmarkId", parentId);
        mUiChangeViewModel.startActivityForResult(BookmarkFolderSelectActivity.class, intent)
                .thenAccept(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.errorLog(TAG, "result is null");
                        return;
                    }
                    BookmarkUtils.setBookmarkLuidList(null);
                    SafeIntent safeIntent = new SafeIntent((Intent) result.getResult());
                    // Without the change extra nothing is reloaded; with it, the folder reloads
                    // and edit mode ends even when the value is false, but only true marks the
                    // list dirty.
                    if (!safeIntent.hasExtra("HistoryActivity.hasBookmarkChanged")) {
                        return;
                    }
                    if (safeIntent.getBooleanExtra("HistoryActivity.hasBookmarkChanged", false)) {
                        mIsDirty = true;
                    }
                    ThreadUtils.runOnUiThread(() -> {
                        openFile(parentId);
                        inEdit.setValue(false);
                    });
                });
    }

    /**
     * Splits the selection into custom items (counted as folders or bookmarks) and news feed
     * favorites, builds a confirmation dialog, and performs the delete only when the user
     * confirms; items of other types are counted in selectedNum but deleted by neither list.
     */
    public void delete() {
        Logger.infoLog(TAG, "delete");
        List<BaseBookmarkModel> selectedItem = getSelectedItems();
        if (selectedItem == null) {
            Logger.errorLog(TAG, "selectedItem is null");
            return;
        }
        if (selectedItem.size() <= 0) {
            Logger.errorLog(TAG, "selectedItem is null");
            return;
        }
        Logger.infoLog(TAG, "delete items size: " + selectedItem.size());
        List<BaseBookmarkModel> needDeleteBookmarkList = new ArrayList<>();
        List<BaseBookmarkModel> needDeleteFavoriteList = new ArrayList<>();
        boolean hasFolder = false, hasBookmark = false, hasNewsFeedFavorite = false;
        int selectFolderNum = 0, selectBookmarkNum = 0;
        for (BaseBookmarkModel item : selectedItem) {
            if (item.getType() == 0) {
                if (item.getIsDirectory() != 1) {
                    selectBookmarkNum++;
                    hasBookmark = true;
                } else {
                    selectFolderNum++;
                    hasFolder = true;
                }
                needDeleteBookmarkList.add(item);
            } else if (item.getType() == 2) {
                needDeleteFavoriteList.add(item);
                hasNewsFeedFavorite = true;
            }
        }
        BrowserDialog browserDialog = new BrowserDialog(true);
        // getSelectedItems just stored the selection size here, so this equals the number of
        // selected items of every type.
        int selectedNumInt = SafeUnbox.unbox(selectedNum.getValue());
        String dialogMessage = getDialogMessage(hasFolder, hasBookmark, hasNewsFeedFavorite,
                selectFolderNum, selectBookmarkNum, selectedNumInt);
        String deleteHintText =
                bookmarkViewManager.getDeleteHintText(getApplication(), selectedNumInt);
        boolean isBrowserSwitchOn = CloudSyncUtils.isBrowserSwitchOn();
        boolean isSyncFeatureEnabled = CloudSyncUtils.isSyncFeatureEnabled();
        boolean isBookmarkSwitchOn =
                CloudSyncSettingPreferences.getInstance().isBookmarkSwitchOn();
        // Cloud sync counts as open when the browser switch is on and the sync feature is off, or
        // when the sync feature is on and the bookmark switch is on; only then does the dialog
        // show the extra sync hint.
        boolean isCloudSyncOpen = (isBrowserSwitchOn && (!isSyncFeatureEnabled))
                || (isSyncFeatureEnabled && isBookmarkSwitchOn);
        if (isCloudSyncOpen) {
            Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
            // The custom view needs the current activity's inflater; with no current activity the
            // dialog is not shown at all.
            if (activity == null) {
                return;
            }
            View view =
                    activity.getLayoutInflater().inflate(R.layout.dialog_bookmark_delete_open_cloudsync, null);
            HwTextView title = view.findViewById(R.id.content_1);
            HwTextView content = view.findViewById(R.id.content_description);
            content.setText(deleteHintText);
            // In trial mode the sync hint line is hidden and only the title message remains.
            if (ServiceModeManager.getInstance().isTrialMode()) {
                content.setVisibility(View.GONE);
            }
            title.setText(dialogMessage);
            browserDialog.setView(view);
        } else {
            browserDialog.setMessage(dialogMessage);
        }
        browserDialog.setPositive(ResUtils.getString(getApplication(), R.string.confirm_dialog_delete))
                .setNegative(ResUtils.getString(getApplication(), R.string.confirm_dialog_cancel));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The remaining list is computed from the current selection before anything is
                // deleted, and an empty result (or only the sync guide) first sets animation type
                // 15.
                List<BaseBookmarkModel> copiedUnselectedPairs = getUnselectedPairs();
                if (isEmptyList(copiedUnselectedPairs)) {
                    animationsType.setValue(15);
                }
                bookmarkList.setValue(copiedUnselectedPairs);
                // setEditMenuType runs while still in edit mode, so the menu flags reflect the
                // list without the deleted items before edit mode ends.
                setEditMenuType();
                inEdit.setValue(false);
                // The stores are updated only after the list is replaced, so the screen drops the
                // items at once; each manager call is skipped when its list is empty.
                if (!needDeleteBookmarkList.isEmpty()) {
                    bookmarkViewManager.deleteBookmarks(needDeleteBookmarkList);
                }
                if (!needDeleteFavoriteList.isEmpty()) {
                    bookmarkViewManager.deleteNewsFeedFavorites(needDeleteFavoriteList);
                }
                bookmarkViewManager.reportIfSync(680, isCloudSyncOpen);
                return super.call();
            }
        });
        // Cancel only reports the choice with the sync state and closes the dialog.
        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                bookmarkViewManager.reportIfSync(681, isCloudSyncOpen);
                browserDialog.dismiss();
                return super.call();
            }
        });
        mUiChangeViewModel.showDialog(browserDialog);
    }

    /**
     * News feed favorites in the selection take priority over everything else. Otherwise a mix of
     * folders and bookmarks uses one combined string, and a single kind uses a singular string for
     * one item or a plural string for more.
     */
    private String getDialogMessage(boolean hasFolder, boolean hasBookmark, boolean hasNewsFeedFavorite,
            int selectFolderNum, int selectBookmarkNum, int selectedNumInt) {
        Application application = getApplication();
        String dialogMessage = "";
        if (hasNewsFeedFavorite) {
            dialogMessage = (selectedNumInt == 1)
                    ? ResUtils.getString(application, R.string.bookmark_delete_subscription_bookmark_one)
                    : ResUtils.getQuantityString(application, R.plurals.bookmark_delete_subscription_bookmark_Info,
                            selectedNumInt, selectedNumInt);
            return dialogMessage;
        }
        // Example: 2 folders and 3 bookmarks build the folder plural for 2 and the bookmark plural
        // for 3, then insert both into the combined delete message.
        if (hasBookmark && hasFolder) {
            String selectFolderString = ResUtils.getQuantityString(
                    application, R.plurals.select_folder_num, selectFolderNum, selectFolderNum);
            String selectBookmarkString = ResUtils
                    .getQuantityString(application, R.plurals.select_bookmark_num, selectBookmarkNum,
                            selectBookmarkNum);
            dialogMessage = ResUtils
                    .getString(application, R.string.bookmark_delete_folders_bookmarks, selectFolderString,
                            selectBookmarkString);
        } else if (hasFolder) {
            dialogMessage = (selectedNumInt == 1)
                    ? ResUtils.getString(application, R.string.bookmark_delete_folder_one)
                    : ResUtils.getQuantityString(application, R.plurals.bookmark_delete_folder_more,
                            selectedNumInt, selectedNumInt);
        } else {
            dialogMessage = (selectedNumInt == 1)
                    ? ResUtils.getString(application, R.string.bookmark_delete_bookmark_one)
                    : ResUtils.getQuantityString(application, R.plurals.bookmark_delete_bookmark_more,
                            selectedNumInt, selectedNumInt);
        }
        return dialogMessage;
    }

    /**
     * Shares exactly one selected custom bookmark by publishing a web page share entity; any other
     * selection size or type does nothing.
     */
    public void share() {
        Logger.infoLog(TAG, "share");
        ShareEntity shareEntity1 = new WebPageShareEntity();
        List<BaseBookmarkModel> selectedItem = getSelectedItems();
        if (selectedItem == null) {
            Logger.errorLog(TAG, "share, items == null");
            return;
        }
        if (ListUtil.isEmpty(selectedItem) || selectedItem.size() != 1) {
            Logger.infoLog(TAG, "Selected bookmark size is not 1 ");
            return;
        }
        BaseBookmarkModel bookmarkModel = selectedItem.get(0);
        if (bookmarkModel == null) {
            Logger.errorLog(TAG, "bookmark shared is null");
            return;
        }
        if (bookmarkModel.getType() != 0) {
            Logger.infoLog(TAG, "Object is not correct");
            return;
        }
        // Missing title or URL become empty strings, while the icon URL is passed as it is.
        shareEntity1.setTitle(UrlUtils.nullToEmpty(bookmarkModel.getTitle()));
        shareEntity1.setUrl(UrlUtils.nullToEmpty(bookmarkModel.getUrl()));
        shareEntity1.setImageUrl(bookmarkModel.getIconUrl());
        shareEntity.setValue(shareEntity1);
        EventReporter.getInstance().reportEvent(427, null);
    }

    /**
     * Falls back to the root when no folder is set, then on the database thread falls back again
     * if the folder no longer exists, so the new folder always gets a parent that was found.
     */
    public void createFolder() {
        Logger.infoLog(TAG, "createFolder");
        if (curParentId == null) {
            curParentId = "root";
        }
        AppExecutors.getInstance().getDb().submit(() -> {
            if (BookmarkProvider.getInstance().findByLuid(curParentId) == null) {
                // The current directory has been deleted
                curParentId = "root";
            }
            Intent intent = new Intent();
            intent.putExtra("BookmarkAddEditFolderActivity.isAddMode", true);
            intent.putExtra("BookmarkAddEditFolderActivity.parentBookmarkId", curParentId);
            // The activity start and the later reload read curParentId as it is when they run.
            mUiChangeViewModel.startActivityForResult(BookmarkAddEditFolderActivity.class, intent)
                    .thenAccept(result -> {
                        if (result == null || result.getResult() == null) {
                            Logger.errorLog(TAG, "createFolder result is null");
                            return;
                        }
                        SafeIntent safeIntent = new SafeIntent((Intent) result.getResult());
                        boolean mHasBookmarkChanged = safeIntent
                                .getBooleanExtra("HistoryActivity.hasBookmarkChanged", false);
                        if (mHasBookmarkChanged) {
                            mIsDirty = true;
                            ThreadUtils.runOnUiThread(() -> {
                                openFile(curParentId);
                                inEdit.setValue(false);
                            });
                        }
                    });
        });
    }

    /**
     * Collects luids of selected custom items only and opens the picker with the first selected
     * item's parent as the current folder; if no custom item is selected, nothing opens.
     */
    public void moveBookmark() {
        Logger.infoLog(TAG, "moveBookmark");
        List<BaseBookmarkModel> selectedItems = getSelectedItems();
        if (selectedItems == null || ListUtil.isEmpty(selectedItems)) {
            Logger.errorLog(TAG, "selectedItem is null");
            return;
        }
        BaseBookmarkModel item = selectedItems.get(0);
        ArrayList<String> luids = new ArrayList<>();
        for (BaseBookmarkModel selectedItem : selectedItems) {
            if (selectedItem.getType() != 0) {
                Logger.infoLog(TAG, "item is wrong");
                continue;
            }
            luids.add(selectedItem.getLuid());
        }
        if (luids.size() != 0) {
            startFolderMoveActivity(luids, item.getParentLuid());
        }
    }

    /**
     * Ignores repeated notifications with the same state; otherwise the model is updated, replaced
     * in the list by a copy, and the edit menu recomputed.
     */
    @Override
    public void onBookmarkCheckedChanged(BaseBookmarkModel itemModel, boolean checked) {
        Logger.infoLog(TAG, "onBookmarkCheckedChanged: " + itemModel.isChecked() + ", " + checked);
        if (itemModel.isChecked() == checked) {
            return;
        }
        itemModel.setChecked(checked);
        replaceBookmarkItemModel(BaseBookmarkModel.copyOf(itemModel));
        setEditMenuType();
    }

    /**
     * Unlike the bookmark variant, this applies the state even when it is unchanged.
     */
    @Override
    public void onNewsfeedFavoriteCheckedChanged(BaseBookmarkModel itemModel, boolean checked) {
        Logger.infoLog(TAG, "onNewsfeedFavoriteCheckedChanged() checked is " + checked);
        if (itemModel == null) {
            Logger.infoLog(TAG, "onNewsfeedFavoriteCheckedChanged() itemModel is null");
            return;
        }
        itemModel.setChecked(checked);
        replaceBookmarkItemModel(itemModel);
        setEditMenuType();
    }

    /**
     * Finds the first entry with the same luid and replaces it with a copy, then republishes the
     * same list object; with no match the list is republished unchanged.
     */
    private void replaceBookmarkItemModel(BaseBookmarkModel replaceBaseBookmarkModel) {
        if (replaceBaseBookmarkModel == null) {
            Logger.errorLog(TAG, "baseBookmarkModel is null");
            return;
        }
        List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
        if (bookmarkListTemp == null) {
            Logger.errorLog(TAG, "bookmarkPairs is null");
            return;
        }
        BaseBookmarkModel copy = BaseBookmarkModel.copyOf(replaceBaseBookmarkModel);
        for (BaseBookmarkModel model : bookmarkListTemp) {
            if (!StringUtils.equal(model.getLuid(), replaceBaseBookmarkModel.getLuid())) {
                continue;
            }
            int index = bookmarkListTemp.indexOf(model);
            if (index != -1) {
                bookmarkListTemp.set(index, copy);
                break;
            }
        }
        bookmarkList.setValue(bookmarkListTemp);
    }

    /**
     * While the drag handle is pressed or moved, dragging is allowed; lifting or cancelling turns
     * it off. It returns false so the touch stays with the view.
     */
    @Override
    public boolean onBookmarkEditImgTouch(MotionEvent event) {
        if (event == null) {
            Logger.errorLog(TAG, "onBookmarkEditImgTouch: event is null");
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            isDragEnabled.setValue(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isDragEnabled.setValue(false);
        }
        return false;
    }

    /**
     * Turns dragging off when the touch ends outside the handle's own touch callback.
     */
    @Override
    public void touchUpHandler() {
        isDragEnabled.setValue(false);
    }

    /**
     * Pad layouts and subfolders always show the empty view and a shown subscription folder never
     * does; in the root folder, landscape, maximum font scale and multi-window show it only when
     * no sync card is shown, and in every other root case it is shown.
     */
    public boolean getEmptyViewVisibility() {
        if (SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())) {
            return true;
        }
        if (!SafeUnbox.unbox(isInRootFolder.getValue())) {
            return true;
        }
        if (SafeUnbox.unbox(isSubscriptionFolderShow.getValue())) {
            return false;
        }
        if (SafeUnbox.unbox(mUiChangeViewModel.isLandscape.getValue())
                || SafeUnbox.unbox(mUiChangeViewModel.isSupperFontScaleMax.getValue())
                || SafeUnbox.unbox(mUiChangeViewModel.isMultiWindowMode.getValue())) {
            return !SafeUnbox.unbox(isShowSyncCard.getValue());
        }
        return true;
    }

    /**
     * Pushes the empty view below the fixed root items: 168 dp on a pad with both the subscription
     * folder and sync card, 48 dp with only the subscription folder, 120 dp with only the sync
     * card, and 0 in subfolders and every other case.
     */
    public int getEmptyBookMarkViewPaddingTop() {
        if (!SafeUnbox.unbox(isInRootFolder.getValue())) {
            return 0;
        }
        if (SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())
                && SafeUnbox.unbox(isSubscriptionFolderShow.getValue())
                && SafeUnbox.unbox(isShowSyncCard.getValue())) {
            return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_168_dp);
        } else if (SafeUnbox.unbox(isSubscriptionFolderShow.getValue())
                && !SafeUnbox.unbox(isShowSyncCard.getValue())) {
            return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_48_dp);
        } else if (!SafeUnbox.unbox(isSubscriptionFolderShow.getValue())
                && SafeUnbox.unbox(isShowSyncCard.getValue())) {
            return ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_120_dp);
        }
        return 0;
    }

    /**
     * Toggles one item's selection and enters edit mode, skipping special bookmark types and the
     * subscription folder.
     */
    private void changeStatusOnClick(BaseBookmarkModel bookmarkModel, View view) {
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "changeStatusOnClick: params error");
            return;
        }
        if (BookmarkUtils.isSpecialBookmarkType(bookmarkModel)) {
            return;
        }
        if (isSubscriptionFolder(bookmarkModel)) {
            return;
        }
        // The model is flipped in place and then replaced in the list by a copy, so the list holds
        // a new object with the new flag.
        bookmarkModel.setChecked(!bookmarkModel.isChecked());
        replaceBookmarkItemModel(bookmarkModel);
        // The checkbox in the clicked row is set directly so it matches the flag without waiting
        // for a rebind.
        CheckBox checkBox = view.findViewById(R.id.checkbox_bookmark);
        if (checkBox != null) {
            checkBox.setChecked(bookmarkModel.isChecked());
        }
        // inEdit must be true before setEditMenuType, which returns early when not in edit mode
        // and would leave selectedNum and the menu flags stale.
        inEdit.setValue(true);
        setEditMenuType();
        // selectedNum was just refreshed through setEditMenuType and getSelectedItems, so the
        // announced count includes this click.
        int currentSelectedCount = SafeUnbox.unbox(selectedNum.getValue(), 0);
        BookmarkUtils.announceCheckedStatusChanged(view, currentSelectedCount);
    }

    /**
     * A keyword is current only while it equals the search field's value; searches for older
     * keywords are dropped.
     */
    private boolean checkKeywordsValid(String keywordsTemp) {
        if (!StringUtils.equals(keywordsTemp, keywords.getValue())) {
            Logger.errorLog(TAG, "this current keyword is invalid");
            return false;
        }
        return true;
    }

    /**
     * In edit mode a click toggles selection; otherwise folders open through openFile and report
     * event 171, and bookmarks open.
     */
    private void customizeBookmarkClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "customizeBookmarkClickHandler");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "clickHandler inEdit is true");
            changeStatusOnClick(bookmarkModel, view);
        } else if (bookmarkModel.getIsDirectory() == 1) {
            openFile(bookmarkModel.getLuid());
            EventReporter.getInstance().reportEvent(171, null);
        } else {
            openBookmark(bookmarkModel);
        }
    }

    /**
     * Long press always selects or deselects the custom item, reporting event 312 first when it is
     * a folder.
     */
    private void customerBookmarkLongClickHandler(BaseBookmarkModel bookmarkModel, View view) {
        Logger.infoLog(TAG, "customerBookmarkLongClickHandler");
        if (bookmarkModel == null || view == null) {
            Logger.errorLog(TAG, "params is null");
            return;
        }
        if (bookmarkModel.getIsDirectory() == 1) {
            EventReporter.getInstance().reportEvent(312, null);
        }
        changeStatusOnClick(bookmarkModel, view);
    }

    @Override
    public boolean isMdmFolder(BaseBookmarkModel item) {
        return bookmarkViewManager.isNewsFeedFolder(item);
    }

    @Override
    public boolean isPresetFolder(BaseBookmarkModel item) {
        return bookmarkViewManager.isPresetFolder(item);
    }

    @Override
    public boolean isSubscriptionFolder(BaseBookmarkModel item) {
        return bookmarkViewManager.isSubscriptionFolder(item);
    }

    /**
     * Prepends a new sync guide model to copies of the current list, only at the root, outside
     * search, and when no sync guide is present, so it is never added twice.
     */
    public void showSyncCard() {
        Logger.infoLog(TAG, "showSyncCard");
        if (SafeUnbox.unbox(inSearch.getValue())) {
            Logger.warnLog(TAG, "search state not show guide");
            return;
        }
        if (!StringUtils.equal(curParentId, "root")) {
            Logger.warnLog(TAG, "subDir not show guide");
            return;
        }
        List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
        if (bookmarkListTemp == null) {
            Logger.errorLog(TAG, "bookmarkListTemp is null");
            return;
        }
        if (hasSyncCardItem(bookmarkListTemp)) {
            return;
        }
        List<BaseBookmarkModel> childModels = new ArrayList<>();
        BaseBookmarkModel syncGuideModel = new BaseBookmarkModel(3);
        childModels.add(syncGuideModel);
        for (int i = 0; i < bookmarkListTemp.size(); i++) {
            childModels.add(BaseBookmarkModel.copyOf(bookmarkListTemp.get(i)));
        }
        bookmarkList.postValue(childModels);
    }

    public boolean hasSyncCardItem(List<BaseBookmarkModel> bookmarkListTemp) {
        return bookmarkViewManager.hasSyncGuide(bookmarkListTemp);
    }

    /**
     * Removes the sync guide only when it is the first entry; the rest of the list is copied into
     * a new list.
     */
    public void hideSyncCard() {
        Logger.infoLog(TAG, "hideSyncCard");
        List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
        if (ListUtil.isEmpty(bookmarkListTemp)) {
            Logger.errorLog(TAG, "bookmarkListTemp is empty");
            return;
        }
        List<BaseBookmarkModel> childModels = new ArrayList<>();
        BaseBookmarkModel syncGuideModel = bookmarkListTemp.get(0);
        if (!bookmarkViewManager.isSyncGuide(syncGuideModel)) {
            return;
        }
        for (int i = 1; i < bookmarkListTemp.size(); i++) {
            BaseBookmarkModel copy = BaseBookmarkModel.copyOf(bookmarkListTemp.get(i));
            childModels.add(copy);
        }
        bookmarkList.postValue(childModels);
    }

    /**
     * Rebuilds the root list on the calling thread, in the order sync guide, news feed folder, MDM
     * bookmarks, preset folder and custom bookmarks; swapPosition subtracts exactly these leading
     * entries when storing a new order.
     */
    @Override
    public void refreshRootDictBookmarkData() {
        Logger.infoLog(TAG, "refreshRootDictBookmarkData");
        long beginTime = System.currentTimeMillis();
        ArrayList<BaseBookmarkModel> childModels = new ArrayList<>();
        bookmarkViewManager.addSyncGuide(childModels, curParentId);
        // 1. Add NewsFeed Favorite
        addNewsfeedFolder(childModels);
        // 2. Add MDM bookmarks
        bookmarkViewManager.addMdmBookmarks(childModels);
        // 3. Add Preset Bookmarks
        bookmarkViewManager.addPresetFolder(childModels);
        // 4.0 Try to recover orphan bookmarks
        tryRecoverOrphanBookmark();
        // 4.1 Add customer bookmark
        bookmarkViewManager.addCustomerBookmarks(childModels);
        // Item positions are assigned after all parts are added, so they cover the whole combined
        // list.
        bookmarkViewManager.updateItemPositions(childModels, true);
        isInRootFolder.postValue(true);
        bookmarkList.postValue(childModels);
        Logger.debugLog(TAG, "refreshRootDictBookmarkData cost time: "
                + (System.currentTimeMillis() - beginTime));
    }

    /**
     * Orphan repair runs only before the first completed refresh and only when the remote switch
     * allows it.
     */
    private void tryRecoverOrphanBookmark() {
        if (SafeUnbox.unbox(isInitialized.getValue())) {
            return;
        }
        if (!ClientDiversionUiConfigCache.getInstance().isOrphanBookmarkSwitchOpen()) {
            Logger.infoLog(TAG, "addOrphanBookmarkFolder isShowOrphanSwitch is false");
            return;
        }
        BookmarkUtils.repairOrphanBookmarks();
    }

    /**
     * Wraps stored records as models with item types from their index and the list size; outside
     * search the sync guide goes first, and a null or empty input returns just that prefix.
     */
    @NonNull
    private List<BaseBookmarkModel> buildCustomBookmarkList(@Nullable List<BookmarkNewItemRecord> bookmarks,
            boolean isSearchState) {
        List<BaseBookmarkModel> childModels = new ArrayList<>();
        if (!isSearchState) {
            bookmarkViewManager.addSyncGuide(childModels, curParentId);
        }
        if (bookmarks == null || ListUtil.isEmpty(bookmarks)) {
            Logger.infoLog(TAG, "buildCustomBookmarkList list is null");
            return childModels;
        }
        int bookmarkSize = bookmarks.size();
        for (int i = 0; i < bookmarkSize; i++) {
            BookmarkNewItemRecord merge = bookmarks.get(i);
            BaseBookmarkModel model = new BaseBookmarkModel(merge);
            // Only the record indexes are passed, so any sync guide added above does not shift
            // them.
            model.setItemType(FakeCardViewUtil.getItemType(i, bookmarkSize));
            childModels.add(model);
        }
        return childModels;
    }

    /**
     * Adds the aggregated news feed folder with the favorite count. Once the subscription folder
     * flag is set, the folder is added even with zero favorites; before that, it appears only when
     * favorites exist, and then the flag is posted.
     */
    private void addNewsfeedFolder(List<BaseBookmarkModel> childModels) {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.warnLog(TAG, "addNewsfeedFolder, NewsFeedUiSDK is not initialized");
            return;
        }
        if (!bookmarkViewManager.shouldShowNewsFeedFolder()) {
            return;
        }
        long beginTime = System.currentTimeMillis();
        List<NewsfeedFavorite> newsfeedFavorites =
                NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems();
        if (SafeUnbox.unbox(isSubscriptionFolderShow.getValue())) {
            childModels
                    .add(bookmarkViewManager.createAggregatedFolder(newsfeedFavorites.size(), getApplication()));
        } else if (!ListUtil.isEmpty(newsfeedFavorites)) {
            isSubscriptionFolderShow.postValue(true);
            childModels
                    .add(bookmarkViewManager.createAggregatedFolder(newsfeedFavorites.size(), getApplication()));
        }
        Logger.debugLog(TAG, "addNewsfeedFolder cost time: "
                + (System.currentTimeMillis() - beginTime));
    }

    @Override
    public String getDefaultTitle() {
        return ResUtils.getString(getApplication(), R.string.history_and_bookmarks_title);
    }

    /**
     * Sets every selectable item's checked flag through copies; the subscription folder and
     * special types keep their original objects and state.
     */
    private void checkSelectAll(boolean isSelect) {
        List<BaseBookmarkModel> historyList = bookmarkList.getValue();
        List<BaseBookmarkModel> newList = new ArrayList<>();
        if (historyList == null) {
            Logger.errorLog(TAG, "checkSelectAll() pairs is null");
            return;
        }
        for (BaseBookmarkModel item : historyList) {
            if (isSubscriptionFolder(item) || BookmarkUtils.isSpecialBookmarkType(item)) {
                newList.add(item);
            } else {
                BaseBookmarkModel copy = BaseBookmarkModel.copyOf(item);
                copy.setChecked(isSelect);
                newList.add(copy);
            }
        }
        bookmarkList.setValue(newList);
        setEditMenuType();
    }

    /**
     * Counts items that can be checked, starting from the list size and subtracting the
     * subscription folder, items matching isMdmFolder, the preset folder and the sync guide.
     */
    private int getSelectableSize() {
        List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
        if (bookmarkListTemp == null) {
            Logger.errorLog(TAG, "getSelectableSize() baseList is null");
            return 0;
        }
        int selectableSize = bookmarkListTemp.size();
        for (BaseBookmarkModel model : bookmarkListTemp) {
            if (isSubscriptionFolder(model) || isMdmFolder(model)) {
                selectableSize--;
                continue;
            }
            if (isPresetFolder(model)) {
                selectableSize--;
            }
            if (bookmarkViewManager.isSyncGuide(model)) {
                selectableSize--;
            }
        }
        return selectableSize;
    }

    /**
     * Collects checked items other than the sync guide and, as a side effect, stores their count
     * in selectedNum; returns null only when there is no list.
     */
    @Nullable
    private List<BaseBookmarkModel> getSelectedItems() {
        List<BaseBookmarkModel> bookmarkListTemp = bookmarkList.getValue();
        if (bookmarkListTemp == null) {
            Logger.infoLog(TAG, "getSelectedItems() baseList is null");
            return null;
        }
        List<BaseBookmarkModel> selectedBookmarkModels = new ArrayList<>();
        for (BaseBookmarkModel model : bookmarkListTemp) {
            if (bookmarkViewManager.isSyncGuide(model)) {
                continue;
            }
            if (model.isChecked()) {
                selectedBookmarkModels.add(model);
            }
        }
        selectedNum.setValue(selectedBookmarkModels.size());
        return selectedBookmarkModels;
    }

    /**
     * Recomputes the edit menu flags, but only in edit mode. Example: a root list of 6 entries
     * with a sync guide and preset folder has 4 selectable items, so selecting 4 sets all-selected
     * while selecting 1 sets only-one-selected.
     */
    private void setEditMenuType() {
        if (!SafeUnbox.unbox(inEdit.getValue())) {
            Logger.infoLog(TAG, "inEdit is false");
            return;
        }
        List<BaseBookmarkModel> selectedItems = getSelectedItems();
        if (selectedItems == null) {
            Logger.infoLog(TAG, "selectedItem is null");
            bookmarkHasSelected.setValue(false);
            bookmarkAllSelected.setValue(false);
            bookmarkOnlyOneSelected.setValue(false);
            bookmarkFileSelected.setValue(false);
            return;
        }
        int selectedCount = selectedItems.size();
        int selectableSize = getSelectableSize();
        Logger.infoLog(TAG, "setEditMenuType selectedNum: " + selectedCount + ", selectableNum: " + selectableSize);
        bookmarkFileSelected.setValue(bookmarkViewManager.containsFolder(selectedItems));
        bookmarkHasSelected.setValue(selectedCount != 0);
        bookmarkAllSelected.setValue(selectedCount != 0 && selectedCount == selectableSize);
        bookmarkOnlyOneSelected.setValue(selectedCount == 1);
    }

    /**
     * Called after the list reloads in edit mode: dismisses any open dialog, leaves edit mode when
     * the list is empty, and otherwise recomputes the menu for the new list.
     */
    private void resetEditType() {
        Logger.infoLog(TAG, "resetEditType");
        mUiChangeViewModel.dismissDialog();
        if (ListUtil.isEmpty(bookmarkList.getValue())) {
            inEdit.setValue(false);
        } else {
            setEditMenuType();
        }
    }

    /**
     * Clears edit mode, search mode and the keyword when the screen is destroyed.
     */
    private void resetBookmarkState() {
        inEdit.setValue(false);
        inSearch.setValue(false);
        keywords.setValue("");
    }

    /**
     * Enters edit mode with no items checked and reports event 184 when inside the subscription
     * folder.
     */
    public void edit() {
        Logger.infoLog(TAG, "edit");
        inEdit.setValue(true);
        unSelectAll();
        if (SafeUnbox.unbox(isInSubscriptionFolder.getValue())) {
            EventReporter.getInstance().reportEvent(184, null);
        }
    }

    /**
     * Switches to search mode first, since findResultByKeyword does nothing outside it.
     */
    public void search() {
        Logger.infoLog(TAG, "search");
        inSearch.setValue(true);
        findResultByKeyword(keywords.getValue());
    }

    /**
     * In search mode the action bar keeps its current title instead of the normal one.
     */
    @Override
    public void setActionBarNormalTitle() {
        if (SafeUnbox.unbox(inSearch.getValue())) {
            Logger.infoLog(TAG, "setActionBarNormalTitle, current mode: search");
            return;
        }
        super.setActionBarNormalTitle();
    }

    /**
     * Passes the current selection, which may be null, to the manager to open in new tabs.
     */
    public void openBookmarkWithNewTab() {
        Logger.infoLog(TAG, "openBookmarkWithNewTab");
        bookmarkViewManager.openBookmarksInNewTabs(getSelectedItems(), getApplication());
    }

    /**
     * Unregisters the observer, starts a bookmark sync once if anything was changed, then resets
     * edit and search state.
     */
    public void onDestroy() {
        BookmarkModel.getInstance().removeObserver(mBaseBookmarkModelObserver);
        if (mIsDirty) {
            Logger.infoLog(TAG, "onDestroy, bookmark has been changed, start to sync data");
            CloudSyncUtils.triggerBookmarkSync();
            mIsDirty = false;
        }
        resetBookmarkState();
    }

    /**
     * With something selected, all items are unchecked through copies; with nothing selected in
     * edit mode, only the flags and count are reset.
     */
    public void unSelectAll() {
        Logger.infoLog(TAG, "unSelectAll");
        if (SafeUnbox.unbox(bookmarkHasSelected.getValue())) {
            checkSelectAll(false);
        } else if (SafeUnbox.unbox(inEdit.getValue())) {
            bookmarkHasSelected.setValue(false);
            bookmarkAllSelected.setValue(false);
            bookmarkOnlyOneSelected.setValue(false);
            bookmarkFileSelected.setValue(false);
            selectedNum.setValue(0);
        }
    }

    /**
     * Checks every selectable item and recomputes the menu flags.
     */
    public void selectAll() {
        Logger.infoLog(TAG, "selectAll");
        checkSelectAll(true);
    }

    /**
     * Returns copies of every unchecked item plus the sync guide with positions renumbered, or
     * null when the list is empty.
     */
    @Nullable
    private List<BaseBookmarkModel> getUnselectedPairs() {
        List<BaseBookmarkModel> historyList = bookmarkList.getValue();
        if (ListUtil.isEmpty(historyList)) {
            Logger.infoLog(TAG, "getUnselectedPairs() pairs is null");
            return null;
        }
        List<BaseBookmarkModel> newList = new ArrayList<>();
        for (BaseBookmarkModel model : historyList) {
            if (!model.isChecked() || bookmarkViewManager.isSyncGuide(model)) {
                newList.add(BaseBookmarkModel.copyOf(model));
            }
        }
        bookmarkViewManager.updateItemPositions(newList, true);
        return newList;
    }

    /**
     * Clears the selection now and leaves edit mode 50 ms later on the UI thread.
     */
    public void initEditType() {
        if (SafeUnbox.unbox(inEdit.getValue())) {
            unSelectAll();
            ThreadUtils.postOnUiThreadDelayed(() -> inEdit.setValue(false), 50);
        }
    }

    /**
     * Null or empty lists are empty, longer lists are not, and a single-entry list is empty only
     * when that entry is the sync guide.
     */
    public boolean isEmptyList(@Nullable List<BaseBookmarkModel> bookmarkModels) {
        if (bookmarkModels == null || ListUtil.isEmpty(bookmarkModels)) {
            return true;
        }
        if (bookmarkModels.size() > TWO_ITEMS_COUNT) {
            return false;
        }

        // A list holding only the sync guide counts as empty
        BaseBookmarkModel onlySyncGuide = bookmarkModels.get(0);
        return bookmarkViewManager.isSyncGuide(onlySyncGuide);
    }

    /**
     * Inner class so it can read and post this view model's folder state and list.
     */
    private class BookmarkModelChangeObserver extends BookmarkModelObserver {
        /**
         * resetEditType calls setValue and dismisses dialogs, so it is moved onto the UI thread.
         */
        private void onRefreshComplete(Promise.Result result) {
            if (SafeUnbox.unbox(inEdit.getValue())) {
                ThreadUtils.runOnUiThread(BookmarkViewModel.this::resetEditType);
            }
        }

        /**
         * An empty or missing favorites list posts a list holding only what addSyncGuide adds;
         * otherwise the manager builds the favorites list, and edit mode is refreshed afterwards.
         */
        private void onNewsfeedResult(Promise.Result result) {
            if (result == null) {
                Logger.errorLog(TAG, "bookmarkModelChanged newsfeed result is null");
                return;
            }
            List<BaseBookmarkModel> childModels;
            if (ListUtil.isEmpty((List<NewsfeedFavorite>) result.getResult())) {
                childModels = new ArrayList<>();
                bookmarkViewManager.addSyncGuide(childModels, curParentId);
                bookmarkList.postValue(childModels);
            } else {
                childModels = bookmarkViewManager
                        .buildNewsFeedFavorites((List<NewsfeedFavorite>) result.getResult(), true,
                                curParentId);
                bookmarkList.postValue(childModels);
            }
            if (SafeUnbox.unbox(inEdit.getValue())) {
                ThreadUtils.runOnUiThread(BookmarkViewModel.this::resetEditType);
            }
        }

        /**
         * Reloads according to what is shown: subscription favorites on the database executor,
         * nothing for preset or MDM folders, the current search in search mode, and otherwise a
         * full refresh followed by an edit mode reset.
         */
        @Override
        public void bookmarkModelChanged() {
            Logger.infoLog(TAG, "bookmarkModelChanged");
            if (SafeUnbox.unbox(isInSubscriptionFolder.getValue())) {
                Promise.supplyAsync(this::loadNewsfeedFavorites, AppExecutors.getInstance().getDb())
                        .thenAccept(this::onNewsfeedResult);
            } else if (isInImmutableFolder()) {
                Logger.infoLog(TAG, "presetBookmark or mdmBookmark not support sync, return");
            } else if (SafeUnbox.unbox(inSearch.getValue())) {
                Logger.infoLog(TAG, "current mode: searchMode");
                findResultByKeyword(keywords.getValue());
                if (SafeUnbox.unbox(inEdit.getValue())) {
                    ThreadUtils.runOnUiThread(BookmarkViewModel.this::resetEditType);
                }
            } else {
                refreshBookmarkList().thenAcceptAsync(this::onRefreshComplete);
            }
        }

        private List<NewsfeedFavorite> loadNewsfeedFavorites() {
            return NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems();
        }

        /**
         * Runs on the database executor. It appends the re-read node at the end of a copy of the
         * current list and posts the manager's copy.
         */
        private void addBookmarkNode(BookmarkNewItemRecord item) {
            Logger.infoLog(TAG, "bookmarkNodeAdded");
            BookmarkNewItemRecord targetNode = BookmarkProvider.getInstance().findByLuid(item.getLuid());
            if (targetNode == null) {
                return;
            }
            BaseBookmarkModel targetModel = new BaseBookmarkModel(targetNode);
            List<BaseBookmarkModel> current = bookmarkList.getValue();
            List<BaseBookmarkModel> list = current == null ? new ArrayList<>() : new ArrayList<>(current);
            list.add(targetModel);
            bookmarkList.postValue(bookmarkViewManager.copyBookmarks(list));
            // The appended item changes the selectable count, so edit mode is refreshed on the UI
            // thread.
            if (SafeUnbox.unbox(inEdit.getValue())) {
                ThreadUtils.runOnUiThread(BookmarkViewModel.this::resetEditType);
            }
        }

        /**
         * Only additions to the folder being shown matter; the item is re-read from the store on
         * the database executor before it is appended.
         */
        @Override
        public void bookmarkNodeAdded(BookmarkNewItemRecord item) {
            if (item == null) {
                return;
            }
            if (!StringUtils.equals(curParentId, item.getParentLuid())) {
                return;
            }
            AppExecutors.getInstance().getDb().submit(() -> {
                addBookmarkNode(item);
            });
        }

        /**
         * A change inside the current folder triggers the same full reload as a model-wide change.
         */
        @Override
        public void bookmarkNodeChanged(BookmarkNewItemRecord item) {
            if (item == null) {
                return;
            }
            if (!StringUtils.equals(curParentId, item.getParentLuid())) {
                return;
            }
            bookmarkModelChanged();
        }
    }
}
