package com.huawei.feedskit.hwbrplugin.model;

/**
 * 组件常量
 */
public class HwbrComponentConst {
    /**
     * 名称
     */
    public interface ComponentName {
        /**
         * 头部组件
         */
        String HEAD = "homePageHeadComponent";

        /**
         * bottom组件
         */
        String BOTTOM = "homePageBottomComponent";
    }

    /**
     * 动画时长
     */
    public interface ComponentAnimationDuration {
        /**
         * 默认显示时长
         */
        int DEFAULT_HEAD_VIEW_SHOW_DURATION = 400;

        /**
         * 默认隐藏时长
         */
        int DEFAULT_HEAD_VIEW_HIDE_DURATION = 450;
    }

    /**
     * 状态
     */
    public interface ComponentStatus {
        /**
         * 显示组件
         */
        int SHOW = 1;

        /**
         * 隐藏组件
         */
        int HIDE = 0;
    }

    /**
     * WebView展示模式
     */
    public interface WebviewMode {
        /**
         * 全屏
         */
        int FULL_SCREEN = 2;

        /**
         * 非全屏
         */
        int NOT_FULL_SCREEN = 1;
    }
}
