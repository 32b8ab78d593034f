/*
 * Keeps a shortcut-page download card in LiveData in step with the download database and with
 * download events, and drives a red-dot badge through ShortcutRedDotListener. initDownloadCard
 * reads the "Download" shortcut config. If that config allows it, it publishes a card, reloads
 * records on the db executor, and registers for controller, PPS, recovery, news-feed click and
 * dispatcher events. Otherwise it posts an empty card and drops the download listeners. Each
 * callback copies the item list, swaps in new DownloadCardItem instances for changed entries and
 * republishes the same card object. Red-dot state compares a persisted hide time with the newest
 * completion time on the card, and shortcutState (2 means the page is showing) decides when that
 * hide time moves.
 */
package com.huawei.browser.viewmodel.shortcut;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.database.entities.ApkInfo;
import com.huawei.browser.download.DownloadCardRecoveryHelper;
import com.huawei.browser.download.DownloadItemsChangeListener;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.download.DownloadWrapperListener;
import com.huawei.browser.download.PpsDownloadListener;
import com.huawei.browser.download.apkparse.ApkInfoLoader;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.download.DownloadItemClickHandler;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AdItemInfo;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.search.appsearch.model.server.AgInstallType;
import com.huawei.browser.shortcut.model.BaseShortcutCard;
import com.huawei.browser.shortcut.model.DownloadCard;
import com.huawei.browser.shortcut.model.DownloadCardItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ShortcutRedDotUtil;
import com.huawei.browser.viewmodel.listener.ShortcutRedDotListener;
import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.download.DownloadItemClickManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class DownloadCardViewModel extends AndroidViewModel
        implements DownloadWrapperListener, PpsDownloadListener {

    /**
     * Current card. Methods read getValue(), mutate that same instance and publish it again, so
     * observers and background tasks share one object.
     */
    public final MutableLiveData<DownloadCard> downloadCard = new MutableLiveData<>();

    /**
     * Single-shot signal set to true on every publish of downloadCard, whether by setValue or by
     * postValue.
     */
    public final SingleLiveEvent<Boolean> refreshDownloadCard = new SingleLiveEvent<>();

    /**
     * 3,600,000 ms. It is multiplied by the configured recovery hours, so 24 hours gives a window
     * of 86,400,000 ms.
     */
    private static final long MILLIS_OF_HOUR = 1000 * 60 * 60L;

    private static final String TAG = "DownloadCardViewModel";

    // 0: default state, 2: shortcut page is showing
    private volatile int shortcutState = 0;

    /**
     * Performs the action for tapped items. onCleared releases it, and the permission-retry and
     * install-dialog methods below delegate to it.
     */
    private final DownloadItemClickHandler downloadItemClickHandler =
            new DownloadItemClickHandler(2);

    /**
     * Time in millis when the red dot was last cleared. The constructor loads it from preferences,
     * and updateShortcutReadTime saves it again. The dot shows only when some card item completed
     * after this time.
     */
    private volatile long lastRedDotHideTime;

    /**
     * Row count from cloud config. It caps both the database query size and the number of entries
     * kept in onCreated. A value of 0 or less makes initDownloadCard dismiss the card.
     */
    private int downloadDisplayCountCloud;

    /**
     * Display flag from cloud config. It is copied onto the card each time its items are rebuilt
     * from downloads.
     */
    private boolean isDownloadCardDisplayCloud;

    @Nullable
    private ShortcutRedDotListener shortcutRedDotListener;

    /**
     * Dispatcher handler for event 428. Non-null means it is registered, and
     * registerCancelShortcutRedDotEvent uses that to avoid registering twice.
     */
    @Nullable
    private Dispatcher.Handler mShortcutRedDotCancelHanlder;

    /**
     * Set on DownloadCardRecoveryHelper by registerDownloadEvent and cleared by
     * unRegisterDownloadEvent. It forwards open, delete and recovery callbacks into this view
     * model.
     */
    private DownloadCardRecoveryHelper.DownloadCardRecoveryListener downloadCardRecoveryListener =
            new DownloadCardRecoveryHelper.DownloadCardRecoveryListener() {
                @Override
                public void onClickOpenItem(@NonNull final String guid) {
                    DownloadCard currentDownloadCard = downloadCard.getValue();
                    if (currentDownloadCard == null) {
                        Logger.infoLog(TAG, "currentDownloadCard is null");
                        return;
                    }
                    // Ignores opens of downloads that are not on the card, so other downloads
                    // never trigger a database reload.
                    if (!ShortcutRedDotUtil.isItemInList(guid, null,
                            currentDownloadCard.getItems())) {
                        Logger.infoLog(TAG, "click open,task is not showing in shortcut page");
                        return;
                    }
                    // Reloads the card from the database asynchronously and recomputes the red dot
                    // afterwards.
                    refreshDownloadCard(currentDownloadCard);
                }

                @Override
                public void onDelete() {
                    // Empties the items but keeps the card and its config, so the card stays
                    // registered and can refill later.
                    deleteAll();
                }

                @Override
                public void onItemRecovery() {
                    itemRecoveryAction();
                }
            };

    private DownloadItemsChangeListener downloadItemsChangeListener = () -> {
        // Clears the red dot before emptying the card items. A null list always yields false in
        // notifyRedDotChange.
        notifyRedDotChange(null);
        deleteAll();
    };

    private DownloadItemClickManager.ItemClickListener newsFeedDownloadItemClick =
            (String guid, String adid) -> {
                DownloadCard currentDownloadCard = downloadCard.getValue();
                if (currentDownloadCard == null) {
                    Logger.infoLog(TAG, "downloadcard == null");
                    return;
                }
                // Matches by guid or by ad id, so a feed click hides the dot only when that
                // download is one of the card's items.
                if (!ShortcutRedDotUtil.isItemInList(guid, adid, currentDownloadCard.getItems())) {
                    Logger.infoLog(TAG, "current item is not in shortcut page.");
                    return;
                }
                if (shortcutRedDotListener == null) {
                    Logger.infoLog(TAG, "shortcutRedDotListener is null");
                    return;
                }
                // Hides the dot and stamps the read time, so items completed up to now no longer
                // raise it.
                shortcutRedDotListener.onRedDotStateChanged(false);
                updateShortcutReadTime();
            };

    /**
     * 下载卡片viewModel
     *
     * @param application application
     */
    public DownloadCardViewModel(@NonNull Application application,
            @Nullable ShortcutRedDotListener shortcutRedDotListener) {
        // Publishes an empty card with setValue, so observers see a non-null value before
        // initDownloadCard runs. LiveData allows setValue only on the main thread.
        super(application);
        refreshDownloadCard(new DownloadCard(), false);
        this.shortcutRedDotListener = shortcutRedDotListener;
        // Restores the last hide time, so completions the user already saw before a restart do not
        // show the dot again.
        lastRedDotHideTime = BrowserPreferenceManager.getInstance().getShortcutReadTime();
    }

    /**
     * 初始化下载卡片数据
     *
     * @param shortcutData shortcutData
     */
    public void initDownloadCard(@NonNull List<NavigationShortcut> shortcutData) {
        Logger.infoLog(TAG, "initDownloadCard");
        // Picks the shortcut entry whose type is "Download". When there is none, the card is
        // dismissed.
        NavigationShortcut downloadData = NtpShortcutUtils.getShortcutByType(shortcutData,
                "Download");
        if (downloadData == null) {
            Logger.infoLog(TAG, "downloadData is null");
            dismissDownloadCard();
            return;
        }
        isDownloadCardDisplayCloud = downloadData.isDisplay();
        // A missing layout counts as 0 rows, which takes the dismiss branch below.
        downloadDisplayCountCloud = downloadData.getDispLayout() == null
                ? 0 : downloadData.getDispLayout().getRow();
        Logger.infoLog(TAG, "isDisPlay: " + isDownloadCardDisplayCloud + " displayCount: "
                + downloadDisplayCountCloud);
        // For example, row 3 with display true builds the card, while row 0 or display false posts
        // an empty card.
        if (downloadDisplayCountCloud <= 0 || !isDownloadCardDisplayCloud) {
            dismissDownloadCard();
        } else {
            // The card is built from config first and filled by the asynchronous reload. Listeners
            // are registered afterwards, so events arriving meanwhile update whatever items the
            // card holds at that moment.
            DownloadCard downloadCard = new DownloadCard(downloadData);
            refreshDownloadCard(downloadCard);
            registerDownloadEvent();
            registerCancelShortcutRedDotEvent();
        }
    }

    private void deleteAll() {
        DownloadCard currentDownloadCard = downloadCard.getValue();
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "downloadCard is null");
            return;
        }
        currentDownloadCard.clearItems();
        refreshDownloadCard(currentDownloadCard, false);
    }

    @Override
    public void onCreated(DownloadItem item) {
        Logger.infoLog(TAG, "onCreated");
        if (item == null) {
            return;
        }
        // Downloads whose install type is not meant for the download manager never reach the card.
        if (!AgInstallType.shouldShowInDownloadManager(item.getInstallType())) {
            Logger.infoLog(TAG, "should not show in download manager");
            return;
        }
        DownloadCard downloadCard = this.downloadCard.getValue();
        if (downloadCard == null) {
            Logger.infoLog(TAG, "downloadCard is null");
            return;
        }
        List<DownloadCardItem> downloadItems = downloadCard.getItems();
        // A card with no items yet is treated as an empty list.
        if (downloadItems == null) {
            downloadItems = new ArrayList<>();
        }
        // Drops any existing entry for the same download before inserting the new one at the top,
        // so a restarted download appears once, as the newest entry.
        downloadItems = filterDuplicateItems(item, downloadItems);
        downloadItems.add(0, new DownloadCardItem(item, false));

        // 这个方法里有保护，build前会把多余的去掉
        List<DownloadItem> filterDownloadItems = getValidDownloadItems(downloadItems);
        // When nothing survives the filter, items are cleared instead of building an empty list.
        if (ListUtil.isEmpty(filterDownloadItems)) {
            downloadCard.clearItems();
        } else {
            downloadCard.setDisplay(isDownloadCardDisplayCloud);
            downloadCard.setItems(buildShortcutDownloadItems(filterDownloadItems));
        }
        // Uses setValue, so this path must run on the main thread.
        refreshDownloadCard(downloadCard, false);
        updateDownloadCardRecovery(filterDownloadItems);
        // Passes the kept entries to the controller with argument 2. This is the same call the
        // database reload makes before building the card.
        DownloadController.getInstance()
                .deleteNotExistRecords(filterDownloadItems, 2);
    }

    @Override
    public void onProgress(DownloadItem item) {
        updateDownloadItem(item);
    }

    @Override
    public void onStarted(DownloadItem item) {
        Logger.infoLog(TAG, "onStarted");
        updateDownloadItem(item);
    }

    @Override
    public void onWaitDownload(DownloadItem item) {
        Logger.infoLog(TAG, "onWaitDownload");
        updateDownloadItem(item);
    }

    @Override
    public void onPaused(DownloadItem item) {
        Logger.infoLog(TAG, "onPaused");
        updateDownloadItem(item);
    }

    @Override
    public void onSuccess(DownloadItem item) {
        Logger.infoLog(TAG, "onSuccess");
        updateDownloadItem(item);
        showShortcutRedDot(item);
    }

    @Override
    public void onInstalling(DownloadItem item) {
        Logger.infoLog(TAG, "onInstalling");
        updateDownloadItem(item);
    }

    @Override
    public void onInstallState(String guid, ItemState state, boolean isPpsDownload) {
        Logger.infoLog(TAG, "onInstallState");
        DownloadCard downloadCard = this.downloadCard.getValue();
        if (downloadCard == null) {
            Logger.infoLog(TAG, "current downloadCard is null");
            return;
        }
        List<DownloadCardItem> downloadItems = downloadCard.getItems();
        if (ListUtil.isEmpty(downloadItems)) {
            return;
        }
        List<DownloadCardItem> latestDownloadItems = new ArrayList<>(downloadItems);
        int itemSize = downloadItems.size();
        for (int i = 0; i < itemSize; i++) {
            DownloadCardItem downloadItem = downloadItems.get(i);
            if (downloadItem == null || !TextUtils.equals(downloadItem.getGuid(), guid)) {
                continue;
            }
            // The state is set on the existing item, and the slot in a fresh list copy then gets a
            // new DownloadCardItem. The card therefore gets a new list object before the post.
            downloadItem.setState(state);
            latestDownloadItems.set(i, new DownloadCardItem(downloadItem));
            downloadCard.setItems(latestDownloadItems);
            refreshDownloadCard(downloadCard, true);
            break;
        }
    }

    @Override
    public void onInstallSuccess(DownloadItem item) {
        Logger.infoLog(TAG, "onInstallSuccess");
        updateDownloadItem(item);
        showShortcutRedDot(item);
    }

    @Override
    public void onInstallFailed(DownloadItem item) {
        Logger.infoLog(TAG, "onInstallFailed");
        updateDownloadItem(item);
        showShortcutRedDot(item);
    }

    @Override
    public void onFailed(DownloadItem item) {
        Logger.infoLog(TAG, "onFailed");
        updateDownloadItem(item);
        showShortcutRedDot(item);
    }

    @Override
    public void onRemove(String guid) {

    }

    /**
     * Merges an incoming download update into the card entry with the same guid. Updates for
     * downloads not on the card are ignored, so new downloads must enter through onCreated.
     */
    private void updateDownloadItem(DownloadItem item) {
        if (item == null) {
            return;
        }
        DownloadCard downloadCard = this.downloadCard.getValue();
        if (downloadCard == null) {
            Logger.infoLog(TAG, "current downloadCard is null");
            return;
        }
        List<DownloadCardItem> downloadItems = downloadCard.getItems();
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.debugLog(TAG, "downloadItems is empty");
            return;
        }
        List<DownloadCardItem> latestDownloadItems = new ArrayList<>(downloadItems);
        int itemSize = downloadItems.size();
        for (int i = 0; i < itemSize; i++) {
            DownloadCardItem downloadItem = downloadItems.get(i);
            if (downloadItem == null) {
                continue;
            }
            if (!StringUtils.equals(downloadItem.getGuid(), item.getGuid())) {
                continue;
            }
            // mergeState combines the stored card entry with the update. The isLastItem flag is
            // carried over, so the last-row marking survives progress updates.
            DownloadItem updatedDownloadItem = DownloadItem.mergeState(downloadItem, item);
            DownloadCardItem newDownloadItem =
                    new DownloadCardItem(updatedDownloadItem, downloadItem.isLastItem());
            latestDownloadItems.set(i, newDownloadItem);
            downloadCard.setItems(latestDownloadItems);
            // Posts, so progress callbacks may arrive on any thread.
            refreshDownloadCard(downloadCard, true);
            break;
        }
    }

    /**
     * Schedules a recovery based on one download that is still inside the recovery window. It
     * schedules nothing for an empty list or when no item qualifies.
     */
    private void updateDownloadCardRecovery(List<DownloadItem> filterDownloadItems) {
        DownloadItem lastDownloadItem = null;
        if (!ListUtil.isEmpty(filterDownloadItems)) {
            long downloadRecoverCloud = MILLIS_OF_HOUR * BrowserPreferenceManager.getInstance()
                    .getDownloadRecoverHours();
            // Walks from the last index toward the first and stops at the first item inside the
            // window. For example, with a 24 h window and items started 2 h, 10 h and 30 h ago in
            // that order, the 30 h item fails and the 10 h item's start time is scheduled.
            for (int i = filterDownloadItems.size() - 1; i >= 0; i--) {
                DownloadItem item = filterDownloadItems.get(i);
                long startTime = item.getStartTime();
                if (System.currentTimeMillis() - startTime < downloadRecoverCloud) {
                    lastDownloadItem = item;
                    break;
                }
            }
        }
        if (lastDownloadItem != null) {
            DownloadCardRecoveryHelper.getInstance()
                    .scheduleRecovery(lastDownloadItem.getStartTime());
        }
    }

    private void dismissDownloadCard() {
        // Posts an empty card without row or display config, which also makes
        // refreshShortcutDownloadCard skip. Only the download listeners are removed; the
        // dispatcher handler stays registered.
        refreshDownloadCard(new DownloadCard(), true);
        unRegisterDownloadEvent();
    }

    private void notifyRedDotChange(@Nullable List<DownloadCardItem> downloadItems) {
        // All listener calls happen on the UI thread. The listener is null-checked inside the
        // task, so tasks queued after onCleared do nothing.
        ThreadUtils.runOnUiThread(() -> {
            // While the page is showing, the hide time moves to now first, so anything already
            // completed counts as seen and the comparison below shows no dot.
            if (shortcutState == 2) {
                updateShortcutReadTime();
            }
            if (shortcutRedDotListener == null) {
                return;
            }
            if (downloadItems == null || ListUtil.isEmpty(downloadItems)) {
                shortcutRedDotListener.onRedDotStateChanged(false);
            } else {
                DownloadCardItem downloadItem = downloadItems.get(0);
                if (downloadItem == null) {
                    shortcutRedDotListener.onRedDotStateChanged(false);
                    return;
                }
                // Shows the dot only if some item completed after the last hide. For example, with
                // hide time 1000 and completion times 900 and 1500, the max is 1500, so the dot
                // shows.
                shortcutRedDotListener.onRedDotStateChanged(lastRedDotHideTime
                        < getLastestRedDotShowTime(downloadItems));
            }
        });
    }

    private long getLastestRedDotShowTime(List<DownloadCardItem> downloadItems) {
        // Starts at 0, so a list with no completion times returns 0 and never beats a stored hide
        // time.
        long lastRedDotShowTime = 0L;
        for (DownloadItem downloadItem : downloadItems) {
            lastRedDotShowTime =
                    Math.max(lastRedDotShowTime, downloadItem.getCompleteTime());
        }
        Logger.infoLog(TAG, "lastReadShortcutTime  = " + lastRedDotHideTime
                + ",lastRedDotShowTime = " + lastRedDotShowTime);
        return lastRedDotShowTime;
    }

    /**
     * 点击红点消除时间
     */
    @UiThread
    private void updateShortcutReadTime() {
        // The time is kept in memory for comparisons and saved to preferences so it survives
        // restarts.
        lastRedDotHideTime = System.currentTimeMillis();
        BrowserPreferenceManager.getInstance().setShortcutReadTime(lastRedDotHideTime);
    }

    private void refreshDownloadCard(@NonNull DownloadCard downloadcard) {
        // Runs on the db executor and queries at most downloadDisplayCountCloud records started
        // since the query start time. The result arrives in the callback below.
        AppExecutors.getInstance().getDb().submit(() -> {
            Logger.infoLog(TAG, "refreshDownloadCard");
            long continueFromStartTime = ShortcutRedDotUtil.getQueryStartTime();
            DownloadController.getInstance().getAllItemsAsync(continueFromStartTime,
                    downloadDisplayCountCloud,
                    (List<DownloadItem> downloadItemsFromDb) -> {
                        // An empty result still goes through updateCardAndHandleRedDot, so the
                        // card is cleared and the dot is hidden.
                        if (ListUtil.isEmpty(downloadItemsFromDb)) {
                            Logger.infoLog(TAG, "downloadItemsFromDb is empty.");
                            updateCardAndHandleRedDot(downloadcard, downloadItemsFromDb);
                            return;
                        }
                        // Hands the fetched records to the controller with argument 2. A positive
                        // count makes the method query again, so the card is built only from a
                        // result where this count was zero.
                        int delCount = DownloadController.getInstance()
                                .deleteNotExistRecords(downloadItemsFromDb, 2);
                        if (delCount > 0) {
                            refreshDownloadCard(downloadcard);
                        } else {
                            updateCardAndHandleRedDot(downloadcard, downloadItemsFromDb);
                            // Recovery is rescheduled from the records used to build the card.
                            updateDownloadCardRecovery(downloadItemsFromDb);
                            Map<String, ApkInfo> apkInfoMap =
                                    ApkInfoLoader.getInstance().loadApkInfos(downloadItemsFromDb);
                            if (!apkInfoMap.isEmpty()) {
                                ThreadUtils.runOnUiThread(
                                        () -> updateDownloadApkInfo(apkInfoMap));
                            }
                        }
                    });
        });
    }

    /**
     * Builds the card items from fetched records, posts the card and then recomputes the red dot
     * from the rebuilt items. An empty input clears the items and hides the dot.
     */
    @WorkerThread
    private void updateCardAndHandleRedDot(@NonNull DownloadCard downloadcard,
            List<DownloadItem> downloadItems) {
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.infoLog(TAG, "itemsNeedShow is empty.");
            downloadcard.clearItems();
            refreshDownloadCard(downloadcard, true);
            notifyRedDotChange(downloadcard.getItems());
            return;
        }
        // Merges with the card's current items, so already parsed APK name, icon and package are
        // not lost on reload.
        List<DownloadItem> combineDownloadItems =
                combineDownloadItems(downloadcard.getItems(), downloadItems);
        downloadcard.setDisplay(isDownloadCardDisplayCloud);
        downloadcard.setItems(buildShortcutDownloadItems(combineDownloadItems));
        refreshDownloadCard(downloadcard, true);
        notifyRedDotChange(downloadcard.getItems());
    }

    /**
     * Returns the fetched records, enriched with parsed APK info from card items that have the
     * same guid. Card items that are not in the fetch result are dropped.
     */
    private List<DownloadItem> combineDownloadItems(List<? extends DownloadItem> currentCardItems,
            @NonNull List<DownloadItem> fetchItems) {
        if (ListUtil.isEmpty(currentCardItems)) {
            return fetchItems;
        }
        long cardLastUpdateTime =
                BrowserPreferenceManager.getInstance().getCardLastUpdateTime(0);
        // A stored card update time of 0 skips merging and returns the fetched records as they
        // are.
        if (cardLastUpdateTime == 0) {
            return fetchItems;
        }
        // 保留同时出现在查询结果中的卡片数据
        Map<String, DownloadItem> reusedItemsFromDownloadCard = currentCardItems.stream()
                .filter(downloadItem -> fetchItems.stream().map(DownloadItem::getGuid)
                        .anyMatch(guid -> StringUtils.equal(downloadItem.getGuid(), guid)))
                .collect(Collectors.toMap(DownloadItem::getGuid, item -> item,
                        (replacedItem, newItem) -> newItem));
        if (reusedItemsFromDownloadCard.isEmpty()) {
            return fetchItems;
        }
        // 将最新获得的下载数据和卡片中已解析的apk信息结合
        List<DownloadItem> combineDownloadItems = new ArrayList<>();
        // Every fetched record is copied, skipping nulls and empty guids. For example, card items
        // A (parsed) and B with fetched records A and C give a copy of A carrying the card's APK
        // info, plus C unchanged.
        for (DownloadItem fetchItem : fetchItems) {
            if (fetchItem == null) {
                continue;
            }
            String guid = fetchItem.getGuid();
            if (StringUtils.isEmpty(guid)) {
                continue;
            }
            DownloadItem downloadItem = new DownloadItem(fetchItem);
            DownloadItem currentDownloadItem = reusedItemsFromDownloadCard.get(guid);
            // Only parsed entries donate APK info, so an unparsed card item never overwrites
            // fetched data.
            if (currentDownloadItem != null && currentDownloadItem.isParsedApk()) {
                downloadItem.setApkInfo(currentDownloadItem.getDisplayName(),
                        currentDownloadItem.getIcon(), currentDownloadItem.getPackageName(),
                        currentDownloadItem.isParsedApk());
            }
            combineDownloadItems.add(downloadItem);
        }
        return combineDownloadItems;
    }

    /**
     * Wraps each record in a DownloadCardItem and flags only the final one as last. For example,
     * three records mark index 2. Empty input returns a new empty list.
     */
    private List<DownloadCardItem> buildShortcutDownloadItems(List<DownloadItem> downloadItems) {
        List<DownloadCardItem> shortcutDownloadItems = new ArrayList<>();
        if (ListUtil.isEmpty(downloadItems)) {
            return shortcutDownloadItems;
        }
        boolean isLastItem;
        for (DownloadItem downloadItem : downloadItems) {
            isLastItem = false;
            shortcutDownloadItems.add(new DownloadCardItem(downloadItem, isLastItem));
        }
        int lastShowItemIndex = downloadItems.size() - 1;
        shortcutDownloadItems.get(lastShowItemIndex).setLastItem(true);
        return shortcutDownloadItems;
    }

    /**
     * downloadDiffContentsHandler
     *
     * @return DiffContentsHandler
     */
    public DiffContentsHandler<DownloadCardItem> downloadDiffContentsHandler() {
        // Items with the same guid count as unchanged only when bytes, file name, progress info,
        // state, last flag, display name and parsed flag all match. Changes to other fields do not
        // trigger a rebind.
        return (oldItem, item) -> oldItem.getBytesReceived() == item.getBytesReceived()
                && StringUtils.equals(oldItem.getFileName(), item.getFileName())
                && Objects.equals(oldItem.getProgressInfo(), item.getProgressInfo())
                && Objects.equals(oldItem.getState(), item.getState())
                && oldItem.isLastItem() == item.isLastItem()
                && TextUtils.equals(oldItem.getDisplayName(), item.getDisplayName())
                && oldItem.isParsedApk() == item.isParsedApk();
    }

    /**
     * downloadDiffItemsHandler
     *
     * @return DiffItemsHandler
     */
    public DiffItemsHandler<DownloadCardItem> downloadDiffItemsHandler() {
        // Item identity is the guid, so an updated copy of a download is treated as the same row.
        return (oldItem, item) -> StringUtils.equals(oldItem.getGuid(), item.getGuid());
    }

    /**
     * downloadItemClickHandler
     *
     * @return ClickHandler
     */
    public ClickHandler<DownloadCardItem> downloadItemClickHandler() {
        // Taps act only on completed, installed or install-failed items. For example, a paused or
        // in-progress item ignores the tap here.
        return (downloadCardItem, view) -> {
            Logger.infoLog(TAG, "downloadItemClickHandler");
            if (downloadCardItem == null) {
                Logger.errorLog(TAG, "click downloadItem is null");
                return;
            }
            ItemState state = downloadCardItem.getState();
            if (state == ItemState.COMPLETE || state == ItemState.INSTALL_SUC
                    || state == ItemState.INSTALL_FAIL) {
                downloadButtonOnClick(downloadCardItem);
            }
        };
    }

    /**
     * downloadItemViewBinder
     *
     * @return ItemBinder
     */
    public ItemBinder<DownloadCardItem> downloadItemViewBinder() {
        // Binds each item with the shortcut_download_item layout and passes this view model as an
        // extra binding variable, so the layout can call methods such as downloadButtonOnClick.
        return new ItemBinderBase<DownloadCardItem>(75, R.layout.shortcut_download_item)
                .bindExtra(76, this);
    }

    /**
     * downloadButtonOnClick
     *
     * @param downloadCardItem downloadCardItem
     */
    public void downloadButtonOnClick(DownloadCardItem downloadCardItem) {
        Logger.infoLog(TAG, "downloadButtonOnClick");
        downloadItemClickHandler.onActionClick(downloadCardItem);
    }

    public void jumpToDownloadPage() {
        Logger.infoLog(TAG, "jumpToDownloadPage");
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        Intent intent = new Intent(AppContextHolder.getAppContext(), DownloadRecordsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(AppContextHolder.getAppContext(), new SafeIntent(intent));
    }

    public void onMoreClick() {
        Logger.infoLog(TAG, "onMoreClick");
        BaseShortcutCard currentDownloadCard = downloadCard.getValue();
        // The more button opens the download page only when the card allows the additional
        // display.
        if (currentDownloadCard == null || !currentDownloadCard.isAdditionalDisplay()) {
            Logger.infoLog(TAG, "current downloadCard is null or isAdditionalDisplay is false");
            return;
        }
        jumpToDownloadPage();
        moreClickReport();
    }

    private void moreClickReport() {
        BaseShortcutCard currentDownloadCard = downloadCard.getValue();
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "card is null");
            return;
        }
        // Both events carry the card's item style and category, serialized once into AdItemInfo.
        AdItemInfo adItemInfo = new AdItemInfo(currentDownloadCard.getItemStyle(),
                currentDownloadCard.getCategory());
        // 卡片更多
        EventReporter.getInstance().reportEvent(10005,
                new ReportMetrics.PosUrlTypeMetrics("16", "",
                        "", "99",
                        GsonUtils.instance().toJson(adItemInfo)));
        // clientAd卡片点击
        EventReporter.getInstance().reportEvent(522,
                new MetricsDataModel.ItemClickData
                        ("7",
                                "", "", "99",
                                adItemInfo.getAdId(), adItemInfo.getCategory()));
    }

    /**
     * Raises the red dot for a finished download. It returns early for a null item, a missing
     * card, or a state that ShortcutRedDotUtil does not allow.
     */
    private void showShortcutRedDot(DownloadItem downloadItem) {
        if (downloadItem == null) {
            Logger.infoLog(TAG, "downloadItem is null");
            return;
        }
        DownloadCard currentDownloadCard = downloadCard.getValue();
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "currentDownloadCard is null");
            return;
        }
        if (!ShortcutRedDotUtil.isDownloadStateAllowed(downloadItem)) {
            return;
        }
        notifyShowRedDot(downloadItem);
    }

    private void notifyShowRedDot(@NonNull DownloadItem currentTask) {
        DownloadCard currentDownloadCard = downloadCard.getValue();
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "card is null ");
            return;
        }
        // Only downloads shown on the card can raise the dot. The result is then computed from
        // every item on the card, not only this one.
        if (!ShortcutRedDotUtil.isItemInList(currentTask.getGuid(), null,
                currentDownloadCard.getItems())) {
            Logger.infoLog(TAG, "currentTask is not is shortcut page");
            return;
        }
        notifyRedDotChange(currentDownloadCard.getItems());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the listener first makes queued red-dot tasks return early. After that, the
        // click handler is released and both event registrations are removed.
        shortcutRedDotListener = null;
        downloadItemClickHandler.release();
        unRegisterDownloadEvent();
        unRegisterCancelShortcutRedDotEvent();
    }

    /**
     * openLastApkFile
     */
    public void openLastApkFileAfterRequestPermission() {
        // Retries opening the last APK after the install permission was granted, through the
        // shared click handler.
        downloadItemClickHandler.retryLastOpenApk();
    }

    public void destroyRequestInstallDialog(boolean isActivityNormal) {
        downloadItemClickHandler.dismissRequestInstallDialog(isActivityNormal);
    }

    public void dismissRequestInstallDialog(boolean needCancelTask) {
        downloadItemClickHandler.dismissRequestInstallDialog(needCancelTask);
    }

    private void registerDownloadEvent() {
        // Registers this object as both a wrapper listener and a PPS listener, plus the recovery,
        // items-change and feed-click listeners. unRegisterDownloadEvent undoes each of these.
        DownloadController.getInstance().addWrapperListener(this);
        DownloadController.getInstance().addPpsListener(this);
        DownloadCardRecoveryHelper.getInstance()
                .setListener(downloadCardRecoveryListener);
        DownloadController.getInstance().setItemsChangeListener(downloadItemsChangeListener);
        DownloadItemClickManager.getInstance().addItemClickListener(newsFeedDownloadItemClick);
    }

    private void unRegisterDownloadEvent() {
        DownloadController.getInstance().removeWrapperListener(this);
        DownloadController.getInstance().removePpsListener(this);
        // Recovery and items-change listeners are cleared rather than removed by identity; the
        // others are removed by instance.
        DownloadCardRecoveryHelper.getInstance().clearListener();
        DownloadController.getInstance().clearItemsChangeListener();
        DownloadItemClickManager.getInstance().removeItemClickListener(newsFeedDownloadItemClick);
    }

    private void registerCancelShortcutRedDotEvent() {
        Logger.infoLog(TAG, "registerCancelShortcutRedDotEvent");
        // Guards against registering a second handler for event 428.
        if (mShortcutRedDotCancelHanlder != null) {
            return;
        }
        mShortcutRedDotCancelHanlder = (what, obj) -> {
            String guid;
            // The payload may be a DownloadItem or a plain guid string. Any other type is ignored.
            if (obj instanceof DownloadItem) {
                DownloadItem downloadItem = (DownloadItem) obj;
                guid = getGuidByDownloadItem(downloadItem);
            } else if (obj instanceof String) {
                guid = (String) obj;
            } else {
                Logger.infoLog(TAG, "param is invalid");
                return;
            }
            // A null DownloadItem yields "" through getGuidByDownloadItem and stops here.
            if (StringUtils.isEmpty(guid)) {
                Logger.infoLog(TAG, "cancel redDot,guid is empty");
                return;
            }
            DownloadCard currentDownloadCard = downloadCard.getValue();
            if (currentDownloadCard == null) {
                Logger.infoLog(TAG, "downloadcard == null");
                return;
            }
            // The card is captured when the event arrives, but its items are checked when the UI
            // task runs.
            ThreadUtils.postOnUiThread(() -> {
                if (shortcutRedDotListener == null) {
                    Logger.infoLog(TAG, "cancel redDot,shortcutRedDotListener is null");
                    return;
                }
                if (!ShortcutRedDotUtil.isItemInList(guid, null,
                        currentDownloadCard.getItems())) {
                    return;
                }
                // Stamps the read time before hiding, so the same completions do not raise the dot
                // again on the next recompute.
                updateShortcutReadTime();
                shortcutRedDotListener.onRedDotStateChanged(false);
            });
        };
        BrowserDispatcher.getInstance()
                .register(428,
                        mShortcutRedDotCancelHanlder);
    }

    private void unRegisterCancelShortcutRedDotEvent() {
        Logger.infoLog(TAG, "unRegisterCancelShortcutRedDotEvent");
        if (mShortcutRedDotCancelHanlder != null) {
            BrowserDispatcher.getInstance()
                    .unregister(428,
                            mShortcutRedDotCancelHanlder);
            mShortcutRedDotCancelHanlder = null;
        }
    }

    /**
     * Returns "" for null, so the caller's empty check covers missing items.
     */
    private String getGuidByDownloadItem(DownloadItem downloadItem) {
        if (downloadItem == null) {
            return "";
        }
        return downloadItem.getGuid();
    }

    /**
     * onShortcutStateChange
     *
     * @param newState newState
     */
    public void onShortcutStateChange(int newState) {
        // Repeated notifications of the same state do nothing, including persistence.
        if (newState == shortcutState) {
            return;
        }
        // Entering or leaving state 2 stamps the read time, so both opening and closing the page
        // mark current completions as seen.
        if (newState
                == 2
                || shortcutState == 2) {
            updateShortcutReadTime();
        }
        shortcutState = newState;
        // Opening the page reloads the card from the database.
        if (newState == 2) {
            DownloadCard currentDownloadCard = downloadCard.getValue();
            if (currentDownloadCard == null) {
                Logger.infoLog(TAG, "currentDownloadCard is null");
                return;
            }
            refreshDownloadCard(currentDownloadCard);
        }
        // The new state is saved to preferences after the in-memory update.
        BrowserPreferenceManager.getInstance().setShortcutState(newState);
    }

    /**
     * refreshShortcutDownloadCard
     */
    public void refreshShortcutDownloadCard() {
        // Runs on the db executor, and refreshDownloadCard then submits its own query task.
        AppExecutors.getInstance().getDb().submit(() -> {
            DownloadCard currentDownloadCard = downloadCard.getValue();
            if (currentDownloadCard == null) {
                Logger.debugLog(TAG, "currentDownloadCard is null");
                return;
            }
            // A card with no rows or not displayed is either still the placeholder from the
            // constructor or disabled by config, so nothing is reloaded.
            if (currentDownloadCard.getRow() <= 0 || !currentDownloadCard.isDisplay()) {
                Logger.debugLog(TAG, "init has not finished/download card need not show");
                return;
            }
            // Reloads only while the page is shown or the user has the red dot enabled. Otherwise
            // it only logs.
            if (ShortcutRedDotUtil.isShortcutPageShown()
                    || ShortcutRedDotUtil.isRedDotEnabledByUser()) {
                refreshDownloadCard(currentDownloadCard);
            } else {
                Logger
                        .debugLog(TAG,
                                "shortcut page is not showing/red dot is not showing");
            }
        });
    }

    public void resetShortcutState() {
        Logger.infoLog(TAG, "resetShortcutState");
        // Sets 0 directly, without stamping the read time or persisting, unlike
        // onShortcutStateChange.
        shortcutState = 0;
    }

    /**
     * Runs on the UI thread after the reload. Each card item whose guid has loaded APK info is
     * replaced by a copy carrying that info, keeping its last flag.
     */
    private void updateDownloadApkInfo(@NonNull Map<String, ApkInfo> apkInfoMap) {
        DownloadCard currentDownloadCard = downloadCard.getValue();
        Logger.infoLog(TAG, "updateDownloadApkInfo");
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "current downloadCard is null");
            return;
        }

        List<DownloadCardItem> downloadItems = currentDownloadCard.getItems();
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.debugLog(TAG, "downloadItems is empty");
            return;
        }
        List<DownloadCardItem> latestDownloadItems = new ArrayList<>(downloadItems);
        for (int i = 0; i < downloadItems.size(); i++) {
            DownloadCardItem downloadItem = downloadItems.get(i);
            if (downloadItem == null) {
                continue;
            }
            ApkInfo apkInfo = apkInfoMap.get(downloadItem.getGuid());
            if (apkInfo == null) {
                continue;
            }
            DownloadItem itemCopy = new DownloadItem(downloadItem);
            itemCopy.setApkInfo(apkInfo.getApkName(), apkInfo.getIcon(),
                    apkInfo.getPackageName(), apkInfo.isParsed());
            latestDownloadItems.set(i, new DownloadCardItem(itemCopy, downloadItem.isLastItem()));
        }
        // The list is republished even when no guid matched.
        currentDownloadCard.setItems(latestDownloadItems);
        refreshDownloadCard(currentDownloadCard, true);
    }

    // 获取在有效时间内，且在允许显示数量内的下载任务信息
    private List<DownloadItem> getValidDownloadItems(
            @NonNull List<DownloadCardItem> downloadItems) {
        // Query start time shared with the database reload, so both paths use the same age cutoff.
        long downloadStartTime = ShortcutRedDotUtil.getQueryStartTime();
        // limit is min(size, row count), clamped at 0 for negative counts. For example, 5 entries
        // with row count 3 check only indexes 0 to 2.
        int limit = Math.min(downloadItems.size(), downloadDisplayCountCloud);
        limit = Math.max(0, limit);
        List<DownloadItem> filterDownloadItems = new ArrayList<>();
        for (int index = 0; index < limit; index++) {
            DownloadItem item = downloadItems.get(index);
            if (item == null) {
                continue;
            }
            long startTime = item.getStartTime();
            // Strictly later only: an item started exactly at the cutoff is dropped. A null entry
            // still uses up one of the limit slots.
            if (startTime > downloadStartTime) {
                filterDownloadItems.add(item);
            }
        }
        return filterDownloadItems;
    }

    @NonNull
    private List<DownloadCardItem> filterDuplicateItems(@NonNull DownloadItem current,
            @NonNull List<DownloadCardItem> origin) {
        // Returns a new list without nulls and without entries matching current. The input list is
        // left unchanged.
        List<DownloadCardItem> result = new ArrayList<>();
        for (DownloadCardItem item : origin) {
            if (item == null) {
                continue;
            }
            if (isConsistency(current, item)) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    private boolean isConsistency(@NonNull DownloadItem origin, DownloadCardItem comparable) {
        // Two AGD downloads are the same if their package names match; two non-AGD downloads are
        // the same if their guids match. A mixed pair never matches. For example, an AGD and a
        // non-AGD item with equal guids are both kept.
        if (origin.isAgdEnabled() && comparable.isAgdEnabled()
                && TextUtils.equals(origin.getPackageName(), comparable.getPackageName())) {
            return true;
        }
        return !origin.isAgdEnabled() && !comparable.isAgdEnabled() && TextUtils
                .equals(origin.getGuid(), comparable.getGuid());
    }

    private void refreshDownloadCard(@NonNull DownloadCard currentDownloadCard,
            boolean postMethod) {
        // true posts, which may be called from any thread; pending posts collapse so only the
        // latest value is delivered. false sets synchronously and must run on the main thread.
        if (postMethod) {
            downloadCard.postValue(currentDownloadCard);
            refreshDownloadCard.postValue(true);
        } else {
            downloadCard.setValue(currentDownloadCard);
            refreshDownloadCard.setValue(true);
        }
    }

    /**
     * Called by the recovery helper. It drops items whose start time is outside the recovery
     * window, then republishes the card and the red dot.
     */
    private void itemRecoveryAction() {
        DownloadCard currentDownloadCard = downloadCard.getValue();
        if (currentDownloadCard == null) {
            Logger.infoLog(TAG, "current downloadCard is null");
            return;
        }
        List<DownloadCardItem> downloadItems = currentDownloadCard.getItems();
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.infoLog(TAG, "downloadItems is empty");
            return;
        }
        // While the page is visible the list is left alone and only the next recovery is
        // rescheduled from the current items.
        if (shortcutState
                == 2) {
            Logger.infoLog(TAG, "shortcut is visible, can't refresh downloadCard");
            updateDownloadCardRecovery(new ArrayList<>(downloadItems));
            return;
        }
        List<DownloadItem> validDownloadItems = new ArrayList<>();
        long downloadRecoverCloud = MILLIS_OF_HOUR * BrowserPreferenceManager.getInstance()
                .getDownloadRecoverHours();
        // For example, with a 48 h window, items started 50 h ago are dropped and one started 3 h
        // ago is kept.
        for (DownloadItem item : downloadItems) {
            long startTime = item.getStartTime();
            if (System.currentTimeMillis() - startTime < downloadRecoverCloud) {
                validDownloadItems.add(item);
            }
        }
        if (ListUtil.isEmpty(validDownloadItems)) {
            currentDownloadCard.clearItems();
        } else {
            currentDownloadCard.setItems(buildShortcutDownloadItems(validDownloadItems));
        }
        // setValue is used here, so this runs on the main thread. Recovery is then rescheduled
        // from the kept items.
        refreshDownloadCard(currentDownloadCard, false);
        notifyRedDotChange(currentDownloadCard.getItems());
        updateDownloadCardRecovery(validDownloadItems);
    }

    @Override
    public void onPpsDownloadCreated(AdAppInfo adAppInfo, String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadCreated packageName: " + packageName);
        // A PPS download becomes a DownloadItem with zero progress and WAITING state, then goes
        // through onCreated for the same dedupe and row limit.
        DownloadItem item = DownloadUtils.createItemFromAdInfo(adAppInfo);
        item.setProgressNum(0);
        item.setBytesReceived(0L);
        item.setState(ItemState.WAITING);
        onCreated(item);
    }

    @Override
    public void onPpsDownloadCancelled(String packageName) {

    }

    @Override
    public void onPpsDownloadResumeFailed(String packageName) {

    }

    @Override
    public void onPpsDownloadWaitingForWifi(String packageName) {
        // getDownloadItem returns a copy. The state set here travels through onWaitDownload into
        // updateDownloadItem, which merges it into the card entry by guid.
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.WAITING);
            onWaitDownload(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadWaiting(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadWaiting packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.WAITING);
            onWaitDownload(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadResume(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadResume packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.IN_PROGRESS);
            updateDownloadItem(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadPaused(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadPaused packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.PAUSE);
            onPaused(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadSuccess(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadSuccess packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            // The completion time is set to now before onSuccess, so the red-dot comparison sees a
            // fresh completion.
            downloadCardItem.setCompleteTime(System.currentTimeMillis());
            downloadCardItem.setState(ItemState.COMPLETE);
            onSuccess(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadFailed(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadFailed packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setCompleteTime(System.currentTimeMillis());
            downloadCardItem.setState(ItemState.FAIL);
            onFailed(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadStarted(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadStarted packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.IN_PROGRESS);
            onStarted(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadInstallSuccess(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadInstallSuccess packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setCompleteTime(System.currentTimeMillis());
            downloadCardItem.setState(ItemState.INSTALL_SUC);
            onInstallSuccess(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadInstalling(String packageName) {
        Logger.infoLog(TAG, "onPpsDownloadInstalling packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            // 进入安装即显示100进度
            downloadCardItem.setState(ItemState.INSTALLING);
            downloadCardItem.setProgressNum(100);
            onInstalling(downloadCardItem);
        }
    }

    @Override
    public void onPpsInstallFailed(String packageName) {
        Logger.infoLog(TAG, "onPpsInstallFailed packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            // A failure during INSTALLING becomes INSTALL_FAIL and may raise the red dot. Any
            // other state resets to INIT and only updates the item.
            if (downloadCardItem.getState() == ItemState.INSTALLING) {
                downloadCardItem.setState(ItemState.INSTALL_FAIL);
                downloadCardItem.setCompleteTime(System.currentTimeMillis());
                onInstallFailed(downloadCardItem);
            } else {
                downloadCardItem.setState(ItemState.INIT);
                updateDownloadItem(downloadCardItem);
            }
        }
    }

    @Override
    public void onPpsInstallWaiting(String packageName) {
        Logger.infoLog(TAG, "onPpsInstallWaiting packageName: " + packageName);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            // Marks the item COMPLETE through updateDownloadItem directly, so no red dot is raised
            // here.
            downloadCardItem.setState(ItemState.COMPLETE);
            updateDownloadItem(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloading(String packageName) {

    }

    @Override
    public void onPpsDownloadProgress(String packageName, int percent) {
        Logger.debugLog(TAG,
                "onPpsDownloadProgress packageName: " + packageName + " progress: " + percent);
        DownloadCardItem downloadCardItem = getDownloadItem(packageName);
        if (downloadCardItem != null) {
            downloadCardItem.setState(ItemState.IN_PROGRESS);
            downloadCardItem.setProgressNum(percent);
            // Bytes are recomputed from total length and percent, so the byte comparison in the
            // diff handler sees the change.
            downloadCardItem.setBytesReceived(DownloadItem.computeProgressBytes(downloadCardItem
                    .getTotalLength(), percent));
            onProgress(downloadCardItem);
        }
    }

    @Override
    public void onPpsDownloadCreatedFailed(String packageName) {

    }

    /**
     * Finds the first PPS item on the card whose package name matches and returns a new
     * DownloadCardItem built from it. Callers change that copy, and the card only changes after
     * the merge in updateDownloadItem.
     */
    @Nullable
    private DownloadCardItem getDownloadItem(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            Logger.infoLog(TAG, "getDownloadItem, packageName is null or empty");
            return null;
        }
        DownloadCard card = downloadCard.getValue();
        if (card == null) {
            Logger.infoLog(TAG, "getDownloadItem, downloadcard is null");
            return null;
        }
        List<DownloadCardItem> downloadCardItems = card.getItems();
        if (ListUtil.isEmpty(downloadCardItems)) {
            Logger.infoLog(TAG, "getDownloadItem, downloadItems is null or empty");
            return null;
        }
        return downloadCardItems.stream()
                .filter(downloadCardItem -> downloadCardItem != null
                        && downloadCardItem.isPpsDownload() && StringUtils
                        .equals(downloadCardItem.getPackageName(), packageName))
                .findFirst()
                .map(DownloadCardItem::new)
                .orElse(null);
    }
}
