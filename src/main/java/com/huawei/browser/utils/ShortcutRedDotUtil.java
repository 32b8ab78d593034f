/*
 * Decides whether the download shortcut should show a red dot for a download item, and clears the
 * dot once the item is acknowledged. needShowRedDot checks several things in turn: the Download
 * entry of the shortcut config (loaded into two volatile statics), the shortcut page status, the
 * item's state, whether the item is in the current shortcut download list, and the stored last
 * read time. That list comes from getShortcutDownloadItems, which merges PPS records with regular
 * downloads from DownloadController, starting at the time built by getQueryStartTime.
 * refreshRedDotAsync runs markRedDotShown on the database executor. markRedDotShown clears the dot
 * and the launcher badge only while the item is still listed, and always dispatches message 428
 * with the guid.
 */
package com.huawei.browser.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.Navigation;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.PpsDownloadTaskManager;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.ad.database.entities.PpsAdRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.ArrayList;
import java.util.List;

public class ShortcutRedDotUtil {
    private static final String TAG = "ShortcutRedDotUtil";

    /**
     * 3,600,000 ms. getQueryStartTime multiplies the disappear interval preference by this, so
     * that interval is counted in hours.
     */
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;

    /**
     * Written by loadShortcutConfig, which runs on every read through getShortcutDisplayRow or
     * isShortcutRedDotEnabled; volatile so a write on one thread is seen by reads on another. They
     * start at 0 and false and keep their last values whenever the config cannot be loaded.
     */
    private static volatile int shortcutDisplayRow;
    private static volatile boolean shortcutDisplayEnabled;

    /**
     * Returns true only when the guid belongs to an item in the current shortcut download list.
     * Matching is by guid alone because the package name passed is null. It runs the list query,
     * hence the worker thread annotation.
     */
    @WorkerThread
    public static boolean isGuidShowingRedDot(String guid) {
        if (StringUtils.isEmpty(guid)) {
            Logger.i(TAG, "guid is empty");
            return false;
        }
        if (!isItemInList(guid, null, getShortcutDownloadItems())) {
            Logger.i(TAG, "download item is not showing");
            return false;
        }
        return true;
    }

    /**
     * Reloads the config first so the row count follows the latest shortcut data; with no config
     * it returns the last loaded value, 0 before any successful load.
     */
    private static int getShortcutDisplayRow() {
        loadShortcutConfig();
        return shortcutDisplayRow;
    }

    /**
     * Takes the newest completion time in the list, or 0 for an empty list; e.g. completion times
     * 100 and 250 give 250. The log line also shows the stored last read time it will be compared
     * with.
     */
    public static long getLastRedDotShowTime(@NonNull List<DownloadItem> downloadItems) {
        long lastRedDotShowTime = 0L;
        for (DownloadItem item : downloadItems) {
            lastRedDotShowTime = Math.max(lastRedDotShowTime, item.getCompleteTime());
        }
        Logger.i(TAG, "lastReadShortcutTime" + "  = "
                + BrowserPreferenceManager.getInstance().getLastReadShortcutTime()
                + "," + "lastRedDotShowTime =" + " " + lastRedDotShowTime);
        return lastRedDotShowTime;
    }

    @WorkerThread
    private static List<DownloadItem> getShortcutDownloadItems() {
        // The display row count limits the PPS records taken from the query; both the PPS query
        // and the regular download query use the same start time, and the row count is passed to
        // both.
        int shortcutDisplayRow = getShortcutDisplayRow();
        long queryStartTime = getQueryStartTime();
        Promise<List<PpsAdRecord>> ppsRecordsPromise =
                DownloadController.getInstance().getPpsItemsByTime(queryStartTime);
        List<PpsAdRecord> ppsRecords = new ArrayList<>();
        Promise.Result<List<PpsAdRecord>> result = ppsRecordsPromise.result();
        // A null promise result leaves the PPS part empty, so the list then holds only regular
        // downloads.
        if (result != null) {
            ppsRecords.addAll(
                    PpsDownloadTaskManager.getPpsDownloadItems(result.getResult(), shortcutDisplayRow));
        }
        return DownloadController.getInstance()
                .getAllItemsWithPps(queryStartTime, shortcutDisplayRow, ppsRecords);
    }

