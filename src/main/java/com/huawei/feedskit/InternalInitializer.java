/*
 * Runs the SDK's one-time internal setup on the UI thread: skins, the favorites database, web
 * engine start-up, audio and video playback, activity lifecycle tracking and headset monitoring,
 * in that order. The singleton is created eagerly, and doInitialization returns at once after a
 * completed run. Three nested classes plug into other modules: NewsFeedVideoPlaySetting answers
 * playback questions from configuration managers, SdkActivityLifeCycleListener broadcasts activity
 * lifecycle changes through NewsDispatcher, and NewsFeedHiSurfInitCallback posts dispatcher
 * messages when the engine core and the first web view finish initializing.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.VideoPlayReport;
import com.huawei.feedskit.data.report.timer.ConcreteEventTimeCount;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.SkinInflaterFactory;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.HeadsetManager;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.WebViewReportUtils;
import com.huawei.feedskit.video.AudioStatusManager;
import com.huawei.feedskit.video.FullScreenVideoCardView;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.VideoPlaySetting;
import com.huawei.feedskit.video.VideoSettingChangeCallback;
import com.huawei.feedskit.voiceread.VoiceReadFloatBallController;
import com.huawei.hisurf.webview.HiSurfInitCallback;
import com.huawei.hisurf.webview.HiSurfWebEngineInitializer;

/**
 * InternalInitializer, initialize the newsFeedSdk internal module.
 *
 */
public class InternalInitializer {
    private static final String TAG = "InternalInitializer";
    private static volatile InternalInitializer sInstance = new InternalInitializer();

    /**
     * Not synchronized; correctness depends on doInitialization being called only on the UI
     * thread, as its annotation marks.
     */
    private boolean mHasInitialized = false;

    /**
     * InternalInitializer constructor
     *
     */
    private InternalInitializer() {
    }

    public static InternalInitializer getInstance() {
        return sInstance;
    }

    /**
     * get VideoPlaySetting.
     *
     * @return VideoPlaySetting
     */
    private VideoPlaySetting getVideoPlaySetting() {
        // Builds a fresh adapter on each call; doInitialization calls this once per run.
        return new NewsFeedVideoPlaySetting();
    }

    /**
     * init database, e.g favorites.
     *
     */
    private void initDatabase() {
        FavoriteProvider.getInstance().initFavorite();
    }

    /**
     * init webview
     *
     * @param context context
     */
    private void initWebView(Context context) {
        Logger.i(TAG, "init WebView");
        Bundle coreExtras = new Bundle();

        // select chain for WebView init
        coreExtras.putInt("sdk_selection_chain", 1);
        // Engine start-up reports back through NewsFeedHiSurfInitCallback rather than by a return
        // value, so code that waits for the engine must listen for its dispatcher messages.
        HiSurfWebEngineInitializer.instance().initWebEngine(context, coreExtras, new NewsFeedHiSurfInitCallback());
    }

    /**
     * register activity life cycle listener for news feed common
     *
     */
    private void registerActivityLifeCycleListener(@NonNull Context context) {
        // A context that is not an Application throws NewsFeedInitException; this step runs after
        // the database, web engine and video steps, so those have already started when it throws.
        if (context instanceof Application) {
            Application targetApp = (Application) context;
            // The same Application is handed to the lifecycle listener, the activity manager and
            // the voice-read float ball controller.
            targetApp.registerActivityLifecycleCallbacks(new SdkActivityLifeCycleListener());
            ActivityManager.getInstance().registerActivityListener(targetApp);
            VoiceReadFloatBallController.getInstance().initApplication(targetApp);
        } else {
            throw new NewsFeedInitException("context must be application");
        }
    }

    /**
     * internal initialize method.
     *
     * @param context  — application context.
     */
    @UiThread
    void doInitialization(Context context) {
        // Guards against repeated runs; the flag is set only after the last step, so a run that
        // throws leaves it false and a later call repeats every step from the start.
        if (mHasInitialized) {
            return;
        }
        Logger.i(TAG, "internal initialize begin");
        Logger.i(TAG, "init SkinManager");
        SkinInflaterFactory.setFactory(LayoutInflater.from(context));
        SkinManager.getInstance().init(context);

        Logger.i(TAG, "init Database");
        initDatabase();

        initWebView(context);
        AudioStatusManager.init();
        VideoPlayManager.instance().init(context, getVideoPlaySetting(), new VideoPlayReport());
        registerActivityLifeCycleListener(context);
        HeadsetManager.getInstance().register();

        Logger.i(TAG, "internal initialize end");
        mHasInitialized = true;
    }

