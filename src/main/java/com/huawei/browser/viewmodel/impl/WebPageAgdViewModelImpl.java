/*
 * Drives the app-diversion info bar over a web page. When a page URL maps to a package that is not
 * installed and passes the MDM, child-mode and malicious-URL checks, it queries the on-shelves
 * service for that package. If the answer still matches the current page, it publishes the app
 * info and makes the bar visible. resetAgdState records the page URL and schedules the query after
 * a delay, while updateAgdState starts it at once; both go through the inner one-shot worker,
 * which runs the query on the network executor until cancel re-arms it. Button clicks start, pause
 * or resume downloads through AgdManager, open the installed app or the market detail page, and
 * send reports, while download progress returns through the listener registered in the
 * constructor.
 */
package com.huawei.browser.viewmodel.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import app.agd.report.AgdReport;
import app.agd.report.AgdReportInfo;

import com.huawei.appmarket.service.externalservice.distribution.onshelves.response.QueryOnShelvesResponse;
import com.huawei.browser.agd.AgdManager;
import com.huawei.browser.agd.InstallState;
import com.huawei.browser.agd.appdiversion.AppDiversionManager;
import com.huawei.browser.agd.model.AgdAppInfo;
import com.huawei.browser.agd.model.AgdButtonInfo;
import com.huawei.browser.agd.utils.AgdDeepLinkTool;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.mdm.MdmUrlListManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppMarketUtil2;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebPageAgdViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.download.agd.AgdDiversionCallBack;
import com.huawei.hicloud.download.database.AgdProvider;
import com.huawei.hicloud.download.database.entities.AgdInfo;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebPageAgdViewModelImpl extends WebPageAgdViewModel {
    private static final String TAG = "WebPageAgdViewModel";

    /**
     * Delay in milliseconds between resetAgdState and the scheduled on-shelves query; a newer
     * reset or a cancel within this window drops the query before it starts.
     */
    private static final long COMMIT_ENTRY_DELAY = 1500;

    private final AgdManager agdDiversionManager;
    private final OneTimeAndCancelableWork oneTimeAndCancelableWork;
    /**
     * URL of the page last passed to resetAgdState; the query and the later show check both read
     * it, so updateAgdState relies on a prior reset having set it.
     */
    @Nullable
    private String originalUrl;
    /**
     * Source of the malicious-URL check in isRestricted; set to null in onCleared, after which
     * only the MDM and child-mode checks apply.
     */
    @Nullable
    private AgdWebPageListener agdWebPageListener;
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Wires the download manager to the button state: every state change from AgdManager is posted
     * as a new AgdButtonInfo, and download-completed or installed states are also reported.
     */
    public WebPageAgdViewModelImpl(@NonNull Application application,
            UiChangeViewModel uiChangeViewModel,
            @NonNull AgdWebPageListener agdWebPageListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.agdWebPageListener = agdWebPageListener;
        agdDiversionManager = new AgdManager(application);
        oneTimeAndCancelableWork = new OneTimeAndCancelableWork();
        // postValue is used here because the listener may be called off the UI thread, unlike the
        // setValue calls elsewhere.
        agdDiversionManager.setAgdListener((appId, packageName, state, progress) -> {
            agdButtonInfo.postValue(new AgdButtonInfo(appId, state, progress));
            if (state == InstallState.DOWNLOAD_COMPLETED) {
                AgdReport.reportDownloadCompleted(new AgdReportInfo(appId, packageName));
            } else if (state == InstallState.INSTALLED) {
                AgdReport.reportInstallCompleted(new AgdReportInfo(appId, packageName));
            }
        });
        // Seeds the button with a default AgdButtonInfo so observers have a value before any
        // download event arrives.
        agdButtonInfo.setValue(new AgdButtonInfo());
    }

    /**
     * Checks whether the info bar may be shown for the given package on the current page.
     *
     * @param packageName package name returned by the on-shelves query
     * @return true if the current page diverts to this package and is not restricted
     */
    private boolean checkInfoBarState(@Nullable String packageName) {
        // Runs on the UI thread just before showing the bar and re-derives the package from the
        // current originalUrl. For example, if the query was for package A but the user has since
        // moved to a page mapping to B, B does not equal A and the bar stays hidden. An app
        // installed in the meantime also yields an empty package and hides the bar.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        if (StringUtils.isEmpty(originalUrl)) {
            return false;
        }
        if (isRestricted(originalUrl)) {
            Logger.info(TAG, "Current url is Malicious Url!");
            return false;
        }
        String diversionPackageName = getPackageName(originalUrl);
        if (StringUtils.isEmpty(diversionPackageName)) {
            return false;
        } else {
            return diversionPackageName.equals(packageName);
        }
    }

    /**
     * Copies the on-shelves response into the model the bar displays; an unparsable file size
     * becomes 0L, the fallback passed to the parser.
     */
    @NonNull
    private AgdAppInfo getAgAppInfo(@NonNull QueryOnShelvesResponse response,
            @NonNull String packageName) {
        AgdAppInfo agdAppInfo = new AgdAppInfo();
        agdAppInfo.setAppDesc(response.getMemo());
        agdAppInfo.setIconUrl(response.getIconUrl());
        agdAppInfo.setTitle(response.getAppName());
        agdAppInfo.setPackageName(packageName);
        agdAppInfo.setDownloadParams(response.getDownloadParams());
        agdAppInfo.setFileSize(StringUtils.parseLong(response.getFileSize(), 0L));
        agdAppInfo.setAppId(response.getAppId());
        return agdAppInfo;
    }

    /**
     * Returns an empty string in three cases: a null or empty URL, a URL with no diversion
     * mapping, and a mapped package that is already installed. So a non-empty result always means
     * an app that can still be offered.
     */
    private String getPackageName(@Nullable String url) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "updateAgdState: " + url);
        }
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.warn(TAG, "updateAgdState url is null!");
            return "";
        }
        String packageName = AppDiversionManager.getInstance().handleUrl(url);
        if (packageName != null && !StringUtils.isEmpty(packageName)) {
            if (PackageUtils.isTargetApkExist(getApplication(), packageName)) {
                Logger.info(TAG, "startDownload the package name has installed!");
                return "";
            }
        } else {
            Logger.debug(TAG, "packageName: is Empty ");
            return "";
        }
        return packageName;
    }

    private void hideShortcutRedDot(InstallState installState, @Nullable String pkgName) {
        // Only the failed, installed and install-failed states trigger the dispatch. installClick
        // passes the state from before the click, so pausing a DOWNLOADING item sends nothing,
        // while retrying a FAILED one does.
        if (installState == InstallState.FAILED
                || installState == InstallState.INSTALLED
                || installState == InstallState.INSTALLED_FAILED) {
            // The package lookup runs on the database executor; when no record exists the event is
            // sent with a null guid.
            AppExecutors.getInstance().getDb().submit(() -> {
                AgdInfo agdInfo = AgdProvider.getInstance().queryByPackageName(pkgName);
                String guid = null;
                if (null != agdInfo) {
                    guid = agdInfo.getGuid();
                }
                BrowserDispatcher.getInstance().send(428, guid);
            });
        }
    }

    /**
     * A null or empty URL counts as unrestricted; otherwise the MDM block list, the child-mode
     * list (only while child mode restricts) and the listener's malicious check are tried in that
     * order, and the first hit wins.
     */
    private boolean isRestricted(@Nullable String url) {
        if ((url == null) || StringUtils.isEmpty(url)) {
            return false;
        }
        int result = MdmUrlListManager.getInstance().checkUrl(url);
        if (MdmUrlListManager.getInstance().isBlockType(result)) {
            Logger.info(TAG, "is restrict by MDM list");
            return true;
        }
        if (ChildModeManager.getInstance().isChildModeRestricted()
                && ChildModeManager.getInstance().checkUrlRestrictType(url)) {
            Logger.info(TAG, "is restrict by ChildMode list");
            return true;
        }
        if (agdWebPageListener != null
                && agdWebPageListener.isMaliciousUrl(url)) {
            Logger.info(TAG, "isMaliciousUrl");
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the market app is installed and the info carries a detail id; the intent
     * is built from that id plus a fixed code string.
     */
    private void openAppDetailPage(@NonNull AgdAppInfo agdAppInfo) {
        Logger.info(TAG, "openAppDetailPage");
        Context context = getApplication().getApplicationContext();
        if (context == null) {
            Logger.error(TAG, "context is null!");
            return;
        }
        boolean isInstalled = AppMarketUtil2.isPackageInstalled(
                context.getPackageManager(), "com.huawei.appmarket");
        String appId = agdAppInfo.getDetailId();
        if (isInstalled && appId != null) {
            Intent intent = AgdDeepLinkTool.getHiappIntent(appId, "3001002");
            uiChangeViewModel.startActivityIfNeeded(intent);
        }
    }

    private void openThirdApp(@Nullable String packageName) {
        if (null == packageName) {
            return;
        }
        // The special launcher gets the first try; only if it reports failure is the package
        // manager's launch intent used.
        if (PackageUtils.launchSpacialApp(getApplication(), packageName)) {
            return;
        }
        Intent intent =
                getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        uiChangeViewModel.startActivityIfNeeded(intent);
    }

    @UiThread
    private void showInfoBar(@NonNull AgdAppInfo agdAppInfo) {
        // The app info is set and the manager refreshes download state for this app before the bar
        // becomes visible, so the bar does not appear with stale content.
        agdInfo.setValue(agdAppInfo);
        agdDiversionManager.updateDownloadState(agdAppInfo.getAppId(), agdAppInfo.getPackageName());
        showAgdView.setValue(Boolean.TRUE);
    }

    @WorkerThread
    private void tryAgdDiversion(@NonNull final String packageName) {
        Logger.debug(TAG, "tryAgdDiversion");
        if (originalUrl == null) {
            Logger.info(TAG, "originalUrl is null");
            return;
        }
        // The query uses originalUrl as it is when this worker runs, which may already differ from
        // the page that scheduled it; showDiversion rechecks against the page current at show
        // time.
        AgdClient.getInstance().queryOnShelves(packageName, originalUrl, new AgdDiversionCallBack() {
            @Override
            public void onSuccess(@Nullable QueryOnShelvesResponse response) {
                // A cancel(true) on the pending work interrupts the worker; when the callback runs
                // on that thread, this check drops the now stale response.
                if (Thread.currentThread().isInterrupted()) {
                    Logger.info(TAG, "Thread.currentThread().isInterrupted()!");
                    return;
                }
                if (response == null) {
                    Logger.info(TAG, "queryOnShelves failed, response is null");
                    return;
                }
                if (response.getResult() != 0) {
                    Logger.info(TAG, "queryOnShelves failed, result: " + response.getResult());
                    return;
                }
                // A result code other than 0 is treated as failure; only a 0 result is handed to
                // the UI thread, where the LiveData writes in showInfoBar are allowed.
                ThreadUtils.postOnUiThread(() -> showDiversion(packageName, response));
            }

            @Override
            public void onFailed() {
                Logger.info(TAG, "queryOnShelves failed");
            }

            private void showDiversion(String packageName, QueryOnShelvesResponse response) {
                if (checkInfoBarState(packageName)) {
                    // 当前页面是分流场景，并且记录的分流包名与查询分流结果返回匹配，则显示分流bar
                    Logger.info(TAG, "show agd diversion");
                    showInfoBar(getAgAppInfo(response, packageName));
                }
            }
        });
    }

    @Override
    public void appInfoClick(@Nullable AgdAppInfo agdInfo) {
        if (agdInfo == null) {
            Logger.error(TAG, "appInfo Click, but adgInfo is null!");
            return;
        }
        Logger.info(TAG, "appInfoClick");
        // An already installed app is opened directly and the bar closed; otherwise the market
        // detail page is opened, and each branch sends its own click report.
        if (PackageUtils.isTargetApkExist(getApplication(), agdInfo.getPackageName())) {
            openThirdApp(agdInfo.getPackageName());
            showAgdView.setValue(Boolean.FALSE);
            hideShortcutRedDot(InstallState.INSTALLED, agdInfo.getPackageName());
            AgdReport.reportClickDetail(new AgdReportInfo("1"));
        } else {
            openAppDetailPage(agdInfo);
            AgdReport.reportClickDownload(new AgdReportInfo("1"));
        }
    }

    @Override
    public void closeClick() {
        Logger.info(TAG, "closeClick");
        showAgdView.setValue(Boolean.FALSE);
        AgdReport.reportCancel(new AgdReportInfo("1"));
    }

    @Override
    public void doClear() {
        onCleared();
    }

    @Override
    public void handleMaliciousResult(@NonNull Tab tab) {
        String url = tab.getUrl();
        // Acts only while the bar is shown, where a null showAgdView value unboxes as not shown.
        // The bar is hidden only if the flagged tab is still on the URL the bar was raised for.
        if (StringUtils.isEmpty(url) || !SafeUnbox.unbox(showAgdView.getValue())) {
            return;
        }
        if (url != null && url.equals(this.originalUrl)) {
            Logger.info(TAG, "handleMaliciousResult ");
            showAgdView.setValue(Boolean.FALSE);
        }
    }

    @Override
    public void installClick(@Nullable AgdAppInfo agdInfo, AgdButtonInfo agdButtonInfo) {
        if (agdInfo == null || agdButtonInfo == null) {
            Logger.error(TAG, "installClick , but adgInfo or agdButtonInfo is null!");
            return;
        }
        Logger.info(TAG, "installClick");

        AgdReportInfo info =
                new AgdReportInfo(agdButtonInfo.getAppId(), agdInfo.getPackageName(), "1");

        // The action depends on the button's current state, not on what is installed. Failed,
        // cancelled or not-installed states start a download, DOWNLOADING pauses, and the paused
        // states resume through startDownload. INSTALLED opens the app.
        switch (agdButtonInfo.getInstallState()) {
            case INSTALLED_FAILED:
            case FAILED:
            case NOT_INSTALL:
            case CANCEL:
                // The package may have been installed some other way since the state was recorded;
                // the button then jumps to INSTALLED with progress 0 and no download is started.
                if (PackageUtils
                        .isTargetApkExist(getApplication(), agdInfo.getPackageName())) {
                    AgdButtonInfo resetAgdButtonInfo = new AgdButtonInfo(agdButtonInfo.getAppId(),
                            InstallState.INSTALLED, 0);
                    this.agdButtonInfo.setValue(resetAgdButtonInfo);
                } else {
                    agdDiversionManager
                            .startDownload(agdInfo.getPackageName(), agdInfo.getDownloadParams(),
                                    agdInfo.getFileSize(), agdInfo.getTitle(), agdInfo.getIconUrl());

                    AgdReport.reportInstallStarted(info);
                    hideShortcutRedDot(agdButtonInfo.getInstallState(), agdInfo.getPackageName());
                }
                break;
            case DOWNLOADING:
                agdDiversionManager.pause(agdInfo.getPackageName());
                AgdReport.reportClickInstall(new AgdReportInfo("1"));
                hideShortcutRedDot(agdButtonInfo.getInstallState(), agdInfo.getPackageName());
                break;
            case PAUSED:
            case PAUSED_WAIT_WIFI:
                agdDiversionManager.startDownload(agdInfo.getPackageName(),
                        agdInfo.getDownloadParams(),
                        agdInfo.getFileSize(), agdInfo.getTitle(), agdInfo.getIconUrl());
                AgdReport.reportClickOpen(new AgdReportInfo("1"));
                hideShortcutRedDot(agdButtonInfo.getInstallState(), agdInfo.getPackageName());
                break;
            case INSTALLED:
                // The app was removed after being installed, so the button falls back to its
                // default state instead of launching a missing package.
                if (!PackageUtils
                        .isTargetApkExist(getApplication(), agdInfo.getPackageName())) {
                    this.agdButtonInfo.setValue(new AgdButtonInfo());
                } else {
                    openThirdApp(agdInfo.getPackageName());
                    showAgdView.setValue(Boolean.FALSE);
                    AgdReport.reportClickDetail(new AgdReportInfo("1"));
                    hideShortcutRedDot(agdButtonInfo.getInstallState(), agdInfo.getPackageName());
                }
                break;
            default:
                hideShortcutRedDot(agdButtonInfo.getInstallState(), agdInfo.getPackageName());
                break;
        }
    }

    @Override
    protected void onCleared() {
        Logger.info(TAG, "webPageAgdViewModel onCleared");
        // Tear-down order: release the download manager, cancel any scheduled or running query,
        // then drop the listener so late calls to isRestricted no longer reach it.
        super.onCleared();
        if (agdDiversionManager != null) {
            agdDiversionManager.onCleared();
        }
        if (oneTimeAndCancelableWork != null) {
            oneTimeAndCancelableWork.cancel();
        }
        agdWebPageListener = null;
    }

    @Override
    public void resetAgdState(@Nullable String url) {
        Logger.debug(TAG, "resetAgdState");
        // The package is resolved before originalUrl is overwritten, and originalUrl is updated
        // even when nothing will be shown, so the show-time check always compares against the
        // newest page.
        final String packageName = getPackageName(url);
        originalUrl = url;
        // Covers the case where the bar is hidden or this page offers no app: hide the bar, cancel
        // pending work (which also re-arms the one-shot flag), and schedule a fresh query only for
        // an unrestricted page with a package.
        if (!SafeUnbox.unbox(showAgdView.getValue()) || StringUtils.isEmpty(packageName)) {
            showAgdView.setValue(Boolean.FALSE);
            oneTimeAndCancelableWork.cancel();
            if (isRestricted(url)) {
                return;
            }
            if (!StringUtils.isEmpty(packageName)) {
                oneTimeAndCancelableWork.pendingStart = AppExecutors.getInstance().getScheduler().schedule(() -> {
                    oneTimeAndCancelableWork.start(packageName);
                }, COMMIT_ENTRY_DELAY, TimeUnit.MILLISECONDS);
            }
            return;
        }
        AgdAppInfo oldInfo = agdInfo.getValue();
        // The bar is showing but for a different package, e.g. the bar shows A and the new page
        // maps to B; it is hidden and B is queried after the delay. The same package on a repeat
        // call keeps the bar as is.
        if (oldInfo == null || !packageName.equals(oldInfo.getPackageName())) {
            showAgdView.setValue(Boolean.FALSE);
            oneTimeAndCancelableWork.cancel();
            if (isRestricted(url)) {
                return;
            }
            if (!StringUtils.isEmpty(packageName)) {
                oneTimeAndCancelableWork.pendingStart = AppExecutors.getInstance().getScheduler().schedule(() -> {
                    oneTimeAndCancelableWork.start(packageName);
                }, COMMIT_ENTRY_DELAY, TimeUnit.MILLISECONDS);
            }
            return;
        }
        Logger.info(TAG, "entryCommit more times on the same page!");
    }

    @Override
    public void updateAgdState(@Nullable String url) {
        // Starts the query immediately without cancelling; if a query has already started since
        // the last cancel, start ignores this call.
        final String packageName = getPackageName(url);
        if (StringUtils.isEmpty(packageName)) {
            Logger.debug(TAG, "packageName: is Empty ");
            return;
        }

        if (isRestricted(url)) {
            return;
        }
        oneTimeAndCancelableWork.start(packageName);
    }

    /**
     * Ensures at most one diversion query per cancel cycle. The running flag stays true after the
     * query finishes, so later start calls return early until cancel clears it. cancel also stops
     * a delayed start that has not fired and interrupts a submitted query.
     */
    private class OneTimeAndCancelableWork {
        /**
         * Set by the first start after a cancel and cleared only by cancel.
         */
        private final AtomicBoolean running = new AtomicBoolean(false);
        /**
         * Future of the query submitted to the network executor; cancelled with interruption.
         */
        @Nullable
        private Future<?> pendingWork;
        /**
         * Future of the delayed start scheduled by resetAgdState; cancelled without interruption,
         * so a start already running is left to finish.
         */
        @Nullable
        private Future<?> pendingStart;

        OneTimeAndCancelableWork() {
        }

        private void runDiversion(String packageName) {
            tryAgdDiversion(packageName);
        }

        void cancel() {
            running.set(false);
            Future<?> scheduled = this.pendingStart;
            if (null != scheduled) {
                scheduled.cancel(false);
                pendingStart = null;
            }
            Future<?> pending = this.pendingWork;
            if (null != pending) {
                pending.cancel(true);
                pendingWork = null;
            }
        }

        void start(@NonNull String packageName) {
            if (!running.compareAndSet(false, true)) {
                Logger.debug(TAG, "THe work has started, return!");
                return;
            }
            // A future left over from an earlier submission is cancelled before the new one
            // replaces it.
            if (pendingWork != null) {
                Logger.warn(TAG, "Last submit not end!");
                cancel();
            }
            pendingWork = AppExecutors.getInstance().getNetworkIo()
                    .submit(() -> OneTimeAndCancelableWork.this.runDiversion(packageName));
        }
    }
}
