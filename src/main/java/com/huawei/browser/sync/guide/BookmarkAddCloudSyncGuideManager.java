/*
 * Decides whether the cloud-sync guide snackbar may appear after a bookmark is added, builds it,
 * and counts how often it has appeared. One shared instance holds an optional delegate: init
 * creates it once from the main view model, registers it with the news-feed SDK and hands it the
 * snackbar managers, while clearDelegate drops and unregisters it. canShowSnackBar compares the
 * add-bookmark policy's maximum count and reset interval with a popup counter and record time kept
 * in browser preferences. recordSnackBarPopup and resetSnackBarPopupRecord are the only writers of
 * those two values here; createSnackBar reads the message duration from the same policy.
 */
package com.huawei.browser.sync.guide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.SnackbarConfigManager;
import com.huawei.browser.configserver.model.SnackbarConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.BookmarkEvents;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.MessageNotificationSnackBar;
import com.huawei.browser.widget.snackbar.SnackBarData;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BookmarkAddCloudSyncGuideManager {
    /**
     * Source codes sent with the report event, chosen from the news-feed flag in
     * reportSnackBarShow.
     */
    public static final int SOURCE_BROWSER = 1;
    public static final int SOURCE_NEWS_FEED = 2;
    private static final String TAG = "BookmarkAddCloudSyncGuideManager";
    /**
     * Policy reset interval meaning the counter is never reset by age.
     */
    private static final int NO_RESET_INTERVAL = 0;
    private static final BookmarkAddCloudSyncGuideManager INSTANCE =
        new BookmarkAddCloudSyncGuideManager();
    /**
     * Null until init runs and again after clearDelegate; readers must check for null.
     */
    @Nullable
    private BookmarkCloudSyncGuideDelegateImpl delegate;

    private BookmarkAddCloudSyncGuideManager() {
    }

    public static BookmarkAddCloudSyncGuideManager getInstance() {
        return INSTANCE;
    }

    /**
     * The interval is in days, converted with TimeUnit.DAYS.
     */
    private void resetPopupTimesIfExpired(int resetInterval) {
        if (resetInterval == NO_RESET_INTERVAL) {
            Logger.infoLog(TAG, "not allow to reset popup times");
            return;
        }

        long lastResetTimestamp = BrowserPreferenceManager.getInstance().getCloudSyncSnackBarRecordTime();
        long nowTimestamp = System.currentTimeMillis();
        // Resets when no record time is stored (0), when the clock has moved behind the record
        // time, or when the interval has passed. With an interval of 7, a record 3 days old is
        // kept, while one 7 or more days old resets the counter to 0 and the record time to now.
        boolean shouldResetPopupTimes = lastResetTimestamp == 0
            || nowTimestamp < lastResetTimestamp
            || nowTimestamp - lastResetTimestamp >= TimeUnit.DAYS.toMillis(resetInterval);
        if (shouldResetPopupTimes) {
            resetSnackBarPopupRecord();
        }
    }

    /**
     * 初始化
     *
     * @param viewModel         mainViewModel
     * @param snackBarManagers  snackBar 管理器
     */
    public void init(@NonNull MainViewModel viewModel, List<BrowserSnackBarManager> snackBarManagers) {
        // The delegate is built only once, so later calls keep the first view model but still
        // re-register it and replace its manager list.
        if (this.delegate == null) {
            this.delegate = new BookmarkCloudSyncGuideDelegateImpl(viewModel);
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().setAddBookmarkSyncGuideDelegate(delegate);
        delegate.setSnackBarManagers(snackBarManagers);
    }

    /**
     * 创建snackBar
     *
     * @param isFromNewsFeed     是否来自资讯
     * @param listenerInterface  SnackBarListenerInterface回调
     * @return MessageNotificationSnackBar
     */
    public MessageNotificationSnackBar createSnackBar(
        boolean isFromNewsFeed,
        SnackBarListenerInterface listenerInterface) {
        Context context = AppContextHolder.getAppContext();

        // The news-feed variant of the message is used only when the flag is true.
        int guideRes = isFromNewsFeed ? R.string.cloud_sync_snack_bar_content_newsfeed
            : R.string.cloud_sync_snack_bar_content;
        String title = ResUtils.getString(context, guideRes);
        String actionText = ResUtils.getString(context, R.string.cloud_sync_snack_bar_open_desc);
        SnackBarData snackBarData = new SnackBarData(title, actionText);

        // The duration comes from the same add-bookmark policy used by canShowSnackBar and is
        // passed unchanged to the snackbar.
        int duration = SnackbarConfigManager.getInstance().getAddBookmarkPolicy().getPopupDuration();
        return new MessageNotificationSnackBar(BrowserSnackBar.SnackBarType.MESSAGE_NOTIFICATION,
            snackBarData, duration, listenerInterface);
    }

    /**
     * 上报snackBar状态
     *
     * @param isFromNewsFeed  是否来自资讯
     */
    public void reportSnackBarShow(boolean isFromNewsFeed) {
        int source = isFromNewsFeed ? SOURCE_NEWS_FEED : SOURCE_BROWSER;
        // Sends event 615 with the source code as its scene.
        EventReporter.getInstance().reportEvent(615, new BookmarkEvents.SceneEvent(source));
    }

    /**
     * 记录snackBar的展示次数
     */
    public void recordSnackBarPopup() {
        Logger.infoLog(TAG, "recordSnackBarPopup");
        BrowserPreferenceManager preferences = BrowserPreferenceManager.getInstance();
        int popupTimes = preferences.getCloudSyncSnackBarPopupTimes();
        preferences.setCloudSyncSnackBarPopupTimes(popupTimes + 1);
        // The record time is set only on the first popup of a window, so the reset interval counts
        // from the first popup, not the latest one.
        if (popupTimes == 0) {
            preferences.setCloudSyncSnackBarRecordTime(System.currentTimeMillis());
        }
    }

    /**
     * 重置snackBar的展示次数
     */
    public void resetSnackBarPopupRecord() {
        Logger.infoLog(TAG, "resetSnackBarPopupRecord");
        BrowserPreferenceManager preferences = BrowserPreferenceManager.getInstance();
        preferences.setCloudSyncSnackBarPopupTimes(0);
        // Stamping now starts a fresh window, so the next check does not see a stored 0 and reset
        // again.
        preferences.setCloudSyncSnackBarRecordTime(System.currentTimeMillis());
    }

    /**
     * 判断snackBar是否可以展示
     *
     * @return boolean
     */
    public boolean canShowSnackBar() {
        SnackbarConfigManager configManager = SnackbarConfigManager.getInstance();
        SnackbarConfig.SnackBarPolicy snackBarPolicy = configManager.getAddBookmarkPolicy();
        int maxPopupTimes = snackBarPolicy.getPopupMaxTimes();

        // A maximum of 0 turns the guide off, and it returns before any preference is read or
        // written.
        if (maxPopupTimes == 0) {
            Logger.infoLog(TAG, "not allow to show snackBar");
            return false;
        }

        int resetInterval = snackBarPolicy.getPopupResetInterval();
        // The reset must run before the counter is read so an expired window counts as 0. With a
        // maximum of 3, a counter of 3 and an elapsed interval, the counter becomes 0 and the
        // method returns true.
        resetPopupTimesIfExpired(resetInterval);

        int popupTimes = BrowserPreferenceManager.getInstance().getCloudSyncSnackBarPopupTimes();
        if (popupTimes >= maxPopupTimes) {
            Logger.infoLog(TAG, "reach max popup times");
            return false;
        }
        return true;
    }

    /**
     * 显示snackBar
     *
     * @param context  上下文
     * @return boolean
     */
    @WorkerThread
    public boolean showBookmarkAddCloudSyncGuide(Context context) {
        Logger.infoLog(TAG, "showBookmarkAddCloudSyncGuide");
        // Read once into a local so the null check and the call see the same delegate even if
        // clearDelegate runs meanwhile.
        BookmarkCloudSyncGuideDelegateImpl currentDelegate = delegate;
        if (currentDelegate == null) {
            Logger.infoLog(TAG, "bookmark add delegate is null.");
            return false;
        }

        // Always passes false for the detail-page flag, so this path uses the plain browser text.
        return currentDelegate.showSnackBar(context, false);
    }

    /**
     * 清除代理
     */
    public void clearDelegate() {
        // Clears both references so the SDK stops calling into a delegate that holds the old view
        // model.
        this.delegate = null;
        NewsFeedUiSDK.getNewsFeedUiSDK().setAddBookmarkSyncGuideDelegate(null);
    }
}
