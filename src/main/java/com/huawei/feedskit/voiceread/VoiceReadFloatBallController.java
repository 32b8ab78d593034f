/*
 * Decides, for each activity, whether the voice reader's floating ball may appear, and asks the
 * voice reader manager to show or hide it. An app-wide lifecycle listener records a show/hide flag
 * for each created activity in a weak map and tracks the latest started news-detail activity. On
 * each resume it re-checks expiry, that flag, the foreground state and the top detail page before
 * showing or hiding. Public calls let pages set the flag, start or restore the ball once the
 * reader is initialised, and bracket a full-cover period in which one show request is stored and
 * replayed on exit. The restore path reads last-play data on a database executor and posts the
 * final show back to the UI thread.
 */
package com.huawei.feedskit.voiceread;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.listeners.EmptyActivityLifecycleCallbacks;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioClientCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.VoiceBroadcastListConfig;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.voice.data.VoiceReaderSpProvider;
import com.huawei.feedskit.voice.data.model.LastReadStatusInfo;
import com.huawei.feedskit.voice.data.model.ReadStatusInfo;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.ActivityUtils;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;

public class VoiceReadFloatBallController {
    private static final String TAG = "VoiceReadFloatBallController";

    /**
     * Milliseconds per minute, used to turn the configured validity period in minutes into a time
     * span; for example 30 minutes becomes 1,800,000 ms.
     */
    private static final long MIN_TO_MS = 60 * 1000;

    /**
     * key is activity, value is whether current activity can show float ball
     */
    @NonNull
    private final WeakHashMap<Activity, Boolean> floatBallStateInActivity = new WeakHashMap<>();

    /**
     * Set when any DefaultNewsFeedDetailActivity starts and cleared only when that same one stops.
     * The weak reference keeps a finished page from being held alive. The field itself is never
     * null, but its referent may be, and then every detail activity fails the top check in
     * handleActivityResume.
     */
    @NonNull
    private WeakReference<DefaultNewsFeedDetailActivity> topDefaultNewsFeedDetailActivity =
            new WeakReference<>(null);

    /**
     * True between onEnterFullCovered and onExitFullCovered; while it is set,
     * showFloatBallInVoiceReader stores a task instead of showing.
     */
    private boolean isFullCovered;

    /**
     * Records whether state was 2 on entering full cover; it is only consulted on exit when no
     * delayed task was stored.
     */
    private boolean isShownBeforeEnterFullCover;

    /**
     * Compared with exact class equality in onActivityDestroyed, so a subclass of this class does
     * not trigger removeView; while it is null, nothing matches.
     */
    @Nullable
    private Class<? extends BaseAppCompatActivity> hostActivity;

    /**
     * Checked only in onActivityCreated; null means no activity is excluded.
     */
    @Nullable
    private List<Class<? extends BaseAppCompatActivity>> noFloatBallActivityList;

    /**
     * For full cover scenario
     * if app is full covered, we should delay show float ball until app exits full cover.
     * in some cases we need show delay, in some cases we don't need show delay.
     * and if app is full covered, we can only show once until app exits full cover.
     */
    @Nullable
    private Pair<DelayShowFloatBallTask, Boolean> delayShowTaskPair;

    private VoiceReadFloatBallController() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static VoiceReadFloatBallController getInstance() {
        // The holder class is initialised on first access, and JVM class initialisation guarantees
        // a single instance across threads.
        return VoiceReadFloatBallControllerHolder.INSTANCE;
    }

    /**
     * Static so its method reference can be stored as a DelayShowFloatBallTask that holds no
     * activity. It skips the full-cover check, which is what lets the replay in onExitFullCovered
     * actually show the ball.
     */
    private static void showFloatBallInVoiceReaderNow(Activity curActivity, boolean hasMore) {
        VoiceReaderManagerImpl.instance().showFloatBall(curActivity, hasMore);
    }

