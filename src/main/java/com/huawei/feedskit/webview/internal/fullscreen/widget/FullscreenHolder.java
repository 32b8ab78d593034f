/*
 * Hosts a full-screen video view on a black background and turns one-finger drags into seeking,
 * brightness changes or volume changes, with an overlay showing the value. dispatchTouchEvent
 * passes every event to a GestureDetector. Its listener picks the control type on the first scroll
 * of a gesture: horizontal drags seek, vertical drags on the left half change brightness, and
 * vertical drags on the right half change volume. That type then holds until the gesture ends.
 * Brightness and volume are applied on each scroll, but the seek target only builds up and is sent
 * to the player on ACTION_UP. On ACTION_UP or ACTION_CANCEL the overlay is hidden and the
 * per-gesture state is reset.
 */
package com.huawei.feedskit.webview.internal.fullscreen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;

/**
 * 支持全屏操作的View容器
 *
 */
public class FullscreenHolder extends FrameLayout {
    private static final String TAG = "FullscreenHolder";

    /**
     * Both ids are -1 and are passed unchanged to every status request and seek call on the
     * player.
     */
    private final int playerId = -1;
    private final int routingId = -1;

    /**
     * 移动的距离
     */
    private float mMovedDistanceX = 0f;
    /**
     * Per-scroll deltas written by onScroll. X is sign-adjusted so a positive value means a drag
     * toward later playback in the reading direction. Y is positive for an upward drag, because
     * the detector reports previous minus current position.
     */
    private float mMovedDistanceY = 0f;

    /**
     * Vertical volume drag carried across scroll events until it is worth at least one volume
     * step. It is cleared after a step and at gesture end.
     */
    private float mCumulativeDistanceForSmallMaxValue;
    /**
     * Set on the first accepted scroll of a gesture and cleared on ACTION_UP or ACTION_CANCEL. While
     * it is true, mControlledShowType stays fixed.
     */
    private boolean isControlledShow;
    /**
     * Control type of the current gesture; INVALID between gestures.
     */
    private ControlledShowType mControlledShowType = ControlledShowType.INVALID;

    // 用户手指屏幕移动后最新的媒体资源进度数值
    private int mNewProgressValue;
    /**
     * Once the system setting has been read, later reads use the window's screenBrightness, which
     * the brightness slide has set by then.
     */
    private boolean isBrightnessInit = false;
    /**
     * Seek target in the player's time units, which are formatted with secsToTimeStr. -1 means not
     * yet set, so the first status callback of a gesture seeds it from startTime.
     */
    private double mSeekShowTime = -1;

    /**
     * Formatted text for the seek overlay, set together with mNewProgressValue.
     */
    private String mSeekTimeStr;

    @NonNull
    private final Activity mActivity;

    /**
     * Player used for the screen-lock check, status requests and the final seek.
     */
    @NonNull
    private IHiSurfMediaPlayer mHiSurfMediaPlayer;
    /**
     * Cached from onSizeChanged. The size is zero before the first layout, and the slide handlers
     * return early while the width is zero.
     */
    private int mWindowWidth;
    private int mWindowHeight;
    /**
     * Created once in the constructor with a GestureImp bound to this holder.
     */
    private GestureDetector mGestureDetector;

    private final VideoProgress mVideoProgress;
    private final BrightnessProgress mBrightnessProgress;
    private final VolumeProgress mVolumeProgress;

    /**
     * 如果在顶部上方或底部下方开始滑动，则忽略本Gesture。
     */
    private boolean mStartedFromInvalidArea;

    /**
     * 是否支持调节声音和亮度。
     */
    private boolean mEnableAdjustVolumeBrightness;

    /**
     * 是否支持显示视频进度视图。
     */
    private final boolean mCanDisplayVideoProgress;

    /**
     * The content view is added first and the three overlays after it, so the overlays draw on
     * top. All three start invisible.
     */
    public FullscreenHolder(@NonNull Activity activity,
            @NonNull final IHiSurfMediaPlayer mediaPlayer,
            @NonNull View view, boolean enableAdjustVolumeBrightness, boolean displayVideoProgress) {
        super(activity);
        VideoProgress videoProgress = new VideoProgress(activity);
        videoProgress.setVisibility(INVISIBLE);
        BrightnessProgress brightnessProgress = new BrightnessProgress(activity);
        brightnessProgress.setVisibility(INVISIBLE);
        VolumeProgress volumeProgress = new VolumeProgress(activity);
        volumeProgress.setVisibility(INVISIBLE);
        mHiSurfMediaPlayer = mediaPlayer;
        mVideoProgress = videoProgress;
        mBrightnessProgress = brightnessProgress;
        mVolumeProgress = volumeProgress;
        mEnableAdjustVolumeBrightness = enableAdjustVolumeBrightness;
        mCanDisplayVideoProgress = displayVideoProgress;

        mActivity = activity;
        this.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
        GestureDetector.OnGestureListener onGestureListener = new GestureImp();
        mGestureDetector = new GestureDetector(activity, onGestureListener);
        addView(view);

        addView(mVideoProgress);
        addView(mBrightnessProgress);
        addView(mVolumeProgress);
    }

