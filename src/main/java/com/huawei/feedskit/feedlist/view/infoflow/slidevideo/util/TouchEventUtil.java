package com.huawei.feedskit.feedlist.view.infoflow.slidevideo.util;

import android.view.MotionEvent;
import android.view.View;

public class TouchEventUtil {
    private static final String TAG = "TouchEventUtil";

    /**
     * Is in View Width.
     *
     * @param view target view.
     * @param ev Action Event
     * @return Is In View Width.
     */
    public static boolean isMotionEventInViewWidth(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int left = location[0];
        // Compares raw screen X with the view's on-screen left edge; both edges count as inside,
        // so the range spans width + 1 pixels.
        return ev.getRawX() >= left && ev.getRawX() <= left + view.getWidth();
    }
}
