/*
 * Runs one video view inside a container and keeps a numeric playback state, reporting every
 * change to a status callback. Public calls such as start, pause, resume, stopVideo and release
 * change the state and act on the HwVideoView. Listeners installed on each new or adopted view
 * change it again as the view reports preparation, rendering, buffering, seeking, completion and
 * errors. The target state keeps what the caller last asked for, so later prepare and render
 * callbacks can honour a pause requested in between. Retryable errors swap the URL's host for
 * another domain from AvailableDomainManager and restart from zero. VideoPlayManager tracks the
 * current player and the saved progress used to resume.
 */
package com.huawei.feedskit.video;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.videoplayinfra.AudioFocusManager;
import com.huawei.feedskit.video.videoplayinfra.HwVideoView;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayClipping;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放器
 */
public class VideoPlayer implements IVideoPlayer {
    private static final String TAG = "VideoPlayer";

    /**
     * Checked with '>' against retryTimes, so replays are allowed while the count is 0 through 10,
     * which is at most eleven domain switches before release() resets the count.
     */
    private static final int MAX_RETRY_TIMES = 10;

    /**
     * Receives every state change; the constructor sets it and nothing replaces it.
     */
    @NonNull
    private VideoPlayerStatusCallback mCallback;

    /**
     * Null until the first start, after releaseHwVideoView, and may be replaced by a view adopted
     * from another player during a takeover.
     */
    @Nullable
    private HwVideoView mHwVideoView;

    /**
     * Parent the video view is inserted into; it is also checked for IVideoCardView to drive
     * metrics and the mute query.
     */
    private ViewGroup mContainer;

    // States: -1 error, 0 idle, 1 preparing, 2 playing, 3 paused, 4 completed,
    // 5 checking url, 6 buffering while playing, 7 buffering while paused
    private int mCurrentState = 0;

    /**
     * State the caller last asked for; updateVideoPlayerState overwrites it with each reported
     * state, so start, pause, resume and stopVideo set it afterwards for the prepare and render
     * callbacks to read.
     */
    private int mTargetState = 0;

    // 1 means full screen
    private int mCurrentScreenMode = 0;

    /**
     * Key for the saved progress in VideoPlayManager, and the value compared to decide whether
     * this instance is the manager's current player.
     */
    @Nullable
    private String mUniqueId;

    // -1 unknown, 0 portrait, 1 landscape, 2 square
    private int mVideoOrientation = -1;

    /**
     * One-shot offset in milliseconds, applied by seek on the first rendering event after start
     * and then reset to 0.
     */
    private int mStartPos = 0;

    @Nullable
    private List<String> mEndUrls;

    /**
     * Domain-switch replays since the last release; incremented only when a replacement URL was
     * actually found.
     */
    private int retryTimes = 0;

    /**
     * Hosts that already failed, grown on each retry attempt and passed to the domain manager with
     * the failing host; release() clears it.
     */
    @NonNull
    private final List<String> errorDomainList = new ArrayList<>();

    /**
     * URL from the latest start call and the base that domain replacement rewrites.
     */
    @Nullable
    private String mVideoUrl;

    /**
     * Last percentage from buffering updates; a taking-over player copies it.
     */
    private int mBufferPercent;

    /**
     * Last error codes, kept so a takeover that inherits state -1 can replay them through
     * processOnError.
     */
    private int mErrorWhat;

    private int mErrorExtra;

    @Nullable
    private OnSeekCompleteListener mOnSeekCompleteListener;

    /**
     * Set by start(url, boolean); when true, prepare seeks to saved progress and turns the target
     * into paused, the first rendering event is consumed, and start does not save state.
     */
    private boolean isResumePaused;

    /**
     * Set after the first seek to saved progress, so later rendering events on this instance do
     * not seek back again.
     */
    private boolean mHasSought;

    /**
     * No view is created here; start builds it lazily.
     */
    public VideoPlayer(@NonNull ViewGroup container, @NonNull VideoPlayerStatusCallback callback) {
        this.mContainer = container;
        this.mCallback = callback;
    }

