/*
 * Decides once per process start whether app data must be upgraded, and runs the upgrade steps.
 * The constructor runs when the singleton is created, reads the stored version code and queues
 * handlers into a synchronous list and an asynchronous list; each handler is guarded by a
 * persisted done flag and often by a version threshold. startUpgrade lets a single caller through
 * and skips when the stored version equals the current one, or on a fresh install, provided no
 * needed flag is missing; otherwise it runs the synchronous handlers on the calling thread and the
 * asynchronous ones in order on a single executor. afterUpdate then stores the version codes,
 * calls the caller's callback and notifies observers, which clears the upgrading flag;
 * upgradeAndInitBookmarks builds on this to initialize the bookmark model.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.event.UpgradeEventHelper;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.topnavigation.TopNavigationProvider;
import com.huawei.browser.upgrade.history.HistoryVersionRecorder;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.feedskit.common.observer.ObserverList;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of UpgradeManager, switch between actions
 *
 */
public class UpgradeManager {
    /**
     * Thresholds compared with the stored last version code; a lower stored code means the data
     * predates that release, e.g. 90001330 is below VERSION_9_1_2000 (90102000).
     */
    public static final int VERSION_9_0_0 = 90000000;
    public static final int VERSION_9_0_1330 = 90001330;
    public static final int VERSION_9_0_2999 = 90002999;
    public static final int VERSION_9_0_3000 = 90003000;
    public static final int VERSION_9_1_2000 = 90102000; // 9.1.2
    public static final int VERSION_10_0_0 = 100000000;
    public static final int VERSION_10_0_2000 = 100002000;
    public static final int VERSION_10_0_3000 = 100003000; // 10.0.3
    public static final int VERSION_11_0_4000 = 110004000;
    private static final String TAG = "UpgradeManager";
    /**
     * Longest time upgradeBlocking waits for the observer when another caller is already
     * upgrading; a null result after the wait is logged as code -2.
     */
    private static final int UPGRADE_TIMEOUT_MS = 20000;
    private static final UpgradeManager INSTANCE = new UpgradeManager();
    /**
     * Generated once when the class is initialized and handed to the bookmark verification and
     * third-party migration handlers, so both get the same value within one process.
     */
    private static final String SESSION_ID = StringUtils.generateUUID();
    // mSavedApkVersion < 0 indicates that the user does not upgrade in this session.
    private int mSavedApkVersion = -1;
    /**
     * Set by the compare-and-set in startUpgrade and cleared only in notifyUpgradeObservers, so it
     * stays true while asynchronous handlers are still running.
     */
    private final AtomicBoolean mIsUpgrading = new AtomicBoolean(false);
    /**
     * Run in insertion order on the thread that calls startUpgrade, and cleared once they have
     * run.
     */
    private final List<Runnable> mUpgradeHandlers = new ArrayList<>();
    /**
     * Run in insertion order on the single executor, all before afterUpdate; startUpgrade does not
     * clear this list, since the executor may still be iterating it when startUpgrade returns.
     */
    private final List<Runnable> mAsyncUpgradeHandlers = new ArrayList<>();
    /**
     * Also serves as the lock that orders observer registration in upgradeBlocking against the
     * hand-off in notifyUpgradeObservers.
     */
    private final ObserverList<UpgradeObserver> mUpgradeObservers = new ObserverList<>();
    /**
     * True for white-label packages; it changes the fresh-install path of the constructor and the
     * skip rule in areUpgradeFlagsSet, turns enableDefaultFeatureFlags off and gates the bookmark
     * root clean task.
     */
    private final boolean isOemBrowser;

