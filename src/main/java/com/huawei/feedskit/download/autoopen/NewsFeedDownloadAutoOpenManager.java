/*
 * Decides whether an app that has just finished downloading from a feed ad should be launched
 * automatically, and launches it. Callers first register per-task data with
 * setAppAutoInfoWithTaskId, keyed by the agd request id or the pps unique id. Each
 * checkAndAutoOpen overload then looks that data up and rejects a missing entry or ad type -1. It
 * next requires that the configured number of seconds has passed since the last launch, and uses
 * the state callback to confirm that the user still views the same channel or detail page. Only
 * then does it start the app and submit a report on the db executor. One shared instance holds
 * both maps and the last launch time.
 */
package com.huawei.feedskit.download.autoopen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.data.AdAppInfo;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.pps.PpsAdAppHelper;
import com.huawei.feedskit.download.prompt.NewsfeedDownloadPromptManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.model.AgdDownloadRequest;
import com.huawei.hicloud.download.model.AppAutoOpenInfo;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * NewsFeedDownload auto open manager.
 *
 */
public class NewsFeedDownloadAutoOpenManager implements DownloadAutoOpenManager {
    /**
     * The default callback answers false for both states, so until setStateCallBack is called
     * canAutoOpenInCurrentState is always false and no app is opened.
     */
    @NonNull
    private AutoOpenStateCallback stateCallBack = new DefaultAutoOpenStateCallback();

    private static final String TAG = "NewsFeedDownloadAutoOpenManager";

    /**
     * Wall-clock millis of the last successful launch, where 0 means none yet. It is set only in
     * startApp and shared by both overloads, so a pps launch also holds back a following agd
     * launch.
     */
    private long lastAutoOpenTime = 0L;

    /**
     * Per-task flag for showing the open prompt; an absent key reads as true. The auto-open checks
     * in this class never read it.
     */
    private final Map<String, Boolean> appAutoPromptMap = new HashMap<>();

    /**
     * Task id to auto-open data; an absent key or a null value is treated as "not an auto-open
     * scene" by both overloads.
     */
    private final Map<String, AppAutoOpenInfo> autoInfoMap = new HashMap<>();

    // 检查当前的浏览模式是否支持自动拉起。要注意，这里检查的是是否支持拉起规则。
    private boolean canAutoOpenInCurrentState(@NonNull AppAutoOpenInfo appAutoOpenInfo) {
        // Type 0 selects the channel rule and every other value selects the detail rule; for
        // example, type 1 is checked against the open detail page.
        if (appAutoOpenInfo.getAdFromType() == 0) {
            return canAutoOpenInNewsFeedChannelMode(appAutoOpenInfo);
        } else {
            return canAutoOpenInNewsFeedDetailMode(appAutoOpenInfo);
        }
    }

    /**
     * Passes only if the callback reports channel browsing and the ad's recorded channel id equals
     * the currently recorded one, so switching channel after the click blocks the launch.
     */
    private boolean canAutoOpenInNewsFeedChannelMode(@NonNull AppAutoOpenInfo appAutoOpenInfo) {
        Logger.i(TAG, "enter NewsFeedChannel mode.");
        if (!stateCallBack.inNewsFeedChannelState()) {
            Logger.i(TAG, "current browser state is not in NewsFeedChannel.");
            return false;
        }

        Logger.i(TAG, "click channel id is " + appAutoOpenInfo.getChannelId()
                + " ,and current channel id is " + ChannelBehaviourRecorder.instance().getCurrentChannelId());
        return StringUtils.equals(appAutoOpenInfo.getChannelId(),
                ChannelBehaviourRecorder.instance().getCurrentChannelId());
    }

    private boolean canAutoOpenInNewsFeedDetailMode(@NonNull AppAutoOpenInfo appAutoOpenInfo) {
        Logger.i(TAG, "enter NewsFeedDetail mode.");
        if (!stateCallBack.inNewsFeedDetailState()) {
            Logger.i(TAG, "current browser state is not in NewsFeedDetail.");
            return false;
        }

        // Without a detail context the answer is false; otherwise the recorded detail url must
        // equal the current news item's org url, which falls back to "" when no item is shown.
        NewsFeedDetailContext newsFeedDetailContext =
                NewsfeedDownloadPromptManager.instance().getNewsFeedDetailContext();
        if (newsFeedDetailContext != null) {
            return StringUtils.equals(
                    appAutoOpenInfo.getDetailUrl(),
                    Optional.ofNullable(newsFeedDetailContext.getCurrentNewsFeedInfo())
                            .map(NewsFeedInfo::getOrgUrl).orElse(""));
        } else {
            return false;
        }
    }

    /**
     * Launches only when the package is installed and the start call succeeds; only then is the
     * time stamped and the report action run. A failure returns false and leaves lastAutoOpenTime
     * unchanged.
     */
    private boolean startApp(String packageName, Action1<String> reportAction1) {
        Logger.i(TAG, "start open app, package name: " + packageName);
        Context context = ContextUtils.getApplicationContext();
        if (PackageUtils.isTargetApkExist(context, packageName)
                && NewsAdUtils.startApp(context, packageName, null)) {
            lastAutoOpenTime = System.currentTimeMillis();
            reportAction1.call(packageName);
            return true;
        }
        return false;
    }

