/*
 * Shows a feed card's video cover and drives its playback through an IVideoPlayer that is shared
 * with other cards through the VideoPlayManager singleton. bindData stores the model and either
 * resets the card to idle or copies the state of the player it already owns. A click or autoPlay
 * goes through startPlay or centerActionClick to tryPlayingVideo, which refreshes an expired URL,
 * shows a mobile-data hint or starts the player. The player reports state codes to
 * videoPlayerStatusCallback, which switches the UI in viewObjs, the progress timer, the prepare
 * timeout and network listening. Callbacks are ignored unless this card's model id is the
 * manager's current video.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.VideoAdProgressReporter;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.InterceptTouchEvent;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.feedlist.SourceDataForReport;
import com.huawei.feedskit.feedlist.imageloader.NewsFeedImageLoaderFacade;
import com.huawei.feedskit.feedlist.imageloader.listeners.ReportParams;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.feedlist.view.infoflow.SourceStatusHelper;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.skinloader.Refreshable;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.MuteTipsManager;
import com.huawei.feedskit.video.autoplay.VideoAutoPlayParams;
import com.huawei.feedskit.video.autoplay.VideoCardAutoPlayHelper;
import com.huawei.feedskit.video.interf.CommonVideoCallback;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegate;
import com.huawei.feedskit.video.videocard.VideoCardViewDelegateFacade;
import com.huawei.feedskit.video.videoplayinfra.AudioFocusManager;
import com.huawei.feedskit.video.videoplayinfra.HwVideoView;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.video.videoplayinfra.SimpleProgressViewController;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayClipping;
import com.huawei.feedskit.video.videoplayinfra.VolBrightProgressHandler;
import com.huawei.feedskit.video.view.PlayCombinationView;
import com.huawei.feedskit.video.view.VideoProgressView;
import com.huawei.feedskit.widget.heart.BeatHeartClickListener;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A FrameLayout-based card that is also the player's status callback, the seek bar listener, a
 * skin Refreshable and the gesture touch listener, so the player, the seek bar and the gesture
 * handler all call back into this one object.
 */
