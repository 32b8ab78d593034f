/*
 * Turns a horizontal drag over fullscreen web video into a seek. Each touch event first goes to a
 * GestureDetector, whose listener picks a control type on the first scroll. For a horizontal
 * scroll it asks the WebView's media player for its status. Each async reply adds the drag to a
 * running target time and updates the video progress indicator. On ACTION_UP the target is sent to
 * the player before the indicator is hidden and the state cleared, and the view size from
 * onSizeChanged scales each drag and bounds the control strips.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewMediaExtensionCallback;

/**
 * Black fullscreen container. A horizontal drag seeks the video, and all drag state is applied and
 * cleared on ACTION_UP or ACTION_CANCEL.
 */
public class FullscreenHolder extends FrameLayout {
    private static final String TAG = "FullscreenHolder";

    /**
     * Both ids are passed as -1 to every media player call in this class.
     */
    private static final int ROUTING_ID = -1;

    private static final int PLAYER_ID = -1;

    private enum ControledShowType {
        INVALID,

        // 横屏区域，seek video
        LANDSCAPE_TO_SEEK_VIDEO,

        // 竖屏左侧区域，seek brightness
        LEFT_PORTRAIT_TO_SEEK_BRIGHTLESS,

        // 竖屏右侧区域，seek volume
        RIGHT_PORTRAIT_TO_SEEK_VOLUME
    }

    private GestureDetector mGestureDetector;

    private Activity mActivity;

    private WebView mWebView;

    /**
     * True from the first counted scroll of a gesture until the gesture ends; the status reply and
     * the release handling test it to know a drag is active.
     */
    private boolean isControledShow;

    private int mWindowWidth;

    private int mWindowHeight;

    /**
     * Signed drag of the latest scroll event in pixels, positive meaning forward; each scroll
     * replaces it rather than adding to it.
     */
    private float mMovedDistanceX = 0;

    /**
     * Target playback time in seconds, with -1 meaning not yet taken from the player; the first
     * reply seeds it from the current time.
     */
    private double mSeekShowTime = -1;

    private boolean mMultiFingers = false;

    private ControledShowType mControledShowType = ControledShowType.INVALID;

    /**
     * Percent from 0 to 100 for the progress bar, or -1 when the latest scroll has no value yet,
     * which keeps updateProgressView from drawing.
     */
    private int mNewProgressValue;

    private boolean mCanDisplayVideoProgress;

    private VideoProgress mVideoProgress;

    private BrightnessProgress mBrightnessProgress;

    private VolumeProgress mVolumeProgress;

    /**
     * 用于左右滑屏，显示当前时间
     */
    @Nullable
    private String mSeekTimeStr;

    /**
     * Set in onDown for each gesture; when true, every scroll of that gesture is ignored.
     */
    private boolean mStartedFromInvalidArea;

