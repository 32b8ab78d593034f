package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 *location bar view
 */
public class LocationBarEx extends RelativeLayout {

    /**
     * LocationBarEx
     * @param context context
     */
    public LocationBarEx(Context context) {
        // Every constructor chains to the four-argument RelativeLayout constructor, which needs
        // API level 21 or higher. Missing attributes are passed as null, and missing default style
        // attribute and resource as 0.
        this(context, null);
    }

    /**
     * LocationBarEx
     * @param context context
     * @param attrs attrs
     */
    public LocationBarEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * LocationBarEx
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public LocationBarEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * LocationBarEx
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public LocationBarEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
