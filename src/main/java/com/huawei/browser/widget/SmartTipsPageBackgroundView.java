/*
 * Frame layout behind the smart tips page that calls a bound SmartTipsPageHideHandler when a touch
 * is released on it. Data binding attaches the handler through setTouchEventHandler, and
 * onTouchEvent calls onHide on each ACTION_UP that reaches this view.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;
import com.huawei.browser.smarttips.SmartTipsPageHideHandler;

/**
 * Smart Tips page background view.
 *
 */
public class SmartTipsPageBackgroundView extends FrameLayout {
    private static final String TAG = "SmartTipsPageBackgroundView";

    /**
     * Null until bound; binding null clears it, so releases no longer hide the page.
     */
    @Nullable
    private SmartTipsPageHideHandler hideHandler;

    public SmartTipsPageBackgroundView(@NonNull Context context) {
        super(context);
    }

    public SmartTipsPageBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTipsPageBackgroundView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartTipsPageBackgroundView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Bind {@link SmartTipsPageHideHandler} with {@link SmartTipsPageBackgroundView}.
     *
     * @param smartTipsPageBackgroundView the {@link SmartTipsPageBackgroundView}.
     * @param hideHandler {@link SmartTipsPageHideHandler}.
     */
    @BindingAdapter("touchEventHandler")
    public static void setTouchEventHandler(SmartTipsPageBackgroundView smartTipsPageBackgroundView,
            SmartTipsPageHideHandler hideHandler) {
        if (smartTipsPageBackgroundView != null) {
            smartTipsPageBackgroundView.hideHandler = hideHandler;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP triggers hiding, and every event still goes to the default handling, so
        // the handler does not change the return value.
        if (event.getAction() == MotionEvent.ACTION_UP && hideHandler != null) {
            Logger.debugLog(TAG, "onTouchEvent");
            hideHandler.onHide();
        }
        return super.onTouchEvent(event);
    }
}
