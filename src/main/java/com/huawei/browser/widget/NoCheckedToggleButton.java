package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Special toggle button that does not change its "checked" state.
 */
public class NoCheckedToggleButton extends ToggleButton {
    public NoCheckedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * set unchecked when text widget click
     *
     * @param label label
     */
    private void setTextUnchecked(CharSequence label) {
        setChecked(false);
        setText(label);
    }

    @Override
    public boolean performClick() {
        // Restore current on/off labels to avoid onClick state change.
        final CharSequence text = getText();
        // Captures the label before super.performClick toggles it. The posted reset runs after the
        // click, forcing checked back to false and restoring that label.
        post(() -> setTextUnchecked(text));
        return super.performClick();
    }
}
