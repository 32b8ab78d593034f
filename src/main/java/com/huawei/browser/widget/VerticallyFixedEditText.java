package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edittext whose vertical scroll position only changes
 * from within bringPointIntoView().
 */
public class VerticallyFixedEditText extends AppCompatEditText {
    private boolean inBringPointIntoView;

    /**
     * Constructor
     *
     * @param context Android context
     * @param attrs Android attrs
     */
    public VerticallyFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean bringPointIntoView(int offset) {
        try {
            inBringPointIntoView = true;
            return super.bringPointIntoView(offset);
        } finally {
            inBringPointIntoView = false;
        }
    }

    @Override
    public void scrollTo(int scrollX, int scrollY) {
        // Outside bringPointIntoView the current vertical position is kept. Horizontal scrolling
        // always passes through.
        scrollY = inBringPointIntoView ? scrollY : getScrollY();
        super.scrollTo(scrollX, scrollY);
    }
}