    public UpgradeManager() {
        Context appContext = AppContextHolder.getAppContext();
        int lastVersionCode = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        isOemBrowser = ProductDataUtils.isWhiteLabelPackage(appContext);
        // A negative code means no version is stored yet; later, startUpgrade reads the same -1,
        // and for non-OEM builds, whose lists stay empty here, it takes its skip path.
        if (lastVersionCode < 0) {
            Logger.info(TAG, "no need upgrade");
            // only OEM builds go on to create handlers on a fresh install
            if (!isOemBrowser) {
                return;
            }
            // OEM builds clear the stored version code before upgrading.
            clearLastVersionCode();
        }

        // Every handler is chosen here, from the flags as they stand when the singleton is built;
        // setting a flag later in this process, as enableDefaultFeatureFlags does, does not take a
        // queued handler back out.
        mUpgradeHandlers.add(new NoOpUpgradeHandler());
        addKernelInfoMigrationTask(lastVersionCode, appContext);
        addBookmarkInitializeTask(lastVersionCode);
        addHistoryUpgradeTask(lastVersionCode);
        addFavIconMigrationTask(lastVersionCode);
        addNewsFeedFavorMigTask(lastVersionCode);
        addNewsFeedSettingMigrationTask(lastVersionCode);
        addNewsFeedDBMigTask(lastVersionCode);
        addDownloadHandlerMigTask(lastVersionCode);
        addDirectSearchMigrationTask(lastVersionCode);
        addKernelPermissionSettingMigrationTask(lastVersionCode);
        addResetLanguageTask(lastVersionCode);
        addThirdPartyDataMigrationTask(lastVersionCode);
        addBookmarkVerificationTaskAsync(lastVersionCode);
        addHistoryMigrationTaskAsync(lastVersionCode);
        addFastAppPackageUpdateTask(lastVersionCode);
        addPrivacyReportUpdateTask(lastVersionCode);
        addInfoFlowDataMigrationTask();
        addAgdRecommendAppMigrationTask();
        addBookmarkRootCleanTask();
        addPushStateCorrectTask();
        addResetUATask();
        // Added without a condition, so the ranking switch is turned on again on every upgrade
        // that is not skipped.
        mUpgradeHandlers.add(UpgradeManager::resetSearchRankingSwitch);
    }

