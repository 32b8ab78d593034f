package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.log.Logger;

/**
 * Layout that reports its height to a handler whenever its size changes.
 */
public class NtpNavTopView extends LinearLayout {

    private static final String TAG = "NtpNavTopView";

    @Nullable
    private CalcHeightHandler calcHeightHandler;

    public NtpNavTopView(Context context) {
        super(context);
    }

    public NtpNavTopView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NtpNavTopView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NtpNavTopView(final Context context, final AttributeSet attrs, final int defStyleAttr,
        final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**Monitors the height of empty space occupied by new tab top bar.*/
    public interface CalcHeightHandler {
        /**
         * Monitors the height of empty space occupied by new tab top bar.
         *
         * @param height is the height.
         */
        void calcHeight(int height);
    }

    /**
     * Binds the height handler to the view.
     *
     * @param view is the new tab top bar {@link NtpNavTopView}.
     * @param calcHeightHandler is call back for monitoring the height of empty space.
     */
    @BindingAdapter("calcHeightHandler")
    public static void setHandler(NtpNavTopView view, CalcHeightHandler calcHeightHandler) {
        Logger.d(TAG, "setCalcHeightHandler: sitesContentHeight");
        // Binding adapter for the "calcHeightHandler" layout attribute. Passing null clears any
        // previously set handler.
        view.setCalcHeightHandler(calcHeightHandler);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reports the new height on every size change, including the first layout from 0. A
        // handler set after the last change receives nothing until the next one.
        if (calcHeightHandler != null) {
            calcHeightHandler.calcHeight(h);
        }
    }

    /**
     * Sets the handler notified when the height changes.
     *
     * @param handler is call back for monitoring the height of empty space.
     */
    public void setCalcHeightHandler(CalcHeightHandler handler) {
        // Replaces any earlier handler; null stops height reports.
        calcHeightHandler = handler;
    }
}
