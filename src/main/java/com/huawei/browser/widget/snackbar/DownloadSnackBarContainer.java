/*
 * A column-margin container that always measures at exactly the app window width minus both column
 * margins, casting or not, and takes that width from the window instead of the column helper.
 */
package com.huawei.browser.widget.snackbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.UIUtils;

/**
 * 自定义 SnackBar 容器 FrameLayout
 *
 */
public class DownloadSnackBarContainer extends ColumnSnackBarContainer {
    public DownloadSnackBarContainer(@NonNull Context context) {
        super(context);
    }

    public DownloadSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //当前app宽度
        int appWidth = UIUtils.getAppWindowWidth(getContext());
        // 2.根据当前app宽度计算 margin
        int columnMargin = computeHorizontalMargin(appWidth);
        // Example: a 600dp window at density 2 has zero margin, so the width is exactly 1200 px.
        int specWidth = UIUtils.dp2px(getContext(), appWidth) - 2 * columnMargin;
        int widthSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