    /**
     * Start of the window of downloads that count. With an interval set, it is the later of now
     * minus the interval in hours and the last time the user deleted the card; e.g. interval 24
     * and a delete time one hour ago give one hour ago, while a delete time of 0 gives now minus
     * 86,400,000 ms. An interval of -1 means no expiry, so only the delete time counts, floored at
     * 0.
     */
    public static long getQueryStartTime() {
        long displayInterval = BrowserPreferenceManager.getInstance().getDownloadCardDisappearInterval();
        long deleteTimeTemp = BrowserPreferenceManager.getInstance().getUserDeleteDownloadCardTime();
        if (displayInterval != -1) {
            return Math.max(System.currentTimeMillis() - displayInterval * ONE_HOUR_MILLIS,
                    deleteTimeTemp);
        } else {
            return Math.max(0, deleteTimeTemp);
        }
    }

    /**
     * An empty guid is dropped before anything is scheduled. Otherwise markRedDotShown, with its
     * list query, runs on the DB executor instead of the caller's thread.
     */
    public static void refreshRedDotAsync(String guid) {
        if (StringUtils.isEmpty(guid)) {
            Logger.i(TAG, "guid is empty");
            return;
        }

        AppExecutors.getInstance().getDb().submit(
                () -> markRedDotShown(guid)
        );
    }

