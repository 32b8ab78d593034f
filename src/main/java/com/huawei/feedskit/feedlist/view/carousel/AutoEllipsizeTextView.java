/*
 * Caps the text view's line count to the lines that fit inside its measured height. After each
 * measure it finds the first laid-out line whose bottom falls below that height and limits
 * maxLines to the lines above it; a configuration change removes the limit again.
 */
package com.huawei.feedskit.feedlist.view.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class AutoEllipsizeTextView extends EllipsizeTextView {
    private static final String TAG = "AutoEllipsizeTextView";

    public AutoEllipsizeTextView(@NonNull Context context) {
        super(context);
    }

    public AutoEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEllipsizeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing in onMeasure ever raises maxLines, so the cap is removed here and the next
        // measure can fit lines again for the new size.
        setMaxLines(Integer.MAX_VALUE);
        Logger.d(TAG, "onConfigurationChanged, maxLines reset");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measureHeight = getMeasuredHeight();
        // With no measured height there is nothing to fit, and a cap computed now would be 0.
        if (measureHeight == 0) {
            return;
        }

        final int lineCount = getLineCount();
        final Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        for (int i = 0; i < lineCount; i++) {
            if (layout.getLineBottom(i) > measureHeight) {
                // i is the index of the first line that overflows, so exactly the lines above it
                // remain; with line bottoms of 20, 40 and 60 and a height of 50, i is 2 and two
                // lines are kept.
                setMaxLines(i);
                break;
            }
        }
    }
}
