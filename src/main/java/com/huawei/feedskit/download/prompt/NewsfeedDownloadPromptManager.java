/*
 * Process-wide singleton that implements the prompt delegate. bind and unbind record or clear the
 * current detail context and view. The Provider's checks read them under the same lock (the
 * provider object), so a check never sees one of them set and the other cleared mid-update. Each
 * check walks a list of blocking UI states and returns a Pair whose first value is false as soon
 * as one matches. The notify methods forward download events to the callback last set, and report
 * hands data to OpenAppReporter on the database executor.
 */
package com.huawei.feedskit.download.prompt;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.detailpage.PageTypeUtils;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.framework.dialog.WeakDialogManager;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class NewsfeedDownloadPromptManager implements NewsfeedDownloadPromptDelegate {
    private static final String TAG = "NewsfeedAgdOpenManager";
    @Nullable
    private NewsFeedDetailContext newsFeedDetailContext;
    @Nullable
    private NewsFeedDetailView newsFeedDetailView;
    @Nullable
    private CallBack callBack;

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once, with class initialization guarding against races.
     */
    public static NewsfeedDownloadPromptManager instance() {
        return NewsfeedAgdOpenManagerHolder.INSTANCE;
    }

    /**
     * All three checks lock on this same object, as do bind and unbind; the field is final, so the
     * lock never changes.
     */
    private final Provider provider = new Provider() {
        @NonNull
        @Override
        public Pair<Boolean, Boolean> canShowPromptInFeedList() {
            synchronized (provider) {
                if (NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
                    Logger.i(TAG, "it is in fullscreen mode");
                    return new Pair<>(false, true);
                }
                if (MuteTipsManager.getInstance().isShowing()) {
                    Logger.i(TAG, "native video mute tips is showing");
                    return new Pair<>(false, true);
                }
                if (PersonalizedTipsManager.getInstance().isShowing()) {
                    Logger.i(TAG, "native personalized tips is showing");
                    return new Pair<>(false, true);
                }
                if (WeakDialogManager.getInstance().checkAnyDialogShowing()) {
                    Logger.i(TAG, "any dialog has shown in feed list");
                    return new Pair<>(false, true);
                }
            }
            return new Pair<>(true, true);
        }

        @NonNull
        @Override
        public Pair<Boolean, Boolean> canShowPromptInDetailPage() {
            synchronized (provider) {
                if (newsFeedDetailContext != null && newsFeedDetailContext.isH5BusinessAdDisplay()) {
                    Logger.i(TAG, "isH5BusinessAdDisplay");
                    return new Pair<>(false, true);
                }
                if (newsFeedDetailView != null && UiUtils.isKeyboardShowing(newsFeedDetailView.getContext(),
                        newsFeedDetailView)) {
                    Logger.i(TAG, "is keyboard display");
                    return new Pair<>(false, true);
                }
                if (NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
                    Logger.i(TAG, "isInFullScreenMode");
                    return new Pair<>(false, true);
                }
                if (WeakDialogManager.getInstance().checkAnyDialogShowing()) {
                    Logger.i(TAG, "any dialog has shown in detail page");
                    return new Pair<>(false, true);
                }
                // The small-video case is the one place where the second value becomes false,
                // giving (true, false). It is tested after the blocking checks, so a blocking
                // state still wins with (false, true).
                if (newsFeedDetailView != null && PageTypeUtils.isSmallVideoPage(newsFeedDetailView.viewModel)) {
                    Logger.i(TAG, "isSmallVideoPage");
                    return new Pair<>(true, false);
                }
            }
            return new Pair<>(true, true);
        }

        @NonNull
        @Override
        public Pair<Boolean, Boolean> canShowPrompt() {
            synchronized (provider) {
                if (newsFeedDetailContext != null && newsFeedDetailContext.isH5BusinessAdDisplay()) {
                    Logger.i(TAG, "isH5BusinessAdDisplay");
                    return new Pair<>(false, true);
                }
                if (NewsFeedUiSDK.getNewsFeedUiSDK().isInFullScreenMode()) {
                    Logger.i(TAG, "it is in fullscreen mode");
                    return new Pair<>(false, true);
                }
                if (MuteTipsManager.getInstance().isShowing()) {
                    Logger.i(TAG, "native video mute tips is showing");
                    return new Pair<>(false, true);
                }
                if (PersonalizedTipsManager.getInstance().isShowing()) {
                    Logger.i(TAG, "native personalized tips is showing");
                    return new Pair<>(false, true);
                }
                if (WeakDialogManager.getInstance().checkAnyDialogShowing()) {
                    Logger.i(TAG, "any dialog has shown in feed list");
                    return new Pair<>(false, true);
                }
            }
            return new Pair<>(true, true);
        }

        @Override
        public void report(OpenReportData data) {
            // A null payload is logged and dropped instead of being queued.
            if (data == null) {
                Logger.e(TAG, "report but data is null");
                return;
            }
            // OpenAppReporter reads the database, so the work goes to the db executor and this
            // method returns without waiting.
            FeedsKitExecutors.instance().db().submit(() -> OpenAppReporter.getInstance().report(data));
        }
    };

    private NewsfeedDownloadPromptManager() {
    }

    @Nullable
    public NewsFeedDetailContext getNewsFeedDetailContext() {
        return newsFeedDetailContext;
    }

    public void setNewsFeedDetailContext(@Nullable NewsFeedDetailContext newsFeedDetailContext) {
        this.newsFeedDetailContext = newsFeedDetailContext;
    }

    /**
     * Writes "0" to the context's H5 business ad display status before dropping it, then clears
     * both references so that later checks skip the detail-page tests.
     */
    @UiThread
    public void unbind() {
        synchronized (provider) {
            if (newsFeedDetailContext != null) {
                newsFeedDetailContext.setH5BusinessAdDisplayStatus("0");
            }
            newsFeedDetailContext = null;
            newsFeedDetailView = null;
        }
    }

    /**
     * Replaces both references in one locked step; a later bind simply overwrites the earlier pair
     * without unbinding it.
     */
    @UiThread
    public void bind(@NonNull NewsFeedDetailContext newsFeedDetailContext,
            @NonNull NewsFeedDetailView newsFeedDetailView) {
        synchronized (provider) {
            WeakDialogManager.getInstance().checkAnyDialogShowing();
            this.newsFeedDetailContext = newsFeedDetailContext;
            this.newsFeedDetailView = newsFeedDetailView;
        }
    }

    @Override
    public void setCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public Provider getProvider() {
        return provider;
    }

    /**
     * 应用安装完成时回调
     *
     * @param downloadPromptInfo 请求信息
     */
    public void notifyAppInstalled(DownloadPromptInfo downloadPromptInfo) {
        if (downloadPromptInfo == null) {
            return;
        }
        // Reads the field once, so the null check and the call use the same callback even if
        // setCallback runs in between. The callback runs synchronously on the caller's thread.
        CallBack currentCallBack = callBack;
        if (currentCallBack == null) {
            Logger.i(TAG, "agdAppInstalledCallBack is null");
            return;
        }
        currentCallBack.onAppInstalled(downloadPromptInfo);
    }

    /**
     * 开始下载时的回调
     *
     * @param downloadPromptInfo 请求信息
     */
    public void notifyAppStartDownload(@Nullable DownloadPromptInfo downloadPromptInfo) {
        if (downloadPromptInfo == null) {
            Logger.i(TAG, "request is null");
            return;
        }
        // An info without a usable id is dropped before any task is queued.
        if (StringUtils.isEmpty(downloadPromptInfo.getId())) {
            Logger.i(TAG, "request id is null");
            return;
        }
        // The callback is read when the task runs on the disk-IO executor, not when this method is
        // called. onStartDownload therefore fires on that executor, using whichever callback is
        // current at that moment.
        FeedsKitExecutors.instance().diskIo().promise(() -> {
            CallBack currentCallBack = callBack;
            if (currentCallBack == null) {
                Logger.i(TAG, "agdAppInstalledCallBack is null");
                return;
            }
            currentCallBack.onStartDownload(downloadPromptInfo);
        });
    }

    /**
     * 静态内部类创建单例
     */
    private static class NewsfeedAgdOpenManagerHolder {
        private static final NewsfeedDownloadPromptManager INSTANCE = new NewsfeedDownloadPromptManager();
    }
}
