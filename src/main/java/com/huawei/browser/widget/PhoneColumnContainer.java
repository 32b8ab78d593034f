/*
 * A ColumnContainer whose indent condition always holds. Everything else is inherited unchanged.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * PhoneColumnContainer for Phone.
 */
public class PhoneColumnContainer extends ColumnContainer {
    public PhoneColumnContainer(Context context) {
        super(context);
    }

    public PhoneColumnContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneColumnContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean checkIndentCondition() {
        // Returning true unconditionally means the base class's indent check never fails for this
        // container.
        return true;
    }
}