    /**
     * Adapter through which the video module reads feed configuration and passes setting changes
     * on to the host.
     */
    private static class NewsFeedVideoPlaySetting implements VideoPlaySetting {
        @Override
        public IVideoCardView createFullScreenVideoCardView(@NonNull Context context) {
            return new FullScreenVideoCardView(context);
        }

        @Override
        public boolean isEnableSimplePlayerFullScreen() {
            return MediaPlayerConfigManager.instance().isEnableSimplePlayerFullScreen();
        }

        @Override
        public boolean isInChina() {
            return ServiceLocationManager.getInstance().isInChina();
        }

        @Override
        public boolean isShowDarkMode(Context context) {
            // The context argument is ignored; the answer comes from NightModeManager alone.
            return NightModeManager.isShowDarkMode();
        }

        @Override
        public boolean isReportTimerStarted() {
            // True while the event timer named video_card_play is running.
            return ConcreteEventTimeCount.getInstance().getCountStarted("video_card_play");
        }

        @Override
        public void onVideoAutoPlayNetworkSettingChanged(int videoAutoPlayMode) {
            VideoSettingChangeCallback videoSettingChangeCallback = NewsFeedUiSDK.getNewsFeedUiSDK().getVideoSettingChangeCallback();
            // If the host registered no callback, the setting change is dropped.
            if (videoSettingChangeCallback != null) {
                videoSettingChangeCallback.onVideoAutoPlayNetworkSettingChanged(videoAutoPlayMode);
            }
        }
    }

    private static class SdkActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Incremented on start and decremented on stop, so it counts activities that are between
         * onActivityStarted and onActivityStopped.
         */
        private int mStartedActivityNum = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Each newly created activity refreshes the stored system dark-mode state.
            DarkModeManager.updateSystemDarkMode(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivityNum++;
            // Start, resume, pause, stop and destroy events are each sent on message 3287 with the
            // activity's hash code and a distinct state code; create and save-state events are not
            // broadcast.
            NewsDispatcher.instance().send(3287, new ActivityUtils.ActivityState(activity.hashCode(), 1));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.d(TAG, "onActivityResumed: " + activity.hashCode());
            NewsDispatcher.instance().send(3287, new ActivityUtils.ActivityState(activity.hashCode(), 2));
        }

        @Override
        public void onActivityPaused(Activity activity) {
            NewsDispatcher.instance().send(3287, new ActivityUtils.ActivityState(activity.hashCode(), 3));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.d(TAG, "onActivityStopped: " + activity.hashCode());
            NewsDispatcher.instance().send(3287, new ActivityUtils.ActivityState(activity.hashCode(), 4));
            mStartedActivityNum--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.d(TAG, "onActivityDestroyed: " + activity.hashCode());
            NewsDispatcher.instance().send(3287, new ActivityUtils.ActivityState(activity.hashCode(), 6));
        }
    }

    private static class NewsFeedHiSurfInitCallback extends HiSurfInitCallback {
        @Override
        public void onCoreInitFinished(boolean isSuccess) {
            Logger.i(TAG, "onCoreInitFinished success:" + isSuccess);
            // Sent whether or not the core succeeded, with no payload; success is only logged.
            NewsDispatcher.instance().send(3369, null);
        }

        @Override
        public void onFirstWebviewCreated(boolean isSuccess) {
            Logger.i(TAG, "onFirstWebviewCreated success:" + isSuccess);
            // A failed first web view marks the app as using the system web view; the flag is set
            // before message 3367 goes out, so receivers see the updated value.
            UiUtils.setIsSystemWebView(!isSuccess);
            if (!isSuccess) {
                Logger.e(TAG, "onFirstWebviewCreated fail!");
                WebViewReportUtils.engineInitFailed();
            }
            NewsDispatcher.instance().send(3367, null);
        }
    }
}
