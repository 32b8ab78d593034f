/*
 * Defines the contract for a floating prompt window that a manager can show, dismiss or cancel. It
 * also carries the integer type codes, a two-level priority and a listener through which the
 * window reports when it actually appears or disappears. Managers compare getType against the
 * PromptWindowType constants and getPriority against Priority values to decide which windows may
 * coexist.
 */
package com.huawei.browser.floatwindow;

import androidx.annotation.NonNull;

public interface PromptWindow {

    /**
     * 显示浮窗类型
     */
    interface PromptWindowType {
        /**
         * 自定义悬浮框
         */
        int CUSTOM_POPUP_VIEW = 1;

        /**
         * SnackBar
         */
        int SNACKBAR = 2;

        /**
         * 悬浮SnackBar
         */
        int FLOAT_SNACKBAR = 3;

        /**
         * 弹窗
         */
        int DIALOG = 4;

        /**
         * 伪弹窗
         */
        int FAKE_DIALOG = 5;

        /**
         * Tab引导浮窗
         */
        int TAB_GUIDE_POPUP_WINDOW = 6;
    }

    /**
     * 浮窗优先级
     */
    enum Priority {
        /**
         * 优先级 高
         */
        HIGH(1),
        /**
         * 优先级 低
         */
        LOW(0);

        /**
         * Numeric form of the level: 1 for HIGH and 0 for LOW, so a larger number means a higher
         * priority.
         */
        private final int priority;

        Priority(int value) {
            priority = value;
        }

        public int getValue() {
            return priority;
        }
    }

    /**
     * 浮窗的显隐状态监听器
     */
    interface PromptWindowStateListener {
        /**
         * 通知窗口显示
         */
        void onShow();

        /**
         * 通知窗口隐藏
         */
        void onDismiss();
    }

    /**
     * 设置窗口显隐状态监听器
     *
     * @param listener 窗口监听事件
     */
    void setStateListener(@NonNull PromptWindow.PromptWindowStateListener listener);

    /**
     * 显示窗口
     */
    void show();

    /**
     * 关闭窗口
     */
    void dismiss();

    /**
     * 取消窗口显示
     */
    void cancel();

    /**
     * 获取窗口优先级
     *
     * @return 窗口优先级
     */
    @NonNull
    Priority getPriority();

    /**
     * 获取窗口类型
     *
     * @return 窗口类型
     */
    int getType();
}
