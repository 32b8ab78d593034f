/*
 * A ScrollView that, while a finger is dragging, asks its parent to stop intercepting touches so
 * the scroll gesture stays inside this view; the constructors only pass through to ScrollView.
 */
package com.huawei.feedskit.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView for TrafficView with auto scroll inside
 */
public class VideoTrafficScrollView extends ScrollView {

    public VideoTrafficScrollView(Context context) {
        super(context);
    }

    public VideoTrafficScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTrafficScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // This is requested again on every move so that an enclosing scrolling container
            // cannot take over the drag. The super call still handles every event, so the
            // scrolling itself is unchanged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