    /**
     * The version code plays no part here; only the persisted flag decides whether the handler is
     * queued.
     */
    private void addFastAppPackageUpdateTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isFastAppPackageUpdated()) {
            return;
        }
        Logger.info(TAG, "addFastAppPackageUpdateTask");
        mAsyncUpgradeHandlers.add(new FastAppMigrationHandler());
    }

    private void addPrivacyReportUpdateTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isPrivacyReportUpdated()) {
            return;
        }
        Logger.info(TAG, "addPrivacyReportUpdateTask");
        mAsyncUpgradeHandlers.add(new PrivacyReportMigrationHandler());
    }

    private void addPushStateCorrectTask() {
        if (BrowserPreferenceManager.getInstance().isPushStateCorrected()) {
            return;
        }
        Logger.info(TAG, "addPushStateCorrectTask");
        // The push state correction runs as one of the asynchronous handlers, on the single
        // executor.
        mAsyncUpgradeHandlers.add(PushManager::tryCorrectPushState);
    }

    private void addBookmarkRootCleanTask() {
        // Queued only for OEM builds whose bookmark root is not yet marked as cleaned.
        if (isOemBrowser && !BookmarkRootCleanTask.isRootCleaned()) {
            Logger.info(TAG, "addBookmarkRootCleanTask");
            mAsyncUpgradeHandlers.add(new BookmarkRootCleanTask());
        }
    }

    private void addInfoFlowDataMigrationTask() {
        if (BrowserPreferenceManager.getInstance().isInfoFlowDataHasMigrated()) {
            return;
        }
        Logger.info(TAG, "addInfoFlowDataMigrationTask");
        mAsyncUpgradeHandlers.add(new NewsFeedInfoFlowDataMigrationHandler());
    }

    private void addAgdRecommendAppMigrationTask() {
        // check if already migrated
        if (RecommendAppMigrationHandler.isMigrated()) {
            return;
        }
        Logger.info(TAG, "addAgdRecommendAppMigrationTask");
        mAsyncUpgradeHandlers.add(new RecommendAppMigrationHandler());
    }

    private void addBookmarkVerificationTaskAsync(int savedApkVer) {
        Logger.info(TAG, "verify bookmark data");
        if (BrowserPreferenceManager.getInstance().isBookmarkVerified()) {
            return;
        }
        Logger.info(TAG, "verify task: add ");
        // Receives the same SESSION_ID as ThirdPartyMigrationHandler.
        mAsyncUpgradeHandlers.add(new NoParentBookmarkMigrationHandler(SESSION_ID));
    }

    private void addHistoryMigrationTaskAsync(int savedApkVer) {
        Logger.info(TAG, "history migrate");
        if (BrowserPreferenceManager.getInstance().isHistoryHasMigrated()) {
            return;
        }
        Logger.info(TAG, "history migrate task: add ");
        mAsyncUpgradeHandlers.add(new HistoryMigrationHandler());
    }

    private void addThirdPartyDataMigrationTask(int savedApkVer) {
        Logger.info(TAG, "doUpgrade: addThirdPartyDataMigrationTask");
        // check if migrated before
        if (BrowserPreferenceManager.getInstance().isThirdPartyDataMigrated()
                && BrowserPreferenceManager.getInstance().isSettingMigrated()) {
            return;
        }
        Logger.info(TAG, "migration task: add");
        mAsyncUpgradeHandlers.add(new ThirdPartyMigrationHandler(SESSION_ID));
    }

    private void addKernelInfoMigrationTask(int lastVersionCode, Context context) {
        // With a null context no kernel info handler is queued, whatever the flag or version says.
        if (context == null) {
            return;
        }
        // Example: a stored code of 90001330 is below 90102000, so the handler is queued while the
        // flag is unset; a stored 90102000 itself is not.
        if (!BrowserPreferenceManager.getInstance().isKernelInfoMigrated() && lastVersionCode < VERSION_9_1_2000) {
            Logger.info(TAG, "The KernelInfor need migrate");
            mUpgradeHandlers.add(new KernelInforMigrationHandler(context));
        }
    }

    private void addBookmarkInitializeTask(int lastVersionCode) {
        // Stored codes of 90001330 or higher skip the bookmark migration; the -1 of an OEM fresh
        // install is below that and queues it unless the flag is set.
        if (BrowserPreferenceManager.getInstance().isBookmarkUpgraded() || lastVersionCode >= VERSION_9_0_1330) {
            return;
        }
        Logger.info(TAG, "The Bookmark need upgrade");
        mAsyncUpgradeHandlers.add(new BookmarkMigrationHandler());
    }

    private void addHistoryUpgradeTask(int lastVersionCode) {
        // The history and favicon checks use >, so a stored code of exactly 90102000 still queues
        // them, while the download and news feed checks use >= and skip that code.
        if (BrowserPreferenceManager.getInstance().isHistoryUpgraded() || lastVersionCode > VERSION_9_1_2000) {
            return;
        }
        Logger.info(TAG, "The History need upgrade");
        mAsyncUpgradeHandlers.add(new HistoryMigrationHandler());
    }

    private void addFavIconMigrationTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isFaviconUpgraded() || lastVersionCode > VERSION_9_1_2000) {
            return;
        }
        Logger.info(TAG, "The Favicon need upgrade");
        mAsyncUpgradeHandlers.add(new FaviconMigrationHandler());
    }

    private void addDownloadHandlerMigTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isDownloadDbMigrated() || lastVersionCode >= VERSION_9_1_2000) {
            return;
        }
        Logger.info(TAG, "The Download DB need migrate");
        // The download, news feed DB, news feed setting, kernel info, direct search, core
        // permission and language handlers go into the synchronous list and so run on the thread
        // that calls startUpgrade.
        mUpgradeHandlers.add(new DownloadMigrationHandler());
    }

    private void addNewsFeedDBMigTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isNewsFeedDbMigrated()
                || (lastVersionCode <= 0 || lastVersionCode >= VERSION_9_1_2000)) {
            return;
        }
        Logger.info(TAG, "The NewsFeed DB need migrate");
        mUpgradeHandlers.add(new NewsFeedMigrationHandler());
    }

    private void addNewsFeedFavorMigTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isNewsFeedFavorMigrated() || lastVersionCode >= VERSION_9_1_2000) {
            return;
        }
        Logger.info(TAG, "The NewsFeedFavor need migrate");
        mAsyncUpgradeHandlers.add(new NewsFeedFavorMigrationHandler());
    }

    private void addNewsFeedSettingMigrationTask(int lastVersionCode) {
        if (BrowserPreferenceManager.getInstance().isNewsFeedSettingHasMigrated() || lastVersionCode >= VERSION_9_1_2000) {
            return;
        }
        Logger.info(TAG, "The NewsFeed setting need migrate");
        mUpgradeHandlers.add(new NewsFeedSettingMigrationHandler());
    }

    private void addResetLanguageTask(int lastVersionCode) {
        // Queued whenever the language reset flag is unset, for any stored version.
        if (!BrowserPreferenceManager.getInstance().isLanguageReset()) {
            mUpgradeHandlers.add(new LanguageResetHandler());
        }
    }

    private void addResetUATask() {
        if (BrowserPreferenceManager.getInstance().isUserAgentReset()) {
            return;
        }
        Logger.info(TAG, "addResetUATask");
        mAsyncUpgradeHandlers.add(UpgradeManager::resetUserAgent);
    }

    private void addKernelPermissionSettingMigrationTask(int lastVersionCode) {
        if (!BrowserPreferenceManager.getInstance().isCorePermissionSettingMigrated()) {
            Logger.info(TAG, "The core permission setting need migrate");
            mUpgradeHandlers.add(new CorePermissionMigrationHandler());
        }
    }

    private void addDirectSearchMigrationTask(int lastVersionCode) {
        // The threshold here is VERSION_10_0_0 (100000000), so a stored 90102000, for example,
        // still queues the direct search migration.
        if (BrowserPreferenceManager.getInstance().isDirectSearchMigrated() || lastVersionCode >= VERSION_10_0_0) {
            return;
        }
        Logger.info(TAG, "The DirectSearch DB need migrate");
        mUpgradeHandlers.add(new DirectSearchMigrationHandler());
    }

    /**
     * Disable ad block outside China.
     */
    public void disableAdBlockOutsideChina() {
        boolean hasChecked = BrowserPreferenceManager.getInstance().isAdBlockRegionChecked();
        // The checked flag is written only when all three conditions hold; on a version below
        // 100003000, or in the China region, the call changes nothing and the check repeats on the
        // next call.
        if (!hasChecked &&
                getCurrentVersionCode(AppContextHolder.getAppContext()) >= VERSION_10_0_3000 &&
                !ServiceLocationManager.getInstance().isChinaRegion()) {
            BrowserPreferenceManager.getInstance().setAdBlockRegionChecked(true);
            BrowserPreferenceManager.getInstance().setAdFilterEnabled(false);
            Logger.info(TAG, "Version>=10.0.3 and location not China, set AdBlockEnable to false.");
        }
    }

    private static void resetUserAgent() {
        final BrowserPreferenceManager browserPreferenceManager =
                BrowserPreferenceManager.getInstance();
        // The flag is written before the reset runs, so if resetUserAgent throws, the task is not
        // queued again on later starts; runAsyncHandlers only logs the exception.
        browserPreferenceManager.setUserAgentReset(true);

        UserAgentUtil.resetUserAgent();
    }

    /**
     * Runs the upgrade and initializes the bookmark model, off the UI thread.
     */
    public void upgradeAndInitBookmarks() {
        // On the UI thread the blocking work goes to the disk I/O executor and this returns at
        // once; on any other thread the caller blocks, for up to UPGRADE_TIMEOUT_MS when another
        // caller is upgrading.
        boolean isMainThread = ThreadUtils.runningOnUiThread();
        Logger.info(TAG, "upgradeAndInitBookmarkModel onUiThread:" + isMainThread);
        if (isMainThread) {
            AppExecutors.getInstance().getDiskIo().submit(this::upgradeBlocking);
        } else {
            upgradeBlocking();
        }
    }

    private void upgradeBlocking() {
        Promise<Integer> promise = new Promise<>();
        // Turns the upgrade-complete notice into completion of this promise, after initializing
        // the bookmark model if nothing else has done so yet.
        UpgradeObserver observer = success -> completeUpgradeWait(promise, success);
        synchronized (mUpgradeObservers) {
            addUpgradeObserver(observer);
        }
        try {
            if (!mIsUpgrading.get()) {
                Logger.info(TAG, "start upgrade");
                // When this call ran the upgrade, initBookmarkModel is the callback that
                // initializes the model, so there is nothing to wait for. When the upgrade was
                // skipped, startUpgrade has already notified this observer before returning false,
                // so the wait below returns at once.
                if (startUpgrade(AppContextHolder.getAppContext(), this::initBookmarkModel)) {
                    return;
                }
            }
            // Reached when another caller holds the upgrade; its notifyUpgradeObservers completes
            // the promise through completeUpgradeWait.
            Logger.info(TAG, "wait for upgrade complete");
            Promise.Result<Integer> result = promise.result(UPGRADE_TIMEOUT_MS);
            Logger.info(TAG, "upgrade complete " + (result != null ? result.getCode() : -2));
        } finally {
            synchronized (mUpgradeObservers) {
                // Removed on every path, so a later notification does not reach a promise that
                // nothing waits on.
                removeUpgradeObserver(observer);
            }
        }
    }

    /**
     * Initialize bookmark model and reload top navigation bookmarks.
     *
     * @param isInitBookmarks Whether to initialize the bookmark model or not.
     */
    private void initBookmarkModel(Boolean isInitBookmarks) {
        // isInitBookmarks is true after an upgrade ran, and false when startUpgrade skipped it.
        BookmarkModel.getInstance().initialize(isInitBookmarks);
        refreshTopNavigationBookmarks();
    }

    private void completeUpgradeWait(Promise<Integer> promise, boolean isSuccess) {
        // afterUpdate calls the startUpgrade callback before it notifies observers, so when that
        // callback is initBookmarkModel the model is already initialized here and is not
        // initialized twice; otherwise this waiter initializes it with the reported success flag.
        if (!BookmarkModel.getInstance().isInitialized()) {
            BookmarkModel.getInstance().initialize(isSuccess);
            refreshTopNavigationBookmarks();
        }

        // Completed with code 0 whatever the outcome; upgradeBlocking only logs the code.
        promise.complete(0, null);
    }

    /**
     * Start upgrade operation that do not block the main thread, like db upgrade/migration.
     *
     * @param appContext     application context
     * @param upgradeHandler upgrade handler
     */
    private void doUpgradeAsync(Context appContext, Action1<Boolean> upgradeHandler) {
        Logger.info(TAG, "doUpgradeAsync begin");
        // With no asynchronous handlers, afterUpdate, the callback and the observers run here on
        // the calling thread, before startUpgrade applies the upgrade defaults.
        if (mAsyncUpgradeHandlers.size() > 0) {
            // The handlers and afterUpdate run together in one task, so afterUpdate starts only
            // after every handler's run has returned.
            AppExecutors.getInstance().singleExecutor().submit(() ->
                    runAsyncHandlers(appContext, upgradeHandler));
        } else {
            afterUpdate(appContext, upgradeHandler);
        }
        Logger.info(TAG, "doUpgradeAsync finish");
    }

    private void runAsyncHandlers(Context appContext, Action1<Boolean> upgradeHandler) {
        Logger.info(TAG, "Run UpgradeAsyncHandlers begin");
        for (Runnable handler : mAsyncUpgradeHandlers) {
            try {
                handler.run();
            } catch (Exception e) {
                Logger.error(TAG, "do async upgrade exception: " + e.getMessage());
            }
        }
        afterUpdate(appContext, upgradeHandler);
        Logger.info(TAG, "Run UpgradeAsyncHandlers finish");
    }

    private static void resetSearchRankingSwitch() {
        Logger.info(TAG, "reset search ranking switch status");
        RankingSwitchConfig.getInstance().setSwitchOn(true);
    }

    private void afterUpdate(Context appContext, Action1<Boolean> upgradeHandler) {
        Logger.info(TAG, "afterUpdate begin");
        int currentApkVersion = getCurrentVersionCode(appContext);
        // The stored code must be read before setLastVersionCode overwrites it; for example,
        // stored 100003000 and current 110004000 leave previous 100003000 and last 110004000.
        final int savedApkVersion = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        BrowserPreferenceManager.getInstance().setPreviousVersionCode(savedApkVersion);
        BrowserPreferenceManager.getInstance().setLastVersionCode(currentApkVersion);
        HistoryVersionRecorder.recordCurrentVersion();
        AuditLogger.log("upgrade", "history", "", "success",
                BrowserPreferenceManager.getInstance().getUpgradeHistory());
        // The callback runs first, then the flag is cleared and the observers are notified.
        if (upgradeHandler != null) {
            upgradeHandler.call(true);
        }
        notifyUpgradeObservers(true);
        Logger.info(TAG, "afterUpdate finish");
    }

    /**
     * check whether the upgrade can be skipped: always for non-OEM builds, otherwise only when
     * the saved version matches the current version and all migration flags are set.
     *
     * @param savedApkVersion   saved version code
     * @param currentApkVersion current version code
     * @return true if the upgrade can be skipped
     */
    private boolean areUpgradeFlagsSet(int savedApkVersion, int currentApkVersion) {
        if (!isOemBrowser) {
            return true;
        }
        final boolean isMigrated = BrowserPreferenceManager.getInstance().isThirdPartyDataMigrated();
        final boolean isSettingMigrated = BrowserPreferenceManager.getInstance().isSettingMigrated();
        final boolean isVerified = BrowserPreferenceManager.getInstance().isBookmarkVerified();
        final boolean isHistoryMigrated = BrowserPreferenceManager.getInstance().isHistoryHasMigrated();
        // Example for an OEM build: a fresh install reads -1, which differs from any current code,
        // so false is returned and startUpgrade runs the queued handlers.
        if (savedApkVersion != currentApkVersion) {
            Logger.info(TAG, "differ from current Version");
            return false;
        }
        if (isMigrated && isVerified && isSettingMigrated && isHistoryMigrated) {
            return true;
        }
        return false;
    }

    private void enableDefaultFeatureFlags() {
        // OEM builds leave these flags as they are, and areUpgradeFlagsSet reads them on later
        // starts; other builds mark all four done, so the next construction queues neither the
        // third-party, bookmark verification nor history migration handler.
        if (isOemBrowser) {
            Logger.info(TAG, "current is oemBrowser");
            return;
        }
        final boolean isMigrated = BrowserPreferenceManager.getInstance().isThirdPartyDataMigrated();
        final boolean isSettingMigrated = BrowserPreferenceManager.getInstance().isSettingMigrated();
        final boolean isVerified = BrowserPreferenceManager.getInstance().isBookmarkVerified();
        final boolean isHistoryMigrated = BrowserPreferenceManager.getInstance().isHistoryHasMigrated();
        if (!isMigrated) {
            BrowserPreferenceManager.getInstance().setThirdPartyDataMigrated(true);
        }
        if (!isVerified) {
            BrowserPreferenceManager.getInstance().setBookmarkVerified(true);
        }
        if (!isSettingMigrated) {
            BrowserPreferenceManager.getInstance().setSettingMigrated(true);
        }
        if (!isHistoryMigrated) {
            BrowserPreferenceManager.getInstance().setHistoryHasMigrated(true);
        }
    }

    private void clearLastVersionCode() {
        final SharedPreferences sharedPreference = BrowserPreferenceManager.getInstance().getSharedPreferences();
        if (sharedPreference == null) {
            Logger.error(TAG, "SharedPreferences file is null");
            return;
        }
        // The key is removed with a synchronous commit, so the removal is written before
        // startUpgrade reads the version code again.
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove("last_version_code");
        editor.commit();
    }

    /**
     * Submit the language reset handler to the background executor.
     */
    public void scheduleSettingsTask() {
        // Runs a LanguageResetHandler on the disk I/O executor, apart from the upgrade lists and
        // their flag checks.
        AppExecutors.getInstance().getDiskIo().submit(new LanguageResetHandler());
    }

    /**
     * Get saved Apk version code.
     *
     * @return -1 if the user did not upgrade this time, else return the saved version code
     */
    public int getSavedApkVersion() {
        // Stays -1 until startUpgrade takes the upgrade path, which stores the code it read.
        return mSavedApkVersion;
    }

    /**
     * Did upgrade this session.
     */
    public boolean didUpgradeThisSession() {
        // On an OEM fresh install the upgrade path stores -1, so this still returns false; a
        // stored 100003000 returns true.
        return mSavedApkVersion > 0;
    }

    /**
     * Compare currernt version with last version.
     *
     * @param context Context
     * @return true if already upgraded this session or the version changed, false if the version
     *         did not change or there is no last version.
     */
    public boolean hasVersionChanged(Context context) {
        if (mSavedApkVersion > 0) {
            return true;
        }
        final int lastVersionCode = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        final int curVersionCode = getCurrentVersionCode(context);
        // Example: last 100003000 and current 110004000 give true; equal codes, or a missing last
        // code read as -1, give false.
        return !(lastVersionCode == curVersionCode || lastVersionCode < 0);
    }

    /**
     * Start upgrade operation if needed.
     *
     * @param appContext     application context
     * @param upgradeHandler upgrade handler
     * @return true if have done the upgrade once more here, false if already done upgrading.
     */
    public boolean startUpgrade(Context appContext, Action1<Boolean> upgradeHandler) {
        // Only the first caller gets past this until notifyUpgradeObservers clears the flag; any
        // other caller gets false at once, with no callback and no notification.
        if (!mIsUpgrading.compareAndSet(false, true)) {
            Logger.info(TAG, "is upgrading");
            return false;
        }
        // Read again rather than taken from the constructor; after clearLastVersionCode, an OEM
        // fresh install reads -1 here.
        final int savedApkVersion = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        final int currentApkVersion = getCurrentVersionCode(appContext);
        Logger.info(TAG, "upgrade begin: savedApkVer=" + savedApkVersion
                + ", currentApkVer=" + currentApkVersion);

        // skip the upgrade when the version is unchanged or on first install, if no flag is missing
        if (savedApkVersion == currentApkVersion || savedApkVersion < 0) {
            if (areUpgradeFlagsSet(savedApkVersion, currentApkVersion)) {
                Logger.info(TAG, "upgrade savedApkVer=" + savedApkVersion
                        + ", currentApkVer=" + currentApkVersion);
                // check for oobe
                if (savedApkVersion < 0) {
                    // With the current code stored, the next start compares equal and skips,
                    // unless an OEM build is missing a flag that areUpgradeFlagsSet checks.
                    BrowserPreferenceManager.getInstance().setLastVersionCode(currentApkVersion);
                    initDefaultMigrationState();
                }
                // The skip path calls the callback with false and then notifies observers, which
                // also clears mIsUpgrading.
                if (upgradeHandler != null) {
                    upgradeHandler.call(false);
                }
                notifyUpgradeObservers(false);
                return false;
            }
        }

        // start doing the upgrade-once operations.
        Logger.info(TAG, "upgrade start");
        // Non-OEM builds mark the four migration flags done here, before any queued handler runs.
        enableDefaultFeatureFlags();
        UpgradeEventHelper.onUpgradeStart();
        invalidateHotWordCache();
        BrowserDispatcher.getInstance().send(15, null);
        // Recorded only on this path, so getSavedApkVersion stays -1 when the upgrade is skipped.
        mSavedApkVersion = savedApkVersion;
        doUpgrade(appContext, savedApkVersion, currentApkVersion);
        // May return before the asynchronous handlers and afterUpdate finish, so mIsUpgrading can
        // still be true when this method returns true.
        doUpgradeAsync(appContext, upgradeHandler);
        // These run right after the synchronous handlers, possibly while the asynchronous ones are
        // still running on the executor.
        BrowserPreferenceManager.getInstance().applyUpgradeDefaults();
        BrowserPreferenceManager.getInstance().resetUpgradeSessionState();
        // Only the synchronous list is cleared; the asynchronous one may still be in use by
        // runAsyncHandlers.
        mUpgradeHandlers.clear();
        Logger.info(TAG, "upgrade end");
        return true;
    }

    /**
     * Runs only on a fresh install that takes the skip path; it marks eleven tasks done, so later
     * starts do not queue them, while the flags of the other tasks stay as they are and those
     * tasks can still be queued.
     */
    private void initDefaultMigrationState() {
        // data has been handled by browser new version
        BrowserPreferenceManager.getInstance().setBookmarkUpgraded(true);
        BrowserPreferenceManager.getInstance().setCorePermissionSettingMigrated(true);
        BrowserPreferenceManager.getInstance().setDirectSearchMigrated(true);
        BrowserPreferenceManager.getInstance().setDownloadDbMigrated(true);
        BrowserPreferenceManager.getInstance().setFaviconUpgraded(true);
        BrowserPreferenceManager.getInstance().setHistoryUpgraded(true);
        BrowserPreferenceManager.getInstance().setKernelInfoMigrated(true);
        BrowserPreferenceManager.getInstance().setNewsFeedDbMigrated(true);
        BrowserPreferenceManager.getInstance().setNewsFeedFavorMigrated(true);
        BrowserPreferenceManager.getInstance().setNewsFeedSettingMigrated(true);
        BrowserPreferenceManager.getInstance().setLanguageReset(true);
    }

    private void doUpgrade(Context context, int savedApkVersion, int currentApkVersion) {
        Logger.info(TAG, "doUpgrade: oldVer " + savedApkVersion + " currentVer " + currentApkVersion);
        for (Runnable handler : mUpgradeHandlers) {
            try {
                handler.run();
            } catch (Exception e) {
                Logger.error(TAG, "do upgrade exception: " + e.getMessage());
            }
        }
        Logger.info(TAG, "doUpgrade finish");
    }

    private int getCurrentVersionCode(@Nullable Context context) {
        if (context == null || TextUtils.isEmpty(context.getPackageName())) {
            Logger.error(TAG, "Get current verison failed, context is null or package name is empty");
            // 0 is returned when the version cannot be read; it never equals a stored positive
            // code, so startUpgrade then takes the upgrade path.
            return 0;
        }

        PackageInfo packageInfo =
                PackageUtils.getTargetApkInfo(context, context.getPackageName(),
                        16384);
        if (packageInfo == null) {
            Logger.warn(TAG, "pkgInfo is null");
            return 0;
        }
        return packageInfo.versionCode;
    }

    /**
     * add upgrade observer to observer upgrade status change.
     *
     * @param upgradeObserver the observer which will be notified when upgrade happened.
     */
    public void addUpgradeObserver(UpgradeObserver upgradeObserver) {
        mUpgradeObservers.addObserver(upgradeObserver);
    }

    /**
     * remove upgrade observer.
     *
     * @param upgradeObserver the observer which will be removed.
     */
    public void removeUpgradeObserver(UpgradeObserver upgradeObserver) {
        mUpgradeObservers.removeObserver(upgradeObserver);
    }

    /**
     * Invalidate hot word cache at the first run after browser upgrade.
     */
    private void invalidateHotWordCache() {
        // Runs again only while the persisted flag is unset; startUpgrade calls this on every
        // upgrade path.
        if (!BrowserPreferenceManager.getInstance().isHotWordCacheInvalidated()) {
            Logger.info(TAG, "invalidate hot word cache");
            HotWordCache.getInstance().invalidate();
            BrowserPreferenceManager.getInstance().setHotWordCacheInvalidated(true);
        }
    }

    private void notifyUpgradeObservers(boolean isSuccess) {
        // The observers are taken and the flag is cleared under the lock upgradeBlocking registers
        // under, so a waiter is either notified or sees no upgrade running. They run outside the
        // lock, because they take the bookmark model's lock.
        Iterator<UpgradeObserver> upgradeObservers;
        synchronized (mUpgradeObservers) {
            upgradeObservers = mUpgradeObservers.iterator();
            mIsUpgrading.set(false);
        }
        while (upgradeObservers.hasNext()) {
            upgradeObservers.next().onUpgradeComplete(isSuccess);
        }
    }

    /**
     * Turn incognito mode off when upgrading from a version before 9.1.2.
     */
    public void resetIncognitoForOldVersion(Context context) {
        // Get last_version_code
        final int savedApkVersion = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        // Get current_version_code
        final int currentApkVersion = getCurrentVersionCode(context);

        // Example: a stored 90001330 with current 110004000 turns incognito off; a fresh install
        // (-1), an unchanged code or a stored 90102000 or later leaves it alone.
        if (savedApkVersion != currentApkVersion && savedApkVersion >= 0
                && savedApkVersion < UpgradeManager.VERSION_9_1_2000) {
            Logger.info(TAG, "Upgrade before 912, reset incognito mode.");
            BrowserPreferenceManager.getInstance().setIncognitoKeySettings(false);
            BrowserDispatcher.getInstance().send(14, null);
        }
    }

    /**
     * Mark each top navigation item by whether the home page configuration contains it.
     */
    public void refreshTopNavigationBookmarks() {
        HomePageResponse homePageResponse = HomePageCache.getInstance().getCache();
        // Nothing is changed while no home page configuration is cached.
        if (homePageResponse == null) {
            Logger.info(TAG, "homePageResponse is null!");
            return;
        }
        // The first element of the pair from collectAllUrls serves as the set of configured URLs.
        Set<String> homePageUrls = (Set<String>) NtpShortcutUtils.collectAllUrls(homePageResponse).first;
        List<TopNavigation> topNavigationList = TopNavigationProvider.getInstance().getAllTopNavigation();
        if (topNavigationList != null && !ListUtil.isEmpty(topNavigationList)) {
            for (TopNavigation item : topNavigationList) {
                if (item == null) {
                    continue;
                }
                String url = item.getUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                // Items whose URL is absent from the configuration get 1 and the others get 0;
                // null items and items without a URL keep their value but are still written back
                // with the list.
                item.setUserDefinition(!homePageUrls.contains(url) ? 1 : 0);
            }
            TopNavigationProvider.getInstance().updateTopNavigation(topNavigationList);
            BrowserDispatcher.getInstance().send(23, null);
            return;
        }
        Logger.info(TAG, "topNavigationList is null!");
    }

    /**
     * Interface allow observer the Upgrade status change.
     */
    public interface UpgradeObserver {
        /**
         * called when the upgrade complete
         *
         * @param result true if an upgrade ran, false if it was skipped
         */
        void onUpgradeComplete(boolean result);
    }

    /**
     * The single instance is created when the class is initialized, so the constructor's choice of
     * handlers happens on first use of UpgradeManager.
     */
    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    /**
     * upgrade is in progress
     *
     * @return whether upgrade is in Progress
     */
    public boolean isUpgrading() {
        // True from the moment startUpgrade admits a caller until observers are notified,
        // including while asynchronous handlers are running.
        return mIsUpgrading.get();
    }
}
