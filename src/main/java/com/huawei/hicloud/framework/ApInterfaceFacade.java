package com.huawei.hicloud.framework;

import android.view.Window;
import android.view.WindowInsets;

import com.huawei.hicloud.framework.system.ApInterface;

/**
 * 门面类
 *
 */
public class ApInterfaceFacade {

    /**
     * 获取刘海屏区域底部安全距离，单位像素
     *
     * @param insets WindowInsets对象
     * @return 底部安全距离
     */
    public static int getCountBottomSize(WindowInsets insets) {
        // Every method here forwards to ApInterface.getInterf() with no checks or caching.
        // Handling of null insets is left to that implementation.
        return ApInterface.getInterf().getSafeInsetBottom(insets);
    }

    /**
     * 获取刘海屏区域左边安全距离，单位像素
     *
     * @param insets WindowInsets对象
     * @return 左侧安全距离
     */
    public static int getCountLeftSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetLeft(insets);
    }

    /**
     * 获取刘海屏区域右边安全距离，单位像素
     *
     * @param insets WindowInsets对象
     * @return 右侧安全距离
     */
    public static int getCountRightSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetRight(insets);
    }

    /**
     * 获取刘海屏区域顶部安全距离，单位像素
     *
     * @param insets WindowInsets对象
     * @return 顶部安全距离
     */
    public static int getCountTopSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetTop(insets);
    }

    /**
     * 获取刘海屏区域对象
     *
     * @param insets WindowInsets对象
     * @return 刘海屏区域对象
     */
    public static Object getDisplayCount(WindowInsets insets) {
        // Returns a plain Object, so callers must cast it to the type the implementation produces.
        return ApInterface.getInterf().getDisplayCutout(insets);
    }

    /**
     * 获取刘海屏宽度
     *
     * @return 刘海屏宽度
     */
    public static int getNotchWidth() {
        return ApInterface.getInterf().getNotchWidth();
    }

    /**
     * 是否支持刘海屏
     *
     * @return 是否支持刘海屏
     */
    public static boolean hasNotchInScreen() {
        return ApInterface.getInterf().hasNotchInScreen();
    }

    /**
     * 设置刘海顶部显示模式
     *
     * @param window Window对象
     */
    public static void setLayoutInDisplayCutoutMode(Window window) {
        // Takes no mode argument; the implementation decides which cutout mode is applied to the
        // window.
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
    }
}
