/*
 * Runs one-time data migrations when the stored last version code differs from the installed
 * APK's, or on white-label builds while any of four completion flags is unset. The eagerly built
 * singleton's constructor reads preference flags and version thresholds once and queues handlers
 * into a synchronous and an asynchronous list. startUpgrade, guarded by an atomic flag, runs the
 * first list on the caller's thread and the second on the disk I/O executor, then afterUpgrade
 * stores the new version and notifies the callback and observers. upgradeAndInitBookmarkModel ties
 * bookmark model initialization to this flow, waiting on a Promise when an upgrade is already
 * running.
 */
package com.huawei.browser.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.base.ObserverList;
import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.event.EventDispatcher;
import com.huawei.browser.event.UpgradeEventHelper;
import com.huawei.browser.external.push.PushStateHelper;
import com.huawei.browser.feedback.AuditLogger;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpConfigHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.topnavigation.TopNavigationManager;
import com.huawei.browser.upgrade.history.HistoryVersionRecorder;
import com.huawei.browser.utils.AppContextHolder;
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

public class UpgradeManger {
    /**
     * Version codes compared with stored and installed APK versions; the thresholds in the add
     * methods below repeat some of these values as literals, such as 90102000.
     */
    public static final int VERSION_90000000 = 90000000;
    public static final int VERSION_90002999 = 90002999;
    public static final int VERSION_90001330 = 90001330;
    public static final int VERSION_90003000 = 90003000;
    public static final int VERSION_90102000 = 90102000;
    public static final int VERSION_100000000 = 100000000;
    public static final int VERSION_100002000 = 100002000;
    public static final int VERSION_100003000 = 100003000;
    public static final int VERSION_110004000 = 110004000;
    private static final String TAG = "UpgradeManger";
    /**
     * Upper bound passed to Promise.result in upgradeOrWaitForUpgrade; once it passes, the
     * observer is removed and the method returns whether or not the upgrade finished.
     */
    private static final int WAIT_TIMEOUT_MS = 20000;

    // Initialized before INSTANCE so the constructor's tasks receive it
    private static final String SESSION_ID = StringUtils.generateUUID();
    /**
     * Created during class initialization, so the first access to UpgradeManger reads preferences
     * and builds both task lists; the constructor is also public, and any further instance gets
     * its own lists and upgrading flag.
     */
    private static final UpgradeManger INSTANCE = new UpgradeManger();
    /**
     * Taken from ProductDataUtils.isWhiteLabelPackage; it selects the stricter isUpToDate check,
     * makes enableFeatureFlags return early and gates the bookmark root clean task.
     */
    private final boolean isOemBrowser;
    /**
     * Run in insertion order on the thread that calls startUpgrade and cleared after the first
     * upgrade run, so a later run on the same instance executes none of these.
     */
    private final List<Runnable> upgradeTasks;
    /**
     * Run in order on the disk I/O executor by runAsyncUpgradeTasks; unlike upgradeTasks this list
     * is not cleared after a run.
     */
    private final List<Runnable> asyncUpgradeTasks;
    private final ObserverList<UpgradeObserver> upgradeObservers;
    /**
     * Stays -1 until startUpgrade takes the upgrade path and copies the stored version into it;
     * needsUpgrade and hasSavedVersion count only positive values as an upgrade.
     */
    private int upgradedFromVersion = -1;
    /**
     * Set by compareAndSet in startUpgrade and cleared at the end of the no-upgrade path or in
     * afterUpgrade, which may run later on the disk I/O thread, so it stays true until
     * asynchronous tasks finish.
     */
    private final AtomicBoolean upgrading = new AtomicBoolean(false);

