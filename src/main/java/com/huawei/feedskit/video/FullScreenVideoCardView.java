/*
 * Hosts a video card in a full-screen dialog. It takes over playback from an inline card and hands
 * it back on exit. transferMediaFlowFrom is the entry point: it saves the activity orientation and
 * requests one from the source player, copies the source's model, position and ad type, takes over
 * its player, shows the dialog with this view as content, registers an activity-state handler and
 * may start playback. Exit runs through exitVideoInFullScreen or the dialog's dismiss listener
 * into exitFullScreenInternal. That method restores orientation, returns the player, removes this
 * view and restores the system bars before the dialog is dismissed. Most layout hooks act only
 * while the shared VideoPlayManager's current player is this view's player.
 */
package com.huawei.feedskit.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.utils.NavigationBarUtils;
import com.huawei.feedskit.utils.NewsFeedDeviceUtils;
import com.huawei.feedskit.video.autoplay.VideoCardAutoPlayHelper;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.FullscreenDialog;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.video.videoplayinfra.VolBrightProgressHandler;
import com.huawei.feedskit.video.videoplayinfra.VolBrightProgressViewController;
import com.huawei.feedskit.video.view.VideoProgressView;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.grayed.EnableGrayedFrameLayout;

public class FullScreenVideoCardView extends AdVideoCardView {
    private static final String TAG = "FullScreenVideoCardView";
    /**
     * Title at the top of the full-screen layout. setFullscreenUi fills it from the model, or with
     * an empty string when there is no model.
     */
    @Nullable
    protected TextView mTitleInFullScreen;
    /**
     * Exit button. Its clicks reach exitVideoInFullScreen through
     * FullScreenVideoNotRepeatClickListener.
     */
    @Nullable
    protected View mExitFullScreenVideoView;
    /**
     * Top bar group returned by getTopView. It is padded for the navigation bar in landscape and
     * raised to the front by the error UI.
     */
    @Nullable
    protected View mFullScreenTopViewGrp;
    /**
     * Inline card whose player was taken over. It gets the player back on exit, and it is cleared
     * here only when that card no longer has a player.
     */
    @Nullable
    private IVideoCardView mVideoCardViewBeforeEnter;
    /**
     * Dialog that holds this view. It is non-null from showFullscreenDialog until
     * dismissFullScreenDialog, and isInFullScreenMode is based on it.
     */
    @Nullable
    private FullscreenDialog mFullscreenDialog;
    /**
     * Requested orientation saved before entry and restored by exitFullScreenInternal. If entry
     * never saved a value, exit requests UNSPECIFIED.
     */
    private int mOrientationModeBeforeEnter = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Activity-state handler registered with NewsDispatcher. Being non-null marks it as
     * registered, so it is registered at most once and unregistered only when present.
     */
    @Nullable
    private Dispatcher.Handler mActivityStateChangeHandler;
    /**
     * Ad layout that replaces the center play button on completion when the download option is
     * enabled.
     */
    private View mAdVideoLayout;
    /**
     * Spacer below the play controls. On pads and unfolded foldables its height takes up the
     * navigation bar.
     */
    @Nullable
    private View playControlBottomMarginView;
    /**
     * Wrapper around the heart layout. It is added to this view on attach and removed on detach,
     * so it follows this view's window lifetime.
     */
    @Nullable
    private EnableGrayedFrameLayout mEnableGrayedFrameLayout;

    public FullScreenVideoCardView(@NonNull Context context) {
        this(context, null);
    }

