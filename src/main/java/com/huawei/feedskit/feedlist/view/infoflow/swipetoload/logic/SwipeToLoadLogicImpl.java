/*
 * Turns the container's touch stream into delegate calls. On down it records the time, blocks
 * parent paging, and starts both the direction tracker and the distance calculator. Moves update
 * the direction, switch parent paging and report press state. Up or cancel restores paging and
 * ends the press, then opens the landing page as a click, lets the calculator test for a swipe, or
 * does nothing.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.ContainerViewDelegate;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.SwipeToLoadLogic;

public class SwipeToLoadLogicImpl implements SwipeToLoadLogic {
    private static final String TAG = "SwipeToLoadLogicImpl";
    /**
     * Milliseconds a finger must rest, with no decided direction, before onPressed is reported.
     */
    private static final long PRESS_INTERVAL = 100;

    private final TouchEventCalculator calculator;
    private final ContainerViewDelegate viewDelegate;
    private final SwipeDirectionLogic swipeDirectionLogic;

    private long touchTime;

    public SwipeToLoadLogicImpl(@NonNull Context context, @NonNull SwipeToLoadConfig config,
            @NonNull ContainerViewDelegate viewDelegate) {
        swipeDirectionLogic = new SwipeDirectionLogic(context);
        // Every call made by this class goes through the shell, so the guide animation runs at
        // most once.
        this.viewDelegate = new ContainerViewDelegateShell(viewDelegate);
        // The swipe trigger calls showLandingPage on the delegate passed in directly, not through
        // the shell.
        calculator = new TouchEventCalculator(config,
                () -> viewDelegate.showLandingPage(ContainerViewDelegate.SHOW_LANDING_PAGE_TYPE_SWIPE));
    }

    @Override
    public void onContainerVisible() {
        viewDelegate.showSwipeToLoadAnim();
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTime = System.currentTimeMillis();
                viewDelegate.disableParentPaging();
                swipeDirectionLogic.start(ev.getX(), ev.getY());
                calculator.start(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                swipeDirectionLogic.move(ev.getX(), ev.getY());
                // Paging stays disabled while the move is horizontal or undecided; vertical
                // moves hand it back.
                if (swipeDirectionLogic.isHorizontalMove()) {
                    viewDelegate.disableParentPaging();
                } else if (swipeDirectionLogic.isVerticalMove()) {
                    viewDelegate.resumeParentPaging();
                }
                boolean isHorizontalOrVerticalMove = swipeDirectionLogic.isHorizontalMove()
                        || swipeDirectionLogic.isVerticalMove();
                if (isHorizontalOrVerticalMove) {
                    viewDelegate.onPressFinished();
                } else if (System.currentTimeMillis() - touchTime > PRESS_INTERVAL) {
                    viewDelegate.onPressed();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A final move also classifies the up point, so a gesture can become horizontal on
                // its last event.
                swipeDirectionLogic.move(ev.getX(), ev.getY());
                Logger.i(TAG, "End action: " + ev.getAction()
                        + ", direction state: " + swipeDirectionLogic.getState());
                try {
                    viewDelegate.resumeParentPaging();
                    viewDelegate.onPressFinished();
                    // A tap counts only if the final rounded point equals the start. A drift that
                    // stays within the slop is treated like the vertical branch and triggers
                    // nothing. ACTION_CANCEL never counts as a tap.
                    if (ev.getAction() == MotionEvent.ACTION_UP && swipeDirectionLogic.isNotMoving()) {
                        viewDelegate.showLandingPage(ContainerViewDelegate.SHOW_LANDING_PAGE_TYPE_CLICK);
                    } else if (swipeDirectionLogic.isHorizontalMove()) {
                        // Reached for both ACTION_UP and ACTION_CANCEL; the calculator's
                        // thresholds decide whether the landing page opens.
                        calculator.end(ev.getX(), ev.getY());
                    } else {
                        Logger.i(TAG, "Vertical swipe!");
                    }
                    swipeDirectionLogic.end(ev.getX(), ev.getY());
                } finally {
                    // The start point is cleared even if a delegate call throws, so no stale start
                    // carries into the next gesture.
                    calculator.reset();
                }
                break;
            default:
                break;
        }
    }
}