    /**
     * Adds the view only when it has no parent, because adding a view that already has a parent
     * throws in Android. Index 0 places it beneath the container's other children, which draw on
     * top.
     */
    private void addHwVideoView() {
        if (mHwVideoView == null) {
            return;
        }

        if (mHwVideoView.getParent() == null) {
            int index = 0;
            mContainer.addView(mHwVideoView, index,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Returns null when the URL is null, its host cannot be parsed, or the manager has no
     * alternative. The failing host is recorded even when no replacement is found. Example: host A
     * fails and the manager returns B, so every occurrence of A in the URL string becomes B,
     * including any in the path.
     */
    @Nullable
    private String getAvailableVideoUrl(@Nullable String videoUrl) {
        if (videoUrl == null) {
            Logger.e(TAG, "videoUrl is null");
            return null;
        }

        String oldDomain = UriUtil.getHostByURI(videoUrl);
        if (oldDomain == null) {
            Logger.i(TAG, "oldDomain is null");
            return null;
        }

        errorDomainList.add(oldDomain);
        String newDomain = AvailableDomainManager.getInstance().getAvailableDomain(oldDomain, errorDomainList);
        if (StringUtils.isEmpty(newDomain)) {
            Logger.i(TAG, "newDomain is null");
            return null;
        }

        Logger.i(TAG, "retry video with new domain: " + newDomain + " oldDomain: " + oldDomain);
        return videoUrl.replace(oldDomain, newDomain);
    }

    /**
     * Maps an inherited state onto this player. -1 re-runs error handling with the copied codes, 4
     * goes through the transfer callback, and 5 (checking url) falls to the default branch, so it
     * is only logged and the current state stays as it was.
     */
    private void initCurrentStateBasedOn(int currentState) {
        Logger.i(TAG, "initCurrentStateBasedOn currentState:" + currentState);
        switch (currentState) {
            case -1:
                processOnError(mHwVideoView, mErrorWhat, mErrorExtra);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
                updateVideoPlayerState(currentState);
                break;
            case 4:
                updateTransferVideoPlayerState(currentState);
                break;
            default:
                Logger.w(TAG, "error occurs, no such state " + currentState);
                break;
        }
    }

    /**
     * Reuses a view that is still live; builds a new one only when there is none or the old one
     * was released, setting clipping from the callback and installing all listeners.
     */
    private void initHwVideoView() {
        Logger.i(TAG, "HwVideoView is init! " + (mHwVideoView != null));
        if (mHwVideoView != null && !mHwVideoView.hasReleased()) {
            Logger.i(TAG, "mHwVideoView is released: " + mHwVideoView.hasReleased());
            return;
        }

        mHwVideoView = new HwVideoView(mContainer.getContext());
        mHwVideoView.setVideoPlayClipping(mCallback.getVideoPlayClipping());
        initVideoViewListeners(mHwVideoView);
    }

    /**
     * Runs after initCurrentStateBasedOn because the state update there overwrites the target.
     */
    private void initTargetStateBasedOn(int targetState) {
        Logger.i(TAG, "initTargetStateBaseOn targetState:" + targetState);
        mTargetState = targetState;
    }

    /**
     * Metadata is copied even when the source has no view. Otherwise the source view and this
     * player's own view are both detached, the source view is adopted and added to this container,
     * and listeners are reinstalled so its events now update this instance. The previous own view
     * is detached here but not released.
     */
    private void initVideoPlayerBasedOn(@NonNull IVideoPlayer sourceVideoPlayer) {
        mUniqueId = sourceVideoPlayer.getDataUniqueId();
        mBufferPercent = sourceVideoPlayer.getBufferPercent();
        mErrorWhat = sourceVideoPlayer.getErrorWhat();
        mErrorExtra = sourceVideoPlayer.getErrorExtra();
        mVideoOrientation = sourceVideoPlayer.getVideoOrientation();

        if (sourceVideoPlayer.getHwVideoView() == null) {
            Logger.i(TAG, "initVideoPlayerBasedOn HwVideoView in sourceVideoPlayer is null");
            return;
        }

        ViewUtils.removeViewFromParent(sourceVideoPlayer.getHwVideoView());
        if (mHwVideoView != null) {
            ViewUtils.removeViewFromParent(mHwVideoView);
        }
        mHwVideoView = sourceVideoPlayer.getHwVideoView();
        addHwVideoView();
        initVideoViewListeners(mHwVideoView);
    }

    /**
     * Each setter replaces the listener on the view, so calling this on an adopted view moves its
     * callbacks to this player.
     */
    private void initVideoViewListeners(@Nullable final HwVideoView hwVideoView) {
        if (hwVideoView == null) {
            Logger.e(TAG, "initVideoViewListeners HwVideoView is null.");
            return;
        }

        setOnPreparedListener(hwVideoView);
        setOnStateChangedListener(hwVideoView);
        setOnCompletionListener(hwVideoView);
        setOnErrorListener(hwVideoView);
        setOnInfoListener(hwVideoView);
        setOnBufferingUpdateListener(hwVideoView);
        setOnSeekCompleteListener(hwVideoView);
        setOnVideoSizeChangedLister(hwVideoView);
        setOnSurfaceUpdatedListener(hwVideoView);
    }

    /**
     * Compares by unique id rather than identity, so any player showing the same data id counts as
     * current.
     */
    private boolean isCurrentVideoPlayer() {
        IVideoPlayer currentVideoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        if (currentVideoPlayer == null) {
            return false;
        }

        return StringUtils.equal(currentVideoPlayer.getDataUniqueId(), getDataUniqueId());
    }

    /**
     * Only when offline or when the codes pass shouldHandleErrorCode is the view released and
     * state -1 reported; otherwise the state is left alone. In both cases the codes are stored for
     * a later takeover.
     */
    private boolean processOnError(@Nullable HwVideoView hwVideoView, int what, int extra) {
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext()) || shouldHandleErrorCode(what,
                extra)) {
            releaseHwVideoView();
            updateVideoErrorCode(-1, what, extra);
        }
        mErrorWhat = what;
        mErrorExtra = extra;
        return true;
    }

    /**
     * Detaches before releasing and nulls the field, so repeated calls do nothing.
     */
    private void releaseHwVideoView() {
        Logger.i(TAG, "HwVideoView is released!");
        if (mHwVideoView == null) {
            return;
        }

        ViewUtils.removeViewFromParent(mHwVideoView);
        mHwVideoView.release();
        mHwVideoView = null;
    }

    /**
     * Keeps only the latest percentage; nothing here reacts to it.
     */
    private void setOnBufferingUpdateListener(HwVideoView hwVideoView) {
        hwVideoView.setOnBufferingUpdateListener((player, percent) -> mBufferPercent = percent);
    }

    /**
     * Clearing saved progress makes the next start of this data begin at zero instead of at the
     * old position.
     */
    private void setOnCompletionListener(HwVideoView hwVideoView) {
        hwVideoView.setOnCompletionListener(complete -> {
            VideoPlayManager.instance().clearCurrentProgress(getDataUniqueId());
            videoStateMetrics("completeToMetrics");
            updateVideoPlayerState(4);
        });
    }

    /**
     * A retry is tried first; ordinary error handling runs only when no replay was started.
     */
    private void setOnErrorListener(HwVideoView hwVideoView) {
        hwVideoView.setOnErrorListener((player, what, extra) -> {
            Logger.i(TAG,
                "onError what:" + what + " extra:" + extra + " currentState:" + mCurrentState + " targetState:"
                    + mTargetState + " uuid:" + mUniqueId);
            if (!tryGetVideoUrlAndReplay(what, extra)) {
                processOnError(player, what, extra);
            }
            return true;
        });
    }

    private void setOnInfoListener(HwVideoView hwVideoView) {
        hwVideoView.setOnInfoListener((player, what, extra) -> {
            Logger.i(TAG, "onInfo what=" + what + " extra=" + extra + " currentState:" + mCurrentState
                + " targetState:" + mTargetState + " uuid:" + mUniqueId);

            // 3: rendering started, 701: buffering started, 702: buffering ended, 801: not seekable
            if (what == 3) {
                // After a resume-paused start, prepare has already seeked and set the target to
                // paused, so this first render clears the flag and changes nothing else.
                if (isResumePaused) {
                    isResumePaused = false;
                    return true;
                }

                // An explicit start offset wins over saved progress; start(url, 5000) seeks to
                // 5000 once and then resets the offset to 0.
                if (mStartPos > 0) {
                    player.seekTo(mStartPos);
                    mStartPos = 0;
                } else {
                    long currentProgress = VideoPlayManager.instance().getCurrentProgress(getDataUniqueId());
                    Logger.i(TAG, "current play position: " + currentProgress + " has sought: " + mHasSought);
                    // Saved progress is used only when positive and not already applied on this
                    // instance.
                    if (currentProgress > 0 && !mHasSought) {
                        player.seekTo((int) currentProgress);
                        mHasSought = true;
                    }
                }

                // Honours a pause requested while preparing; a buffering-paused target (7) also
                // ends up paused.
                if (mTargetState == 3 || mTargetState == 7) {
                    pause();
                } else {
                    updateVideoPlayerState(2);
                }
                return true;
            } else if (what == 701) {
                // Buffering start (701) keeps the paused flavour when the player was paused,
                // otherwise it means buffering while playing.
                if (mCurrentState == 3) {
                    updateVideoPlayerState(7);
                } else {
                    updateVideoPlayerState(6);
                }
            } else if (what == 702) {
                // Buffering end (702) returns 6 to playing (restarting the view if it stopped) and
                // 7 to paused; any other state is left unchanged.
                if (mCurrentState == 6) {
                    if (hwVideoView != null && !hwVideoView.isPlaying()) {
                        hwVideoView.play();
                    }
                    updateVideoPlayerState(2);
                } else if (mCurrentState == 7) {
                    updateVideoPlayerState(3);
                }
            } else if (what == 801) {
                Logger.e(TAG, "video can not seek to");
            }
            return true;
        });
    }

    private void setOnPreparedListener(HwVideoView hwVideoView) {
        hwVideoView.setOnPreparedListener(preparedPlayer -> {
            Logger.i(TAG, "onPrepared() curState:" + mCurrentState + " targetState:" + mTargetState
                + " isFullScreen:" + (mCurrentScreenMode == 1));

            if (hwVideoView == null) {
                Logger.w(TAG, "onPrepared() HwVideoView is null.");
                updateVideoPlayerState(0);
                return;
            }

            // A resume-paused start seeks to saved progress, including 0, and switches the target
            // to paused without starting, leaving the view prepared at that frame; the surface
            // listener later reports the paused state.
            if (mTargetState == 2) {
                if (isResumePaused) {
                    long currentProgress = VideoPlayManager.instance().getCurrentProgress(getDataUniqueId());
                    Logger.i(TAG, "prepare pause position: " + currentProgress);
                    if (currentProgress >= 0) {
                        preparedPlayer.seekTo((int) currentProgress);
                    }
                    mTargetState = 3;
                } else {
                    hwVideoView.start();
                }
            } else if (mTargetState == 3) {
                // Target paused means pause was called before preparation finished.
                hwVideoView.pause();
                updateVideoPlayerState(3);
            } else {
                Logger.i(TAG,
                    "onPrepared() no need to process curState:" + mCurrentState + " targetState:"
                        + mTargetState);
            }
        });
    }

    private void setOnSeekCompleteListener(HwVideoView hwVideoView) {
        hwVideoView.setOnSeekCompleteListener(player -> {
            Logger.i(TAG, "OnSeekComplete " + mCurrentState);
            // Seeking in a completed video restarts playback at the new position.
            if (mCurrentState == 4) {
                hwVideoView.play();
                //拖动完成后，把状态设置为播放状态
                updateVideoPlayerState(2);
            }
            // Notified after every seek, whatever the state.
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.videoPlayerTimeUpdate();
            }
        });
    }

