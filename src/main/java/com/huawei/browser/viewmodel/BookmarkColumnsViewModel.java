/*
 * Backs a column-style bookmark panel by loading the entries of the current folder and posting
 * them to bookmarkList. The folder can be the root, a custom folder, the aggregated news-feed
 * favorites folder, a preset folder or an MDM folder. Item clicks are routed by model type either
 * to folder navigation through openFile or to opening the page. isVisibleChange(true) registers
 * three listeners (event-service handler, bookmark model observer, page-mode listener) and
 * refreshes, while isVisibleChange(false) or onDestroy removes them. Every listener-driven refresh
 * passes through refresh(), which throttles and checks that the panel is open before
 * initBookmarkData picks a loader from the folder flags. Loaders do their work off the UI thread
 * and publish results with postValue.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkModelObserver;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.utils.MdmBookmarkUtils;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.database.entities.PresetBookmark;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseBookmarkModel;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.sync.CloudSyncUtils;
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
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class BookmarkColumnsViewModel extends AbstractBookmarkColumnsViewModel {
    private static final String TAG = "BookmarkColumnsViewModel";
    /**
     * Minimum gap in milliseconds between two refreshes that are allowed to run.
     */
    private static final long MIN_REFRESH_TIME = 500L;
    /**
     * Static, so the throttle window is shared by every instance of this view model. It starts at
     * 0, so the first refresh always passes the gap check.
     */
    private static long lastRefreshTimeMillis = 0L;
    private MainViewModel mainViewModel;
    private BookmarkViewManager bookmarkViewManager;
    @Nullable
    private Dispatcher.Handler dispatcherHandler;
    @Nullable
    private BookmarkModelObserver bookmarkModelObserver;
    @Nullable
    private PageModeManager.PageModeChangeListener pageModeChangeListener;

    public BookmarkColumnsViewModel(Application application, UiChangeViewModel uiChangeViewModel,
            MainViewModel mainViewModel,
            AccessibilityViewModel mAccessibilityViewModel) {
        super(application, uiChangeViewModel, mAccessibilityViewModel);
        this.mainViewModel = mainViewModel;
        bookmarkViewManager = new BookmarkViewManager(uiChangeViewModel);
    }

    /**
     * refresh data reason
     */
    public enum RefreshType {
        /**
         * refresh marked visible
         */
        VISIBLE("visible"),
        /**
         * dispatcher
         */
        DISPATCHER("dispatcher"),
        /**
         * model changed
         */
        BOOKMARK("bookmarkModelChanged"),
        /**
         * PageModeChanged
         */
        PAGEMODE("pageModeChange");

        RefreshType(String type) {
            this.type = type;
        }

        /**
         * Only read by refresh, where it labels the log line.
         */
        private String type;

        public String getValue() {
            return type;
        }
    }

    @Override
    public String getDefaultTitle() {
        return ResUtils.getString(getApplication(), R.string.bookmark_default_title);
    }

    public ItemBinder<BaseBookmarkModel> bookmarkItemViewBinder() {
        // Four binders share one composite, each tied to its own layout and given this view model
        // and the UI change model as extras; only the first two also get the accessibility model.
        return new CompositeItemBinder<>(
            new BaseBookmarkViewModel.BookmarkItemBinder(17, R.layout.bookmark_columns_item)
                .bindExtra(21, this)
                .bindExtra(1, mAccessibilityViewModel)
                .bindExtra(313, mUiChangeViewModel),
            new BaseBookmarkViewModel.SubscriptionItemBinder(17, R.layout.newsfeed_favorite_column_item)
                .bindExtra(21, this)
                .bindExtra(1, mAccessibilityViewModel)
                .bindExtra(313, mUiChangeViewModel),
            new BaseBookmarkViewModel.FolderItemBinder(17, R.layout.preset_bookmark_column_item)
                .bindExtra(21, this)
                .bindExtra(313, mUiChangeViewModel),
            new BaseBookmarkViewModel.PresetItemBinder(17, R.layout.mdm_bookmark_column_item)
                .bindExtra(21, this)
                .bindExtra(313, mUiChangeViewModel));
    }

    @Override
    public boolean isSubscriptionFolder(BaseBookmarkModel model) {
        return bookmarkViewManager.isSubscriptionFolder(model);
    }

    @Override
    public boolean isPresetFolder(BaseBookmarkModel model) {
        return bookmarkViewManager.isPresetFolder(model);
    }

    @Override
    public boolean isMdmFolder(BaseBookmarkModel model) {
        return bookmarkViewManager.isNewsFeedFolder(model);
    }

    /**
     * Flags are tested in a fixed order and the first true one wins; with none set, the
     * custom-bookmark path runs and itself chooses between root and a sub-folder by curParentId.
     */
    public void initBookmarkData() {
        if (SafeUnbox.unbox(isInSubscriptionFolder.getValue())) {
            openNewsFeedFavorite();
        } else if (SafeUnbox.unbox(isInPresetFolder.getValue())) {
            openPresetFolder(curParentId);
        } else if (SafeUnbox.unbox(isInMdmFolder.getValue())) {
            openMdmFolderAsync(curParentId);
        } else {
            refreshBookmarks();
        }
    }

    @Override
    public void onBackPressed() {
        // Any special folder goes straight back to root rather than looking up a parent record.
        if (SafeUnbox.unbox(isInSubscriptionFolder.getValue()) || SafeUnbox.unbox(isInPresetFolder.getValue())
                || SafeUnbox.unbox(isInMdmFolder.getValue())) {
            openFile("root");
        } else {
            // The parent lookup runs on the database executor and navigation is posted back to the
            // UI thread; if no record exists for curParentId, the view falls back to root.
            AppExecutors.getInstance().getDb().submit(() -> {
                // look up the current folder to open its parent
                BookmarkNewItemRecord currentFolder = BookmarkProvider.getInstance().findByLuid(curParentId);
                ThreadUtils.runOnUiThread(
                    () -> openFile(currentFolder == null ? "root" : currentFolder.getParentLuid()));
            });
        }
    }

    @Override
    public ClickHandler<BaseBookmarkModel> bookmarkItemClickHandler() {
        // Null models are ignored with a warning; any type other than 0, 1, 2 or 4 only logs a
        // warning and does nothing.
        return (model, view) -> {
            if (model == null) {
                Logger.warn(TAG, "bookmarkItemClickHandler, baseBookmarkModel is null");
                return;
            }
            // 0: customized, 1: preset, 2: newsfeed, 4: mdm
            switch (model.getType()) {
                case 0:
                    customizeBookmarkClickHandler(model, view);
                    break;
                case 1:
                    presetBookmarkClickHandler(model, view);
                    break;
                case 2:
                    newsfeedBookmarkClickHandler(model, view);
                    break;
                case 4:
                    mdmBookmarkClickHandler(model, view);
                    break;
                default:
                    Logger.warn(TAG, "bookmarkItemClickHandler, clickHandler unknown type");
                    break;
            }
        };
    }

    /**
     * Directories navigate and report event 176. A leaf opens as an ordinary bookmark when the
     * info flow cannot be initialized, and otherwise opens through the news-feed favorite path.
     */
    private void newsfeedBookmarkClickHandler(BaseBookmarkModel model, View view) {
        Logger.info(TAG, "newsfeedBookmarkClickHandler");
        if (model != null && view != null) {
            if (model.getIsDirectory() == 1) {
                openFile(model.getLuid());
                EventReporter.getInstance()
                    .reportEvent(176, null);
            } else if (!InfoFlowDisplayManager.getInstance().canInitInfoFlow()) {
                openBookmark(model);
            } else {
                bookmarkViewManager.openNewsFeedFavorite(model, getApplication());
            }
        } else {
            Logger.error(TAG, "newsfeedBookmarkClickHandler, params is null");
        }
    }

    /**
     * Directories are opened as folders in this panel and everything else opens as a page; unlike
     * the custom and news-feed handlers, no event is reported.
     */
    private void mdmBookmarkClickHandler(BaseBookmarkModel model, View view) {
        Logger.info(TAG, "mdmBookmarkClickHandler begin");
        if (model != null && view != null) {
            if (model.getIsDirectory() == 1) {
                openFile(model.getLuid());
            } else {
                openBookmark(model);
            }
        } else {
            Logger.error(TAG, "mdmBookmarkClickHandler, params is null");
        }
    }

    /**
     * Same directory/leaf split as the MDM handler, again without reporting an event.
     */
    private void presetBookmarkClickHandler(BaseBookmarkModel model, View view) {
        Logger.info(TAG, "presetBookmarkClickHandler");
        if (model != null && view != null) {
            if (model.getIsDirectory() == 1) {
                openFile(model.getLuid());
            } else {
                openBookmark(model);
            }
        } else {
            Logger.error(TAG, "presetBookmarkClickHandler, params is null");
        }
    }

    /**
     * Directories navigate and report event 171; leaves open the page.
     */
    private void customizeBookmarkClickHandler(BaseBookmarkModel model, View view) {
        Logger.info(TAG, "customizeBookmarkClickHandler");
        if (model != null && view != null) {
            if (model.getIsDirectory() == 1) {
                openFile(model.getLuid());
                EventReporter.getInstance()
                    .reportEvent(171, null);
            } else {
                openBookmark(model);
            }
        } else {
            Logger.error(TAG, "customizeBookmarkClickHandler, params is null");
        }
    }

    /**
     * A null luid returns before any state changes. Otherwise setBeforeOpenFile runs first, and
     * then the luid is matched in order: exact "subscription_folder", any luid containing
     * "PRESETBOOKMARK", an MDM luid, and finally the custom path (which includes "root"). A luid
     * matching several tests takes the first branch.
     */
    void openFile(@Nullable String luid) {
        Logger.info(TAG, "openFile");
        if (luid == null) {
            Logger.error(TAG, "luid is null");
            return;
        }
        boolean isMdmBookmark = MdmBookmarkUtils.isMdmLuid(luid);
        setBeforeOpenFile(luid, isMdmBookmark);
        if (StringUtils.equal(luid, "subscription_folder")) {
            openNewsFeedFavorite();
        } else if (luid.contains("PRESETBOOKMARK")) {
            openPresetFolder(luid);
        } else if (isMdmBookmark) {
            openMdmFolderAsync(luid);
        } else {
            refreshBookmarks();
        }
    }

    public void setMainActivityClz(Class<? extends Activity> activityClz) {
        bookmarkViewManager.setActivityClass(activityClz);
    }

    /**
     * Loads the children of a preset folder asynchronously. A null result posts an empty list so
     * the previous folder's items are not left on screen.
     */
    private void openPresetFolder(String luid) {
        Logger.info(TAG, "openPresetFolder");
        PresetBookmarkProvider.getInstance()
            .findByParentAsync(luid)
            .thenAccept(promiseResult -> {
                if (promiseResult == null) {
                    bookmarkList.postValue(new ArrayList<>());
                    Logger.warn(TAG, "openPresetFolder, result is null");
                    return;
                }
                List<PresetBookmark> resultList = promiseResult.getResult();
                // Caps the shown list at 1000 entries; for example, 1500 children show only the
                // first 1000, as a subList view of the result.
                if (resultList != null && resultList.size() > 1000) {
                    resultList = resultList.subList(0, 1000);
                }
                List<BaseBookmarkModel> bookmarkModelList =
                    bookmarkViewManager.buildPresetBookmarkList(resultList, false, curParentId);
                bookmarkList.postValue(bookmarkModelList);
            });
    }

    /**
     * Idempotent: a second call while registered returns early, so repeated visibility changes
     * never add duplicate listeners.
     */
    private void register() {
        if (dispatcherHandler != null) {
            return;
        }
        dispatcherHandler = (eventId, event) -> refresh(RefreshType.DISPATCHER);
        ServiceManager.getInstance()
            .get(EventService.class)
            .register(dispatcherHandler, 445);
        bookmarkModelObserver = new BookmarkModelObserver() {
            @Override
            public void bookmarkModelChanged() {
                refresh(RefreshType.BOOKMARK);
            }
        };
        BookmarkModel.getInstance().addObserver(bookmarkModelObserver);
        // Refreshes only when leaving news-feed detail mode for the home page; every other mode
        // change is ignored.
        pageModeChangeListener = (preMode, nextMode) -> {
            if (PageModeManager.isNewsFeedDetailMode(preMode) && PageModeManager.isHomePageMode(
                nextMode)) {
                refresh(RefreshType.PAGEMODE);
            }
        };
        mainViewModel.getPageModeManager().addPageModeListener(pageModeChangeListener);
    }

    /**
     * Becoming visible registers first so changes made during the refresh are observed; hiding
     * removes all listeners, and no refresh runs while hidden.
     */
    public void isVisibleChange(boolean isVisible) {
        Logger.info(TAG, "isVisibleChange " + isVisible);
        if (isVisible) {
            register();
            refresh(RefreshType.VISIBLE);
        } else {
            unregister();
        }
    }

    /**
     * Runs on the database executor. The root branch builds and posts the list synchronously,
     * while the sub-folder branch only starts another asynchronous query, so isInitialized can be
     * posted true before that folder's list arrives.
     */
    private Promise<Boolean> refreshBookmarks() {
        return AppExecutors.getInstance().getDb().promise(() -> {
            if ("root".equals(curParentId)) {
                refreshRootDictBookmarkData();
            } else {
                refreshOtherDictBookmarkData();
            }
            isInitialized.postValue(true);
            return true;
        });
    }

    /**
     * Queries the children of curParentId; a null result posts an empty list instead of keeping
     * stale entries.
     */
    private void refreshOtherDictBookmarkData() {
        Logger.info(TAG, "refreshOtherDictBookmarkData");
        BookmarkProvider.getInstance()
            .getItemsByParentAsync(curParentId)
            .thenAcceptAsync(bookmarkRecords -> {
                if (bookmarkRecords == null) {
                    Logger.warn(TAG, "refreshOtherDictBookmarkData, result is null");
                    bookmarkList.postValue(new ArrayList<>());
                    return;
                }
                List<BaseBookmarkModel> bookmarkModelList = buildCustomBookmarkList(bookmarkRecords.getResult());
                bookmarkList.postValue(bookmarkModelList);
            });
    }

    /**
     * Never returns null: null or empty input gives a new empty list. Each record is wrapped and
     * given an ItemType from its index and the list length, so a record's type can change when the
     * list size changes.
     */
    @NonNull
    private List<BaseBookmarkModel> buildCustomBookmarkList(
            @Nullable List<BookmarkNewItemRecord> records) {
        List<BaseBookmarkModel> list = new ArrayList<>();
        if (records == null || ListUtil.isEmpty(records)) {
            Logger.info(TAG, "buildCustomBookmarkList list is null");
            return list;
        }
        int length = records.size();
        for (int i = 0; i < length; i++) {
            BookmarkNewItemRecord record = records.get(i);
            BaseBookmarkModel model = new BaseBookmarkModel(record);
            ItemType itemType = FakeCardViewUtil.getItemType(i, length);
            model.setItemType(itemType);
            list.add(model);
        }
        return list;
    }

    @Override
    public void refreshRootDictBookmarkData() {
        Logger.info(TAG, "refreshRootDictBookmarkData");
        long startTime = System.currentTimeMillis();
        List<BaseBookmarkModel> baseBookmarkModelList = new ArrayList<>();
        addNewsfeedFolder(baseBookmarkModelList);
        bookmarkViewManager.addMdmBookmarks(baseBookmarkModelList);
        bookmarkViewManager.addPresetFolder(baseBookmarkModelList);
        addOrphanBookmark();
        bookmarkViewManager.addCustomerBookmarks(baseBookmarkModelList);
        bookmarkViewManager.updateItemPositions(baseBookmarkModelList, false);
        isInRootFolder.postValue(true);
        bookmarkList.postValue(baseBookmarkModelList);
        Logger.debug(TAG,
            "refreshRootDictBookmarkData cost time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Keeps isSubscriptionFolderShow in step with the favorites data. With the flag true and 0
     * favorites, the flag is posted false and no folder is added. With the flag false and 3
     * favorites, the flag is posted true and a folder built with count 3 is added. It stops early
     * when the SDK is not initialized or the folder should not be shown.
     */
    private void addNewsfeedFolder(List<BaseBookmarkModel> baseBookmarkModelList) {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.warn(TAG, "addNewsfeedFolder, NewsFeedUiSDK is not initialized");
            return;
        }
        if (!bookmarkViewManager.shouldShowNewsFeedFolder()) {
            Logger.warn(TAG, "addNewsfeedFolder, enable show newsfeed");
            return;
        }
        long startTime = System.currentTimeMillis();
        List<NewsfeedFavorite> favoriteItems =
            NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems();
        if (SafeUnbox.unbox(isSubscriptionFolderShow.getValue())) {
            if (ListUtil.isEmpty(favoriteItems)) {
                isSubscriptionFolderShow.postValue(false);
            } else {
                baseBookmarkModelList.add(
                    bookmarkViewManager.createAggregatedFolder(favoriteItems.size(),
                        getApplication()));
            }
        } else {
            if (!ListUtil.isEmpty(favoriteItems)) {
                isSubscriptionFolderShow.postValue(true);
                baseBookmarkModelList.add(
                    bookmarkViewManager.createAggregatedFolder(favoriteItems.size(),
                        getApplication()));
            }
        }
        Logger.debug(TAG, "addNewsfeedFolder, cost time: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Only runs when the config switch is on, and stops once isInitialized reads true or there are
     * no parentless records, so the repair happens during early root refreshes only.
     */
    private void addOrphanBookmark() {
        if (!ClientDiversionUiConfigCache.getInstance().isOrphanBookmarkSwitchOpen()) {
            Logger.info(TAG, "addOrphanBookmarkFolder isShowOrphanSwitch is false");
            return;
        }
        BookmarkNewItemRecord orphanBookmarkFolder =
            bookmarkViewManager.getRepairedBookmarksFolder();
        List<BookmarkNewItemRecord> noParentBookmarks =
            BookmarkProvider.getInstance().getNoParentData();
        Logger.debug(TAG, "addOrphanBookmark noParentBookmarkCount: " + noParentBookmarks.size());
        if (SafeUnbox.unbox(isInitialized.getValue()) || noParentBookmarks.size() <= 0) {
            return;
        }
        // When the repaired-bookmarks folder record is missing, the root folder setup is run
        // synchronously before records are moved under "bookmarks_repaired".
        if (orphanBookmarkFolder == null) {
            Logger.warn(TAG, "addOrphanBookmark but BookmarkRepairedFolder not exists.");
            BookmarkProvider.getInstance().ensureRootFolderSync();
        }
        ArrayList<BookmarkNewItemRecord> bookmarkRecords = new ArrayList<>();
        // Each record's parent luid is changed in memory first, then the whole batch is moved in
        // one call.
        for (BookmarkNewItemRecord noParentBookmark : noParentBookmarks) {
            noParentBookmark.setParentLuid("bookmarks_repaired");
            bookmarkRecords.add(noParentBookmark);
        }
        BookmarkProvider.getInstance()
            .moveBookmarksToOtherFolder(bookmarkRecords, "bookmarks_repaired");
    }

    /**
     * Decided from flags only, not from list contents. The result is true on a pad facade or in
     * any non-root folder; at the root it is true only while the subscription folder is hidden.
     */
    public boolean getEmptyViewVisibility() {
        if (SafeUnbox.unbox(mUiChangeViewModel.isPadFacade.getValue())) {
            return true;
        }
        if (!SafeUnbox.unbox(isInRootFolder.getValue())) {
            return true;
        }
        return !SafeUnbox.unbox(isSubscriptionFolderShow.getValue());
    }

    private void openBookmark(BaseBookmarkModel baseBookmarkModel) {
        bookmarkViewManager.openBookmark(baseBookmarkModel);
    }

    /**
     * If the SDK is not initialized, nothing is posted and the list keeps its previous contents.
     * Otherwise favorites are read on the database executor and the built models are posted.
     */
    private void openNewsFeedFavorite() {
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.warn(TAG, "openNewsFeedFavorite, but NewsFeedUiSDK is not initialized");
            return;
        }
        AppExecutors.getInstance()
            .getDb()
            .promise(() -> NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoriteItems())
            .thenAcceptAsync(promiseResult -> {
                if (promiseResult == null) {
                    bookmarkList.postValue(new ArrayList<>());
                    Logger.error(TAG, "openNewsFeedFavorite, result is null");
                    return;
                }
                List<BaseBookmarkModel> bookmarkModelList = bookmarkViewManager.buildNewsFeedFavorites(
                    promiseResult.getResult(), false, curParentId);
                bookmarkList.postValue(bookmarkModelList);
            });
    }

    public boolean isEmptyList(@Nullable List<BaseBookmarkModel> bookmarkModelList) {
        return ListUtil.isEmpty(bookmarkModelList);
    }

    /**
     * Cloud sync is triggered at most once per dirty period because the flag is cleared right
     * after; listeners are removed whether or not a sync ran.
     */
    public void onDestroy() {
        if (mIsDirty) {
            Logger.info(TAG, "onDestroy, bookmark has been changed, start to sync data");
            CloudSyncUtils.triggerBookmarkSync();
            mIsDirty = false;
        }
        unregister();
    }

    /**
     * Handler and observer removal is skipped when they are null, and the page-mode listener is
     * passed on as it is. All three fields are cleared so the next register call creates fresh
     * instances.
     */
    private void unregister() {
        Optional.ofNullable(dispatcherHandler)
            .ifPresent(handler -> ServiceManager.getInstance()
                .get(EventService.class)
                .unregister(handler, 445));
        Optional.ofNullable(bookmarkModelObserver)
            .ifPresent(observer -> BookmarkModel.getInstance()
                .removeObserver(observer));
        mainViewModel.getPageModeManager().removePageModeListener(pageModeChangeListener);
        dispatcherHandler = null;
        bookmarkModelObserver = null;
        pageModeChangeListener = null;
    }

    /**
     * Throttle check uses the absolute gap, so a clock set backwards is measured by size too. For
     * example, with the last refresh at 10,000 and now at 10,300, the gap of 300 is under 500 and
     * the refresh is skipped. The timestamp is updated only when a refresh actually proceeds, and
     * skipped requests are not retried later.
     */
    private void refresh(RefreshType refreshType) {
        Logger.info(TAG, "refresh = " + refreshType.getValue());
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - lastRefreshTimeMillis) < MIN_REFRESH_TIME) {
            Logger.debug(TAG, "refresh too frequent");
            return;
        }
        // A closed columns panel skips loading without moving the throttle window.
        if (!SafeUnbox.unbox(mainViewModel.isColumnsBookmarkOpen.getValue())) {
            Logger.debug(TAG, "isColumnsBookmarkOpen not open");
            return;
        }
        lastRefreshTimeMillis = currentTimeMillis;
        initBookmarkData();
    }
}