    /**
     * Decides once, from preferences read here, which migrations to queue; flags changed later do
     * not alter the lists. Example: a non-white-label fresh install has no stored version, so
     * savedVersion is -1 and both lists stay empty.
     */
    public UpgradeManger() {
        this.upgradeTasks = new ArrayList();
        this.asyncUpgradeTasks = new ArrayList();
        this.upgradeObservers = new ObserverList();
        Context context = AppContextHolder.getAppContext();
        int savedVersion = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        this.isOemBrowser = ProductDataUtils.isWhiteLabelPackage(context);
        if (savedVersion < 0) {
            Logger.info(TAG, "no need upgrade");
            if (!this.isOemBrowser) {
                return;
            }
            // White-label builds drop the stored version code and still register the tasks
            clearLastVersionCode();
        }
        this.upgradeTasks.add(new NoOpUpgradeHandler());
        // A white-label build reaching here with savedVersion -1 passes every savedVersion <
        // threshold test, so those tasks queue unless their done flag is set, except the news feed
        // DB task, which also needs a positive version.
        addKernelInforMigrationTask(savedVersion, context);
        addBookmarkUpgradeTask(savedVersion);
        addHistoryUpgradeTask(savedVersion);
        addFaviconUpgradeTask(savedVersion);
        addNewsFeedFavorMigrationTask(savedVersion);
        addNewsFeedSettingMigrationTask(savedVersion);
        addNewsFeedDbMigrationTask(savedVersion);
        addDownloadMigrationTask(savedVersion);
        addDirectSearchMigrationTask(savedVersion);
        addCorePermissionMigrationTask(savedVersion);
        addLegacyMigrationTask(savedVersion);
        addThirdPartyDataMigrationTask(savedVersion);
        addBookmarkVerifyTask(savedVersion);
        addHistoryMigrateTask(savedVersion);
        addFastAppPackageUpdateTask(savedVersion);
        addPrivacyReportUpdateTask(savedVersion);
        addInfoFlowDataMigrationTask();
        addAgdRecommendAppTask();
        addBookmarkRootCleanTask();
        addPushStateCorrectTask();
        // Added unconditionally and last in the synchronous list, so each upgrade run turns the
        // search ranking switch back on after the other synchronous tasks.
        this.upgradeTasks.add(UpgradeManger::resetSearchRankingSwitch);
    }


    /**
     * Finishes an upgrade run: records versions, calls func with true, notifies observers with
     * true and only then clears the upgrading flag, so isUpgrading still returns true inside those
     * callbacks.
     */
    private void afterUpgrade(Context context, Action1<Boolean> func) {
        Logger.info("UpgradeManger", "afterUpdate begin");
        int currentVersion = getCurrentVersionCode(context);
        int savedVersion = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        // The previous code must be written before the last code is overwritten or the old value
        // is lost; stored 100002000 and installed 110004000 give previous 100002000 and last
        // 110004000.
        BrowserPreferenceManager.getInstance().setPreviousVersionCode(savedVersion);
        BrowserPreferenceManager.getInstance().setLastVersionCode(currentVersion);
        HistoryVersionRecorder.recordCurrentVersion();
        AuditLogger.log("upgrade", "history", "", "success", BrowserPreferenceManager.getInstance().getUpgradeHistory());
        if (func != null) {
            func.call(true);
        }
        notifyUpgradeObservers(true);
        this.upgrading.set(false);
        Logger.info(TAG, "afterUpdate finish");
    }

    /**
     * Each task's Exception is logged and skipped so later tasks still run; context and the two
     * versions are used only for logging.
     */
    private void runUpgradeTasks(Context context, int oldVer, int curVer) {
        Logger.info(TAG, "doUpgrade: oldVer " + oldVer + " currentVer " + curVer);
        for (Runnable r : this.upgradeTasks) {
            try {
                r.run();
            } catch (Exception e) {
                Logger.error(TAG, "do upgrade exception: " + e.getMessage());
            }
        }
        Logger.info(TAG, "doUpgrade finish");
    }

    /**
     * Runs off the UI thread because it may block. If no upgrade is running it tries startUpgrade
     * with applyBookmarkUpgrade as callback, returns at once when an upgrade ran or the bookmark
     * model is initialized, and otherwise waits for the next observer notification.
     */
    private void upgradeOrWaitForUpgrade() {
        if (!this.upgrading.get()) {
            Logger.info(TAG, "start upgrade");
            // When startUpgrade returns false it has already called applyBookmarkUpgrade(false),
            // so isInitialized is checked after that call; when it returns true, the callback runs
            // later from afterUpgrade.
            if (startUpgrade(AppContextHolder.getAppContext(), this::applyBookmarkUpgrade)
                    || BookmarkModel.getInstance().isInitialized()) {
                return;
            }
        }
        Logger.info(TAG, "wait for upgrade complete");
        Promise<Void> promise = new Promise<>();
        UpgradeObserver observer = upgraded -> {
            completeWait(promise, upgraded);
        };
        addUpgradeObserver(observer);
        // Blocks for at most WAIT_TIMEOUT_MS; the log shows -2 in place of a code when result is
        // null.
        Promise.Result result = promise.result(WAIT_TIMEOUT_MS);
        removeUpgradeObserver(observer);
        Logger.info(TAG, "upgrade complete " + (result != null ? result.getCode() : -2));
    }


