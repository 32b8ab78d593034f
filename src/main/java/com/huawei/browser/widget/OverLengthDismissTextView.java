/*
 * Hides this text view whenever its text is empty or would be ellipsized. After each global layout
 * pass, the listener added in the constructor checks the ellipsis count of the last laid-out line;
 * a positive count logs a warning and sets INVISIBLE, and any other count makes the view VISIBLE.
 * INVISIBLE keeps the view's space, so hiding it does not move the surrounding layout.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.browser.log.Logger;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 如果字符串过长，简易文本视图不显示。
 */
public class OverLengthDismissTextView extends HwTextView {
    private static final String TAG = "OverLengthDismissTextView";

    public OverLengthDismissTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CharSequence text = getText();
                if (text == null || text.length() == 0) {
                    setVisibility(View.INVISIBLE);
                    return;
                }

                // Before the first layout getLayout returns null, so visibility is left as it is
                // until a later pass.
                Layout layout = getLayout();
                if (layout == null) {
                    return;
                }

                int lineCount = layout.getLineCount();
                if (lineCount <= 0) {
                    return;
                }

                int lineIndex = lineCount - 1;
                int ellipsisCount = layout.getEllipsisCount(lineIndex);
                if (ellipsisCount > 0) {
                    Logger.warn(TAG, "operationTag is too long, don't show!");
                    setVisibility(View.INVISIBLE);
                } else {
                    setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
