/*
 * Shows two kinds of snack-bar prompt on the browser's main screen. When a non-AGD download
 * starts, the download listener checks on a background executor whether to ask the user to enable
 * notifications, limited by a popup count and interval read from preferences. When the feed SDK
 * reports an installed app of download type 1 or 2, the manager runs cloud and frequency checks
 * and then schedules a repeating task. That task retries every popup interval until the screen
 * state allows an open-app prompt or the allowed attempts run out. register must be called to
 * attach the listener. The fields promptTask and currentPromptInfo are shared across threads under
 * lock.
 */
package com.huawei.browser.appprompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.R;
import com.huawei.browser.ad.RecordTimeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.DownloadWrapperListenerAdapter;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.utils.OpenAppUtil;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.ShortcutRedDotUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.MessageNotificationSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.browser.widget.snackbar.agdopen.AgdOpenSnackBarFactory;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.download.autoopen.NewsFeedDownloadAutoOpenManager;
import com.huawei.feedskit.download.prompt.DownloadPromptInfo;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptDelegate;
import com.huawei.feedskit.download.prompt.OpenReportData;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AppDownloadPromptManager {
    private static final String LOG_TAG = "AppDownloadPromptManager";

    /**
     * For AGD downloads with this install type, the notification prompt is skipped.
     */
    private static final String AGD_INSTALL_TYPE = "2000";

    @Nullable private FullscreenManager fullscreenManager;

    @NonNull private final MainViewModel mainViewModel;

    /**
     * Set by register. isOtherWindowShowing treats a snack bar showing in any of these managers as
     * blocking both prompt kinds.
     */
    @Nullable private List<BrowserSnackBarManager> snackBarManagers;

    /**
     * The repeating retry task started by handleAppInstalled. It is written, read and cleared only
     * while holding lock.
     */
    @Nullable private ScheduledFuture<?> promptTask;

    /**
     * Non-null from scheduling until the prompt is dismissed, given up, refused by frequency or
     * cancelled. isAppOpenPromptShowing reads it to reject a second prompt.
     */
    @Nullable private AppOpenPromptInfo currentPromptInfo;

    /**
     * Records when the notification prompt was shown, so that checkLimit can apply the configured
     * count and interval.
     */
    private RecordTimeManager popupRecordManager;

    /**
     * Guards promptTask and currentPromptInfo, which the scheduler thread, the feed callback and
     * UI callers all touch.
     */
    private final Object lock = new Object();

    @NonNull private final DownloadWrapperListenerAdapter downloadListener =
            new DownloadWrapperListenerAdapter() {
                @Override
                public void onStarted(final DownloadItem downloadItem) {
                    if (downloadItem == null) {
                        return;
                    }
                    // AGD downloads get no notification prompt. The other checks run on the
                    // database executor, so this listener callback returns at once.
                    if (downloadItem.isAgdEnabled()) {
                        Logger.infoLog(LOG_TAG, "this is agd download");
                        return;
                    }
                    AppExecutors.getInstance().getDb().submit(() -> notifyPrompt(downloadItem));
                }

                private void notifyPrompt(DownloadItem downloadItem) {
                    showNotificationPrompt(downloadItem);
                }
            };

    public AppDownloadPromptManager(@NonNull MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        snackBarManagers = new ArrayList<>();
        popupRecordManager = new RecordTimeManager("notification");
        // Start-download events are ignored. Only installed-app events of download type 1 or 2 can
        // lead to an open-app prompt.
        InfoFlowInitHelper.setDownloadPromptCallBack(new NewsfeedDownloadPromptDelegate.CallBack() {
            @Override
            public void onStartDownload(DownloadPromptInfo info) {
            }

            @Override
            public void onAppInstalled(DownloadPromptInfo info) {
                if (info == null) {
                    Logger.warnLog(LOG_TAG, "info is null");
                    return;
                }
                int type = info.getDownloadType();
                if (type == 1 || type == 2) {
                    handleAppInstalled(info);
                }
            }
        });
    }

    private void showSnackBar(@Nullable BrowserSnackBar snackBar) {
        // Called from scheduler and executor threads, so the snack bar is posted to the view model
        // rather than shown directly.
        mainViewModel.snackBar.postValue(snackBar);
    }

    /**
     * Decides from the current screen whether the open-app prompt may show now, and sets
     * shownBottom as a side effect. The checks run in this order: another window, the main
     * activity, the shortcut page, home video mode, home visible or initialized, the location bar,
     * and the news feed being ready. The first state that matches decides the result. Every
     * refusal reports a reason code with the task id.
     */
    private boolean canShowAppOpenPrompt(@NonNull AppOpenPromptInfo promptInfo) {
        if (isOtherWindowShowing()) {
            AppOpenPromptReporter.getInstance()
                    .reportByReason("4", promptInfo.getTaskId());
            Logger.infoLog(LOG_TAG, "other window is showing");
            return false;
        }
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(currentActivity instanceof BrowserMainActivity)) {
            Logger.errorLog(LOG_TAG, "current activity is not BrowserMainActivity");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("3", promptInfo.getTaskId());
            return false;
        }
        BrowserMainActivity mainActivity = ClassCastUtils.cast(currentActivity, BrowserMainActivity.class);
        if (mainActivity == null) {
            Logger.errorLog(LOG_TAG, "mainActivity is null");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("3", promptInfo.getTaskId());
            return false;
        }
        if (ShortcutRedDotUtil.isShortcutPageShown()) {
            Logger.infoLog(LOG_TAG, "isShortcutShow return");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("3", promptInfo.getTaskId());
            return false;
        }
        // In home video mode the prompt is not placed at the bottom. It is allowed unless the feed
        // SDK is in full screen.
        if (mainViewModel.getPageModeManager().isHomeVideoPageMode()) {
            Logger.infoLog(LOG_TAG, "in HomeVideoPageMode");
            promptInfo.setShownBottom(false);
            boolean canShow = !NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode();
            if (!canShow) {
                AppOpenPromptReporter.getInstance()
                        .reportByReason("3", promptInfo.getTaskId());
            }
            return canShow;
        }
        // The home page and feed list are checked before the web page, so a home page that is
        // initialized wins even if the location bar is also showing.
        if (mainActivity.isHomeFullyVisible() || mainActivity.isHomePageInitialized()) {
            promptInfo.setShownBottom(true);
            boolean canShow = shouldOpenAppDialogInFeedList(mainActivity);
            if (!canShow) {
                AppOpenPromptReporter.getInstance()
                        .reportByReason("4", promptInfo.getTaskId());
            }
            return canShow;
        }
        if (mainActivity.isHomeLocationBarShowing()) {
            promptInfo.setShownBottom(true);
            boolean canShow = shouldOpenAppDialogInWebPage(mainActivity);
            if (!canShow) {
                AppOpenPromptReporter.getInstance()
                        .reportByReason("4", promptInfo.getTaskId());
            }
            return canShow;
        }
        if (mainActivity.isHomeNewsFeedReady()) {
            // The first value says whether the prompt may show and the second whether it goes at
            // the bottom. For example, (true, false) shows the prompt away from the bottom.
            Pair<Boolean, Boolean> promptPair = getDetailPagePromptPair();
            promptInfo.setShownBottom(promptPair.second);
            Logger.infoLog(LOG_TAG, "is newsfeed page  "
                    + "pair.second " + promptPair.second + " pair.first " + promptPair.first);
            if (!promptPair.first) {
                AppOpenPromptReporter.getInstance()
                        .reportByReason("4", promptInfo.getTaskId());
            }
            return promptPair.first;
        }
        // No known screen state matched, so this attempt is refused. The retry task will try again
        // after the next interval.
        AppOpenPromptReporter.getInstance()
                .reportByReason("3", promptInfo.getTaskId());
        return false;
    }

    /**
     * The notification prompt is meant for users who have notifications turned off, so enabled
     * notifications end the check here. A configured popup count of 0 turns the prompt off
     * entirely.
     */
    private boolean shouldShowNotificationPrompt(DownloadItem downloadItem) {
        if (ColorUtils.isNotificationEnabled(AppContextHolder.getAppContext())) {
            Logger.infoLog(LOG_TAG, " the notification permission is enabled. ");
            return false;
        }
        int notificationPopupNum =
                BrowserPreferenceManager.getInstance().getNotificationPopupNum();
        if (notificationPopupNum == 0) {
            Logger.infoLog(LOG_TAG, " the cloud control configuration is incorrect. ");
            return false;
        }
        if (downloadItem.isAgdEnabled() && TextUtils.equals(downloadItem.getInstallType(),
                AGD_INSTALL_TYPE)) {
            Logger.infoLog(LOG_TAG, "onStartDownload, getInstallType is 2000");
            return false;
        }
        if (isOtherWindowShowing()) {
            Logger.infoLog(LOG_TAG, " other pop-up windows exist.. ");
            return false;
        }
        BrowserMainActivity mainActivity =
                ClassCastUtils.cast(
                        BrowserActivityManager.getInstance().getCurrentActivity(), BrowserMainActivity.class);
        if (mainActivity == null) {
            Logger.infoLog(LOG_TAG, "mainActivity is null");
            return false;
        }
        // On a web page, an APK or archive download, or a custom view in fullscreen, suppresses
        // the prompt.
        if (mainActivity.isHomeLocationBarShowing() && (isApkDownload(downloadItem) || isFullScreen())) {
            Logger.infoLog(LOG_TAG, "webpage is download apk or is full screen");
            return false;
        }
        // Note the grouping. On any home state the feed SDK must allow the prompt, while elsewhere
        // that term passes. In both cases the popup count and interval limit must still allow it.
        return (!(mainActivity.isHomeFullyVisible()
                        || mainActivity.isHomePageInitialized()
                        || mainActivity.isHomeNewsFeedReady())
                        || checkCanShowPrompt())
                && canShowInRecordInterval(notificationPopupNum);
    }

    private boolean isMenuShowing() {
        MainMenuDelegate mainMenuDelegate = mainViewModel.getMainMenuDelegate();
        return mainMenuDelegate != null && mainMenuDelegate.isMenusViewShowing();
    }

    private boolean hasSnackBarShow() {
        // The constructor starts with an empty list, so until register supplies managers no snack
        // bar counts as showing.
        if (snackBarManagers == null || ListUtil.isEmpty(snackBarManagers)) {
            return false;
        }
        for (BrowserSnackBarManager item : snackBarManagers) {
            if (item.hasSnackBarShow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A current tab in fullscreen mode counts as another window and blocks both prompts.
     */
    private boolean hasTabDialogShow() {
        Tab tab = mainViewModel.getCurrentTab();
        return tab != null && tab.isFullscreenModeActive();
    }

    private boolean canShowInRecordInterval(int notificationPopupNum) {
        // If no record manager exists, the prompt is refused rather than shown without a limit.
        if (popupRecordManager == null) {
            Logger.infoLog(LOG_TAG, "recordTimeManager is null");
            return false;
        }
        return popupRecordManager.checkLimit(
                notificationPopupNum, BrowserPreferenceManager.getInstance().getNotificationPopupInterval());
    }

    private boolean isApkDownload(final DownloadItem downloadItem) {
        return downloadItem.isApkFile() || downloadItem.isArchiveFile();
    }

    private boolean isFullScreen() {
        return fullscreenManager != null && fullscreenManager.isCustomViewShown();
    }

    private boolean isInSwitchTabMode() {
        return mainViewModel.isSwitchTabMode();
    }

    private boolean isOtherWindowShowing() {
        // Both values are computed before the OR so that both appear in the log.
        boolean hasSnackBarShow = hasSnackBarShow();
        boolean hasTabDialogShow = hasTabDialogShow();
        Logger.debugLog(LOG_TAG, "isOtherWindowShowing = "
                + "hasSnackBarShow : " + hasSnackBarShow
                + " hasTabDialogShow : " + hasTabDialogShow);
        return hasSnackBarShow || hasTabDialogShow;
    }

    /**
     * One run of the repeating task. If the prompt can show, the task cancels itself so it does
     * not run again, shows the snack bar and records the display. currentPromptInfo stays set
     * until the snack bar is dismissed. If the prompt cannot show, the attempt is counted, and
     * when attempts run out the task cancels, reports the reason and clears the prompt.
     */
    private void tryShowAppOpenPrompt(final AppOpenPromptInfo promptInfo,
                                      final SnackBarListenerInterface snackBarListener,
                                      final DownloadPromptInfo info) {
        ScheduledFuture<?> localScheduledFuture;
        // The task reference is read under lock. After cancelPromptTask it is null, so a run that
        // was already queued exits without showing anything.
        synchronized (lock) {
            localScheduledFuture = promptTask;
        }
        if (localScheduledFuture == null) {
            Logger.warnLog(LOG_TAG, "localScheduledFuture is null and exit");
            return;
        }
        Logger.infoLog(LOG_TAG, "try one times");
        if (canShowAppOpenPrompt(promptInfo)) {
            localScheduledFuture.cancel(true);
            Logger.infoLog(LOG_TAG, "start to show app open prompt");
            showSnackBar(AgdOpenSnackBarFactory.create(promptInfo, snackBarListener));
            AppOpenPromptFrequencyManager.getInstance().recordDisplay();
        } else if (!promptInfo.hasRemainingPopups()) {
            localScheduledFuture.cancel(true);
            Logger.errorLog(LOG_TAG, "beyond the max popupTimes!");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("6", info.getId());
            setCurrentPromptInfo(null);
        }
    }

    /**
     * Checks run in order: whether the feed side has already opened the app, the cloud switch, the
     * cloud parameters, another prompt pending, and the display frequency. Each check that fails
     * reports a reason code and stops.
     */
    private void handleAppInstalled(DownloadPromptInfo info) {
        if (!NewsFeedDownloadAutoOpenManager.instance().getAppOpenPromptByTaskId(info.getId())) {
            Logger.infoLog(LOG_TAG, "H5 has auto open app.");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("5", info.getId());
            return;
        }
        if (!AppOpenPromptConfig.isAutoLaunchEnabled()) {
            Logger.infoLog(LOG_TAG, "cloudEnable is false");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("1", info.getId());
            return;
        }
        if (!AppOpenPromptConfig.isCloudParaValid()) {
            Logger.warnLog(LOG_TAG, "setting exception");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("1", info.getId());
            return;
        }
        final AppOpenPromptInfo promptInfo = new AppOpenPromptInfo(info);
        // Only one open-app prompt may be pending or visible at a time. A newer install event is
        // dropped rather than queued.
        if (isAppOpenPromptShowing()) {
            Logger.infoLog(LOG_TAG, "is other app info bar in Playing");
            AppOpenPromptReporter.getInstance()
                    .reportByReason("5", info.getId());
            return;
        }
        // Marked as current before the frequency check. If that check refuses, the mark is cleared
        // again so later installs are not blocked.
        setCurrentPromptInfo(promptInfo);
        long interval = AppOpenPromptConfig.getDisplayInterval();
        int maxDisplayTimes = AppOpenPromptConfig.getMaxDisplayTimes();
        if (!AppOpenPromptFrequencyManager.getInstance().canDisplay(maxDisplayTimes, interval)) {
            Logger.infoLog(LOG_TAG, "can not Display in Interval");
            setCurrentPromptInfo(null);
            AppOpenPromptReporter.getInstance()
                    .reportByReason("2", info.getId());
            return;
        }
        SnackBarListenerInterface snackBarListener = new SnackBarListenerInterface() {
            // Makes sure the shown report is sent only once, even if onShow fires repeatedly for
            // the same snack bar.
            private boolean shown = false;

            private static boolean hasWindow(Activity activity) {
                return Optional.ofNullable(activity.getWindow()).isPresent();
            }

            private static boolean isKeyboardShowing(Activity activity) {
                return UiUtils.isKeyboardShowing(activity, activity.getWindow().getDecorView());
            }

            private static void hideKeyboard(Activity activity) {
                Logger.infoLog(LOG_TAG, "hide keyboard");
                UiUtils.hideKeyboardForActivity(activity);
            }

            @Override
            public void onDismiss(boolean isActionPerformed, boolean isByUser) {
                Logger.infoLog(LOG_TAG, "snackBarListener onDismiss");
                if (!isByUser) {
                    AppOpenPromptReporter.getInstance()
                            .reportByType("4", info.getId());
                }
                setCurrentPromptInfo(null);
            }

            @Override
            public void onNegativeClick(boolean isByUser) {
                Logger.infoLog(LOG_TAG, "snackBarListener onNegativeClick isManual " + isByUser);
                if (isByUser) {
                    AppOpenPromptReporter.getInstance()
                            .reportByType("3", info.getId());
                }
            }

            @Override
            public void onPositiveClick(boolean isByUser) {
                Logger.infoLog(LOG_TAG, "snackBarListener onShow isManual " + isByUser);
                // A tap by the user and a tap not made by the user are reported under different
                // types. In both cases any visible keyboard is hidden and the installed package is
                // launched.
                String type = isByUser ? "5" : "6";
                AppOpenPromptReporter.getInstance().reportByType(type, info.getId());
                // The filters run in order, so the keyboard check, which dereferences the window,
                // runs only after the activity and its window are confirmed present.
                Optional.ofNullable(BrowserActivityManager.getInstance().getCurrentActivity())
                        .filter(activity -> hasWindow(activity))
                        .filter(activity -> isKeyboardShowing(activity))
                        .ifPresent(activity -> hideKeyboard(activity));
                OpenAppUtil.launchApp(AppContextHolder.getAppContext(), info.getPackageName());
            }

            @Override
            public void onShow() {
                Logger.infoLog(LOG_TAG, "snackBarListener onShow : " + shown);
                if (!shown) {
                    AppOpenPromptReporter.getInstance()
                            .reportByType("2", info.getId());
                    shown = true;
                }
            }
        };
        synchronized (lock) {
            // The first attempt runs at once, and later ones repeat every getPopupInterval
            // seconds. scheduleAtFixedRate throws IllegalArgumentException for a period of zero or
            // less.
            promptTask = AppExecutors.getInstance().getScheduler().scheduleAtFixedRate(
                    () -> tryShowAppOpenPrompt(promptInfo, snackBarListener, info), 0,
                    promptInfo.getPopupInterval(), TimeUnit.SECONDS);
        }
    }

    /**
     * Held under the same lock that isAppOpenPromptShowing reads, so the pending state is
     * consistent across threads.
     */
    private void setCurrentPromptInfo(@Nullable AppOpenPromptInfo promptInfo) {
        synchronized (lock) {
            currentPromptInfo = promptInfo;
        }
    }

    private boolean checkCanShowPrompt() {
        // Only the first element of the feed SDK's pair, whether the prompt may show, is used
        // here.
        return NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().canShowPrompt().first;
    }

    private boolean shouldOpenAppDialogInHomePage(BrowserMainActivity mainActivity) {
        boolean inSwitchTabMode = isInSwitchTabMode();
        boolean hasMenuViewShow = isMenuShowing();
        Logger.debugLog(LOG_TAG, "shouldOpenAppDialogInHomePage = "
                + "isInSwitchTabMode : " + inSwitchTabMode
                + " hasMenuViewShow : " + hasMenuViewShow);
        // The home page allows the prompt only outside switch-tab mode and with the main menu
        // closed.
        return !inSwitchTabMode && !hasMenuViewShow;
    }

    private Pair<Boolean,Boolean> getDetailPagePromptPair() {
        return NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().canShowPromptInDetailPage();
    }

    private boolean shouldOpenAppDialogInWebPage(BrowserMainActivity mainActivity) {
        boolean isInFullScreen = isFullScreen();
        boolean inSwitchTabMode = isInSwitchTabMode();
        boolean hasMenuViewShow = isMenuShowing();
        Logger.debugLog(LOG_TAG, "shouldOpenAppDialogInWebPage = "
                + "isInSwitchTabMode : " + inSwitchTabMode
                + " hasMenuViewShow : " + hasMenuViewShow
                + " isInFullScreen : " + isInFullScreen);
        // A web page adds one more condition to the home-page rule: no custom view may be in
        // fullscreen.
        return !isInFullScreen && !inSwitchTabMode && !hasMenuViewShow;
    }

    private boolean shouldOpenAppDialogInFeedList(@NonNull BrowserMainActivity activity) {
        // The home-page rule is applied first. The feed SDK is asked only when it passes.
        if (!shouldOpenAppDialogInHomePage(activity)) {
            Logger.infoLog(LOG_TAG, "can not should open prompt");
            return false;
        }
        Pair<Boolean, Boolean> promptPair = NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().canShowPromptInFeedList();
        Logger.infoLog(LOG_TAG, "in feed list pair.second " + promptPair.second + " pair.first " + promptPair.first);
        return promptPair.first;
    }

    /** unregister download listener */
    public void unregisterDownloadListener() {
        // Counterpart of register. Once removed, download starts no longer trigger the
        // notification check.
        DownloadController.getInstance().removeWrapperListener(downloadListener);
    }

    /**
     * Must run before download starts can trigger notification prompts. It replaces the snack-bar
     * managers used for window checks and sets the fullscreen manager used for web pages.
     */
    public void register(
            @NonNull List<BrowserSnackBarManager> snackBarManagers,
            @Nullable FullscreenManager fullscreenManager) {
        this.snackBarManagers = snackBarManagers;
        this.fullscreenManager = fullscreenManager;
        DownloadController.getInstance().addWrapperListener(downloadListener);
    }

    /**
     * is App Open Prompt Showing
     *
     * @return is App Open Prompt Showing
     */
    public boolean isAppOpenPromptShowing() {
        synchronized (lock) {
            return currentPromptInfo != null;
        }
    }

    /** cancel Prompt Task */
    public void cancelPromptTask() {
        synchronized (lock) {
            if (promptTask != null) {
                // The current prompt is cleared only while the task is still running. A task that
                // already cancelled itself after showing counts as done, so a visible prompt keeps
                // its info until it is dismissed. The task is then cancelled with interruption and
                // its reference dropped.
                if (!promptTask.isDone()) {
                    currentPromptInfo = null;
                }
                promptTask.cancel(true);
                promptTask = null;
            }
        }
    }

    /** show Notification Prompt */
    public void showNotificationPrompt(final DownloadItem downloadItem) {
        // This method is public, so it can also be called directly without going through the
        // download listener.
        if (!shouldShowNotificationPrompt(downloadItem)) {
            return;
        }
        AppOpenSnackBarListener snackBarListener = new AppOpenSnackBarListener(downloadItem);
        Context context = AppContextHolder.getAppContext();
        SnackBarData snackBarData =
                new SnackBarData(
                        ResUtils.getString(context, R.string.message_notification_snackbar_content),
                        ResUtils.getString(context, R.string.open_gps));
        showSnackBar(
                new MessageNotificationSnackBar(
                        BrowserSnackBar.SnackBarType.MESSAGE_NOTIFICATION, snackBarData, snackBarListener));

        // Records the show time so that canShowInRecordInterval counts this display against the
        // limit.
        if (popupRecordManager != null) {
            popupRecordManager.recordNow();
        }
    }

    /**
     * report event to newsfeed
     *
     * @param data openReportData
     */
    public void report(final OpenReportData data) {
        NewsFeedUiSDK.getNewsFeedUiSDK().getAppInstalledProvider().report(data);
    }

    /**
     * The positive button opens the system notification settings for the app and reports an event
     * whose entrance value depends on the download's source.
     */
    private static class AppOpenSnackBarListener implements SnackBarListenerInterface {
        private DownloadItem downloadItem;

        public AppOpenSnackBarListener(DownloadItem downloadItem) {
            this.downloadItem = downloadItem;
        }

        @Override
        public void onShow() {
            // do nothing
        }

        @Override
        public void onDismiss(boolean isActionPerformed, boolean isByUser) {}

        @Override
        public void onPositiveClick(boolean isByUser) {
            Intent intent = ColorUtils.getNotificationSettingsIntent(AppContextHolder.getAppContext());
            if (intent == null) {
                return;
            }
            Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                return;
            }
            IntentUtils.safeStartActivity(currentActivity, intent);
            // For example, source 1 reports "2", source 4 reports "3", and any other source
            // reports "1".
            String entrance = "1";
            if (downloadItem.getSource() == 1) {
                entrance = "2";
            } else if (downloadItem.getSource() == 4) {
                entrance = "3";
            }
            EventReporter.getInstance()
                    .reportEvent(
                            592,
                            new MetricsDataModel.SceneStringData(entrance));
        }

        @Override
        public void onNegativeClick(boolean isByUser) {
            // do nothing;
        }
    }
}
