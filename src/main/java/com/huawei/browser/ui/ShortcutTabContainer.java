package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root of the shortcut tab of the home page. The main scroll parent looks it up to start the
 * scroll back to the shortcut page.
 */
public class ShortcutTabContainer extends FrameLayout {
    public ShortcutTabContainer(@NonNull Context context) {
        super(context);
    }

    public ShortcutTabContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortcutTabContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
