/*
 * Decides whether the safe browse guides may appear, shows them, and keeps their popup timing in
 * preferences. Two timing schemes share this state. The APK and enter-download guides use one
 * last-popup time, checked by isInPopupCooldown. The exit and webpage-open guides use a common
 * last time, first time and count, checked by isFrequencyAllowed. Each scheme also refuses to show
 * within the configured minimum interval after the other scheme's last popup, and every show path
 * writes its own timing state when it hands the dialog off.
 */
package com.huawei.browser.widget.safebrowser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.R;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class SafeBrowserGuideDialogUtil {
    private static final String TAG = "SafeBrowserGuideDialogUtil";

    /**
     * Sends event 735. The dialogs pass "0" for positive, "1" for negative, "2" for know more and
     * "3" for any other dismissal.
     */
    public static void reportGuideOperate(@Nullable String sceneCode, @Nullable String operateCode) {
        EventReporter.getInstance().reportEvent(735, new MetricsDataModel.SceneOperateData(sceneCode, operateCode));
    }

    public static void reportGuideShow(@Nullable String sceneCode) {
        EventReporter.getInstance().reportEvent(734, new MetricsDataModel.SceneOnlyData(sceneCode));
    }

    /**
     * True when any BaseDialog is counted as open, or when the delegate reports a download popup
     * or a snack bar, so the webpage-open guide is not laid over them.
     */
    private static boolean hasOtherPopupShowing(@NonNull WebSettingsDelegate webSettingsDelegate) {
        if (BaseDialog.getTotalDialogCount() > 0) {
            Logger.infoLog(TAG, "baseDialog has dialog showing");
            return true;
        }
        if (webSettingsDelegate.isDownloadPopupShow()) {
            Logger.infoLog(TAG, "download pop window showing");
            return true;
        }
        if (webSettingsDelegate.isSnackBarShow()) {
            Logger.infoLog(TAG, "snackBar is showing");
            return true;
        }
        return false;
    }

    /**
     * Returns true while it is still too soon for the APK-style guides. Example: with a same
     * interval of 10000, a min interval of 3000 and a last popup 8000 ms ago, 8000 ≤ max(10000,
     * 3000) = 10000, so the guide is blocked.
     */
    public static boolean isInPopupCooldown() {
        long now = System.currentTimeMillis();
        long lastPopupTime = BrowserPreferenceManager.getInstance().getApkDownloadGuideDialogLastPopupTime();
        // A stored time ahead of the current clock is reset to 0 and blocks this one call; the
        // next call then sees a large gap.
        if (now < lastPopupTime) {
            Logger.infoLog(TAG, "reset dialog popup time");
            BrowserPreferenceManager.getInstance().setApkDownloadGuideDialogLastPopupTime(0L);
            return true;
        }
        final long guideSameIntervalMillis = WebSecureConfigManager.getInstance().getGuideIntervalMillis();
        final long guideMinIntervalMillis = WebSecureConfigManager.getInstance()
                .getGuideConfig()
                .getMinGuideIntervalMillis();
        // The larger of the two intervals applies, and ≤ means a gap exactly equal to it still
        // blocks.
        if (now - lastPopupTime <= Math.max(guideSameIntervalMillis, guideMinIntervalMillis)) {
            Logger.infoLog(TAG, "not over interval: " + guideSameIntervalMillis + ", " + guideMinIntervalMillis);
            return true;
        }
        final long webSecureCommonGuideLastPopupTime = BrowserPreferenceManager.getInstance()
                .getWebSecureCommonGuideLastPopupTime();
        final long diff = now - webSecureCommonGuideLastPopupTime;
        // The common guide's last time is checked only against the min interval. A common time
        // ahead of now gives diff ≤ 0 and does not block.
        if (diff > 0 && diff <= guideMinIntervalMillis) {
            Logger.infoLog(TAG, "not over min interval: " + guideMinIntervalMillis);
            return true;
        }
        return false;
    }

    /**
     * Counts as third party only for launch type 3 with a non-empty external app id that differs
     * from this app's own package name.
     */
    private static boolean isThirdPartyTab(Tab tab) {
        return tab.getLaunchType() == 3
                && !StringUtils.isEmpty(tab.getExternalAppId())
                && !StringUtils.equals(tab.getExternalAppId(), ContextUtils.getApplicationContext().getPackageName());
    }

    /**
     * Counterpart of isInPopupCooldown for the common guides, returning true when a popup is
     * allowed. It reads the common last time first, then checks the APK guide time against the min
     * interval only.
     */
    public static boolean isPopupTimeAllowed(long now, WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig) {
        long lastPopupTime = BrowserPreferenceManager.getInstance().getWebSecureCommonGuideLastPopupTime();
        // A common last time ahead of the clock resets the first time, last time and count to 0
        // through savePopupRecord, and refuses this one call.
        if (now < lastPopupTime) {
            Logger.infoLog(TAG, "reset dialog popup times");
            savePopupRecord(0, 0);
            return false;
        }
        final long guideSameIntervalMillis = downloadGuideConfig.getCommonGuideIntervalMillis();
        final long guideMinIntervalMillis = downloadGuideConfig.getMinGuideIntervalMillis();
        if (now - lastPopupTime <= Math.max(guideSameIntervalMillis, guideMinIntervalMillis)) {
            Logger.infoLog(TAG, "not over interval: " + guideSameIntervalMillis + ", " + guideMinIntervalMillis);
            return false;
        }
        final long apkGuideLastPopupTime = BrowserPreferenceManager.getInstance()
                .getApkDownloadGuideDialogLastPopupTime();
        final long diff = now - apkGuideLastPopupTime;
        if (diff > 0 && diff <= guideMinIntervalMillis) {
            Logger.infoLog(TAG, "not over min interval: " + guideMinIntervalMillis);
            return false;
        }
        return true;
    }

    /**
     * Example with a configured number of 3: counts 0, 1 and 2 become 1, 2 and 3, and 3 becomes 1.
     * Saving a count of 1 also moves the first popup time to now.
     */
    public static void recordPopup(int count, WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig) {
        // the count starts over at 1 once the configured number is reached
        int newCount = count < downloadGuideConfig.getCommonGuideNumber() ? count + 1 : 1;
        savePopupRecord(System.currentTimeMillis(), newCount);
    }

    /**
     * Below the configured number, any popup that passes the time checks is allowed. At or above
     * it, a popup is allowed only once the cycle since the first popup has passed. Example: number
     * 2, count 2, first popup 1 day ago and a 7-day cycle give a diff inside the cycle, so the
     * result is false.
     */
    private static boolean isFrequencyAllowed(int shownTimes, WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig) {
        // A configured number of 0 or less turns the common guides off completely.
        if (downloadGuideConfig.getCommonGuideNumber() <= 0) {
            Logger.infoLog(TAG, "guide number is 0");
            return false;
        }
        long now = System.currentTimeMillis();
        if (!isPopupTimeAllowed(now, downloadGuideConfig)) {
            return false;
        }
        if (shownTimes < downloadGuideConfig.getCommonGuideNumber()) {
            return true;
        }
        final long webSecureCommonGuideFirstPopupTime = BrowserPreferenceManager.getInstance()
                .getWebSecureCommonGuideFirstPopupTime();
        final long diff = now - webSecureCommonGuideFirstPopupTime;
        if (diff > 0 && diff <= downloadGuideConfig.getCommonGuideCycleMillis()) {
            Logger.infoLog(TAG, "reach max count but not over cycle");
            return false;
        }
        return true;
    }

    public static void savePopupRecord(long now, int count) {
        // A count of 0 or 1 starts a new cycle, so the first popup time is reset; higher counts
        // keep the existing first time.
        if (count <= 1) {
            BrowserPreferenceManager.getInstance().setWebSecureCommonGuideFirstPopupTime(now);
        }
        BrowserPreferenceManager.getInstance().setWebSecureCommonGuideLastPopupTime(now);
        BrowserPreferenceManager.getInstance().setWebSecureCommonGuidePopupCount(count);
    }

    private static void showPrompt(@NonNull BrowserDialog dialog, @NonNull BaseBrowserUiActivity activity) {
        activity.getPromptWindowManager().show(new SafeBrowserGuidePrompt(dialog, activity));
    }

    /**
     * Refused when web secure download is already on or safe browse is unsupported; tag only
     * labels the log lines.
     */
    public static boolean isDownloadGuideSupported(@Nullable String tag) {
        if (BrowserPreferenceManager.getInstance().isWebSecureDownloadStatus()) {
            Logger.infoLog(TAG, tag + ",web secure download enabled");
            return false;
        }
        if (!SafeBrowseSettingsUtils.isSafeBrowseSupported()) {
            Logger.infoLog(TAG, tag + ",not support");
            return false;
        }
        return true;
    }

    private static boolean canShowByFrequency(@Nullable String tag, @NonNull WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig, int count) {
        if (!isDownloadGuideSupported(tag)) {
            return false;
        }
        if (!isFrequencyAllowed(count, downloadGuideConfig)) {
            Logger.infoLog(TAG, tag + ",frequency not satisfied");
            return false;
        }
        return true;
    }

    private static boolean canShowByInterval(@Nullable String tag) {
        if (!isDownloadGuideSupported(tag)) {
            return false;
        }
        if (isInPopupCooldown()) {
            Logger.infoLog(TAG, tag + ",frequency not satisfied");
            return false;
        }
        return true;
    }

    @UiThread
    public static void tryShowOnEnterDownloadActivity(
            @Nullable BrowserDialog dialog,
            @NonNull BaseBrowserUiActivity activity,
            @Nullable String tag) {
        Logger.infoLog(TAG, "tryShowGuideOnEnterDownloadActivity " + tag);
        if (dialog == null) {
            Logger.infoLog(TAG, tag + ",dialog is null");
            return;
        }
        if (!canShowByInterval(tag)) {
            return;
        }

        // The time is stamped before the prompt is queued, so the cooldown counts from this
        // request whether or not the prompt window manager shows the prompt at once.
        BrowserPreferenceManager.getInstance().setApkDownloadGuideDialogLastPopupTime(System.currentTimeMillis());
        showPrompt(dialog, activity);
    }

    /**
     * Applies no support or cooldown check of its own, only the null-tab check. It then stamps the
     * APK guide time that both isInPopupCooldown and isPopupTimeAllowed read.
     */
    public static void showOnApkDownload(@Nullable Tab tab, int scene, @NonNull Action0 positiveAction, @NonNull Action0 negativeAction) {
        if (tab == null) {
            Logger.warnLog(TAG, "tab is null");
            return;
        }

        Logger.infoLog(TAG, "showGuideOnApkDownload success");
        BrowserDialog dialog = new ApkDownloadGuideDialog(scene, positiveAction, negativeAction);
        tab.showDialog(dialog, 16384);
        BrowserPreferenceManager.getInstance().setApkDownloadGuideDialogLastPopupTime(System.currentTimeMillis());
    }

    /**
     * Returns true only after handing the prompt to the activity's prompt window manager and
     * recording the popup.
     */
    @UiThread
    public static boolean tryShowOnBrowserExit(@Nullable BrowserDialog dialog, @NonNull BrowserMainActivity activity) {
        Logger.infoLog(TAG, "tryShowGuideOnBrowserExit");
        if (dialog == null) {
            Logger.infoLog(TAG, "dialog is null");
            return false;
        }

        WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig = WebSecureConfigManager.getInstance().getGuideConfig();
        if (!downloadGuideConfig.isQuitGuideEnable()) {
            Logger.infoLog(TAG, "quit guide disabled");
            return false;
        }

        // The count is read once and passed to both the frequency check and recordPopup, so both
        // see the same value.
        int count = BrowserPreferenceManager.getInstance().getWebSecureCommonGuidePopupCount();
        if (!canShowByFrequency("OnBrowserExit", downloadGuideConfig, count)) {
            return false;
        }

        Logger.infoLog(TAG, "showGuideOnBrowserExit success");
        showPrompt(dialog, activity);
        recordPopup(count, downloadGuideConfig);
        return true;
    }

    @UiThread
    public static void tryShowOnWebpageOpen(@NonNull WebSettingsDelegate webSettingsDelegate, @NonNull Tab tab) {
        int currentPageMode = webSettingsDelegate.getPageModeManager().getCurrentPageMode();
        String url = tab.getUrl();
        Logger.infoLog(TAG, "tryShowGuideOnWebpageOpen");
        WebSecureConfigManager.DownloadGuideConfig downloadGuideConfig = WebSecureConfigManager.getInstance().getGuideConfig();
        if (!downloadGuideConfig.isWebPageOpenGuideEnable()) {
            Logger.infoLog(TAG, "guide disabled");
            return;
        }
        int count = BrowserPreferenceManager.getInstance().getWebSecureCommonGuidePopupCount();
        // The frequency check runs before the page and tab checks, so a stored time ahead of the
        // clock can reset the record here even when a later check would refuse the guide.
        if (!canShowByFrequency("OnWebpageOpen", downloadGuideConfig, count)) {
            return;
        }
        if (!PageModeManager.isWebPageMode(currentPageMode)) {
            Logger.infoLog(TAG, "page can not show: " + Integer.toHexString(currentPageMode));
            return;
        }
        if (tab.isCustomTabMode() || tab.isPwaMode() || tab.isOfflinePage()) {
            Logger.infoLog(TAG, "cct or pwa or offline");
            return;
        }
        if (isThirdPartyTab(tab)) {
            Logger.infoLog(TAG, "tab created by third app");
            return;
        }
        if (WebSecureConfigManager.getInstance().isWebPageOpenGuideBlockUrl(url)) {
            Logger.infoLog(TAG, "is in block url");
            return;
        }

        // Requires back history whose previous URL is neither internal nor home, so the first page
        // of a tab, or a page reached straight from home, gets no guide.
        if (!tab.canGoBack() || UrlUtils.isInternalOrHome(tab.getBackwardUrl())) {
            Logger.infoLog(TAG, "can not go back or backward url is homepage");
            return;
        }

        final String originalUrl = tab.getWebViewWrapper().getOriginalUrl();
        // Both the tab URL and the web view's original URL are tested, so the page counts as a
        // home page if either one matches.
        if (HomePageUtils.isCustomHomeUrl(url) || HomePageUtils.isCustomHomeUrl(originalUrl)) {
            Logger.infoLog(TAG, "in custom homepage");
            return;
        }
        if (HomePageUtils.isNewTabHomeUrl(url) || HomePageUtils.isNewTabHomeUrl(originalUrl)) {
            Logger.infoLog(TAG, "in mdm homepage");
            return;
        }
        if (HomePageUtils.isNewsHomeUrl(url) || HomePageUtils.isNewsHomeUrl(originalUrl)) {
            Logger.infoLog(TAG, "in operator homepage");
            return;
        }
        // Checked last, just before the dialog is shown.
        if (hasOtherPopupShowing(webSettingsDelegate)) {
            Logger.infoLog(TAG, "has dialog showing");
            return;
        }

        Logger.infoLog(TAG, "showGuideOnWebpageOpen success");
        BrowserDialog dialog = new WebSecureCommonGuideDialog(
                SafeBrowserGuideScene.WEBPAGE_OPEN,
                R.layout.exit_browser_guide_dialog);
        // Unlike the exit guide, this dialog goes straight to the tab rather than through the
        // prompt window manager.
        tab.showDialog(dialog, 8192);
        recordPopup(count, downloadGuideConfig);
    }
}
