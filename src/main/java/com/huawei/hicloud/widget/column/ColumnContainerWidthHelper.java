/*
 * Holds the app's left navigation bar width in dp as process-wide static state and derives the
 * usable content width from the app window width. The value set through
 * setLeftNavigationBarWidthDp is read by getViewWidthDp and by the foldable rules in
 * ColumnContainer, which treat 0 or less as no bar.
 */
package com.huawei.hicloud.widget.column;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.UIUtils;

public class ColumnContainerWidthHelper {
    /**
     * 获取左侧导航栏宽度，单位dp
     *
     * @return int 左侧导航栏宽度
     */
    public static int getLeftNavigationBarWidthDp() {
        return leftNavigationBarWidthDp;
    }

    /**
     * 获取左侧导航栏宽度，单位px
     *
     * @return float 左侧导航栏宽度 px
     */
    public static float getLeftNavigationBarWidthPx() {
        // The stored dp width is converted with the application context, so no view or activity is
        // needed.
        return UIUtils.dp2px(ContextUtils.getApplicationContext(), leftNavigationBarWidthDp);
    }

    /**
     * 设置App左侧导航栏宽度
     *
     * @param leftNavigationBarWidthDp 左侧导航栏宽度
     */
    public static void setLeftNavigationBarWidthDp(int leftNavigationBarWidthDp) {
        ColumnContainerWidthHelper.leftNavigationBarWidthDp = leftNavigationBarWidthDp;
    }

    /**
     * 计算实际显示内容宽度
     *
     * @param context           context
     * @param leftNavigationBar 是否需要避让左侧侧边栏
     * @param bookmark          是否需要避让右侧书签栏
     * @return int
     */
    public static int getViewWidthDp(@NonNull Context context, boolean leftNavigationBar, boolean bookmark) {
        // The bar and bookmark widths are subtracted as dp. For example, a window width of 1000
        // with an 80 dp bar and leftNavigationBar true gives 920 before any bookmark width is
        // removed.
        int viewWidth = UIUtils.getAppWindowWidth(context);
        if (leftNavigationBar) {
            viewWidth = viewWidth - leftNavigationBarWidthDp;
        }

        if (bookmark) {
            viewWidth = viewWidth - BookmarkColumnsHelper.getBookMarkWidth();
        }

        return viewWidth;
    }

    /**
     * App左侧侧边栏宽度，单位dp
     */
    private static int leftNavigationBarWidthDp = 0;
}
