/*
 * Turns touch callbacks into dragging of the floating ball. On touch-down it records the view's
 * position. Each region change places the view at that recorded position plus the offset, with Y
 * clamped. On touch-up the ball snaps to the nearer horizontal edge. lastX and lastY are shared
 * state, so onTouchDown must come before onRegionChanged for the offsets to be measured from the
 * drag start.
 */
package com.huawei.vassistant.readerbase;

import android.view.MotionEvent;

import com.huawei.vassistant.readersdk.ui.ReaderFloatBallParentView;

/**
 * 触摸监听器Impl
 */
public class FloatBallTouchListenerImpl implements TouchListener {
    private static final String TAG = "FloatBallTouchListenerImpl";
    private float lastX;
    private float lastY;
    private ReaderFloatBallParentView parentView;

    public FloatBallTouchListenerImpl(ReaderFloatBallParentView parentView) {
        this.parentView = parentView;
    }

    private void moveToLeft() {
        parentView.animateSnapLeft();
    }

    private void moveToRight() {
        parentView.animateSnapRight();
    }

    /**
     * Compares the view's left X, not its centre, with half the parent width. For example, a
     * parent width of 1080 gives mid 540, so X 500 snaps left and X 540 snaps right.
     */
    private void snapToEdge() {
        int parentWidth = ReaderSdkViewUtil.getParentWidth(parentView);
        int mid = parentWidth / 2;
        if (parentView.getX() < mid) {
            moveToLeft();
        } else {
            moveToRight();
        }
    }

    /**
     * @param offsetX x
     * @param offsetY y
     * @param minY 最小y
     * @param maxY 最大y
     */
    @Override
    public void onRegionChanged(int offsetX, int offsetY, int minY, int maxY) {
        // Offsets are relative to the touch-down position, not the previous move. Only Y is
        // clamped, to [minY, maxY]; X is not. For example, lastY 200, offsetY -300 and minY 0 give
        // -100, which is clamped to 0. If minY is greater than maxY, maxY wins because it is
        // checked last.
        int targetY = (int) (lastY + offsetY);
        int targetX = (int) (lastX + offsetX);
        if (targetY < minY) {
            targetY = minY;
        }
        if (targetY > maxY) {
            targetY = maxY;
        }
        parentView.setX(targetX);
        parentView.setY(targetY);
        ReaderLog.debug(TAG, "onActionMove targetY {} targetX {}", targetY, targetX);
    }

    /**
     * @param view 触摸事件
     */
    @Override
    public void onTouchDown(MotionEvent view) {
        lastX = parentView.getX();
        lastY = parentView.getY();
        ReaderLog.debug(TAG, "onActionDown lastX {} lastY {}", lastX, lastY);
    }

    /**
     * @param view 触摸事件
     */
    @Override
    public void onTouchUp(MotionEvent view) {
        snapToEdge();
    }
}