    /**
     * An item without a guid never matches; null entries in the list are skipped.
     */
    public static boolean containsGuid(@NonNull DownloadItem downloadItem,
            @NonNull List<DownloadItem> downloadItems) {
        String newItemGuid = downloadItem.getGuid();
        if (TextUtils.isEmpty(newItemGuid)) {
            Logger.i(TAG, "guid is null or empty");
            return false;
        }

        for (DownloadItem item : downloadItems) {
            if (item != null && newItemGuid.equals(item.getGuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A non-empty guid decides alone and the package name is then ignored. The package name is
     * compared only when the guid is empty. An empty list gives false.
     */
    public static boolean isItemInList(String guid, @Nullable String packageName,
            List<? extends DownloadItem> downloadItems) {
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.i(TAG, "downloadItems is empty");
            return false;
        }

        return !TextUtils.isEmpty(guid)
                ? isGuidInList(guid, downloadItems)
                : isPackageInList(packageName, downloadItems);
    }

    /**
     * Failed downloads always qualify. Completed ones qualify only when AGD is off, and install
     * success or failure only when AGD is on, so an item qualifies at just one stage of its flow.
     * Any other state, a null state or a null item gives false.
     */
    public static boolean isDownloadStateAllowed(DownloadItem item) {
        if (item == null) {
            Logger.i(TAG, "downloadItem == null");
            return false;
        }
        boolean isAgdEnabled = item.isAgdEnabled();
        ItemState itemState = item.getState();
        if (itemState == null) {
            Logger.i(TAG, "state == null");
            return false;
        }

        switch (itemState) {
            case FAIL:
                return true;
            case COMPLETE:
                return !isAgdEnabled;
            case INSTALL_SUC:
            case INSTALL_FAIL:
                return isAgdEnabled;
            default:
                return false;
        }
    }

    /**
     * True only when the newest completion time in the list is strictly after the stored last read
     * time; an equal time counts as already seen.
     */
    private static boolean isLaterThanLastHide(List<DownloadItem> downloadItems) {
        return BrowserPreferenceManager.getInstance().getLastReadShortcutTime()
                < getLastRedDotShowTime(downloadItems);
    }

    /**
     * Needs both a positive display row count and the display flag, from freshly loaded config.
     */
    private static boolean isShortcutRedDotEnabled() {
        loadShortcutConfig();
        return shortcutDisplayRow > 0 && shortcutDisplayEnabled;
    }

    /**
     * Only the stored status 2 counts as shown; any other value means not shown.
     */
    public static boolean isShortcutPageShown() {
        return BrowserPreferenceManager.getInstance().getShortcutPageStatus() == 2;
    }

    public static boolean isRedDotEnabledByUser() {
        return BrowserPreferenceManager.getInstance().isUserRedDotEnabled();
    }

    /**
     * When the guid is still in the shortcut list, records now as the show time, clears the
     * visible flag and hides the launcher badge. Dispatcher message 428 with the guid is sent in
     * every case.
     */
    private static void markRedDotShown(String currentGuid) {
        if (isGuidShowingRedDot(currentGuid)) {
            BrowserPreferenceManager.getInstance().setRedDotShowTime(System.currentTimeMillis());
            BrowserPreferenceManager.getInstance().setRedDotVisible(false);
            LauncherBadgeUtil.hideBadge(AppContextHolder.getAppContext());
        }
        BrowserDispatcher.getInstance().send(428, currentGuid);
    }

    /**
     * Linear scan by guid; an empty guid and null entries never match.
     */
    public static boolean isGuidInList(String guid, @NonNull List<? extends DownloadItem> downloadItems) {
        if (TextUtils.isEmpty(guid)) {
            return false;
        }
        for (DownloadItem item : downloadItems) {
            if (item != null && guid.equals(item.getGuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan by package name; an empty name and null entries never match.
     */
    public static boolean isPackageInList(@Nullable String pkgName, @NonNull List<? extends DownloadItem> downloadItems) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        for (DownloadItem item : downloadItems) {
            if (item != null && pkgName != null && pkgName.equals(item.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @WorkerThread
    public static boolean needShowRedDot(@NonNull DownloadItem item) {
        Logger.i(TAG, "needShowRedDot");
        // The cheap config, page and state checks come first, so the database list query below
        // runs only when all three pass. Each failed check logs its reason and returns false.
        if (!isShortcutRedDotEnabled()) {
            Logger.i(TAG, "Shortcut switch disabled");
            return false;
        }

        if (isShortcutPageShown()) {
            Logger.i(TAG, "Shortcut page isShown");
            return false;
        }

        if (!isDownloadStateAllowed(item)) {
            Logger.i(TAG, "Download state disallow to show reddot");
            return false;
        }
        List<DownloadItem> downloadItems = getShortcutDownloadItems();
        if (ListUtil.isEmpty(downloadItems)) {
            Logger.i(TAG, "downloadItems from DB is empty");
            return false;
        }

        if (!containsGuid(item, downloadItems)) {
            Logger.i(TAG, "download item is not showing");
            return false;
        }

        if (!isLaterThanLastHide(downloadItems)) {
            Logger.i(TAG, "It is not later than last hide time of reddot");
            return false;
        }
        return true;
    }

    /**
     * Copies the Download entry of the shortcut config into the two statics. A missing shortcut,
     * data list or Download entry returns early and keeps the previous values. A missing layout
     * sets the row count to 0, which turns the red dot off through isShortcutRedDotEnabled.
     */
    private static void loadShortcutConfig() {
        Shortcut shortcut = NtpShortcutUtils.getShortcut();
        if (shortcut == null) {
            Logger.i(TAG, "shortcut is null");
            return;
        }
        List<NavigationShortcut> item = shortcut.getShortcutData();
        if (item == null || ListUtil.isEmpty(item)) {
            Logger.i(TAG, "shortcut is null");
            return;
        }
        Navigation downloadData =
                NtpShortcutUtils.getShortcutByType(item, "Download");
        if (downloadData == null) {
            Logger.i(TAG, "downloadData is null");
            return;
        }
        shortcutDisplayEnabled = downloadData.isDisplay();
        shortcutDisplayRow =
                downloadData.getDispLayout() == null ? 0 : downloadData.getDispLayout().getRow();
        Logger.i(TAG, "isDisplay:" + shortcutDisplayEnabled
                + ", displayCount:" + shortcutDisplayRow);
    }
}
