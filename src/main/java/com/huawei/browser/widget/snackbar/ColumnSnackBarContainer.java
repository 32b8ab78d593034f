/*
 * A frame layout that insets itself horizontally by a column margin derived from the app width in
 * dp. The margin is applied as equal left and right layout margins on each measure. Widths below
 * 600dp get no margin, widths from 600dp up to 840dp get width/8 + 3 - 6.5, and wider ones get
 * width/6 + 12 - 6.5, converted to px. Subclasses override computeHorizontalMargin to react to the
 * value. During screen casting the measured width is forced to the app width minus both margins.
 */
package com.huawei.browser.widget.snackbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

/**
 * 自定义 SnackBar 容器 FrameLayout
 *
 */
public class ColumnSnackBarContainer extends FrameLayout {
    private static final String LOG_TAG = "ColumnSnackBarContainer";

    /**
     * Subtracted from every non-zero column margin.
     */
    private static final float COLUMN_OFFSET_DP = 6.5F;

    /**
     * Read from the columnEnabled XML attribute, default false. The one-argument constructor reads
     * no attributes, so there it stays false.
     */
    protected boolean columnEnabled;

    public ColumnSnackBarContainer(@NonNull Context context) {
        super(context);
    }

    public ColumnSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public ColumnSnackBarContainer(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs);
    }

    /**
     * Returns the margin in dp, not px, for the current activity, or 0 when there is none.
     */
    public static float getAppColumnMargin(boolean isColumnEnabled) {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return 0;
        }

        // 1.计算app宽度，UIUtils.getAppWindowWidth 获取的是dp
        int appWidth = UIUtils.getAppWindowWidth(activity);

        return computeColumnMargin(appWidth);
    }

    /**
     * Example: 720dp gives 720/8 + 3 - 6.5 = 86.5dp, and 1000dp gives 1000/6 + 12 - 6.5, about
     * 172.2dp.
     */
    private static float computeColumnMargin(int appWidth) {
        float columnMargin;
        //  SW < 600dp
        if (appWidth < 600) {
            columnMargin = 0;
        } else if (appWidth < 840) {
            // 600dp <= SW < 840dp
            columnMargin = appWidth / 8f + 3 - COLUMN_OFFSET_DP;
        } else {
            // SW >= 840dp
            columnMargin = appWidth / 6f + 12 - COLUMN_OFFSET_DP;
        }
        return columnMargin;
    }

    /**
     * 读取 xml 中配置的属性
     *
     * @param context 上下文
     * @param attrs 属性串
     */
    private void readStyleAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnSnackBarContainer);
        if (typeArray == null) {
            Logger.errorLog(LOG_TAG, "typeArray is null!");
            return;
        }
        columnEnabled = typeArray.getBoolean(R.styleable.ColumnSnackBarContainer_columnEnabled, false);
        // The TypedArray must be recycled once the value has been read.
        typeArray.recycle();
    }

    /**
     * Expects appWidth in dp and returns the margin in px. Top and bottom margins are kept.
     */
    protected int computeHorizontalMargin(int appWidth) {
        // 1.计算栏宽
        int columnMargin = UIUtils.dp2px(getContext(), computeColumnMargin(appWidth));

        // 2.设置 margin
        ViewGroup.LayoutParams params = getLayoutParams(); // 获取布局参数对象
        // Margins are written only when the parent gave FrameLayout params. The px value is still
        // returned either way.
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            layoutParams.setMargins(columnMargin, layoutParams.topMargin, columnMargin, layoutParams.bottomMargin);
        }
        return columnMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //当前app宽度
        int appWidth = ColumnContainerWidthHelper.getViewWidthDp(getContext(), false, columnEnabled);
        // 2.根据当前app宽度计算 margin
        int columnMargin = computeHorizontalMargin(appWidth);

        // Example: 720dp at density 2 gives 1440 px minus twice the roughly 173 px margin, about
        // 1094 px as an exact width.
        if (CastScreenUtil.isCastScreen()) {
            int specWidth = UIUtils.dp2px(getContext(), appWidth) - 2 * columnMargin;
            int widthSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
