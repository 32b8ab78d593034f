/*
 * Holds the views of one video card and switches them between its visual states (preparing,
 * buffering, playing, paused, complete and error) when VideoCardView calls in, passing itself so
 * that its player, UI handler and flags can be read. Each view field is nullable and may never be
 * set, so every step either checks for null or goes through ViewUtils, Optional or SkinManager.
 * The bottom progress bar has a recorded visibility kept apart from its real one, and the fade,
 * show and centre-button logic all read that recorded value. Fade-outs commit the final visibility
 * in their animation end listeners. After a fade-in, unless the player is paused, the card's
 * toggleTopAndBottom is called with false and 3000 ms.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.config.MediaPlayerConfigManager;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.feedskit.video.videoplayinfra.IVideoPlayer;
import com.huawei.feedskit.video.view.PlayCombinationView;
import com.huawei.feedskit.video.view.VideoProgressView;
import com.huawei.feedskit.widget.heart.HeartFrameLayout;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.roundcorner.RoundCornerImageView;

/**
 * A plain holder, not a view: its public view fields are assigned from outside, and the only
 * assignment made here is clearPlayComponentView setting some of them back to null.
 */
public class VideoCardViewObjs {
    private static final String TAG = "ViewObjs";
    private static final boolean IS_SHOW_BOTTOM_PLAY_PROGRESS_VIEW = false;
    private static final boolean IS_SHOW_PLAY_COMBINATION_VIEW = false;

    /**
     * Carries out the top-bar fades for hideViewInTheTop and showViewInTheTop; it is final, so one
     * instance serves this holder for its whole life.
     */
    public final VideoCardViewAnim videoCardViewAnim = new VideoCardViewAnim();
    @Nullable
    public RoundCornerImageView videoCoverView;
    @Nullable
    public ImageView tagPlayView;
    @Nullable
    public TextView coverVideoTimeView;
    @Nullable
    public View startState = null;
    @Nullable
    public ImageView pilotTagPlay;
    @Nullable
    public View videoProgressPoint;
    @Nullable
    public ProgressBar loadingView;
    @Nullable
    public ViewGroup playComponent;
    @Nullable
    public ImageView centerPlayView;
    @Nullable
    public VideoTrafficHintView trafficHintView;
    @Nullable
    public View videoBottomLayout;
    @Nullable
    public View pilotPlayTip;
    @Nullable
    public PlayCombinationView playCombinationView;
    @Nullable
    public View videoPilotCompletedView;
    @Nullable
    public HeartFrameLayout heartFrameLayout;
    @Nullable
    public View videoFullScreenButton;
    @Nullable
    public IVideoCardView fullScreenVideoCardView;
    @Nullable
    public ImageView videoFullScreenImage;
    @Nullable
    public View rootContainerView;

    /******************************************
     * 底部播放控制条
     ******************************************/
    @Nullable
    public View videoBottomPaused;

    /******************************************
     * 播放组件
     ******************************************/
    @Nullable
    public SeekBar seekBar;
    @Nullable
    public ImageView soundSwitchView;
    @Nullable
    public TextView videoPlayTimeView;
    @Nullable
    public TextView videoDurationView;
    @Nullable
    public ImageView enterFullScreenView;
    @Nullable
    public VideoProgressView bottomPlayProgressView;
    @Nullable
    public TextView videoTitleView;

    /**
     * Recorded visibility of bottomPlayProgressView, starting as INVISIBLE and changed only by
     * setBottomPlayProgressViewVisible. It can differ from the view's real visibility: outside the
     * video channel VISIBLE is recorded while the view itself stays INVISIBLE. hideProgressView,
     * showProgressView and updateCenterActionView branch on this value, not on the view.
     */
    private int bottomPlayProgressViewVirtualVisible = View.INVISIBLE;

    /**
     * Shows the formatted duration and the start-state overlay only before playback, meaning the
     * card is neither playing nor complete and the duration is above zero. A duration of 0 or a
     * playing card hides the overlay. If the model or the time view is missing, it logs and
     * returns without touching startState at all.
     */
    void bindDuration(VideoCardView videoCardView) {
        VideoModel videoModel = videoCardView.mVideoModel;
        if (videoModel == null || coverVideoTimeView == null) {
            Logger.e(TAG, "mVideoModel is null");
            return;
        }
        long videoDuration = videoModel.getDuration();
        if (!videoCardView.isPlayComplete() && !videoCardView.isPlaying() && videoDuration > 0) {
            ViewUtils.setText(coverVideoTimeView, VideoUtils.formatTime(videoCardView.getContext(), videoDuration));
            ViewUtils.setViewVisibility(startState, View.VISIBLE);
            // Once the overlay is shown, its tag icon, text padding and margins are refreshed to
            // fit the current autoplay setting and channel.
            updateStartStateView(videoCardView);
        } else {
            ViewUtils.setViewVisibility(startState, View.INVISIBLE);
        }
    }

