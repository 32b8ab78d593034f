/*
 * A black fullscreen container for a page's video view plus three overlays: seek, brightness and
 * volume progress. Every touch goes to a GestureDetector, whose handler picks one gesture type
 * from the first scroll. A horizontal scroll seeks the video. A vertical scroll changes window
 * brightness on the left half or music volume on the right half. Each later scroll feeds deltas
 * into the chosen path. The state shared across one gesture is isSeeking, controlledShowType, the
 * scroll deltas, seekTime and seekProgressPercent. On ACTION_UP, dispatchTouchEvent applies any
 * pending seek through the tab, hides the overlay and clears that state. The size recorded in
 * onSizeChanged scales all deltas.
 */
package com.huawei.browser.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.TimeUtils;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;

/**
 * Fullscreen related operations.
 */
public class FullscreenHolder extends FrameLayout {
    private static final String TAG = "FullscreenHolder";

    /**
     * seekProgressPercent holds this when there is nothing to draw; updateProgressView only acts
     * on values of 0 or more.
     */
    private static final int INVALID_VALUE = -1;

    /**
     * Picks one gesture type from the first scroll of a touch and keeps it until resetSeekState
     * runs on ACTION_UP or ACTION_CANCEL.
     */
    public class GestureHandler implements GestureDetector.OnGestureListener {
        /**
         * Returns false when there is no tab or no player, so a missing player never blocks
         * gestures.
         */
        private boolean isPlayerLocked() {
            if (tab == null) {
                return false;
            }
            IHiSurfMediaPlayer player = tab.getWebViewWrapper().getHiSurfMediaPlayer();
            if (player == null) {
                return false;
            }
            return player.isScreenLocked();
        }

