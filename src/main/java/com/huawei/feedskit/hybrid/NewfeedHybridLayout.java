/*
 * A HybridLayout subclass whose constructors all lead to the four-argument form, which passes a
 * fixed 5 as HybridLayout's extra argument.
 */
package com.huawei.feedskit.hybrid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewfeedHybridLayout extends HybridLayout {
    public NewfeedHybridLayout(@NonNull Context context) {
        // The shorter constructors fill in null attributes and zero style defaults, following the
        // usual Android view constructor chain.
        this(context, null);
    }

    public NewfeedHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewfeedHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewfeedHybridLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes, 5);
    }
}
