/*
 * Shows an overlay over a video view that gives feedback for gesture-driven volume, brightness and
 * seeking. The constructor inflates one layout that holds a circular volume/brightness indicator
 * and a seek-time panel. It wires the circular bar's listener so that changes write either volume
 * or window brightness through VolBrightControlHelper, depending on the mode set by
 * changeVolOrBrightView. attachedToViewGroup adds the overlay and captures the starting screen
 * brightness, and detachedFromViewGroup restores it (when a window was set) and removes the
 * overlay. The seek panel needs setDurationAndCurrentTime before updateVideoProgressPercent, and
 * resetProgress clears those times again.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.base.utils.NumberUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Controller for vol, bright and progress view
 *
 */
public class VolBrightProgressViewController implements VideoViewController {
    private static final String TAG = "VolBrightProgressViewController";

    /**
     * Fallback maximum volume, used by getMaxVolume when the helper reports a maximum of zero.
     */
    private static final int MAX_VOLUME = 15;
    /**
     * Top of the brightness scale: the circular bar's maximum in brightness mode, and the factor
     * for a listener percent (0.5 gives 127).
     */
    private static final int BRIGHTNESS = 255;

    /**
     * Four minutes in milliseconds
     */
    private static final int VIDEO_TIME = 240000;

    /**
     * Window whose brightness is changed, held weakly so the controller does not keep it alive; it
     * stays null until setWindow, and get() can still return null later.
     */
    @Nullable
    private WeakReference<Window> mWindow;

    /**
     * Milliseconds
     */
    private long mDuration = -1;

    /**
     * Milliseconds
     */
    private long mCurrentTime = -1;

    /**
     * Holds the value last passed to updateVideoProgressPercent; it is truncated to long and added
     * to mCurrentTime, so it acts as a millisecond offset.
     */
    private float mPercent = 0f;

    private final View mVolumeBrightView;

    private final ImageView mImgView;

    private final TextView mVolBrightTV;

    private final CircleProgressBar mCircleProgressBar;

    private final View mVideoProgressView;

    private final TextView mVideoTimeTV;

    private final HwProgressBar mShowProgressBar;

    /**
     * Formats a millisecond position as elapsed hours, minutes and seconds; the zone is fixed to
     * GMT+0 so no local offset is added.
     */
    private final SimpleDateFormat mSimpleDateFormat;

    private final VolBrightControlHelper mVolBrightControlHelper;

    /**
     * Container that currently holds the overlay, or null when detached.
     */
    @Nullable
    private ViewGroup mViewGroupBeingAttached;

    private final View mGestureListenerView;

    /**
     * Brightness captured when attaching, restored on detach; -1 means there is nothing to
     * restore.
     */
    private int mInitBright = -1;

    /**
     * Brightness on the 0..255 scale shown and changed in brightness mode.
     */
    private int mBrightness = 0;

    /**
     * Chooses whether the circular bar's listener changes volume or brightness.
     */
    private boolean mIsVolumeControl = true;

    public VolBrightProgressViewController(@NonNull Context context) {
        // Inflated without a parent; attachedToViewGroup supplies match-parent layout params when
        // adding it.
        mGestureListenerView =
                LayoutInflater.from(context).inflate(R.layout.feedskit_vol_bright_progress_control_view, null);
        mVolumeBrightView = mGestureListenerView.findViewById(R.id.vol_bright_control_fl);
        mImgView = mGestureListenerView.findViewById(R.id.vol_bright_control_iv);
        mCircleProgressBar = mGestureListenerView.findViewById(R.id.vol_bright_control_pb);
        mVolBrightTV = mGestureListenerView.findViewById(R.id.vol_bright_control_tv);

        mVideoProgressView = mGestureListenerView.findViewById(R.id.progress_control_ll);
        mVideoTimeTV = mGestureListenerView.findViewById(R.id.video_progress_tv);
        mShowProgressBar = mGestureListenerView.findViewById(R.id.video_progress_pb);

        mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        mVolBrightControlHelper = new VolBrightControlHelper(context);
        // Brightness is captured here as well, so brightness mode has a starting value even before
        // any attach.
        initBright();
        Logger.i(TAG, "init bright:" + mInitBright);
        // The listener gets a fraction of the bar. In volume mode it scales the helper's maximum
        // and truncates, so 15 at 0.5 sets 7. In brightness mode it scales 255, so 0.5 sets 127,
        // which is applied only once a window has been set.
        mCircleProgressBar.setListener(percent -> {
            Logger.i(TAG, "percent:" + percent + " max progress:" + mCircleProgressBar.getMaxProgress()
                    + " progress:" + mCircleProgressBar.getProgress());
            if (mIsVolumeControl) {
                if (mVolBrightControlHelper != null) {
                    mVolBrightControlHelper.setVolume((int) (mVolBrightControlHelper.getMaxVolume() * percent));
                }
                changeVolImg(percent);
            } else {
                mBrightness = (int) (BRIGHTNESS * percent);
                if (mVolBrightControlHelper != null && mWindow != null) {
                    mVolBrightControlHelper.setBrightness(mBrightness, mWindow.get());
                }
            }
        });
    }

