/*
 * Keeps a master, a bookmark and a history sync switch consistent with the cloud-side sync setting
 * and with local preferences. The first state load happens in checkSwitchState, under a lock, when
 * any isXxxSwitchOpen getter finds the manager not yet initialized. User toggles go through
 * MasterSwitch.requestOpenMaster or requestCloseMaster. Their result code arrives either at once
 * on the caller's thread or later on the network executor, and goes to an onXxxResult handler that
 * updates the child switches, queues a metrics report and answers the optional caller callback.
 * turnCloudSyncOn and turnCloudSyncOff apply changes coming from the cloud side and answer no
 * callback.
 */
package com.huawei.browser.sync.switchsetting;

import com.huawei.browser.utils.AppContextHolder;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.sync.CloudSyncSettingPreferences;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.sync.switchsetting.listener.SwitchStateListener;
import com.huawei.browser.sync.switchsetting.syncswitch.BookmarkSwitch;
import com.huawei.browser.sync.switchsetting.syncswitch.HistorySwitch;
import com.huawei.browser.sync.switchsetting.syncswitch.MasterSwitch;
import com.huawei.browser.sync.switchsetting.syncswitch.SwitchChangeResult;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * 云同步开关管理类，维护总开关、书签开关和历史开关的状态
 */
public class CloudSyncSwitchManager {
    private static final String TAG = "CloudSyncSwitchManager";

    /**
     * Serialises checkSwitchState runs started through refreshSwitchStates.
     */
    private static final Object lock = new Object();

    /**
     * Target for the three switch fields below; null until setListener runs, and it can be
     * replaced or cleared at any time.
     */
    @Nullable
    private SwitchStateListener listener;

    private final CloudSyncSettingPreferences syncPreferences = CloudSyncSettingPreferences.getInstance();

    @Nullable
    private static volatile CloudSyncSwitchManager instance;

    /**
     * Set true at the end of every branch of checkSwitchState; the getters read it outside the
     * lock, and volatile makes the write visible across threads.
     */
    private volatile boolean initialized = false;

    /**
     * One-shot flag; the next turnCloudSyncOn that really opens the master forces history on and
     * resets it to false.
     */
    private boolean pendingOpen = false;

    /**
     * The null check is needed from the start: SyncSwitch's constructor notifies UNINITIALIZED
     * while this field is being initialised, before setListener can have run.
     */
    private final MasterSwitch masterSwitch = new MasterSwitch(state -> {
        if (listener != null) {
            listener.onMasterStateChanged(state);
        }
    });

    private final BookmarkSwitch bookmarkSwitch = new BookmarkSwitch(state -> {
        if (listener != null) {
            listener.onBookmarkStateChanged(state);
        }
    });

    private final HistorySwitch historySwitch = new HistorySwitch(state -> {
        if (listener != null) {
            listener.onHistoryStateChanged(state);
        }
    });

    private CloudSyncSwitchManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * manager, and the second check inside the lock stops two threads creating two.
     */
    public static CloudSyncSwitchManager getInstance() {
        if (instance == null) {
            synchronized (CloudSyncSwitchManager.class) {
                if (instance == null) {
                    instance = new CloudSyncSwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Derives all three states from the cloud setting (1 means open) and local preferences.
     * Example: cloud open, master preference on, bookmark preference off, manual click recorded as
     * on gives master opened, bookmark closed, history opened. Passing false to applyLocalSwitch
     * writes the history preference but leaves the manual-click record as it is.
     */
    private void checkSwitchState() {
        boolean cloudSyncSwitchOpen = CloudSyncUtils.getCloudSyncSwitchState(AppContextHolder.getAppContext(),
                "browser", true) == 1;
        boolean localSyncSwitchOpen = syncPreferences.isMasterSwitchOn();
        Logger.infoLog(TAG, "checkSwitchState cloudSyncSwitchOpen: " + cloudSyncSwitchOpen
                + " localSyncSwitchOpen: " + localSyncSwitchOpen);

        if (!cloudSyncSwitchOpen) {                 // 华为账号侧未打开则全部关闭
            closeAllSwitches(false);
            initialized = true;
            return;
        }
        if (!localSyncSwitchOpen) {                 // 华为账号侧打开但是应用侧未打开则全部打开
            openAllSwitches(false);
            initialized = true;
            return;
        }
        masterSwitch.open();                        // 华为账号侧打开且应用侧打开，则按本地保存的状态恢复各开关
        if (syncPreferences.isBookmarkSwitchOn()) {
            bookmarkSwitch.open();
        } else {
            bookmarkSwitch.close();
        }
        if (syncPreferences.hasHistoryManualClick()) {   // 是否有用户手动点击
            applyLocalSwitch(syncPreferences.isHistoryManualClickOn(), false);      // 用户手动点击后使用手动点击时保存的值
        } else {
            applyLocalSwitch(isPreferenceSwitchOpen(), false);
        }
        initialized = true;
    }

    private boolean isPreferenceSwitchOpen() {
        return BrowserPreferenceManager.getInstance().isPreferenceSwitchOn();
    }

    private static void replyFalseAfterBookmarkOff(Action1<Boolean> result) {
        result.call(false);
    }

    /**
     * Handles the master close that turnBookmarkSwitchOff requests when history is already closed.
     * On CHANGE_FAILED the bookmark is left as it was and the caller gets false. On success or
     * NO_CHANGED the bookmark closes and the caller gets true.
     */
    private void onBookmarkOffResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterBookmarkOff(action)
            );
            return;
        }
        bookmarkSwitch.close();
        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterBookmarkOff(action));
    }

