/*
 * Sets the horizontal padding of a carousel column container from the column indentation for the
 * current window width, and shifts it in by 8dp on wide or unfolded screens; device type 0 keeps
 * the base padding.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.MultiWindowManager;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

public class TileCarouselColumnLinearLayout extends CardColumnLinearLayout {

    public TileCarouselColumnLinearLayout(Context context) {
        super(context);
    }

    public TileCarouselColumnLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TileCarouselColumnLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setColumnPadding() {
        Context context = getContext();
        if (DeviceUtils.getDeviceType(context) == 0) {
            super.setColumnPadding();
            return;
        }

        // The width is in dp, and the 600 check below compares against it.
        int viewWidth = ColumnContainerWidthHelper.getViewWidthDp(context,
                true, true);
        boolean isFolding = MultiWindowManager.getInstance().isAppFoldScreenExpand();
        int indentationDp = ColumnContainerUtil.getIndentation(viewWidth, getColumnType());
        int columnPadding = ViewUtils.dp2px(context, indentationDp);
        int translationX = ViewUtils.dp2px(context, (isFolding || viewWidth >= 600) ? 8 : 0);
        // The shift is subtracted after the dp-to-px conversion. Example: an indentation of 24dp
        // at a width of 700dp gives 24dp minus 8dp, which is 16dp of padding on each side.
        columnPadding -= translationX;
        setPadding(columnPadding, getPaddingTop(), columnPadding, getPaddingBottom());
    }
}