    /**
     * With queued async tasks, afterUpgrade runs later on the disk I/O executor, possibly after
     * startUpgrade returned; with none it runs inline, so callbacks and observers fire before
     * startUpgrade calls markUpgraded.
     */
    private void doUpgradeAsync(Context context, Action1<Boolean> func) {
        Logger.info("UpgradeManger", "doUpgradeAsync begin");
        if (this.asyncUpgradeTasks.size() > 0) {
            AppExecutors.getInstance().getDiskIo().submit(() -> {
                runAsyncUpgradeTasks(context, func);
            });
        } else {
            afterUpgrade(context, func);
        }
        Logger.info("UpgradeManger", "doUpgradeAsync finish");
    }


    /**
     * Returns 0 when the context or package name is missing or the package info lookup yields
     * null; startUpgrade and needsUpgrade then compare that 0 against the stored code like any
     * other version.
     */
    private int getCurrentVersionCode(@Nullable Context context) {
        if (context == null || TextUtils.isEmpty(context.getPackageName())) {
            Logger.error(TAG, "Get current verison failed, context is null or package name is empty");
            return 0;
        }
        PackageInfo pInfo = PackageUtils.getTargetApkInfo(context, context.getPackageName(), 16384);
        if (pInfo == null) {
            Logger.warn(TAG, "pkgInfo is null");
            return 0;
        }
        return pInfo.versionCode;
    }