    public FullScreenVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The superclass inflates the full-screen layout first, so initView can find its children in
     * this view.
     */
    public FullScreenVideoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.feedskit_full_screen_video_card);

        initView();
    }

    /**
     * One listener serves three views and picks the action by the identity of the clicked view.
     */
    private class FullScreenVideoNotRepeatClickListener extends OnNoRepeatClickListener {
        @Override
        public void onNoRepeatClick(View v) {
            if (v == viewObjs.centerPlayView) {
                setManualVideoBehavior();
                centerActionClick();
            } else if (v == mExitFullScreenVideoView) {
                exitVideoInFullScreen();
            } else if (v == viewObjs.soundSwitchView) {
                switchMuteMode();
                // The sound switch hides as soon as mute is toggled.
                ViewUtils.setViewVisibility(viewObjs.soundSwitchView, View.GONE);
            }
        }
    }

    /**
     * Views must be found in setFullScreenViews before initClickListener runs, because that step
     * registers the exit button it looks up.
     */
    private void initView() {
        mAdVideoLayout = getAdVideoLayout();
        initVideoPlayer();
        setFullScreenViews();
        initPlayComponent();
        initClickListener();
        initHeartFrameLayout();
        if (this.mVideoPlayer != null) {
            // Screen mode 1 is set on this view's own player only; a player taken over later goes
            // through takeOverAnotherVideoPlayer instead.
            this.mVideoPlayer.setCurrentScreenMode(1);
        }
        // The spacer is looked up last and is read only by the landscape padding helpers.
        playControlBottomMarginView = ViewUtils.findViewById(this, R.id.play_control_bottom_margin_view, View.class);
    }

    @Override
    public void bindData(@Nullable VideoModel videoModel, int position) {
        Logger.i(TAG, "bindData");
        setData(videoModel, position);
    }

    @Override
    protected void continuePlay() {
        super.continuePlay();
    }

    @Override
    protected boolean canToggleTopAndBottom() {
        // The top and bottom bars can be toggled at every point in full screen.
        return true;
    }

    @Override
    protected boolean isExplicitSetCenterViewVisibility() {
        return false;
    }

    @Override
    public boolean isInGestureArea(float y) {
        // Any vertical touch position counts as inside the gesture area here.
        return true;
    }

    /**
     * On the detail page the internal mute path is used; elsewhere the superclass decides.
     */
    @Override
    protected void enableMuteMode() {
        if (isInDetailPage()) {
            enableMuteModeInternal();
        } else {
            super.enableMuteMode();
        }
    }

    @Override
    public void enterVideoInFullScreen() {
        exitVideoInFullScreen();
    }

    /**
     * Teardown runs while the dialog still exists. Dismissing it then fires the dismiss listener,
     * which calls exitFullScreenInternal again.
     */
    @Override
    public void exitVideoInFullScreen() {
        exitFullScreenInternal();
        dismissFullScreenDialog();
    }

    @Override
    protected int getFullScreenDrawable(boolean isUrdoLayout) {
        return isUrdoLayout ? R.drawable.feedskit_ic_news_video_fullscreen_urdo
                : R.drawable.feedskit_ic_news_video_fullscreen;
    }

    @Nullable
    public FullscreenDialog getFullscreenDialog() {
        return mFullscreenDialog;
    }

    @Override
    @Nullable
    protected View getTopView() {
        return mFullScreenTopViewGrp;
    }

    @Override
    @Nullable
    public IVideoCardView getVideoCardViewBeforeEnter() {
        return mVideoCardViewBeforeEnter;
    }

    @Override
    protected void hideSystemNavigation() {
        // Full-screen flags are applied only when the device is not in portrait.
        if (!OrientationUtil.isPortrait()) {
            setSystemFullScreen();
        }
    }

    @Override
    protected void initClickListener() {
        // A single listener instance is shared by the center button, the exit button and the sound
        // switch.
        FullScreenVideoNotRepeatClickListener fullScreenVideoNotRepeatClickListener =
            new FullScreenVideoNotRepeatClickListener();
        ViewUtils.setOnClickListener(this.viewObjs.centerPlayView,
                fullScreenVideoNotRepeatClickListener);
        ViewUtils.setOnClickListener(mExitFullScreenVideoView, fullScreenVideoNotRepeatClickListener);
        ViewUtils.setOnClickListener(this.viewObjs.soundSwitchView,
                fullScreenVideoNotRepeatClickListener);
    }

    @Override
    protected boolean isVideoChannelMuteMode() {
        // This view always reports video-channel mute mode.
        return true;
    }

    /**
     * The gesture area is half the measured width by the full height. For example, a measured
     * 2400x1080 view gives 1200x1080. Before the first layout pass the measured sizes are still 0.
     */
    @Override
    protected void initGestureController() {
        Logger.i(TAG,
                "width:" + this.getMeasuredWidth() + " Height:" + this.getMeasuredHeight());
        VolBrightProgressViewController simpleGestureView
                = new VolBrightProgressViewController(this.mActivity);
        this.mVolBrightController = new VolBrightProgressHandler(this.mActivity,
                simpleGestureView, this.getMeasuredWidth() / 2, this.getMeasuredHeight());
    }

    /**
     * The heart layout is built in code and put inside the grayed wrapper. The wrapper joins this
     * view only in onAttachedToWindow.
     */
    public void initHeartFrameLayout() {
        Logger.i(TAG, "initHeartFrameLayout");
        this.viewObjs.heartFrameLayout = new HeartFrameLayout(this.mActivity, null);
        mEnableGrayedFrameLayout = new EnableGrayedFrameLayout(this.mActivity);
        ViewUtils.addView(mEnableGrayedFrameLayout, this.viewObjs.heartFrameLayout);
    }

    @Override
    protected void initPlayComponent() {
        // initSeekBar runs even when the play control is missing. A missing control returns early
        // and skips setPlayControl.
        this.viewObjs.playComponent = ViewUtils.findViewById(this, R.id.play_control, ViewGroup.class);
        initSeekBar();
        ViewGroup playComponent = this.viewObjs.playComponent;
        if (playComponent == null) {
            return;
        }
        this.viewObjs.videoDurationView = ViewUtils.findViewById(playComponent, R.id.video_duration,
                TextView.class);
        this.viewObjs.videoPlayTimeView = ViewUtils.findViewById(playComponent, R.id.play_time,
                TextView.class);
        this.viewObjs.componentSoundSwitchView
                = ViewUtils.findViewById(playComponent, R.id.component_sound_switch, ImageView.class);
        ViewUtils.setOnClickListener(this.viewObjs.componentSoundSwitchView, new VideoNotRepeatClickListener(this));
        // In the urdo layout the control row is forced left-to-right. Otherwise it follows the
        // locale direction.
        if (RtlUtils.isUrdo()) {
            playComponent.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            playComponent.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        }
        setPlayControl();
    }

    private void initVideoPlayerTimeListener() {
        IVideoPlayer videoPlayer = this.mVideoPlayer;
        if (videoPlayer != null) {
            // After every seek completes, the played-time text is refreshed.
            videoPlayer.setOnSeekCompleteListener(this::updateVideoPlayedTime);
        }
    }

    /**
     * Every player created here, including one created late in takeOverDataFrom, gets the
     * seek-complete listener.
     */
    @Override
    public void initVideoPlayer() {
        super.initVideoPlayer();

        initVideoPlayerTimeListener();
    }

    @Override
    public boolean isInFullScreenMode() {
        // The check is on the dialog field, not on VideoPlayManager, so it turns false as soon as
        // dismissFullScreenDialog clears the field.
        return this.getFullscreenDialog() != null;
    }

    @Override
    public boolean isSameOwner(Context context) {
        if (context == null) {
            return false;
        }
        // Ownership means equal to the context this view was created with; a null context is never
        // the owner.
        return context.equals(getContext());
    }

    @Override
    protected void keepOrCancelScreenOn(int videoState) {
        // Screen-on is handled here only while VideoPlayManager reports full-screen mode.
        if (!VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.i(TAG, "keepOrCancelScreenOn NOT in FullScreenMode");
            return;
        }
        // State 2 keeps the screen on and every other state clears it. Both go through the dialog,
        // not the activity.
        if (videoState == 2) {
            VideoUtils.keepScreenOn(mFullscreenDialog);
        } else {
            VideoUtils.clearScreenOn(mFullscreenDialog);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        Logger.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        // The wrapper is removed from any former parent before being added, because Android's
        // addView throws if a child already has a parent.
        if (this.viewObjs.heartFrameLayout != null && mEnableGrayedFrameLayout != null) {
            ViewUtils.removeViewFromParent(mEnableGrayedFrameLayout);
            ViewUtils.addView(this, mEnableGrayedFrameLayout);
        } else {
            Logger.e(TAG, "mHeartFrameLayout or enableGrayedFrameLayout is null.");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding is corrected only while this view's player is the manager's current player.
        if (!isInTheFullScreenVideo()) {
            return;
        }
        // In a single window without notch adaptation the padding is reset to zero.
        if (!MultiWindowUtils.isInMultiWindowMode(mActivity) && !NotchManager.isNeedNotchAdapted(mActivity)) {
            setPadding(0, 0, 0, 0);
        }
        // When the navigation bar is visible, its height is added back as padding or spacer
        // height.
        if (StatusBarUtil.isNavigationBarShow(mActivity)) {
            setPaddingAndMarginNavigationShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.i(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Removing the wrapper on detach pairs with adding it in onAttachedToWindow.
        if (this.viewObjs.heartFrameLayout != null && mEnableGrayedFrameLayout != null) {
            ViewUtils.removeViewFromParent(mEnableGrayedFrameLayout);
        } else {
            Logger.e(TAG, "mHeartFrameLayout or enableGrayedFrameLayout is null.");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize in full-screen mode, the orientation is requested again from the player's
        // video orientation.
        if (VideoPlayManager.instance().isInFullScreenMode() && this.mVideoPlayer != null) {
            setSystemOrientation(this.mActivity, this.mVideoPlayer.getVideoOrientation());
            Logger.i(TAG,
                    "setVideoOrientationInFullScreen " + this.mVideoPlayer.getVideoOrientation());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Full-screen flags are reapplied every time the window regains focus.
        if (hasWindowFocus) {
            this.setSystemFullScreen();
        }
    }

    @Override
    protected void processOnCompleted() {
        // Completion is handled only for the video that the manager marks as current.
        if (this.mVideoModel != null
                && VideoPlayManager.instance().isCurrentVideo(this.mVideoModel.getId())) {
            // A simple-style card in the video channel replays automatically. Other cards stop
            // progress updates and animations, show the completion UI and drop the network
            // listener.
            if (this.isSimpleStyle && this.mIsVideoChannel) {
                VideoPlayManager.instance().setIsAutoStarted(true);
                VideoPlayManager.instance().setAutoReplay(true);
                this.continuePlay(true);
            } else {
                this.cancelUpdateProgress();
                this.cancelTopAndBottomAnim();
                this.switchToCompleteUI(this.viewObjs);
                this.unregisterNetworkChangeEvent();
            }
        }
    }

    @Override
    public void processOnIdle() {
        Logger.i(TAG, "IDLE state in FullScreen mode");
        super.processOnIdle();
    }

    /**
     * The source card's player takes over this view's player. If the source has no player, the
     * reference is dropped so later exits skip the handback.
     */
    public void putBackVideoStatesToNonFullScreen() {
        if (this.mVideoCardViewBeforeEnter == null) {
            Logger.i(TAG, "VideoCardViewBeforeEnter is null");
        } else {
            IVideoPlayer videoPlayerBefore = this.mVideoCardViewBeforeEnter.getVideoPlayer();
            if (videoPlayerBefore == null) {
                Logger.i(TAG, "putBackVideoStatesToNonFullScreen videoPlayerBefore is null");
                this.mVideoCardViewBeforeEnter = null;
            } else {
                videoPlayerBefore.takeOverAnotherVideoPlayer(this.mVideoPlayer);
            }
        }
    }

    /**
     * Attaches the gesture controller to the player's video view and lets drags control progress.
     * The duration is captured once here for time requests, while the drag callback reads the
     * duration again on each event.
     */
    @Override
    public void setGestureControl() {
        if (this.mVideoPlayer == null) {
            Logger.i(TAG, "setGestureControl  VideoPlayer is null");
            return;
        }
        if (this.mVolBrightController == null) {
            Logger.w(TAG, "mVolBrightController is null!");
            return;
        }

        this.mVolBrightController.attachedToViewGroup(this.mVideoPlayer.getVideoView());
        this.mVolBrightController.setIsProgressControllable(true);

        final long videoDuration = this.mVideoPlayer.getDuration();
        this.mVolBrightController.setOnVideoProgressListener(new VolBrightProgressHandler.OnVideoProgressListener() {
            @Override
            public void onControlVideoProgress(long progress, boolean isEnd) {
                if (mVideoPlayer == null) {
                    return;
                }
                // isProgressDraging stays true through the drag and turns false when the gesture
                // ends.
                isProgressDraging = !isEnd;
                if (isEnd) {
                    Logger.d(TAG, "onControlVideoProgress seekToTime:" + progress);
                    int duration = mVideoPlayer.getDuration();
                    // The duration check avoids division by zero. The product is computed in long
                    // because progress is long; for example, progress 30000 of duration 120000
                    // gives 100*30000/120000 = 25.
                    if (duration > 0) {
                        int progressPercent = (int) ((100 * progress) / duration);
                        setReporterProgress(progressPercent);
                    }
                    // The seek runs even when the duration is unknown; only the reported
                    // percentage is skipped.
                    seekTo((int) progress);
                } else {
                    // During a drag only the simple style updates the bottom progress bar live.
                    if (!isSimpleStyle) {
                        return;
                    }
                    int duration = mVideoPlayer.getDuration();
                    if (duration > 0) {
                        int progressPercent = (int) ((100 * progress) / duration);
                        viewObjs.updateBottomProgress(FullScreenVideoCardView.this, progressPercent);
                    }
                }
            }

            @Override
            public void onRequestCurrentTimeAndDuration() {
                requestCurrentTimeAndDuration(videoDuration);
            }
        });

        this.mVolBrightController.setGestureViewVisibilityChangeListener(visibility -> {
            if (mVideoPlayer == null) {
                return;
            }

            // When the gesture overlay appears, a completed video with download enabled hides the
            // ad layout. Otherwise the center button shows only for a non-ad simple card that is
            // not playing and would not autoplay.
            if (visibility == View.VISIBLE) {
                if (getDownLoadEnable() && mVideoPlayer.isComplete()) {
                    ViewUtils.setViewVisibility(mAdVideoLayout, View.GONE);
                } else {
                    boolean needShowView = !isAdvertisement() && isSimpleStyle
                            && !(mVideoPlayer.isPlaying()) && !VideoCardAutoPlayHelper
                            .isSatisfyAutoPlayAccordSettingAndConfig(mIsVideoChannel,
                                    getVideoAutoPlayParams(), getVideoCardViewDelegate());
                    ViewUtils.setViewVisibility(viewObjs.centerPlayView, needShowView ? View.VISIBLE : View.GONE);
                }
            } else {
                // When the overlay hides, the completion control comes back: the ad layout if
                // download is enabled, or else the center button. During playback the center
                // button returns only if the play controls are visible.
                if (mVideoPlayer.isComplete()) {
                    if (getDownLoadEnable()) {
                        ViewUtils.setViewVisibility(mAdVideoLayout, View.VISIBLE);
                    } else {
                        ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.VISIBLE);
                    }
                } else {
                    ViewGroup playComponent = viewObjs.playComponent;
                    if (playComponent != null && playComponent.getVisibility() == View.VISIBLE) {
                        ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void setSoundSwitchVisibility() {
        Handler uiHandler = this.getUiHandler();
        if (uiHandler == null) {
            Logger.e(TAG, "mUIHandler is null error!");
            return;
        }

        // Removing message 4 before re-sending it restarts the 10 * 1000 ms (10 s) delay on each
        // call instead of queuing several messages.
        uiHandler.removeMessages(4);

        uiHandler.sendEmptyMessageDelayed(4, 10 * 1000);
    }

    public void setSystemFullScreen() {
        // Flags are ORed into the current value, so bits set elsewhere are kept.
        int screenFlags = this.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // In landscape the layout flags are added as well, so content is laid out as if the status
        // and navigation bars were absent.
        if (!OrientationUtil.isPortrait()) {
            // 0x08000000 is a hidden navigation bar flag
            screenFlags |= 0x08000000 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        this.setSystemUiVisibility(screenFlags);
    }

    public void setSystemNonFullScreen() {
        int screenFlags = this.getSystemUiVisibility();
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Only the immersive-sticky and fullscreen bits are cleared. Hide-navigation and layout
        // bits set by setSystemFullScreen stay.
        screenFlags &= ~flags;
        this.setSystemUiVisibility(screenFlags);
    }

    @Override
    public void setVideoCardViewBeforeEnter(@Nullable IVideoCardView videoCardView) {
        this.mVideoCardViewBeforeEnter = videoCardView;
    }

    /**
     * The source player must be a VideoPlayer for the cast. The current orientation is saved
     * before it is changed, so exit can restore it.
     */
    public void setVideoOrientationInFullScreen(IVideoCardView videoCardView) {
        VideoPlayer sourceVideoPlayer = (VideoPlayer) videoCardView.getVideoPlayer();
        if (sourceVideoPlayer == null) {
            Logger.i(TAG, "sourceVideoPlayer is null");
            return;
        }
        this.mOrientationModeBeforeEnter = this.mActivity.getRequestedOrientation();
        Logger.i(TAG,
                "setVideoOrientationInFullScreen video orientation:"
                        + sourceVideoPlayer.getVideoOrientation());
        setSystemOrientation(this.mActivity, sourceVideoPlayer.getVideoOrientation());
    }

    public void showFullscreenDialog(View dialogContentView) {
        Logger.i(TAG, "show fullscreen dialog");

        // The content view is detached first because a view can have only one parent. The dialog
        // adopts it in onCreate.
        ViewUtils.removeViewFromParent(dialogContentView);
        // nest dialogContentView on dialog
        this.mFullscreenDialog = new FullscreenDialog(this.mActivity) {
            @Override
            public void onAttachedToWindow() {
                Logger.i("FullscreenDialog", "dialog attached to window");
                super.onAttachedToWindow();

                // Attach and detach both re-run the screen-on logic with the player's current
                // state.
                if (mVideoPlayer != null) {
                    keepOrCancelScreenOn(mVideoPlayer.getCurrentState());
                }
            }

            @Override
            public void onBackPressed() {
                // Back runs the full exit and then lets the dialog handle back itself.
                exitVideoInFullScreen();
                super.onBackPressed();
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                Logger.i("FullscreenDialog", "dialog onCreate");
                super.onCreate(savedInstanceState);
                setContentView(dialogContentView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }

            @Override
            public void onDetachedFromWindow() {
                Logger.i("FullscreenDialog", "dialog detached from window");
                super.onDetachedFromWindow();

                if (mVideoPlayer != null) {
                    keepOrCancelScreenOn(mVideoPlayer.getCurrentState());
                }
            }
        };
        // Any dismissal, including from outside this class, runs the teardown.
        this.mFullscreenDialog.setOnDismissListener(dialog -> exitFullScreenInternal());

        Window window = this.mFullscreenDialog.getWindow();
        if (window != null) {
            // The gesture controller gets the dialog's window before the dialog is shown.
            if (mVolBrightController != null) {
                mVolBrightController.setWindow(window);
            }
            // The window is shown non-focusable and made focusable right after, so it is added
            // without taking focus during show.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            this.mFullscreenDialog.show();
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            this.mFullscreenDialog.show();
        }
    }

    public void showInFullScreen() {
        // Without a player there is nothing to show, so the entry is undone at once.
        if (mVideoPlayer == null) {
            Logger.w(TAG, "showInFullScreen VideoPlayer is null. exitVideoInFullScreen");
            exitVideoInFullScreen();
            return;
        }
        Logger.i(TAG, "show in full screen");

        // The dialog must exist before adjustLayoutFullScreen, which passes mFullscreenDialog to
        // the notch adapter.
        showFullscreenDialog(this);
        setFullscreenUi();
        adjustLayoutFullScreen();

        Context context = getContext();
        String toastStr = ResUtils.getString(context, R.string.feedskit_enter_full_screen);
        ToastUtils.toastShortMsg(context, toastStr);
    }

    @Override
    protected void showPauseUi() {
        super.showPauseUi();
        // Pausing shows the top views and playing hides them.
        viewObjs.showViewInTheTop(this);
    }

    @Override
    protected void showPlayUi() {
        super.showPlayUi();
        viewObjs.hideViewInTheTop(this);
    }

    @Override
    protected void showSystemNavigation() {
        // Landscape only; portrait keeps its layout.
        if (!OrientationUtil.isPortrait()) {
            setRightPaddingAndBottomMargin();
        }
    }

    @Override
    public void showTrafficHintView() {
        super.showTrafficHintView();
        if (this.viewObjs.trafficHintView != null) {
            if (this.mVideoModel != null) {
                // The traffic hint switches to its full-screen form with the video title.
                this.viewObjs.trafficHintView.setFullScreenUi(this.mVideoModel.getTitle());
            }
        }
    }

    @Override
    protected void switchCenterViewToPauseUi() {
        SkinManager.setImageResource(viewObjs.centerPlayView, R.drawable.feedskit_video_pause_fullscreen);
        if (viewObjs.centerPlayView != null) {
            viewObjs.centerPlayView.setContentDescription(ResUtils.getString(ContextUtils.getApplicationContext(),
                    R.string.feedskit_video_pause));
        }
    }

    @Override
    protected void switchCenterViewToPlayUi() {
        int drawable = RtlUtils.isUrdo() ? R.drawable.feedskit_ic_news_video_fullscreen_play_urdo
                : R.drawable.feedskit_ic_news_video_fullscreen_play;
        SkinManager.setImageResource(viewObjs.centerPlayView, drawable);
        if (viewObjs.centerPlayView != null) {
            viewObjs.centerPlayView.setContentDescription(ResUtils.getString(ContextUtils.getApplicationContext(),
                    R.string.feedskit_video_play));
        }
    }

    @Override
    protected void switchCenterViewToReplayUi() {
        SkinManager.setImageResource(viewObjs.centerPlayView, R.drawable.feedskit_ic_news_video_fullscreen_replay);
        if (viewObjs.centerPlayView != null) {
            // The replay icon has no content description, unlike the play and pause icons.
            viewObjs.centerPlayView.setContentDescription(null);
        }
    }

    @Override
    protected void switchToCompleteUI(final VideoCardViewObjs views) {
        // With download enabled, the completed video shows the ad layout on the detail-page
        // background instead of the center button.
        super.switchToCompleteUI(viewObjs);
        if (mAdVideoLayout == null) {
            return;
        }
        if (getDownLoadEnable()) {
            ViewUtils.setViewVisibility(viewObjs.centerPlayView, View.GONE);
            ViewUtils.setViewVisibility(mAdVideoLayout, View.VISIBLE);
            mAdVideoLayout.setBackgroundResource(R.drawable.feedskit_ad_video_reply_round_background_detail_page);
        }
    }

    @Override
    protected void switchToErrorUI(final VideoCardViewObjs viewObjs) {
        super.switchToErrorUI(this.viewObjs);
        // The top bar is brought to the front and shown, so the exit button stays above the error
        // views.
        View topView = getTopView();
        if (topView != null) {
            topView.bringToFront();
        }

        ViewUtils.setViewVisibility(topView, View.VISIBLE);
    }

    @Override
    public void transferMediaFlowFrom(@NonNull IVideoCardView fromVideoCardView) {
        Logger.i(TAG, "transferMediaFlowFrom");
        // Order matters: the orientation is saved before the takeover, and the data and player are
        // taken over before showInFullScreen. That method exits when there is no player and reads
        // the model title and playing state.
        this.mVideoCardViewBeforeEnter = fromVideoCardView;

        this.setVideoOrientationInFullScreen(this.mVideoCardViewBeforeEnter);
        this.takeOverDataFrom(this.mVideoCardViewBeforeEnter);

        this.showInFullScreen();
        this.registerActivityChangeListener();
        this.viewObjs.initProgressColor(this);

        // Only a simple-style card that is not an ad starts playback on entry.
        if (this.isSimpleStyle) {
            if (!isAdvertisement()) {
                this.startPlay(false);
            }
        }
    }

    @Override
    public void updateMultiWindowMode(boolean isInMultiWindowMode) {
        Logger.i(TAG, "updateMultiWindowMode: isInMultiWindowMode:" + isInMultiWindowMode);
        if (!isInTheFullScreenVideo()) {
            return;
        }
        // Entering multi-window adds top padding equal to the status bar height unless notch
        // adaptation applies. Leaving multi-window changes nothing here.
        if (isInMultiWindowMode) {
            if (!NotchManager.isNeedNotchAdapted(mActivity)) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(mActivity);
                setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    private void adjustLayoutFullScreen() {
        boolean isInMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(mActivity);
        Logger.i(TAG, "showInFullScreen: isInMultiWindowMode = " + isInMultiWindowMode);
        // In multi-window the top padding is the status bar height. The left padding is the notch
        // width only for a landscape or pad device that needs notch adaptation.
        if (isInMultiWindowMode) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(this.mActivity);
            int leftInset = 0;
            if (OrientationUtil.isLandscapeOrPadDevice()) {
                if (NotchManager.isNeedNotchAdapted(mActivity)) {
                    leftInset = NotchManager.getNotchWidth(mActivity);
                }
            }
            setPadding(leftInset, statusBarHeight, 0, 0);
        } else {
            // In a single window the padding is reset and both system bars are hidden.
            setPadding(0, 0, 0, 0);
            StatusBarUtil.hideStatusBar(this.mActivity);
            StatusBarUtil.hideNavigationBar(this.mActivity);
        }

        NotchManager.setDialogNotchAdapted(mFullscreenDialog, mActivity);

        // The notch callback sets the final padding. The top starts at the top inset; multi-window
        // adds the status bar height, and a notched portrait screen uses the notch width instead.
        NotchManager.setLayoutParams(mActivity, this, params -> {
            int navigationPadding = params.insertTop;
            if (MultiWindowUtils.isInMultiWindowMode(mActivity)) {
                navigationPadding += StatusBarUtil.getStatusBarHeightPx(mActivity);
            } else if (OrientationUtil.isPortrait() && NotchManager.isNeedNotchAdapted(mActivity)) {
                navigationPadding = NotchManager.getNotchWidth(mActivity);
            }

            // In urdo the left and right insets are swapped before being passed as start and end.
            // For example, insets left 80 and right 0 give start 80 normally and start 0 in urdo.
            if (RtlUtils.isUrdo()) {
                setPaddingRelative(params.insertRight, navigationPadding, params.insertLeft, params.insertBottom);
            } else {
                setPaddingRelative(params.insertLeft, navigationPadding, params.insertRight, params.insertBottom);
            }
        });

        // Full screen uses light status bar text and a black navigation bar.
        StatusBarUtil.setStatusBarTextBlack(this.mActivity, false);
        StatusBarUtil.setNavigationBarColor(this.mActivity,
                ResourcesUtil.getColor(this.mActivity, R.color.feedskit_const_black));
    }

    private void dismissFullScreenDialog() {
        if (mFullscreenDialog == null) {
            Logger.w(TAG, "mFullscreenDialog is null");
            return;
        }
        // Exceptions from dismiss are logged and dropped. The field is cleared in every case, so
        // isInFullScreenMode returns false afterwards.
        try {
            mFullscreenDialog.dismiss();
        } catch (Exception e) {
            Logger.i(TAG, "exception FullScreenDialog dismiss");
        }
        this.mFullscreenDialog = null;
    }

    private void exitFullScreenInternal() {
        Logger.i(TAG, "exitVideoInFullScreen  Position:" + this.mPosition);

        // The video scene is reset and the listener unregistered even when this is not the current
        // video.
        VideoStateMetricsManager.getInstance().setVideoScene(1);
        this.unregisterActivityChangeListener();
        if (!this.isInTheFullScreenVideo()) {
            return;
        }
        if (this.mVideoModel != null) {
            // The doc list is cleared before the manager is told that full screen ended for this
            // model.
            this.mVideoModel.setExDocList("");
            VideoPlayManager.instance().getVideoPlayStateChanged().onFullScreenBack(this.mVideoModel);
        }
        VideoStateMetricsManager instance = VideoStateMetricsManager.getInstance();
        Logger.i(TAG, "report exit fullscreen urls");
        instance.reportVideoAd(this.mVideoModel, "type_video_ad_exitFullscreen");
        this.cancelTopAndBottomAnim();
        // The saved orientation is restored before the view is removed.
        this.mActivity.setRequestedOrientation(this.mOrientationModeBeforeEnter);
        // Without a source card the view is only torn down; notifyExitFullScreen and the bar
        // restoration below run only after a handback.
        if (this.mVideoCardViewBeforeEnter == null) {
            Logger.i(TAG, "exitVideoInFullScreen VideoCardViewBeforeEnter is null");
            this.showInNonFullScreen();
            return;
        }
        // The player is returned before showInNonFullScreen refreshes the source card's UI.
        this.putBackVideoStatesToNonFullScreen();
        this.showInNonFullScreen();
        Logger.i(TAG, "notifyExitFullScreen orientationModeBeforeEnter"
                + this.mOrientationModeBeforeEnter);
        VideoPlayManager.instance().notifyExitFullScreen();
        StatusBarUtil.showNavigationBar(this.mActivity);
        // The navigation bar stays black in system dark mode and otherwise gets the feed color.
        if (DarkModeUtil.isSystemDarkMode(this.mActivity)) {
            StatusBarUtil.setNavigationBarColor(this.mActivity,
                    ResourcesUtil.getColor(this.mActivity, R.color.feedskit_const_black));
        } else {
            StatusBarUtil.setNavigationBarColor(this.mActivity,
                    ResourcesUtil.getColor(this.mActivity, R.color.feedskit_navbar_bg));
        }

        mAdType = 4;
    }

    private void initFullScreenSoundSwitchUi() {
        // The sound switch UI follows the manager's global mute state.
        if (VideoPlayManager.instance().isMute()) {
            this.viewObjs.setUiMuteMode();
        } else {
            this.viewObjs.setUiNotMuteMode();
        }
    }

    private void initGeneralClickListener() {
        GestureDetector gd = this.createGestureDetector();
        // The touch listener consumes every event and feeds it to the gesture detector.
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gd.onTouchEvent(event);
                return true;
            }
        });
        // A simple non-ad card uses the superclass controller with this view as the touch start
        // and end listener. Other cards build their own controller.
        if (this.isSimpleStyle && !isAdvertisement()) {
            super.initGestureController();
            if (this.mVolBrightController != null) {
                this.mVolBrightController.setGestureViewTouchStartAndEndListener(this);
            }
        } else {
            this.initGestureController();
        }

        if (this.mVolBrightController == null) {
            Logger.w(TAG, "mVolBrightController is null!");
            return;
        }

        // The same detector and a half-width, full-height area are applied to whichever controller
        // was built.
        this.mVolBrightController.setAttachedDetector(gd);
        this.mVolBrightController.setAreaSize(this.getMeasuredWidth() / 2,
                this.getMeasuredHeight());
    }

    private boolean isInTheFullScreenVideo() {
        IVideoPlayer videoPlayer = VideoPlayManager.instance().getCurrentVideoPlayer();
        // The check compares object identity with the manager's current player.
        if (videoPlayer != this.mVideoPlayer) {
            Logger.i(TAG, "not in the full screen video");
            return false;
        }
        return true;
    }

    private void registerActivityChangeListener() {
        if (mActivityStateChangeHandler != null) {
            return;
        }

        // Events can arrive off the UI thread, so the handler posts its work there. Events from
        // other activities are ignored by comparing hash codes.
        mActivityStateChangeHandler = (what, obj) -> {
            if (!(obj instanceof ActivityUtils.ActivityState)) {
                return;
            }
            ThreadUtils.postOnUiThread(() -> {
                ActivityUtils.ActivityState activityState
                        = (ActivityUtils.ActivityState)obj;
                if (activityState.getHashCode() != mActivity.hashCode()) {
                    return;
                }
                // 6: activity destroyed
                if (activityState.getState() == 6) {
                    Logger.i(TAG, "Host activity is being destroyed");
                    exitVideoInFullScreen();
                }
                // 2: activity resumed
                if (activityState.getState() == 2) {
                    Logger.i(TAG, "Host activity is being resumed seekToPrv");
                    // On resume, a player in state 3 seeks again to its current position.
                    if (mVideoPlayer != null && mVideoPlayer.getCurrentState() == 3) {
                        int time = mVideoPlayer.getCurrentPosition();
                        mVideoPlayer.seekToPrv(time);
                    }
                }
            });
        };
        NewsDispatcher.instance().register(3287, mActivityStateChangeHandler);
        Logger.i(TAG, "registerActivityChangeListener");
    }

    private void setCenterActionViewLayoutParams() {
        ImageView centerPlayView = viewObjs.centerPlayView;
        if (centerPlayView == null) {
            return;
        }

        ViewGroup.LayoutParams lp = centerPlayView.getLayoutParams();
        // The size change applies only when the button sits in a FrameLayout.
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return;
        }

        // The button becomes an 80 dp square with 8 dp padding on every side.
        lp.width = lp.height = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_80_dp);
        int padding = ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_8_dp);
        viewObjs.centerPlayView.setPadding(
                padding,
                padding,
                padding,
                padding
        );
        viewObjs.centerPlayView.setLayoutParams(lp);
    }

    private void setFullScreenViews() {
        mExitFullScreenVideoView = this.findViewById(R.id.exit_full_screen_video);
        mTitleInFullScreen = (TextView) this.findViewById(R.id.title_full_screen);
        mFullScreenTopViewGrp = this.findViewById(R.id.full_screen_top);
        viewObjs.bottomPlayProgressView = (VideoProgressView) findViewById(R.id.full_screen_bottom_play_progress);
        mFullScreenTopViewGrp.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);

        setCenterActionViewLayoutParams();
    }

    private void setFullscreenUi() {
        this.setPlayControl();
        // Without the title view, every later step in this method is skipped, including gesture
        // setup and system flags.
        if (this.mTitleInFullScreen == null) {
            Logger.e(TAG, "setFullscreenUi, mTitleInFullScreen is null");
            return;
        }

        this.mTitleInFullScreen.setText(this.mVideoModel != null ? this.mVideoModel.getTitle() : "");
        if (this.mVideoPlayer == null) {
            Logger.e(TAG, "setFullscreenUi error mVideoPlayer is null");
            return;
        }
        // The play or pause UI is chosen from the player's actual state after the takeover.
        if (this.mVideoPlayer.isPlaying()) {
            this.viewObjs.switchToPlayingUI(this);
        } else {
            this.viewObjs.switchToPausedUI(this);
        }

        this.showPlayProgressAndHideOther();
        this.initFullScreenSoundSwitchUi();
        this.setGestureControl();

        // System flags are applied last, after the controls are set up.
        this.setSystemFullScreen();
    }

    private void setPaddingAndMarginNavigationShow() {
        if (OrientationUtil.isPortrait()) {
            return;
        }

        View topView = getTopView();
        if (viewObjs.playComponent == null || topView == null
                || playControlBottomMarginView == null) {
            return;
        }

        // Pads and unfolded foldables put the navigation bar height into the spacer with no
        // padding. Other devices pad the right edge of the controls and the top bar instead; for
        // example, a 126 px bar gives a right padding of 126.
        int navHeight = NavigationBarUtils.getNavigationBarHeight(mActivity);
        ViewGroup.LayoutParams lpv = playControlBottomMarginView.getLayoutParams();
        if (NewsFeedDeviceUtils.isPadOrFoldExpand(mActivity)) {
            lpv.height = navHeight;
            playControlBottomMarginView.setLayoutParams(lpv);
            viewObjs.playComponent.setPadding(0, 0, 0, 0);
        } else {
            lpv.height = 0;
            playControlBottomMarginView.setLayoutParams(lpv);
            viewObjs.playComponent.setPadding(0, 0, navHeight, 0);
            topView.setPadding(0, 0, navHeight, 0);
        }
    }

    private void setRightPaddingAndBottomMargin() {
        if (OrientationUtil.isPortrait()) {
            return;
        }

        View topView = getTopView();
        if (viewObjs.playComponent == null || topView == null
                || playControlBottomMarginView == null) {
            return;
        }

        ViewGroup.LayoutParams lpv = playControlBottomMarginView.getLayoutParams();
        // With the bar hidden, both padding and spacer height go back to zero.
        if (StatusBarUtil.isNavigationBarShow(mActivity)) {
            setPaddingAndMarginNavigationShow();
        } else {
            viewObjs.playComponent.setPadding(0, 0, 0, 0);
            topView.setPadding(0, 0, 0, 0);
            lpv.height = 0;
            playControlBottomMarginView.setLayoutParams(lpv);
        }
    }

    private void setSystemOrientation(@NonNull Activity activity, int orientation) {
        // An unfolded foldable leaves the orientation unspecified, whatever the video is.
        if (DeviceUtils.isFoldScreenExpansionState(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "FoldScreen Expansion State");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }
        // 0 requests portrait and 1 requests landscape. For 2 the current orientation is kept, and
        // any other value falls back to landscape.
        switch (orientation) {
            case 0:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                break;
            case 1:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                break;
            case 2:
                Logger.i(TAG, "Shape of Video is square. Keep the system orientation");
                break;
            default:
                Logger.i(TAG, "no such orientation");
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                break;
        }
    }

    private void showInNonFullScreen() {
        this.removeUIHandlerMsg();

        // The source card's progress, mute state and traffic hint are refreshed before this view
        // gives up the screen.
        if (this.mVideoCardViewBeforeEnter != null) {
            this.mVideoCardViewBeforeEnter.showPlayProgressAndHideOther();
            this.mVideoCardViewBeforeEnter.initMuteMode();
            if (this.meetHintNetworkTrafficCondition(getContext())) {
                this.mVideoCardViewBeforeEnter.showTrafficHintView();
            }
        }
        this.setSystemNonFullScreen();

        // Removing this view from the dialog content must happen before the dialog is dismissed in
        // exitVideoInFullScreen.
        ViewUtils.removeViewFromParent(this);
        if (mVolBrightController != null) {
            mVolBrightController.detachedFromViewGroup();
        }
        VideoTrafficHintView videoTrafficHintView = this.viewObjs.trafficHintView;
        if (videoTrafficHintView != null) {
            videoTrafficHintView.setNonFullScreenUi();
            ViewUtils.removeViewFromParent(this.viewObjs.trafficHintView);
        }

        // The status bar text is dark only in light mode outside night mode. The status bar comes
        // back unless immersive mode is on.
        boolean isStatusBarTextBlack = !DarkModeUtil.isSystemDarkMode(this.mActivity) && !NightModeManager.isNightMode();
        StatusBarUtil.setStatusBarTextBlack(this.mActivity, isStatusBarTextBlack);
        if (!ImmersiveManager.getInstance().isImmersive()) {
            StatusBarUtil.showStatusBar(this.mActivity);
        }
    }

    private void takeOverDataFrom(@NonNull IVideoCardView videoCardView) {
        Logger.i(TAG, "take over data from source video card view");
        // The model and position are bound before the player takeover, so the UI steps that follow
        // see the new model.
        this.bindData(videoCardView.getVideoModel(), videoCardView.getPosition());
        this.setAdType(videoCardView.getAdType());
        this.initGeneralClickListener();

        // If no player exists, one is created so there is a target for takeOverAnotherVideoPlayer.
        if (this.mVideoPlayer == null) {
            Logger.i(TAG, "takeOverDataFrom mVideoPlayer is null. Create it");
            this.initVideoPlayer();
        }
        if (this.mVideoPlayer == null) {
            Logger.e(TAG, "mVideoPlayer is null");
            return;
        }

        this.mVideoPlayer.takeOverAnotherVideoPlayer(videoCardView.getVideoPlayer());
    }

    private void unregisterActivityChangeListener() {
        Logger.i(TAG, "unregisterActivityChangeListener " + mActivityStateChangeHandler);
        if (mActivityStateChangeHandler == null) {
            return;
        }

        NewsDispatcher.instance().unregister(3287, mActivityStateChangeHandler);
        // Clearing the field lets registerActivityChangeListener register again on the next entry.
        mActivityStateChangeHandler = null;
    }
}
