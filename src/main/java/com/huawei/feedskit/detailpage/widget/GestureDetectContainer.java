/*
 * Watches every touch that reaches this column container and stores the wall-clock time of each
 * single tap in a GestureRecorder, which callers get through getGestureRecorder. Touch events are
 * copied to a GestureDetector before normal dispatch, and the detector's listener writes the time.
 */
package com.huawei.feedskit.detailpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.huawei.feedskit.widget.GestureRecorder;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * Container that records the time of single taps on its content.
 */
public class GestureDetectContainer extends ColumnContainer {
    /**
     * Created with the view and never replaced, so a reference taken from getGestureRecorder keeps
     * seeing later taps.
     */
    private final GestureRecorder gestureRecorder = new GestureRecorder();
    private GestureDetector gestureDetector;

    public GestureDetectContainer(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public GestureDetectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    public GestureDetectContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector's return value is ignored, so tap detection never changes how the event
            // is dispatched. Taps are still recorded when a child consumes the event.
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @NonNull
    public GestureRecorder getGestureRecorder() {
        return gestureRecorder;
    }

    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // The time is taken in milliseconds from System.currentTimeMillis when the
                        // finger lifts on a tap.
                        gestureRecorder.setLastClickTime(System.currentTimeMillis());
                        return super.onSingleTapUp(e);
                    }
                });
    }
}
