package com.huawei.browser.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;

/**
 * Top part view container for homepage, whose height is measured at most
 * to the larger screen dimension.
 *
 */
public class HomepageTopPartContainer extends EnableGrayedLinearLayout {
    private static final String TAG = "HomepageControlNode";

    /**
     * Screen width in pixels.
     */
    private int screenWidth;

    /**
     * Screen height in pixels.
     */
    private int screenHeight;

    /**
     * The invoking parameters of constructing with a context.
     *
     * @param context context
     */
    public HomepageTopPartContainer(@NonNull Context context) {
        super(context);
        initScreenSize();
    }

    /**
     * Invoking parameters in Layout.
     */
    public HomepageTopPartContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    /**
     * Invoking parameters in View.
     */
    public HomepageTopPartContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenSize();
    }

    private void initScreenSize() {
        // Resources.getSystem describes the whole display, not this window, and the size is read
        // only once here. Taking the larger dimension in onMeasure makes the cap the same in
        // either orientation.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Logger.debugLog(TAG, "screenWidth=" + screenWidth + ", screenHeight=" + screenHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height constraint with at most the longer screen side. For
        // example, on 1080x2340 the height is capped at 2340 px whatever the parent offers.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight >= screenWidth ? screenHeight : screenWidth,
            View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debugLog(TAG, "onMeasure after measure, measuredHeight=" + getMeasuredHeight());
    }
}
