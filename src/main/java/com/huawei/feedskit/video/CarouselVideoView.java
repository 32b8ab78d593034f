/*
 * Shows a muted video inside a carousel card, with a cover image that stays visible until the
 * first frame has rendered and the player reports state 5; hiding the cover then triggers the
 * start-of-play reports. bindData stores the model and type, preloads the URL, wraps the view's
 * controller so start requests obey the type's auto-play setting, then creates a player and binds
 * it once the surface is ready. rebindPlayer repeats the player part for the stored model after
 * release. Player events and state changes drive a 500 ms progress timer and ad monitor reports
 * for start, pause, end, error and replay. Pause and end reports carry play-time parameters only
 * when the enclosing source helper's ad exposure flag is set. release detaches the listeners,
 * destroys the player and stops the timer.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.imageloader.listeners.ReportParams;
import com.huawei.feedskit.feedlist.view.infoflow.SourceStatusHelper;
import com.huawei.feedskit.preload.CarouselVideoPreloadUtils;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.bean.PlayerConfig;
import com.huawei.hicloud.player.listener.PlayerEventListener;
import com.huawei.hicloud.player.listener.PlayerStateListener;
import com.huawei.hicloud.player.logic.PlayerManager;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.player.view.VideoPlayerView;
import com.huawei.hicloud.player.view.controller.VideoPlayerViewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Carousel video card view.
 */
public class CarouselVideoView extends FrameLayout {
    private static final String TAG = "CarouselVideoView";

    /**
     * Tick period of the progress timer in milliseconds; each tick reads the current time and
     * duration from the controller.
     */
    private static final long UPDATE_PROGRESS_INTERVAL = 500L;

    /**
     * Monitor URL types that getReportPlayUrls extends with play-time parameters, and only while
     * the parent's ad exposure flag is set; other types are reported as the model returns them.
     */
    private static final List<String> NEED_ADD_PLAYTIME_URLS = Arrays.asList("type_video_ad_playPauseUrls",
        "type_video_ad_playEndUrls");

    /**
     * Set when the first frame is shown; cleared before each new player is created.
     */
    private final AtomicBoolean firstFrameShown = new AtomicBoolean(false);

    /**
     * Per instance; set when this card hides its cover.
     */
    private long startPlayTime;

    /**
     * Current video type.
     */
    @Nullable
    private CarouselVideoType type;

    /**
     * Part of the player key, so the same URL at two positions or in two channels gets distinct
     * keys.
     */
    protected int mPosition;

    @Nullable
    protected VideoModel mVideoModel;
    @NonNull
    protected Activity mActivity;

    @Nullable
    private ImageView mVideoCoverView;

    @Nullable
    private CountDownTimer mUpdateProgressTimer;

    /**
     * Set by release and cleared only when bindData or rebindPlayer run to their end; early
     * returns in those methods leave it unchanged.
     */
    private boolean playerReleased = false;

    @Nullable
    private VideoPlayerView mVideoPlayerView;
    /**
     * Null until a bindData call gets past all its checks; each full bind replaces it with a new
     * wrapper.
     */
    @Nullable
    private VideoPlayerControllerWrapper mVideoPlayerViewController;

    @Nullable
    private CarouselVideoAdMonitorHelper videoAdMonitorHelper;

    @Nullable
    private CarouselVideoReportContext reportContext;

    @Nullable
    private CarouselVideoReportProxy eventReporter;

    /**
     * Reused while the URL is unchanged, so a later change of position or channel with the same
     * URL keeps the key built at creation.
     */
    @Nullable
    private PlayerConfig config;