    /**
     * Drops the references to the play-component controls, so that later progress and time updates
     * skip them through their null checks. It leaves playComponent and soundSwitchView in place.
     */
    void clearPlayComponentView() {
        seekBar = null;
        enterFullScreenView = null;
        videoDurationView = null;
        videoPlayTimeView = null;
        componentSoundSwitchView = null;
    }

    /**
     * Second mute toggle, inside the play component; setUiMuteMode and setUiNotMuteMode give it
     * the same icon and description as soundSwitchView.
     */
    @Nullable
    public ImageView componentSoundSwitchView;

    /**
     * Hides the loading spinner and removes pending message 5 from the card's UI handler, the
     * message that switchToPreparingUI posts with a delay. When loadingView is null it returns
     * first, so in that case the message is not removed.
     */
    void hideProgressBar(VideoCardView videoCardView) {
        if (loadingView == null) {
            return;
        }
        ViewUtils.setViewVisibility(loadingView, View.INVISIBLE);
        Handler handler = videoCardView.getUiHandler();
        if (handler != null) {
            handler.removeMessages(5);
        }
    }

    /**
     * Fades the bottom bar out and commits INVISIBLE only when the animation ends. Until then the
     * recorded state stays VISIBLE, so a second call during the fade starts the animation again.
     * An animation that fails to load leaves everything unchanged.
     */
    void hideProgressView(final VideoCardView videoCardView) {
        if (bottomPlayProgressView == null) {
            return;
        }
        // 虚拟状态不为visible的时候不执行隐藏动画
        if (bottomPlayProgressViewVirtualVisible != View.VISIBLE) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(), R.anim.feedskit_video_fade_out);
        if (anim == null) {
            return;
        }
        anim.setAnimationListener(new SimpleWrapAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                VideoCardViewObjs.this.setBottomPlayProgressViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
            }
        });
        bottomPlayProgressView.startAnimation(anim);
    }

    /**
     * Runs only while the controls are VISIBLE. The same Animation instance drives both
     * playComponent and centerPlayView, so both fade together and share the one end listener.
     */
    void hideViewInTheBottom(final VideoCardView videoCardView) {
        if (playComponent == null || playComponent.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(), R.anim.feedskit_video_fade_out);
        if (anim == null) {
            return;
        }
        anim.setAnimationListener(new SimpleWrapAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                ViewUtils.setViewVisibility(playComponent, View.GONE);
                // Once playback is complete the centre view is left visible for its replay icon;
                // in every other case it goes GONE along with the controls.
                if (!videoCardView.isPlayComplete()) {
                    ViewUtils.setViewVisibility(centerPlayView, View.GONE);
                }
                ViewUtils.setViewVisibility(soundSwitchView, View.GONE);
            }
        });
        playComponent.startAnimation(anim);
        if (centerPlayView != null) {
            centerPlayView.startAnimation(anim);
        }
    }

    /**
     * Delegates to videoCardViewAnim with the card's top view; nothing here changes state.
     */
    protected void hideViewInTheTop(VideoCardView videoCardView) {
        videoCardViewAnim.hideTop(videoCardView.getTopView());
    }

    /**
     * Chooses the background of the pilot-completed overlay. Any radius of 0 or below uses the
     * drawable without corners, whatever cornerType is. Otherwise cornerType 4 selects the
     * top-corner drawables and any other value selects the all-corner ones. The four-radius
     * variant is used only when roundCornerPx exactly equals 4 dp in pixels: where 4 dp is 12 px,
     * 12 picks it and 16 does not.
     */
    protected void initPilotCompletedViewBg(@NonNull Context context, int cornerType,
                                            int roundCornerPx) {
        boolean isFourRadius = roundCornerPx == DensityUtil.dp2px(4.0F);
        if (roundCornerPx <= 0) {
            ViewUtils.setBackground(videoPilotCompletedView, ResourcesUtil.getDrawable(context, R.drawable.feedskit_video_pilot_bg_without_radius));
            return;
        }
        if (cornerType == 4) {
            ViewUtils.setBackground(videoPilotCompletedView, ResourcesUtil.getDrawable(context, isFourRadius
                    ? R.drawable.feedskit_video_pilot_top_corner_bg_four_radius : R.drawable.feedskit_video_pilot_top_corner_bg));
        } else {
            ViewUtils.setBackground(videoPilotCompletedView, ResourcesUtil.getDrawable(context, isFourRadius
                    ? R.drawable.feedskit_video_pilot_bg_four_radius : R.drawable.feedskit_video_pilot_bg));
        }
    }

    /**
     * 简洁样式的非广告卡片使用透明的背景色和缓冲进度色，其他卡片使用默认的进度颜色
     *
     * @param videoCardView 视频卡片
     */
    protected void initProgressColor(VideoCardView videoCardView) {
        if (bottomPlayProgressView == null) {
            return;
        }
        // Both the track and the buffered part become transparent, so only the played part can be
        // seen; every other card keeps the colours that the progress view sets up for itself.
        if (videoCardView.isSimpleStyle && !NewsAdUtils.isAdvertisement(videoCardView.mAdType)) {
            int backgroundColor = ResUtils.getColor(videoCardView.getContext(), R.color.comments_transparent);
            bottomPlayProgressView.setBgColor(backgroundColor);
            bottomPlayProgressView.setSeondaryProgressColor(backgroundColor);
        } else {
            bottomPlayProgressView.initProgressColor(videoCardView.getContext());
        }
    }

    /**
     * Sets the sound icons from the card's current mute state, so they match the player before the
     * user sees them.
     */
    protected void initSoundSwitchUi(VideoCardView videoCardView) {
        if (videoCardView.isMute()) {
            setUiMuteMode();
        } else {
            setUiNotMuteMode();
        }
    }

    /**
     * True only when the cover view exists and already holds a drawable. The preparing and
     * buffering states use this to decide whether to hide the cover and which spinner colour to
     * use.
     */
    boolean isCoverLoaded() {
        if (videoCoverView == null) {
            return false;
        }
        return videoCoverView.getDrawable() != null;
    }


    /**************************
     * 视频播放控制条逻辑
     **************************/
    public boolean isTopAndBottomVisible() {
        // Reports the visibility of playComponent alone; the top view is not checked. A missing
        // component is logged and counts as not visible.
        if (playComponent == null) {
            com.huawei.feedskit.data.log.Logger.e(TAG, "mPlayComponent is null");
            return false;
        }
        return playComponent.getVisibility() == View.VISIBLE;
    }

    /**
     * While buffering in the paused state, the spinner is shown and the centre button is hidden
     * but already switched to the play icon, so it is correct when it appears again. A timer is
     * registered with the card.
     */
    void processOnBufferingPaused(VideoCardView videoCardView) {
        ViewUtils.setViewVisibility(loadingView, View.VISIBLE);
        ViewUtils.setViewVisibility(centerPlayView, View.INVISIBLE);
        videoCardView.switchCenterViewToPlayUi();
        videoCardView.registerFutureTimer();
    }

    /**
     * A position of 0 or less means nothing has played yet. The cover is then hidden with a grey
     * spinner if no cover drawable has loaded, or kept visible with a white spinner if one has,
     * and the bottom layout is hidden. For example, a position of 0 with the cover loaded keeps
     * the cover and tints the spinner white, while a position of 1500 leaves the cover as it is.
     */
    void processOnBufferingPlaying(VideoCardView videoCardView) {
        long pos = VideoUtils.getCurrentPosition(videoCardView.mVideoPlayer);
        if (pos <= 0) {
            if(!isCoverLoaded()) {
                ViewUtils.setViewVisibility(videoCoverView, View.INVISIBLE);
                setProgressBarColor(videoCardView, ResUtils.getColor(videoCardView.getContext(), R.color.feedskit_video_loading_gray));
            } else {
                ViewUtils.setViewVisibility(videoCoverView, View.VISIBLE);
                setProgressBarColor(videoCardView, ResUtils.getColor(videoCardView.getContext(), R.color.emui_white_bg));
            }
            ViewUtils.setViewVisibility(videoBottomLayout, View.INVISIBLE);
        }
        ViewUtils.setViewVisibility(loadingView, View.VISIBLE);
        ViewUtils.setViewVisibility(centerPlayView, View.INVISIBLE);
        // The centre view gets the pause icon but stays hidden behind the spinner.
        videoCardView.switchCenterViewToPauseUi();
        videoCardView.registerFutureTimer();
    }

    /**
     * While the pilot-completed overlay is showing, the start-state overlay is kept hidden instead
     * of being rebound over it; otherwise bindDuration decides. The pilot duration, play time and
     * progress are then reset.
     */
    void resetDurationAndProgress(VideoCardView videoCardView, boolean isDisplayPilot) {
        if (isDisplayPilot) {
            ViewUtils.setViewVisibility(startState, View.INVISIBLE);
        } else {
            bindDuration(videoCardView);
        }
        videoCardView.initPilotDuration();
        resetPlayTime(videoCardView);
        resetProgress(videoCardView);
    }

    /**
     * Zeroes both the primary and secondary progress of the seek bar and the bottom bar, sets the
     * card's reporter progress to 0, and marks the ad progress reporter, if there is one, to
     * restore its progress.
     */
    void resetProgress(VideoCardView videoCardView) {
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
        }
        if (bottomPlayProgressView != null) {
            bottomPlayProgressView.setProgress(0);
            bottomPlayProgressView.setSecondaryProgress(0);
        }

        videoCardView.setReporterProgress(0);
        Optional.ofNullable(videoCardView.mVideoAdProgressReporter)
                .ifPresent(presenter -> presenter.setNeedRestoreProgress(true));
    }

    /**
     * Sets the play time text to a formatted 0. The countdown is reset to 0 against the full
     * duration, and only when a video model is present.
     */
    private void resetPlayTime(VideoCardView videoCardView) {
        ViewUtils.setText(videoPlayTimeView, VideoUtils.formatTime(videoCardView.getContext(), 0L));
        if (playCombinationView != null && videoCardView.mVideoModel != null) {
            playCombinationView.setCountdownTime(0L, videoCardView.mVideoModel.getDuration());
        }
    }

    /**
     * Unlike resetDurationAndProgress, this also zeroes the duration text and resets the countdown
     * without reading the model duration.
     */
    protected void resetProgressTime(VideoCardView videoCardView) {
        resetProgress(videoCardView);
        ViewUtils.setText(videoPlayTimeView, VideoUtils.formatTime(videoCardView.getContext(), 0L));
        ViewUtils.setText(videoDurationView, VideoUtils.formatTime(videoCardView.getContext(), 0L));
        if (playCombinationView == null) {
            return;
        }
        playCombinationView.resetCountdownTime();
    }

    /**
     * The requested value is always recorded, but only in the video channel is it applied as
     * given. Elsewhere GONE passes through and both VISIBLE and INVISIBLE become INVISIBLE. For
     * example, VISIBLE with isVideoChannel false records VISIBLE while the view stays INVISIBLE.
     */
    protected void setBottomPlayProgressViewVisible(int visibility, boolean isVideoChannel) {
        bottomPlayProgressViewVirtualVisible = visibility;
        if (isVideoChannel) {
            ViewUtils.setViewVisibility(bottomPlayProgressView, visibility);
        } else {
            if (visibility == View.GONE) {
                ViewUtils.setViewVisibility(bottomPlayProgressView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(bottomPlayProgressView, View.INVISIBLE);
            }
        }
    }

    /**
     * Keeps the bottom bar and the controls apart: the bar is recorded as visible only while
     * playComponent is not visible.
     */
    void setBottomProgressVisibility(VideoCardView videoCardView) {
        if (ViewUtils.isViewVisible(playComponent)) {
            setBottomPlayProgressViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
        } else {
            setBottomPlayProgressViewVisible(View.VISIBLE, videoCardView.isVideoChannel());
        }
    }


    /**
     * The same channel mapping as setBottomPlayProgressViewVisible, but no visibility is recorded
     * for the combination view.
     */
    protected void setPlayCombinationViewVisible(int visibility, boolean isVideoChannel) {
        if (isVideoChannel) {
            ViewUtils.setViewVisibility(playCombinationView, visibility);
        } else {
            if (visibility == View.GONE) {
                ViewUtils.setViewVisibility(playCombinationView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(playCombinationView, View.INVISIBLE);
            }
        }
    }

    /**
     * Tints the spinner's progress drawable with SRC_IN, so the given colour replaces the
     * drawable's own colour inside its shape. A missing spinner or drawable is logged and nothing
     * changes.
     */
    void setProgressBarColor(VideoCardView videoCardView, @ColorInt int color) {
        if (loadingView == null) {
            Logger.e(TAG, "mLoadingView is null return");
            return;
        }
        if (loadingView.getProgressDrawable() == null) {
            Logger.e(TAG, "progress drawable is null return");
            return;
        }
        loadingView.getProgressDrawable().setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN);
    }


    /**
     * Shows the no-sound icon, picking the _urdo variant when RtlUtils.isUrdo() is true, and
     * labels both switches with the unmute string, which names the opposite of the state the icon
     * shows.
     */
    protected void setUiMuteMode() {
        Logger.d(TAG, "setUiMuteMode");
        int soundResId;
        if (RtlUtils.isUrdo()) {
            soundResId = R.drawable.feedskit_ic_news_video_play_no_sound_urdo;
        } else {
            soundResId = R.drawable.feedskit_ic_news_video_play_no_sound;
        }
        Optional.ofNullable(soundSwitchView).ifPresent(switchView -> {
            switchView.setContentDescription(ResUtils
                    .getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_unmute));
        });
        Optional.ofNullable(componentSoundSwitchView).ifPresent(switchView -> {
            switchView.setContentDescription(ResUtils
                    .getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_unmute));
        });
        SkinManager.setImageResource(soundSwitchView, soundResId);
        SkinManager.setImageResource(componentSoundSwitchView, soundResId);
    }

    /**
     * Mirror of setUiMuteMode: the sound icon, again with its _urdo variant, and the mute string
     * as the description on both switches.
     */
    public void setUiNotMuteMode() {
        Logger.d(TAG, "setUiNotMuteMode");
        int soundResId;
        if (RtlUtils.isUrdo()) {
            soundResId = R.drawable.feedskit_ic_news_video_play_sound_urdo;
        } else {
            soundResId = R.drawable.feedskit_ic_news_video_play_sound;
        }
        SkinManager.setImageResource(soundSwitchView, soundResId);
        SkinManager.setImageResource(componentSoundSwitchView, soundResId);
        Optional.ofNullable(soundSwitchView).ifPresent(switchView -> {
            switchView.setContentDescription(ResUtils
                    .getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_mute));
        });
        Optional.ofNullable(componentSoundSwitchView).ifPresent(switchView -> {
            switchView.setContentDescription(ResUtils
                    .getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_mute));
        });
    }

    /**
     * Only makes the spinner visible; unlike switchToPreparingUI it posts no delayed message.
     */
    void showProgressBar() {
        if (loadingView == null) {
            return;
        }
        ViewUtils.setViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * Fades the bar in only when it is not already recorded as VISIBLE and the card is not a
     * picture-channel normal video. The recorded state is set before the animation starts, unlike
     * hideProgressView, which sets it after; so a repeat call during the fade-in is ignored.
     */
    void showProgressView(VideoCardView videoCardView) {
        if (bottomPlayProgressView == null) {
            return;
        }
        if (bottomPlayProgressViewVirtualVisible != View.VISIBLE && !videoCardView.isPicChannelNormalVideo()) {
            Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(), R.anim.feedskit_video_fade_in);
            if (anim == null) {
                return;
            }
            setBottomPlayProgressViewVisible(View.VISIBLE, videoCardView.isVideoChannel());
            bottomPlayProgressView.startAnimation(anim);
        }
    }

    /**
     * Runs only while the controls are not visible. Both views are set VISIBLE before the shared
     * fade-in starts, so the animation has something to draw.
     */
    void showViewInTheBottom(final VideoCardView videoCardView) {
        if (playComponent == null || playComponent.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(ContextUtils.getApplicationContext(), R.anim.feedskit_video_fade_in);
        if (anim == null) {
            return;
        }
        anim.setAnimationListener(new SimpleWrapAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                IVideoPlayer videoPlayer = videoCardView.getVideoPlayer();
                // A paused player removes pending message 3 and leaves the controls up. Otherwise
                // the card's toggleTopAndBottom is called with false and 3000 ms, and the sound
                // switch is made invisible.
                if (videoPlayer != null && videoPlayer.isPaused()) {
                    videoCardView.getUiHandler().removeMessages(3);
                } else {
                    videoCardView.toggleTopAndBottom(false, 3000L);
                    ViewUtils.setViewVisibility(soundSwitchView, View.INVISIBLE);
                }
            }
        });
        playComponent.setVisibility(View.VISIBLE);
        playComponent.startAnimation(anim);
        if (centerPlayView != null) {
            centerPlayView.setVisibility(View.VISIBLE);
            centerPlayView.startAnimation(anim);
        }
    }

    /**
     * The listener handed over here calls the same delayed toggle once the top fade-in ends,
     * unless the player is paused.
     */
    protected void showViewInTheTop(final VideoCardView videoCardView) {
        videoCardViewAnim.showTop(videoCardView.getTopView(),
                new ShowTopSimpleWrapAnimationListener(videoCardView));

    }

    /**
     * Sets the centre button's icon and description to pause; its visibility is left unchanged.
     */
    void switchCenterViewToPauseUi() {
        SkinManager.setImageResource(centerPlayView, R.drawable.feedskit_ic_news_video_pause);
        Optional.ofNullable(centerPlayView).ifPresent(view -> {
            view.setContentDescription(ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_pause));
        });
    }

    /**
     * Sets the play icon, with the _urdo variant when RtlUtils.isUrdo() is true, and the play
     * description; its visibility is left unchanged.
     */
    void switchCenterViewToPlayUi() {
        int resId;
        if (RtlUtils.isUrdo()) {
            resId = R.drawable.feedskit_ic_news_video_play_urdo;
        } else {
            resId = R.drawable.feedskit_ic_news_video_play;
        }
        SkinManager.setImageResource(centerPlayView, resId);
        Optional.ofNullable(centerPlayView).ifPresent(view -> {
            view.setContentDescription(ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_play));
        });
    }

    /**
     * Shows the top view, then either the pilot-completed overlay or, when that is not shown, the
     * replay icon on a visible centre button. Spinner, traffic hint, controls, bottom bar,
     * combination view and sound switch are hidden, and any error view is removed.
     */
    void switchToCompleteUI(VideoCardView videoCardView) {
        ViewUtils.setViewVisibility(videoCardView.getTopView(), View.VISIBLE);
        boolean isDisplayPilot = tryToShowPilotCompleteView(videoCardView);
        if (!isDisplayPilot) {
            videoCardView.switchCenterViewToReplayUi();
            ViewUtils.setViewVisibility(centerPlayView, View.VISIBLE);
        }
        hideProgressBar(videoCardView);
        ViewUtils.setViewVisibility(trafficHintView, View.INVISIBLE);
        ViewUtils.setViewVisibility(playComponent, View.INVISIBLE);
        setBottomPlayProgressViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
        setPlayCombinationViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
        ViewUtils.setViewVisibility(soundSwitchView, View.INVISIBLE);
        Optional.ofNullable(videoCardView.mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
        Optional.ofNullable(bottomPlayProgressView).ifPresent(progressView -> progressView.setProgress(100));
        // isDisplayPilot is passed on so that the start-state overlay stays hidden under the pilot
        // overlay; this call also zeroes the bottom bar's progress.
        resetDurationAndProgress(videoCardView, isDisplayPilot);
        // Mute mode is set up again only for cards that are not ads and are not on the detail
        // page.
        if (!videoCardView.isAdvertisement() && !videoCardView.isInDetailPage()) {
            videoCardView.initMuteMode();
        }
    }

    /**
     * Puts every playback view, the top view and the pilot overlay into GONE. GONE also passes
     * through setBottomPlayProgressViewVisible in both channel modes. Pending message 5 from
     * switchToPreparingUI is removed.
     */
    void switchToErrorUI(VideoCardView videoCardView) {
        ViewUtils.setViewVisibility(videoCardView.getTopView(), View.GONE);
        ViewUtils.setViewVisibility(playComponent, View.GONE);
        ViewUtils.setViewVisibility(centerPlayView, View.GONE);
        ViewUtils.setViewVisibility(loadingView, View.GONE);
        ViewUtils.setViewVisibility(startState, View.GONE);
        ViewUtils.setViewVisibility(videoCoverView, View.GONE);
        setBottomPlayProgressViewVisible(View.GONE, videoCardView.isVideoChannel());
        ViewUtils.setViewVisibility(soundSwitchView, View.GONE);
        ViewUtils.setViewVisibility(videoPilotCompletedView, View.GONE);
        Handler uiHandler = videoCardView.getUiHandler();
        if (uiHandler != null) {
            uiHandler.removeMessages(5);
        }
    }

    /**
     * The cover is shown only while the player has not yet prepared. Any error view is removed and
     * the played time is updated before the centre button is decided.
     */
    protected void switchToPausedUI(VideoCardView videoCardView) {
        boolean hasPrepared =
                (videoCardView.mVideoPlayer != null) && videoCardView.mVideoPlayer.hasPrepared();
        Logger.i(TAG, "switchToPausedUI hasPrepared:" + hasPrepared);
        hideProgressBar(videoCardView);
        ViewUtils.setViewVisibility(startState, View.INVISIBLE);
        ViewUtils.setViewVisibility(videoCoverView, !hasPrepared ? View.VISIBLE : View.INVISIBLE);
        videoCardView.switchCenterViewToPlayUi();
        Optional.ofNullable(videoCardView.mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
        videoCardView.updateVideoPlayedTime();

        // When the card sets the centre view's visibility itself, it is hidden only if the
        // location service reports China and autoplay is satisfied; the early return also skips
        // showPauseUi.
        if (videoCardView.isExplicitSetCenterViewVisibility()) {
            boolean hideCenterView = ServiceLocationManager.getInstance().isInChina()
                    && videoCardView.isSatisfyAutoPlayAccordSettingAndConfig();
            ViewUtils.setViewVisibility(centerPlayView,
                    hideCenterView ? View.GONE : View.VISIBLE);
            return;
        } else {
            updateCenterActionView(videoCardView, videoCardView.mVideoPlayer);
        }
        if (videoCardView.isSimpleStyle) {
            videoCardView.showPauseUi();
        }
    }

    /**
     * Video-channel cards that are not ads get the pause icon; all others hide the centre button.
     * The bottom bar's recorded state is set before updateCenterActionView, which reads it and may
     * override the centre button's visibility.
     */
    protected void switchToPlayingUI(VideoCardView videoCardView) {
        ViewUtils.setViewVisibility(videoCoverView, View.INVISIBLE);
        ViewUtils.setViewVisibility(startState, View.INVISIBLE);
        hideProgressBar(videoCardView);
        if (videoCardView.isVideoChannel() && !videoCardView.isAdvertisement()) {
            videoCardView.switchCenterViewToPauseUi();
        } else {
            ViewUtils.setViewVisibility(centerPlayView, View.INVISIBLE);
        }
        Optional.ofNullable(videoCardView.mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
        setBottomProgressVisibility(videoCardView);
        updateCenterActionView(videoCardView, videoCardView.mVideoPlayer);
        if (videoCardView.isSimpleStyle) {
            videoCardView.showPlayUi();
        }
    }

    /**
     * Picks the spinner colour from the cover state but does not show the spinner. Any earlier
     * message 5 is removed before a new one is posted after the configured pilot loading delay, so
     * at most one is pending. With a delay of 500 it arrives after 500 ms unless hideProgressBar
     * or switchToErrorUI removes it first.
     */
    void switchToPreparingUI(VideoCardView videoCardView) {
        if (!isCoverLoaded()) {
            ViewUtils.setViewVisibility(videoCoverView, View.INVISIBLE);
            setProgressBarColor(videoCardView, ResUtils.getColor(videoCardView.getContext(), R.color.feedskit_video_loading_gray));
        } else {
            setProgressBarColor(videoCardView, ResUtils.getColor(videoCardView.getContext(), R.color.emui_white_bg));
        }

        Handler handler = videoCardView.getUiHandler();
        if (handler != null) {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5,
                    MediaPlayerConfigManager.instance().getPilotLoadingDelay());
        }
        ViewUtils.setViewVisibility(centerPlayView, View.INVISIBLE);
        Optional.ofNullable(videoCardView.mVideoErrorProcessor).ifPresent(VideoErrorProcessor::removeVideoErrorView);
    }

    /**
     * Returns true only when autoplay is satisfied, the pilot conditions are met and the card is
     * not an ad. In both of the last two branches the combination view is hidden. The
     * pilot-completed overlay is made visible for non-ads and invisible for ads.
     */
    boolean tryToShowPilotCompleteView(VideoCardView videoCardView) {
        Logger.i(TAG, "updatePilotCompleteView ");
        if (!videoCardView.isSatisfyAutoPlayAccordSettingAndConfig()) {
            return false;
        }

        if (!VideoCardViewHelper.satisfiedPilotPlay(videoCardView.mVideoModel, videoCardView.isVideoChannel())) {
            Logger.i(TAG, "auto pilot play: unsatisfied");
            return false;
        }

        if (videoCardView.isAdvertisement()) {
            setPlayCombinationViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
            ViewUtils.setViewVisibility(videoPilotCompletedView, View.INVISIBLE);
            return false;
        } else {
            Logger.i(TAG, "is not advertisement");
            setPlayCombinationViewVisible(View.INVISIBLE, videoCardView.isVideoChannel());
            ViewUtils.setViewVisibility(videoPilotCompletedView, View.VISIBLE);
            return true;
        }

    }

    /**
     * The secondary progress comes from the player's buffer percentage and the primary from the
     * position as given. With no player the secondary progress keeps its last value.
     */
    protected void updateBottomProgress(VideoCardView videoCardView, int position) {
        if (bottomPlayProgressView == null) {
            return;
        }
        IVideoPlayer videoPlayer = videoCardView.getVideoPlayer();
        if (videoPlayer != null) {
            int percent = videoPlayer.getBufferPercentage();
            bottomPlayProgressView.setSecondaryProgress(percent);
        }
        bottomPlayProgressView.setProgress(position);
    }

    /**
     * The icon follows the player: pause while playing or buffering in the playing state, play
     * otherwise. Visibility then follows the bar's recorded state. When it is VISIBLE, the centre
     * button is hidden unless the card is paused with its controls shown, and the card's play view
     * is hidden. Otherwise the centre button is shown. With no player nothing changes; with no
     * bottom bar only the icon changes.
     */
    protected void updateCenterActionView(VideoCardView videoCardView, @Nullable final IVideoPlayer player) {
        if (player == null) {
            return;
        }
        if (player.isPlaying() || player.isBufferingPlaying()) {
            videoCardView.switchCenterViewToPauseUi();
        } else {
            videoCardView.switchCenterViewToPlayUi();
        }
        if (bottomPlayProgressView == null) {
            return;
        }
        if (bottomPlayProgressViewVirtualVisible == View.VISIBLE) {
            if (!videoCardView.isPaused() || !ViewUtils.isViewVisible(playComponent)) {
                ViewUtils.setViewVisibility(centerPlayView, View.GONE);
            }
            videoCardView.hidePlayView();
        } else {
            ViewUtils.setViewVisibility(centerPlayView, View.VISIBLE);
        }
    }

    /**
     * The time texts are always updated. The combination view is made visible only when it exists.
     */
    void updatePlayAndDurationText(@NonNull VideoCardView videoCardView, long pos, long duration,
                                   @Nullable final VideoModel videoModel, @Nullable final IVideoPlayer videoPlayer, final boolean isVideoChannel) {
        ViewUtils.setText(videoPlayTimeView, VideoUtils.formatTime(videoCardView.getContext(), pos));
        ViewUtils.setText(videoDurationView, VideoUtils.formatTime(videoCardView.getContext(), duration));
        if (playCombinationView == null) {
            return;
        }
        setPlayCombinationViewVisible(View.VISIBLE, isVideoChannel);

        // Whether the pilot is playing is judged from the player's current position, not from pos.
        boolean isInPilotPlay = BaseVideoCardView.currentInPilotPlay(videoModel, isVideoChannel,
                VideoUtils.getCurrentPosition(videoPlayer));
        long pilotPlayTime = BaseVideoCardView.getPilotPlayTime(videoModel);
        // For example, with no loop, a pilot time of 15000 and pos 4000 during the pilot, the
        // countdown is set to (4000, 15000). After the pilot it is set to (pos, duration).
        if (videoCardView.getVideoCardViewDelegate().isNeedPlayLoop()
                && VideoCardViewHelper.satisfiedPilotPlay(videoModel, isVideoChannel)
                && !isInPilotPlay) {
            // 循环播放且不在试播中时，倒计时固定展示试播时间
            playCombinationView.setCountdownTime(pilotPlayTime, pilotPlayTime);
        } else {
            playCombinationView.setCountdownTime(pos, isInPilotPlay ? pilotPlayTime : duration);
        }

        playCombinationView.showMelody(videoPlayer);
    }

    /**
     * Nothing changes while the user is tracking the seek bar or there is no player. During
     * isProgressDraging the seek bar still moves but the bottom bar does not.
     */
    void updateProgress(VideoCardView videoCardView, int position) {
        IVideoPlayer videoPlayer = videoCardView.getVideoPlayer();
        if (videoCardView.mSeekBarIsTracking || videoPlayer == null) {
            return;
        }
        if (seekBar != null) {
            seekBar.setSecondaryProgress(videoPlayer.getBufferPercentage());
            seekBar.setProgress(position);
        }
        if (videoCardView.isProgressDraging) {
            return;
        }
        updateBottomProgress(videoCardView, position);
    }

    /**
     * The tag icon is shown only when autoplay is satisfied.
     */
    void updateStartStateView(VideoCardView videoCardView) {
        boolean muteModelEnable = videoCardView.isSatisfyAutoPlayAccordSettingAndConfig();
        ViewUtils.setViewVisibility(tagPlayView, muteModelEnable ? View.VISIBLE : View.GONE);
        if (coverVideoTimeView != null) {
            int paddingEnd = 0;
            int paddingStart = 0;
            // Next to the tag, the time text gets a 4 dp gap on one side only: the start side when
            // RtlUtils.isRtl() is true and RtlUtils.isUrdo() is false, and the end side otherwise.
            // Without the tag, both sides get 4 dp.
            if (muteModelEnable) {
                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    paddingStart = ResUtils.getDimensionPixelSize(videoCardView.getContext(), R.dimen.feedskit_cs_4_dp);
                } else {
                    paddingEnd = ResUtils.getDimensionPixelSize(videoCardView.getContext(), R.dimen.feedskit_cs_4_dp);
                }
            } else {
                paddingEnd = ResUtils.getDimensionPixelSize(videoCardView.getContext(), R.dimen.feedskit_cs_4_dp);
                paddingStart = paddingEnd;
            }
            coverVideoTimeView.setPadding(paddingStart, 0, paddingEnd, 0);
        }

        // The margins below apply only in the video channel and only when startState exists.
        if (!videoCardView.isVideoChannel() || startState == null) {
            return;
        }

        // Optional.ofNullable means that a null result from the cast skips the margins, leaving
        // the layout params unchanged.
        Optional.ofNullable(ClassCastUtils.cast(startState.getLayoutParams(),
                FrameLayout.LayoutParams.class))
                .ifPresent(layoutParams -> {
                    layoutParams.setMarginEnd(ResUtils.getDimensionPixelSize(videoCardView.getContext(),
                            R.dimen.comments_cs_12_dp));
                    layoutParams.bottomMargin = ResUtils.getDimensionPixelSize(videoCardView.getContext(),
                            R.dimen.comments_cs_8_dp);
                    if (startState != null) {
                        startState.setLayoutParams(layoutParams);
                    }
                });
    }

    /**
     * Listener passed by showViewInTheTop: once the top fade-in ends it returns if the player is
     * paused, and otherwise calls the card's toggleTopAndBottom with false and 3000 ms. As a
     * static nested class it holds the card through its own field.
     */
    private static class ShowTopSimpleWrapAnimationListener extends SimpleWrapAnimationListener {
        private final VideoCardView videoCardView;

        public ShowTopSimpleWrapAnimationListener(VideoCardView videoCardView) {
            this.videoCardView = videoCardView;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            IVideoPlayer videoPlayer = videoCardView.getVideoPlayer();
            if (videoPlayer != null && videoPlayer.isPaused()) {
                return;
            }
            videoCardView.toggleTopAndBottom(false, 3000L);
        }
    }
}
