/*
 * Toggle button whose click runs the normal click handling but leaves the visible checked state
 * and text as they were.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;

public class NoChangedToggleButton extends ToggleButton {

    @Override
    public boolean performClick() {
        // State is captured before super.performClick toggles it, and the posted runnable restores
        // both once the click has been handled, so the button reverts to its prior look on a later
        // pass of the message loop.
        final CharSequence text = getText();
        final boolean checked = isChecked();
        post(() -> {
            setChecked(checked);
            setText(text);
        });
        return super.performClick();
    }

    public NoChangedToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoChangedToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoChangedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangedToggleButton(Context context) {
        super(context);
    }
}