    private void setOnStateChangedListener(HwVideoView hwVideoView) {
        hwVideoView.setOnStateChangedListener((view, newState, oldState) -> {
        });
    }

    private void setOnSurfaceUpdatedListener(HwVideoView hwVideoView) {
        hwVideoView.setOnSurfaceUpdatedListener(view -> {
            if (hwVideoView == null) {
                return;
            }

            // For a resume-paused start this is what moves the reported state to paused, once the
            // view is prepared and the surface updates.
            if (isResumePaused && hwVideoView.hasPrepared() && mTargetState == 3) {
                Logger.i(TAG, "updatePauseUi");
                updatePauseUi();
            }
        });
    }

    private void setOnVideoSizeChangedLister(HwVideoView hwVideoView) {
        hwVideoView.setOnVideoSizeChangedLister((iMediaPlayer, width, height) -> {
            // Example: 1920x1080 gives 1 (landscape), 720x1280 gives 0 (portrait), and equal sides
            // give 2 (square).
            if (width > height) {
                mVideoOrientation = 1;
            } else if (width < height) {
                mVideoOrientation = 0;
            } else {
                mVideoOrientation = 2;
            }
        });
    }

    /**
     * Reports only from playing or buffering-playing, so pausing an already paused player does not
     * add another pause metric.
     */
    private void pauseVideoToReport() {
        if (isPlaying() || isBufferingPlaying()) {
            videoStateMetrics("pauseToMetrics");
        }
    }

