/*
 * A paged view that reports the start and end of each touch gesture to an optional listener, then
 * hands the event to its superclass unchanged. ACTION_DOWN calls onTouchDown, ACTION_UP and
 * ACTION_CANCEL both call onTouchUp, and other actions are not reported. The listener is only
 * notified, so it cannot consume or change events.
 */
package com.huawei.hicloud.databinding.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

public class BindingHwViewPager extends HwViewPager {
    /**
     * When null, touches are dispatched without notification.
     */
    @Nullable private ViewPagerTouchListener touchListener;

    public BindingHwViewPager(@NonNull Context context) {
        super(context);
    }

    public BindingHwViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindingHwViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchListener(ViewPagerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action separates secondary-finger POINTER_DOWN and POINTER_UP, which fall to
        // default and are not reported.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like lifting the finger, so a gesture taken over by a parent still
            // ends with onTouchUp.
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Runs after the listener in every case, so the listener sees each event first and the
        // return value comes only from the superclass.
        return super.dispatchTouchEvent(ev);
    }

    interface ViewPagerTouchListener {
        /**
         * 手指按下的时候调用
         */
        void onTouchDown();

        /**
         * 手指抬起或者取消的时候调用
         */
        void onTouchUp();
    }
}
