/*
 * Implements the feed SDK's snackbar popup delegate that decides whether and where the cloud-sync
 * guide snackbar is shown. showSnackBar runs on a worker thread and first rejects the request when
 * sync is already on, in which case it also resets the popup record. It also rejects when sync
 * cannot be opened or when the manager's policy check fails. It then tries the main activity,
 * posting the snackbar through the view model unless another snackbar or a fullscreen tab blocks
 * it. Otherwise it waits on the UI thread to show the snackbar in any activity that exposes a
 * snackbar container, keeping one manager per activity until that activity is destroyed. A
 * successful show is counted through recordSnackBarPopup, and tapping the action pauses on-screen
 * media before opening cloud sync settings.
 */
package com.huawei.browser.sync.guide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.R;
import com.huawei.browser.databinding.SnackBarContainerLayoutBinding;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.CloudSyncUtils;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.WebPageSnackBarManager;
import com.huawei.browser.widget.snackbar.MessageNotificationSnackBar;
import com.huawei.browser.widget.snackbar.utils.SnackBarListenerInterface;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.widget.SnackBarPopupDelegate;
import com.huawei.feedskit.common.base.widget.SnackBarShowable;
import com.huawei.feedskit.common.listeners.EmptyActivityLifecycleCallbacks;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

/**
 * showableManagers maps each showable activity to the snackbar manager created for it; keys are
 * held weakly, and entries are also removed explicitly when the activity is destroyed.
 */
public class BookmarkCloudSyncGuideDelegateImpl implements SnackBarPopupDelegate {
    private static final String TAG = "BookmarkCloudSyncGuideDelegateImpl";
    /**
     * 展示云同步snackBar的所有界面的管理器
     */
    @Nullable
    private List<BrowserSnackBarManager> snackBarManagers = null;
    /**
     * snackBar和其管理器的关联池
     */
    @NonNull
    private final WeakHashMap<SnackBarShowable, BrowserSnackBarManager> showableManagers =
        new WeakHashMap<>();
    @NonNull
    private final MainViewModel viewModel;