    /**
     * Persisted flag that gates both the first initialisation and the restore path.
     */
    private boolean canRestoreFloatBallFromSp() {
        boolean canRestore = VoiceReaderSpProvider.getInstance().isSpFloatBallCanRestore();
        Logger.i(TAG, "canRestore = " + canRestore);
        return canRestore;
    }

    /**
     * Runs on the database executor. Returns null when there is no last read status or when the
     * doc id built from id and groupId is empty; otherwise it packs that document's first play
     * time and scene.
     */
    @Nullable
    private LastReadStatusInfo getLastReadInfo() {
        ReadStatus readStatus = VoiceReaderManagerImpl.instance().queryLastReadStatus();
        if (readStatus == null) {
            Logger.i(TAG, "readStatus is null, can't restore");
            return null;
        }
        String id = readStatus.getId();
        String groupId = readStatus.getGroupId();
        Logger.i(TAG, "readStatus " + id + "  " + readStatus.getStatus() + ",groupId:" + groupId);
        String docId = com.huawei.feedskit.voice.utils.VoiceReaderUtils.getDocId(id, groupId);
        if (StringUtils.isEmpty(docId)) {
            Logger.i(TAG, "Id is null");
            return null;
        }
        long firstPlayTime = VoiceReaderManagerImpl.instance().queryFirstPlayTime(docId);
        int scene = VoiceReaderManagerImpl.instance().queryVoiceDocScene(docId);
        return new LastReadStatusInfo(firstPlayTime, scene);
    }

    /**
     * The checks run in a fixed order: an expired read stops the reader and ends the call.
     * Otherwise, a disallowed page hides a ball at state 2. A background activity or a detail page
     * that is not the tracked top one does nothing. Only then do states 3 and 2 show the ball
     * without more content.
     */
    private void handleActivityResume(@NonNull Activity activity) {
        final boolean curActivityCanShowFloatBall = SafeUnbox.unbox(floatBallStateInActivity.get(activity));
        final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
        Logger.i(TAG, "handleActivityResume curActivityCanShowFloatBall = "
                + curActivityCanShowFloatBall + " state=" + state);
        ReadStatusInfo readInfo = VoiceReaderManagerImpl.instance().getCurReadStatusInfo();
        // if read info exists, is not in status 1 and is out of valid period
        boolean isReadInfoExpired = readInfo != null
                && readInfo.getStatus() != 1
                && !isNeedRestore(readInfo.getFirstPlayTime());
        // Example: first played 40 minutes ago with a 30-minute period, so isNeedRestore is false;
        // unless status is 1, the reader is stopped and nothing is shown.
        if (isReadInfoExpired) {
            Logger.i(TAG, "float ball is expired on resume, stop voice reader");
            VoiceReaderManagerImpl.instance().stop();
            return;
        }

        if (!curActivityCanShowFloatBall) {
            // if current activity can't show float ball, but float ball has been shown before.
            // we need hide float ball.
            if (state == 2) {
                VoiceReaderManagerImpl.instance().hideFloatBall();
            }
            return;
        }
        if (!ActivityUtils.isActivityRunningForeground(activity)) {
            Logger.i(TAG, "activity is not running foreground");
            return;
        }
        DefaultNewsFeedDetailActivity topActivity = topDefaultNewsFeedDetailActivity.get();
        // float ball can only show on one DefaultNewsFeedDetailActivity
        if (activity instanceof DefaultNewsFeedDetailActivity && activity != topActivity) {
            Logger.i(TAG, "activity is not running top DefaultNewsFeedDetailActivity");
            return;
        }
        // May be deferred instead of shown if the app is currently full covered.
        if (state == 3 || state == 2) {
            showFloatBallInVoiceReader(activity, false);
        }
    }

    /**
     * When the persisted flag forbids a restore, no initialisation starts at all. The init
     * callback posts back to the UI thread because the follow-up reads the UI-thread state. The
     * lambda holds the activity until init completes.
     */
    private void initVoiceReader(@NonNull Activity curActivity) {
        if (!canRestoreFloatBallFromSp()) {
            return;
        }
        VoiceReaderInitHelper.instance().initAsync(() -> ThreadUtils
                .postOnUiThread(() -> showOrRestoreAfterVoiceReadInit(curActivity)));
    }

