/*
 * A sub-tab widget whose horizontal padding is forced to zero.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.phone.hwsubtab.widget.HwSubTabWidget;

/**
 * 忽略 setPadding() 传入的 left、right，使左右 padding 始终为 0
 */
public class NoInsetsSubTabWidget extends HwSubTabWidget {
    public NoInsetsSubTabWidget(@NonNull Context context) {
        super(context);
    }

    public NoInsetsSubTabWidget(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInsetsSubTabWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Top and bottom pass through. Every setPadding call through this type, including ones
        // made inside the superclass, loses its left and right values.
        super.setPadding(0, top, 0, bottom);
    }
}
