/*
 * Classifies one touch gesture as horizontal, vertical, not moving or undecided, using points
 * rounded to whole pixels. start records the origin, and move updates the state until it settles
 * on horizontal or vertical. end returns everything to not moving. Once a direction is chosen,
 * later moves are ignored until the next start or end.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;

/**
 * Swipe direction.
 *
 */
public class SwipeDirectionLogic {
    private static final String TAG = "SwipeDirection";

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    private static final int NOT_MOVING = 2;
    private static final int UNDECIDED = 3;

    /**
     * Both start at -1 as an unset marker, and start sets both to the same rounded point.
     */
    @NonNull
    private final Point startPoint = new Point(-1, -1);
    @NonNull
    private final Point lastPoint = new Point(-1, -1);

    private final int minTouchSlop;
    private int direction = NOT_MOVING;

    public SwipeDirectionLogic(@NonNull Context context) {
        // While total movement stays within this slop on both axes, the gesture remains undecided.
        minTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isMoved() {
        return startPoint.x != lastPoint.x || startPoint.y != lastPoint.y;
    }

    private void resetPoint(@NonNull Point point) {
        point.x = -1;
        point.y = -1;
    }

    public void end(float x, float y) {
        direction = NOT_MOVING;
        resetPoint(startPoint);
        resetPoint(lastPoint);
    }

    public int getState() {
        return direction;
    }

    public boolean isHorizontalMove() {
        return direction == HORIZONTAL;
    }

    public boolean isNotMoving() {
        return direction == NOT_MOVING;
    }

    public boolean isVerticalMove() {
        return direction == VERTICAL;
    }

    public void move(float x, float y) {
        // A decided direction is final for the rest of the gesture.
        boolean ignore = direction != NOT_MOVING && direction != UNDECIDED;
        if (ignore) {
            return;
        }

        // Adding 0.5 before truncation rounds non-negative coordinates to the nearest pixel.
        int intX = (int) (x + 0.5f);
        int intY = (int) (y + 0.5f);
        int moveX = intX - lastPoint.x;
        int moveY = intY - lastPoint.y;
        int totalMoveX = intX - startPoint.x;
        int totalMoveY = intY - startPoint.y;
        lastPoint.x = intX;
        lastPoint.y = intY;

        // Coming back exactly to the start point resets the state to not moving.
        direction = isMoved() ? UNDECIDED : NOT_MOVING;

        boolean isMovedNotFar = Math.abs(totalMoveX) <= minTouchSlop
                && Math.abs(totalMoveY) <= minTouchSlop;
        if (isMovedNotFar) {
            return;
        }

        // The choice uses the last step, not the total movement. With slop 8 and start (100,100),
        // a move to (105,101) stays undecided; then (112,103) exceeds the slop, and its step (7,2)
        // is horizontal. Equal steps count as vertical.
        if (Math.abs(moveX) > Math.abs(moveY)) {
            Logger.i(TAG, "Horizontal move.");
            direction = HORIZONTAL;
        } else {
            Logger.i(TAG, "Vertical move.");
            direction = VERTICAL;
        }
    }

    public void start(float x, float y) {
        direction = NOT_MOVING;
        lastPoint.x = startPoint.x = (int) (x + 0.5f);
        lastPoint.y = startPoint.y = (int) (y + 0.5f);
    }
}