    /**
     * Calls resetBrightness on the brightness overlay, then removes every child, including the
     * content view passed to the constructor.
     */
    public void cleanUp() {
        mBrightnessProgress.resetBrightness();
        removeAllViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event before the ACTION_UP handling below, so the last onScroll
        // has already updated the gesture state. The detector's return value is ignored, and the
        // event always goes on to super, so child views still get every touch.
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // Order matters: the seek reads mSeekShowTime and the type, the hide step reads the
            // type, and the reset clears both, so the reset must run last.
            case MotionEvent.ACTION_UP:
                // 根据情况确定是否要seek video
                seekVideoIfNeed();
                // 根据情况隐藏浮层
                hideShowIfNeed();
                // 根据情况清除此次Gesture的History
                resetControlInfoIfNeed();
                break;
            // A cancelled gesture seeks nothing but ends like ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                hideShowIfNeed();
                resetControlInfoIfNeed();
                break;

            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change, including the first layout and rotations, refreshes the size used to
        // scale drag distances.
        super.onSizeChanged(w, h, oldw, oldh);
        updateWindowSize();
    }

    private void updateWindowSize() {
        Logger.i(TAG, "updateWindowSize");
        mWindowWidth = this.getWidth();
        mWindowHeight = this.getHeight();
    }

    // 自定义手势监听
    public class GestureImp implements GestureDetector.OnGestureListener {

        /**
         * Example: with a 100 px top band, a 150 px bottom band and a 1000 px height, a touch at y
         * < 100 or y > 850 marks the whole gesture as ignored. The flag is recomputed at every
         * onDown.
         */
        @Override
        public boolean onDown(MotionEvent event) {

            // 如果在顶部上方或底部下方开始横向滑动（或垂直），则忽略本Gesture。
            mStartedFromInvalidArea = event.getY()
                    < getResources().
                    getDimensionPixelOffset(R.dimen.feedskit_fullscreen_top_control_area)
                    || event.getY()
                    > mWindowHeight - getResources()
                    .getDimensionPixelOffset(R.dimen.feedskit_fullscreen_bottom_control_area);

            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {
            // no op
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // no op
            return false;
        }

        /**
         * Example of the first-scroll choice: distanceX = -12 and distanceY = 3 picks seeking.
         * distanceX = 2 and distanceY = -10 starting at x = 200 in a 1080 px window (200 < 540)
         * picks brightness.
         */
        @Override
        public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            if (e1 == null) {
                // 当e1为空时，直接忽略本处理，防止空指针。
                return false;
            }

            // 如果在顶部上方或底部下方开始横向滑动，则忽略本Gesture。
            if (mStartedFromInvalidArea) {
                return true;
            }

            // 如果当前为锁屏状态，则忽略本次Gesture。
            if (isScreenLocked()) {
                // The lock is checked on every scroll, so locking in the middle of a gesture stops
                // further changes.
                return true;
            }

            // The type is fixed here even if its handler later returns early (for example when
            // volume and brightness adjustment is disabled), so a gesture never switches to
            // another control.
            if (!isControlledShow) {
                // 第一次进入时确定本次手势的控制类型。
                isControlledShow = true;
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mControlledShowType = ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO;
                } else if (e1.getX() < mWindowWidth / 2) {
                    mControlledShowType = ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS;
                } else {
                    mControlledShowType = ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME;
                }
            }

            // Reset to -1 so that updateProgressView shows nothing unless this scroll's seek
            // callback computes a new value.
            mNewProgressValue = -1;

            // Urdu is treated like left-to-right. Other right-to-left locales keep the raw delta,
            // so dragging left moves forward.
            if (RtlUtils.isUrdo() || !RtlUtils.isRtl()) {
                mMovedDistanceX = -distanceX;
            } else {
                mMovedDistanceX = distanceX;
            }

            mMovedDistanceY = distanceY;

            if (ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControlledShowType) {
                // 快进快退
                slideLandscapeScreenToSeekVideo();
            } else if (ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS
                    == mControlledShowType) {
                // 调节画面亮度
                slideLeftPortraitScreenToSeekBrightless();
            } else if (ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME  == mControlledShowType) {
                // 调节声音
                slideRightPortraitScreenToSeekVolume();
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            // no op
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        private boolean isScreenLocked() {
            return mHiSurfMediaPlayer.isScreenLocked();
        }
    }