    public FullscreenHolder(Activity activity, WebView webView, VideoProgress vip,
                            BrightnessProgress bp, VolumeProgress vp, boolean mCanDisplayVideoProgress) {
        super(activity);

        mWebView = webView;
        mVideoProgress = vip;
        mBrightnessProgress = bp;
        mVolumeProgress = vp;
        this.mCanDisplayVideoProgress = mCanDisplayVideoProgress;
        mActivity = activity;

        setBackgroundColor(activity.getResources().getColor(android.R.color.black));

        GuestureImp gestureImp = new GuestureImp();
        mGestureDetector = new GestureDetector(mActivity, gestureImp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);

        // The seek must run before resetControlInfoIfNeed, which clears the type and sets the
        // target back to -1. A cancelled gesture skips the seek, so an aborted drag does not move
        // playback.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            seekVideoIfNeed();
            hideShowIfNeed();
            resetControlInfoIfNeed();
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            hideShowIfNeed();
            resetControlInfoIfNeed();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears the state only when a gesture was active; mMovedDistanceX and mNewProgressValue get
     * fresh values on the next scroll anyway.
     */
    public void resetControlInfoIfNeed() {
        if (isControledShow) {
            isControledShow = false;
            mControledShowType = ControledShowType.INVALID;
            mSeekShowTime = -1;
        }
    }

    /**
     * Hides only the indicator that matches the current type; with type INVALID nothing is hidden.
     */
    public void hideShowIfNeed() {
        if (isControledShow) {
            if (ControledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControledShowType) {
                if (null != mVideoProgress) {
                    mVideoProgress.setVisibility(View.INVISIBLE);
                }
            } else if (ControledShowType.LEFT_PORTRAIT_TO_SEEK_BRIGHTLESS == mControledShowType) {
                if (null != mBrightnessProgress) {
                    mBrightnessProgress.setVisibility(View.INVISIBLE);
                }
            } else if (ControledShowType.RIGHT_PORTRAIT_TO_SEEK_VOLUME == mControledShowType) {
                if (null != mVolumeProgress) {
                    mVolumeProgress.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void seekVideoIfNeed() {
        if (isControledShow && ControledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControledShowType) {
            // A negative target means no status reply arrived during the drag, so no seek is sent.
            if (null != mWebView && null != mVideoProgress && null != mWebView.getHiSurfMediaPlayer()
                    && mSeekShowTime >= 0) {
                mWebView.getHiSurfMediaPlayer().seekTime(ROUTING_ID, PLAYER_ID, mSeekShowTime);
            }
        }
    }

    /**
     * 更新进度条展示位置,横屏化
     */
    private void updateProgressView() {
        // With display off, the target is still tracked and the seek on release still happens;
        // only the indicator stays hidden.
        if (!mCanDisplayVideoProgress) {
            return;
        }

        if (mNewProgressValue >= 0) {
            Logger.i(TAG, "mNewProgressValue = " + mNewProgressValue);

            if (mVideoProgress.getVisibility() == View.INVISIBLE) {
                mVideoProgress.setVisibility(View.VISIBLE);
            }
            mVideoProgress.getTextTimeView().setText(mSeekTimeStr);
            mVideoProgress.getVideoProgressBar().setProgress(mNewProgressValue);

            // Only one indicator shows at a time, so the brightness and volume ones are hidden
            // while seeking.
            if (mBrightnessProgress.getVisibility() == View.VISIBLE) {
                mBrightnessProgress.setVisibility(View.INVISIBLE);
            }

            if (mVolumeProgress.getVisibility() == View.VISIBLE) {
                mVolumeProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 横屏滑动屏幕，seek video
     */
    private void slideLandscapeScreenToSeekVideo() {
        if (null != mWebView && !mMultiFingers && null != mWebView.getHiSurfMediaPlayer()) {
            // Drags only seek when the player reports that a video asked for fullscreen.
            if (!mWebView.getHiSurfMediaPlayer().isVideoRequestedFullscreen()) {
                return;
            }

            mWebView.getHiSurfMediaPlayer().requestMediaStatusInfo(ROUTING_ID, PLAYER_ID, new WebViewMediaExtensionCallback() {
                @Override
                public void onHwMediaStatusInfo(double duration, double currentTime, boolean isPlaying, boolean hasMediaPlayer, boolean isVideo) {
                    // The reply is async. If the gesture ended first, the state is already reset,
                    // and adding to it would start a stray target.
                    if (!isControledShow) {
                        return;
                    }

                    // A zero width, as before the first onSizeChanged, would divide by zero, so
                    // the reply is dropped.
                    if (null != mWebView && null != mVideoProgress && 0 != mWindowWidth) {
                        if (Double.isInfinite(duration) || Double.isNaN(duration)) {
                            return;
                        }

                        if (-1 == mSeekShowTime) {
                            mSeekShowTime = currentTime;
                        }

                        if (duration > 0) {
                            // Adds the dragged fraction of the width times the duration. For
                            // example, a 54 px drag on a 1080 px view of a 600 s video moves the
                            // target 30 s. The result is then clamped to the range 0 to duration.
                            mSeekShowTime += (mMovedDistanceX / mWindowWidth) * duration;
                            if (mSeekShowTime < 0) {
                                mSeekShowTime = 0;
                            } else if (mSeekShowTime > duration) {
                                mSeekShowTime = duration;
                            }

                            Logger.i(TAG, "HwMedia::seekTime = " + mSeekShowTime);

                            mSeekTimeStr = TimeUtils.secsToTimeStr((long) mSeekShowTime);
                            // For example, a target of 150 s in a 600 s video gives 25.
                            mNewProgressValue = (int) (mSeekShowTime / duration * 100);
                        }
                        updateProgressView();
                    }
                }
            });
        }
    }

    /**
     * Uses the holder's own size, not the screen's, so drag fractions and control strips follow
     * its layout.
     */
    private void updateWindowSize() {
        if (mActivity == null) {
            return;
        }

        Logger.i(TAG, "updateWindowSize");
        mWindowWidth = this.getWidth();
        mWindowHeight = this.getHeight();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        updateWindowSize();
    }

    public class GuestureImp implements GestureDetector.OnGestureListener {
        private boolean isScreenLocked() {
            return null != mWebView && null != mWebView.getHiSurfMediaPlayer()
                    && mWebView.getHiSurfMediaPlayer().isScreenLocked();
        }

        private boolean isScreenVideoCasting() {
            return null != mWebView && null != mWebView.getHiSurfMediaPlayer()
                    && mWebView.getHiSurfMediaPlayer().isScreenVideoCasting();
        }

        /**
         * A drag starting above the top strip or below the bottom one, both sized by dimension
         * resources, is marked invalid. While mWindowHeight is still 0, the lower bound is
         * negative and every touch is marked invalid.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            //起始点位于上方控制栏区域  或者位于下方控制栏区域  的滑动无效
            mStartedFromInvalidArea = e.getY() < getResources().getDimensionPixelOffset(R.dimen.feedskit_fullscreen_top_control_area)
                    || e.getY() > (mWindowHeight
                    - getResources().getDimensionPixelOffset(R.dimen.feedskit_fullscreen_bottom_control_area));
            // Returning false does not stop later scroll callbacks, because dispatchTouchEvent
            // feeds every event to the detector and ignores its result.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mStartedFromInvalidArea) {
                return true;
            }

            // A locked screen consumes the drag without seeking.
            if (isScreenLocked()) {
                return true;
            }

            if (!isControledShow) { // 第一次进入选择时的上下左右滑动，初始化
                isControledShow = true;

                // The first scroll alone fixes the type. A mostly vertical start leaves it INVALID
                // for the whole gesture, so no seek is requested.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mControledShowType = ControledShowType.LANDSCAPE_TO_SEEK_VIDEO;
                }
            }

            // Cleared before each request so the view only updates from a reply that computes a
            // new value.
            mNewProgressValue = -1;
            // 乌尔都语或 LTR 情况下 touch-to-seek(向右滑动快进,向左滑动后退)
            if (RtlUtils.isUrdo() || !RtlUtils.isRtl()) {
                // GestureDetector reports distanceX as the previous position minus the current
                // one, so a rightward drag is negative and is flipped here to mean forward.
                mMovedDistanceX = -distanceX;
            } else {
                // 非乌尔都语的 RTL 情况下 touch-to-seek(向左滑动快进，向右滑动后退)
                mMovedDistanceX = distanceX;
            }

            // Every scroll event sends its own status request, so several replies may be in
            // flight, and each adds its own drag to the target.
            if (ControledShowType.LANDSCAPE_TO_SEEK_VIDEO == mControledShowType) {
                slideLandscapeScreenToSeekVideo();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }
    }
}
