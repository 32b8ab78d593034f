/*
 * Constraint layout that, on any device type other than 0, sets equal left and right padding from
 * the current column width and the column type before measuring. Any top and bottom padding is
 * replaced with 0.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class CardColumnConstarintLayout extends ConstraintLayout {

    public CardColumnConstarintLayout(Context context) {
        super(context);
    }

    public CardColumnConstarintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardColumnConstarintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is set before super.onMeasure so that the measurement of the children already
        // uses the indentation.
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int columnWidth = ColumnContainerWidthHelper.getViewWidthDp(getContext(), true, true);
            int indentation2px = ColumnContainerUtil.getIndentation2px(getContext(), columnWidth, getColumnType());
            setPadding(indentation2px, 0, indentation2px, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Column type passed to the indentation lookup; subclasses may override it.
     */
    protected int getColumnType() {
        return 15;
    }
}
