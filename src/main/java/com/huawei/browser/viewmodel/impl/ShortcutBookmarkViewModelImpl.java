/*
 * Drives a home-page panel that lists the bookmarks of one folder at a time and lets the user pin
 * or unpin each bookmark as a shortcut navigation site. Folder loads query BookmarkProvider
 * asynchronously and post lists of (bookmark record, BookmarkItemState) pairs to the base class's
 * observable fields; a pair with a null record is the "back" row. A pin toggle passes through
 * login or consent dialogs to ShortcutNavSiteManager, and a full shortcut sync reconciles every
 * bookmark's shortcutNavigationAdd flag in the database. Volatile flags and checkingBookmarkLuids
 * hold back reloads caused by bookmark model changes while a sync or toggle is running, and
 * triggerBookmarkCloudSyncRefreshIfNeeded replays the held-back reload once nothing is pending.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.bookmarks.BookmarkModelObserver;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.ShortcutNavSiteManager;
import com.huawei.browser.configserver.model.ShortcutSite;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.shortcut.SettingShortcutManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.HomePageListener;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShortcutBookmarkViewModelImpl extends ShortcutBookmarkViewModel {
    private static final String TAG = "ShortcutBookmarkViewModelImpl";
    /**
     * Taken by the loader's "loading finished" post and by the delayed "show spinner" task, so the
     * task's check of loadingBookmarkFlag and its post of TRUE happen together as one step.
     */
    private static final Object LOCK = new Object();

    /**
     * Luid of the folder currently shown; "root" is the top level, where no back row is added.
     * openFile updates it and hide() resets it.
     */
    @Nullable
    private volatile String curParentId = "root";
    /**
     * True from the start of a full shortcut sync until it finishes, either way. While it is set,
     * model-change reloads are held back, and toggle results are queued rather than applied.
     */
    private volatile boolean syncingShortcutDataFlag;
    /**
     * Cleared when showShortcutBookmarkPage starts and set once a list or the empty state has been
     * posted.
     */
    private volatile boolean hasLoadedBookmarkFlag;
    /**
     * Records a model change that arrived while a reload was blocked, so
     * triggerBookmarkCloudSyncRefreshIfNeeded can replay it later.
     */
    private volatile boolean bookmarkModelChangedFlag;
    /**
     * Read by the delayed spinner task: the spinner is posted only if the load is still running
     * 200 ms after it started.
     */
    private volatile boolean loadingBookmarkFlag;
    /**
     * Luids of bookmarks whose pin or unpin request is still in flight. A non-empty set blocks
     * model-change reloads, and openFile uses it to keep those rows in the in-progress state. The
     * constructor replaces it with a synchronized wrapper.
     */
    private Set<String> checkingBookmarkLuids = new HashSet<>();
    /**
     * Site lists returned by toggles that finished during a sync. refreshBookmarkIfUpdated drains
     * them and merges them over the sync result.
     */
    private final List<ShortcutSite> pendingUserOperateShortcutData = new ArrayList<>();
    private UiChangeViewModel uiChangeViewModel;
    private ShortcutNavSiteManager shortcutNavSiteManager;
    @Nullable
    private HomePageListener homePageListener;
    /**
     * Shared by all three dialogs. Button handlers set it so the dismiss handler can tell a button
     * close from any other dismissal; the dismiss handler resets it every time.
     */
    private boolean isDialogClickDismiss = false;

    private BookmarkModelObserver bookmarkModelObserver = new BookmarkModelObserver() {
        @Override
        public void bookmarkModelChanged() {
            Logger.infoLog(TAG, "bookmarkModelChanged");
            // Reloads the current folder at once only if no sync or toggle is running; otherwise
            // it just marks the change for later.
            if (!syncingShortcutDataFlag && checkingBookmarkLuids.isEmpty()) {
                openFile(curParentId);
                bookmarkModelChangedFlag = false;
            } else {
                bookmarkModelChangedFlag = true;
            }
        }
    };

    public ShortcutBookmarkViewModelImpl(Application application,
            UiChangeViewModel uiChangeViewModel, @Nullable HomePageListener homePageListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.homePageListener = homePageListener;
        this.shortcutNavSiteManager = new ShortcutNavSiteManager();
        // Wrapped before the observer is registered, because the observer's callback reads this
        // set.
        this.checkingBookmarkLuids = Collections.synchronizedSet(checkingBookmarkLuids);
        // Registered on the model singleton; onCleared removes it again.
        BookmarkModel.getInstance().addObserver(bookmarkModelObserver);
    }

    /**
     * Appends the back row, which has a null record and is never pinned. isShowEmptyTips is passed
     * through as the state's second constructor argument.
     */
    private void addBackItem(List<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkPairs,
            boolean isShowEmptyTips) {
        if (bookmarkPairs == null) {
            Logger.errorLog(TAG, "addBackItem: bookmarkPairs is null");
            return;
        }
        bookmarkPairs.add(new Pair<>(null,
                new BookmarkItemState(false, isShowEmptyTips,
                        SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()))));
    }

    private void addUserOperateShortDataSync(@Nullable List<ShortcutSite> curDataList) {
        Logger.infoLog(TAG, "addUserOperateShortDataSync");
        if (ListUtil.isEmpty(curDataList)) {
            Logger.infoLog(TAG, "data is null or empty");
            return;
        }

        // Guarded by the same lock that copyShortcutFromPendingUserOpSync holds while copying and
        // clearing, so a list added concurrently is never half-drained.
        synchronized (pendingUserOperateShortcutData) {
            pendingUserOperateShortcutData.addAll(curDataList);
        }
    }

    /**
     * Fetches the record of the folder being shown on the database executor to learn its parent
     * luid, then opens that parent on the UI thread. Example: the current folder "A" has parent
     * "root", so openFile("root") runs and no back row is added.
     */
    private void backToParentBookmark(@Nullable String parentId) {
        Logger.infoLog(TAG, "backToParentBookmark");
        if (parentId == null) {
            Logger.errorLog(TAG, "curParentId is null");
            return;
        }

        AppExecutors.getInstance().getDb().submit(() -> {
            BookmarkNewItemRecord parentBookmark =
                    BookmarkProvider.getInstance().findByLuid(parentId);
            if (parentBookmark == null) {
                Logger.errorLog(TAG, "parent bookmark is null");
                return;
            }

            ThreadUtils.runOnUiThread(() -> openFile(parentBookmark.getParentLuid()));
        });
    }

    /**
     * The emptiness check runs outside the lock. Copy and clear happen together under it, so an
     * entry added at the same time lands either in this copy or in the list kept for the next
     * drain.
     */
    private List<ShortcutSite> copyShortcutFromPendingUserOpSync() {
        List<ShortcutSite> newData = new ArrayList<>();
        if (ListUtil.isEmpty(pendingUserOperateShortcutData)) {
            return newData;
        }

        synchronized (pendingUserOperateShortcutData) {
            for (ShortcutSite curData : pendingUserOperateShortcutData) {
                newData.add(curData);
            }
            pendingUserOperateShortcutData.clear();
        }

        return newData;
    }

    /**
     * Maps the bookmark onto a ShortcutSite, using its luid as the site id and "bookmark" as the
     * source. The current pinned state picks the request: a pinned bookmark is deleted, and an
     * unpinned one is added with data type 1. The callback receives the site list the manager
     * returns.
     */
    private void doPinOrUnpinToShortcut(Context context, String source,
            Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair,
            ShortcutNavSiteManager.Callback<List<ShortcutSite>> callback) {
        BookmarkNewItemRecord bookmark = bookmarkPair.first;
        ShortcutSite navSite = new ShortcutSite();
        navSite.setId(bookmark.getLuid());
        navSite.setName(bookmark.getTitle());
        navSite.setSource("bookmark");
        navSite.setPosition(bookmark.getPosition());
        navSite.setBookmarkSiteUrl(bookmark.getUrl());
        navSite.setBookmarkIconUrl(bookmark.getIconUrl());

        if (bookmarkPair.second.isPinnedToShortcut()) {
            shortcutNavSiteManager.deleteNavSiteAsync(context, source, navSite, callback);
        } else {
            navSite.setDataType(1);
            shortcutNavSiteManager.addNavSiteAsync(context, source, navSite, callback);
        }
    }

    /**
     * When the clicked view is not a ViewGroup, its parent is searched for the row's button, icon
     * and loading views.
     */
    private void doShortcutSwitch(
            View curView, Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair) {
        ViewGroup parentViewGroup;
        if (!(curView instanceof ViewGroup)) {
            Logger.infoLog(TAG, "curView is not ViewGroup");
            parentViewGroup = (ViewGroup) curView.getParent();
        } else {
            parentViewGroup = (ViewGroup) curView;
        }

        // Checked before any state changes, so a toggle attempted while offline leaves the row
        // untouched.
        if (!BookmarkUtils.checkNetworkReady()) {
            return;
        }

        HwButton btnShortcutOpBg = parentViewGroup.findViewById(R.id.shortcut_op_bg);
        ImageView shortcutOpIcon = parentViewGroup.findViewById(R.id.toggle_shortcut_add);
        View loadingView = parentViewGroup.findViewById(R.id.loading_view);
        if (btnShortcutOpBg == null || shortcutOpIcon == null) {
            Logger.errorLog(TAG, "Shortcut button views is null");
            return;
        }

        // Disabled to block repeated taps; each callback path enables it again.
        btnShortcutOpBg.setEnabled(false);
        BookmarkNewItemRecord bookmark = bookmarkPair.first;
        BookmarkItemState itemModel = bookmarkPair.second;
        if (!checkingBookmarkLuids.contains(bookmark.getLuid())) {
            // Recording the luid holds back model-change reloads until this request ends, and lets
            // openFile keep the spinner state if the list is rebuilt meanwhile.
            checkingBookmarkLuids.add(bookmark.getLuid());
        }
        itemModel.setPinningInProgress(true);

        Context curContext = parentViewGroup.getContext();
        doPinOrUnpinToShortcut(curContext, "bookmark", bookmarkPair,
                new ShortcutNavSiteManager.Callback<List<ShortcutSite>>() {
                    @Override
                    public void onSuccess(@Nullable List<ShortcutSite> data) {
                        doShortcutSwitchSuccess(curContext, bookmark, itemModel, data, loadingView,
                                btnShortcutOpBg, shortcutOpIcon);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        doShortcutSwitchFailed(curContext, itemModel, bookmark, loadingView,
                                btnShortcutOpBg, shortcutOpIcon, errCode, errMsg);
                    }
                });
        // The spinner appears only if the request is still running after 200 ms. Locking on
        // itemModel, as both callbacks do, stops the spinner from being shown after a callback has
        // already hidden it.
        ThreadUtils.postOnUiThreadDelayed(() -> {
            synchronized (itemModel) {
                if (itemModel.isPinningInProgress()) {
                    shortcutOpIcon.setVisibility(View.INVISIBLE);
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * Shows the error text, ends the in-progress state and releases the luid. A failure with the
     * code handled below is treated as "already pinned". Event 585 is reported if the row ends up
     * pinned and 584 otherwise, with result "0".
     */
    private void doShortcutSwitchFailed(Context curContext, BookmarkItemState itemModel,
            BookmarkNewItemRecord bookmark, View loadingView, HwButton btnShortcutOpBg,
            ImageView shortcutOpIcon, int errCode, String errMsg) {
        Logger.infoLog(TAG, String.format(Locale.ENGLISH,
                "doShortcutSwitchFailed onFailure, errCode=%d, errMsg=%s", errCode, errMsg));

        ToastUtils.toastShortMsg(curContext, errMsg);
        synchronized (itemModel) {
            itemModel.setPinningInProgress(false);
            loadingView.setVisibility(View.GONE);
        }
        if (checkingBookmarkLuids.contains(bookmark.getLuid())) {
            checkingBookmarkLuids.remove(bookmark.getLuid());
        }
        // the shortcut already exists on the server side
        if (errCode == 16003002) {
            itemModel.setPinnedToShortcut(true);
            // The database flag is written only if it still says unpinned. Example: a stored flag
            // of 0 becomes 1 and is saved, while a flag of 1 causes no write.
            if (bookmark.getShortcutNavigationAdd() == 0) {
                bookmark.setShortcutNavigationAdd(1);
                updateBookmarkAsync(bookmark);
            }
        }

        itemModel.updateIcon(itemModel.isPinnedToShortcut(),
                SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
        shortcutOpIcon.setVisibility(View.VISIBLE);
        btnShortcutOpBg.setEnabled(true);
        // Releasing the luid above may have removed the last blocker, so any held-back reload can
        // now run.
        triggerBookmarkCloudSyncRefreshIfNeeded();

        int event = itemModel.isPinnedToShortcut() ? 585 : 584;
        EventReporter.getInstance().reportEvent(event, new MetricsDataModel.ResultOnlyData("0"));
    }

    /**
     * Ends the in-progress state on every path. When no sync is running, it flips the pinned
     * state, shows the matching toast, redraws the icon, reports event 585 for a removal or 584
     * for an add with result "1", and saves the new flag.
     */
    private void doShortcutSwitchSuccess(Context curContext, BookmarkNewItemRecord bookmark,
            BookmarkItemState itemModel, @Nullable List<ShortcutSite> data, View loadingView,
            HwButton btnShortcutOpBg, ImageView shortcutOpIcon) {
        Logger.infoLog(TAG, "doShortcutSwitchSuccess");

        synchronized (itemModel) {
            itemModel.setPinningInProgress(false);
            loadingView.setVisibility(View.GONE);
        }

        if (checkingBookmarkLuids.contains(bookmark.getLuid())) {
            checkingBookmarkLuids.remove(bookmark.getLuid());
        }

        if (syncingShortcutDataFlag) {
            Logger.infoLog(TAG, "Shortcut data not sync finished");
            // The returned list is queued and the row's state is left as it was. The running sync
            // applies these lists through refreshBookmarkIfUpdated once its own site list has
            // arrived.
            addUserOperateShortDataSync(data);
            shortcutOpIcon.setVisibility(View.VISIBLE);
            btnShortcutOpBg.setEnabled(true);
            return;
        }
        int eventId;
        if (itemModel.isPinnedToShortcut()) {
            ToastUtils.toastShortMsg(curContext, R.string.shortcut_removed);
            itemModel.setPinnedToShortcut(false);
            bookmark.setShortcutNavigationAdd(0);
            eventId = 585;
            itemModel.updateIcon(false, SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
        } else {
            ToastUtils.toastShortMsg(curContext, R.string.shortcut_added);
            itemModel.setPinnedToShortcut(true);
            bookmark.setShortcutNavigationAdd(1);
            eventId = 584;
            itemModel.updateIcon(true, SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
        }

        shortcutOpIcon.setVisibility(View.VISIBLE);
        btnShortcutOpBg.setEnabled(true);

        EventReporter.getInstance().reportEvent(eventId, new MetricsDataModel.ResultOnlyData("1"));
        updateBookmarkAsync(bookmark);
    }

    /**
     * Matches by URL and returns only the bookmarks whose flag it changes, changing them in place.
     * Example: a bookmark with flag 0 whose URL is in sites becomes 1 and is returned; one with
     * flag 1 not in sites becomes 0 and is returned; matching ones are left out. Empty sites
     * changes nothing.
     */
    private List<BookmarkNewItemRecord> getUpdatedBookmarks(List<BookmarkNewItemRecord> allBookmarks,
            final List<ShortcutSite> sites) {
        List<BookmarkNewItemRecord> updatedBookmarks = new ArrayList<>();
        if (ListUtil.isEmpty(sites)) {
            return updatedBookmarks;
        }

        for (BookmarkNewItemRecord bookmark : allBookmarks) {
            if (isShortcutContainBookmark(sites, bookmark)) {
                if (bookmark.getShortcutNavigationAdd() == 0) {
                    bookmark.setShortcutNavigationAdd(1);
                    updatedBookmarks.add(bookmark);
                }
            } else if (bookmark.getShortcutNavigationAdd() == 1) {
                bookmark.setShortcutNavigationAdd(0);
                updatedBookmarks.add(bookmark);
            }
        }
        return updatedBookmarks;
    }

    /**
     * Loads the current folder for a page open. A null result or an empty folder goes to the empty
     * state with the error flag set, so unlike openFile an empty sub-folder gets no back row here.
     */
    private void initBookmarkList(boolean syncFlag) {
        Logger.infoLog(TAG, "initBookmarkList");
        BookmarkProvider.getInstance().getItemsByParentAsync(curParentId).thenAccept(result -> {
            if (result == null) {
                Logger.errorLog(TAG, "result is null");
                showEmptyBookmarkUI();
                return;
            }

            List<BookmarkNewItemRecord> bookmarkList = (List<BookmarkNewItemRecord>) result.getResult();
            boolean isShowEmptyTips = ListUtil.isEmpty(bookmarkList);
            if (isShowEmptyTips) {
                Logger.infoLog(TAG, "bookmarkList is empty");
                showEmptyBookmarkUI();
                return;
            }
            List<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkPairs = new ArrayList<>();
            // Empty lists have already returned above, so the back row added here always receives
            // false for isShowEmptyTips.
            if (!StringUtils.equal(curParentId, "root")) {
                addBackItem(bookmarkPairs, isShowEmptyTips);
            }

            int bookmarkListSize = bookmarkList.size();
            for (int index = 0; index < bookmarkListSize; index++) {
                BookmarkNewItemRecord bookmark = bookmarkList.get(index);
                // The last record gets true as the second constructor argument, the same row
                // openFile marks with setLastItem(true).
                if (index == bookmarkListSize - 1) {
                    bookmarkPairs.add(new Pair<>(bookmark,
                            new BookmarkItemState(bookmark.getShortcutNavigationAdd() == 1, true,
                                    SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()))));
                } else {
                    bookmarkPairs.add(new Pair<>(bookmark, new BookmarkItemState(
                            bookmark.getShortcutNavigationAdd() == 1, false,
                                    SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()))));
                }
            }

            // The sync starts after the rows are built and before they are posted, so
            // syncingShortcutDataFlag is already set when the list becomes visible.
            if (syncFlag) {
                syncShortcutData();
            }

            // Cleared before the locked post so the delayed spinner task, which checks this flag
            // under the same lock, will not post TRUE after this.
            loadingBookmarkFlag = false;
            synchronized (LOCK) {
                isLoadingBookmarks.postValue(Boolean.FALSE);
            }
            isLoadBookmarkError.postValue(Boolean.FALSE);
            this.bookmarkPairs.postValue(bookmarkPairs);
            hasLoadedBookmarkFlag = true;
        });
    }

    private boolean isShortcutContainBookmark(List<ShortcutSite> sites, BookmarkNewItemRecord bookmark) {
        for (ShortcutSite curSite : sites) {
            if (isUrlEqual(bookmark, curSite)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bookmarks and shortcut sites are matched only by URL.
     */
    private boolean isUrlEqual(BookmarkNewItemRecord bookmark, ShortcutSite curSite) {
        return StringUtils.equals(bookmark.getUrl(), curSite.getBookmarkSiteUrl());
    }

    /**
     * Without a listener the click does nothing except log.
     */
    private void loadSitesUrl(@Nullable String loadUrl) {
        if (homePageListener == null) {
            Logger.errorLog(TAG, "homePageListener is null");
            return;
        }

        homePageListener.onLoadUrl(loadUrl);
    }

    /**
     * Starts from the sync list. Each user-operated record replaces the sync record with the same
     * URL, or is appended if none matches. Example: sync [a(u1), b(u2)] with user [c(u2), d(u3)]
     * gives [a, c, d]. Null entries are skipped in matching but kept from the sync list.
     */
    private List<BookmarkNewItemRecord> mergeUpdatedBookmarks(List<BookmarkNewItemRecord> syncBookmarks,
            List<BookmarkNewItemRecord> operatedBookmarks) {
        List<BookmarkNewItemRecord> mergedBookmarks = new ArrayList<>();
        if (ListUtil.isEmpty(syncBookmarks) && ListUtil.isEmpty(operatedBookmarks)) {
            Logger.infoLog(TAG, "Both sync and user operated bookmark list are null or empty");
            return mergedBookmarks;
        }

        mergedBookmarks.addAll(syncBookmarks);

        for (BookmarkNewItemRecord operatedBookmark : operatedBookmarks) {
            if (operatedBookmark == null) {
                continue;
            }

            boolean existedBookmarkFlag = false;
            for (BookmarkNewItemRecord syncBookmark : syncBookmarks) {
                if (syncBookmark == null) {
                    continue;
                }

                if (StringUtils.equals(operatedBookmark.getUrl(), syncBookmark.getUrl())) {
                    mergedBookmarks.remove(syncBookmark);
                    mergedBookmarks.add(operatedBookmark);
                    existedBookmarkFlag = true;
                    break;
                }
            }

            if (!existedBookmarkFlag) {
                mergedBookmarks.add(operatedBookmark);
            }
        }

        return mergedBookmarks;
    }

    /**
     * curParentId is set before the query so later clicks and reloads use this folder. A null
     * result posts nothing and leaves the loading flags alone. An empty sub-folder still gets a
     * back row with isShowEmptyTips true, so only an empty root reaches showEmptyBookmarkUI.
     */
    private void openFile(@Nullable final String parentId) {
        Logger.infoLog(TAG, "openFile");
        curParentId = parentId;
        BookmarkProvider.getInstance().getItemsByParentAsync(parentId).thenAccept(result -> {
            if (result == null) {
                Logger.errorLog(TAG, "result is null");
                return;
            }

            List<BookmarkNewItemRecord> childBookmarks = (List<BookmarkNewItemRecord>) result.getResult();
            boolean isShowEmptyTips = ListUtil.isEmpty(childBookmarks);
            List<Pair<BookmarkNewItemRecord, BookmarkItemState>> bookmarkPairs = new ArrayList<>();
            // Reads the field rather than parentId, so if another openFile ran in the meantime the
            // back row follows the latest folder.
            if (!StringUtils.equal(curParentId, "root")) {
                addBackItem(bookmarkPairs, isShowEmptyTips);
            }

            if (childBookmarks != null) {
                int bookmarkAllSize = childBookmarks.size();
                for (int index = 0; index < bookmarkAllSize; index++) {
                    BookmarkNewItemRecord bookmark = childBookmarks.get(index);
                    BookmarkItemState curBookmarkItem = new BookmarkItemState(
                            bookmark.getShortcutNavigationAdd() == 1, false,
                            SafeUnbox.unbox(uiChangeViewModel.inNightMode.getValue()));
                    if (index == bookmarkAllSize - 1) {
                        curBookmarkItem.setLastItem(true);
                    }
                    // Keeps the spinner state for rows whose toggle is still running when the list
                    // is rebuilt.
                    if (checkingBookmarkLuids.contains(bookmark.getLuid())) {
                        curBookmarkItem.setPinningInProgress(true);
                    }
                    bookmarkPairs.add(new Pair<>(bookmark, curBookmarkItem));
                }
            }

            if (!ListUtil.isEmpty(bookmarkPairs)) {
                isLoadBookmarkError.postValue(Boolean.FALSE);
                hasLoadedBookmarkFlag = true;
                this.bookmarkPairs.postValue(bookmarkPairs);
            } else {
                showEmptyBookmarkUI();
            }
        });
    }

    private void reportLoginClickEvent(String isLogin) {
        // Event 583 carries the login choice ("1" accept, "0" cancel, "99" other dismissal) and
        // scene "0".
        EventReporter.getInstance().reportEvent(583,
                new MetricsDataModel.ResultSceneData(isLogin, "0"));
    }

    private void reportPrivacyEvent(String isAgree, String source) {
        EventReporter.getInstance().reportEvent(593,
                new MetricsDataModel.ResultTypeSceneData(isAgree, source, "0"));
    }

    /**
     * Shown when the user is logged in but personal sites are off. Accepting runs the toggle,
     * turns the setting on and reports "1"; cancelling reports "0"; any other dismissal reports
     * "99". All of these use source "1".
     */
    private void showAgreeDialog(
            final View curView, final Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair) {
        BrowserDialog dialog = new BrowserDialog();
        Context context = AppContextHolder.getAppContext();
        dialog.setMessage(ResUtils.getString(context, R.string.shortcut_privacy_allow_add_bookmarks))
                .setPositive(ResUtils.getString(context, R.string.shortcut_privacy_agree))
                .setNegative(ResUtils.getString(context, R.string.cancel));

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Set in every button handler so the dismiss handler, which resets the flag, does
                // not also report "99".
                isDialogClickDismiss = true;
                Logger.infoLog(TAG, "agree add personalized bookmarks or"
                        + " websites to the shortcut");
                doShortcutSwitch(curView, bookmarkPair);
                SettingShortcutManager.getInstance().savePersonalSitesEnable(true);
                reportPrivacyEvent("1", "1");
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                isDialogClickDismiss = true;
                reportPrivacyEvent("0", "1");
                Logger.infoLog(TAG, "cancel agree add personalized bookmarks or"
                        + " websites to the shortcut");
                return super.call();
            }
        });

        dialog.onDismiss(() -> {
            if (!isDialogClickDismiss) {
                reportPrivacyEvent("99", "1");
            }
            isDialogClickDismiss = false;
        });

        uiChangeViewModel.showDialog(dialog);
    }

    /**
     * The shared empty state: loading ends, the error flag is set to TRUE and an empty list is
     * posted.
     */
    private void showEmptyBookmarkUI() {
        loadingBookmarkFlag = false;
        synchronized (LOCK) {
            isLoadingBookmarks.postValue(Boolean.FALSE);
        }
        isLoadBookmarkError.postValue(Boolean.TRUE);
        hasLoadedBookmarkFlag = true;
        bookmarkPairs.postValue(Collections.emptyList());
    }

    /**
     * Shown when the user is neither logged in nor has personal sites on. Accepting starts the
     * account request and, only once it succeeds, runs the toggle on the UI thread. Reports use
     * source "3".
     */
    private void showLoginAndAgreeDialog(
            final View curView, final Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair) {
        Logger.infoLog(TAG, "showLoginAndAgreeDialog");
        if (!BookmarkUtils.checkNetworkReady()) {
            return;
        }

        Context context = AppContextHolder.getAppContext();
        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(
                        ResUtils.getString(context, R.string.shortcut_privacy_login_add_bookmarks))
                .setPositive(ResUtils.getString(context, R.string.ok))
                .setNegative(ResUtils.getString(context, R.string.cancel));

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "login and agree add personalized bookmarks or"
                        + " websites to the shortcut");
                isDialogClickDismiss = true;
                Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
                if (activity == null) {
                    Logger.errorLog(TAG, "current activity is null");
                    // With no current activity the dialog closes without login, toggle or turning
                    // the setting on.
                    return super.call();
                }
                HwAccountManager.getInstance().getAccountPromise(true, activity)
                        .thenAccept(result -> {
                            Logger.infoLog(TAG, "getAccountPromise");
                            if (result == null || result.getResult() == null
                                    || result.getCode() != 0) {
                                Logger.errorLog(TAG, "Get account failed");
                                ToastUtils.toastShortMsg(context, context.getResources().getString(
                                        R.string.account_huawei_id_login_failed));
                            } else {
                                ThreadUtils.runOnUiThread(() -> doShortcutSwitch(curView, bookmarkPair));
                            }
                        });
                // Runs right after the account request starts, whether or not the login later
                // succeeds.
                SettingShortcutManager.getInstance().savePersonalSitesEnable(true);
                reportPrivacyEvent("1", "3");
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "cancel login agree or add personalized"
                        + " bookmarks or websites to the shortcut");
                isDialogClickDismiss = true;
                reportPrivacyEvent("0", "3");
                return super.call();
            }
        });

        dialog.onDismiss(() -> {
            if (!isDialogClickDismiss) {
                reportPrivacyEvent("99", "3");
            }
            isDialogClickDismiss = false;
        });

        uiChangeViewModel.showDialog(dialog);
    }

    /**
     * Shown when personal sites are on but the user is not logged in. The message depends on
     * whether the row is currently pinned, and the choice is reported through event 583.
     */
    private void showLoginDialog(
            final View curView, final Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair) {
        Logger.infoLog(TAG, "showLoginDialog");
        if (!BookmarkUtils.checkNetworkReady()) {
            return;
        }

        BrowserDialog dialog = new BrowserDialog();
        dialog.setMessage(bookmarkPair.second.isPinnedToShortcut()
                         ? ResUtils.getString(getApplication(), R.string.shortcut_login_remove_shortcut)
                         : ResUtils.getString(getApplication(), R.string.shortcut_login_add_fav_shortcut))
                .setPositive(ResUtils.getString(getApplication(), R.string.shortcut_login))
                .setNegative(ResUtils.getString(getApplication(), R.string.cancel));
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onPositiveClick: login");
                isDialogClickDismiss = true;
                Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
                if (activity == null) {
                    Logger.errorLog(TAG, "current activity is null");
                    return super.call();
                }
                HwAccountManager.getInstance().getAccountPromise(true, activity)
                        .thenAccept(result -> {
                            Logger.infoLog(TAG, "getAccountPromise");
                            if (result == null || result.getResult() == null
                                    || result.getCode() != 0) {
                                Logger.errorLog(TAG, "Get account failed");
                                ToastUtils.toastShortMsg(activity, activity.getResources().getString(
                                        R.string.account_huawei_id_login_failed));
                            } else {
                                ThreadUtils.runOnUiThread(() -> doShortcutSwitch(curView, bookmarkPair));
                            }
                        });
                reportLoginClickEvent("1");
                return super.call();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(TAG, "onNegativeClick: not save");
                isDialogClickDismiss = true;
                reportLoginClickEvent("0");
                return super.call();
            }
        });

        dialog.onDismiss(() -> {
            if (!isDialogClickDismiss) {
                reportLoginClickEvent("99");
            }
            isDialogClickDismiss = false;
        });

        uiChangeViewModel.showDialog(dialog);
    }

    /**
     * Sets the flag before the request so that toggles finishing meanwhile are queued. On success,
     * all bookmarks are read and reconciled on the database executor, and the flag is cleared only
     * after that. On failure the flag is cleared at once and queued toggle lists wait for a later
     * successful sync.
     */
    private void syncShortcutData() {
        syncingShortcutDataFlag = true;
        syncShortcutData(new ShortcutNavSiteManager.Callback<List<ShortcutSite>>() {
            @Override
            public void onSuccess(@Nullable List<ShortcutSite> data) {
                Logger.infoLog(TAG, "Successfully to sync shortcut data");
                AppExecutors.getInstance().getDb().submit(() -> {
                    List<BookmarkNewItemRecord> allBookmarks =
                            BookmarkProvider.getInstance().getAllBookmarks();
                    // isRefreshUI true makes updateBookmarks reopen the current folder after
                    // writing.
                    refreshBookmarkIfUpdated(allBookmarks, data, true);
                    syncingShortcutDataFlag = false;
                    triggerBookmarkCloudSyncRefreshIfNeeded();
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Logger.warnLog(TAG, String.format(
                        Locale.ENGLISH, "Failed to sync shortcut data, errCode=%d, errMsg=%s",
                        errCode, errMsg));
                syncingShortcutDataFlag = false;
                triggerBookmarkCloudSyncRefreshIfNeeded();
            }
        });
    }

    /**
     * Called after each event that can remove a blocker: a sync ending, a toggle failing, or a
     * database write finishing. The reload runs only when a change is pending, no sync is running
     * and no toggle is in flight.
     */
    private void triggerBookmarkCloudSyncRefreshIfNeeded() {
        if (bookmarkModelChangedFlag && !syncingShortcutDataFlag
                && checkingBookmarkLuids.isEmpty()) {
            openFile(curParentId);
            bookmarkModelChangedFlag = false;
        }
    }

    private void updateBookmarkAsync(BookmarkNewItemRecord bookmark) {
        AppExecutors.getInstance().getDb().submit(() -> {
            updateBookmarkSync(bookmark);
            triggerBookmarkCloudSyncRefreshIfNeeded();
        });
    }

    /**
     * Re-reads the stored record by parent luid and URL and copies only the flag onto it, so other
     * fields of a possibly older in-memory record are not written back. If no record matches, the
     * write is skipped.
     */
    private void updateBookmarkSync(BookmarkNewItemRecord bookmark) {
        BookmarkProvider bookmarkModel = BookmarkProvider.getInstance();
        BookmarkNewItemRecord refreshBookmark =
                bookmarkModel.findItemByParentLuidAndUrl(bookmark.getParentLuid(), bookmark.getUrl());
        if (refreshBookmark == null) {
            Logger.errorLog(TAG, "refreshBookmark is null");
            return;
        }

        refreshBookmark.setShortcutNavigationAdd(bookmark.getShortcutNavigationAdd());
        bookmarkModel.updateBookmarkRecord(refreshBookmark);
    }

    /**
     * Writes each record on the database executor, then reopens the current folder if isRefreshUI
     * is set.
     */
    @WorkerThread
    private void updateBookmarks(
            final List<BookmarkNewItemRecord> updateBookmarkList, final boolean isRefreshUI) {
        AppExecutors.getInstance().getDb().submit(() -> {
            for (BookmarkNewItemRecord bookmark : updateBookmarkList) {
                updateBookmarkSync(bookmark);
            }

            if (isRefreshUI) {
                openFile(curParentId);
            }
        });
    }

    @Override
    public DiffContentsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkDiffContentsHandler() {
        // Two back rows match if their last-item flags are equal. Two bookmark rows match only if
        // title, URL, pinned state, in-progress state and last-item flag are all equal. A back row
        // never matches a bookmark row.
        return (oldItem, newItem) -> {
            if (oldItem.first == null && newItem.first == null) {
                return oldItem.second.isLastItem() == newItem.second.isLastItem();
            } else if (oldItem.first != null && newItem.first != null) {
                if (!StringUtils.equal(oldItem.first.getTitle(), newItem.first.getTitle())
                        || !StringUtils.equals(oldItem.first.getUrl(), newItem.first.getUrl())
                        || oldItem.second.isPinnedToShortcut()
                                != newItem.second.isPinnedToShortcut()
                        || oldItem.second.isPinningInProgress()
                                != newItem.second.isPinningInProgress()
                        || oldItem.second.isLastItem() != newItem.second.isLastItem()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        };
    }

    @Override
    public DiffItemsHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkDiffItemsHandler() {
        // Rows count as the same item when both are back rows or both records have the same id;
        // contents are then compared by the handler above.
        return (oldItem, newItem) -> {
            if (oldItem.first == null && newItem.first == null) {
                return true;
            } else if (oldItem.first != null && newItem.first != null) {
                if (oldItem.first.getId() != newItem.first.getId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        };
    }

    @Override
    public ClickHandler<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkItemClickHandler() {
        return (bookmarkPair, view) -> {
            if (bookmarkPair == null) {
                Logger.errorLog(TAG,
                        "bookmarkItemClickHandler: home page shortcut BookmarkPair is null");
                return;
            }

            // A null record is the back row. A record with isDirectory 1 opens that folder by its
            // luid, and anything else loads its URL.
            if (bookmarkPair.first == null) {
                backToParentBookmark(curParentId);
            } else if (bookmarkPair.first.getIsDirectory() == 1) {
                openFile(bookmarkPair.first.getLuid());
            } else {
                loadSitesUrl(bookmarkPair.first.getUrl());
            }
        };
    }

    @Override
    public ItemBinder<Pair<BookmarkNewItemRecord, BookmarkItemState>>
            bookmarkItemViewBinder() {
        // Binds each row to the shortcut bookmark item layout, passing this view model and
        // uiChangeViewModel as extra bindings.
        return new ItemBinderBase<Pair<BookmarkNewItemRecord, BookmarkItemState>>(
                20, R.layout.homepage_shortcut_bookmark_item).bindExtra(248, this)
                        .bindExtra(313, uiChangeViewModel);
    }

    @Nullable
    @Override
    public Drawable getDefaultIcon(
            Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair, boolean isNightMode) {
        int iconDrawable;
        // A null pair falls back to the website icon. The folder icon is the only one with no
        // night variant.
        if (bookmarkPair == null) {
            Logger.errorLog(TAG, "getIconResource: bookmarkPair is null");
            iconDrawable =
                    isNightMode ? R.drawable.ic_list_website_night : R.drawable.ic_list_website;
        } else if (bookmarkPair.first == null) {
            iconDrawable = isNightMode ? R.drawable.ic_list_back_night : R.drawable.ic_list_back;
        } else if (BookmarkUtils.isFolder(bookmarkPair.first)) {
            iconDrawable = R.drawable.ic_list_file;
        } else {
            iconDrawable =
                    isNightMode ? R.drawable.ic_list_website_night : R.drawable.ic_list_website;
        }

        return ResUtils.getDrawable(getApplication(), iconDrawable);
    }

    @Override
    public boolean hasLoadedBookmarkFlag() {
        return hasLoadedBookmarkFlag;
    }

    @Override
    public void hide() {
        Logger.infoLog(TAG, "Hide bookmark page");
        // The next show() starts from the top level because showShortcutBookmarkPage loads
        // curParentId.
        curParentId = "root";
    }

    @Override
    public void onCleared() {
        Logger.infoLog(TAG, "onCleared");
        // Without this the model singleton would keep calling an observer owned by a cleared view
        // model.
        BookmarkModel.getInstance().removeObserver(bookmarkModelObserver);
    }

    /**
     * An empty site list clears every bookmark's flag and writes all of them, and it leaves queued
     * toggle lists undrained. Otherwise, the sync diff comes first; the second getUpdatedBookmarks
     * call runs on the same records the first has already changed, so it reports only flags that
     * differ from the sync result. The two diffs are then merged by URL.
     */
    @Override
    public void refreshBookmarkIfUpdated(List<BookmarkNewItemRecord> allBookmarks,
            @Nullable final List<ShortcutSite> sites, boolean isRefreshUI) {
        Logger.infoLog(TAG, "refreshBookmarkState");
        if (ListUtil.isEmpty(allBookmarks)) {
            Logger.infoLog(TAG, "allBookmarks is null or empty");
            return;
        }

        if (sites == null || ListUtil.isEmpty(sites)) {
            Logger.infoLog(TAG, "sites is null or empty");
            for (BookmarkNewItemRecord bookmark : allBookmarks) {
                bookmark.setShortcutNavigationAdd(0);
            }
            updateBookmarks(allBookmarks, isRefreshUI);
            return;
        }

        List<BookmarkNewItemRecord> syncUpdatedBookmarks = getUpdatedBookmarks(allBookmarks, sites);
        List<ShortcutSite> userSyncUpdatedBookmarks = copyShortcutFromPendingUserOpSync();
        List<BookmarkNewItemRecord> userOperateBookmarks =
                getUpdatedBookmarks(allBookmarks, userSyncUpdatedBookmarks);
        List<BookmarkNewItemRecord> updatedBookmarks =
                mergeUpdatedBookmarks(syncUpdatedBookmarks, userOperateBookmarks);
        if (ListUtil.isEmpty(updatedBookmarks)) {
            Logger.infoLog(TAG, "updateBookmarkList is null or empty");
        } else {
            updateBookmarks(updatedBookmarks, isRefreshUI);
        }
    }

    @Override
    public void retryClickHandler() {
        Logger.infoLog(TAG, "retryClickHandler");
        // Reloads with a fresh sync, the same as show().
        showShortcutBookmarkPage(true);
    }

    @Override
    public void show() {
        Logger.infoLog(TAG, "Show bookmark page and sync shortcut data");
        showShortcutBookmarkPage(true);
    }

    /**
     * Resets the loaded flag, starts the folder load and, optionally, a sync. The spinner is
     * posted only if loading is still running after 200 ms.
     */
    @Override
    public void showShortcutBookmarkPage(boolean syncFlag) {
        loadingBookmarkFlag = true;
        hasLoadedBookmarkFlag = false;
        initBookmarkList(syncFlag);

        ThreadUtils.postOnUiThreadDelayed(() -> {
            synchronized (LOCK) {
                if (loadingBookmarkFlag) {
                    isLoadingBookmarks.postValue(Boolean.TRUE);
                }
            }
        }, 200);
    }

    @Override
    public void toggleShortcutSwitch(
            View curView, Pair<BookmarkNewItemRecord, BookmarkItemState> bookmarkPair) {
        Logger.infoLog(TAG, "toggleShortcutSwitch");
        if (bookmarkPair == null) {
            Logger.warnLog(TAG, "pairData is null");
            return;
        }

        if (bookmarkPair.first == null || bookmarkPair.second == null) {
            Logger.warnLog(TAG, "pairData is null or partial null");
            return;
        }
        // Four cases: setting on and logged in switches at once; setting on and logged out shows
        // the login dialog; setting off and logged out shows the login-and-agree dialog; setting
        // off and logged in shows the agree dialog.
        boolean isRecommendShortcutSiteEnabled =
                BrowserPreferenceManager.getInstance().isPersonalSitesEnabled();
        if (isRecommendShortcutSiteEnabled) {
            // user agreed: depending on the hw account login status,
            // either pop up the login dialog or switch directly
            if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                Logger.infoLog(TAG, "user not login");
                showLoginDialog(curView, bookmarkPair);
            } else {
                doShortcutSwitch(curView, bookmarkPair);
            }
        } else {
            // user has not agreed yet: pop up the agree dialog, with login if user not logged in
            if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                Logger.infoLog(TAG, "user not login and personal site switch is close");
                showLoginAndAgreeDialog(curView, bookmarkPair);
            } else {
                Logger.infoLog(TAG, "personal site switch is close");
                showAgreeDialog(curView, bookmarkPair);
            }
        }
    }

    /**
     * A null callback makes this a no-op. Otherwise it requests all navigation sites with source
     * "bookmark".
     */
    private void syncShortcutData(final ShortcutNavSiteManager.Callback<List<ShortcutSite>> callback) {
        Logger.infoLog(TAG, "syncShortcutData");
        if (callback == null) {
            Logger.warnLog(TAG, "callback is null");
            return;
        }
        shortcutNavSiteManager.getAllNavSitesAsync(getApplication(), "bookmark", callback);
    }
}