    /**
     * Asks the player for its status and moves the seek target inside the callback. If the
     * callback arrives after the gesture has been reset, isControlledShow is false and the
     * callback does nothing.
     */
    private void slideLandscapeScreenToSeekVideo() {
        mHiSurfMediaPlayer.requestMediaStatusInfo(playerId,
                routingId,
                (maxTime, startTime, flag, flag1, flag2) -> {
                    if (!isControlledShow) {
                        return;
                    }
                    if (mHiSurfMediaPlayer == null) {
                        return;
                    }

                    if (mVideoProgress == null) {
                        return;
                    }

                    if (mWindowWidth == 0) {
                        return;
                    }

                    // A non-finite duration is dropped, since the seek target is derived by
                    // scaling it.
                    if (Double.isInfinite(maxTime) || Double.isNaN(maxTime)) {
                        return;
                    }

                    if (-1 == mSeekShowTime) {
                        mSeekShowTime = startTime;
                    }

                    // When maxTime is 0 or less, mNewProgressValue stays -1 and the overlay is not
                    // shown.
                    if (maxTime > 0) {
                        // A full-width drag spans the whole duration. Example: window 1080 px,
                        // drag +108 px, maxTime 600 gives +60. From a target of 240 that makes
                        // 300, which is 300 / 600 = 50 percent. The target is clamped to [0,
                        // maxTime].
                        mSeekShowTime += (mMovedDistanceX / mWindowWidth) * maxTime;
                        if (mSeekShowTime < 0) {
                            mSeekShowTime = 0;
                        } else if (mSeekShowTime > maxTime) {
                            mSeekShowTime = maxTime;
                        }
                        Logger.i(TAG, "HwMedia::seekTime = " + mSeekShowTime);
                        // The cast drops any fraction before formatting.
                        mSeekTimeStr = TimeUtils.secsToTimeStr((long) mSeekShowTime);
                        mNewProgressValue = (int) ((mSeekShowTime / maxTime) * 100);
                    }

                    updateProgressView();
                });

    }

    /**
     * Runs only if a gesture took control. Setting mSeekShowTime back to -1 makes the next seek
     * gesture start again from the player's startTime.
     */
    public void resetControlInfoIfNeed() {
        if (isControlledShow) {
            isControlledShow = false;
            mControlledShowType = ControlledShowType.INVALID;
            mCumulativeDistanceForSmallMaxValue = 0f;
            mSeekShowTime = -1;
        }
    }

    /**
     * Seeks only for a seek gesture whose callback actually set a target.
     */
    public void seekVideoIfNeed() {
        if (!isControlledShow || null == mVideoProgress) {
            return;
        }

        if (ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControlledShowType
                && -1 != mSeekShowTime) {
            mHiSurfMediaPlayer.seekTime(playerId, routingId, mSeekShowTime);
        }
    }

    /**
     * Hides only the overlay for the gesture's type. Each slide handler already hides the other
     * two when it shows its own.
     */
    public void hideShowIfNeed() {
        if (!isControlledShow) {
            return;
        }

        if (ControlledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControlledShowType) {
            if (null != mVideoProgress) {
                mVideoProgress.setVisibility(VideoProgress.INVISIBLE);
            }
        } else if (ControlledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS == mControlledShowType) {
            if (null != mBrightnessProgress) {
                mBrightnessProgress.setVisibility(BrightnessProgress.INVISIBLE);
            }
        } else if (ControlledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME == mControlledShowType) {
            if (null != mVolumeProgress) {
                mVolumeProgress.setVisibility(VolumeProgress.INVISIBLE);
            }
        }
    }

    /**
     * The system value 0–255 is scaled to the window's 0–1 range; for example, 128 becomes about
     * 0.502. If the setting is missing, the window's own value is returned.
     */
    private float getBrightness() {
        if (isBrightnessInit) {
            return mActivity.getWindow().getAttributes().screenBrightness;
        }

        try {
            int brightness = Settings.System.getInt(mActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            isBrightnessInit = true;
            return brightness * (1f / 255f);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }

        return mActivity.getWindow().getAttributes().screenBrightness;
    }

    private void slideLeftPortraitScreenToSeekBrightless() {
        if (!mEnableAdjustVolumeBrightness) {
            return;
        }

        if (mWindowWidth == 0) {
            return;
        }

        float currentBrightness = getBrightness();
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // A drag over the full height covers the whole range. Example: 0.5 plus a 100 px upward
        // drag in a 2000 px window gives 0.55, shown as 55.
        lp.screenBrightness = currentBrightness + mMovedDistanceY / mWindowHeight;

        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1f;
        } else if (lp.screenBrightness < 0) {
            lp.screenBrightness = 0;
        }

        Logger.i(TAG, "HwMedia::lp.screenBrightness = " + lp.screenBrightness);
        mActivity.getWindow().setAttributes(lp);
        mNewProgressValue = (int) (lp.screenBrightness * 100);

        if (mVideoProgress.getVisibility() == VideoProgress.VISIBLE) {
            mVideoProgress.setVisibility(VideoProgress.INVISIBLE);
        }

        if (mVolumeProgress.getVisibility() == VideoProgress.VISIBLE) {
            mVolumeProgress.setVisibility(VideoProgress.INVISIBLE);
        }

        if (mBrightnessProgress.getVisibility() == VideoProgress.INVISIBLE) {
            mBrightnessProgress.setVisibility(VideoProgress.VISIBLE);
        }

        mBrightnessProgress.setProgress(mNewProgressValue);
    }