    private static void replyTrueAfterBookmarkOff(Action1<Boolean> result) {
        result.call(true);
    }

    private static void replyTrueDirectBookmarkOff(Action1<Boolean> result) {
        result.call(true);
    }

    /**
     * Both CHANGE_SUCCESS and NO_CHANGED open the bookmark switch; only NO_CHANGED also submits
     * runBookmarkSyncTask from here.
     */
    private void onBookmarkOnResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterBookmarkOn(action)
            );
            return;
        }
        bookmarkSwitch.open();
        if (Integer.valueOf(SwitchChangeResult.NO_CHANGED).equals(code)) {    // 总开关状态未变化时直接触发同步
            runBookmarkSyncTask();
        }

        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterBookmarkOn(action));
    }

    private static void replyFalseAfterBookmarkOn(Action1<Boolean> result) {
        result.call(false);
    }

    private static void replyTrueAfterBookmarkOn(Action1<Boolean> result) {
        result.call(true);
    }

    private static void replyFalseAfterHistoryOff(Action1<Boolean> result) {
        result.call(false);
    }

    /**
     * closeHistory(true) also records a manual click of off, so a later checkSwitchState restore
     * keeps history off.
     */
    private void onHistoryOffResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterHistoryOff(action)
            );
            return;
        }
        historySwitch.closeHistory(true);
        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterHistoryOff(action));
    }

    private static void replyTrueAfterHistoryOff(Action1<Boolean> result) {
        result.call(true);
    }

    /**
     * openHistory(true) records a manual click of on, which checkSwitchState then prefers over the
     * preference switch.
     */
    private void onHistoryOnResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterHistoryOn(action)
            );
            return;
        }
        historySwitch.openHistory(true);
        if (Integer.valueOf(SwitchChangeResult.NO_CHANGED).equals(code)) {
            runHistorySyncTask();
        }
        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterHistoryOn(action));
    }

    private static void replyFalseAfterHistoryOn(Action1<Boolean> result) {
        result.call(false);
    }

    private static void replyTrueAfterHistoryOn(Action1<Boolean> result) {
        result.call(true);
    }

    private static void replyFalseAfterMasterOff(Action1<Boolean> result) {
        result.call(false);
    }

    /**
     * On failure MasterSwitch has already set itself back to OPENED and the children are left
     * alone. Otherwise the children close and the manual-click record is cleared, so the next
     * master open lets history follow the preference switch again.
     */
    private void onMasterOffResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterMasterOff(action)
            );
            return;
        }

        bookmarkSwitch.close();
        historySwitch.closeHistory(false);  // 不关闭手动点击标志
        syncPreferences.clearHistoryManualClick();

        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterMasterOff(action));
    }

    private static void replyTrueAfterMasterOff(Action1<Boolean> result) {
        result.call(true);
    }

    /**
     * The bookmark always opens with the master, and history follows the preference switch. This
     * also runs on NO_CHANGED, so turning on an already open master resets the children the same
     * way.
     */
    private void onMasterOnResult(@Nullable Action1<Boolean> result, Integer code) {
        if (code == SwitchChangeResult.CHANGE_FAILED) {
            Optional.ofNullable(result).ifPresent(
                    (action) -> replyFalseAfterMasterOn(action)
            );
            return;
        }

        bookmarkSwitch.open();
        applyLocalSwitch(isPreferenceSwitchOpen(), false);
        syncPreferences.clearHistoryManualClick();

        reportSwitchChangeAsync("1");
        Optional.ofNullable(result).ifPresent((action) -> replyTrueAfterMasterOn(action));
    }

    private static void replyFalseAfterMasterOn(Action1<Boolean> result) {
        result.call(false);
    }

    private static void replyTrueAfterMasterOn(Action1<Boolean> result) {
        result.call(true);
    }

    /**
     * Each switch is sent as "1" when OPENED and "0" otherwise, including UNINITIALIZED. It runs
     * on the report executor, where the getters may trigger the lazy state load.
     */
    private void reportSyncSwitchChanged(String scene) {
        String cloudSwitch = isMasterSwitchOpen() ? "1" : "0";
        String bookmarkSwitch = isBookmarkSwitchOpen() ? "1" : "0";
        String historySwitch = isHistorySwitchOpen() ? "1" : "0";

        Logger.infoLog(TAG, "reportSyncSwitchChanged cloudSwitch: " + cloudSwitch
                + " bookmarkSwitch: " + bookmarkSwitch + " historySwitch: " + historySwitch + " scene: " + scene);

        EventReporter.getInstance().reportEvent(688,
                new MetricsDataModel.CloudSwitchData(cloudSwitch, bookmarkSwitch, historySwitch, scene));
    }

    /**
     * Clears the stored bookmark and infoflow sync tags, then triggers a bookmark sync; reached
     * only through runBookmarkSyncTask on the network executor.
     */
    private static void applyBookmarkAndInfoflowSync() {
        CloudSyncUtils.clearSyncTag(AppContextHolder.getAppContext(), "browser",
                "bookmark");
        CloudSyncUtils.clearSyncTag(AppContextHolder.getAppContext(), "browser",
                "infoflow");
        CloudSyncUtils.triggerBookmarkSync();
    }

    private static void applyHistorySync() {
        CloudSyncUtils.clearSyncTag(AppContextHolder.getAppContext(), "browser",
                "browserhistory");
        CloudSyncUtils.triggerHistorySync();
    }

    /**
     * Nothing is reported until the agreement is signed. The report reads switch states when the
     * executor runs it, not at the time of this call.
     */
    private void reportSwitchChangeAsync(String scene) {
        if (!BrowserPreferenceManager.getInstance().isAgreementSigned()) {
            Logger.infoLog(TAG, "agreement not sign");
            return;
        }
        AppExecutors.getInstance().getReport().submit(() -> {
            reportSyncSwitchChanged(scene);
        });
    }

    /**
     * With isManualClick true the value is also stored as the manual-click record; with false only
     * the history switch preference and state change.
     */
    private void applyLocalSwitch(boolean isOpen, boolean isManualClick) {
        if (isOpen) {
            historySwitch.openHistory(isManualClick);
        } else {
            historySwitch.closeHistory(isManualClick);
        }
    }

    /**
     * The flag is passed on as the manual-click flag; both callers pass false, so clearing the
     * record is up to them.
     */
    private void closeAllSwitches(boolean autoCloseFlag) {
        masterSwitch.close();
        bookmarkSwitch.close();
        historySwitch.closeHistory(autoCloseFlag);
    }

    private void openAllSwitches(boolean autoOpenFlag) {
        masterSwitch.open();
        bookmarkSwitch.open();
        applyLocalSwitch(isPreferenceSwitchOpen(), autoOpenFlag);
    }

    private void runBookmarkSyncTask() {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            applyBookmarkAndInfoflowSync();
        });
    }

    private void runHistorySyncTask() {
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            applyHistorySync();
        });
    }

    /**
     * 云同步开关关闭时关闭所有同步开关
     */
    public void turnCloudSyncOff() {
        Logger.infoLog(TAG, "cloudSyncSwitchOff");
        // isClosed is false for an UNINITIALIZED master, so a call before the first state load
        // still closes everything.
        if (masterSwitch.isClosed()) {
            Logger.infoLog(TAG, "masterSwitch is closed, don't need changed");
            return;
        }
        closeAllSwitches(false);
        syncPreferences.clearHistoryManualClick();

        reportSwitchChangeAsync("2");
    }

    /**
     * 云同步开关开启时打开同步开关
     */
    public void turnCloudSyncOn() {
        Logger.infoLog(TAG, "cloudSyncSwitchOn");
        // isMasterSwitchOpen may first run checkSwitchState, which opens the master when the cloud
        // side is open, so this call then returns early.
        if (isMasterSwitchOpen()) {         // 总开关已打开则无需处理
            Logger.infoLog(TAG, "masterSwitch is opened, don't need changed");
            return;
        }
        masterSwitch.open();
        bookmarkSwitch.open();
        // Example: pendingOpen true with the preference switch off opens history and records a
        // manual click of on; pendingOpen false with the preference off closes history and clears
        // the record.
        applyLocalSwitch(pendingOpen || isPreferenceSwitchOpen(), false);
        if (pendingOpen) {
            syncPreferences.setHistoryManualClick(true);
        } else {
            syncPreferences.clearHistoryManualClick();
        }
        // Reset only here; the early return above keeps pendingOpen's value.
        pendingOpen = false;
        reportSwitchChangeAsync("2");
    }

    /**
     * When the bookmark is already closed, closing history would leave both children off, so the
     * master is closed first and history closes only on success or NO_CHANGED. Otherwise history
     * closes locally and the caller gets true on this thread.
     */
    public void turnHistorySwitchOff(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "historySwitchOff");
        if (bookmarkSwitch.isClosed()) {
            masterSwitch.requestCloseMaster(code -> onHistoryOffResult(result, code));
        } else {
            historySwitch.closeHistory(true);
            reportSwitchChangeAsync("1");
            Optional.ofNullable(result).ifPresent((action) -> replyTrueDirectHistoryOff(action));
        }
    }

    private static void replyTrueDirectHistoryOff(Action1<Boolean> result) {
        result.call(true);
    }

    /**
     * If the master is already open, the callback runs on this thread with NO_CHANGED.
     */
    public void turnHistorySwitchOn(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "historySwitchOn");
        masterSwitch.requestOpenMaster(code -> onHistoryOnResult(result, code));
    }

    /**
     * 刷新三个同步开关状态并初始化本地开关状态
     */
    @WorkerThread
    public void refreshSwitchStates() {
        synchronized (lock) {
            checkSwitchState();
        }
    }

    /**
     * 返回书签同步开关状态
     *
     * @return 书签同步开关状态
     */
    @WorkerThread
    public boolean isBookmarkSwitchOpen() {
        // The first call runs checkSwitchState, including the cloud-side query, on the calling
        // thread.
        if (!initialized) {
            refreshSwitchStates();
        }
        boolean bookmarkOpen = bookmarkSwitch.isOpened();
        Logger.infoLog(TAG, "isBookmarkSwitchOpen: " + bookmarkOpen);
        return bookmarkOpen;
    }

    /**
     * 返回历史同步开关状态
     *
     * @return 历史同步开关状态
     */
    @WorkerThread
    public boolean isHistorySwitchOpen() {
        if (!initialized) {
            refreshSwitchStates();
        }
        boolean historyOpen = historySwitch.isOpened();
        Logger.infoLog(TAG, "isHistorySwitchOpen: " + historyOpen);
        return historyOpen;
    }

    /**
     * 返回同步开关总开关状态
     *
     * @return 同步开关总开关状态
     */
    @WorkerThread
    public boolean isMasterSwitchOpen() {
        if (!initialized) {
            refreshSwitchStates();
        }
        boolean masterOpen = masterSwitch.isOpened();
        Logger.infoLog(TAG, "isMasterSwitchOpen: " + masterOpen);
        return masterOpen;
    }

    /**
     * result gets true on success or when the master is already closed, false on failure.
     */
    public void turnMasterSwitchOff(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "masterSwitchOff");
        masterSwitch.requestCloseMaster(code -> onMasterOffResult(result, code));
    }

    public void turnMasterSwitchOn(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "masterSwitchOn");
        masterSwitch.requestOpenMaster(code -> onMasterOnResult(result, code));
    }

    public void setPendingOpen(boolean pendingOpen) {
        this.pendingOpen = pendingOpen;
    }

    /**
     * 注册开关状态监听器
     *
     * @param listener 状态监听器
     */
    public void setListener(@Nullable SwitchStateListener listener) {
        // Switch callbacks fired on the network executor also read this field.
        this.listener = listener;
    }

    /**
     * Same as turnHistorySwitchOff with the roles swapped: with history already closed the master
     * is closed first, otherwise the bookmark closes locally at once.
     */
    public void turnBookmarkSwitchOff(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "bookmarkSwitchOff");
        if (historySwitch.isClosed()) {
            masterSwitch.requestCloseMaster(code -> onBookmarkOffResult(result, code));
        } else {
            bookmarkSwitch.close();
            reportSwitchChangeAsync("1");
            Optional.ofNullable(result).ifPresent((action) -> replyTrueDirectBookmarkOff(action));
        }
    }

    /**
     * See onBookmarkOnResult for how CHANGE_SUCCESS and NO_CHANGED differ.
     */
    public void turnBookmarkSwitchOn(@Nullable Action1<Boolean> result) {
        Logger.infoLog(TAG, "bookmarkSwitchOn");
        masterSwitch.requestOpenMaster(code -> onBookmarkOnResult(result, code));
    }
}