    @Override
    public boolean checkAndAutoOpen(@Nullable DownloadRequest requestInfo) {
        // Only an AgdDownloadRequest proceeds; a null cast result, including a null request,
        // returns false.
        AgdDownloadRequest requestInfo1 = ClassCastUtils.cast(requestInfo, AgdDownloadRequest.class);

        if (requestInfo1 == null) {
            Logger.i(TAG, "not adg download scene.");
            return false;
        }

        final AppAutoOpenInfo currentAppAutoOpenInfo = getAppAutoInfoByTaskId(requestInfo1.getRequestId());
        if (currentAppAutoOpenInfo == null || currentAppAutoOpenInfo.getAdFromType() == -1) {
            Logger.i(TAG, "not app auto-open scene.");
            return false;
        }

        // 检查两次拉起的间隔时间.
        if (System.currentTimeMillis() - lastAutoOpenTime
                < InfoFlowSelfCfgCache.instance().getAutoOpenFuctionTimePeriod() * 1000L) {
            // Reached while fewer than the configured period's seconds have passed: with a 5 s
            // period and a launch 3000 ms ago, 3000 < 5000, so nothing opens.
            Logger.i(TAG, "can not auto open in interval.");
            return false;
        }

        // 检查广告所在channel id或url是否与当前浏览一致.
        if (!canAutoOpenInCurrentState(currentAppAutoOpenInfo)) {
            Logger.i(TAG, "can not auto open in current state.");
            return false;
        }

        // The report runs on the db executor after a successful launch, looking up the download
        // record by request id; true marks the agd path, while the pps path passes false.
        return startApp(requestInfo1.getPackageName(), (pkgName) -> {
            FeedsKitExecutors.instance().db().submit(() -> {
                NewsAdUtils.doAdCAEventReport(DownloadAdAppHelper.getRecordFromTaskId(requestInfo1.getRequestId()),
                        pkgName, "999", "", true);
            });
        });
    }

    /**
     * get app auto open info.
     *
     * @param taskId task id
     * @return AppAutoOpenInfo object
     */
    @Nullable
    public AppAutoOpenInfo getAppAutoInfoByTaskId(String taskId) {
        // Same result as get: null for an unknown task id.
        return autoInfoMap.getOrDefault(taskId, null);
    }

    /**
     * get app open prompt.
     *
     * @param taskId task id
     * @return return true if need show prompt.
     */
    public boolean getAppOpenPromptByTaskId(String taskId) {
        // Defaults to true, so a prompt is shown unless a task was explicitly set to false.
        return appAutoPromptMap.getOrDefault(taskId, Boolean.TRUE);
    }

    /**
     * Must be called before checkAndAutoOpen for the task to be eligible; a later call for the
     * same id replaces the earlier data.
     */
    public void setAppAutoInfoWithTaskId(@Nullable String taskId, AppAutoOpenInfo appAutoOpenInfo) {
        autoInfoMap.put(taskId, appAutoOpenInfo);
    }

    public void setAppOpenPromptWithTaskId(@Nullable String taskId, boolean appAutoPrompt) {
        appAutoPromptMap.put(taskId, appAutoPrompt);
    }

    @Override
    public void setStateCallBack(@NonNull AutoOpenStateCallback autoOpenStateCallback) {
        // Replaces the current callback; the last one set is used by both state checks.
        stateCallBack = autoOpenStateCallback;
    }

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * under the JVM's class-init locking.
     */
    public static NewsFeedDownloadAutoOpenManager instance() {
        return NewsFeedDownloadAutoOpenManagerHolder.INSTANCE;
    }

    private NewsFeedDownloadAutoOpenManager() {
    }

    private static class NewsFeedDownloadAutoOpenManagerHolder {
        private static final NewsFeedDownloadAutoOpenManager INSTANCE = new NewsFeedDownloadAutoOpenManager();
    }


    /**
     * Fallback used until a real callback is set; it never allows a launch.
     */
    private static class DefaultAutoOpenStateCallback implements AutoOpenStateCallback {


        @Override
        public boolean inNewsFeedChannelState() {
            return false;
        }

        @Override
        public boolean inNewsFeedDetailState() {
            return false;
        }
    }

    @Override
    // pps广告的下载场景,需要传递pps广告对象.
    public boolean checkAndAutoOpen(@Nullable AdAppInfo appInfo) {
        // A null ad returns false without logging.
        if (appInfo == null) {
            return false;
        }

        // pps ads are keyed by their unique id instead of a request id.
        final AppAutoOpenInfo currentAppAutoOpenInfo = getAppAutoInfoByTaskId(appInfo.getUniqueId());
        if (currentAppAutoOpenInfo == null || currentAppAutoOpenInfo.getAdFromType() == -1) {
            Logger.i(TAG, "not app auto-open scene.");
            return false;
        }

        // 检查两次拉起的间隔时间.
        if (System.currentTimeMillis() - lastAutoOpenTime
                < InfoFlowSelfCfgCache.instance().getAutoOpenFuctionTimePeriod() * 1000L) {
            Logger.i(TAG, "can not auto open in interval.");
            return false;
        }

        // 检查广告所在channel id或url是否与当前浏览一致.
        if (!canAutoOpenInCurrentState(currentAppAutoOpenInfo)) {
            Logger.i(TAG, "can not auto open in current state.");
            return false;
        }

        // The package name is checked only after the state checks, so a null name still ends with
        // false.
        String adPackageName = appInfo.getPackageName();
        if (adPackageName == null) {
            Logger.i(TAG, "adPackageName == null");
            return false;
        }

        return startApp(adPackageName, (pkgName) -> {
            FeedsKitExecutors.instance().db().submit(() -> {
                NewsAdUtils.doAdCAEventReport(PpsAdAppHelper.getRecordFromPpsUniqueId(appInfo.getUniqueId()),
                        pkgName, "999", "", false);
            });
        });
    }
}
