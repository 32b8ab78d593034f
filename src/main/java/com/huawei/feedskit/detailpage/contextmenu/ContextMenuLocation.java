/*
 * Converts a touch point given relative to the parent view into window coordinates for the anchor
 * view. In portrait, with a known menu height, it moves the point up so the menu plus the
 * navigation bar height fits within the display height. The final point is logged once on
 * construction and kept as a string.
 */
package com.huawei.feedskit.detailpage.contextmenu;

import android.content.Context;
import android.view.View;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.detailpage.R;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 记录PopupWindow将显示在什么位置
 */
public class ContextMenuLocation {
    private static final String TAG = "ContextMenuLocation";

    // 显示PopupWindow的坐标
    private int showX;
    private int showY;

    private String mShowPointStr;
    private View mParentView;
    private Context mContext;

    public ContextMenuLocation(Context context, int showX, int showY, View parentView, int popupWindowHeight) {
        this.mContext = context;
        this.showX = showX;
        this.showY = showY;
        this.mParentView = parentView;
        caculatePopupWindowLocation(context, popupWindowHeight);
        // Built after the adjustment, so the string shows the final coordinates.
        mShowPointStr = " at Point(" + this.showX + ", " + this.showY + ")";
        Logger.i(TAG, mShowPointStr);
    }

    /**
     * Only y changes, and only upward. Example: y 1800 plus window offset 100 gives 1900; with
     * menu 400, nav bar 130 and display 2340, 1900 + 400 + 130 exceeds 2340, so y becomes 2340 -
     * 130 - 400 = 1810. A height of 0 skips the clamp.
     */
    private void caculatePopupWindowLocation(Context context, int popupWindowHeight) {
        int[] screenLocation = new int[2];
        int[] windowLocation = new int[2];
        mParentView.getLocationOnScreen(screenLocation);
        mParentView.getLocationInWindow(windowLocation);

        // 加上父视图在窗口中的y偏移
        showY += windowLocation[1];

        // 竖屏时菜单超出屏幕底部（扣除导航栏）则向上移动
        if (OrientationUtil.isPortrait() && popupWindowHeight > 0) {
            int navigationBarHeight = mContext.getResources().getDimensionPixelSize(R.dimen.feedskit_nav_bar_height);
            int windowHeight = ScreenUtils.getDisplaySize(context).y;
            if (showY + popupWindowHeight + navigationBarHeight > windowHeight) {
                showY = windowHeight - navigationBarHeight - popupWindowHeight;
            }
        }
    }

    /**
     * 返回坐标点的字符串
     */
    public String getPointStr() {
        return mShowPointStr;
    }

    /**
     * 获取实际显示x坐标
     */
    public int getShowX() {
        return showX;
    }

    /**
     * 获取实际显示y坐标
     */
    public int getShowY() {
        return showY;
    }
}
