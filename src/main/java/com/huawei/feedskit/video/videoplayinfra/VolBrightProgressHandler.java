/*
 * Turns drags on a video's gesture view into volume, brightness or seek changes, and passes taps
 * on to the attached parent view. A touch listener feeds every event to an optional attached
 * detector and then to an internal GestureDetector, and ends the gesture itself on up or cancel.
 * onDown accepts a touch only inside a valid vertical band and picks volume or brightness by which
 * side of mAreaWidth it lands on. The first onScroll fixes whether the drag seeks instead, and
 * later scrolls accumulate pixel offsets that become steps or a seek position. setAreaSize and
 * setDurationAndCurrentTime supply the step sizes, and each gesture end resets the per-gesture
 * state.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Holds per-gesture state in mutable fields, so one instance serves one gesture view, and the
 * touch and gesture callbacks share these fields in call order.
 */
public class VolBrightProgressHandler {
    private static final String TAG = "VolBrightProgressHandler";

    private static final int VOL_BRIGHT_BOTTOM_AREA = 80;

    private static final int VOL_BRIGHT_TOP_AREA = 48;

    /**
     * Pixels of vertical drag per volume unit; stays 100 until setAreaSize recomputes it from the
     * view height.
     */
    private int mVolumeStep = 100;

    private int mBrightnessStep = 100;

    /**
     * Seek amount per horizontal pixel; -1 means no duration is known yet, which turns off both
     * the progress view and the seek callback.
     */
    private float mProgressStep = -1;

    /**
     * Cumulative drag since onDown, in pixels, positive when the finger has moved left (X) or up
     * (Y); each per-event float delta is narrowed to int by the compound assignment.
     */
    private int mOffSetStepX = 0;

    private int mOffSetStepY = 0;

    private int mHeight = 100;

    private float mStartY = 0;

    private float mStartX = 0;

    /**
     * X position that splits brightness (left) from volume (at or right of it); it also counts as
     * half the width when the seek step is derived.
     */
    private int mAreaWidth = -1;

    private boolean mIsVolumeControl = false;

    private boolean mIsProgressControl = false;

    private boolean mIsProgressControllable = false;

    private boolean mIsVolumeControllable = true;

    /**
     * True between an accepted onDown and processOnGestureEnd; it guards against ending a gesture
     * twice.
     */
    private boolean mIsControl = false;

    /**
     * True until the first scroll of a gesture has chosen between seek and volume/brightness mode.
     */
    private boolean mIsFirst = true;

    @NonNull
    private final VideoViewController mVolBrightProgressViewController;

    @Nullable
    private GestureViewTouchStartAndEndListener mGestureViewTouchStartAndEndListener;

    @Nullable
    private GestureViewVisibilityChangeListener mGestureViewVisibilityChangeListener;

    @Nullable
    private OnVideoProgressListener mOnVideoProgressListener;

    private GestureDetector mGestureDetector;

    @Nullable
    private GestureDetector mAttachedDetector;

    public VolBrightProgressHandler(@NonNull Context context,
        @NonNull VideoViewController volBrightProgressViewController, int areaWidth, int height) {
        mAreaWidth = areaWidth;
        mHeight = height;
        mVolBrightProgressViewController = volBrightProgressViewController;
        View view = volBrightProgressViewController.getGestureListenerView();
        if (view != null) {
            // The lambda's first parameter is the view, despite its name. If onDown returns false,
            // the whole listener returns false for ACTION_DOWN, and Android then stops delivering
            // the rest of that gesture here.
            view.setOnTouchListener((event, motionEvent) -> {
                // gesture ends on ACTION_UP and also on ACTION_CANCEL
                if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction()
                    == MotionEvent.ACTION_CANCEL) {
                    // Runs before the detectors see the UP, so the final seek is committed with
                    // isDrag true while the gesture state is still intact.
                    processOnGestureEnd();
                }
                if (mAttachedDetector != null) {
                    mAttachedDetector.onTouchEvent(motionEvent);
                }
                // The attached detector's result is ignored; only the internal detector decides
                // whether the event is consumed.
                return mGestureDetector.onTouchEvent(motionEvent);
            });
        }

        GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent motionEvent) {
                    // Touches in the excluded top or bottom band are refused, so mIsControl stays
                    // false and onScroll falls back to the default behaviour.
                    if (!isGestureStartInValidArea(motionEvent)) {
                        Logger.d(TAG, "isGestureStartInValidArea false");
                        return false;
                    }
                    // 记录触摸事件的纵坐标
                    mStartY = motionEvent.getY();
                    mStartX = motionEvent.getX();
                    mIsControl = true;
                    // mIsProgressControl judge after mIsFirst is true
                    // mIsVolumeControl judge at once
                    mIsVolumeControl = mStartX >= mAreaWidth;
                    // Shows the volume or the brightness indicator at once, before any movement,
                    // based on the side chosen above.
                    changeVolBright();
                    // The offsets are cleared here rather than at gesture end, so each accepted
                    // down starts from zero displacement.
                    mOffSetStepX = 0;
                    mOffSetStepY = 0;
                    if (mGestureViewTouchStartAndEndListener != null) {
                        mGestureViewTouchStartAndEndListener.gestureViewTouchStart();
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    Logger.i(TAG, "onScroll " + mIsControl);
                    // The listener can veto gestures mid-drag; the gesture is then ended, which
                    // hides any indicator and notifies touch end.
                    if (mGestureViewTouchStartAndEndListener != null
                        && !mGestureViewTouchStartAndEndListener.isSupportGesture()) {
                        processOnGestureEnd();
                        return false;
                    }
                    if (!mIsControl) {
                        return super.onScroll(e1, e2, distanceX, distanceY);
                    }
                    float offSetY = e2.getY();
                    float offSetX = e2.getX();
                    // mStartX/mStartY are moved to the latest point in controlVolBrightProgress,
                    // so these are per-event deltas, and the fields below sum them into total
                    // displacement.
                    float changeY = mStartY - offSetY;
                    float changeX = mStartX - offSetX;
                    mOffSetStepY += changeY;
                    mOffSetStepX += changeX;
                    // volume is not controllable, not in progress control and gesture is up or down
                    if (!mIsVolumeControllable && !mIsProgressControl
                        && Math.abs(mOffSetStepY) > Math.abs(mOffSetStepX)) {
                        processOnGestureEnd();
                        return false;
                    }
                    // only judge once
                    changeVolBrightProgress();
                    // changeVolBrightProgress has just cleared mIsFirst, so this call always goes
                    // ahead on the scroll path.
                    controlVolBrightProgress(offSetY, offSetX);
                    // isDrag false,need caculator finalProgress
                    updateProgressUpdate(false);
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    Logger.i(TAG, "onSingleTapConfirmed");
                    // Taps reach the parent only when no external detector is attached; otherwise
                    // that detector is expected to handle them.
                    if (mAttachedDetector == null) {
                        // there is no gesture listener,click passing to mVolBrightProgressViewController's parent
                        passSingleTapEventToParent(e);
                    }
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Logger.i(TAG, "onDoubleTap");
                    if (mAttachedDetector == null) {
                        // there is no gesture listener,click passing to mVolBrightProgressViewController's parent
                        passDoubleTapEventToParent(e);
                    }
                    return super.onDoubleTap(e);
                }

                private boolean isGestureStartInValidArea(MotionEvent motionEvent) {
                    if (mGestureViewTouchStartAndEndListener != null) {
                        // A listener, when set, fully replaces the default band check.
                        return mGestureViewTouchStartAndEndListener.isInGestureArea(motionEvent.getY());
                    }
                    // Default band excludes 48dp at the top and 80dp at the bottom; for example,
                    // with a height of 1000px and dp2px giving 144 and 240, only y strictly
                    // between 144 and 760 is accepted.
                    return motionEvent.getY() < (mHeight - DensityUtil.dp2px(VOL_BRIGHT_BOTTOM_AREA))
                        && motionEvent.getY() > DensityUtil.dp2px(VOL_BRIGHT_TOP_AREA);
                }

                private void passDoubleTapEventToParent(MotionEvent e) {
                    if (mVolBrightProgressViewController == null) {
                        return;
                    }
                    ViewGroup attachedView  = mVolBrightProgressViewController.getAttachedView();
                    if (attachedView == null) {
                        return;
                    }
                    // A copy is used because performClick rewrites the action, which would
                    // otherwise corrupt the detector's own event; the copy is recycled once both
                    // clicks are sent.
                    MotionEvent event = MotionEvent.obtain(e);
                    performClick(attachedView, event);
                    // a second click makes up the double tap
                    performClick(attachedView, event);
                    event.recycle();
                }

                private void passSingleTapEventToParent(MotionEvent e) {
                    if (mVolBrightProgressViewController == null) {
                        return;
                    }
                    ViewGroup attachedView = mVolBrightProgressViewController.getAttachedView();
                    if (attachedView == null) {
                        return;
                    }
                    MotionEvent event = MotionEvent.obtain(e);
                    performClick(attachedView, event);
                    event.recycle();
                }

                private void performClick(ViewGroup attachedView, MotionEvent event) {
                    if (attachedView == null) {
                        Logger.e(TAG, "performClick attachedView is null");
                        return;
                    }
                    // Each synthetic click is a DOWN followed by an UP at the same position and
                    // time, sent straight to the view's onTouchEvent.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    attachedView.onTouchEvent(event);
                    event.setAction(MotionEvent.ACTION_UP);
                    attachedView.onTouchEvent(event);
                }
            };
        mGestureDetector = new GestureDetector(context, simpleOnGestureListener);
    }

    /**
     * A null group is ignored, leaving any earlier attachment in place.
     */
    public void attachedToViewGroup(@Nullable ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        mVolBrightProgressViewController.attachedToViewGroup(viewGroup);
    }

    public void detachedFromViewGroup() {
        mVolBrightProgressViewController.detachedFromViewGroup();
        // Seek control must be enabled again after reattaching, via setIsProgressControllable.
        mIsProgressControllable = false;
    }

    public void setAreaSize(int areaWidth, int height) {
        mAreaWidth = areaWidth;
        mHeight = height;
        // The usable band height divided by the maximum volume gives pixels per unit: a 616px band
        // with a maximum of 15 gives 41, so dragging 90px up yields 2 steps.
        mVolumeStep = (mHeight - DensityUtil.dp2px(VOL_BRIGHT_BOTTOM_AREA) - DensityUtil.dp2px(VOL_BRIGHT_TOP_AREA))
            / mVolBrightProgressViewController.getMaxVolume();
        mBrightnessStep = (mHeight - DensityUtil.dp2px(VOL_BRIGHT_BOTTOM_AREA) - DensityUtil.dp2px(VOL_BRIGHT_TOP_AREA))
            / mVolBrightProgressViewController.getMaxBrightness();
        // Only the brightness step is floored at 1; a volume step of 0 makes controlBrightVol do
        // nothing.
        mBrightnessStep = Math.max(mBrightnessStep, 1);
    }

    public void setAttachedDetector(GestureDetector attachedDetector) {
        mAttachedDetector = attachedDetector;
    }

    public void setIsProgressControllable(boolean isProgressControllable) {
        Logger.i(TAG, "setIsProgressControllable:" + isProgressControllable);
        mIsProgressControllable = isProgressControllable;
    }

    public void setIsVolumeControllable(boolean isVolumeControllable) {
        Logger.i(TAG, "setIsVolumeControllable:" + isVolumeControllable);
        mIsVolumeControllable = isVolumeControllable;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener onVideoProgressListener) {
        mOnVideoProgressListener = onVideoProgressListener;
    }

    public void setGestureViewTouchStartAndEndListener(
        GestureViewTouchStartAndEndListener gestureViewTouchStartAndEndListener) {
        mGestureViewTouchStartAndEndListener = gestureViewTouchStartAndEndListener;
    }

    public void setGestureViewVisibilityChangeListener(
        GestureViewVisibilityChangeListener gestureViewVisibilityChangeListener) {
        mGestureViewVisibilityChangeListener = gestureViewVisibilityChangeListener;
    }

    /**
     * Has no effect unless seek control is enabled, so the step stays -1 until it is.
     */
    public void setDurationAndCurrentTime(long currentTime, long duration) {
        Logger.i(TAG, "setDurationAndCurrentTime currentTime:" + currentTime + " duration:" + duration);
        if (mVolBrightProgressViewController == null) {
            return;
        }
        if (mIsProgressControllable) {
            mVolBrightProgressViewController.setDurationAndCurrentTime(currentTime, duration);
            // An unknown duration leaves the step as it was.
            if (mVolBrightProgressViewController.getDuration() == -1) {
                return;
            }
            if (mVolBrightProgressViewController.checkDurationTimeIs4min()) {
                //  * 2 is treating the right and left slides as the whole area of the view
                float MAGIC_LENGTH = 4F;
                // With a duration of 600000 and mAreaWidth 500, the step is 600000 / 4 / 1000 =
                // 150 per pixel here, against 600 per pixel in the other branch.
                mProgressStep = mVolBrightProgressViewController.getDuration() / MAGIC_LENGTH / (mAreaWidth * 2F);
                Logger.i(TAG, "progress step:" + mProgressStep);
            } else {
                mProgressStep = mVolBrightProgressViewController.getDuration() / (mAreaWidth * 2F);
                Logger.i(TAG, "progress step:" + mProgressStep + " mAreaWidth:" + mAreaWidth * 2);
            }
        }
    }

    public void setWindow(Window window) {
        mVolBrightProgressViewController.setWindow(window);
    }

    private void changeVolBright() {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.changeVolOrBrightView(mIsVolumeControl);
        }
    }

    /**
     * Decides the mode only once per gesture, from the first scroll's offsets: seek when it is
     * enabled and the drag so far is more horizontal than vertical.
     */
    private void changeVolBrightProgress() {
        if (!mIsFirst) {
            return;
        }
        mIsProgressControl = mIsProgressControllable ? Math.abs(mOffSetStepY)
            < Math.abs(mOffSetStepX) : false;
        Logger.d(TAG, "mIsProgressControl: " + mIsProgressControl);
        mIsFirst = false;
    }

    /**
     * The order matters: the final seek must be sent before mProgressStep is reset and mIsFirst is
     * set, since updateProgressUpdate needs both in their in-gesture state. mIsProgressControl is
     * kept so that the hide calls below notify the listener once, for the mode that was active.
     */
    private void processOnGestureEnd() {
        if (!mIsControl) {
            return;
        }
        mStartY = 0;
        mStartX = 0;
        Logger.d(TAG, "processOnGestureEnd mProgressStep:" + mProgressStep +
            " mOffSetStepX:" + mOffSetStepX);
        updateProgressUpdate(true);
        resetVideoProgress();
        // brightnessVolume control
        setVolBrightViewVisibility(View.GONE);
        // progress control
        setVideoProgressViewVisibility(View.GONE);
        mIsControl = false;
        mIsFirst = true;
        // The step is per gesture, so a new duration/time update is needed before the next seek
        // gesture can work.
        mProgressStep = -1f;
        if (mGestureViewTouchStartAndEndListener != null) {
            mGestureViewTouchStartAndEndListener.gestureViewTouchEnd();
        }
    }

    private void controlVolBrightProgress(float offSetY, float offSetX) {
        if (mIsFirst) {
            return;
        }
        if (mIsProgressControl) {
            setVolBrightViewVisibility(View.GONE);
            setVideoProgressViewVisibility(View.VISIBLE);
            controlProgress();
        } else {
            setVolBrightViewVisibility(View.VISIBLE);
            setVideoProgressViewVisibility(View.GONE);
            controlBrightVol();
        }

        // Moving the reference point to the current event is what makes the next onScroll compute
        // an incremental delta.
        mStartY = offSetY;
        mStartX = offSetX;
    }

    private void setVolBrightViewVisibility(int visibility) {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.setVolBrightVisibility(visibility);
        }
        // Hiding the inactive view does not report GONE, so switching into a mode never sends GONE
        // followed by VISIBLE to the listener.
        if (mGestureViewVisibilityChangeListener != null) {
            if (visibility == View.VISIBLE) {
                mGestureViewVisibilityChangeListener.gestureViewVisibilityChange(View.VISIBLE);
            } else if (!mIsProgressControl) {
                // report hidden only when volume/brightness is the active control
                mGestureViewVisibilityChangeListener.gestureViewVisibilityChange(View.GONE);
            }
        }
    }

    private void setVideoProgressViewVisibility(int visibility) {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.setVideoProgressViewVisibility(visibility);
        }
        if (mGestureViewVisibilityChangeListener != null) {
            if (visibility == View.VISIBLE) {
                mGestureViewVisibilityChangeListener.gestureViewVisibilityChange(View.VISIBLE);
            } else if (mIsProgressControl) {
                // report hidden only when progress is the active control
                mGestureViewVisibilityChangeListener.gestureViewVisibilityChange(View.GONE);
            }
        }
    }

    private void updateVolBrightProgress(int step) {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.updateVolOrBrightProgress(step);
        }
    }

    private void updateVideoProgress(float progress) {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.updateVideoProgressPercent(progress);
        }
    }

    private void resetVideoProgress() {
        if (mVolBrightProgressViewController != null) {
            mVolBrightProgressViewController.resetProgress();
        }
    }

    private void controlBrightVol() {
        // Passes the total step count since the gesture began, not a per-event change; nothing is
        // sent until the drag exceeds one step, for example 90 / 41 = 2 going up, or -90 / 41 = -2
        // going down.
        int step = mIsVolumeControl ? mVolumeStep : mBrightnessStep;
        if (Math.abs(mOffSetStepY) > 0) {
            if (step > 0) {
                if (Math.abs(mOffSetStepY) > step) {
                    if (mOffSetStepY > 0) {
                        updateVolBrightProgress(Math.abs(mOffSetStepY) / step);
                    } else {
                        updateVolBrightProgress(Math.abs(mOffSetStepY) * -1 / step);
                    }
                }
            }
        }
    }

    private void controlProgress() {
        // A current time of -1 from the controller asks the listener to supply time and duration,
        // which normally arrives through setDurationAndCurrentTime.
        if (getCurrentTime() == -1) {
            if (mOnVideoProgressListener != null) {
                mOnVideoProgressListener.onRequestCurrentTimeAndDuration();
            }
        }
        // gesture scroll changes the progress by mProgressStep per pixel
        if (mProgressStep != -1) {
            // In left-to-right layouts (or when isUrdo is true) dragging right, which gives a
            // negative offset, moves forward; in the other right-to-left case the sign is flipped.
            if (RtlUtils.isUrdo() || !RtlUtils.isRtl()) {
                updateVideoProgress(mOffSetStepX * -1 * mProgressStep);
            } else {
                updateVideoProgress(mOffSetStepX * mProgressStep);
            }
        } else {
            // Without a step there is nothing to show, so the progress view is hidden for this
            // event.
            setVideoProgressViewVisibility(View.GONE);
        }
    }

    private long getCurrentTime() {
        return mVolBrightProgressViewController.getCurrentTime();
    }

    /**
     * Reports an absolute position to the listener during the drag (isDrag false) and once more at
     * gesture end (isDrag true).
     */
    private void updateProgressUpdate(boolean isDrag) {
        if (mOnVideoProgressListener != null && mProgressStep != -1 && mIsProgressControl && !mIsFirst) {
            if (mVolBrightProgressViewController == null) {
                return;
            }
            // only judge gesture distance
            long diffTime = (long) Math.abs(mOffSetStepX * mProgressStep);
            if (diffTime > 0) {
                long finalProgress;
                if (RtlUtils.isUrdo() || !RtlUtils.isRtl()) {
                    // With the offset at -100, a step of 150 and a current time of 30000, the
                    // target is 45000, then clamped into the range from 0 to the duration.
                    finalProgress = (long) (mOffSetStepX * -1 * mProgressStep
                        + mVolBrightProgressViewController.getCurrentTime());
                } else {
                    finalProgress = (long) (mOffSetStepX * mProgressStep
                        + mVolBrightProgressViewController.getCurrentTime());
                }
                finalProgress = finalProgress < 0 ? 0 : finalProgress;
                finalProgress = finalProgress > mVolBrightProgressViewController.getDuration()
                    ? mVolBrightProgressViewController.getDuration() : finalProgress;
                mOnVideoProgressListener.onControlVideoProgress(finalProgress, isDrag);
            }
        }
    }

    /**
     * Receives VISIBLE whenever either indicator is shown and GONE when the active mode's
     * indicator is hidden.
     */
    public interface GestureViewVisibilityChangeListener {
        void gestureViewVisibilityChange(int visibility);
    }

    /**
     * Lets the host restrict where gestures may start, veto them mid-drag, and learn when an
     * accepted gesture starts and ends.
     */
    public interface GestureViewTouchStartAndEndListener {
        boolean isInGestureArea(float y);

        boolean isSupportGesture();

        void gestureViewTouchStart();

        void gestureViewTouchEnd();
    }

    /**
     * onControlVideoProgress receives the clamped target position; onRequestCurrentTimeAndDuration
     * asks the host to push time data back in.
     */
    public interface OnVideoProgressListener {
        void onControlVideoProgress(long progress, boolean isDrag);

        void onRequestCurrentTimeAndDuration();
    }
}
