/*
 * Hides a text view whose text does not fully fit. After every global layout, empty text makes it
 * INVISIBLE, and so does an ellipsis on the last laid-out line; otherwise it is made VISIBLE.
 * INVISIBLE keeps the view's space in the layout.
 */
package com.huawei.hicloud.framework.ui.widget.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 当文字过长隐藏布局
 */
public class OverLengthDismissTextView extends HwTextView {
    private static final String TAG = "OverLengthDismissTextView";

    public OverLengthDismissTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener stays registered and runs on every layout pass; a null layout or zero lines
        // leaves the visibility unchanged.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            CharSequence text = getText();
            if (text == null || text.length() == 0) {
                setVisibility(INVISIBLE);
                return;
            }
            Layout layout = getLayout();
            if (layout != null) {
                int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    if (layout.getEllipsisCount(lineCount - 1) > 0) {
                        Logger.d(TAG, "operationTag is too long, don't show!");
                        setVisibility(INVISIBLE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                }
            }

        });
    }
}