    /**
     * Applies the volume change on every scroll, scaling the accumulated vertical drag by the
     * music stream's maximum volume.
     */
    private void slideRightPortraitScreenToSeekVolume() {
        if (!mEnableAdjustVolumeBrightness) {
            return;
        }

        if (mWindowWidth == 0) {
            return;
        }

        AudioManager audioManager = (AudioManager) mActivity
                .getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = 0;
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        int currVolume = 0;
        if (audioManager != null) {
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        // A zero maximum would make the percentage below divide by zero.
        if (0 == maxVolume) {
            return;
        }

        // maxVolume较小时，单次移动换算出的音量变化容易为0，因此累计移动距离。
        mCumulativeDistanceForSmallMaxValue += mMovedDistanceY;
        // Example: maxVolume 15 in a 2000 px window. A 20 px scroll gives 0.15, which truncates to
        // 0, so the distance keeps accumulating. After seven such scrolls (140 px) it gives 1.05,
        // which is one step up, and the accumulator is cleared.
        int changeVolume = currVolume + (int) ((mCumulativeDistanceForSmallMaxValue
                / mWindowHeight) * maxVolume);

        if (changeVolume != currVolume) {
            mCumulativeDistanceForSmallMaxValue = 0;
        }

        if (changeVolume > maxVolume) {
            changeVolume = maxVolume;
        } else if (changeVolume < 0) {
            changeVolume = 0;
        }

        Logger.i(TAG,
                "HwMedia::seekVolume = " + changeVolume + ",maxVolume = " + maxVolume);
        // Percentage of the maximum, for example 8 of 15 gives 53.
        mNewProgressValue = (int) (changeVolume / (float) maxVolume * 100f);

        try {
            if (null != audioManager) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVolume, 0);
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "SecurityException just happened");
            return;
        }

        if (mVideoProgress.getVisibility() == VideoProgress.VISIBLE) {
            mVideoProgress.setVisibility(VideoProgress.INVISIBLE);
        }

        if (mBrightnessProgress.getVisibility() == VideoProgress.VISIBLE) {
            mBrightnessProgress.setVisibility(VideoProgress.INVISIBLE);
        }

        if (mVolumeProgress.getVisibility() == VideoProgress.INVISIBLE) {
            mVolumeProgress.setVisibility(VideoProgress.VISIBLE);
        }

        mVolumeProgress.setProgress(mNewProgressValue);
    }

    /**
     * Shows the seek overlay with the latest text and percentage, provided seek display is enabled
     * and the callback produced a value. It also hides the brightness and volume overlays.
     */
    private void updateProgressView() {
        // 如果尚未设置进度视图，则无需设置，一般为负数，即 mNewProgressValue < 0。
        if (!mCanDisplayVideoProgress || mNewProgressValue < 0) {
            return;
        }
        Logger.i(TAG, "mNewProgressValue = " + mNewProgressValue);
        if (mVideoProgress.getVisibility() == VideoProgress.INVISIBLE) {
            mVideoProgress.setVisibility(VideoProgress.VISIBLE);
        }

        mVideoProgress.getTextTimeView().setText(mSeekTimeStr);
        mVideoProgress.getVideoProgressBar().setProgress(mNewProgressValue);

        if (mBrightnessProgress.getVisibility() == VideoProgress.VISIBLE) {
            mBrightnessProgress.setVisibility(VideoProgress.INVISIBLE);
        }

        if (mVolumeProgress.getVisibility() == VideoProgress.VISIBLE) {
            mVolumeProgress.setVisibility(VideoProgress.INVISIBLE);
        }
    }

    // 手势控制类型
    private enum ControlledShowType {
        INVALID,
        LANDSCAPE_TO_SEEK_VIDEO,
        LEFT_PORTRAIT_TO_SEEK_BRIGHTNESS,
        RIGHT_PORTRAIT_TO_SEEK_VOLUME,
    }

}