public class VideoCardView extends BaseVideoCardView implements VideoPlayer.VideoPlayerStatusCallback,
    SeekBar.OnSeekBarChangeListener, Refreshable,
    VolBrightProgressHandler.GestureViewTouchStartAndEndListener, BeatHeartClickListener, IVideoCardView {
    /**
     * Delay in milliseconds, 10 s, before message 4 is handled on mUIHandler;
     * setSoundSwitchVisibility posts that message for non-ad cards.
     */
    protected static final long HIDE_SOUND_SWITCH_DELAY = 10000;

    /**
     * Delay in milliseconds passed to toggleTopAndBottom after playback starts, after a seek and
     * after a sound switch click.
     */
    static final long NO_OPERATION_DELAY = 3000;

    /**
     * Holds every child view of the card; most UI switches are done by passing this object and the
     * card to VideoCardViewObjs methods.
     */
    @NonNull
    protected final VideoCardViewObjs viewObjs = new VideoCardViewObjs();

    private static final String TAG = "VideoCardView";

    /**
     * processOnError needs at least two arguments: the play error and its detail code, both read
     * as int.
     */
    private static final int VIDEO_ERROR_CODE_SIZE = 2;

    /**
     * Height of the strip at the bottom of the card where isInGestureArea reports a touch as
     * inside the progress gesture area.
     */
    private static final int VIDEO_PROGRESS_GESTURE_HEIGHT = DensityUtil.dp2px(64.0F);

    /**
     * Created in the constructor after init has run, and never replaced; it supplies loop, crop
     * and clipping choices and the model for autoplay checks.
     */
    @NonNull
    private final VideoCardViewDelegate mVideoCardViewDelegate;

    /**
     * Seconds to wait in the preparing state before sendErrorMessage is run by the scheduled
     * timer.
     */
    private static final int PREPARE_TIMEOUT = 5;

    @Nullable
    protected IVideoCardBottomBar videoChannelCardBottomHelper;

    @Nullable
    protected IVideoPlayer mVideoPlayer;

    /**
     * Last URL refresh started by updateUrlAndPlay; isCheckingParamIllegal checks it so a second
     * click does not start another refresh while the player is still checking the URL.
     */
    @Nullable
    private Promise<RealVideoUrlManager.ResponseVideoModel> mPromise;

    private final AudioManager mAudioManager;

    @Nullable
    protected VideoModel mVideoModel;

    /**
     * Passed to NewsAdUtils.isAdvertisement; it only counts once a model has been bound.
     */
    protected int mAdType = 4;

    protected int mPosition;

    protected boolean mIsVideoChannel = true;

    protected boolean mIsAdVideoPage;

    /**
     * Cleared by every setData call and set by setHasAdVideoPageReportTime; it is reported as true
     * only on an ad video page.
     */
    private boolean hasAdVideoPageReportTime;

    /**
     * Only the value 3 makes setVideoViewFilletSize apply roundCornerPx to the video surface
     * outside the video channel; any other value gives square corners.
     */
    private int mNonVideoChannelCornerType = 3;

    @Nullable
    private String mCoverUrl;

    /**
     * Card-level mute flag, written by initMuteMode, switchMuteMode, setMuteMode and system volume
     * changes, and read by processAudioFocus to decide whether to request focus.
     */
    protected boolean mIsMute;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch while the user drags the seek bar.
     */
    boolean mSeekBarIsTracking = false;

    /**
     * Null whenever no progress countdown is running; cancelUpdateProgress sets it back to null so
     * the next start builds a timer from the current duration.
     */
    @Nullable
    private CountDownTimer mUpdateProgressTimer;

    @Nullable
    VideoAdProgressReporter mVideoAdProgressReporter;

    @NonNull
    protected Activity mActivity;

    @Nullable
    protected VolBrightProgressHandler mVolBrightController;

    @Nullable
    public StateObservers stateObservers;

    @Nullable
    private Dispatcher.Handler mNetworkChangeHandler;

    /**
     * Network type saved when network listening starts; isNetworkTypeChangeToMobile compares
     * against it and then overwrites it.
     */
    private int curNetworkType;

    /**
     * Pending timeout from registerFutureTimer; at most one is kept, since each new one cancels
     * the previous.
     */
    @Nullable
    private ScheduledFuture<?> prepareTimer = null;

    @Nullable
    private Runnable sendErrorMessageTask = null;

    private int roundCornerPx = DensityUtil.dp2px(4);

    @Nullable
    private CommonVideoCallback mCommonVideoCallback;

    @Nullable
    protected VideoErrorProcessor mVideoErrorProcessor;

    /**
     * One-shot start offset: startVideo uses it when it is positive and then sets it back to 0.
     */
    private int mStartPos = 0;

    /**
     * Passed to the player's start call whenever no positive mStartPos is set.
     */
    private boolean isResumePaused;

    /**
     * Main-thread handler for delayed UI work; cancelTopAndBottomAnim removes messages 2 and 3 and
     * setSoundSwitchVisibility posts message 4.
     */
    private final Handler mUIHandler = new VideoCardViewUIHandler(Looper.getMainLooper(), this);

    protected boolean isProgressDraging;

    /**
     * Chosen in init before the layout is inflated, because setupCommonView reads it to decide
     * whether the sound switch and the full-screen button are used.
     */
    protected boolean isSimpleStyle;

    /**
     * Non-null only while registered for events 3372 and 3373, between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    @Nullable
    private Dispatcher.Handler mVideoAutoPlayChangeHandler;

    public VideoCardView(@NonNull Context context) {
        // Chains to the two-argument constructor with no attributes.
        this(context, null);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains with a default style attribute of 0.
        this(context, attrs, 0);
    }

    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Uses the default feedskit_video_card layout.
        this(context, attrs, defStyleAttr, R.layout.feedskit_video_card);
    }

    /**
     * Main constructor; every other constructor ends here, and subclasses can pass their own
     * layout id.
     */
    public VideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                         @LayoutRes int layoutId) {
        super(context, attrs, defStyleAttr);
        // The card needs its Activity for the audio service and the gesture controller, so a
        // context that ActivityUtils cannot resolve to one makes construction fail with
        // IllegalArgumentException.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            Logger.e(TAG, "context cannot be cast to activity");
            throw new IllegalArgumentException("context cannot be cast to activity");
        }
        mActivity = activity;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Views are inflated and wired by init before the delegate is created on the next line, so
        // anything init reaches runs while mVideoCardViewDelegate is still unassigned.
        init(context, layoutId);
        mVideoCardViewDelegate = new VideoCardViewDelegateFacade();
    }

    /**
     * get the view type of video card
     *
     * @return the specific view type of video card
     */
    protected VideoCardViewType getVideoCardViewType() {
        // Chosen only by mIsVideoChannel; showVideoCoverImage uses the result to pick the
        // placeholder drawable for the cover.
        if (mIsVideoChannel) {
            return VideoCardViewType.VIDEO_CHANNEL;
        } else {
            return VideoCardViewType.NORMAL;
        }
    }

    private void init(Context context, @LayoutRes int layoutId) {
        // Decided before inflation so setupView can skip or hide the views that the simple style
        // does not use.
        isSimpleStyle = checkIsSimpleStyle();
        Logger.i(TAG, "isSimpleStyle:" + isSimpleStyle);
        FrameLayout.inflate(context, layoutId, this);
        setupView();
        initClickListener();
    }

    protected boolean checkIsSimpleStyle() {
        // Simple style is on exactly when ServiceLocationManager reports isInChina; subclasses may
        // override this.
        return ServiceLocationManager.getInstance().isInChina();
    }

    protected void initClickListener() {
        // Wraps the card in a VideoNotRepeatClickListener for the center play button;
        // setCenterPlayViewClickListener can replace it later.
        ViewUtils.setOnClickListener(viewObjs.centerPlayView, new VideoNotRepeatClickListener(this));
    }

    @Override
    public void initVideoPlayer() {
        // Created lazily and kept until releaseVideoPlayer or resetVideoPlayerWhenReleased clears
        // the field.
        if (mVideoPlayer == null) {
            mVideoPlayer = new VideoPlayer(this, this);
        }
        // Without a model the player exists but is neither tagged with an id nor registered with
        // VideoPlayManager.
        if (mVideoModel == null) {
            Logger.i(TAG, "initVideoPlayer mVideoModel is null.");
            return;
        }
        // Tagging the player with the model id is what isCurrentVideo, processOnIdle and
        // needTakeOverConfigChangeVideoPlayer later compare against.
        mVideoPlayer.setDataUniqueId(mVideoModel.getId());
        VideoPlayManager.instance().checkAndSetVideoPlayer((VideoPlayer) mVideoPlayer);
        // The full-screen card shares the player but must not move the manager's current list
        // position.
        if (this instanceof FullScreenVideoCardView) {
            return;
        }

        // only set the position of normal video card
        VideoPlayManager.instance().setCurPosition(mPosition);
    }

    /**
     * Entry for playback used by autoPlay; unlike centerActionClick it never pauses a playing
     * video and only acts on idle, complete or paused states.
     */
    public void startPlay(boolean isAutoPlay) {
        Logger.d(TAG, "startPlay start");

        if (mVideoPlayer != null) {
            // A player in the error state is released through VideoPlayManager first, so
            // initVideoPlayer then works with a fresh or re-registered player.
            if (mVideoPlayer.isError()) {
                Logger.d(TAG, "startPlay releaseVideoPlayer");
                VideoPlayManager.instance().releaseVideoPlayer();
            }
        }

        initVideoPlayer();
        if (mVideoPlayer == null) {
            return;
        }
        // Preparing, playing and buffering-playing states fall through untouched, so calling
        // startPlay while a video runs does not restart it.
        if (mVideoPlayer.isIdle() || mVideoPlayer.isComplete() || mVideoPlayer.isPaused() ||
            mVideoPlayer.isBufferingPaused()) {
            // need play
            tryPlayingVideo(isAutoPlay);
        }
        // End URLs are handed to the player after every startPlay call, even when no play was
        // attempted.
        Optional.ofNullable(mVideoModel).ifPresent(vm -> {
            if (mVideoPlayer != null) {
                mVideoPlayer.setVideoEndUrls(vm.getPlayEndUrls());
            }
        });
        Logger.d(TAG, "startPlay end");
    }

    @Override
    public void transferMediaFlowFrom(IVideoCardView videoCardView) {
        // Empty operation
    }

    /**
     * Binds a recycled card to a model: the full-screen relation is checked against the id bound
     * before, channel cards reset their mute state, then setData runs, and finally the card may
     * take over a player that another view is already using for the same video.
     */
    public void bindData(@Nullable VideoModel videoModel, int position) {
        String currentVideoId = Optional.ofNullable(mVideoModel).map(VideoModel::getId).orElse("");
        VideoModelManager.getInstance().isViewRelatedToFullScreenChanged(videoModel, position, currentVideoId, this);

        if (isVideoChannelMuteMode()) {
            reset();
        }
        setData(videoModel, position);

        // The full-screen takeover is checked first; the configuration-change takeover is tried
        // only when the manager does not ask for it.
        if (mVideoModel != null && VideoPlayManager.instance().needTakeOverFullScreenVideo(mVideoModel.getId())) {
            takeOverFullScreenVideoPlayer();
        } else if (needTakeOverConfigChangeVideoPlayer()) {
            takeOverCurrentVideoPlayer();
        }
    }

    /**
     * set data to VideoCardView to update UI based on the state of the VideoPlayer it owns.
     *
     * @param videoModel the video model
     * @param position   the position in recycler view
     */
    protected void setData(@Nullable VideoModel videoModel, int position) {
        Logger.d(TAG, "set data to VideoCardView, pos " + position + ", and current pos is " + mPosition);
        // Compared by reference, so binding an equal but different VideoModel object still counts
        // as a change.
        boolean isModelChanged = mVideoModel != videoModel;
        mVideoModel = videoModel;
        mVideoCardViewDelegate.setVideoModel(videoModel);
        // A new ad progress reporter is made only for a new model object, so rebinding the same
        // model keeps its reported progress state.
        if (videoModel != null && (mVideoAdProgressReporter == null || isModelChanged)) {
            mVideoAdProgressReporter = new VideoAdProgressReporter(videoModel);
        }
        mPosition = position;
        // Duration, cover and pilot duration are rebound from the new model before the play state
        // is applied below.
        viewObjs.bindDuration(this);
        // set video preview cover
        bindVideoCover(mVideoModel != null ? mVideoModel.getCoverUrl() : null);
        // update pilot content duration
        initPilotDuration(mVideoModel, mIsVideoChannel, getVideoAutoPlayParams(), mVideoCardViewDelegate);

        // Each bind clears the ad-page report flag, so a recycled card does not carry it over to
        // another video.
        hasAdVideoPageReportTime = false;
        // A card whose video is not the manager's current one is forced to idle; otherwise the
        // player's current state is replayed through the status callback with 0 as the state
        // before.
        if (!VideoPlayManager.instance().isCurrentVideo(mVideoModel != null ? mVideoModel.getId() : null)) {
            processOnIdle();
        } else if (mVideoPlayer != null) {
            Logger.i(TAG, "setData() need update UI based on the state of VideoPlayer it owns. "
                + "state:" + mVideoPlayer.getCurrentState() + " current pos is " + mPosition);
            videoPlayerStatusCallback(0, mVideoPlayer.getCurrentState());
        }
    }

    private void bindVideoCover(@Nullable String coverUrl) {
        // Kept so refresh can reload the same URL after a skin change.
        mCoverUrl = coverUrl;
        if (viewObjs.videoCoverView == null) {
            return;
        }
        // The background is cleared before loading so a recycled card does not show the previous
        // placeholder behind the new image.
        viewObjs.videoCoverView.setBackground(null);
        showVideoCoverImage(coverUrl);
    }

    /**
     * Keeps the model's duration in line with what the player reports. Example: the model says 0
     * and the player reports 45000 ms; the model is set to 45000, the progress timer is rebuilt to
     * run 46000 ms, and the pilot duration is recomputed.
     */
    private void checkAndUpdateDuration(long newDuration) {
        if (mVideoModel == null) {
            Logger.i(TAG, "checkAndUpdateDuration, mVideoModel is null");
            return;
        }
        long duration = mVideoModel.getDuration();
        if (duration != newDuration) {
            Logger.i(TAG, "oldDuration " + duration + " newDuration " + newDuration);
            mVideoModel.setDuration(newDuration);
            // The countdown length is taken from the model duration when the timer is built, so it
            // is cancelled and rebuilt rather than restarted.
            cancelUpdateProgress();
            startUpdateProgress();
            initPilotDuration(mVideoModel, isVideoChannel(), getVideoAutoPlayParams(), mVideoCardViewDelegate);
        }
    }

    /**
     * when the position passes the pilot play time, loop back to the start or stop the video
     *
     * @return whether the pilot limit has been reached
     */
    private boolean checkAndUpdatePilotContent(long duration, long position) {
        // Video channel cards never stop at the pilot limit.
        if (mIsVideoChannel) {
            Logger.i(TAG, "current in video channel");
            return false;
        }
        if (mVideoModel == null) {
            Logger.i(TAG, "videoModel is null");
            return false;
        }
        // A pilot time of 0 or less means the model has no pilot limit.
        long pilotPlayTime = BaseVideoCardView.getPilotPlayTime(mVideoModel);
        if (pilotPlayTime <= 0L) {
            return false;
        }
        // When the whole video is no longer than the pilot time, there is nothing to cut. Example:
        // pilot 15000 ms, duration 12000 ms, so this returns false.
        if (duration <= pilotPlayTime) {
            return false;
        }
        // Triggers only once the position passes the pilot time: with pilot 15000 ms and duration
        // 60000 ms, position 15000 keeps playing and position 16000 hits the limit.
        if (pilotPlayTime >= position) {
            return false;
        }
        Logger.i(TAG, "position is larger");
        // Looping back needs both the delegate's loop flag and the autoplay rule; otherwise the
        // video is stopped at the limit.
        boolean needPlayLoop = mVideoCardViewDelegate.isNeedPlayLoop();
        if (mVideoPlayer != null) {
            if (needPlayLoop && VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                mIsVideoChannel,
                getVideoAutoPlayParams(),
                mVideoCardViewDelegate
            )) {
                // After seeking to 0 the UI is reset at once with progress 0 against the full
                // duration, so the bar does not keep the old position until the next tick.
                mVideoPlayer.seekTo(0);
                setProgressAndText(0, 0L, duration);
            } else {
                mVideoPlayer.stopVideo();
            }
        }
        // Reports the limit as reached even when there is no player, so the caller skips its
        // normal progress update.
        return true;
    }

    private Optional<HwVideoView> getHwVideoVIew() {
        // Empty when there is no player or the player has no HwVideoView.
        return Optional.ofNullable(mVideoPlayer).map(IVideoPlayer::getHwVideoView);
    }

    /**
     * notify the player to handle the network change
     */
    private void handleNetworkChange() {
        // Runs on the UI thread for network event 3001. With Wi-Fi or Ethernet up and the data
        // hint on screen, playback goes on by itself (a completed video is auto-played again); in
        // any other case the card checks whether the change needs the hint.
        boolean isWifiConnected = NetworkUtils.isWifiOrEthernetConnected(getContext());
        boolean shownTrafficView = isShownTrafficView();
        Logger.i(TAG, "handleNetworkChange isShownTrafficView():" + shownTrafficView + " " + isWifiConnected);
        if (isWifiConnected && shownTrafficView) {
            if (mVideoPlayer != null && mVideoPlayer.isComplete()) {
                autoPlay();
            } else {
                continuePlay();
            }
        } else {
            checkAndShowTrafficView();
        }
    }

    /**
     * Pauses the video and shows the mobile data hint only when the network has just switched to
     * mobile, the hint conditions hold and the video is preparing or playing.
     */
    private void checkAndShowTrafficView() {
        // check if network type change to use mobile network,
        // if not, we don't need to show traffic hint view
        if (!isNetworkTypeChangeToMobile(getContext())) {
            Logger.d(TAG, "not networkType change to mobile");
            return;
        }
        // check if meet the condition to hint user that they are currently using mobile network
        // if not, we don't need to show traffic hint view
        if (!meetHintNetworkTrafficCondition(getContext())) {
            Logger.d(TAG, "not meet hint networkTrafficCondition");
            return;
        }
        if (mVideoPlayer == null) {
            Logger.e(TAG, "mVideoPlayer is null, return");
        }
        // Continues only when the video is preparing or playing; an idle or paused video gets no
        // hint.
        if (!isVideoPreparing() && !isVideoPlaying()) {
            Logger.i(TAG, "video is preparing or playing");
            return;
        }
        // An ad outside the detail page is released instead of paused behind a hint.
        if (isAdvertisement() && !isInDetailPage()) {
            Logger.i(TAG, "isAdvertisement, need to release video");
            releaseVideoPlayer();
            return;
        }
        pause();
        // Passing true lets the continue button unmute the card by following the system volume.
        showTrafficHintView(true);
    }

    @Override
    public void showTrafficHintView() {
        // Shown from a play attempt, so continuing does not follow the system volume.
        showTrafficHintView(false);
    }

    /**
     * The hint view is built once with the channel, ad-page and corner values current at that
     * moment; later changes to those fields do not reach an existing hint view.
     */
    protected void showTrafficHintView(boolean needFollowSystemVolume) {
        if (viewObjs.trafficHintView == null) {
            viewObjs.trafficHintView =
                new VideoTrafficHintView(getContext(), mIsVideoChannel, mIsAdVideoPage, roundCornerPx);
        }
        // The hint view is built and attached in every case.
        if (viewObjs.trafficHintView != null) {
            showTrafficHintViewOnly(viewObjs.trafficHintView, needFollowSystemVolume);
        }
        // Listening to network changes lets handleNetworkChange remove the hint and continue once
        // Wi-Fi comes back.
        registerNetworkChangeEvent();
    }

    private void showTrafficHintViewOnly(@NonNull final VideoTrafficHintView trafficHintView,
                                         boolean needFollowSystemVolume) {
        trafficHintView.setClickable(true);
        // Removed from any old parent first, because addView does not accept a child that already
        // has a parent.
        ViewUtils.removeViewFromParent(trafficHintView);
        addView(trafficHintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        // The title view is hidden so only the hint covers the card.
        ViewUtils.setViewVisibility(getTopView(), View.GONE);
        ViewUtils.setViewVisibility(trafficHintView, View.VISIBLE);
        trafficHintView.setContinuePlayClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // Only a hint raised by a network change to mobile follows the system volume on
                // continue, and only when the card is muted.
                if (mIsMute && needFollowSystemVolume) {
                    VideoCardViewHelper.followSystemVolume(VideoCardView.this);
                }
                continuePlay();
                // Continuing records that the user agreed to play on mobile data, which is a
                // setting shared by every card.
                VideoAutoPlayNetworkSetting.getInstance().setHasAgreePlayInMobileMode(true);
            }
        });
        if (mVideoModel != null) {
            // The hint shows the model's size value.
            trafficHintView.setTrafficHintSize(mVideoModel.getSize());
        }
    }

    @Override
    public void autoPlay() {
        // State -1 is the one the status callback handles as an error; an errored player is left
        // alone by auto play.
        if (mVideoPlayer != null && mVideoPlayer.getCurrentState() == -1) {
            Logger.i(TAG, "cannot autoPlay because videoPlayer has been in the error state");
            return;
        }

        // Auto play stops here when VideoCardViewHelper finds the model's URL invalid.
        if (!VideoCardViewHelper.isVideoUrlValid(mVideoModel)) {
            return;
        }

        // A pilot-play video that already completed is cleared and released so the next start
        // begins from the start instead of reporting complete again.
        if (mVideoModel != null &&
            VideoCardViewHelper.satisfiedPilotPlay(mVideoModel, mIsVideoChannel) &&
            VideoPlayManager.instance().isCompleted(mVideoModel.getId())) {
            Logger.i(TAG, "clearCurrentProgress");
            // trans 'complete' into 'idle' to refresh path
            VideoPlayManager.instance().clearCurrentProgress(mVideoModel.getId());
            Optional.ofNullable(mVideoPlayer).ifPresent(IVideoPlayer::release);
        }
        // Marks the play as automatic for metrics before startPlay runs.
        setAutoPlayVideoBehavior();
        startPlay(true);
    }

    protected void reset() {
        // For this class a reset means only that the mute state is taken again from the settings.
        initMuteMode();
    }

    /**
     * Shared teardown at completion: audio focus is given up, timers and delayed UI messages are
     * cancelled, the complete UI is shown and network listening stops.
     */
    private void processOnBaseCompleted() {
        AudioFocusManager.getInstance().abandonAudioFocus();
        cancelUpdateProgress();
        cancelTopAndBottomAnim();
        switchToCompleteUI(viewObjs);
        unregisterNetworkChangeEvent();
        unregisterFutureTimer();
    }

    /**
     * Decides what completion does. A simple-style card outside the video channel replays when
     * looping and autoplay allow it; a simple-style channel card replays unless it is an ad; every
     * other case shows the complete UI and notifies the callback.
     */
    protected void processOnCompleted() {
        // The autoplay check is made with false for the channel flag, whatever mIsVideoChannel is.
        boolean isAutoPlay = mVideoCardViewDelegate.isNeedPlayLoop() &&
            VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                false,
                getVideoAutoPlayParams(),
                mVideoCardViewDelegate
            );
        if (isSimpleStyle && !mIsVideoChannel && isAutoPlay) {
            replay();
        } else if (isSimpleStyle && mIsVideoChannel) {
            if (isAdvertisement()) {
                processOnBaseCompleted();
            } else {
                replay();
            }
        } else {
            processOnBaseCompleted();
            notifyPlayComplete();
            unregisterFutureTimer();
        }
    }

    /**
     * Both flags are set before continuing: processOperationReportOnPlaying sees isAutoReplay when
     * the state before is 4, reports a replay and clears it.
     */
    private void replay() {
        VideoPlayManager.instance().setIsAutoStarted(true);
        VideoPlayManager.instance().setAutoReplay(true);
        continuePlay(true);
    }

    protected void notifyPlayComplete() {
        // Nothing is notified when no CommonVideoCallback was set.
        Optional.ofNullable(mCommonVideoCallback).ifPresent(CommonVideoCallback::notifyComplete);
    }

    /**
     * Handles state -1. The arguments must hold at least two Integer values, the error and its
     * detail, and the card must still own the current video; otherwise nothing changes.
     */
    protected void processOnError(Object... args) {
        if (args == null) {
            return;
        }
        if (args.length < VIDEO_ERROR_CODE_SIZE) {
            return;
        }
        if (!VideoPlayManager.instance().isCurrentVideo(mVideoModel != null ? mVideoModel.getId() : null)) {
            return;
        }
        // A non-Integer value in either slot fails here with ClassCastException.
        int playError = (int) args[0];
        int playErrorDetail = (int) args[1];
        VideoErrorProcessorFactory factory = new VideoErrorProcessorFactory();
        // A new error processor replaces any earlier one on each error; switchToRetryUI and
        // switchToIdleUI remove its error view.
        mVideoErrorProcessor = factory.create(0);
        if (mVideoErrorProcessor != null) {
            mVideoErrorProcessor.init(getContext(), this, mIsVideoChannel, mNonVideoChannelCornerType, roundCornerPx);
            mVideoErrorProcessor.dealVideoErrorCode(playError, playErrorDetail,
                () -> {
                    switchToRetryUI();
                    startPlay(false);
                });
        }
        // The error UI, cleanup of the network listener, progress timer, UI messages and prepare
        // timeout run even when the factory returns null.
        switchToErrorUI(viewObjs);
        unregisterNetworkChangeEvent();
        cancelUpdateProgress();
        cancelTopAndBottomAnim();
        unregisterFutureTimer();
    }

    /**
     * Releases the VideoPlayer if it still holds this card's video in a non-idle state, otherwise switches to the
     * idle UI.
     */
    @Override
    public void processOnIdle() {
        // Moves the card to idle. If the player still holds this card's video in a non-idle state
        // it is released and this returns without changing the UI; in every other case, including
        // a missing player, the idle UI is set and listeners stop.
        if (mVideoPlayer == null) {
            Logger.d(TAG, "processOnIdle() VideoPlayer is null. Position:" + mPosition);
        } else {
            // Compares the player's id tag with this card's model id; both null also count as
            // equal.
            boolean isSameIdWithVideoPlayManager =
                StringUtils.equal(mVideoPlayer.getDataUniqueId(), mVideoModel != null ? mVideoModel.getId() : null);

            Logger.i(TAG, "processOnIdle() VideoPlayer's state:" + mVideoPlayer.getCurrentState()
                + " isSameIdWithVideoPlayManager:" + isSameIdWithVideoPlayManager + " Position:" + mPosition);
            if (mVideoPlayer.getCurrentState() != 0 && isSameIdWithVideoPlayManager) {
                releaseVideoPlayer();
                return;
            }
        }
        cancelUpdateProgress();
        cancelTopAndBottomAnim();
        switchToIdleUI();
        unregisterNetworkChangeEvent();
        unregisterFutureTimer();
        // Re-reading the mute mode brings the idle card back to the default mute state.
        reset();
    }

    /**
     * Called for state 3. Stops progress updates and pending UI messages, shows the paused UI and
     * drops the prepare timeout.
     */
    protected void processOnPaused(int videoPlayStatusBeforePaused) {
        cancelUpdateProgress();
        cancelTopAndBottomAnim();
        viewObjs.switchToPausedUI(this);

        // if has been shown traffic view, don't unregister network change.
        if (!isShownTrafficView()) {
            unregisterNetworkChangeEvent();
        }
        unregisterFutureTimer();
        // Ad cards report the pause here, unless the state before was itself a pause.
        processAdvOperationReportOnPaused(videoPlayStatusBeforePaused);
        setGestureControl();
        // The simple style keeps the thin bottom progress bar visible while paused.
        if (isSimpleStyle) {
            viewObjs.setBottomPlayProgressViewVisible(View.VISIBLE, mIsVideoChannel);
        }
    }

    /**
     * Called for state 2. Order matters: focus is taken, the progress timer starts, the playing UI
     * is shown, play reports are sent, network listening starts and the prepare timeout is
     * cancelled once playback began.
     */
    protected void processOnPlaying(int videoPlayStatusBeforePaused) {
        processAudioFocus();
        startUpdateProgress();
        viewObjs.switchToPlayingUI(this);
        processOperationReportOnPlaying(videoPlayStatusBeforePaused);
        registerNetworkChangeEvent();
        unregisterFutureTimer();
        // After state 1 or 4 the controls are toggled with no delay and the sound switch is shown
        // only when muted; after any other state, such as a resume, the toggle waits
        // NO_OPERATION_DELAY.
        if (videoPlayStatusBeforePaused == 1 ||
            videoPlayStatusBeforePaused == 4) {
            toggleTopAndBottom(false, 0);
            if (!isMute()) {
                ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.VISIBLE);
            }
        } else {
            toggleTopAndBottom(false, NO_OPERATION_DELAY);
        }
        // Ads then force the sound switch visible, while other cards schedule it to hide after
        // HIDE_SOUND_SWITCH_DELAY.
        setSoundSwitchVisibility();
        setGestureControl();
    }

    /**
     * Called for states 1 and 5. Resets the shown time, starts network listening and arms the
     * PREPARE_TIMEOUT timer that sends an error if playing never starts.
     */
    protected void processOnPreparing() {
        viewObjs.resetProgressTime(this);
        viewObjs.switchToPreparingUI(this);
        registerNetworkChangeEvent();
        registerFutureTimer();
        initMuteMode();
    }

    /**
     * operation reports besides the video play report
     */
    private void processOperationReportOnPlaying(int videoPlayStatusBeforePaused) {
        // A start from state 1 is reported as a play with the current behavior.
        if (videoPlayStatusBeforePaused == 1) {
            int videoBehavior = VideoStateMetricsManager.getInstance().getVideoBehavior();
            VideoPlayManager.instance().getVideoPlayStateChanged().onPlay(videoBehavior, mVideoModel);
        }
        // A start after completion is reported as a replay when replay set the auto flag, which is
        // cleared here; otherwise it is a play only when the behavior is 1.
        if (videoPlayStatusBeforePaused == 4) {
            int videoBehavior = VideoStateMetricsManager.getInstance().getVideoBehavior();
            if (VideoPlayManager.instance().isAutoReplay()) {
                VideoPlayManager.instance().getVideoPlayStateChanged().onReplay(mVideoModel, false);
                VideoPlayManager.instance().setAutoReplay(false);
            } else if (videoBehavior == 1) {
                VideoPlayManager.instance().getVideoPlayStateChanged()
                    .onPlay(1, mVideoModel);
            }
        }
        processAdvOperationReportOnPlaying(videoPlayStatusBeforePaused);
    }

    /**
     * Ads coming out of state 3 or 7 report a resume instead of a fresh play.
     */
    private void processAdvOperationReportOnPlaying(int videoPlayStatusBeforePaused) {
        if (!isAdvertisement()) {
            return;
        }
        Logger.d(TAG, "processAdvOperationReportOnPlaying " + videoPlayStatusBeforePaused);
        if (videoPlayStatusBeforePaused == 3 ||
            videoPlayStatusBeforePaused == 7) {
            int videoBehavior = VideoStateMetricsManager.getInstance().getVideoBehavior();
            VideoPlayManager.instance().getVideoPlayStateChanged().onResume(videoBehavior, mVideoModel);
        }
    }

    /**
     * Reports an ad pause with the position at that moment, except when the state before was
     * already 3 or 7.
     */
    private void processAdvOperationReportOnPaused(int videoPlayStatusBeforePaused) {
        if (!isAdvertisement()) {
            return;
        }
        if (videoPlayStatusBeforePaused == 7 ||
            videoPlayStatusBeforePaused == 3) {
            return;
        }
        Logger.d(TAG, "processAdvOperationReportOnPaused " + videoPlayStatusBeforePaused);
        long currentPosition = VideoUtils.getCurrentPosition(mVideoPlayer);
        int videoBehavior = VideoStateMetricsManager.getInstance().getVideoBehavior();
        VideoPlayManager.instance().getVideoPlayStateChanged().onPause(videoBehavior, mVideoModel, currentPosition);
    }

    @Override
    public void refresh() {
        // Skin refresh reloads the cover from the stored URL so the placeholder matches the new
        // skin.
        Optional.ofNullable(viewObjs.videoCoverView).ifPresent(v -> showVideoCoverImage(mCoverUrl));
    }

    /**
     * Loads the cover through NewsFeedImageLoaderFacade along with report parameters built from
     * the model; nothing happens without a model or cover view.
     */
    private void showVideoCoverImage(@Nullable String coverUrl) {
        if (mVideoModel == null) {
            Logger.i(TAG, "VideoModel is null");
            return;
        }
        DocData docData = VideoCardViewHelper.getDocData(mVideoModel);
        if (viewObjs.videoCoverView != null) {
            // load normal picture
            ReportParams reportParams =
                new ReportParams()
                    .setSectionType(mVideoModel.getSectionType())
                    .setChannelId(mVideoModel.getChannelId())
                    .setCpId(mVideoModel.getCpId())
                    .setDocData(docData)
                    .setPosition(mPosition)
                    .setVideoChannel(mIsVideoChannel)
                    .setDocExtInfo(mVideoModel.getDocExtInfo())
                    .setOriCpId(mVideoModel.getOriCp())
                    .setOriDoc(mVideoModel.getOriDoc())
                    .setCpMode(mVideoModel.getCpMode());

            // The placeholder drawable depends on the card type and the current corner radius.
            VideoCardViewType videoCardViewType = getVideoCardViewType();
            boolean needCoverNeedCrop = mVideoCardViewDelegate.isNeedCoverNeedCrop();
            NewsFeedImageLoaderFacade.loadNewsListVideoCoverImage(getContext(), viewObjs.videoCoverView, coverUrl,
                videoCardViewType.getDefResId(getRoundCornerPx()), reportParams, needCoverNeedCrop);
        }
    }

    /**
     * Decides how a play starts, in order: no network raises error 1; a paused player resumes; an
     * expired URL is refreshed first; on mobile data auto play does nothing and a manual play
     * shows the hint; otherwise the video starts.
     */
    private void tryPlayingVideo(boolean autoPlay) {
        if (mVideoPlayer == null) {
            return;
        }
        // The auto-start flag is stored before any branch, so it stays set even when the play
        // attempt ends in an error or a hint.
        VideoPlayManager.instance().setIsAutoStarted(autoPlay);
        setVideoPlayStartType();

        // no network
        if (!NetworkUtils.isNetWorkConnected(getContext())) {
            mVideoPlayer.onError(1);
            return;
        }

        // resume play
        if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
            // Resuming gets its own hint and URL checks in tryResumingVideo.
            tryResumingVideo(autoPlay);
            return;
        }

        // need to update video url , then start play
        if (RealVideoUrlManager.needUpdateVideoUrl(mVideoModel)) {
            // just avoid exception  case : Replay when the url expires,because re-create mVideoPlayer
            if (mVideoPlayer.isComplete()) {
                Logger.i(TAG, "RealVideoUrl has expired after the last play");
                reCreatePlayerWhenUrlExpire();
            }
            // Playback continues asynchronously in ViewCardUpdateUrlConsumer once the new URL
            // arrives.
            updateUrlAndPlay(mVideoModel, autoPlay);
            return;
        }

        // start play
        if (meetHintNetworkTrafficCondition(getContext())) {
            if (autoPlay) {
                Logger.i(TAG, "autoPlay, keep original state, do nothing");
                return;
            }
            showTrafficHintView();
        } else {
            startVideo();
        }
    }

    /**
     * Resumes a paused video: on mobile data auto play waits and a manual play shows the hint; an
     * expired URL rebuilds the player and refreshes it as a manual play; otherwise the player
     * simply resumes.
     */
    private void tryResumingVideo(boolean isAutoPlay) {
        if (meetHintNetworkTrafficCondition(getContext())) {
            if (isAutoPlay) {
                Logger.i(TAG, "is auto play, keep original state, do nothing");
                return;
            }
            showTrafficHintView();
        } else if (RealVideoUrlManager.needUpdateVideoUrl(mVideoModel)) {
            reCreatePlayerWhenUrlExpire();
            updateUrlAndPlay(mVideoModel, false);
        } else {
            resume();
        }
    }

    /**
     * Only non-ad cards in the video channel hide and show their controls on a timer.
     */
    protected boolean canToggleTopAndBottom() {
        return mIsVideoChannel && !isAdvertisement();
    }

    /**
     * only for click center play button, reuses the logic of 'startPlay'
     */
    protected void centerActionClick() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isError()) {
                Logger.d(TAG, "startPlay releaseVideoPlayer");
                VideoPlayManager.instance().releaseVideoPlayer();
            }
        }
        initVideoPlayer();
        if (mVideoPlayer == null) {
            return;
        }
        // Only idle or complete players take the start path; playing or paused players are toggled
        // instead.
        if (mVideoPlayer.isIdle() || mVideoPlayer.isComplete()) {
            setVideoPlayStartType();
            if (!NetworkUtils.isNetWorkConnected(getContext())) {
                mVideoPlayer.onError(1);
                return;
            }
            if (RealVideoUrlManager.needUpdateVideoUrl(mVideoModel)) {
                // just avoid exception  case : Replay when the url expires,because re-create mVideoPlayer
                if (mVideoPlayer.isComplete()) {
                    Logger.i(TAG, "RealVideoUrl has expired after the last play");
                    reCreatePlayerWhenUrlExpire();
                }
                updateUrlAndPlay(mVideoModel, false);
            } else {
                if (meetHintNetworkTrafficCondition(getContext())) {
                    showTrafficHintView();
                } else {
                    // Clears the auto-start flag that an earlier auto play may have left before
                    // starting by click.
                    VideoPlayManager.instance().setIsAutoStarted(false);
                    startVideo();
                }
            }
        } else {
            playOrPause();
        }
    }

    /**
     * Records 3 when starting after completion and 1 when starting from idle; any other state
     * leaves the last start type unchanged.
     */
    private void setVideoPlayStartType() {
        if (mVideoPlayer == null) {
            Logger.e(TAG, "mVideoPlayer is null");
            return;
        }
        if (mVideoPlayer.isComplete()) {
            VideoStateMetricsManager.getInstance().setVideoPlayStartType(3);
        } else if (mVideoPlayer.isIdle()) {
            VideoStateMetricsManager.getInstance().setVideoPlayStartType(1);
        }
    }

    protected void continuePlay() {
        continuePlay(false);
    }

    /**
     * Removes the traffic hint and starts or resumes playback; a player still checking its URL
     * counts as startable.
     */
    protected void continuePlay(boolean isAutoReplay) {
        initVideoPlayer();
        if (viewObjs.trafficHintView != null) {
            ViewUtils.removeViewFromParent(viewObjs.trafficHintView);
        }
        setVideoPlayStartType();
        if (mVideoPlayer != null) {
            // Idle, complete and URL-checking players start from scratch, and paused or
            // buffering-paused players resume; other states are left unchanged.
            if (mVideoPlayer.isIdle() || mVideoPlayer.isComplete() || mVideoPlayer.isCheckingUrl()) {
                startVideo(isAutoReplay);
            } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                resume();
            }
        }
        // Cleared after every call, so the auto-start flag set by replay lasts only for the start
        // call above.
        VideoPlayManager.instance().setIsAutoStarted(false);
    }

    /**
     * A click on the control bar's sound switch restarts the hide delay for the controls while the
     * video plays in a card that toggles them.
     */
    void checkCancelHideTopAndBottom(View view) {
        if (view == viewObjs.componentSoundSwitchView) {
            if (!this.isVideoPlaying()) {
                return;
            }
            if (!canToggleTopAndBottom()) {
                return;
            }
            toggleTopAndBottom(false, NO_OPERATION_DELAY);
        }
    }

    /**
     * Asks AudioFocusManager to mute other audio only when the card is unmuted and the player is
     * actually playing; a muted card leaves focus alone.
     */
    private void processAudioFocus() {
        if (mVideoPlayer == null) {
            return;
        }

        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            Logger.w(TAG, "processAudioFocus audioManager is null");
            return;
        }

        if (!mIsMute && mVideoPlayer.isPlaying()) {
            // request audio focus to mute other audio
            AudioFocusManager.getInstance().muteOtherAudio();
        }
    }

    /**
     * A media volume of 0 or less counts as muted. Example: the card is unmuted and the volume
     * drops to 0, so the card switches to the muted UI; if the flag already matches, nothing
     * happens.
     */
    private void adjustMuteModeOnSystemVolumeChange(int volume) {
        boolean lastMuteState = volume <= 0;

        if (mIsMute == lastMuteState) {
            return;
        }
        mIsMute = lastMuteState;

        // Unmuting by volume also hides the floating mute icon.
        if (!mIsMute) {
            // follow system volume and hide the mute icon
            ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.GONE);
        }

        if (mIsMute) {
            viewObjs.setUiMuteMode();
        } else {
            viewObjs.setUiNotMuteMode();
            // Focus is requested only after unmuting, since a muted card does not hold focus.
            processAudioFocus();
        }
    }

    public void setIsVideoChannel(boolean isVideoChannel) {
        // Read by nearly every UI and mute decision, so set it before bindData.
        mIsVideoChannel = isVideoChannel;
    }

    @Override
    public boolean isVideoChannel() {
        return mIsVideoChannel;
    }

    public void setVideoTitleView(@Nullable TextView titleView) {
        // Also serves as getTopView, which many UI switches hide and show.
        viewObjs.videoTitleView = titleView;
    }

    public void setAdType(int adType) {
        this.mAdType = adType;
    }

    @Override
    public int getAdType() {
        return mAdType;
    }

    public void setIsAdVideoPage(boolean isAdVideoPage) {
        this.mIsAdVideoPage = isAdVideoPage;
    }

    @Override
    public void setIsSimpleStyle(boolean isSimpleStyle) {
        this.isSimpleStyle = isSimpleStyle;
    }

    /**
     * Note that this method cannot be used in video channel
     *
     * @param cornerType the corner style of the video, not work in video channel
     */
    protected void setVideoViewCornerType(int cornerType) {
        // Also rebuilds the pilot-completed background with the new corner type and the current
        // radius.
        this.mNonVideoChannelCornerType = cornerType;
        viewObjs.initPilotCompletedViewBg(getContext(), cornerType, roundCornerPx);
    }

    public void setCommonVideoCallback(CommonVideoCallback commonVideoCallback) {
        // Receives notifyComplete when playback completes without a replay.
        this.mCommonVideoCallback = commonVideoCallback;
    }

    public void setStartPos(int startPos) {
        // Consumed by the next startVideo and then cleared.
        this.mStartPos = startPos;
    }

    /**
     * Updates the cover radius at once; the video surface gets the new radius at the next
     * startVideo through setVideoViewFilletSize.
     */
    public void setRoundCornerPx(int pix) {
        this.roundCornerPx = pix;
        Optional.ofNullable(viewObjs.videoCoverView)
            .ifPresent(v -> v.setCornerRadius(roundCornerPx));
    }

    public int getRoundCornerPx() {
        return roundCornerPx;
    }

    /**
     * Only pilot-play cards have a pilot-completed view; every state except 4 hides it.
     */
    private void hidePilotCompletedView(int videoPlayStatus) {
        if (!VideoCardViewHelper.satisfiedPilotPlay(mVideoModel, mIsVideoChannel)) {
            return;
        }
        if (videoPlayStatus != 4) {
            Logger.d(TAG, "hidePilotCompletedView");
            ViewUtils.setViewVisibility(viewObjs.videoPilotCompletedView, View.INVISIBLE);
        }
    }

    /**
     * An auto-started video that is playing does not keep the screen on; every other state goes to
     * VideoUtils.
     */
    protected void keepOrCancelScreenOn(int videoPlayStatus) {
        if (videoPlayStatus == 2
            && VideoPlayManager.instance().isCurrentVideoAutoStarted()) {
            Logger.i(TAG, "AutoStarted no need keepScreenOn ");
            return;
        }
        VideoUtils.keepOrCancelScreenOn(videoPlayStatus, getContext());
    }

    /**
     * Only one timeout is kept: any earlier one is cancelled, with interruption allowed, before a
     * new one is scheduled.
     */
    void registerFutureTimer() {
        if (prepareTimer != null) {
            boolean cancelResult = prepareTimer.cancel(true);
            Logger.d(TAG, "cancelResult is: " + cancelResult);
        }
        Optional.ofNullable(mVideoPlayer).ifPresent(videoPlayer ->
            Logger.d(TAG, "curState is: " + videoPlayer.getCurrentState()));
        // The runnable is created once and reused until unregisterFutureTimer clears it.
        if (sendErrorMessageTask == null) {
            sendErrorMessageTask = this::sendErrorMessage;
        }
        // report an error if preparing does not finish in time
        prepareTimer =
            FeedsKitExecutors.instance().scheduled()
                .schedule(sendErrorMessageTask, PREPARE_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * initialize the mute mode
     */
    @Override
    public void initMuteMode() {
        // Channel cards take the mute state shared through VideoPlayManager; every other card
        // starts muted.
        if (isVideoChannelMuteMode()) {
            mIsMute = VideoPlayManager.instance().isMute();
        } else {
            mIsMute = true;
        }
        Logger.i(TAG, "initMuteMode isMute:" + mIsMute + " isVideoChannel:" + mIsVideoChannel
            + " isAdvertisement:" + isAdvertisement());
        // enableMuteMode and disableMuteMode do nothing without a player, so calling this before
        // the player exists only sets the flag.
        if (isMute()) {
            enableMuteMode();
        } else {
            disableMuteMode();
        }
    }

    /**
     * whether the mute mode follows the shared video channel setting
     *
     * @return true in video channel
     */
    protected boolean isVideoChannelMuteMode() {
        // Subclasses can override this to make other cards share the channel's mute setting and
        // system volume handling.
        return mIsVideoChannel;
    }

    /**
     * Asks VideoCardAutoPlayHelper whether auto play is allowed with this card's channel flag,
     * parameters and delegate.
     */
    public boolean isSatisfyAutoPlayAccordSettingAndConfig() {
        return VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
            isVideoChannel(),
            getVideoAutoPlayParams(),
            mVideoCardViewDelegate
        );
    }

    protected void setManualVideoBehavior() {
        // The behavior depends on whether the video is playing at the moment of the click.
        VideoStateMetricsManager.getInstance().setManualVideoBehavior(isVideoPlaying());
    }

    protected void setAutoPlayVideoBehavior() {
        // Behavior 1 is the value that processOperationReportOnPlaying treats as auto play after
        // completion.
        VideoStateMetricsManager.getInstance().setVideoBehavior(1);
    }

    /**
     * Runs on attach and for events 3372 and 3373. The card holding the current video keeps its UI
     * and only recomputes pilot duration; any other card shows or hides its center play button
     * according to the new autoplay rule.
     */
    private void handleAutoPlayChanged() {
        boolean satisfyAutoPlayAccordSettingAndConfig =
            VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                mIsVideoChannel,
                getVideoAutoPlayParams(),
                mVideoCardViewDelegate
            );
        if (mVideoModel != null && VideoPlayManager.instance().isCurrentVideo(mVideoModel.getId())) {
            Logger.d(TAG, "current video card, will not change.");
            tryToUpdatePilotDuration(satisfyAutoPlayAccordSettingAndConfig);
            return;
        }
        if (VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
            mIsVideoChannel,
            getVideoAutoPlayParams(),
            mVideoCardViewDelegate
        )) {
            // With auto play allowed the play button is hidden; otherwise it is shown and the
            // pilot-completed view is hidden.
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.INVISIBLE);
        } else {
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.VISIBLE);
            ViewUtils.setViewVisibility(viewObjs.videoPilotCompletedView, View.INVISIBLE);
        }
        viewObjs.updateStartStateView(this);
        tryToUpdatePilotDuration(satisfyAutoPlayAccordSettingAndConfig);
    }

    /**
     * Pilot duration is recomputed only for non-channel cards with a model when auto play is
     * allowed.
     */
    private void tryToUpdatePilotDuration(boolean isSatisfyAutoPlay) {
        if (mVideoModel != null && !mIsVideoChannel &&
            isSatisfyAutoPlay) {
            initPilotDuration(mVideoModel, false, getVideoAutoPlayParams(), mVideoCardViewDelegate);
        }
    }

    private void registerAutoPlayChangeEvent() {
        // One handler serves both events, posts the work to the UI thread and is registered once
        // until unregisterAutoPlayChangeEvent clears it.
        if (mVideoAutoPlayChangeHandler == null) {
            mVideoAutoPlayChangeHandler = (what, obj) -> ThreadUtils.runOnUiThread(this::handleAutoPlayChanged);
            NewsDispatcher.instance().register(3372, mVideoAutoPlayChangeHandler);
            NewsDispatcher.instance().register(3373, mVideoAutoPlayChangeHandler);
        }
    }

    @Override
    public void onClickWithBeatHeart() {
        // Forwards the tap to the heart layout set with setHeartFrameLayout; nothing happens
        // without one.
        HeartFrameLayout mHeartFrameLayout = viewObjs.heartFrameLayout;
        if (mHeartFrameLayout == null) {
            Logger.e(TAG, "mHeartFrameLayout is null.");
            return;
        }
        mHeartFrameLayout.onClickWithBeatHeart();
    }

    /**
     * Passes the player position and the given duration to the gesture controller so a drag starts
     * from the right time; nothing happens without a player or controller.
     */
    protected void requestCurrentTimeAndDuration(final long duration) {
        Logger.d(TAG, "onRequestCurrentTimeAndDuration ");
        if (mVideoPlayer == null) {
            return;
        }
        if (mVolBrightController == null) {
            return;
        }
        if (!Double.isNaN(mVideoPlayer.getCurrentPosition()) &&
            !Double.isNaN((double) duration) &&
            !Double.isInfinite((double) duration)) {
            mVolBrightController.setDurationAndCurrentTime(mVideoPlayer.getCurrentPosition(), duration);
        }
    }

    /**
     * Lets this card drive the player that VideoPlayManager currently holds, creating its own
     * VideoPlayer wrapper when needed; the cast requires that player to be a VideoPlayer.
     */
    public void takeOverCurrentVideoPlayer() {
        VideoPlayer videoCardViewBeforeEnter =
            (VideoPlayer) VideoPlayManager.instance().getCurrentVideoPlayer();
        Logger.i(TAG, "takeOverCurrentVideoPlayer videoPlayer:" + (videoCardViewBeforeEnter == null) +
            " mVideoPlayer:" + (mVideoPlayer == null));
        if (videoCardViewBeforeEnter == null) {
            Logger.e(TAG, "mVideoCardViewBeforeEnter mVideoPlayer is null");
            return;
        }
        if (mVideoPlayer == null) {
            Logger.i(TAG, "takeOverCurrentVideoPlayer create VideoPlayer.");
            mVideoPlayer = new VideoPlayer(this, this);
        }
        mVideoPlayer.takeOverAnotherVideoPlayer(videoCardViewBeforeEnter);
    }

    /**
     * Takes over the player of the card that opened full screen. When the manager's current player
     * is in full screen mode, that one is taken instead; otherwise the earlier player must exist
     * and be out of state 0.
     */
    public void takeOverFullScreenVideoPlayer() {
        IVideoCardView appViewVideoCardBeforeEnter = VideoPlayManager.instance().getFullScreenVideoCardView();
        IVideoPlayer appVideoCardViewBeforeEnter = Optional.ofNullable(appViewVideoCardBeforeEnter)
            .map(IVideoCardView::getVideoCardViewBeforeEnter)
            .map(IVideoCardView::getVideoPlayer)
            .orElse(null);
        Logger.i(TAG,
            "takeOverFullScreenVideoPlayer videoPlayer:"
                + (appVideoCardViewBeforeEnter == null)
                + " mVideoPlayer:"
                + (mVideoPlayer == null));
        VideoPlayer videoPlayer =
            appVideoCardViewBeforeEnter != null ? (VideoPlayer) appVideoCardViewBeforeEnter
                : null;

        if (VideoPlayManager.instance().isCurrentVideoPlayerFullScreenMode()) {
            videoPlayer = (VideoPlayer) VideoPlayManager.instance().getCurrentVideoPlayer();
        } else if (videoPlayer == null || videoPlayer.getCurrentState() == 0) {
            Logger.i(TAG, "mVideoCardViewBeforeEnter mVideoPlayer is null");
            return;
        }
        if (mVideoPlayer == null) {
            Logger.i(TAG, "takeOverFullScreenVideoPlayer create VideoPlayer.");
            mVideoPlayer = new VideoPlayer(this, this);
        }
        mVideoPlayer.takeOverAnotherVideoPlayer(videoPlayer);

        // The link from the full-screen card to the earlier card is cleared once the takeover is
        // done, so it is not reused.
        if (appViewVideoCardBeforeEnter != null) {
            appViewVideoCardBeforeEnter.setVideoCardViewBeforeEnter(null);
        }
    }

    /**
     * Opens full screen for a card that has a player: a full-screen card is created, given the
     * bottom bar and style, and asked to take the media flow; reports and manager notices follow.
     */
    public void enterVideoInFullScreen() {
        Logger.i(TAG, "enterVideoInFullScreenMode enter");
        if (mVideoPlayer == null) {
            Logger.w(TAG, "Context is " + getContext().toString() + " VideoPlayer is " + (mVideoPlayer == null));
            return;
        }
        // Pending toggle and sound switch messages are dropped so they do not fire on this card
        // during full screen.
        removeUIHandlerMsg();
        viewObjs.fullScreenVideoCardView = VideoPlayManager.instance().createFullScreenVideoCardView(getContext());
        IVideoCardView fullScreenVideoCardView = viewObjs.fullScreenVideoCardView;
        if (fullScreenVideoCardView != null) {
            fullScreenVideoCardView.setVideoCardBottomBar(videoChannelCardBottomHelper);
            fullScreenVideoCardView.setIsSimpleStyle(isSimpleStyle);
            fullScreenVideoCardView.transferMediaFlowFrom(this);
        }
        VideoPlayManager.instance().getVideoPlayStateChanged().onFullScreen(mVideoModel);
        VideoStateMetricsManager.getInstance().setVideoScene(4);
        VideoStateMetricsManager metricsManager = VideoStateMetricsManager.getInstance();
        Logger.i(TAG, "report enter fullscreen urls");
        metricsManager.reportVideoAd(mVideoModel, "type_video_ad_fullscreen");
        VideoPlayManager.instance().notifyEnterFullScreen();
        MuteTipsManager.getInstance().hideAndRemoveListener();
    }

    /**
     * Gestures work only while playing, buffering-playing or paused.
     */
    @Override
    public boolean isSupportGesture() {
        return isVideoPlaying() || isPaused();
    }

    /**
     * In the full screen mode, listens to whether the volume button is pressed and follows the system volume when
     * muted.
     */
    @Override
    public void onVolumeKeyClick() {
        // Any volume key press hides the mute tips; only a muted card then follows the system
        // volume, posted to the UI thread.
        MuteTipsManager.getInstance().hideAndRemoveListener();
        if (mIsMute) {
            ThreadUtils.postOnUiThread(() -> {
                VideoCardViewHelper.followSystemVolume(this);
            });
        }
    }

    @Override
    public boolean isInDetailPage() {
        // Without a model the card is never treated as being in the detail page.
        if (mVideoModel == null) {
            return false;
        }
        return mVideoModel.isInDetailPage();
    }

    /**
     * The value is passed to the player as the seek target; the model's ex doc list is cleared and
     * a progress change is reported.
     */
    protected void seekTo(int playSpeed) {
        if (mVideoPlayer != null) {
            mVideoPlayer.seekTo(playSpeed);
        }
        if (mVideoModel != null) {
            mVideoModel.setExDocList("");
            VideoPlayManager.instance().getVideoPlayStateChanged().onProgressChanged(mVideoModel);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "onConfigurationChanged");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes first, then the current setting is applied at once, because changes
        // made while detached were not heard.
        registerAutoPlayChangeEvent();
        handleAutoPlayChanged();
        // Detaching dropped the network listener, so it is restored when the traffic hint is still
        // on screen.
        if (isShownTrafficView()) {
            registerNetworkChangeEvent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every timer, event handler and delayed message tied to this card is dropped, so a
        // detached card gets no callbacks.
        unregisterFutureTimer();
        unregisterNetworkChangeEvent();
        unregisterAutoPlayChangeEvent();
        removeUIHandlerMsg();
        MuteTipsManager.getInstance().clearHeadsetPlugListener();
    }

    /**
     * clear ui MSG
     */
    protected void removeUIHandlerMsg() {
        // Clears every pending message, including the top and bottom toggles and the sound switch
        // hide.
        Optional.ofNullable(mUIHandler).ifPresent(it -> it.removeCallbacksAndMessages(null));
    }

    /**
     * Runs on the FeedsKitExecutors scheduled executor when preparing takes longer than
     * PREPARE_TIMEOUT.
     */
    private void sendErrorMessage() {
        VideoCardViewHelper.sendErrorMessage(mVideoModel, mVideoPlayer);
    }

    private void registerNetworkChangeEvent() {
        Logger.i(TAG, "registerNetworkChangeEvent");
        // The saved network type is refreshed on every call, even when the handler is already
        // registered.
        curNetworkType = NetworkUtils.getNetWorkConnectionTypeIgnoreEthernet(getContext());
        if (mNetworkChangeHandler == null) {
            // Registered once for event 3001; the handler runs handleNetworkChange on the UI
            // thread.
            mNetworkChangeHandler = (i, o) -> ThreadUtils.runOnUiThread(this::handleNetworkChange);
            NewsDispatcher.instance().register(3001, mNetworkChangeHandler);
        }
    }

    protected void unregisterNetworkChangeEvent() {
        // The log shows true when nothing was registered.
        Logger.i(TAG, "unregisterNetworkChangeEvent " + (mNetworkChangeHandler == null));
        if (mNetworkChangeHandler != null) {
            NewsDispatcher.instance().unregister(3001, mNetworkChangeHandler);
            mNetworkChangeHandler = null;
        }
    }

    /**
     * Cancels the prepare timeout with interruption allowed and drops the task, so
     * registerFutureTimer builds a fresh one next time.
     */
    private void unregisterFutureTimer() {
        if (prepareTimer != null) {
            boolean cancelResult = prepareTimer.cancel(true);
            Logger.d(TAG, "cancelResult is: " + cancelResult);
            prepareTimer = null;
        }
        Optional.ofNullable(mVideoPlayer).ifPresent(videoPlayer ->
            Logger.d(TAG, "curState is: " + videoPlayer.getCurrentState()));
        if (sendErrorMessageTask != null) {
            sendErrorMessageTask = null;
        }
    }

    private void unregisterAutoPlayChangeEvent() {
        if (mVideoAutoPlayChangeHandler != null) {
            NewsDispatcher.instance().unregister(3372, mVideoAutoPlayChangeHandler);
            NewsDispatcher.instance().unregister(3373, mVideoAutoPlayChangeHandler);
            mVideoAutoPlayChangeHandler = null;
        }
    }

    /**
     * Has a side effect: the saved type is overwritten, so a second call for the same change
     * returns false. Example: saved Wi-Fi, now mobile only, so this is true and the saved type
     * becomes mobile.
     */
    private boolean isNetworkTypeChangeToMobile(@NonNull Context context) {
        int oldNetworkTpe = curNetworkType;
        curNetworkType = NetworkUtils.getNetWorkConnectionTypeIgnoreEthernet(getContext());
        Logger.i(TAG, "oldNetworkTpe is: " + oldNetworkTpe + " curNetworkType is: " + curNetworkType);
        return isOnlyMobileNetworkConnected(context) && oldNetworkTpe != curNetworkType;
    }

    private boolean isOnlyMobileNetworkConnected(@NonNull Context context) {
        // True only when a mobile link is up and neither Wi-Fi nor Ethernet is connected.
        return NetworkUtils.isMobileConnected(context) && !NetworkUtils.isWifiOrEthernetConnected(getContext());
    }

    protected boolean meetHintNetworkTrafficCondition(@NonNull Context context) {
        // just mobile network connected can show traffic view
        if (!isOnlyMobileNetworkConnected(context)) {
            Logger.i(TAG, "connected networkType is not mobile, no need to show traffic view");
            return false;
        }

        // The mobile-only check is done here; the remaining conditions are left to VideoUtils.
        return VideoUtils.meetHintNetworkTrafficCondition();
    }

    /**
     * Fades the visible sound switch out and sets it GONE when the animation ends; a hidden switch
     * or a missing animation is left as is.
     */
    void hideSoundSwitch() {
        if (viewObjs.soundSwitchView != null && viewObjs.soundSwitchView.getVisibility() == View.VISIBLE) {
            Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.feedskit_video_fade_out);
            if (animation == null) {
                return;
            }
            viewObjs.soundSwitchView.startAnimation(animation);
            animation.setAnimationListener(new SimpleWrapAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.GONE);
                }
            });
        }
    }

    /**
     * Hides the title and control bar, shows the thin progress view instead and lets subclasses
     * hide system navigation.
     */
    void hideTopAndBottom() {
        viewObjs.hideViewInTheTop(this);
        viewObjs.hideViewInTheBottom(this);
        viewObjs.showProgressView(this);
        hideSystemNavigation();
    }

    /**
     * Hook for subclasses; the card itself has no system navigation to hide.
     */
    protected void hideSystemNavigation() {
        return;
    }

    private void prepareCenterPlayView() {
        // Only the simple style hides the center play button when auto play is allowed.
        if (isSimpleStyle) {
            ViewUtils.setViewVisibility(
                viewObjs.centerPlayView,
                VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                    mIsVideoChannel,
                    getVideoAutoPlayParams(),
                    mVideoCardViewDelegate
                ) ? View.GONE : View.VISIBLE
            );
        }
    }

    /**
     * Inverse of hideTopAndBottom: controls shown, thin progress hidden.
     */
    void showTopAndBottom() {
        viewObjs.showViewInTheTop(this);
        viewObjs.showViewInTheBottom(this);
        viewObjs.hideProgressView(this);
        showSystemNavigation();
    }

    /**
     * Hook for subclasses such as a full-screen card.
     */
    protected void showSystemNavigation() {
        // do nothing
    }

    /**
     * reset video play duration and progress
     */
    private void resetDurationAndProgress() {
        // Resets duration and progress, passing false as the second argument.
        viewObjs.resetDurationAndProgress(this, false);
    }

    /**
     * Looks up views, sets the center button, and forces left-to-right layout when
     * RtlUtils.isUrdo() is true, picking mirrored icons for that case.
     */
    protected void setupView() {
        setupCommonView();
        prepareCenterPlayView();
        if (RtlUtils.isUrdo()) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        } else {
            setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
        }
        SkinManager.setImageResource(viewObjs.videoFullScreenImage, getFullScreenDrawable(RtlUtils.isUrdo()));
        SkinManager.setImageResource(viewObjs.tagPlayView, getTagPlayViewDrawable(RtlUtils.isUrdo()));
        SkinManager.setImageResource(viewObjs.pilotTagPlay, getPilotTagPlayViewDrawable(RtlUtils.isUrdo()));
    }

    /**
     * Finds the card's child views by id; a lookup can return null when the layout lacks that
     * view, and later code uses ViewUtils or null checks around them.
     */
    private void setupCommonView() {
        viewObjs.centerPlayView = findViewById(R.id.center_play);
        viewObjs.videoCoverView = findViewById(R.id.video_cover);

        viewObjs.loadingView = findViewById(R.id.loading_progress);
        viewObjs.coverVideoTimeView = findViewById(R.id.column_value);
        viewObjs.startState = findViewById(R.id.start_state);
        viewObjs.tagPlayView = findViewById(R.id.tag_play);
        viewObjs.pilotTagPlay = findViewById(R.id.pilot_tag_play);
        viewObjs.pilotPlayTip = findViewById(R.id.pilot_play_tip);
        // The simple style never uses the floating sound switch, so the field stays null there
        // unless a subclass sets it.
        if (!isSimpleStyle) {
            viewObjs.soundSwitchView = findViewById(R.id.video_sound_switch);
        }
        viewObjs.videoBottomLayout = findViewById(R.id.video_bottom_layout);
        viewObjs.videoFullScreenButton = findViewById(R.id.fullscreen_layout);
        // keep the same accessibility behavior as a button
        AccessibilityBindingAdapters.setAccessibilityClassName(viewObjs.videoFullScreenButton,
            Button.class.getName());
        viewObjs.videoFullScreenImage = findViewById(R.id.fullscreen_image);
        viewObjs.videoProgressPoint = findViewById(R.id.video_progress_point);

        viewObjs.videoBottomPaused = findViewById(R.id.video_bottom_paused);
        viewObjs.videoPilotCompletedView = findViewById(R.id.pilot_completed_view);
        // The full-screen button works only in simple style when the play setting enables it;
        // otherwise it is removed from layout.
        if (isSimpleStyle &&
            VideoPlayManager.instance().getVideoPlaySetting().isEnableSimplePlayerFullScreen()) {
            ViewUtils.setOnClickListener(
                viewObjs.videoFullScreenButton, new VideoNotRepeatClickListener(this)
            );
        } else {
            ViewUtils.setViewVisibility(viewObjs.videoFullScreenButton, View.GONE);
        }

        if (isAdvertisement()) {
            ViewUtils.setViewVisibility(viewObjs.videoPilotCompletedView, View.GONE);
        }
    }

    /**
     * When the window becomes visible again, a hint still on screen continues playback in network
     * mode 1, and the hint's checkbox is hidden in mode 2 and shown in mode 0.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (meetContinuePlayCondition()) {
                continuePlay();
            }
            if (viewObjs.trafficHintView != null) {
                if (VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 2) {
                    viewObjs.trafficHintView.hideCheckboxHint(true);
                } else if (VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 0) {
                    viewObjs.trafficHintView.hideCheckboxHint(false);
                }
            }
        }
    }

    /**
     * All three must hold: the hint exists, is marked visible and is actually shown, which needs
     * attached and visible ancestors.
     */
    private boolean isShownTrafficView() {
        return viewObjs.trafficHintView != null && ViewUtils.isViewVisible(viewObjs.trafficHintView)
            && viewObjs.trafficHintView.isShown();
    }

    /**
     * Mode 1 together with a visible hint lets playback go on without the user's confirmation.
     */
    private boolean meetContinuePlayCondition() {
        return isShownTrafficView()
            && VideoAutoPlayNetworkSetting.getInstance().getAutoPlayNetworkMode() == 1;
    }

    /**
     * check whether take over suspended video from other card
     *
     * @return can take over or not
     */
    private boolean needTakeOverConfigChangeVideoPlayer() {

        // when in fullScreen mode, not suppose to take over any player in the background
        if (VideoPlayManager.instance().isInFullScreenMode() ||
            (mVideoModel != null && mVideoModel.isInDetailPage())) {
            Logger.i(TAG, "isInFullScreenMode or inDetailPage: " + VideoPlayManager.instance().isInFullScreenMode());
            return false;
        }

        // if there is no current video player, there is no reason to take over.
        IVideoPlayer currentVideoPlayer =
            VideoPlayManager.instance().getCurrentVideoPlayer();
        if (currentVideoPlayer == null) {
            return false;
        }

        // if mVideoModel is null, no need to take over.
        if (mVideoModel == null) {
            Logger.e(TAG, "mVideoModel is null");
            return false;
        }

        // if ID is different, there is no reason to do take over.
        if (!StringUtils.equal(currentVideoPlayer.getDataUniqueId(), mVideoModel.getId())) {
            return false;
        }

        // if the view hold the video player is not VideoCardView, there is no reason to do take over.
        ViewGroup containerView = currentVideoPlayer.getContainerView();
        if (!(containerView instanceof VideoCardView)) {
            Logger.e(TAG, "not instanceof videoCarView");
            return false;
        }

        // if current cardView hold the video player, we can just use it, no need to look for other candidates.
        if (this == containerView) {
            return false;
        }

        if (this.viewObjs.rootContainerView == null) {
            return false;
        }

        // check whether the view holding VideoCardView is active newsFeedsView
        if (!VideoPlayManager.instance().isInActiveVideoCardContainer(this.viewObjs.rootContainerView)) {
            Logger.i(TAG, "This is not in active newsFeedsView");
            return false;
        }

        // check current accepted video player related now matches VideoCardView
        return StringUtils.equal(currentVideoPlayer.getDataUniqueId(), mVideoModel.getId());
    }

    /**
     * Refreshes an expired URL and then plays; a refresh already running for this card's video is
     * not started again.
     */
    private void updateUrlAndPlay(@Nullable VideoModel currentVideoModel, boolean autoPlay) {
        if (currentVideoModel == null) {
            Logger.i(TAG, "videoModel is null when update url");
            return;
        }
        if (isChecking(currentVideoModel)) {
            return;
        }
        // The player is put into its URL-checking state before the request so isChecking and
        // continuePlay can see it.
        Optional.ofNullable(mVideoPlayer).ifPresent(IVideoPlayer::checkUrl);
        // The promise is stored before the continuation is attached so a repeat click is caught by
        // isChecking.
        mPromise = RealVideoUrlManager.updateVideoModel(currentVideoModel);
        mPromise.thenAcceptAsync(
            new ViewCardUpdateUrlConsumer(
                this,
                currentVideoModel,
                autoPlay
            )
        );
    }

    private boolean isChecking(@NonNull VideoModel videoModel) {
        IVideoPlayer videoPlayer = getVideoPlayer();
        boolean isChecking = isCheckingParamIllegal(videoModel, videoPlayer);
        if (isChecking) {
            Logger.i(TAG, "mVideoPlayer is checking when click");
            return true;
        }
        return false;
    }

    /**
     * True only when a refresh was started, both model and player exist, the id matches the bound
     * model and the player is still checking its URL.
     */
    private boolean isCheckingParamIllegal(@NonNull VideoModel videoModel, @Nullable IVideoPlayer videoPlayer) {
        return mPromise != null
            && mVideoModel != null
            && videoPlayer != null
            && isCurrentPromise(videoModel.getId())
            && videoPlayer.isCheckingUrl();
    }

    /**
     * Null ids on both sides also count as a match.
     */
    private boolean isCurrentPromise(@Nullable String id) {
        return StringUtils.equal(id, mVideoModel != null ? mVideoModel.getId() : null);
    }

    @Override
    public void setVideoCardBottomBar(@Nullable IVideoCardBottomBar videoChannelCardBottomHelper) {
        this.videoChannelCardBottomHelper = videoChannelCardBottomHelper;
    }

    @Override
    public void updateMultiWindowMode(boolean isInMultiWindowMode) {
        // The card ignores multi-window changes; subclasses can override this.
        return;
    }

    @Override
    public void setVideoCardViewBeforeEnter(@Nullable IVideoCardView videoCardViewBeforeEnter) {
        // empty operation
    }

    /**
     * get the d type of the ad
     *
     * @return the d type
     */
    public int getDType() {
        // -3 when there is no model; the model's string value is parsed with -3 as the fallback.
        return Optional.ofNullable(mVideoModel)
            .map(VideoModel::getDType)
            .map(it -> StringUtils.parseInt(it, -3))
            .orElse(-3);
    }

    /**
     * get the aspect ratio of the ad
     *
     * @return the aspect ratio of the ad
     */
    public float getAspectRatio() {
        // -1.0 when there is no model.
        return Optional.ofNullable(mVideoModel).map(VideoModel::getAspectRatio).orElse(-1.0f);
    }

    /**
     * whether the video player has completed playing
     *
     * @return true if the video player exists and is complete
     */
    public boolean checkNonVideoChannelPlayCompleted() {
        // False without a player, even if a video once completed on this card.
        if (mVideoPlayer == null) {
            Logger.i(TAG, "mVideoPlayer is null");
            return false;
        }
        return mVideoPlayer.isComplete();
    }

    @Override
    public boolean compare(IVideoCardView target) {
        if (target == null) {
            return false;
        }
        if (mVideoModel == null) {
            return false;
        }
        VideoModel targetVideoModel = target.getVideoModel();
        if (targetVideoModel == null) {
            return false;
        }
        return !TextUtils.isEmpty(mVideoModel.getId())
            && TextUtils.equals(mVideoModel.getId(), targetVideoModel.getId());
    }

    @Override
    public void transferVideoPlayerStatus(int videoPlayerStatus, Object... args) {
        // Only state 4 is handled, with the shared completion teardown and no replay or callback.
        if (videoPlayerStatus == 4) {
            processOnBaseCompleted();
        }
    }

    @Override
    public boolean isSameOwner(Context context) {
        // This card never reports itself as having the same owner as a context.
        return false;
    }

    @Override
    public boolean isAdvertisement() {
        // An ad type counts only after a model is bound, so an empty card is never an ad.
        return mVideoModel != null && NewsAdUtils.isAdvertisement(mAdType);
    }

    /**
     * True for simple-style cards outside the channel, or for ads, when auto play is allowed.
     */
    protected boolean isExplicitSetCenterViewVisibility() {
        return (!mIsVideoChannel || isAdvertisement())
            && VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                mIsVideoChannel,
                getVideoAutoPlayParams(),
                mVideoCardViewDelegate
            ) && isSimpleStyle;
    }

    /**
     * update the UI according to the new state of the video player
     *
     * @param videoPlayStatus newVideoPlayStatus
     */
    @Override
    public void videoPlayerStatusCallback(int videoPlayStatusBeforePaused, int videoPlayStatus, Object... args) {
        Logger.i(TAG, "videoPlayerStatusCallback() videoPlayStatus: " + videoPlayStatus + " pos: " + mPosition);
        keepOrCancelScreenOn(videoPlayStatus);
        String currentVideoId = this.mVideoModel != null ? this.mVideoModel.getId() : null;

        if (!VideoPlayManager.instance().isCurrentVideo(currentVideoId)) {
            Logger.i(TAG, "videoPlayerStatusCallback() error occurs. VideoPlayer VideoPlayManger is holding is "
                + "not right with its callback.");
            return;
        }

        switch (videoPlayStatus) {
            case 1:
            case 5:
                // States 1 and 5 share the preparing UI.
                processOnPreparing();
                break;
            case 2:
                processOnPlaying(videoPlayStatusBeforePaused);
                break;
            case 3:
                processOnPaused(videoPlayStatusBeforePaused);
                break;
            case -1:
                // Errors also update the ex doc list and send the error metrics after the error UI
                // is set.
                processOnError(args);
                updateExDocList();
                VideoStateMetricsManager.getInstance().videoStateToMetrics(getStateObservers(),
                    "errorToMetrics",
                    hasAdExposeConsumed());
                break;
            case 4:
                processOnCompleted();
                break;
            case 0:
                processOnIdle();
                break;
            case 6:
                viewObjs.processOnBufferingPlaying(this);
                break;
            case 7:
                viewObjs.processOnBufferingPaused(this);
                break;
            default:
                break;
        }
        // Runs for every handled state of the current video, after the state-specific work.
        hidePilotCompletedView(videoPlayStatus);
    }

    /**
     * Starts on Wi-Fi; on mobile data an auto play keeps the idle state and a manual play shows
     * the hint.
     */
    void startVideoOrShowTrafficView(boolean isAutoPlay) {
        if (meetHintNetworkTrafficCondition(getContext())) {
            if (isAutoPlay) {
                Logger.i(TAG, "autoPlay, keep idle state");
                return;
            }
            showTrafficHintView();
        } else {
            startVideo();
        }
    }

    /**
     * A normal start, not an automatic replay.
     */
    protected void startVideo() {
        startVideo(false);
    }

    /**
     * Starts the player. No network reports error 1 and a null or empty play URL reports error 2,
     * both through the player's error path.
     */
    protected void startVideo(boolean isAutoReplay) {
        if (mVideoModel == null) {
            Logger.i(TAG, "startVideo mVideoModel is null");
            return;
        }
        if (mVideoPlayer == null) {
            Logger.i(TAG, "startVideo mVideoPlayer is null");
            return;
        }

        if (!NetworkUtils.isNetWorkConnected(getContext())) {
            mVideoPlayer.onError(1);
            return;
        }

        String playVideoUrl = mVideoModel.getPlayVideoUrl();
        if (playVideoUrl == null || StringUtils.isEmpty(playVideoUrl)) {
            mVideoPlayer.onError(2);
            Logger.i(TAG, "video url is null");
            return;
        }

        // The ex doc list is updated before the player starts.
        updateExDocList();

        // Example: setStartPos(15000) starts at 15000 and then clears the offset, so the next
        // start passes isResumePaused instead.
        if (mStartPos > 0) {
            mVideoPlayer.start(playVideoUrl, mStartPos);
            mStartPos = 0;
        } else {
            mVideoPlayer.start(playVideoUrl, isResumePaused);
        }
        // The replay flag is passed to the mute tips helper with the channel flag.
        VideoCardViewHelper.showMuteTipsView(this, isAutoReplay, mIsVideoChannel);
        setVideoViewFilletSize();
        mVideoPlayer.setVideoEndUrls(mVideoModel.getPlayEndUrls());
        VideoStateMetricsManager.getInstance().videoStateToMetrics(getStateObservers(),
            "startToMetrics",
            hasAdExposeConsumed());
    }

    /**
     * Channel videos have square corners; other cards get roundCornerPx only for corner type 3 and
     * square corners otherwise.
     */
    private void setVideoViewFilletSize() {
        getHwVideoVIew().ifPresent(videoView -> {
            if (mIsVideoChannel) {
                videoView.setFilletSize(DensityUtil.dp2px(0.0F));
            } else if (mNonVideoChannelCornerType == 3) {
                videoView.setFilletSize(roundCornerPx);
            } else {
                videoView.setFilletSize(0);
            }
        });
    }

    protected void switchToCompleteUI(final VideoCardViewObjs viewObjs) {
        // Subclasses can override this to change the complete screen.
        viewObjs.switchToCompleteUI(this);
    }

    public void setCenterPlayViewClickListener(OnNoRepeatClickListener listener) {
        // Replaces the default center button listener set in initClickListener.
        Logger.i(TAG, "isAdvertisement: " + isAdvertisement() + "adType: " + mAdType);
        ViewUtils.setOnClickListener(viewObjs.centerPlayView, listener);
    }

    /**
     * Shows the start state view and refreshes its text, or hides it while keeping its space.
     */
    public void setCoverVideoTimeEnabled(boolean isEnabled) {
        if (isEnabled) {
            ViewUtils.setViewVisibility(viewObjs.startState, VISIBLE);
            viewObjs.updateStartStateView(this);
        } else {
            ViewUtils.setViewVisibility(viewObjs.startState, INVISIBLE);
        }
    }

    /**
     * Shows the replay icon and sets the matching accessibility description.
     */
    protected void switchCenterViewToReplayUi() {
        SkinManager.setImageResource(viewObjs.centerPlayView, R.drawable.feedskit_ic_news_video_replay);
        Optional.ofNullable(viewObjs.centerPlayView).ifPresent(view ->
            view.setContentDescription(ResourcesUtil.getString(R.string.feedskit_info_flow_ad_video_replay)));
    }

    protected void switchToErrorUI(final VideoCardViewObjs viewObjs) {
        viewObjs.switchToErrorUI(this);
    }

    /**
     * Shown while a retry starts: the error view is removed, and cover, title, play icon and
     * spinner show while hint, controls and progress bar are hidden.
     */
    private void switchToRetryUI() {
        Optional.ofNullable(mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
        ViewUtils.setViewVisibility(getTopView(), View.VISIBLE);
        ViewUtils.setViewVisibility(viewObjs.videoCoverView, View.VISIBLE);
        switchCenterViewToPlayUi();
        ViewUtils.setViewVisibility(viewObjs.loadingView, View.VISIBLE);
        ViewUtils.setViewVisibility(viewObjs.trafficHintView, View.INVISIBLE);
        ViewUtils.setViewVisibility(viewObjs.playComponent, View.INVISIBLE);
        viewObjs.setBottomPlayProgressViewVisible(View.INVISIBLE, mIsVideoChannel);
    }

    /**
     * The gesture area is half the measured width by the full height; before layout both are 0,
     * and onSizeChanged corrects them later.
     */
    protected void initGestureController() {
        Logger.i(TAG, "width:" + getMeasuredWidth() + " Height:" + getMeasuredHeight());
        SimpleProgressViewController simpleProgressViewController =
            new SimpleProgressViewController(this);
        mVolBrightController = new VolBrightProgressHandler(
            mActivity,
            simpleProgressViewController, getMeasuredWidth() / 2, getMeasuredHeight());
    }

    protected boolean isPaused() {
        if (mVideoPlayer == null) {
            return false;
        }
        return mVideoPlayer.isPaused();
    }

    public boolean isPlaying() {
        if (mVideoPlayer == null) {
            return false;
        }
        return mVideoPlayer.isPlaying();
    }

    /**
     * Volume changes apply only to cards that follow the channel mute mode or are in the detail
     * page; the player is then muted or unmuted to match.
     */
    @Override
    public void onSystemMediaVolumeChange(int mediaVolume) {
        if (!isVideoChannelMuteMode() && !isInDetailPage()) {
            Logger.i(TAG, "onSystemMediaVolumeChange no need to process accordingly");
            return;
        }

        adjustMuteModeOnSystemVolumeChange(mediaVolume);

        if (mVideoPlayer == null) {
            Logger.i(TAG, "onSystemMediaVolumeChange videoPlayer is null. volumeSystemMedia:" + mediaVolume);
            return;
        }
        if (mIsMute) {
            mVideoPlayer.enableMuteMode();
        } else {
            mVideoPlayer.disableMuteMode();
        }
    }

    /**
     * Showing the cover hides the bottom progress bar and the sound switch; hiding it touches only
     * the cover.
     */
    @Override
    public void setVideoCoverViewVisible(boolean isVisible) {
        if (isVisible) {
            ViewUtils.setViewVisibility(viewObjs.videoCoverView, View.VISIBLE);
            // hide play progress if video cover shown
            viewObjs.setBottomPlayProgressViewVisible(View.INVISIBLE, mIsVideoChannel);
            ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.INVISIBLE);
        } else {
            ViewUtils.setViewVisibility(viewObjs.videoCoverView, View.INVISIBLE);
        }
    }

    /**
     * Wires the control bar given through setPlayComponent: seek bar, full-screen icon, time
     * labels and sound switch, then syncs the play button with the player.
     */
    protected void initPlayComponent() {
        if (viewObjs.playComponent == null) {
            Logger.i(TAG, "mPlayComponent is null");
            return;
        }
        initSeekBar();
        initFullScreenView();
        viewObjs.videoDurationView =
            ViewUtils.findViewById(viewObjs.playComponent, R.id.video_duration, TextView.class);
        viewObjs.videoPlayTimeView = ViewUtils.findViewById(viewObjs.playComponent, R.id.play_time, TextView.class);
        viewObjs.componentSoundSwitchView =
            ViewUtils.findViewById(viewObjs.playComponent, R.id.component_sound_switch, ImageView.class);
        ViewUtils.setOnClickListener(viewObjs.enterFullScreenView, new VideoNotRepeatClickListener(this));
        ViewUtils.setOnClickListener(viewObjs.componentSoundSwitchView, new VideoNotRepeatClickListener(this));
        // The control bar is kept left-to-right when RtlUtils.isUrdo() is true.
        viewObjs.playComponent.setLayoutDirection(RtlUtils.isUrdo() ? LAYOUT_DIRECTION_LTR : LAYOUT_DIRECTION_LOCALE);
        setPlayControl();
    }

    /**
     * Playing or buffering-playing shows the pause icon and any other state shows the play icon;
     * the played time is then refreshed.
     */
    protected void setPlayControl() {
        if (mVideoPlayer == null) {
            return;
        }
        if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            switchCenterViewToPauseUi();
        } else {
            switchCenterViewToPlayUi();
        }
        updateVideoPlayedTime();
    }

    private void initFullScreenView() {
        // Picks the full-screen icon variant from RtlUtils.isUrdo().
        viewObjs.enterFullScreenView = ViewUtils.findViewById(viewObjs.playComponent, R.id.full_screen, ImageView.class);
        int imageResource = RtlUtils.isUrdo() ? R.drawable.feedskit_ic_news_video_fullscreen_urdo
            : R.drawable.feedskit_ic_news_video_fullscreen;
        SkinManager.setImageResource(viewObjs.enterFullScreenView, imageResource);
    }

    protected void initSeekBar() {
        // Without a seek bar in the control bar no seek listener is attached.
        viewObjs.seekBar = ViewUtils.findViewById(viewObjs.playComponent, R.id.seek_bar, SeekBar.class);
        if (viewObjs.seekBar == null) {
            return;
        }
        viewObjs.seekBar.setOnSeekBarChangeListener(this);
        viewObjs.resetProgressTime(this);
    }

    /**
     * Simple-style cards can drag to change the position but not the volume; the duration is taken
     * from the player at this moment, so call it again after the duration changes.
     */
    public void setGestureControl() {
        if (!isSimpleStyle) {
            return;
        }
        if (mVideoPlayer == null) {
            Logger.i(TAG, "setGestureControl  VideoPlayer is null");
            return;
        }
        if (mVolBrightController == null) {
            Logger.i(TAG, "setGestureControl VolBrightController is null");
            return;
        }
        mVolBrightController.setIsProgressControllable(true);
        mVolBrightController.setIsVolumeControllable(false);
        long duration = mVideoPlayer.getDuration();
        mVolBrightController.setOnVideoProgressListener(new VideoCardViewProgressListener(this, duration));
    }

    @Override
    public void gestureViewTouchStart() {
        // Stops the parent and grandparent from taking the touch while a gesture is in progress.
        requestDisallowInterceptTouchEvent(true, true);
    }

    @Override
    public void gestureViewTouchEnd() {
        requestDisallowInterceptTouchEvent(false, true);
    }

    private void requestDisallowInterceptTouchEvent(boolean requestParent, boolean requestGrandParent) {
        InterceptTouchEvent.requestDisallow(this, requestParent, requestGrandParent);
    }

    /**
     * Progress ticks are stopped so they do not move the thumb while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.d(TAG, "onStartTrackingTouch");
        mSeekBarIsTracking = true;
        cancelUpdateProgress();
        cancelTopAndBottomAnim();
        requestDisallowInterceptTouchEvent(true, true);
    }

    /**
     * Updates only the time label during a drag, reading the seek bar as 0 to 100 percent.
     * Example: progress 40 and duration 90000 ms give 36000 ms.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.d(TAG, "onProgressChanged " + progress);
        if (!fromUser) {
            return;
        }
        if (mVideoPlayer == null) {
            return;
        }
        long duration = mVideoPlayer.getDuration();
        // A duration of 0 or less cannot be mapped to a position.
        if (duration <= 0) {
            Logger.e(TAG, "duration is invalidate: " + duration);
            return;
        }
        if (mVideoModel != null) {
            mVideoModel.setPlayProgress(progress);
        }
        // Multiplied before dividing so integer division does not lose precision.
        long currentPosition = progress * duration / 100L;
        ViewUtils.setText(viewObjs.videoPlayTimeView, VideoUtils.formatTime(getContext(), currentPosition));
    }

    /**
     * Seeks to the dropped position. Example: progress 25 and duration 120000 ms seek to 30000 ms;
     * the ad reporter, progress timer and controls are updated first.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.d(TAG, "onStopTrackingTouch");
        mSeekBarIsTracking = false;
        if (mVideoPlayer == null) {
            return;
        }
        if (mVideoPlayer.getDuration() <= 0) {
            return;
        }
        // The ad reporter takes the new progress so skipped ranges are not counted as watched.
        setReporterProgress(seekBar.getProgress());
        startUpdateProgress();
        toggleTopAndBottom(false, NO_OPERATION_DELAY);
        requestDisallowInterceptTouchEvent(false, true);
        long progressPosition = seekBar.getProgress() * mVideoPlayer.getDuration() / 100;
        mVideoPlayer.seekTo((int) progressPosition);
        VideoPlayManager.instance().getVideoPlayStateChanged().onProgressChanged(mVideoModel);
    }

    /**
     * A non-null bar is wired at once; null clears the references to the old bar's views.
     */
    public void setPlayComponent(@Nullable ViewGroup playComponent) {
        viewObjs.playComponent = playComponent;
        if (playComponent != null) {
            initPlayComponent();
        } else {
            viewObjs.clearPlayComponentView();
        }
    }

    protected void switchCenterViewToPauseUi() {
        viewObjs.switchCenterViewToPauseUi();
    }

    protected void switchCenterViewToPlayUi() {
        viewObjs.switchCenterViewToPlayUi();
    }

    protected void toggleTopAndBottom(boolean hide, long delay) {
        // The toggle is handled by VideoCardViewHelper through mUIHandler, so removeUIHandlerMsg
        // also cancels it.
        VideoCardViewHelper.toggleTopAndBottom(mUIHandler, hide, delay);
    }

    /**
     * The flag picks the mirrored icon; callers pass RtlUtils.isUrdo().
     */
    protected int getTagPlayViewDrawable(boolean isArabic) {
        return isArabic ? R.drawable.feedskit_ic_news_tag_play_urdo : R.drawable.ic_news_tag_play;
    }

    protected int getFullScreenDrawable(boolean isArabic) {
        return isArabic ? R.drawable.feedskit_ic_news_videolist_fullscreen_urdo :
            R.drawable.feedskit_ic_news_videolist_fullscreen;
    }

    protected int getPilotTagPlayViewDrawable(boolean isArabic) {
        return isArabic ? R.drawable.feedskit_ic_news_video_play_urdo : R.drawable.feedskit_ic_news_video_play;
    }

    @Nullable
    protected View getTopView() {
        // The title view is the view hidden under the traffic hint and in idle or retry states.
        return viewObjs.videoTitleView;
    }

    protected Handler getUiHandler() {
        return mUIHandler;
    }

    protected void cancelTopAndBottomAnim() {
        // Removes only the two top and bottom toggle messages, leaving the sound switch message.
        if (mUIHandler != null) {
            mUIHandler.removeMessages(2);
            mUIHandler.removeMessages(3);
        }
    }

    /**
     * True only when a player exists and both the title and the control bar are visible.
     */
    protected boolean isTopAndBottomVisible() {
        if (mVideoPlayer == null) {
            return false;
        }
        View topView = getTopView();
        if (topView != null && viewObjs.playComponent != null) {
            return topView.getVisibility() == View.VISIBLE
                && viewObjs.playComponent.getVisibility() == View.VISIBLE;
        }
        Logger.e(TAG, "topView or mPlayComponent is null");
        return false;
    }

    /**
     * Hook for subclasses; the card has no extra play view to hide.
     */
    protected void hidePlayView() {
    }

    @Override
    public boolean isInGestureArea(float y) {
        // Example: with a 400 px tall card, touches below 400 minus 64 dp in pixels count as
        // inside.
        return y > (getHeight() - VIDEO_PROGRESS_GESTURE_HEIGHT);
    }

    /**
     * Ticks once per second to refresh the played time; a running timer is restarted rather than
     * rebuilt.
     */
    private void startUpdateProgress() {
        if (mVideoModel == null) {
            Logger.e(TAG, "videoModel is null");
            return;
        }
        if (mUpdateProgressTimer == null) {
            // the default video max duration
            long finalDuration = 18000000L;
            if (mVideoModel.getDuration() > 0) {
                finalDuration = mVideoModel.getDuration();
            }
            // Example: a 60000 ms video builds a 61000 ms countdown ticking every 1000 ms, so
            // ticks cover the whole video plus one second.
            mUpdateProgressTimer =
                new CountDownTimer(finalDuration + 1000, 1000) {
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
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer.start();
        }
    }

    /**
     * Refreshes progress only once the player has started and reports a position of 0 or more with
     * a positive duration; at the pilot limit the normal update is skipped.
     */
    protected void updateVideoPlayedTime() {
        if (mVideoPlayer != null && mVideoPlayer.isStart()) {
            long currentPosition = VideoUtils.getCurrentPosition(mVideoPlayer);
            long duration = VideoCardViewHelper.getDuration(mVideoPlayer);
            if (currentPosition >= 0L && duration > 0L) {
                if (checkAndUpdatePilotContent(duration, currentPosition)) {
                    return;
                }
                // Example: position 30000 ms of 120000 ms gives progress 25.
                int progress = (int) (100L * currentPosition / duration);
                setProgressAndText(progress, currentPosition, duration);
                // The ad reporter gets every tick's position and progress, along with whether the
                // card is an ad.
                Optional.ofNullable(mVideoAdProgressReporter)
                    .ifPresent(reporter -> reporter.handleProgress(currentPosition, progress, isAdvertisement()));
                return;
            }
            Logger.e(TAG, "current position or duration is error position=" + currentPosition + " duration="
                + duration + " durationString=" + VideoUtils.formatTime(getContext(), duration));
        }
    }

    /**
     * The integer progress drives the bar, while the model and listeners get the exact percentage.
     * Example: 10000 of 30000 ms gives bar 33 and play progress 33.33.
     */
    private void setProgressAndText(int progress, long position, long duration) {
        double playProgress = progress;
        if (duration > 0L) {
            playProgress = position * 100.0 / duration;
        }
        if (mVideoModel != null) {
            mVideoModel.setPlayProgress(playProgress);
            // The duration check can rebuild the progress timer when the player reports a new
            // length.
            checkAndUpdateDuration(duration);
        }
        VideoPlayManager.instance().getVideoPlayStateChanged().onUpdateVideoPlayedTime(playProgress, position);
        viewObjs.updateProgress(this, progress);
        viewObjs.updatePlayAndDurationText(this, position, duration, mVideoModel, mVideoPlayer, mIsVideoChannel);
    }

    /**
     * In the channel, the bottom layout shows, with the small paused view when auto play is
     * allowed there and the center button otherwise.
     */
    protected void showPauseUi() {
        if (mIsVideoChannel) {
            boolean needShow = VideoCardAutoPlayHelper.isSatisfyAutoPlayInVideoChannel();
            ViewUtils.setViewVisibility(viewObjs.videoBottomLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(viewObjs.videoBottomPaused, needShow ? View.VISIBLE : View.GONE);
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, needShow ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * In the channel, playing hides both the bottom layout and the center button.
     */
    protected void showPlayUi() {
        if (mIsVideoChannel) {
            ViewUtils.setViewVisibility(viewObjs.videoBottomLayout, View.GONE);
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.GONE);
        }
    }

    /**
     * Resets the card to its cover: error view removed, cover and title shown, every playing
     * control hidden and progress cleared.
     */
    private void switchToIdleUI() {
        Optional.ofNullable(mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
        ViewUtils.setViewVisibility(viewObjs.startState, View.VISIBLE);
        viewObjs.updateStartStateView(this);
        ViewUtils.setViewVisibility(getTopView(), View.VISIBLE);
        ViewUtils.setViewVisibility(viewObjs.videoCoverView, View.VISIBLE);
        // The center button is hidden when auto play is allowed in simple style, and the
        // full-screen card always hides it.
        ViewUtils.setViewVisibility(viewObjs.centerPlayView,
            VideoCardAutoPlayHelper.isSatisfyAutoPlayAccordSettingAndConfig(
                mIsVideoChannel,
                getVideoAutoPlayParams(),
                mVideoCardViewDelegate
            ) && isSimpleStyle ? INVISIBLE : VISIBLE);
        //fullScreen can not change the visibility
        if ((this instanceof FullScreenVideoCardView)) {
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, INVISIBLE);
        }
        viewObjs.hideProgressBar(this);
        ViewUtils.setViewVisibility(viewObjs.trafficHintView, View.INVISIBLE);
        ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.INVISIBLE);
        ViewUtils.setViewVisibility(viewObjs.playComponent, View.INVISIBLE);
        viewObjs.setBottomPlayProgressViewVisible(View.INVISIBLE, mIsVideoChannel);
        viewObjs.setPlayCombinationViewVisible(View.INVISIBLE, mIsVideoChannel);
        ViewUtils.setViewVisibility(viewObjs.videoBottomLayout, View.INVISIBLE);
        ViewUtils.setViewVisibility(viewObjs.videoPilotCompletedView, View.INVISIBLE);
        viewObjs.initSoundSwitchUi(this);
        switchCenterViewToPlayUi();
        resetDurationAndProgress();
    }

    /**
     * The field is set back to null so startUpdateProgress builds a fresh timer with the current
     * duration.
     */
    protected void cancelUpdateProgress() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
    }

    /**
     * Keeps the gesture area at half the width by full height whenever the card changes size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (mVolBrightController != null) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onSizeChanged width:" + getMeasuredWidth() + " Height:" + getMeasuredHeight());
            }
            mVolBrightController.setAreaSize(getMeasuredWidth() / 2, getMeasuredHeight());
        }
    }

    @Override
    public void resetAdExposeConsumed() {
        // Reaches the nearest parent that is a SourceStatusHelper; without one there is nothing to
        // reset.
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (sourceDataHelper == null) {
            return;
        }
        sourceDataHelper.resetAdExposeConsumed();
    }

    @Override
    @Nullable
    public String getAllowFollow() {
        // An empty string when no SourceStatusHelper parent exists.
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (sourceDataHelper == null) {
            return "";
        }
        return sourceDataHelper.getAllowFollow();
    }

    @Override
    @Nullable
    public String getFollowStatus() {
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (sourceDataHelper == null) {
            return "";
        }
        return sourceDataHelper.getFollowStatus();
    }

    @Override
    public boolean hasAdExposeConsumed() {
        // False when no SourceStatusHelper parent exists.
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (sourceDataHelper == null) {
            return false;
        }
        return sourceDataHelper.hasAdExposeConsumed();
    }

    @Override
    public String getLogoShowStatus() {
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        if (sourceDataHelper == null) {
            return "";
        }
        return sourceDataHelper.getLogoShowStatus();
    }

    /**
     * Get source data for report
     *
     * @return source data info
     */
    @Nullable
    public SourceDataForReport getSourceDataForReport() {
        // Never returns null here: with no helper parent an empty SourceDataForReport is returned.
        SourceStatusHelper sourceDataHelper = ViewUtils.getParentView(this, SourceStatusHelper.class);
        SourceDataForReport sourceDataForReport = new SourceDataForReport();
        if (sourceDataHelper == null) {
            return sourceDataForReport;
        }
        sourceDataForReport.setAllowFollow(sourceDataHelper.getAllowFollow());
        sourceDataForReport.setFollowStatus(sourceDataHelper.getFollowStatus());
        sourceDataForReport.setLogoShowStatus(sourceDataHelper.getLogoShowStatus());
        return sourceDataForReport;
    }

    @Override
    public void setHasAdVideoPageReportTime() {
        hasAdVideoPageReportTime = true;
    }

    @Override
    public boolean hasAdVideoPageReportTime() {
        // The flag counts only on an ad video page.
        return isAdVideoPage() && hasAdVideoPageReportTime;
    }

    @Override
    public boolean isAdVideoPage() {
        return mIsAdVideoPage;
    }

    /**
     * walk up the parents and let the first ExDocListUpdater update the exDocList
     */
    public void updateExDocList() {
        // Walks up the view parents and lets the first ExDocListUpdater update the list; it stops
        // at the first parent that is not a View.
        if (!(getParent() instanceof View)) {
            Logger.d(TAG, "not instanceof view and exit");
            return;
        }
        View parentView = (View) getParent();
        while (parentView != null) {
            if (parentView instanceof ExDocListUpdater) {
                ((ExDocListUpdater) parentView).updateExDocList();
                return;
            }
            if (parentView.getParent() instanceof View) {
                parentView = (View) parentView.getParent();
                continue;
            }
            Logger.d(TAG, "not instanceof view");
            break;
        }
        Logger.i(TAG, "can not update exDocList");
    }

    @Nullable
    public Bitmap getCoverBitmap() {
        if (viewObjs.videoCoverView == null) {
            Logger.e(TAG, "mVideoCoverView is null");
            return null;
        }

        // Only a BitmapDrawable cover gives a bitmap; any other drawable, or none, gives null.
        Drawable drawable = viewObjs.videoCoverView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        return null;
    }

    @Override
    public int getNonVideoChannelCornerType() {
        return mNonVideoChannelCornerType;
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public void initPilotDuration() {
        // Recomputes the pilot duration from the card's current model and flags.
        initPilotDuration(mVideoModel, mIsVideoChannel, getVideoAutoPlayParams(), mVideoCardViewDelegate);
    }

    public void onAutoPlayAreaOutInNonVideoChannel() {
        // Releases whatever player the manager currently holds, not only this card's.
        VideoPlayManager.instance().releaseVideoPlayer();
    }

    public boolean isPlayComplete() {
        return mVideoPlayer != null && mVideoPlayer.isComplete();
    }

    public void setResumePaused(boolean isPaused) {
        // Used by startVideo when no start offset is set.
        isResumePaused = isPaused;
    }

    /**
     * Unmutes unless the card is in a detail page outside full screen, where another view manages
     * the sound.
     */
    protected void disableMuteMode() {
        if (mVideoPlayer == null) {
            Logger.d(TAG, "disableMuteMode videoPlayer is null");
            return;
        }
        if (isInDetailPage() && !VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.i(TAG, "this has been taken over by the correspondent in DetailPage");
            return;
        }
        disableMuteModeInternal();
    }

    protected void disableMuteModeInternal() {
        if (mVideoPlayer == null) {
            return;
        }
        mVideoPlayer.disableMuteMode();
        viewObjs.setUiNotMuteMode();
        // The system volume is unmuted through AudioStatusManager with the channel mute flag.
        AudioStatusManager.unmuteSystemVolume(getAudioManager(), isVideoChannelMuteMode());
    }

    AudioManager getAudioManager() {
        return mAudioManager;
    }

    /**
     * Mutes unless the card is in a detail page; unlike disableMuteMode, full screen does not
     * matter here.
     */
    protected void enableMuteMode() {
        if (mVideoPlayer == null) {
            Logger.d(TAG, "enableMuteMode videoPlayer is null");
            return;
        }
        if (isInDetailPage()) {
            Logger.i(TAG, "this has been taken over by the correspondent in DetailPage");
            return;
        }
        enableMuteModeInternal();
    }

    protected void enableMuteModeInternal() {
        if (mVideoPlayer == null) {
            return;
        }
        Logger.i(TAG, "enableMuteModeInternal curState:" + mVideoPlayer.getCurrentState()
            + " inDetail: " + isInDetailPage());

        mVideoPlayer.enableMuteMode();

        viewObjs.setUiMuteMode();
    }

    protected boolean isSystemVolumeMute() {
        AudioManager audioManager = getAudioManager();
        // True when the music stream volume is 0 or less; false when there is no AudioManager.
        return audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
    }

    @NonNull
    public VideoCardViewDelegate getVideoCardViewDelegate() {
        return mVideoCardViewDelegate;
    }

    /**
     * Built anew on each call from the bound model, so it always reflects the current duration, ad
     * type, DType and aspect ratio.
     */
    @NonNull
    public VideoAutoPlayParams getVideoAutoPlayParams() {
        return new VideoAutoPlayParams(
            getVideoDurationSeconds(),
            isAdvertisement(),
            getDType(),
            getAspectRatio()
        );
    }

    @Override
    @Nullable
    public VideoPlayClipping.ClippingStrategy getVideoPlayClipping() {
        return mVideoCardViewDelegate.getVideoPlayClipping();
    }

    /**
     * get the duration, unit seconds
     *
     * @return the duration, unit seconds
     */
    public int getVideoDurationSeconds() {
        // Rounds to the nearest second. Example: 61500 ms gives 62 and 61400 ms gives 61; no model
        // gives 0.
        if (mVideoModel == null) {
            Logger.i(TAG, "mVideoModel is null");
            return 0;
        }
        return (int) Math.round(mVideoModel.getDuration() / 1000.0);
    }

    /**
     * Ads keep the sound switch visible; other cards get the hide message reposted, so the switch
     * disappears HIDE_SOUND_SWITCH_DELAY after the last call.
     */
    protected void setSoundSwitchVisibility() {
        if (isAdvertisement()) {
            Logger.d(TAG, "is advertisement always show sound switch");
            ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.VISIBLE);
        } else if (mUIHandler == null) {
            Logger.e(TAG, "mUIHandler is null error!");
        } else {
            mUIHandler.removeMessages(4);
            mUIHandler.sendEmptyMessageDelayed(4, HIDE_SOUND_SWITCH_DELAY);
        }
    }

    public boolean isVideoPlaying() {
        if (mVideoPlayer == null) {
            return false;
        }
        // Buffering while playing also counts as playing.
        return mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying();
    }

    boolean meetClickHideSoundSwitchCondition(View view) {
        // Only the floating sound switch of a card that follows the channel mute mode hides on
        // click.
        return view == viewObjs.soundSwitchView && isVideoChannelMuteMode();
    }

    boolean isPicChannelNormalVideo() {
        // A non-ad card outside the video channel.
        return !mIsVideoChannel && !isAdvertisement();
    }

    public boolean isVideoPreparing() {
        return mVideoPlayer != null && mVideoPlayer.isPreparing();
    }

    /**
     * Rebuilds the player when its URL expired: the old one is released, the video's saved
     * progress is cleared and a new player is registered.
     */
    public void reCreatePlayerWhenUrlExpire() {
        Logger.i(TAG, "reCreatePlayerWhenUrlExpire 0");
        releaseVideoPlayer();
        Optional.ofNullable(mVideoModel)
            .ifPresent(model -> VideoPlayManager.instance().clearCurrentProgress(model.getId()));
        initVideoPlayer();
    }

    /**
     * Reports play time and stops progress before releasing the player, then detaches the gesture
     * handler and drops the reference.
     */
    public void releaseVideoPlayer() {
        if (mVideoPlayer == null) {
            return;
        }
        VideoPlayManager.instance().reportVideoPlayTime();
        cancelUpdateProgress();
        mVideoPlayer.release();
        Optional.ofNullable(mVolBrightController).ifPresent(VolBrightProgressHandler::detachedFromViewGroup);
        mVideoPlayer = null;
    }

    /**
     * Called after the player was released elsewhere; only the reference and the gesture hookup
     * are dropped, without releasing again.
     */
    @Override
    public void resetVideoPlayerWhenReleased() {
        Logger.d(TAG, "resetVideoPlayerWhenReleased");
        Optional.ofNullable(mVolBrightController).ifPresent(VolBrightProgressHandler::detachedFromViewGroup);
        mVideoPlayer = null;
    }

    public void pause() {
        VideoCardViewHelper.pause(mVideoPlayer);
    }

    /**
     * Playing or buffering-playing pauses; paused or buffering-paused resumes as a manual play
     * through tryResumingVideo; other states do nothing.
     */
    protected void playOrPause() {
        Logger.i(TAG, "playOrPause");
        if (mVideoPlayer == null) {
            Logger.e(TAG, "playOrPause failed mVideoPlayer is null");
            return;
        }
        if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            pause();
        } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
            tryResumingVideo(false);
        }
    }

    public void resume() {
        if (mVideoPlayer == null) {
            Logger.e(TAG, "pause videoplayer is null");
            return;
        }
        // The resume metrics are sent right after asking the player to resume.
        mVideoPlayer.resume();
        VideoStateMetricsManager.getInstance().videoStateToMetrics(getStateObservers(),
            "restartToMetrics",
            hasAdExposeConsumed());
    }

    /**
     * Sets the mute state of this card and syncs it to the video channel setting.
     */
    void setMuteMode(boolean isMute) {
        // The flag is stored after the player and UI are changed and before processAudioFocus,
        // which reads it; channel cards also store the choice in VideoPlayManager.
        Logger.i(TAG, "setMuteMode targetMuteState:" + isMute);
        if (isMute) {
            enableMuteMode();
        } else {
            disableMuteMode();
        }

        mIsMute = isMute;
        processAudioFocus();
        if (isVideoChannelMuteMode()) {
            VideoPlayManager.instance().setMuteMode(isMute);
        }
    }

    /**
     * Flips the mute state. Channel cards also store the new state in VideoPlayManager and apply
     * it to the system media volume.
     */
    protected void switchMuteMode() {
        Logger.i(TAG, "switchMuteMode targetMuteState:" + !mIsMute);
        if (mIsMute) {
            disableMuteMode();
        } else {
            enableMuteMode();
        }
        mIsMute = !mIsMute;
        processAudioFocus();
        if (isVideoChannelMuteMode()) {
            VideoPlayManager.instance().setMuteMode(mIsMute);
            // set system media volume mute or unmute
            AudioStatusManager.setSystemMuteMode(mIsMute, isVideoChannelMuteMode(), getAudioManager());
        }
    }

    @Override
    @Nullable
    public IVideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    @Nullable
    public VideoModel getVideoModel() {
        return mVideoModel;
    }

    /**
     * Ignored for the simple style, which has no floating sound switch.
     */
    public void setSoundSwitchView(@Nullable ImageView soundSwitchView) {
        if (isSimpleStyle) {
            return;
        }
        this.viewObjs.soundSwitchView = soundSwitchView;
        ViewUtils.setOnClickListener(viewObjs.soundSwitchView, new VideoNotRepeatClickListener(this));
    }

    public void setPlayProgressView(@Nullable VideoProgressView playProgressView) {
        this.viewObjs.bottomPlayProgressView = playProgressView;
        // The progress colors are set as soon as the view is attached.
        this.viewObjs.initProgressColor(this);
    }

    @Override
    public StateObservers getStateObservers() {
        // Built lazily and refreshed with the current model and ad type on every call; the cast
        // means the field must only ever hold a VideoStateObservers.
        if (stateObservers == null) {
            stateObservers = new VideoStateObservers();
        }
        ((VideoStateObservers) stateObservers).setData(mVideoModel, mAdType);
        return stateObservers;
    }

    public void setPlayCombinationView(@Nullable PlayCombinationView playCombinationView) {
        // The old view is hidden before a null replaces it, so it does not stay on screen.
        if (playCombinationView == null) {
            viewObjs.setPlayCombinationViewVisible(View.INVISIBLE, mIsVideoChannel);
        }
        this.viewObjs.playCombinationView = playCombinationView;
    }

    public void setPilotPlayTipClickListener(OnNoRepeatClickListener listener) {
        ViewUtils.setOnClickListener(viewObjs.pilotPlayTip, listener);
    }

    @Override
    public void showPlayProgressAndHideOther() {
        viewObjs.setBottomPlayProgressViewVisible(View.VISIBLE, mIsVideoChannel);
        ViewUtils.setViewVisibility(getTopView(), View.INVISIBLE);
        ViewUtils.setViewVisibility(viewObjs.playComponent, View.INVISIBLE);
        if (!isPlayComplete()) {
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.INVISIBLE);
        }
    }

    public void setReporterProgress(int lastProgress) {
        // Without a reporter, which exists only after a model is bound, there is nothing to
        // update.
        if (mVideoAdProgressReporter == null) {
            Logger.i(TAG, "mVideoAdProgressReporter == null, don't need to reset");
            return;
        }
        Logger.d(TAG, "setReporterProgress, progress " + lastProgress);
        mVideoAdProgressReporter.setLastProgress(lastProgress);
    }

    public void setRootContainerView(@Nullable View containerView) {
        // needTakeOverConfigChangeVideoPlayer needs this container to find out whether the card
        // sits in the active feed.
        this.viewObjs.rootContainerView = containerView;
    }

    public void setHeartFrameLayout(@Nullable HeartFrameLayout heartFrameLayout) {
        this.viewObjs.heartFrameLayout = heartFrameLayout;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    @Nullable
    public String getDataUniqueId() {
        // An empty string when no model is bound.
        return mVideoModel == null ? "" : mVideoModel.getId();
    }

}
