package com.huawei.feedskit.widget.heart;

import android.graphics.Paint;

import androidx.annotation.Nullable;

public class HeartBean {
    int x; // the x of heart
    int y; // the y of heart

    int alpha;

    /**
     * Nullable, so it must be checked before drawing this heart.
     */
    @Nullable
    Paint paint; // the paint the heart is drawn with

    float scale; // scale of heart
    int count;
    int degrees; // rotate degrees
    int translateY; // translate y
}
