package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field under the browser's URL bars.
 */
public class AutocompleteEditText extends EditText {
    public AutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
