// Stand-in for the unserved UI-kit widget library (Hw* widgets): a layout around an EditText that shows an error tip
// (here through the EditText's own error).
package com.huawei.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class HwErrorTipTextLayout extends LinearLayout {
    public HwErrorTipTextLayout(Context context) {
        super(context);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The first EditText among the children, or null. */
    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    public void setError(String error) {
        EditText editText = getEditText();
        if (editText != null) {
            editText.setError(error == null || error.isEmpty() ? null : error);
        }
    }
}