    /**
     * Matches a listed class or any subclass of it through isAssignableFrom; for example, with A
     * listed and B extending A, B is excluded.
     */
    private boolean isNoFloatBallActivity(Class<?> curActivity) {
        if (noFloatBallActivityList == null) {
            return false;
        }
        for (Class<?> cls : noFloatBallActivityList) {
            if (cls.isAssignableFrom(curActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * While full covered, a request is only remembered. A stored request with hasMore true blocks
     * later ones, while a stored false is overwritten by the next request. The stored task keeps
     * no activity; the one passed to onExitFullCovered is used instead.
     */
    @UiThread
    private void showFloatBallInVoiceReader(@NonNull Activity curActivity, boolean hasMore) {
        if (isFullCovered) {
            // if last delay show task has set and it can show float ball, return directly.
            if (delayShowTaskPair != null && SafeUnbox.unbox(delayShowTaskPair.second)) {
                return;
            }
            DelayShowFloatBallTask task = VoiceReadFloatBallController::showFloatBallInVoiceReaderNow;
            delayShowTaskPair = new Pair<>(task, hasMore);
            return;
        }
        VoiceReaderManagerImpl.instance().showFloatBall(curActivity, hasMore);
    }

    /**
     * State 1 takes the restore path and state 3 shows directly; any other state does nothing.
     */
    private void showOrRestoreAfterVoiceReadInit(@NonNull Activity curActivity) {
        final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
        Logger.i(TAG, "showOrRestoreAfterVoiceReadInit state=" + state);
        if (state == 1) {
            tryRestoreFloatBall(curActivity);
        } else if (state == 3) {
            showFloatBallInVoiceReader(curActivity, false);
        }
    }

    /**
     * Re-checks the persisted flag and loads the last read info off the UI thread. It proceeds
     * only when that info exists and is still within the validity period.
     */
    private void tryRestoreFloatBall(@NonNull final Activity activity) {
        Logger.i(TAG,"tryRestoreFloatBall");
        if (!canRestoreFloatBallFromSp()) {
            return;
        }
        FeedsKitExecutors.instance().db()
                .promise(VoiceReadFloatBallController.this::getLastReadInfo)
                .thenAccept(lastReadInfo -> {
                    // The result is null when getLastReadInfo found no usable status or doc id.
                    if (lastReadInfo.getResult() == null) {
                        Logger.i(TAG, "lastReadInfo is null");
                        return;
                    }
                    if (!isNeedRestore(lastReadInfo.getResult().getFirstPlayTime())) {
                        Logger.i(TAG, "not need restore");
                        return;
                    }
                    final int scene = lastReadInfo.getResult().getScene();
                    // Back on the UI thread, the page flag is read again, since hideFloatBall may
                    // have cleared it while the query ran. hasMore is true unless scene is 2:
                    // scene 2 gives false, scene 1 gives true.
                    ThreadUtils.postOnUiThread(() -> {
                        if (!SafeUnbox.unbox(floatBallStateInActivity.get(activity))) {
                            Logger.i(TAG, "current page can't show float ball");
                            return;
                        }
                        showFloatBallInVoiceReader(activity, scene != 2);
                    });
                });
    }

    /**
     * onEnterFullCovered
     */
    @UiThread
    public void onEnterFullCovered() {
        // Set before anything else so that any show attempt from here on is deferred.
        isFullCovered = true;

        final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
        Logger.i(TAG, "onEnterFullCovered state= " + state);

        // 进入全覆盖之前，小球是否是显示的
        isShownBeforeEnterFullCover = state == 2;
        // A ball hidden here is remembered so the exit path can bring it back.
        if (isShownBeforeEnterFullCover) {
            VoiceReaderManagerImpl.instance().hideFloatBall();
        }
    }

    /**
     * onExitFullCovered
     * @param activity activity
     */
    @UiThread
    public void onExitFullCovered(@NonNull Activity activity) {
        Logger.i(TAG, "onExitFullCovered ");
        // Cleared first so that the showFloatBall fallback below reaches the manager instead of
        // being stored again. If the page flag is false, any stored task stays pending for a later
        // exit.
        isFullCovered = false;
        if (!SafeUnbox.unbox(floatBallStateInActivity.get(activity))) {
            Logger.i(TAG, "current page can't show float ball");
            return;
        }
        // run the show task that was delayed while full covered
        if (delayShowTaskPair != null && delayShowTaskPair.first != null) {
            Logger.i(TAG, "do delayShowTask  " + SafeUnbox.unbox(delayShowTaskPair.second));
            delayShowTaskPair.first.showFloatBall(activity, SafeUnbox.unbox(delayShowTaskPair.second));
            // Cleared so that a stored task runs at most once per full-cover period.
            delayShowTaskPair = null;
        } else {
            // With no stored task, the ball reappears only if it was at state 2 on entry and the
            // state is now 3.
            final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
            Logger.i(TAG, "isShownBeforeEnterFullscreen= " + isShownBeforeEnterFullCover);
            if (isShownBeforeEnterFullCover && state == 3) {
                showFloatBall(activity);
            }
        }
    }

    /**
     * setNoFloatBallActivityList
     * @param hostActivity hostActivity
     * @param noFloatBallActivityList noFloatBallActivityList
     */
    public void setNoFloatBallActivityList(Class<? extends BaseAppCompatActivity> hostActivity,
                                           @Nullable List<Class<? extends BaseAppCompatActivity>> 
                                                   noFloatBallActivityList) {
        // Takes effect only for activities created afterwards, because the list is read in
        // onActivityCreated.
        this.hostActivity = hostActivity;
        this.noFloatBallActivityList = noFloatBallActivityList;
    }

    /**
     * showFloatBall
     * @param activity activity
     */
    @UiThread
    public void showFloatBall(@NonNull Activity activity) {
        // Marks the page as allowed; the manager is asked to show only at state 3, and other
        // states leave it as it is.
        floatBallStateInActivity.put(activity, true);
        final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
        Logger.i(TAG, "showFloatBall state= " + state);
        if (state == 3) {
            showFloatBallInVoiceReader(activity, false);
        }
    }

    /**
     * hideFloatBall
     * @param activity activity
     */
    @UiThread
    public void hideFloatBall(@NonNull Activity activity) {
        // Marks the page as disallowed and hides the ball only at state 2.
        floatBallStateInActivity.put(activity, false);
        final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
        Logger.i(TAG, "hideFloatBall state= " + state);
        if (state == 2) {
            VoiceReaderManagerImpl.instance().hideFloatBall();
        }
    }

    /**
     * initApplication
     * @param application application
     */
    public void initApplication(@NonNull Application application) {
        // Each call registers another listener, so calling this twice would handle every lifecycle
        // event twice.
        application.registerActivityLifecycleCallbacks(new ActivityLifeCycleListener(this));
    }

    /**
     * showOrRestore
     * @param activity activity
     */
    @UiThread
    public void showOrRestore(@NonNull Activity activity) {
        // The flag is set before anything else so that the later UI-thread check in
        // tryRestoreFloatBall passes for this page.
        floatBallStateInActivity.put(activity, true);

        final boolean isInitialized = VoiceReaderManagerImpl.instance().isInitialized();
        Logger.i(TAG, "showOrRestore isInitialized=" + isInitialized);
        if (isInitialized) {
            showOrRestoreAfterVoiceReadInit(activity);
        } else {
            // 先走初始化流程，初始化完成后再显示小球
            initVoiceReader(activity);
        }
    }

    @VisibleForTesting
    boolean isNeedRestore(long firstPlayTime) {
        if (firstPlayTime == 0) {
            Logger.i(TAG, "time is 0");
            return false;
        }
        // A null at any link of the config chain yields an empty Optional.
        Optional<String> periodOptional = Optional.ofNullable(InfoFlowSelfCfgCache.instance().getAudioClientCfg())
                .map(AudioClientCfg::getVoiceBroadcastListConfig)
                .map(VoiceBroadcastListConfig::getValidityPeriodMin);

        if (!periodOptional.isPresent()) {
            Logger.i(TAG, "periodOptional is null");
            return false;
        }
        long validPeriod = StringUtils.parseLong(periodOptional.get(), 0);
        final long curTime = System.currentTimeMillis();
        Logger.i(TAG, "curTime:" + curTime + ", firstPlayTime:" + firstPlayTime + ", validPeriod:" + validPeriod);
        if (curTime - firstPlayTime > validPeriod * MIN_TO_MS) {
            Logger.i(TAG, "out of valid period");
            return false;
        }
        return true;
    }

    private static class VoiceReadFloatBallControllerHolder {
        private static final VoiceReadFloatBallController INSTANCE = new VoiceReadFloatBallController();
    }

    /**
     * Create and resume handling ignore activities that are not BaseAppCompatActivity; the
     * destroy, start and stop handlers apply their own class checks.
     */
    private static class ActivityLifeCycleListener extends EmptyActivityLifecycleCallbacks {
        @NonNull
        private final VoiceReadFloatBallController floatBallController;

        ActivityLifeCycleListener(@NonNull VoiceReadFloatBallController controller) {
            floatBallController = controller;
        }

        @Override
        public void onActivityCreated(Activity curActivity, Bundle savedInstanceState) {
            if (!(curActivity instanceof BaseAppCompatActivity)) {
                return;
            }
            final Class<? extends Activity> activityClass = curActivity.getClass();
            // Excluded pages are stored as false rather than left absent, so later resume checks
            // hide the ball there.
            if (floatBallController.isNoFloatBallActivity(activityClass)) {
                Logger.i(TAG, "currentActivity can't show float ball, " + activityClass.getSimpleName());
                floatBallController.floatBallStateInActivity.put(curActivity, false);
                return;
            }
            final int state = VoiceReaderManagerImpl.instance().getFloatBallState();
            Logger.i(TAG, "onActivityCreated currentActivity=" + activityClass.getSimpleName() + " state = " + state);
            // Other pages start allowed only when the state at creation is 3 or 2.
            floatBallController.floatBallStateInActivity.put(curActivity, state == 3
                    || state == 2);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (!(activity instanceof BaseAppCompatActivity)) {
                return;
            }
            floatBallController.handleActivityResume(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Class<? extends Activity> activityClass = activity.getClass();
            // Removing the reader's view is tied to the destruction of the host activity class
            // only.
            if (activityClass.equals(floatBallController.hostActivity)) {
                VoiceReaderManagerImpl.instance().removeView();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The latest started detail activity becomes the top one, replacing any earlier one.
            if (activity instanceof DefaultNewsFeedDetailActivity) {
                Logger.i(TAG, "set top detail activity");
                floatBallController.topDefaultNewsFeedDetailActivity = 
                    new WeakReference<>((DefaultNewsFeedDetailActivity) activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            DefaultNewsFeedDetailActivity topActivity = floatBallController.topDefaultNewsFeedDetailActivity.get();
            if (topActivity == null) {
                return;
            }
            // The reference is cleared only when the tracked page itself stops. Android starts a
            // new activity before stopping the old one, so a newer detail page that has taken over
            // stays tracked.
            if (activity instanceof DefaultNewsFeedDetailActivity && activity == topActivity) {
                Logger.i(TAG, "set top detail activity null");
                floatBallController.topDefaultNewsFeedDetailActivity = new WeakReference<>(null);
            }
        }
    }

    /**
     * The action stored during full cover; the activity is supplied when it is replayed, not when
     * it is stored.
     */
    interface DelayShowFloatBallTask {
        void showFloatBall(@NonNull Activity activity, boolean hasMore);
    }
}
