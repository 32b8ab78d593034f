/*
 * Decides whether a finished horizontal swipe is long and flat enough to run the trigger action.
 * start stores the rounded down point, and end measures from it and runs the action when the
 * config thresholds are met. end clears the start point whatever happens, so each start allows at
 * most one trigger. reset clears it without testing.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.log.Logger;

import java.util.Locale;

public class TouchEventCalculator {
    private static final String TAG = "TouchEventCalculator";

    @NonNull
    private final SwipeToLoadConfig config;
    @NonNull
    private final Runnable triggerAction;
    /**
     * (-1,-1) means no gesture has started, and the validity check treats any negative coordinate
     * as unset.
     */
    @NonNull
    private final Point startPoint = new Point(-1, -1);
    @NonNull
    private final SwipeDirection swipeDirection;

    public TouchEventCalculator(@NonNull SwipeToLoadConfig config,
            @NonNull Runnable triggerAction) {
        this.config = config;
        this.triggerAction = triggerAction;
        // The direction is read only once, here, so later setDirection calls on the config do not
        // change it. The thresholds are read on every end.
        swipeDirection = SwipeDirection.of(config);
    }

    private boolean isPointValid(@NonNull Point point) {
        return point.x >= 0 && point.y >= 0;
    }

    private void resetStartPoint() {
        startPoint.set(-1, -1);
    }

    @UiThread
    public void end(float x, float y) {
        try {
            Logger.i(TAG, String.format(Locale.ENGLISH, "End at [%s, %s]", x, y));

            if (!isPointValid(startPoint)) {
                Logger.i(TAG, "start point invalid!");
                return;
            }

            int endX = (int) (x + 0.5f);
            int endY = (int) (y + 0.5f);
            // Example with direction LEFT, horizontal threshold 100 and vertical threshold 50:
            // start (300,200) and end (150,230) give offsetY 30, which passes. offsetX is then
            // 300-150 = 150, which exceeds 100, so the action runs. An offset exactly equal to the
            // horizontal threshold does not trigger.
            int offsetY = Math.abs(endY - startPoint.y);
            if (offsetY > config.getVerticalThreshold()) {
                Logger.i(TAG, "Y offset is larger than threshold.");
                return;
            }

            // Swiping the opposite way gives a negative distance, which never exceeds a
            // non-negative threshold.
            float offsetX = swipeDirection.horizontalDistance(startPoint.x, endX);
            if (offsetX <= config.getHorizontalThreshold()) {
                Logger.i(TAG, "X offset is less than threshold.");
                return;
            }

            Logger.i(TAG, "Condition meet.");
            triggerAction.run();
        } finally {
            resetStartPoint();
        }
    }

    public void reset() {
        resetStartPoint();
    }

    @UiThread
    public void start(float x, float y) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Start at [%s, %s]", x, y));

        startPoint.x = (int) (x + 0.5f);
        startPoint.y = (int) (y + 0.5f);
    }

    private enum SwipeDirection {
        LEFT {
            @Override
            public float horizontalDistance(float previous, float next) {
                return previous - next;
            }
        },

        RIGHT {
            @Override
            public float horizontalDistance(float previous, float next) {
                return next - previous;
            }
        };

        public abstract float horizontalDistance(float previous, float next);

        @NonNull
        public static SwipeDirection of(@NonNull SwipeToLoadConfig config) {
            // Any value other than DIRECTION_LEFT, including unknown ones, maps to RIGHT.
            return config.getDirection() == SwipeToLoadConfig.DIRECTION_LEFT ? LEFT : RIGHT;
        }
    }
}