        private boolean isPlayerCasting() {
            if (tab == null) {
                return false;
            }
            IHiSurfMediaPlayer player = tab.getWebViewWrapper().getHiSurfMediaPlayer();
            if (player == null) {
                return false;
            }
            return player.isScreenVideoCasting();
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Touches inside the top or bottom control strip are flagged here. onScroll then
            // consumes them without acting, which leaves those strips to the player's own
            // controls.
            isEdgeTouch = false;
            if (motionEvent.getY() < getResources()
                    .getDimensionPixelOffset(R.dimen.fullscreen_top_control_area)
                    || motionEvent.getY() > windowHeight - getResources()
                    .getDimensionPixelOffset(R.dimen.fullscreen_bottom_control_area)) {
                isEdgeTouch = true;
            }
            // The navigation bar is hidden again on every down. The value this method returns is
            // not used by dispatchTouchEvent.
            hideSystemBars();
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            // nothing to do
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent startEvt, MotionEvent endEvt, float vx,
                float vy) {
            if (isEdgeTouch) {
                return true;
            }

            if (isPlayerLocked()) {
                return true;
            }

            // While the tab's media network traffic notice is showing, scrolls are consumed and
            // change nothing.
            if (tab.isMediaNetworkTrafficNotifyShowing()) {
                return true;
            }

            // The gesture type is fixed once per gesture from the first scroll's distances. For
            // example, vx=12 and vy=-5 gives a seek. A drift in direction later in the same
            // gesture does not switch the mode.
            if (!isSeeking) {
                isSeeking = true;
                if (Math.abs(vx) > Math.abs(vy)) {
                    // 左右滑动快速调整进度
                    controlledShowType = ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO;
                } else {
                    // startEvt is the down event, so the half is decided by where the finger first
                    // landed. For example, with width 1080, x=300 falls on the left and changes
                    // brightness.
                    if (startEvt.getX() < windowWidth / 2.0) {
                        // 左侧上下滑动调整屏幕亮度
                        controlledShowType = ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS;
                    } else {
                        // 右侧上下滑动调整系统音量
                        controlledShowType = ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME;
                    }
                }
            }

            // Cleared on every scroll so a stale percentage is not redrawn. The seek path sets it
            // again, asynchronously, in onSeekDelta.
            seekProgressPercent = INVALID_VALUE;
            // RTL布局（乌尔都语除外）下水平滑动方向与LTR相反
            if (!LocaleDirectionUtils.isUrduLocale() && LocaleDirectionUtils.isRtlLayoutDirection()) {
                // GestureDetector distances are the previous position minus the current one.
                // Negating vx makes a rightward move positive in LTR; in RTL the sign is kept, so
                // a leftward move is positive.
                scrollDeltaX = vx;
            } else {
                scrollDeltaX = -vx;
            }

            // vy is positive when the finger moves up, so upward swipes raise brightness and
            // volume.
            scrollDeltaY = vy;
            if (ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == controlledShowType) {
                seekVideoByLandscape();
            }

            // Brightness and volume changes are skipped while casting; seeking is still allowed.
            if (!isPlayerCasting()) {
                if (ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS == controlledShowType) {
                    slideBrightness();
                } else if (ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME == controlledShowType) {
                    slideVolume();
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            // nothing to do
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }
    }

    private static final int NO_VALUE = -1;

    /**
     * Sums vertical deltas until they add up to at least one whole volume step, so slow swipes
     * still change the volume.
     */
    private float accumulatedSeekDelta;

    private float scrollDeltaX = 0f;

    private float scrollDeltaY = 0f;

    @Nullable
    private String seekTimeText;

    /**
     * Stays NO_VALUE until the first onSeekDelta of a gesture seeds it from the played position;
     * resetSeekState returns it to NO_VALUE.
     */
    private double seekTime = NO_VALUE;

    private int windowWidth;

    private int windowHeight;

    private Activity activity;

    private GestureDetector gestureDetector;

    private VideoProgress videoProgress;

    private Tab tab;

    private int seekProgressPercent;

    private boolean isSeeking;

    private ControlledShowType controlledShowType = ControlledShowType.INVALID;

    private boolean isEdgeTouch;

    private boolean isBrightnessLoaded = false;

    private BrightnessProgress brightnessProgress;

    private VolumeProgress volumeProgress;

    private boolean isSeekLocked = false;

    // 全面屏padding区域是否响应触屏事件
    private boolean isPaddingTouch = false;

    /**
     * isMediaLandscape is accepted but not stored. One GestureDetector is built around an inner
     * GestureHandler, which reads and writes this holder's fields.
     */
    public FullscreenHolder(Activity activity, Tab tab, VideoProgress videoProgress,
            BrightnessProgress brightnessProgress, VolumeProgress volumeProgress,
            boolean isMediaLandscape) {
        super(activity);
        this.tab = tab;
        this.videoProgress = videoProgress;
        this.brightnessProgress = brightnessProgress;
        this.volumeProgress = volumeProgress;
        this.activity = activity;
        setBackgroundColor(activity.getResources().getColor(android.R.color.black));

        GestureHandler handler = new GestureHandler();
        gestureDetector = new GestureDetector(activity, handler);
    }

    /**
     * The seek is asynchronous: the tab reports media status to onSeekDelta. The early return only
     * happens when a tab exists and its video is not in requested fullscreen.
     */
    private void seekVideoByLandscape() {
        // 横向滑动时，快进快退功能处理
        if (tab != null && !tab.isVideoRequestedFullscreen(false)) {
            Logger.i(TAG, "HwMedia::slideLandscapeScreenToSeekVideo is not video requested fullscreen");
            return;
        }

        if (tab != null && !isSeekLocked) {
            // Of the values the callback receives, the first becomes onSeekDelta's delta, which
            // serves as the total length and the clamp bound. The second seeds seekTime.
            tab.requestMediaStatusInfo(NO_VALUE, NO_VALUE,
                    (delta, totalTime, isLive, playbackState, isSeekable) ->
                            this.onSeekDelta(delta, totalTime, isLive, playbackState,
                                    isSeekable));
        }
    }

    private void slideBrightness() {
        // 竖屏左侧上下滑动调节屏幕亮度
        if (!tab.isVideoRequestedFullscreen(false)) {
            Logger.i(TAG, "HwMedia::slideLeftPortraitScreenToSeekBrightless is not video requested"
                    + " fullscreen");
            return;
        }

        // Returns until onSizeChanged has recorded a size.
        if (windowWidth == 0) {
            return;
        }

        float f = getBrightness();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Moves brightness by the swipe's share of the window height. For example, at 0.5 a 50 px
        // upward scroll on a 1000 px window gives 0.55; the result is clamped to [0, 1].
        lp.screenBrightness = f + scrollDeltaY / windowHeight;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }

        Logger.i(TAG, "HwMedia::lp.screenBrightness = " + lp.screenBrightness);
        activity.getWindow().setAttributes(lp);
        // The cast truncates, so 0.557 shows as 55.
        seekProgressPercent = (int) (lp.screenBrightness * 100);

        // Only the brightness overlay stays visible while brightness is being changed.
        if (videoProgress.getVisibility() == VISIBLE) {
            videoProgress.setVisibility(INVISIBLE);
        }

        if (volumeProgress.getVisibility() == VISIBLE) {
            volumeProgress.setVisibility(INVISIBLE);
        }

        if (brightnessProgress.getVisibility() == INVISIBLE) {
            brightnessProgress.setVisibility(VISIBLE);
        }
        brightnessProgress.setProgress(seekProgressPercent);
    }

