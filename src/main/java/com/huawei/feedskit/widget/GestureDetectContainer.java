/*
 * ColumnContainer that watches every touch passing through it for single taps and stamps the time
 * of each into a GestureRecorder exposed by getGestureRecorder. The detector only observes. Its
 * result is ignored and every event still goes through normal dispatch, so children handle touches
 * as before.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.widget.column.ColumnContainer;

public class GestureDetectContainer extends ColumnContainer {
    private GestureDetector gestureDetector;

    /**
     * Created with the object and never replaced, so callers may keep the returned reference.
     */
    private final GestureRecorder recorder = new GestureRecorder();

    public GestureDetectContainer(Context context) {
        super(context);
        init(context);
    }

    public GestureDetectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureDetectContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @NonNull
    public GestureRecorder getGestureRecorder() {
        return recorder;
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Wall-clock milliseconds, which is what getLastClickTime callers receive. The
                // recorder ignores times not later than the one it holds.
                recorder.setLastClickTime(System.currentTimeMillis());
                return super.onSingleTapUp(e);
            }
        });
    }
}
