/*
 * Keeps one process-wide manager that tracks the single current video player and routes pause,
 * resume and release through it. It caches a state code and position per data unique id, and holds
 * weak references to the full-screen card, the card opened in the detail page and the active
 * container view. init stores the setting and state callback, reads the music volume into the mute
 * flag, adds a volume listener and registers an activity-state handler. Until init runs, the
 * getters hand out lazily built empty implementations instead of null. Releasing a player first
 * reports ad end urls, release metrics and play time, then releases it and clears the field.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.VolumeUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";

    /**
     * Volatile so the double-checked locking in instance() never hands out a partly built object
     * to another thread.
     */
    @Nullable
    private static volatile VideoPlayManager instance;

    /**
     * current full screen video card view
     */
    private WeakReference<IVideoCardView> mFullScreenVideoCardView = new WeakReference<>(null);

    /**
     * Full-screen observers, notified in the order they were added; addFullScreenObserver keeps
     * nulls and equal duplicates out.
     */
    private ArrayList<VideoFullScreenObserver> mObservers = new ArrayList<>();

    /**
     * Starts at -1 and is only stored by setCurPosition and read back by getCurPosition.
     */
    private int mPosition = -1;

    /**
     * Weakly held so a detached container can be collected; an empty reference makes
     * isInActiveVideoCardContainer accept any view.
     */
    private WeakReference<View> mActiveVideoCardContainer = new WeakReference<>(null);

    @Nullable
    private VideoPlaySetting mVideoPlaySetting;

    /**
     * Built at most once by getVideoPlaySetting and used only while mVideoPlaySetting is null.
     */
    @Nullable
    private VideoPlaySetting mEmptyVideoPlaySetting;

    @Nullable
    private VideoPlayStateChanged mVideoPlayStateChanged;

    @Nullable
    private VideoPlayStateChanged mEmptyVideoPlayStateChanged;

    /**
     * Weakly held; canReleaseVideoInFeedView compares its data unique id with the current
     * player's.
     */
    private WeakReference<IVideoCardView> mVideoCardViewToDetailPage = new WeakReference<>(null);

    /**
     * Starts as muted; later set from the music volume at init, by every volume change and by
     * setMuteMode.
     */
    private boolean mIsMuteVideoChannel = true;

    private boolean mIsAutoStarted;

    /**
     * Volatile because it is read from runnables posted to the UI thread as well as from direct
     * calls; null means no current player.
     */
    @Nullable
    private volatile IVideoPlayer mVideoPlayer;

    private boolean mAutoReplay;

    private float mTopTranslate;

    /**
     * Tracks transitions reported through setVideoStatus and is independent of
     * mVideoPlayer.isPlaying(); clearVideoStatus resets it.
     */
    private boolean mIsPlaying = false;
    private int mRoutingId = -1;
    private int mPlayerId = -1;

    /**
     * Cached player state code and position for one video; isHadPaused treats state 3 as paused
     * and isCompleted treats state 4 as completed.
     */
    private static class PlayState {
        public PlayState(int state, int progress) {
            this.state = state;
            this.progress = progress;
        }

        public int state;
        public int progress;
    }

    /**
     * Keyed by the player's data unique id; empty ids are never stored, and entries leave only
     * through clearCurrentProgress.
     */
    private HashMap<String, PlayState> mProgressCache = new HashMap<>();

    @Nullable
    private Dispatcher.Handler mActivityStateChangeHandler;

    private VideoPlayManager() {
    }

    /**
     * Volume change listener
     */
    private void addVolumeChangeListener() {
        // The listener work is posted to the UI thread, so the mute flag and the card callbacks
        // change there.
        AudioStatusManager.addVolumeChangeListener((oldVolume, volume) -> ThreadUtils.postOnUiThread(() -> {
            boolean oldIsMute = mIsMuteVideoChannel;
            // Any volume of 0 or below means muted: 0 gives true, 3 gives false.
            mIsMuteVideoChannel = volume <= 0;
            Logger.i(TAG, "MuteState VolumeChange muteState:" + mIsMuteVideoChannel + " oldIsMute:" + oldIsMute);

            if (mVideoPlayer == null) {
                return;
            }

            ViewGroup containerView = mVideoPlayer.getContainerView();
            if (!(containerView instanceof IVideoCardView)) {
                return;
            }

            IVideoCardView videoCardView = (IVideoCardView) containerView;
            // Equal volumes also reach the card as a volume-key click before the volume change: 0
            // to 0 makes both calls, 2 to 3 only the change call.
            if (volume == oldVolume) {
                videoCardView.onVolumeKeyClick();
            }

            videoCardView.onSystemMediaVolumeChange(volume);
        }));
    }

    @Nullable
    private Activity getActivity() {
        // Resolves the activity from the context of the player's container view; null when there
        // is no player or no container.
        if (mVideoPlayer == null) {
            return null;
        }

        View videoPlayerView = mVideoPlayer.getContainerView();
        if (videoPlayerView == null) {
            return null;
        }

        return ActivityUtils.getActivity(videoPlayerView.getContext());
    }

    /**
     * The mute flag and both listeners are set up before the setting and callback are stored; the
     * handler registration is skipped if one already exists.
     */
    public void init(@NonNull Context context, @NonNull VideoPlaySetting videoPlaySetting, @NonNull VideoPlayStateChanged videoPlayStateChanged) {
        initMuteModeVideoChannel(context);
        registerActivityChangeListener();
        mVideoPlaySetting = videoPlaySetting;
        mVideoPlayStateChanged = videoPlayStateChanged;
    }

    private void initMuteModeVideoChannel(@NonNull Context context) {
        addVolumeChangeListener();
        Integer currentVolume = VolumeUtils.getMusicVolume(context);
        // An unreadable volume leaves the mute flag at its earlier value, which is true on first
        // use.
        if (currentVolume == null) {
            Logger.w(TAG, "currentVolume is invalid when initMuteModeVideoChannel");
            return;
        }

        mIsMuteVideoChannel = currentVolume <= 0;
        Logger.i(TAG, "initMuteModeVideoChannel isMuteVideoChannel:" + mIsMuteVideoChannel + " currentVolume: " + currentVolume);
    }

    /**
     * Unlocked fast path after the first call; the second null check inside the lock stops two
     * threads from each building an instance.
     */
    public static VideoPlayManager instance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }

        return instance;
    }

    private void registerActivityChangeListener() {
        // Keeps the activity handler registered only once however often init is called.
        if (mActivityStateChangeHandler != null) {
            return;
        }

        // Runs for event 3287 of NewsDispatcher and ignores any payload that is not an
        // ActivityState.
        mActivityStateChangeHandler = (eventId, o) -> {
            if (!(o instanceof ActivityUtils.ActivityState)) {
                return;
            }

            // The checks run inside the posted task because the player may be replaced or released
            // before it runs.
            ThreadUtils.postOnUiThread(() -> {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                if (mVideoPlayer == null) {
                    return;
                }

                if (!mVideoPlayer.isPlaying()) {
                    return;
                }

                ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) o;
                // Events from another activity are dropped, so only the activity holding the
                // player's container can pause it.
                if (activityState.getHashCode() != activity.hashCode()) {
                    Logger.w(TAG, "activity hash code is not match: " + activityState.getHashCode() + ", " + activity.hashCode()
                            + ", " + activityState.getState());
                    return;
                }

                Logger.d(TAG, "activityState:" + activityState.getState());
                // Only state 4 pauses the playing video; every other state is logged and ignored.
                if (activityState.getState() == 4) {
                    pause();
                    Logger.i(TAG, "Video player is paused");
                } else {
                    Logger.d(TAG, "no need to process");
                }
            });
        };

        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
        Logger.i(TAG, "registerActivityChangeListener");
    }

    /**
     * Reports ad end urls with the current position in seconds, but only for ad cards and not
     * while the player is preparing, failed or complete.
     */
    private void releaseVideoToReport() {
        if (mVideoPlayer == null) {
            return;
        }
        if (mVideoPlayer.isPreparing() || mVideoPlayer.isError() || mVideoPlayer.isComplete()) {
            Logger.i(TAG, "not report release state is error, complete");
            return;
        }

        List<String> videoEndUrls = mVideoPlayer.getVideoEndUrls();
        ViewGroup view = mVideoPlayer.getContainerView();
        if (!(view instanceof IVideoCardView)) {
            Logger.e(TAG, "not instanceof videoCarView");
            return;
        }
        IVideoCardView videoCardView = (IVideoCardView) view;
        boolean isAdvertisement = videoCardView.isAdvertisement();
        if (isAdvertisement) {
            Logger.i(TAG, "report video end urls");
            getVideoPlayStateChanged().onReportVideoAd(videoEndUrls,
                    VideoUtils.getCurrentPositionInSecond(getCurrentVideoPlayer()));
        }
    }

    /**
     * Sends a release event to the card's state observers when the card has any; players whose
     * container is not a card are skipped.
     */
    private void videoReleasePlayer() {
        if (mVideoPlayer == null) {
            Logger.e(TAG, "videoReleasePlayer player");
            return;
        }
        View view = mVideoPlayer.getContainerView();
        if (!(view instanceof IVideoCardView)) {
            Logger.e(TAG, "videoReleasePlayer not instanceof videoCarView");
            return;
        }
        IVideoCardView videoCardView = (IVideoCardView) view;
        Optional.ofNullable(videoCardView.getStateObservers())
                .ifPresent(videoStateObservers -> videoReleasePlayer(videoCardView, videoStateObservers));
    }

    private static void videoReleasePlayer(IVideoCardView videoCardView, StateObservers videoStateObservers) {
        Logger.i(TAG, "videoReleasePlayer stateObservers");
        videoStateObservers.videoStateChangeToMetrics("releaseToMetrics", videoCardView.hasAdExposeConsumed());
    }

    /**
     * Drops the cached state and position for this id; a missing id changes nothing.
     */
    public void clearCurrentProgress(@Nullable String id) {
        mProgressCache.remove(id);
    }

    /**
     * Resets only the playing flag; the routing and player ids from setVideoStatus are kept.
     */
    public void clearVideoStatus() {
        Logger.i(TAG, "clearVideoStatus.");
        mIsPlaying = false;
    }

    /**
     * get IVideoCardView in full screen
     *
     * @param context context
     * @return full screen videoView
     */
    @Nullable
    public IVideoCardView createFullScreenVideoCardView(@NonNull Context context) {
        // The existing full-screen card is reused unless it was collected or belongs to another
        // context; otherwise the setting creates one, which may be null.
        IVideoCardView fullScreenVideoCardView = mFullScreenVideoCardView.get();
        if (fullScreenVideoCardView == null || !fullScreenVideoCardView.isSameOwner(context)) {
            Logger.i(TAG, "createFullScreenVideoCardView " + context);
            // The new card is held only weakly here.
            mFullScreenVideoCardView = new WeakReference<>(getVideoPlaySetting().createFullScreenVideoCardView(context));
            fullScreenVideoCardView = mFullScreenVideoCardView.get();
        }

        return fullScreenVideoCardView;
    }

    public void exitVideoInFullScreen() {
        IVideoCardView fullScreenVideoCardView = mFullScreenVideoCardView.get();
        if (fullScreenVideoCardView == null) {
            return;
        }

        fullScreenVideoCardView.exitVideoInFullScreen();
    }

    public int getCurPosition() {
        return mPosition;
    }

    /**
     * Returns 0 for an unknown id, so a video never saved starts from the beginning.
     */
    public int getCurrentProgress(@Nullable String id) {
        if (mProgressCache == null) {
            return 0;
        }
        PlayState state = mProgressCache.get(id);
        if (state == null) {
            return 0;
        }
        return state.progress;
    }

    @Nullable
    public IVideoPlayer getCurrentVideoPlayer() {
        return mVideoPlayer;
    }

    @Nullable
    public IVideoCardView getFullScreenVideoCardView() {
        return mFullScreenVideoCardView.get();
    }

    public int getPlayerId() {
        return mPlayerId;
    }

    public int getRoutingId() {
        return mRoutingId;
    }

    public float getTopTranslate() {
        return mTopTranslate;
    }

    /**
     * get current video play view
     *
     * @return current video play view can be null
     */
    @Nullable
    public IVideoCardView getVideoCardView() {
        if (mVideoPlayer == null) {
            Logger.d(TAG, "mVideoPlayer is null ");
            return null;
        }

        ViewGroup view = mVideoPlayer.getContainerView();
        if (!(view instanceof IVideoCardView)) {
            Logger.e(TAG, "is not instanceof VideoCardView");
            return null;
        }

        return (IVideoCardView) view;
    }

    @Nullable
    public IVideoCardView getVideoCardViewToDetailPage() {
        return mVideoCardViewToDetailPage.get();
    }

    @NonNull
    public VideoPlaySetting getVideoPlaySetting() {
        // Never returns null: the empty fallback is created once and the warning is logged only on
        // that first creation.
        VideoPlaySetting videoPlaySetting = mVideoPlaySetting;
        if (videoPlaySetting == null) {
            if (mEmptyVideoPlaySetting == null) {
                mEmptyVideoPlaySetting = new EmptyVideoPlaySetting();
                Logger.w(TAG, "VideoPlaySetting is not set!");
            }

            videoPlaySetting = mEmptyVideoPlaySetting;
        }
        return videoPlaySetting;
    }

    @NonNull
    public VideoPlayStateChanged getVideoPlayStateChanged() {
        // Same fallback scheme as getVideoPlaySetting, so callers can notify without null checks
        // before init.
        VideoPlayStateChanged videoPlayStateChanged = mVideoPlayStateChanged;
        if (videoPlayStateChanged == null) {
            if (mEmptyVideoPlayStateChanged == null) {
                mEmptyVideoPlayStateChanged = new EmptyVideoPlayStateChanged();
                Logger.w(TAG, "VideoPlayStateChanged is not set!");
            }

            videoPlayStateChanged = mEmptyVideoPlayStateChanged;
        }
        return videoPlayStateChanged;
    }

    public boolean isAutoReplay() {
        return mAutoReplay;
    }

    /**
     * Empty ids and unknown ids count as not completed; only a cached state of 4 counts.
     */
    public boolean isCompleted(@Nullable String id) {
        if (StringUtils.isEmpty(id)) {
            return false;
        }
        if (mProgressCache == null) {
            return false;
        }
        PlayState state = mProgressCache.get(id);
        if (state == null) {
            return false;
        }
        return state.state == 4;
    }

    /**
     * check current video is equal
     *
     * @param dataUniqueId card
     * @return true if current video is equal
     */
    public boolean isCurrentVideo(@Nullable String dataUniqueId) {
        // False when there is no player; otherwise compares the player's id with the given one
        // through StringUtils.equal.
        if (mVideoPlayer == null) {
            return false;
        }

        return StringUtils.equal(mVideoPlayer.getDataUniqueId(), dataUniqueId);
    }

    public boolean isCurrentVideoAutoStarted() {
        return mIsAutoStarted;
    }

    /**
     * With no player the video is treated as muted.
     */
    public boolean isCurrentVideoInMuteMode() {
        if (mVideoPlayer == null) {
            return true;
        }

        return mVideoPlayer.isMute();
    }

    public boolean isCurrentVideoPlayerFullScreenMode() {
        // Screen mode 1 is what this class reads as the player being in full screen.
        return mVideoPlayer != null && mVideoPlayer.getScreenMode() == 1;
    }

    public boolean isHadPaused(@Nullable String id) {
        if (mProgressCache == null) {
            return false;
        }
        PlayState state = mProgressCache.get(id);
        if (state == null) {
            return false;
        }
        return state.state == 3;
    }

    /**
     * With no active container registered every view is accepted as active.
     */
    public boolean isInActiveVideoCardContainer(@NonNull View view) {
        View contentView = mActiveVideoCardContainer.get();
        if (contentView == null) {
            Logger.i(TAG, "isInActiveVideoCardContainer mActiveVideoCardContainer is null");
            return true;
        }
        return contentView.equals(view);
    }

    public boolean isInFullScreenMode() {
        IVideoCardView cardView = mFullScreenVideoCardView.get();
        return cardView != null && cardView.isInFullScreenMode();
    }

    /**
     * check video channel mute mode
     *
     * @return true if video play in mute mode
     */
    public boolean isMute() {
        return mIsMuteVideoChannel;
    }

    /**
     * get current video play status
     *
     * @return true if player is playing.
     */
    public boolean isPlaying() {
        return mIsPlaying;
    }

    /**
     * True only when no full-screen card is currently in full screen while the current player
     * reports full-screen mode for this same id.
     */
    public boolean needTakeOverFullScreenVideo(@Nullable String dataUniqueId) {
        if (isInFullScreenMode()) {
            Logger.i(TAG, "isInFullScreenMode");
            return false;
        }

        return isCurrentVideoPlayerFullScreenMode() && isCurrentVideo(dataUniqueId);
    }

    public void notifyEnterFullScreen() {
        for (VideoFullScreenObserver observer : mObservers) {
            observer.onEnterFullScreen();
        }
    }

    public void notifyExitFullScreen() {
        Logger.i(TAG, "notifyExitFullScreen");
        for (VideoFullScreenObserver observer : mObservers) {
            observer.onExitFullScreen();
        }
    }

    /**
     * Sends a resume event with the card's state observers and ad exposure flag to the metrics
     * manager.
     */
    public void notifyVideoPlayResume() {
        if (mVideoPlayer == null) {
            Logger.e(TAG, "notifyVideoPlayResume player is null");
            return;
        }
        ViewGroup view = mVideoPlayer.getContainerView();
        if (!(view instanceof IVideoCardView)) {
            Logger.e(TAG, "notifyVideoPlayResume not instanceof videoCarView");
            return;
        }
        Logger.i(TAG, "notifyVideoPlayResume stateObservers");
        VideoStateMetricsManager.getInstance().videoStateToMetrics(((IVideoCardView) view).getStateObservers(), "resumeToMetrics",
                ((IVideoCardView) view).hasAdExposeConsumed());
    }

    /**
     * Behaviour 3 is recorded only when the player was actually playing; pause is called either
     * way.
     */
    public void pause() {
        if (mVideoPlayer == null) {
            return;
        }

        if (mVideoPlayer.isPlaying()) {
            VideoStateMetricsManager.getInstance().setVideoBehavior(3);
        }

        mVideoPlayer.pause();
    }

    /**
     * release IVideoPlayer
     */
    public void releaseVideoPlayer() {
        // The three reports read the player's state, container and position, so they must run
        // before release; clearing the field afterwards turns later calls into no-ops.
        if (mVideoPlayer == null) {
            return;
        }

        releaseVideoToReport();
        videoReleasePlayer();
        reportVideoPlayTime();
        mVideoPlayer.release();
        mVideoPlayer = null;
    }

    /**
     * Adds a full-screen observer; one already added is not added again.
     */
    public void addFullScreenObserver(VideoFullScreenObserver observer) {
        Logger.i(TAG, "addFullScreenObserver " + observer);
        // Nulls are ignored and an observer equal to one already in the list is not added twice.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeFullScreenObserver(VideoFullScreenObserver observer) {
        Logger.i(TAG, "removeFullScreenObserver " + observer);
        mObservers.remove(observer);
    }

    /**
     * 上报通过count计数上报后退出的时长
     */
    public void reportVideoPlayTime() {
        // Skips failed or completed players, non-card containers and the case where the setting
        // says the report timer has not started.
        if (mVideoPlayer == null) {
            return;
        }
        if (mVideoPlayer.isError() || mVideoPlayer.isComplete()) {
            return;
        }
        ViewGroup viewGroup = mVideoPlayer.getContainerView();
        if (!(viewGroup instanceof IVideoCardView)) {
            Logger.e(TAG, "not instanceof videoCarView");
            return;
        }
        if (!getVideoPlaySetting().isReportTimerStarted()) {
            Logger.i(TAG, "reportVideoPlayTime exit by count not start.");
            return;
        }

        VideoModel videoModel = ((IVideoCardView) viewGroup).getVideoModel();
        if (videoModel != null) {
            // Reported as not user-operated, then the model's play progress is set back to 0.
            getVideoPlayStateChanged().onEnd(videoModel, false);
            videoModel.setPlayProgress(0.0);
        }
    }

    public void resume() {
        if (mVideoPlayer == null) {
            return;
        }

        // The player resumes before the resume event is sent to metrics.
        mVideoPlayer.resume();
        notifyVideoPlayResume();
    }

    public void saveCurrentProgress() {
        if (mVideoPlayer == null) {
            return;
        }
        String id = mVideoPlayer.getDataUniqueId();
        if (StringUtils.isEmpty(id)) {
            return;
        }

        // The first save for an id stores the current state with the current position. Later
        // saves update only the position. Empty ids are never cached.
        PlayState state = mProgressCache.get(id);
        if (state == null) {
            mProgressCache.put(id, new PlayState(mVideoPlayer.getCurrentState(), mVideoPlayer.getCurrentPosition()));
        } else {
            state.progress = mVideoPlayer.getCurrentPosition();
            mProgressCache.put(id, state);
        }
    }

    /**
     * Saves only once the player has started, so a player that has not started leaves the cache
     * unchanged.
     */
    public void saveCurrentProgressIfStarted() {
        if (mVideoPlayer == null) {
            return;
        }
        if (!mVideoPlayer.isStart()) {
            return;
        }

        saveCurrentProgress();
    }

    /**
     * Counterpart of saveCurrentProgress: the first save for an id stores the state with position
     * 0, later saves update only the state; e.g. saveCurrentState then saveCurrentProgress leaves
     * both state and position filled.
     */
    public void saveCurrentState() {
        if (mVideoPlayer == null) {
            return;
        }
        String id = mVideoPlayer.getDataUniqueId();
        if (StringUtils.isEmpty(id)) {
            Logger.i(TAG, "saveCurrentState id is null");
            return;
        }

        PlayState state = mProgressCache.get(id);
        if (state == null) {
            mProgressCache.put(id, new PlayState(mVideoPlayer.getCurrentState(), 0));
        } else {
            state.state = mVideoPlayer.getCurrentState();
            mProgressCache.put(id, state);
        }
        Logger.i(TAG, "id:" + id + "saveCurrentState:" + mVideoPlayer.getCurrentState());
    }

    /**
     * Clearing takes effect only when the given view is the registered one, so an older container
     * cannot drop a newer container's registration.
     */
    public void setActiveVideoCardContainer(@NonNull ViewGroup view, boolean isSet) {
        if (isSet) {
            mActiveVideoCardContainer = new WeakReference<>(view);
        } else {
            if (view.equals(mActiveVideoCardContainer.get())) {
                Logger.i(TAG, "setActiveVideoCardContainer reset");
                mActiveVideoCardContainer = new WeakReference<>(null);
            }
        }
    }

    public void setAutoReplay(boolean autoReplay) {
        mAutoReplay = autoReplay;
    }

    public void setCurPosition(int position) {
        mPosition = position;
    }

    /**
     * Replaces the player without releasing the previous one; checkAndSetVideoPlayer releases
     * first.
     */
    public void setCurrentVideoPlayer(@Nullable IVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public void setIsAutoStarted(boolean isAutoStarted) {
        Logger.i(TAG, "setIsAutoStarted isAutoStarted:" + isAutoStarted);
        mIsAutoStarted = isAutoStarted;
    }

    /**
     * set video play in mute mode
     *
     * @param muteState true if video play in mute mode
     */
    public void setMuteMode(boolean muteState) {
        Logger.i(TAG, "setMuteMode isMute:" + muteState);
        mIsMuteVideoChannel = muteState;
    }

    public void setTopTranslate(float topTranslate) {
        this.mTopTranslate = topTranslate;
    }

    public void setVideoCardViewToDetailPage(@Nullable IVideoCardView videoCardViewToDetailPage) {
        mVideoCardViewToDetailPage = new WeakReference<>(videoCardViewToDetailPage);
    }

    /**
     * 设置视频播放状态
     *
     * @param routingId   视频Dispatcher
     * @param playerId    视频代理playerId
     * @param oldState    当前状态，由0变为1即视为开始播放
     * @param targetState 目标状态，由1变为0即视为暂停播放
     */
    public void setVideoStatus(int routingId, int playerId, int oldState, int targetState) {
        // The routing and player ids are stored whatever the transition is.
        mRoutingId = routingId;
        mPlayerId = playerId;
        Logger.i(TAG, "setVideoStatus mRoutingId = " + mRoutingId + ", mPlayerId = " + mPlayerId);
        // Only the 0 to 1 transition sets playing: (0, 1) gives true, (1, 0) gives false, and any
        // other pair such as (1, 1) also gives false.
        if (oldState == 0 && targetState == 1) {
            Logger.i(TAG, "setVideoStatus playing.");
            mIsPlaying = true;
        } else if (oldState == 1 && targetState == 0) {
            Logger.i(TAG, "setVideoStatus paused.");
            mIsPlaying = false;
        } else {
            Logger.i(TAG, "Unknown status.");
            mIsPlaying = false;
        }
    }

    /**
     * True when there is no player, or it is complete, paused or paused while buffering; otherwise
     * a player that was not auto-started returns false.
     */
    public boolean canAutoPlayOtherVideo() {
        if (mVideoPlayer == null) {
            return true;
        }
        if (mVideoPlayer.isComplete() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
            Logger.i(TAG, "canAutoPlayOtherVideo currentVideoPlayer state is complete or paused. state:" + mVideoPlayer.getCurrentState());
            return true;
        }
        return mIsAutoStarted;
    }

    /**
     * Whether the video in the feed may be released: not when the card opened in the detail page
     * is the current video.
     */
    public boolean canReleaseVideoInFeedView() {
        // With no detail-page card the feed video may always be released.
        IVideoCardView cardView = mVideoCardViewToDetailPage.get();
        if (cardView == null) {
            return true;
        }

        boolean canRelease = !isCurrentVideo(cardView.getDataUniqueId());
        Logger.d(TAG, "canReleaseVideoInFeedView: " + canRelease);
        return canRelease;
    }

    /**
     * 检查并设置视频播放器，检查为当前播放视频则不会重新创建。
     */
    public void checkAndSetVideoPlayer(@NonNull VideoPlayer videoPlayer) {
        // A player with the same id as the current one is left alone, even when it is a different
        // instance; any other player causes the current one to be released and replaced.
        if (mVideoPlayer != null && StringUtils.equal(mVideoPlayer.getDataUniqueId(), videoPlayer.getDataUniqueId())) {
            if (mVideoPlayer != videoPlayer) {
                Logger.e(TAG, "checkAndSetVideoPlayer Two videoPlayer co-exist");
            }
            return;
        }

        Logger.i(TAG, "checkAndSetVideoPlayer releaseVideoPlayer");
        releaseVideoPlayer();
        setCurrentVideoPlayer(videoPlayer);
    }

    /**
     * Both callbacks do nothing by default, so subclasses override only the ones they need.
     */
    public abstract static class VideoFullScreenObserver {
        public void onEnterFullScreen() {
        }

        public void onExitFullScreen() {
        }
    }
}