    private void slideVolume() {
        // 竖屏右侧上下滑动调节系统音量
        if (!tab.isVideoRequestedFullscreen(false)) {
            Logger.i(TAG, "HwMedia::slideRightPortraitScreenToSeekVolume is not video requested"
                    + " fullscreen");
            return;
        }

        if (windowWidth == 0) {
            return;
        }

        // For example: max 15, current 7, height 1000. An accumulated 40 px gives (int) 0.6 = 0,
        // so the volume stays at 7 and the sum keeps growing. Adding 30 px gives 70, so (int) 1.05
        // = 1 and the volume becomes 8.
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Guards the percentage division below.
        if (maxVolume == 0) {
            return;
        }
        accumulatedSeekDelta += scrollDeltaY;
        int seekVolume = (int) ((accumulatedSeekDelta / windowHeight) * maxVolume)
                + currentVolume;
        // The sum resets only when the volume actually moves a step, so sub-step scrolls
        // accumulate.
        if (seekVolume != currentVolume) {
            accumulatedSeekDelta = 0f;
        }
        if (seekVolume > maxVolume) {
            seekVolume = maxVolume;
        } else if (seekVolume < 0) {
            seekVolume = 0;
        }

        Logger.i(TAG, "HwMedia::seekVolume = " + seekVolume + ",maxVolume = " + maxVolume);
        // For example, 8 of 15 gives 53. The flag 0 asks the system to show no volume UI of its
        // own.
        seekProgressPercent = (int) (((float) seekVolume / maxVolume) * 100);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, seekVolume, 0);

        if (videoProgress.getVisibility() == VISIBLE) {
            videoProgress.setVisibility(INVISIBLE);
        }

        if (brightnessProgress.getVisibility() == VISIBLE) {
            brightnessProgress.setVisibility(INVISIBLE);
        }

        if (volumeProgress.getVisibility() == INVISIBLE) {
            volumeProgress.setVisibility(VISIBLE);
        }

        volumeProgress.setProgress(seekProgressPercent);
    }

    /**
     * Uses this view's own measured size, not the display size. activity is non-null from
     * construction, so the early return only matters if it were cleared.
     */
    private void updateWindowSize() {
        if (activity == null) {
            return;
        }
        Logger.i(TAG, "updateWindowSize");
        windowWidth = getWidth();
        windowHeight = getHeight();
    }