    /**
     * Does nothing when no view exists.
     */
    private void setVideoURI(String videoUrl) {
        if (mHwVideoView == null) {
            return;
        }
        mHwVideoView.setVideoURI(videoUrl);
    }

    /**
     * Checks in order: retry budget, network connectivity, the excluded error codes, then accepts
     * only what == 1 or extra == -1004.
     */
    private boolean shouldRetry(int what, int extra) {
        if (retryTimes > MAX_RETRY_TIMES) {
            Logger.i(TAG, "retry times is more than max times");
            return false;
        }

        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            return false;
        }

        if (!shouldHandleErrorCode(what, extra)) {
            return false;
        }

        return what == 1
            || extra == -1004;
    }

    /**
     * The old view is released so start builds a fresh one, and playback restarts at position 0
     * instead of at the failing position.
     */
    private boolean tryGetVideoUrlAndReplay(int what, int extra) {
        if (!shouldRetry(what, extra)) {
            return false;
        }

        String newVideoUrl = getAvailableVideoUrl(mVideoUrl);
        if (newVideoUrl == null) {
            Logger.i(TAG, "newVideoUrl is null");
            return false;
        }

        retryTimes += 1;
        releaseHwVideoView();
        start(newVideoUrl, 0);
        return true;
    }

    /**
     * Buffering while playing becomes buffering while paused; every other state becomes plain
     * paused.
     */
    private void updatePauseUi() {
        if (mCurrentState == 6) {
            updateVideoPlayerState(7);
        } else {
            updateVideoPlayerState(3);
        }
    }

    /**
     * Used only for an inherited completed state; fires the transfer callback only when the state
     * actually changes.
     */
    private void updateTransferVideoPlayerState(int newState) {
        if (mCurrentState != newState) {
            Logger.d(TAG, "updateVideoPlayerState: " + mCurrentState);
            mCurrentState = newState;
            mTargetState = newState;
            mCallback.transferVideoPlayerStatus(newState);
        }
    }

    /**
     * Reports the error only on entry into the new state, so repeated errors while already in -1
     * do not call back again.
     */
    private void updateVideoErrorCode(int newState, int what, int extra) {
        if (mCurrentState != newState) {
            Logger.i(TAG, "updateVideoErrorCode: what is " + what + ", extra is " + extra + " isFullScreen:"
                + (mCurrentScreenMode == 1));
            int oldState = mCurrentState;
            mCurrentState = newState;
            mTargetState = newState;
            mCallback.videoPlayerStatusCallback(oldState, newState, what, extra);
        }
    }

    /**
     * Unlike the other updates, any update out of idle fires, including idle to idle, so release()
     * on an idle player still notifies the callback.
     */
    private void updateVideoPlayerState(int newState) {
        if (mCurrentState != newState || mCurrentState == 0) {
            Logger.i(TAG, "updateVideoPlayerState oldState:" + mCurrentState + " newState:" + newState
                + " isFullScreen:" + (mCurrentScreenMode == 1));

            int oldState = mCurrentState;
            mCurrentState = newState;
            mTargetState = newState;
            mCallback.videoPlayerStatusCallback(oldState, newState);
        }
    }

    /**
     * Metrics need the container to be an IVideoCardView, which supplies the observers and the ad
     * exposure flag.
     */
    private void videoStateMetrics(String metricType) {
        if (TextUtils.isEmpty(metricType)) {
            Logger.e(TAG, "videoStateMetrics metricType is null");
            return;
        }

        ViewGroup containerView = getContainerView();
        if (!(containerView instanceof IVideoCardView)) {
            Logger.e(TAG, "videoStateMetrics not instanceof videoCarView");
            return;
        }

        VideoStateMetricsManager.getInstance().videoStateToMetrics(((IVideoCardView) containerView).getStateObservers(),
            metricType, ((IVideoCardView) containerView).hasAdExposeConsumed());
    }

    /**
     * Only sets state 5; the state machine here has no path that leaves it except later updates.
     */
    @Override
    public void checkUrl() {
        updateVideoPlayerState(5);
    }

    @Override
    public void disableMuteMode() {
        if (mHwVideoView == null) {
            Logger.w(TAG, "disableMuteMode hwVideoView is null");
            return;
        }
        Logger.i(TAG, "disableMuteMode");
        mHwVideoView.setVolume(1.0f);
    }

    @Override
    public void enableMuteMode() {
        if (mHwVideoView == null) {
            Logger.w(TAG, "enableMuteMode hwVideoView is null");
            return;
        }
        Logger.i(TAG, "enableMuteMode");
        mHwVideoView.setVolume(0.0f);
    }

    @Override
    public int getBufferPercent() {
        return mBufferPercent;
    }

    /**
     * Returns the same field as getBufferPercent.
     */
    @Override
    public int getBufferPercentage() {
        return mBufferPercent;
    }

    @Override
    public ViewGroup getContainerView() {
        return mContainer;
    }

    /**
     * Returns 0 unless the player is in a started state (2, 3, 6 or 7); preparing or completed
     * also give 0.
     */
    @Override
    public int getCurrentPosition() {
        if (isStart() && mHwVideoView != null) {
            return mHwVideoView.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    @Nullable
    public String getDataUniqueId() {
        return mUniqueId;
    }

    /**
     * Same rule as getCurrentPosition: 0 outside the started states.
     */
    @Override
    public int getDuration() {
        if (isStart() && mHwVideoView != null) {
            return mHwVideoView.getDuration();
        }
        return 0;
    }

    @Override
    public int getErrorExtra() {
        return mErrorExtra;
    }

    @Override
    public int getErrorWhat() {
        return mErrorWhat;
    }

    @Override
    @Nullable
    public HwVideoView getHwVideoView() {
        return mHwVideoView;
    }

    @Override
    public int getScreenMode() {
        return mCurrentScreenMode;
    }

    @Override
    public int getTargetState() {
        return mTargetState;
    }

    @Override
    @Nullable
    public List<String> getVideoEndUrls() {
        return mEndUrls;
    }

    @Override
    public int getVideoOrientation() {
        return mVideoOrientation;
    }

    /**
     * Returns the same view as getHwVideoView, typed as a ViewGroup.
     */
    @Override
    @Nullable
    public ViewGroup getVideoView() {
        return mHwVideoView;
    }

    @Override
    public boolean hasPrepared() {
        return mHwVideoView != null && mHwVideoView.hasPrepared();
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isCheckingUrl() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isComplete() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    /**
     * Defaults to muted when the container is not an IVideoCardView.
     */
    @Override
    public boolean isMute() {
        if (!(mContainer instanceof IVideoCardView)) {
            Logger.e(TAG, "isMute is not instanceof VideoCardView");
            return true;
        }

        return ((IVideoCardView) mContainer).isMute();
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    /**
     * Started means playing, paused, or buffering in either mode.
     */
    @Override
    public boolean isStart() {
        return isPlaying() || isPaused() || isBufferingPaused() || isBufferingPlaying();
    }

    /**
     * Maps an external error number to a code pair, always with what = 1. This path skips the
     * domain retry. Example: error 1 becomes extra -1004, and 2 or 3 become -1010. Unknown numbers
     * are ignored.
     */
    @Override
    public void onError(int error) {
        Logger.i(TAG, "mVideoPlayer is onError errorCode:" + error);
        switch (error) {
            case 1:
                processOnError(getHwVideoView(), 1, -1004);
                break;
            case 2:
            case 3:
                processOnError(getHwVideoView(), 1,
                    -1010);
                break;
            case 0:
            case 4:
                processOnError(getHwVideoView(), 1,
                    -110);
                break;
            default:
                break;
        }
    }

    /**
     * A completed player is left untouched, target included. Without a view the target is still
     * set to paused, so a later prepare pauses instead of starting.
     */
    @Override
    public void pause() {
        Logger.i(TAG, "pause()  curState:" + mCurrentState + " targetState:" + mTargetState + " isFullScreen:"
            + (mCurrentScreenMode == 1));
        if (mCurrentState == 4) {
            Logger.i(TAG, "pause() currentState is STATE_COMPLETED. No need to pause");
            return;
        }

        if (mHwVideoView == null) {
            Logger.i(TAG, "pause() HwVideoView is null.");
        } else {
            // Metrics run before the view pauses so isPlaying still reflects the state before the
            // pause.
            pauseVideoToReport();
            mHwVideoView.pause();
            updatePauseUi();
        }
        // Set after updatePauseUi, so a buffering-paused report still leaves the target at plain
        // paused (3).
        mTargetState = 3;
    }

    /**
     * Progress is saved only from a started state, then idle is reported before the view is freed.
     */
    @Override
    public void release() {
        Logger.i(TAG, "release() curState:" + mCurrentState + " targetState:" + mTargetState + " isFullScreen:"
            + (mCurrentScreenMode == 1));
        if (isStart()) {
            VideoPlayManager.instance().saveCurrentProgress();
        }
        updateVideoPlayerState(0);
        releaseHwVideoView();
        // The manager's current player is cleared only if it is this instance, and only then is
        // the audio focus that its card requested given up.
        if (VideoPlayManager.instance().getCurrentVideoPlayer() == this) {
            VideoPlayManager.instance().setCurrentVideoPlayer(null);
            AudioFocusManager.getInstance().abandonAudioFocus();
        }
        mCallback.resetVideoPlayerWhenReleased();
        // Resetting the URL, retry count and failed hosts gives the next start a full retry
        // budget.
        mVideoUrl = null;
        retryTimes = 0;
        errorDomainList.clear();
    }

    /**
     * From paused, playing is reported only if the view is prepared, otherwise buffering while
     * playing. From buffering-paused it goes to buffering while playing. In other states only the
     * target becomes playing, e.g. while preparing, so the prepare callback starts playback.
     */
    @Override
    public void resume() {
        Logger.i(TAG, "resume()  curState:" + mCurrentState + " targetState:" + mTargetState + " isFullScreen:"
            + (mCurrentScreenMode == 1));

        if (mHwVideoView == null) {
            Logger.i(TAG, "resume() HwVideoView is null.");
        } else {
            if (mCurrentState == 3) {
                Logger.d(TAG, "resume play");
                mHwVideoView.play();
                if (mHwVideoView.hasPrepared()) {
                    updateVideoPlayerState(2);
                } else {
                    Logger.i(TAG, "To resume video but VideoPlayer has not prepared");
                    updateVideoPlayerState(6);
                }
            } else if (mCurrentState == 7) {
                mHwVideoView.play();
                updateVideoPlayerState(6);
            }
            mTargetState = 2;
            VideoPlayManager.instance().saveCurrentState();
        }
    }

    /**
     * Both seek methods do nothing when no view exists.
     */
    @Override
    public void seekTo(int msec) {
        if (mHwVideoView == null) {
            return;
        }
        mHwVideoView.seekTo(msec);
    }

    @Override
    public void seekToPrv(int msec) {
        if (mHwVideoView == null) {
            return;
        }
        mHwVideoView.seekToPrv(msec);
    }

    @Override
    public void setCurrentScreenMode(int screenMode) {
        Logger.i(TAG, "setCurrentScreenMode screenMode:" + screenMode);
        mCurrentScreenMode = screenMode;
    }

    @Override
    public void setDataUniqueId(@Nullable String uniqueId) {
        mUniqueId = uniqueId;
    }

    /**
     * Resets the source's state without any callback and leaves its view reference alone, since
     * the new owner now holds that view.
     */
    @Override
    public void setStateAfterBeingTakenOver() {
        mCurrentState = 0;
        mTargetState = 0;
        mBufferPercent = 0;
    }

    @Override
    public void setVideoEndUrls(@Nullable List<String> endUrls) {
        this.mEndUrls = endUrls;
    }

    @Override
    public void setVolume(float leftVolume) {
        if (mHwVideoView == null) {
            Logger.w(TAG, "setVolume hwVideoView is null");
            return;
        }
        mHwVideoView.setVolume(leftVolume);
    }

    /**
     * An empty url is only logged and start continues. The player registers with the manager
     * before deciding whether this is a restart.
     */
    @Override
    public void start(String url, int startPos) {
        Logger.i(TAG, "start() curState:" + mCurrentState + " targetState:" + mTargetState + " isFullScreen:"
            + (mCurrentScreenMode == 1)+ " startPos: " + startPos);
        if (StringUtils.isEmpty(url)) {
            Logger.e(TAG, "url is empty");
        }
        mStartPos = startPos;
        mVideoUrl = url;
        VideoPlayManager.instance().checkAndSetVideoPlayer(this);

        // A completed current player with a view restarts the same view directly into playing;
        // every other case goes through view setup and preparing.
        if (mCurrentState == 4 && isCurrentVideoPlayer() && mHwVideoView != null) {
            mHwVideoView.start();
            updateVideoPlayerState(2);
        } else {
            initHwVideoView();
            addHwVideoView();
            setVideoURI(url);
            updateVideoPlayerState(1);
            // Must follow updateVideoPlayerState(1), which sets the target to preparing.
            mTargetState = 2;
        }

        // A resume-paused start keeps the previously saved state.
        if (!isResumePaused) {
            VideoPlayManager.instance().saveCurrentState();
        }
    }

    /**
     * Ignored when already completed. Otherwise it stops the view, saves progress, reports
     * completed, records the metric and saves state. The target becomes completed even without a
     * view.
     */
    @Override
    public void stopVideo() {
        Logger.i(TAG, "curState:" + mCurrentState + " targetState:" + mTargetState + " isFullScreen:"
            + (mCurrentScreenMode == 1) + " when stopVideo");
        if (mCurrentState == 4) {
            Logger.i(TAG, "currentState is STATE_COMPLETED. No need to stop");
            return;
        }

        if (mHwVideoView == null) {
            Logger.i(TAG, "HwVideoView is null. when stopVideo");
        } else {
            mHwVideoView.stop();
            VideoPlayManager.instance().saveCurrentProgress();
            updateVideoPlayerState(4);
            videoStateMetrics("completeToMetrics");
            VideoPlayManager.instance().saveCurrentState();
        }
        mTargetState = 4;
    }

    /**
     * Order matters. The view and codes are adopted first so an inherited error can use them. The
     * target is set after the state, whose update overwrites it. The source is reset, then this
     * player becomes current.
     */
    @Override
    public void takeOverAnotherVideoPlayer(@Nullable IVideoPlayer sourceVideoPlayer) {
        Logger.i(TAG, "takeOverAnotherVideoPlayer " + (sourceVideoPlayer == null));
        if (sourceVideoPlayer == null) {
            Logger.i(TAG, "takeOverAnotherVideoPlayer sourceVideoPlayer is null isFullScreen:"
                + (mCurrentScreenMode == 1));
            return;
        }

        initVideoPlayerBasedOn(sourceVideoPlayer);
        initCurrentStateBasedOn(sourceVideoPlayer.getCurrentState());
        initTargetStateBasedOn(sourceVideoPlayer.getTargetState());
        sourceVideoPlayer.setStateAfterBeingTakenOver();
        VideoPlayManager.instance().setCurrentVideoPlayer(this);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener) {
        this.mOnSeekCompleteListener = seekCompleteListener;
    }

    /**
     * The flag is set before delegating so start and the later listeners see it.
     */
    @Override
    public void start(String url, boolean isStart) {
        isResumePaused = isStart;
        start(url, 0);
    }

    /**
     * False when what or extra is 38 or -38, or when extra is -19. Such errors are neither retried
     * nor moved into the error state, though the codes are still stored.
     */
    private boolean shouldHandleErrorCode(int what, int extra) {
        return what != 38
                && extra != -38
                && what != -38
                && extra != 38
                && extra != -19;
    }

    /**
     * getVideoPlayClipping is read once for each newly built view. transferVideoPlayerStatus is
     * used only when a takeover inherits completed, and the error report passes what and extra as
     * extra parameters.
     */
    public interface VideoPlayerStatusCallback {
        @Nullable
        VideoPlayClipping.ClippingStrategy getVideoPlayClipping();

        void resetVideoPlayerWhenReleased();

        void transferVideoPlayerStatus(int newState, Object... params);

        void videoPlayerStatusCallback(int oldState, int newState, Object... params);
    }

    /**
     * 当seek完成监听
     */
    public interface OnSeekCompleteListener {
        /**
         * seek完成后，视频视频、播放状态等更新信息
         */
        void videoPlayerTimeUpdate();
    }
}