    public CarouselVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CarouselVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.layout.feedskit_video_card_carousel_layout);
    }

    public CarouselVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        @LayoutRes int layoutResId) {
        super(context, attrs, defStyleAttr);

        // A hosting Activity is required; a context that resolves to none makes construction fail
        // with IllegalArgumentException.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "context cannot be cast to activity");
            throw new IllegalArgumentException("context cannot be cast to activity");
        } else {
            mActivity = activity;
        }

        // Inflates the layout and runs setupView, so the cover and player view fields are set
        // before any bindData.
        init(context, layoutResId);
    }

    /**
     * bind data to view.
     *
     * @param videoModel video info.
     * @param position video item position.
     * @param canStartPlay video play indicator.
     * @param params load image param from source.
     * @param type carousel video card type.
     */
    public void bindData(@Nullable VideoModel videoModel, int position, Supplier<Boolean> canStartPlay,
        @Nullable ReportParams params, @NonNull CarouselVideoType type) {
        Logger.i(TAG, "set data to VideoCardView, pos " + position + ", and current pos is " + mPosition);
        // Model and position are stored before the null check, so a null model still replaces the
        // old model but leaves the previous type, controller and player in place.
        mVideoModel = videoModel;
        mPosition = position;
        if (mVideoModel == null) {
            Logger.i(TAG, "mVideoModel == null");
            return;
        }

        // Set before getVideoUrl, which reads it to pick the URL.
        this.type = type;

        final String videoUrl = getVideoUrl(mVideoModel);
        // There is no video source, no video playback
        if (StringUtils.isEmpty(videoUrl)) {
            Logger.i(TAG, "videoUrl is empty");
            return;
        }
        // Preloading runs even if the player view or its controller turns out to be missing below.
        CarouselVideoPreloadUtils.preloadVideo(videoUrl);

        if (mVideoPlayerView == null) {
            Logger.w(TAG, "setData: mVideoPlayerView is null");
            return;
        }
        final VideoPlayerViewController videoPlayerViewController = mVideoPlayerView.getVideoController();
        if (videoPlayerViewController == null) {
            Logger.w(TAG, "setData: mVideoPlayerViewController is null");
            return;
        }

        // Each override reads the type's auto-play setting at call time, so a changed setting
        // affects later calls without a rebind; readyAndStart also resets the card's visible time,
        // but only when playback is allowed.
        mVideoPlayerViewController = new VideoPlayerControllerWrapper(videoPlayerViewController) {
            @Override
            public void start() {
                boolean satisfyAutoPlaySetting = type.isSatisfyAutoPlaySetting();
                Logger.i(TAG, "start isSatisfyAutoPlaySetting : " + satisfyAutoPlaySetting);
                if (satisfyAutoPlaySetting) {
                    super.start();
                }
            }

            @Override
            public void ready() {
                boolean satisfyAutoPlaySetting = type.isSatisfyAutoPlaySetting();
                Logger.i(TAG, "ready isSatisfyAutoPlaySetting : " + satisfyAutoPlaySetting);
                if (satisfyAutoPlaySetting) {
                    super.ready();
                }
            }

            @Override
            public void readyAndStart() {
                boolean satisfyAutoPlaySetting = type.isSatisfyAutoPlaySetting();
                Logger.i(TAG, "readyAndStart isSatisfyAutoPlaySetting : " + satisfyAutoPlaySetting);
                if (satisfyAutoPlaySetting) {
                    super.readyAndStart();
                    Optional.ofNullable(CarouselVideoView.this.reportContext)
                        .ifPresent(CarouselVideoReportContext::resetCardVisibleMillis);
                }
            }

            // Passes through unconditionally and shows the cover again, so the next hide counts as
            // a new play start in setVideoCoverViewVisible.
            @Override
            public void resetAndPause() {
                Logger.i(TAG, "resetAndPause");
                super.resetAndPause();
                CarouselVideoView.this.setVideoCoverViewVisible(View.VISIBLE);
            }
        };

        videoAdMonitorHelper = new CarouselVideoAdMonitorHelper(mVideoModel);

        // Cleared before the new player exists so a first-frame flag left by the previous player
        // cannot hide the cover for this one.
        firstFrameShown.set(false);
        Logger.i(TAG, "create videoPlayer");
        // getPlayerConfig returns the cached config when the URL is unchanged.
        final VideoPlayer videoPlayer = PlayerManager.getInstance().create(getPlayerConfig(videoUrl));
        initEventReporter();

        // The player is bound only when the surface is ready, which may be later; the lambda reads
        // the wrapper field at that time, and canStartPlay is asked then rather than at bind time.
        VideoPlayerView.SurfaceReadyListener surfaceReadyListener = () -> {
            Logger.i(TAG, "Ready to bind video player.");
            if (mVideoPlayerViewController != null) {
                mVideoPlayerViewController.bind(videoPlayer);
                mVideoPlayerViewController.mute();
                mVideoPlayerViewController.addEventListener(playerEventListener);
                mVideoPlayerViewController.addStateListener(playerStateListener);

                if (SafeUnbox.unbox(canStartPlay.get())) {
                    Logger.i(TAG, "mPosition is equals to startItemPos, video player call ready and start.");
                    mVideoPlayerViewController.readyAndStart();
                }
            }
        };
        mVideoPlayerView.onReady(surfaceReadyListener);

        final String cover = mVideoModel == null ? null : mVideoModel.getCoverUrl();
        // The cover stays visible until checkAndRemoveLoadingView hides it.
        bindVideoCover(cover, params);
        // Clears the progress the helper recorded for the previous video.
        resetProgress();
        playerReleased = false;
    }

    @Nullable
    public VideoModel getVideoModel() {
        return mVideoModel;
    }

    @Nullable
    public VideoPlayerControllerWrapper getVideoPlayerViewController() {
        return mVideoPlayerViewController;
    }

    public boolean isPlayerReleased() {
        return playerReleased;
    }

    /**
     * Creates a new video player for the current video and binds it to the view.
     */
    public void rebindPlayer() {
        // Needs an earlier successful bindData: it reuses the stored model, type and wrapper and
        // returns quietly if any is missing. Unlike bindData it never calls readyAndStart, does
        // not preload or reload the cover, and keeps the reporters, resetting only their
        // transaction id.
        Logger.i(TAG, "rebindPlayer");
        if (mVideoModel == null) {
            Logger.i(TAG, "mVideoModel == null");
            return;
        }
        final String videoUrl = getVideoUrl(mVideoModel);
        // There is no video source, no video playback
        if (StringUtils.isEmpty(videoUrl)) {
            Logger.i(TAG, "videoUrl is empty");
            return;
        }

        if (mVideoPlayerView == null) {
            Logger.w(TAG, "setData: mVideoPlayerView is null");
            return;
        }

        if (mVideoPlayerViewController == null) {
            Logger.w(TAG, "setData: mVideoPlayerViewController is null");
            return;
        }

        firstFrameShown.set(false);
        Logger.i(TAG, "create videoPlayer");
        final VideoPlayer videoPlayer = PlayerManager.getInstance().create(getPlayerConfig(videoUrl));

        VideoPlayerView.SurfaceReadyListener surfaceReadyListener = () -> {
            Logger.i(TAG, "Ready to bind video player.");
            if (mVideoPlayerViewController != null) {
                mVideoPlayerViewController.bind(videoPlayer);
                mVideoPlayerViewController.mute();
                mVideoPlayerViewController.addEventListener(playerEventListener);
                mVideoPlayerViewController.addStateListener(playerStateListener);
            }
        };
        mVideoPlayerView.onReady(surfaceReadyListener);

        resetProgress();
        resetTransId();
        playerReleased = false;
        // Shows the cover so that hiding it after the next first frame sends a fresh set of start
        // reports.
        setVideoCoverViewVisible(View.VISIBLE);
    }

    @UiThread
    public void release() {
        // Set first, so the flag reflects the release even when no wrapper exists.
        playerReleased = true;
        Logger.i(TAG, "carousel video card view release." + '-' + getTitle());
        // release video player
        Optional.ofNullable(mVideoPlayerViewController).ifPresent(wrapper -> {
            wrapper.removeStateListener(playerStateListener);
            wrapper.removeEventListener(playerEventListener);
            wrapper.destroy();
        });
        // Stops the ticks, which would otherwise keep reading the destroyed controller every 500
        // ms.
        cancelProgressTimer();
    }

    public void reportCarouselAdVideoEvents(int biReportId, @NonNull String metricsPlayStatus) {
        // Does nothing until initEventReporter has created a proxy; the current wrapper, which may
        // be null, is passed along.
        Optional.ofNullable(eventReporter)
            .ifPresent(proxy -> proxy.reportCarouselAdVideoEvents(mVideoPlayerViewController, biReportId,
                metricsPlayStatus));
    }

    /**
     * setup view when view fully inflated, if extend this class
     * and call inflate yourself in construction, it is convenient to override this function
     * to customize view behavior.
     */
    protected void setupView() {
        // An override must still set both fields, since binding and cover handling do nothing
        // while they are null.
        mVideoCoverView = findViewById(R.id.video_cover);
        mVideoPlayerView = findViewById(R.id.video_view);

        // When RtlUtils.isUrdo() is true the card is forced left-to-right; otherwise it follows
        // the locale direction.
        if (RtlUtils.isUrdo()) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        } else {
            setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        }
    }

    private void init(Context context, @LayoutRes int layoutResId) {
        inflate(context, layoutResId, this);

        setupView();
    }

    private void bindVideoCover(@Nullable String cover, @Nullable ReportParams params) {
        if (mVideoCoverView == null) {
            return;
        }
        // Clears any earlier background before the new cover loads; the placeholder comes from
        // getCoverImageDefResId.
        mVideoCoverView.setBackground(null);
        NewsFeedImageLoaderFacade.loadNewsListCommonImage(getContext(), mVideoCoverView, cover, getCoverImageDefResId(),
            params);
    }

    private long getCurrentPosition() {
        // Returns the stored duration, not the playback position, and 0 without a model;
        // processRePlay uses it so the end report for the finished loop carries the full length.
        return mVideoModel == null ? 0 : mVideoModel.getDuration();
    }

    private int getCoverImageDefResId() {
        return SmartImageLoadingManager.instance().isNoImageEnable() ? R.drawable.feedskit_news_card_shadow_for_big_no_image
            : R.drawable.feedskit_news_card_shadow_nomal;
    }

    @NonNull
    private String getPlayerKey(@NonNull String videoUrl) {
        Logger.d(TAG, "position: " + mPosition + ", title: " + getTitle() + ", channelId: " + getChannelId());
        // No separator is used: URL "u", channel "c1" and position 3 give "uc13".
        return String.format(Locale.ENGLISH, "%s%s%s", videoUrl, getChannelId(), mPosition);
    }

    private void setProgress(int progress, long currentPosition, long duration, @NonNull VideoModel videoModel) {
        // Use the exact percentage when the duration is known.
        double videoPlayedPercent = duration > 0 ? (double) currentPosition * 100 / duration : progress;
        videoModel.setPlayProgress(videoPlayedPercent);
        // A changed duration also restarts the progress timer.
        checkAndUpdateDuration(duration, videoModel);
    }

    @Nullable
    private List<String> getReportPlayUrls(String videoAdMonitorUrlType) {
        if (mVideoModel == null) {
            Logger.i(TAG, "getReportPlayUrls mVideoModel is null");
            return new ArrayList<>();
        }

        // For pause and end types with the flag set, the flag is cleared before building, so only
        // the first such report after each exposure carries play time measured from startPlayTime.
        List<String> urls = mVideoModel.getVideoAdMonitorUrls(videoAdMonitorUrlType);
        if (NEED_ADD_PLAYTIME_URLS.contains(videoAdMonitorUrlType)) {
            if (!hasAdExposeConsumed()) {
                Logger.i(TAG, "getReportPlayUrls no report ad show, no need report playTimeUrl");
                return urls;
            }

            // 每次上报后，都重置AdExposeConsumed
            resetAdExposeConsumed();
            urls = AdMonitor.buildReportPlayUrls(urls, mVideoModel, startPlayTime);
        }
        return urls;
    }

    @NonNull
    private String getChannelId() {
        return Optional.ofNullable(mVideoModel).map(VideoModel::getChannelId).orElse("");
    }

    private String getTitle() {
        return Optional.ofNullable(mVideoModel).map(VideoModel::getTitle).orElse("");
    }

    private void initEventReporter() {
        Logger.i(TAG, "init event reporter");
        if (mVideoModel == null) {
            Logger.w(TAG, "videoModel is null, just exit");
            return;
        }

        // A new context and proxy per bind, so report state starts fresh for each video.
        reportContext = new CarouselVideoReportContext(mVideoModel);
        eventReporter = new CarouselVideoReportProxy(reportContext);

        // Replaces the helper created in bindData with one for the same model.
        videoAdMonitorHelper = new CarouselVideoAdMonitorHelper(mVideoModel);
    }

    @NonNull
    private PlayerConfig getPlayerConfig(@NonNull String videoUrl) {
        // The cached config is rebuilt only when its URL differs from the requested one.
        if (config == null) {
            config = PlayerConfig.create(videoUrl, 1, getPlayerKey(videoUrl), getTitle());
        } else {
            if (!StringUtils.equals(config.getUrl(), videoUrl)) {
                config = PlayerConfig.create(videoUrl, 1, getPlayerKey(videoUrl), getTitle());
            }
        }
        return config;
    }

    private void resetProgress() {
        if (videoAdMonitorHelper == null) {
            Logger.i(TAG, "videoAdMonitorHelper is null");
            return;
        }
        videoAdMonitorHelper.resetVideoProgress();
    }

    private void resetTransId() {
        if (reportContext != null) {
            reportContext.resetTransId();
        }
    }

    private boolean hasAdExposeConsumed() {
        // Finds the nearest parent that is a SourceStatusHelper; with none, play-time parameters
        // are skipped.
        SourceStatusHelper statusHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (statusHelper == null) {
            Logger.w(TAG, "hasAdExposeConsumed parentView is null");
            return false;
        }
        return statusHelper.hasAdExposeConsumed();
    }

    private void resetAdExposeConsumed() {
        SourceStatusHelper statusHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (statusHelper == null) {
            Logger.w(TAG, "resetAdExposeConsumed parentView is null");
            return;
        }
        statusHelper.resetAdExposeConsumed();
    }

    private String getVideoUrl(@NonNull VideoModel videoModel) {
        // An empty URL here makes bindData and rebindPlayer stop as if the video had no source.
        if (type == null) {
            Logger.i(TAG, "Video type is null!");
            return "";
        }

        return type.getVideoUrl(videoModel);
    }

    private void processOnStartPlaying() {
        Logger.i(TAG, "processOnStartPlaying");
        // An existing timer is restarted rather than a second one created.
        startProgressTimer();
    }

    private void processOnCompleted() {
        Logger.i(TAG, "processOnCompleted");
        cancelProgressTimer();

        reportVideoAdMonitor("type_video_ad_playEndUrls");
    }

    private void processOnPaused() {
        Logger.i(TAG, "processOnPaused");
        cancelProgressTimer();

        reportVideoAdMonitor("type_video_ad_playPauseUrls");
    }

    private void reportVideoAdMonitor(String eventType) {
        // The wrapper and its current time are read inside the posted task, so the reported time
        // is the one when the task runs, and a wrapper missing at that moment skips the report.
        ThreadUtils.runOnUiThread(() -> {
            if (mVideoPlayerViewController == null) {
                Logger.i(TAG, "mVideoPlayerViewController is null");
                return;
            }
            Logger.i(TAG, "reportVideoAdMonitor eventType: " + eventType);
            reportVideoAdMonitor(eventType, mVideoPlayerViewController.getCurrentTime());
        });
    }

    private void reportVideoAdMonitor(String eventType, long currentPosition) {
        if (videoAdMonitorHelper == null) {
            Logger.i(TAG, "videoAdMonitorHelper is null");
            return;
        }
        // getReportPlayUrls may clear the parent's exposure flag as a side effect of building the
        // list.
        videoAdMonitorHelper.reportVideoAdMonitor(getReportPlayUrls(eventType), currentPosition);
    }

    private void processOnError() {
        Logger.i(TAG, "processOnError");
        cancelProgressTimer();

        reportVideoAdMonitor("type_video_ad_playEndUrls");
        // An error sends an end-type monitor report plus event 333 with status "7", the same pair
        // a replay sends.
        reportCarouselAdVideoEvents(333, "7");
    }

    private void processRePlay() {
        Logger.i(TAG, "processRePlay");
        // Transaction id and progress are reset before the timer restarts, so the first tick
        // belongs to the new loop. The end report uses the stored full duration directly, while
        // the replay report reads the controller time through the UI-thread task.
        resetTransId();
        resetProgress();
        cancelProgressTimer();
        startProgressTimer();
        reportVideoAdMonitor("type_video_ad_playEndUrls", getCurrentPosition());
        reportVideoAdMonitor("type_video_ad_rePlayUrls");
        reportCarouselAdVideoEvents(333, "7");
        reportCarouselAdVideoEvents(302, "14");
    }

    private void startProgressTimer() {
        if (mUpdateProgressTimer == null) {
            // A Long.MAX_VALUE total makes the timer tick every 500 ms until cancelled; onFinish
            // only logs.
            mUpdateProgressTimer = new CountDownTimer(Long.MAX_VALUE, UPDATE_PROGRESS_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateVideoPlayedTime();
                }

                @Override
                public void onFinish() {
                    Logger.i(TAG, "onFinish");
                }
            };
            mUpdateProgressTimer.start();
        } else {
            // An existing timer is cancelled and restarted in place.
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer.start();
        }
    }

    private void cancelProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            // Nulling lets the next startProgressTimer build a new timer.
            mUpdateProgressTimer = null;
        }
    }

    private void updateVideoPlayedTime() {
        if (mVideoModel == null) {
            Logger.e(TAG, "videoModel is null");
            return;
        }
        if (mVideoPlayerViewController == null) {
            return;
        }

        final long currentPosition = mVideoPlayerViewController.getCurrentTime();
        final long duration = mVideoPlayerViewController.getDuration();
        // Skips ticks with a negative position or non-positive duration, which also keeps the
        // division below away from zero.
        if (currentPosition < 0 || duration <= 0) {
            Logger.e(TAG,
                "current position or duration is error position=" + currentPosition + " duration=" + duration
                    + " durationString=" + VideoUtils.formatTime(getContext(), duration));
            return;
        }

        // The product is computed in long before the cast, so long videos do not overflow; 3000 ms
        // of 12000 ms gives 25.
        int progress = (int) (currentPosition * 100 / duration);
        setProgress(progress, currentPosition, duration, mVideoModel);

        // Both the played time and the integer percentage go to the helper's progress report.
        Optional.ofNullable(videoAdMonitorHelper)
            .ifPresent(helper -> helper.reportPlayingProgress(currentPosition, progress));
    }

    private void setVideoCoverViewVisible(int visibility) {
        Optional.ofNullable(mVideoCoverView).ifPresent(coverView -> {
            Logger.i(TAG, "setVideoCoverViewVisible: visible = " + visibility);
            // An unchanged visibility returns early, so repeated hide requests send the start
            // reports once per shown-to-hidden change.
            if (coverView.getVisibility() == visibility) {
                Logger.i(TAG, "cover view visibility not change, do nothing.");
                return;
            }

            setImageViewVisible(coverView, visibility);

            // Hiding records startPlayTime, later used for play-time parameters, and sends the
            // start monitor report, event 334 with status "8" and the start-play report; showing
            // sends nothing.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                startPlayTime = System.currentTimeMillis();
                reportVideoAdMonitor("type_video_ad_playStartUrls");
                reportCarouselAdVideoEvents(334, "8");
                if (eventReporter != null && type != null) {
                    eventReporter.reportVideoStartPlay(type.getReportType());
                }
            }
        });
    }

    private void setImageViewVisible(ImageView imageView, int visibility) {
        // Cancels any running view animation before the new visibility is set, then schedules a
        // redraw.
        imageView.clearAnimation();
        imageView.setVisibility(visibility);
        imageView.postInvalidate();
    }

    private void checkAndRemoveLoadingView(int playerState) {
        Logger.i(TAG, "checkAndRemoveLoadingView: playerState is " + playerState);
        // 1.首帧显示 2.播放状态.
        if (firstFrameShown.get() && playerState == 5) {
            Logger.i(TAG, "Hide Cover Page.");
            setVideoCoverViewVisible(View.INVISIBLE);
        }
    }

    private void checkAndUpdateDuration(long currentDuration, @NonNull VideoModel videoModel) {
        long hisDuration = videoModel.getDuration();

        // Example: stored 0 and player 60000 stores 60000 and restarts the timer; equal values
        // change nothing.
        if (hisDuration != currentDuration) {
            Logger.i(TAG, "oldDuration " + hisDuration + " newDuration " + currentDuration);
            videoModel.setDuration(currentDuration);
            cancelProgressTimer();
            startProgressTimer();
        }
    }

    /**
     * Only start, first frame, error, replay and end act; onReady and onLoadingUpdate are left
     * empty.
     */
    private final PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onReady(VideoPlayer videoPlayer) {
        }

        @Override
        public void onStartPlaying(VideoPlayer videoPlayer) {
            Logger.i(TAG, "onStartPlaying: ");
            checkAndRemoveLoadingView(5);
            processOnStartPlaying();
        }

        @Override
        public void onPlayFirstFrame(VideoPlayer videoPlayer) {
            Logger.i(TAG, "onPlayFirstFrame: ");
            firstFrameShown.set(true);
            checkAndRemoveLoadingView(videoPlayer.getPlayerState());
        }

        @Override
        public void onLoadingUpdate(VideoPlayer videoPlayer, int percent) {
        }

        @Override
        public void onError(VideoPlayer videoPlayer, int what, int extra) {
            Logger.i(TAG, "onError: what -> " + what);
            processOnError();
        }

        @Override
        public void onReplay(VideoPlayer videoPlayer) {
            processRePlay();
        }

        @Override
        public void onPlayEnd(VideoPlayer videoPlayer) {
            processOnCompleted();
        }
    };

    private final PlayerStateListener playerStateListener = (videoPlayer, originState, targetState, extras) -> {
        // State 5 runs the same cover check as onStartPlaying; states 4 and 6 stop the timer and
        // send the pause monitor report; any other state is only logged.
        switch (targetState) {
            case 5:
                Logger.i(TAG, "onStateChange: is playing.");
                checkAndRemoveLoadingView(targetState);

                break;
            case 4:
            case 6:
                processOnPaused();

                break;
            default:
                Logger.i(TAG, "oldState = " + originState + " " + "newState = " + targetState);
                break;
        }
    };
}