    public static UpgradeManger getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true for every non-white-label build, leaving the version comparison in startUpgrade
     * as the only trigger. White-label builds need equal versions and all four done flags: saved
     * and current both 110004000 with the history-migrate flag unset gives false, so the upgrade
     * runs again.
     */
    private boolean isUpToDate(int savedApkVer, int currentApkVer) {
        if (!this.isOemBrowser) {
            return true;
        }
        boolean isOpenCoreSave = BrowserPreferenceManager.getInstance().isOpenCoreSave();
        boolean isAuditLogSave = BrowserPreferenceManager.getInstance().isAuditLogSave();
        boolean isBookmarkVerifySave = BrowserPreferenceManager.getInstance().isBookmarkVerifySave();
        boolean isHistoryMigrateSave = BrowserPreferenceManager.getInstance().isHistoryMigrateSave();
        if (savedApkVer != currentApkVer) {
            Logger.info(TAG, "differ from current Version");
            return false;
        } else if (!isOpenCoreSave || !isBookmarkVerifySave || !isAuditLogSave || !isHistoryMigrateSave) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Callback passed to startUpgrade: initializes the bookmark model with whether an upgrade ran,
     * then recomputes top navigation flags from the cached home page data.
     */
    private void applyBookmarkUpgrade(Boolean upgraded) {
        BookmarkModel.getInstance().initialize(upgraded);
        refreshTopNavigationFlags();
    }

    /**
     * Runs on the notifying thread; initializes the bookmark model only if nothing else has, then
     * completes the promise with code 0 to release the waiting thread.
     */
    private void completeWait(Promise<Void> promise, boolean upgraded) {
        if (!BookmarkModel.getInstance().isInitialized()) {
            BookmarkModel.getInstance().initialize(upgraded);
            refreshTopNavigationFlags();
        }
        promise.complete(0, null);
    }

    /**
     * Tasks run in order; a failing task is logged and skipped. afterUpgrade runs only after all of
     * them.
     */
    private void runAsyncUpgradeTasks(Context context, Action1<Boolean> func) {
        Logger.info("UpgradeManger", "Run UpgradeAsyncHandlers begin");
        for (Runnable r : this.asyncUpgradeTasks) {
            try {
                r.run();
            } catch (Exception e) {
                Logger.error(TAG, "do async upgrade exception: " + e.getMessage());
            }
        }
        afterUpgrade(context, func);
        Logger.info("UpgradeManger", "Run UpgradeAsyncHandlers finish");
    }


    private static void resetSearchRankingSwitch() {
        Logger.info(TAG, "reset search ranking switch status");
        RankingSwitchConfig.getInstance().setSwitchOn(true);
    }

    /**
     * Runs on whichever thread finishes the upgrade flow, which is the disk I/O thread when async
     * tasks were queued.
     */
    private void notifyUpgradeObservers(boolean success) {
        Iterator it = this.upgradeObservers.iterator();
        while (it.hasNext()) {
            ((UpgradeObserver) it.next()).onUpgradeComplete(success);
        }
    }


    /**
     * Uses commit, which writes synchronously, so the key is removed before the constructor
     * continues; a null SharedPreferences leaves the stored version in place.
     */
    private void clearLastVersionCode() {
        SharedPreferences sharedPreferences = BrowserPreferenceManager.getInstance().getSharedPreferences();
        if (sharedPreferences == null) {
            Logger.error(TAG, "SharedPreferences file is null");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("last_version_code");
        editor.commit();
    }


    /**
     * Only non-white-label builds set the four done flags here, and only on the upgrade path;
     * tasks keyed to these flags were already queued by the constructor, so this dequeues nothing,
     * but later constructions read the flags as set and skip those tasks.
     */
    private void enableFeatureFlags() {
        if (this.isOemBrowser) {
            Logger.info(TAG, "current is oemBrowser");
            return;
        }
        boolean isOpenCoreSave = BrowserPreferenceManager.getInstance().isOpenCoreSave();
        boolean isAuditLogSave = BrowserPreferenceManager.getInstance().isAuditLogSave();
        boolean isBookmarkVerifySave = BrowserPreferenceManager.getInstance().isBookmarkVerifySave();
        boolean isHistoryMigrateSave = BrowserPreferenceManager.getInstance().isHistoryMigrateSave();
        if (!isOpenCoreSave) {
            BrowserPreferenceManager.getInstance().setOpenCoreSave(true);
        }
        if (!isBookmarkVerifySave) {
            BrowserPreferenceManager.getInstance().setBookmarkVerifySave(true);
        }
        if (!isAuditLogSave) {
            BrowserPreferenceManager.getInstance().setAuditLogSave(true);
        }
        if (!isHistoryMigrateSave) {
            BrowserPreferenceManager.getInstance().setHistoryMigrateSave(true);
        }
    }

    private void addAgdRecommendAppTask() {
        if (RecommendAppMigrationHandler.isMigrated()) {
            return;
        }
        Logger.info(TAG, "addAgdRecommendAppMigrationTask");
        this.asyncUpgradeTasks.add(new RecommendAppMigrationHandler());
    }

    /**
     * Queued only below 90001330, a lower bound than the other version checks; stored 90001329
     * queues it, 90001330 does not.
     */
    private void addBookmarkUpgradeTask(int savedApkVer) {
        boolean isBookmarkUpgradeSave = BrowserPreferenceManager.getInstance().isBookmarkUpgradeSave();
        if (!isBookmarkUpgradeSave && savedApkVer < 90001330) {
            Logger.info(TAG, "The Bookmark need upgrade");
            this.asyncUpgradeTasks.add(new BookmarkMigrationHandler());
        }
    }

    /**
     * White-label only; completion is checked through BookmarkRootCleanTask.isRootCleaned rather
     * than a preference flag.
     */
    private void addBookmarkRootCleanTask() {
        if (this.isOemBrowser && !BookmarkRootCleanTask.isRootCleaned()) {
            Logger.info(TAG, "addBookmarkRootCleanTask");
            this.asyncUpgradeTasks.add(new BookmarkRootCleanTask());
        }
    }

    /**
     * Depends only on its done flag; the version argument is ignored here, as in the legacy,
     * third-party, bookmark verify, history migrate, fast app and privacy report tasks.
     */
    private void addCorePermissionMigrationTask(int savedApkVer) {
        boolean isCorePermissionMigrationSave = BrowserPreferenceManager.getInstance().isCorePermissionMigrationSave();
        if (!isCorePermissionMigrationSave) {
            Logger.info(TAG, "The core permission setting need migrate");
            this.upgradeTasks.add(new CorePermissionMigrationHandler());
        }
    }

    private void addDirectSearchMigrationTask(int savedApkVer) {
        boolean isDirectSearchDBSave = BrowserPreferenceManager.getInstance().isDirectSearchDBSave();
        if (!isDirectSearchDBSave && savedApkVer < 100000000) {
            Logger.info(TAG, "The DirectSearch DB need migrate");
            this.upgradeTasks.add(new DirectSearchMigrationHandler());
        }
    }

    private void addDownloadMigrationTask(int savedApkVer) {
        boolean isDownloadMigrationSave = BrowserPreferenceManager.getInstance().isDownloadMigrationSave();
        if (!isDownloadMigrationSave && savedApkVer < 90102000) {
            Logger.info(TAG, "The Download DB need migrate");
            this.upgradeTasks.add(new DownloadMigrationHandler());
        }
    }

    private void addFastAppPackageUpdateTask(int savedApkVer) {
        boolean isOnceFastAppApkUpdated = BrowserPreferenceManager.getInstance().isOnceFastAppApkUpdated();
        if (isOnceFastAppApkUpdated) {
            return;
        }
        Logger.info(TAG, "addFastAppPackageUpdateTask");
        this.asyncUpgradeTasks.add(new FastAppMigrationHandler());
    }

    /**
     * Uses <= where the kernel, news feed and download checks use <, so a stored 90102000 still
     * queues the favicon and history upgrades but none of those others.
     */
    private void addFaviconUpgradeTask(int savedApkVer) {
        boolean isFaviconUpgradeSave = BrowserPreferenceManager.getInstance().isFaviconUpgradeSave();
        if (!isFaviconUpgradeSave && savedApkVer <= 90102000) {
            Logger.info(TAG, "The Favicon need upgrade");
            this.asyncUpgradeTasks.add(new FaviconMigrationHandler());
        }
    }

    private void addHistoryUpgradeTask(int savedApkVer) {
        boolean isHistoryUpgradeSave = BrowserPreferenceManager.getInstance().isHistoryUpgradeSave();
        if (!isHistoryUpgradeSave && savedApkVer <= 90102000) {
            Logger.info(TAG, "The History need upgrade");
            this.asyncUpgradeTasks.add(new HistoryMigrationHandler());
        }
    }

    private void addInfoFlowDataMigrationTask() {
        boolean infoFlowDataMigrated = BrowserPreferenceManager.getInstance().isInfoFlowDataHasMigrated();
        if (infoFlowDataMigrated) {
            return;
        }
        Logger.info(TAG, "addInfoFlowDataMigrationTask");
        this.asyncUpgradeTasks.add(new NewsFeedInfoFlowDataMigrationHandler());
    }


    /**
     * A null context skips the task because the handler is built with that context.
     */
    private void addKernelInforMigrationTask(int savedApkVer, Context context) {
        if (context == null) {
            return;
        }
        boolean kernelInforMigrated = BrowserPreferenceManager.getInstance().isKernelInforHasMigrated();
        if (!kernelInforMigrated && savedApkVer < 90102000) {
            Logger.info(TAG, "The KernelInfor need migrate");
            this.upgradeTasks.add(new KernelInforMigrationHandler(context));
        }
    }

    /**
     * The extra savedApkVer > 0 test excludes the -1 a white-label build passes after clearing its
     * version, and any stored 0.
     */
    private void addNewsFeedDbMigrationTask(int savedApkVer) {
        boolean isNewsFeedDbMigrationDoneSave = BrowserPreferenceManager.getInstance().isNewsFeedDbMigrationDoneSave();
        if (!isNewsFeedDbMigrationDoneSave && savedApkVer > 0 && savedApkVer < 90102000) {
            Logger.info(TAG, "The NewsFeed DB need migrate");
            this.upgradeTasks.add(new NewsFeedMigrationHandler());
        }
    }

    private void addNewsFeedFavorMigrationTask(int savedApkVer) {
        boolean isNewsFeedFavorMigrationSave = BrowserPreferenceManager.getInstance().isNewsFeedFavorMigrationSave();
        if (!isNewsFeedFavorMigrationSave && savedApkVer < 90102000) {
            Logger.info(TAG, "The NewsFeedFavor need migrate");
            this.asyncUpgradeTasks.add(new NewsFeedFavorMigrationHandler());
        }
    }

    private void addNewsFeedSettingMigrationTask(int savedApkVer) {
        boolean isNewsFeedSettingMigrationSave = BrowserPreferenceManager.getInstance().isNewsFeedSettingMigrationSave();
        if (!isNewsFeedSettingMigrationSave && savedApkVer < 90102000) {
            Logger.info(TAG, "The NewsFeed setting need migrate");
            this.upgradeTasks.add(new NewsFeedSettingMigrationHandler());
        }
    }

    private void addLegacyMigrationTask(int savedApkVer) {
        boolean isLegacyMigrated = BrowserPreferenceManager.getInstance().isLegacyMigrated();
        if (!isLegacyMigrated) {
            this.upgradeTasks.add(new LegacyMigrationHandler());
        }
    }

    private void addPrivacyReportUpdateTask(int savedApkVer) {
        boolean isFirstPrivacyReportEventSent = BrowserPreferenceManager.getInstance().isFirstPrivacyReportEventSent();
        if (isFirstPrivacyReportEventSent) {
            return;
        }
        Logger.info(TAG, "addPrivacyReportUpdateTask");
        this.asyncUpgradeTasks.add(new PrivacyReportMigrationHandler());
    }

    private void addPushStateCorrectTask() {
        boolean isPushStateCorrected = BrowserPreferenceManager.getInstance().isPushStateCorrected();
        if (isPushStateCorrected) {
            return;
        }
        Logger.info(TAG, "addPushStateCorrectTask");
        this.asyncUpgradeTasks.add(PushStateHelper::correctPushState);
    }

    /**
     * Queued unless both the open-core and audit-log flags are set; either one unset is enough.
     */
    private void addThirdPartyDataMigrationTask(int savedApkVer) {
        Logger.info(TAG, "doUpgrade: addThirdPartyDataMigrationTask");
        boolean isOpenCoreSave = BrowserPreferenceManager.getInstance().isOpenCoreSave();
        boolean isAuditLogSave = BrowserPreferenceManager.getInstance().isAuditLogSave();
        if (isOpenCoreSave && isAuditLogSave) {
            return;
        }
        Logger.info(TAG, "migration task: add");
        // Shares SESSION_ID with NoParentBookmarkMigrationHandler, so both tasks receive the same id.
        this.asyncUpgradeTasks.add(new ThirdPartyMigrationHandler(SESSION_ID));
    }

    private void addBookmarkVerifyTask(int savedApkVer) {
        Logger.info(TAG, "verify bookmark data");
        boolean isBookmarkVerifySave = BrowserPreferenceManager.getInstance().isBookmarkVerifySave();
        if (isBookmarkVerifySave) {
            return;
        }
        Logger.info(TAG, "verify task: add ");
        this.asyncUpgradeTasks.add(new NoParentBookmarkMigrationHandler(SESSION_ID));
    }

    private void addHistoryMigrateTask(int savedApkVer) {
        Logger.info(TAG, "history migrate");
        boolean isHistoryMigrateSave = BrowserPreferenceManager.getInstance().isHistoryMigrateSave();
        if (isHistoryMigrateSave) {
            return;
        }
        Logger.info(TAG, "history migrate task: add ");
        this.asyncUpgradeTasks.add(new ThirdPartyHistoryMigrationHandler());
    }

    /**
     * Submits a fresh handler to the disk I/O executor on every call, outside startUpgrade and
     * without the isLegacyMigrated check applied in the constructor.
     */
    public void scheduleLegacyMigration() {
        AppExecutors.getInstance().getDiskIo().submit(new LegacyMigrationHandler());
    }

    /**
     * Applies at most once: the done flag is written, together with disabling the ad filter, only
     * when the installed version is at least 100003000 and the region is not China. Installed
     * 100002000 writes nothing, so the check repeats on the next call.
     */
    public void setAdBlockDefaultIfNeeded() {
        Context context = AppContextHolder.getAppContext();
        boolean isAdBlockEnableSave = BrowserPreferenceManager.getInstance().isAdBlockEnableSave();
        if (isAdBlockEnableSave) {
            return;
        }
        int currentVersion = getCurrentVersionCode(context);
        if (currentVersion >= VERSION_100003000 && !ServiceLocationManager.getInstance().isChinaRegion()) {
            BrowserPreferenceManager.getInstance().setAdBlockEnableSave(true);
            BrowserPreferenceManager.getInstance().setAdFilterEnabled(false);
            Logger.info("UpgradeManger", "Version>=10.0.3 and location not China, set AdBlockEnable to false.");
        }
    }

    /**
     * Returns -1 until startUpgrade runs the upgrade path, then the stored version it upgraded
     * from, which can itself be -1 for a white-label build.
     */
    public int getSavedVersion() {
        return this.upgradedFromVersion;
    }

    public boolean hasSavedVersion() {
        return this.upgradedFromVersion > 0;
    }

    /**
     * Stays true once an upgrade recorded a positive previous version. Otherwise it applies only
     * startUpgrade's version test, not isUpToDate: stored 100002000 with installed 110004000 gives
     * true, a missing stored code of -1 gives false.
     */
    public boolean needsUpgrade(Context context) {
        if (this.upgradedFromVersion > 0) {
            return true;
        } else {
            int savedApkVer = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
            boolean z = getCurrentVersionCode(context) != savedApkVer && savedApkVer >= 0;
            return z;
        }
    }

    public boolean isUpgrading() {
        return this.upgrading.get();
    }

    public void removeUpgradeObserver(UpgradeObserver observer) {
        this.upgradeObservers.removeObserver(observer);
    }

    /**
     * Only a stored version from 0 up to below 90102000 that differs from the installed one turns
     * off incognito key settings and sends event 14; stored 90001330 with installed 110004000
     * triggers it, stored 100002000 does not.
     */
    public void resetIncognitoOnOldUpgrade(Context context) {
        int savedApkVer = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        if (savedApkVer != getCurrentVersionCode(context) && savedApkVer >= 0 && savedApkVer < VERSION_90102000) {
            Logger.info(TAG, "Upgrade before 912, reset incognito mode.");
            BrowserPreferenceManager.getInstance().setIncognitoKeySettings(false);
            EventDispatcher.getInstance().send(14, null);
        }
    }

    /**
     * Returns true only when this call ran the upgrade path; it returns false without calling func
     * or observers when another call holds the upgrading flag, and false after passing false to
     * both when no upgrade is due.
     */
    public boolean startUpgrade(Context context, Action1<Boolean> func) {
        if (!this.upgrading.compareAndSet(false, true)) {
            Logger.info(TAG, "is upgrading");
            return false;
        }
        int savedApkVer = BrowserPreferenceManager.getInstance().getLastVersionCode(-1);
        int currentApkVer = getCurrentVersionCode(context);
        Logger.info(TAG, "upgrade begin: savedApkVer=" + savedApkVer + ", currentApkVer=" + currentApkVer);
        // Non-white-label builds upgrade only when a stored code exists and differs; white-label
        // builds also upgrade with no stored code or with an unset done flag. Non-white-label
        // stored -1 with installed 110004000 fails the first test and isUpToDate is true, so no
        // upgrade.
        if (savedApkVer != currentApkVer && savedApkVer >= 0 || !isUpToDate(savedApkVer, currentApkVer)) {
            Logger.info(TAG, "upgrade start");
            enableFeatureFlags();
            UpgradeEventHelper.onUpgradeStart();
            EventDispatcher.getInstance().send(15, null);
            this.upgradedFromVersion = savedApkVer;
            // Synchronous tasks finish before async tasks are submitted, and upgradeTasks is
            // cleared only after both were started, while afterUpgrade may still be pending on the
            // disk I/O thread.
            runUpgradeTasks(context, savedApkVer, currentApkVer);
            doUpgradeAsync(context, func);
            BrowserPreferenceManager.getInstance().markUpgraded();
            BrowserPreferenceManager.getInstance().resetAfterUpgrade();
            this.upgradeTasks.clear();
            Logger.info(TAG, "upgrade end");
            return true;
        }
        Logger.info(TAG, "upgrade savedApkVer=" + savedApkVer + ", currentApkVer=" + currentApkVer);
        // A white-label build with a negative stored code takes this branch only if the installed
        // code equals it, since otherwise isUpToDate is false.
        boolean isFirstInstalled = savedApkVer < 0;
        if (isFirstInstalled) {
            // Fresh install: store the current version and set the initial flags
            BrowserPreferenceManager.getInstance().setLastVersionCode(currentApkVer);
            BrowserPreferenceManager.getInstance().setCorePermissionMigrationSave(true);
            BrowserPreferenceManager.getInstance().setDownloadMigrationSave(true);
            BrowserPreferenceManager.getInstance().setDirectSearchDBSave(true);
            BrowserPreferenceManager.getInstance().setKernelInforHasMigrated(true);
            BrowserPreferenceManager.getInstance().setNewsFeedDbMigrationDoneSave(true);
            BrowserPreferenceManager.getInstance().setNewsFeedFavorMigrationSave(true);
            BrowserPreferenceManager.getInstance().setNewsFeedSettingMigrationSave(true);
            BrowserPreferenceManager.getInstance().setInfoFlowDataHasMigrated(true);
            BrowserPreferenceManager.getInstance().setHistoryUpgradeSave(true);
            BrowserPreferenceManager.getInstance().setBookmarkUpgradeSave(true);
            BrowserPreferenceManager.getInstance().setFaviconUpgradeSave(true);
        }
        // The callback runs before observers on this path too, and the upgrading flag is cleared
        // last.
        if (func != null) {
            func.call(false);
        }
        notifyUpgradeObservers(false);
        this.upgrading.set(false);
        return false;
    }

    /**
     * Moves the possibly blocking wait off the UI thread; from any other thread it blocks the
     * caller for up to WAIT_TIMEOUT_MS while another upgrade runs.
     */
    public void upgradeAndInitBookmarkModel() {
        boolean isMainThread = ThreadUtils.runningOnUiThread();
        Logger.info(TAG, "upgradeAndInitBookmarkModel onUiThread:" + isMainThread);
        if (isMainThread) {
            AppExecutors.getInstance().getDiskIo().submit(this::upgradeOrWaitForUpgrade);
        } else {
            upgradeOrWaitForUpgrade();
        }
    }

    /**
     * Marks each cached top navigation entry by whether its URL is absent from the hidden set
     * parsed from the cached home page response, then saves the list and sends event 23; with no
     * cache or no top navigations it returns without changes.
     */
    public void refreshTopNavigationFlags() {
        HomePageResponse cachedData = HomePageCache.getInstance().getCache();
        if (cachedData == null) {
            Logger.info(TAG, "homePageResponse is null!");
            return;
        }

        Set<String> hiddenNavigationList = (Set<String>) NtpConfigHelper.parseNavigations(cachedData).first;


        List<TopNavigation> topNavigationList = TopNavigationManager.getInstance().getTopNavigations();
        if (topNavigationList == null || ListUtil.isEmpty(topNavigationList)) {
            Logger.info(TAG, "topNavigationList is null!");
            return;
        }
        for (TopNavigation next : topNavigationList) {
            if (next == null) {
                continue;
            }
            String url = next.getUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // XOR with true negates contains: a hidden set of {"a"} gives URL "a" the value 0 and
            // URL "b" the value 1; entries with a null or empty URL keep their value.
            boolean isSynced = true ^ hiddenNavigationList.contains(url);
            next.setUserDefinition(isSynced ? 1 : 0);
        }
        TopNavigationManager.getInstance().updateTopNavigations(topNavigationList);
        EventDispatcher.getInstance().send(23, null);
    }

    public void addUpgradeObserver(UpgradeObserver observer) {
        this.upgradeObservers.addObserver(observer);
    }

    /**
     * Notified with true from afterUpgrade and with false when startUpgrade finds no upgrade due;
     * a call that loses the compareAndSet race notifies no one.
     */
    public interface UpgradeObserver {
        void onUpgradeComplete(boolean upgraded);
    }
}