    public BookmarkCloudSyncGuideDelegateImpl(@NonNull MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A null or empty manager list counts as nothing showing; otherwise it returns true at the
     * first manager with a visible snackbar.
     */
    private boolean hasOtherSnackBarShowing() {
        if (snackBarManagers == null || ListUtil.isEmpty(snackBarManagers)) {
            return false;
        }
        for (BrowserSnackBarManager manager : snackBarManagers) {
            if (manager.hasSnackBarShow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the current tab's fullscreen mode counts here; with no current tab it returns false.
     */
    private boolean hasTabDialogShowing() {
        Tab tab = viewModel.getCurrentTab();
        return tab != null && tab.isFullscreenModeActive();
    }

    /**
     * 判断snackbar是否被阻塞
     *
     * @return boolean
     */
    public boolean isSnackBarBlocked() {
        if (hasOtherSnackBarShowing()) {
            Logger.infoLog(TAG, "has other SnackBar is showing.");
            return true;
        }

        if (hasTabDialogShowing()) {
            Logger.infoLog(TAG, "has tab dialog is showing.");
            return true;
        }

        return false;
    }

    /**
     * 设置snackBar管理器
     *
     * @param managers  snackBar管理器
     */
    public void setSnackBarManagers(@Nullable List<BrowserSnackBarManager> managers) {
        this.snackBarManagers = managers;
    }

    @Override
    @WorkerThread
    public boolean showSnackBar(@Nullable Context context, boolean isFromNewsFeedDetailPage) {
        Logger.infoLog(TAG, "showCloudSyncGuide");

        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return false;
        }

        // Resetting the counter here means that if sync is later turned off, the guide starts
        // again with a full allowance.
        if (CloudSyncUtils.isBrowserSwitchOn()) {
            Logger.infoLog(TAG, "browser cloud sync has opened");
            BookmarkAddCloudSyncGuideManager.getInstance().resetSnackBarPopupRecord();
            return false;
        }

        if (!CloudSyncUtils.canOpenCloudSync()) {
            Logger.infoLog(TAG, "shouldShowCloudSyncCard is false.");
            return false;
        }

        BookmarkAddCloudSyncGuideManager manager = BookmarkAddCloudSyncGuideManager.getInstance();
        // canShowSnackBar may reset the stored counter as a side effect before it answers.
        if (!manager.canShowSnackBar()) {
            Logger.infoLog(TAG, "not satisfy cloud policy.");
            return false;
        }

        // Either rejection from the main-activity path, not the main activity or blocked, falls
        // through to the UI-thread path.
        if (showSnackBarInMainActivity(context, isFromNewsFeedDetailPage)) {
            return true;
        } else {
            try {
                // Blocks the worker thread until the UI-thread task finishes and returns its
                // result; any execution failure or interruption yields false.
                return ThreadUtils.runOnUiThread(
                        () -> showSnackBarOnUiThread(context, isFromNewsFeedDetailPage))
                    .get();
            } catch (ExecutionException | InterruptedException exception) {
                Logger.errorLog(TAG, "showSnackBar error: " + exception.getMessage());
                return false;
            }
        }
    }

    private Boolean showSnackBarOnUiThread(Context context, boolean isFromNewsFeedDetailPage)
        throws Exception {
        return showSnackBarInActivity(context, isFromNewsFeedDetailPage);
    }

    @NonNull
    private MessageNotificationSnackBar createSnackBar(boolean isFromNewsFeedDetailPage) {
        // Only the positive click acts; show, dismiss and negative clicks do nothing.
        return BookmarkAddCloudSyncGuideManager.getInstance()
            .createSnackBar(isFromNewsFeedDetailPage,
                new SnackBarListenerInterface() {
                    @Override
                    public void onDismiss(boolean shouldRecord, boolean isImp) {
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onPositiveClick(boolean isButtonClick) {
                        Logger.infoLog(TAG, "show cloud guide snack positive click.");
                        // The event is reported before the settings page opens, using the same
                        // flag that chose the message text.
                        BookmarkAddCloudSyncGuideManager.getInstance().reportSnackBarShow(
                            isFromNewsFeedDetailPage);
                        openCloudSyncPage();
                    }

                    @Override
                    public void onNegativeClick(boolean isButtonClick) {
                    }
                });
    }

    private void openCloudSyncPage() {
        Logger.infoLog(TAG, "open cloudSync page.");
        // Uses the activity the activity manager reports as current, not the context the snackbar
        // was shown in; with none, nothing is paused or opened.
        Activity currentActivity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Logger.infoLog(TAG, "current activity is null");
            return;
        }
        // Media is paused before settings open so playback does not continue behind the settings
        // page.
        pauseMedia();
        CloudSyncUtils.openCloudSyncSettings(currentActivity);
    }

    private void pauseMedia() {
        // The first matching mode wins: news feed, home video, visible web page, then a tab in a
        // news detail page; if none matches, nothing is paused.
        if (viewModel.getPageModeManager().isNewsFeedMode()) {
            Logger.infoLog(TAG, "pause home channel media.");
            viewModel.getHomePageDelegate().map(HomePageDelegate::getNewsFeedView)
                .ifPresent(BookmarkCloudSyncGuideDelegateImpl::pauseNewsFeedList);
        } else if (viewModel.getPageModeManager().isHomeVideoPageMode()) {
            Logger.infoLog(TAG, "pause video tab media.");
            viewModel.getHomePageDelegate().ifPresent(HomePageDelegate::pauseHomePage);
        } else if (SafeUnbox.unbox(viewModel.webPageVisible.getValue())) {
            Logger.infoLog(TAG, "pause web page media.");
            viewModel.getTabManager().pauseCurrentTab();
        } else {
            Tab tab = viewModel.getCurrentTab();
            if (tab != null && tab.isInNewsDetailPage()) {
                Logger.infoLog(TAG, "pause detail page media.");
                NewsFeedDetailView newsFeedDetailView = viewModel.getNewsFeedDetailView();
                if (newsFeedDetailView == null) {
                    Logger.infoLog(TAG, "news feed detail view is null.");
                    return;
                }
                newsFeedDetailView.pauseWebView();
            }
        }
    }

    private static void pauseNewsFeedList(NewsFeedView newsFeedView) {
        newsFeedView.onPauseListLayout(false);
    }

    private boolean showSnackBarInMainActivity(@NonNull Context context, boolean isFromNewsFeed) {
        // 当前窗口必须是主页面
        if (!(ActivityUtils.getActivity(context) instanceof BrowserMainActivity)) {
            Logger.infoLog(TAG, "current activity is not main");
            return false;
        }

        if (isSnackBarBlocked()) {
            return false;
        }

        Logger.infoLog(TAG, "show snack bar in main activity");
        // postValue hands the snackbar to the view model from the worker thread, so it appears
        // later, but it is counted as shown right away.
        viewModel.snackBar.postValue(createSnackBar(isFromNewsFeed));
        BookmarkAddCloudSyncGuideManager.getInstance().recordSnackBarPopup();
        return true;
    }

    /**
     * Registers a one-off lifecycle callback that removes this activity's manager and unregisters
     * itself when that exact activity instance is destroyed.
     */
    private void releaseManagerOnDestroy(@NonNull Activity activity, @NonNull SnackBarShowable showable) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyed) {
                if (destroyed == activity) {
                    showableManagers.remove(showable);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @UiThread
    private boolean showSnackBarInActivity(@NonNull Context context, boolean isFromNewsFeedDetailPage) {
        // The activity must implement SnackBarShowable, have a non-null container and be a
        // BaseActivity, because the snackbar is later made with a BaseActivity cast.
        SnackBarShowable showableActivity = ClassCastUtils.cast(ActivityUtils.getActivity(context),
            SnackBarShowable.class);
        if (showableActivity == null || showableActivity.getSnackBarContainer() == null || !(
            showableActivity instanceof BaseActivity)) {
            Logger.infoLog(TAG, "current activity can not show snack bar");
            return false;
        }

        // A manager is created the first time an activity shows the guide, inflating the container
        // layout and attaching it to the activity's container, then reused on later shows.
        BrowserSnackBarManager manager = showableManagers.get(showableActivity);
        if (manager == null) {
            final SnackBarContainerLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from((Context) showableActivity),
                R.layout.snack_bar_container_layout,
                showableActivity.getSnackBarContainer(),
                true);
            manager = new WebPageSnackBarManager(binding.browserSnackBarContainer);
            showableManagers.put(showableActivity, manager);
            releaseManagerOnDestroy((Activity) showableActivity, showableActivity);
        }

        // Only one snackbar at a time per activity; an existing one blocks the guide.
        if (manager.hasSnackBarShow()) {
            Logger.infoLog(TAG, "snack bar is showing in showable activity");
            return false;
        }

        final MessageNotificationSnackBar notificationSnackBar = createSnackBar(
            isFromNewsFeedDetailPage);
        notificationSnackBar.setViewModel(viewModel.uiChangeViewModel);
        // Starts dark if either the global night mode or the activity's own night mode is on; the
        // listener below then writes later changes into the same observable.
        ObservableBoolean nightModeEnabled = new ObservableBoolean(
            NightModeUtils.isNightModeActive() || showableActivity.isNightMode());
        notificationSnackBar.setNightMode(nightModeEnabled);
        showableActivity.setSnackBarPopupListener(nightModeEnabled::set);
        notificationSnackBar.make((BaseActivity) showableActivity);
        Logger.infoLog(TAG, "show snack bar in showable activity");
        manager.showSnackBar(notificationSnackBar);

        // Counted only after the manager has been asked to show it, so rejected attempts do not
        // use up the allowance.
        BookmarkAddCloudSyncGuideManager.getInstance().recordSnackBarPopup();
        return true;
    }
}
