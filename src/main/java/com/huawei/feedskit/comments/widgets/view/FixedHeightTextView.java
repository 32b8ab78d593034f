/*
 * A text view that, after each measure, checks whether its text layout is taller than its measured
 * height while holding more than one line. If so, it lowers the maximum lines in proportion to the
 * height that fits and asks for another layout pass. setText also asks for layout, so new text is
 * fitted again.
 */
package com.huawei.feedskit.comments.widgets.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.widget.EllipsizeTextView;

/**
 * Text view with a fixed height that reduces its max lines to fit that height.
 *
 */
public class FixedHeightTextView extends EllipsizeTextView {
    private static final String TAG = "FixedHeightTextView";

    public FixedHeightTextView(Context context) {
        super(context);
    }

    public FixedHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: 6 lines, layout height 600 and measured height 250 give 6 * 250 / 600 = 2 by
     * integer division; the result is never below 1, and a non-positive layout height gives 1.
     */
    private int calculateMaxLines(int layoutHeight, int lineCount) {
        if (layoutHeight <= 0) {
            return 1;
        }

        int measuredHeight = getMeasuredHeight();
        int result = lineCount * measuredHeight / layoutHeight;
        result = Math.max(1, result);

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();
        if (layout == null) {
            Logger.e(TAG, "layout is null");
            return;
        }

        int lineCount = layout.getLineCount();
        int maxLines = getMaxLines();
        int layoutHeight = layout.getHeight();
        int measuredHeight = getMeasuredHeight();

        // Only overflowing multi-line text is reduced; a single line is never trimmed here.
        if (layoutHeight > measuredHeight && lineCount > 1) {
            int newMaxLines = calculateMaxLines(layoutHeight, lineCount);

            setMaxLines(newMaxLines);

            if (Logger.isDebuggable()) {
                StringBuilder builder = new StringBuilder();

                builder.append("layoutH:").append(layoutHeight).append(", ");
                builder.append("measuredH:").append(measuredHeight).append(", ");
                builder.append("oldMaxLine:").append(maxLines).append(", ");
                builder.append("lineCount:").append(lineCount).append(" , ");
                builder.append("newMaxLines:").append(newMaxLines);

                Logger.d(TAG, builder.toString());
            }

            // Another pass is needed so the lowered maximum lines affect the measured size.
            requestLayout();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Forces a new measure, so the fitting check runs on the new text.
        requestLayout();
    }
}