    /**
     * Switches the icon and accessibility text between the muted and sound states; an exact zero
     * fraction counts as muted.
     */
    private void changeVolImg(float percent) {
        if (mImgView == null) {
            return;
        }
        if (NumberUtils.isFloatNumberEquals(percent, 0)) {
            // volume is 0
            int nID = RtlUtils.isUrdo()
                    ? R.drawable.feedskit_ic_news_video_play_no_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_no_sound;
            setImageResource(mImgView, nID);
            mImgView.setContentDescription(
                    ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_unmute));
        } else {
            // volume > 0
            int nID = RtlUtils.isUrdo()
                    ? R.drawable.feedskit_ic_news_video_play_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_sound;
            setImageResource(mImgView, nID);
            mImgView.setContentDescription(
                    ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_mute));
        }
    }

    /**
     * Reads the current screen brightness as both the value to restore later and the starting
     * value for brightness mode.
     */
    private void initBright() {
        if (mVolBrightControlHelper != null) {
            // save init brightness
            mInitBright = mVolBrightControlHelper.getScreenBrightness();
            mBrightness = mInitBright;
            Logger.i(TAG, " initBright:" + mInitBright);
        }
    }

    /**
     * Puts back the captured brightness and then returns brightness to system control. Both fields
     * become -1 even when nothing was restored, so a second call changes nothing.
     */
    private void resetBright() {
        Logger.i(TAG, " resetBright:" + mInitBright);
        if (mVolBrightControlHelper != null && mInitBright != -1 && mWindow != null) {
            mVolBrightControlHelper.setBrightness(mInitBright, mWindow.get());
            // set back to system control
            mVolBrightControlHelper.setBrightnessFollowSystem(mWindow.get());
        }
        mInitBright = -1;
        mBrightness = -1;
    }

    /**
     * Goes through SkinManager so the skin's drawable is used; views that are not ImageViews are
     * ignored.
     */
    private static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            SkinManager.getInstance().setImageDrawable(view, resId);
        }
    }

    @Override
    public void attachedToViewGroup(ViewGroup viewGroup) {
        // Attaching again to the same group does nothing; moving to another group detaches first,
        // which also restores brightness.
        if (mGestureListenerView != null && mViewGroupBeingAttached != viewGroup) {
            if (mViewGroupBeingAttached != null) {
                detachedFromViewGroup();
            }
            viewGroup.addView(mGestureListenerView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The indicator stays hidden until a gesture shows it.
            setVolBrightVisibility(View.GONE);
            // Capture brightness again, because the earlier detach reset mInitBright to -1.
            initBright();
            mViewGroupBeingAttached = viewGroup;
        }
    }

    @Override
    public void changeVolOrBrightView(boolean isVolumeControl) {
        // The mode is stored before the null checks, so the listener follows it even if the views
        // are missing.
        mIsVolumeControl = isVolumeControl;
        if (mCircleProgressBar == null
                || mVolBrightControlHelper == null
                || mImgView == null
                || mVolBrightTV == null) {
            return;
        }
        if (isVolumeControl) {
            // The bar's maximum is the device maximum volume, or 15 when the helper reports zero.
            int maxVol = getMaxVolume();
            mCircleProgressBar.setMaxProgress(maxVol);
            int curVol = mVolBrightControlHelper.getCurrentVolume();
            if (curVol == 0) {
                int nID = RtlUtils.isUrdo()
                        ? R.drawable.feedskit_ic_news_video_play_no_sound_urdo
                        : R.drawable.feedskit_ic_news_video_play_no_sound;
                setImageResource(mImgView, nID);
                if (mImgView != null) {
                    mImgView.setContentDescription(ResUtils.getString(ContextUtils.getApplicationContext(),
                            R.string.feedskit_video_unmute));
                }
            } else {
                int nID = RtlUtils.isUrdo()
                        ? R.drawable.feedskit_ic_news_video_play_sound_urdo
                        : R.drawable.feedskit_ic_news_video_play_sound;
                setImageResource(mImgView, nID);
                if (mImgView != null) {
                    mImgView.setContentDescription(
                            ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_mute));
                }
            }
            // The bar shows the raw volume step against the device maximum, not a fraction.
            mCircleProgressBar.setProgress(curVol);
            mVolBrightTV.setText(R.string.feedskit_native_vol);
        } else {
            // The brightness icon is set directly on the ImageView, not through SkinManager.
            mImgView.setImageResource(R.drawable.feedskit_ic_news_video_play_brightness);
            mImgView.setContentDescription(null);
            mCircleProgressBar.setMaxProgress(BRIGHTNESS);
            // After a detach mBrightness is -1 until initBright runs again on the next attach.
            mCircleProgressBar.setProgress(mBrightness);
            mVolBrightTV.setText(R.string.feedskit_native_bright);
        }
    }

    @Override
    public boolean checkDurationTimeIs4min() {
        // Strictly greater: a video of exactly 240000 ms returns false.
        return mDuration > VIDEO_TIME;
    }

    @Override
    public void detachedFromViewGroup() {
        if (mViewGroupBeingAttached == null) {
            return;
        }
        // Brightness is restored while the window reference is still valid, before the overlay
        // leaves the container.
        resetBright();
        mViewGroupBeingAttached.removeView(mGestureListenerView);
        mViewGroupBeingAttached = null;
    }

    @Nullable
    @Override
    public ViewGroup getAttachedView() {
        return mViewGroupBeingAttached;
    }

    @Override
    public long getCurrentTime() {
        return mCurrentTime;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public View getGestureListenerView() {
        return mGestureListenerView;
    }

    @Override
    public int getMaxVolume() {
        // Start from the fallback so that a zero maximum from the helper never reaches a bar
        // maximum or a division.
        int maxVol = MAX_VOLUME;
        if (mVolBrightControlHelper != null) {
            int tmpMaxVol = mVolBrightControlHelper.getMaxVolume();
            if (tmpMaxVol == 0) {
                Logger.e(TAG, "max volume is zero!");
            } else {
                maxVol = tmpMaxVol;
            }
        }
        return maxVol;
    }

    @Override
    public void resetProgress() {
        Logger.i(TAG, "reset");
        // The -1 values make updateVideoProgressPercent hide the panel until new times are set.
        mCurrentTime = -1;
        mPercent = 0;
        mDuration = -1;
        setVideoProgressViewVisibility(View.GONE);
    }

    public void setCurrentTime(long currentTime) {
        mCurrentTime = currentTime;
    }

    @Override
    public void setDurationAndCurrentTime(long currentTime, long duration) {
        mDuration = duration;
        mCurrentTime = currentTime;
    }

    @Override
    public void setVideoProgressViewVisibility(int visible) {
        if (mVideoProgressView != null) {
            mVideoProgressView.setVisibility(visible);
        }
    }

    @Override
    public void setVolBrightVisibility(int visible) {
        if (mVolumeBrightView != null) {
            mVolumeBrightView.setVisibility(visible);
        }
    }

    @Override
    public void setWindow(Window window) {
        mWindow = new WeakReference<>(window);
    }


    @Override
    public void updateVideoProgressPercent(float percent) {
        mPercent = percent;
        // The panel is hidden when either time is unknown or the current time runs past the
        // duration.
        if (mDuration == -1 || mCurrentTime == -1 || mDuration < mCurrentTime) {
            Logger.e(TAG, "duration:" + mDuration + " current time:" + mCurrentTime);
            setVideoProgressViewVisibility(View.GONE);
            return;
        }
        Logger.i(TAG, "duration:" + mDuration + " current time:" + mCurrentTime + " percent:" + mPercent);
        // Example: current time 60000 and offset 15000 give 75000. The result is clamped to
        // 0..duration, so it shows 00:01:15.
        long tmpCurrentTime = mCurrentTime + (long) mPercent;
        if (tmpCurrentTime < 0) {
            // if tmpCurrentTime is less than 0, set current time to 0
            tmpCurrentTime = 0;
        } else if (tmpCurrentTime > mDuration) {
            // if tmpCurrentTime is greater than mDuration,
            // set current time to mDuration
            tmpCurrentTime = mDuration;
        }
        Date displayDate = new Date(tmpCurrentTime);

        if (mVideoTimeTV != null && mShowProgressBar != null) {
            mVideoTimeTV.setText(mSimpleDateFormat.format(displayDate));
            Logger.i(TAG, "displayDate:" + displayDate);

            // The measured width comes from the last layout pass, so it matches the text that was
            // shown before, not the text just set.
            int videoTimeWidth = mVideoTimeTV.getMeasuredWidth();
            Logger.i(TAG, "mVideoTimeTV width:" + videoTimeWidth);
            ViewGroup.LayoutParams layoutParams = mShowProgressBar.getLayoutParams();
            layoutParams.width = videoTimeWidth;
            mShowProgressBar.requestLayout();
            // Position as a percentage of the duration: 75000 of 300000 gives 25.
            mShowProgressBar.setProgress((int) ((float) tmpCurrentTime / mDuration * 100f));
        }
        setVideoProgressViewVisibility(View.VISIBLE);
    }

    @Override
    public void updateVolOrBrightProgress(int progress) {
        if (mCircleProgressBar != null) {
            mCircleProgressBar.updateProgress(progress);
        }
    }

    @Override
    public int getMaxBrightness() {
        return BRIGHTNESS;
    }
}