    /**
     * The first call reads the 0–255 system setting and scales it to 0–1. After that succeeds,
     * each call reads the window value that slideBrightness has been writing, so changes build on
     * each other. If the setting is missing, the window attribute is used every time.
     */
    private float getBrightness() {
        if (isBrightnessLoaded) {
            return activity.getWindow().getAttributes().screenBrightness;
        }

        try {
            int mSystemBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            isBrightnessLoaded = true;
            // 系统亮度(0~255)转换为窗口亮度(0~1)
            return mSystemBrightness * 0.003921569F;
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * 滑动结束时是否可以将视频跳转到滑动得到的进度seekTime。
     */
    private boolean canSeekVideo() {
        return isSeeking && ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == controlledShowType
                && tab != null && videoProgress != null && seekTime >= 0;
    }

    /**
     * Called by tab.executeMediaPlayerAction with the player. It seeks to the seekTime computed
     * during the gesture.
     */
    private void seekPlayer(IHiSurfMediaPlayer player) {
        player.seekTime(NO_VALUE, NO_VALUE, seekTime);
    }

    /**
     * Status replies that arrive after the gesture has ended are dropped by the isSeeking check.
     * Infinite or NaN lengths are dropped too.
     */
    private void onSeekDelta(double delta, double videoPlayedPos, boolean isLive,
            boolean playbackState, boolean isSeekable) {
        if (!isSeeking || tab == null || videoProgress == null) {
            return;
        }
        if (windowWidth == 0 || Double.isInfinite(delta) || Double.isNaN(delta)) {
            return;
        }
        // Only the first reply of a gesture seeds from the played position; later replies build on
        // seekTime, so the target follows the total finger travel.
        if (NO_VALUE == seekTime) {
            seekTime = videoPlayedPos;
        }
        if (delta > 0) {
            // For example: length 600, seekTime 120, width 1000, scrollDeltaX 50 gives 120 + 0.05
            // * 600 = 150, shown as 25 percent. The result is clamped to [0, length]. When the
            // length is 0 or less, the percentage stays at INVALID_VALUE from onScroll, so nothing
            // is drawn.
            seekTime = seekTime + scrollDeltaX / windowWidth * delta;
            if (seekTime < 0) {
                seekTime = 0;
            } else if (seekTime > delta) {
                seekTime = delta;
            }
            Logger.i(TAG, "HwMedia::seekTime = " + seekTime);
            seekTimeText = TimeUtils.formatDuration(Double.valueOf(seekTime).longValue());
            seekProgressPercent = (int) (seekTime / delta * 100);
        }
        updateProgressView();
    }

    private void hideSystemBars() {
        StatusBarUtil.hideNavigationBar(activity);
    }

    /**
     * Shows only the seek overlay, with the text and percentage from onSeekDelta; it does nothing
     * while the percentage is negative.
     */
    private void updateProgressView() {
        if (seekProgressPercent >= 0) {
            Logger.i(TAG, "mNewProgressValue = " + seekProgressPercent);
            if (videoProgress.getVisibility() == INVISIBLE) {
                videoProgress.setVisibility(VISIBLE);
            }
            videoProgress.getTextTimeView().setText(seekTimeText);
            videoProgress.getVideoProgressBar().setProgress(seekProgressPercent);

            if (brightnessProgress.getVisibility() == VISIBLE) {
                brightnessProgress.setVisibility(INVISIBLE);
            }
            if (volumeProgress.getVisibility() == VISIBLE) {
                volumeProgress.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including ACTION_UP, before the state below is cleared.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The order matters. applySeekTime and hideControlViews both need isSeeking and
            // controlledShowType, which resetSeekState clears. ACTION_CANCEL skips the seek and
            // only hides and resets.
            applySeekTime();
            hideControlViews();
            resetSeekState();
            isPaddingTouch = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            hideControlViews();
            resetSeekState();
            isPaddingTouch = false;
        }

        // A DOWN in the left padding marks the gesture, and its events are consumed here until
        // ACTION_UP or ACTION_CANCEL clears the flag above.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && event.getX() < getPaddingLeft()) {
            isPaddingTouch = true;
        }

        // Even for padding touches the detector above has already received the event; only
        // dispatch to the children is skipped.
        if (isPaddingTouch) {
            Logger.i(TAG, "touch event is located in the padding left area");
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Keeps windowWidth and windowHeight current after layout and rotation.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateWindowSize();
    }

    /**
     * Hides only the overlay that belongs to the current gesture type; it does nothing once the
     * seek state is reset.
     */
    public void hideControlViews() {
        if (isSeeking) {
            if (ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == controlledShowType) {
                if (videoProgress != null) {
                    videoProgress.setVisibility(INVISIBLE);
                }
            } else if (ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS == controlledShowType) {
                if (brightnessProgress != null) {
                    brightnessProgress.setVisibility(INVISIBLE);
                }
            } else if (ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME == controlledShowType) {
                if (volumeProgress != null) {
                    volumeProgress.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Scroll deltas and seekProgressPercent are left as they are; the next onScroll overwrites
     * them before use.
     */
    public void resetSeekState() {
        if (isSeeking) {
            isSeeking = false;
            controlledShowType = ControlledShowType.INVALID;
            accumulatedSeekDelta = 0f;
            seekTime = NO_VALUE;
        }
    }

    /**
     * Seeks only when a horizontal gesture produced a target time of 0 or more.
     */
    public void applySeekTime() {
        if (canSeekVideo()) {
            tab.executeMediaPlayerAction("seekTime", this::seekPlayer);
        }
    }

    // 滑动操作类型
    private enum ControlledShowType {
        INVALID, // 没有操作
        LANDSCAPE_TO_SEEK_VIDEO, // 横向滑动调节视频进度
        LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS, // 左侧滑动调节屏幕亮度
        RIGHT_PORTRAIT_TO_SEEK_VOLUME // 右侧滑动调节系统音量
    }
}
