package com.huawei.browser.widget.shortcut;

/**
 * 曝光监听器。
 *
 */
public interface ExposeListener {
    /**
     * 开始曝光。
     */
    void onBeginExpose();

    /**
     * 结束曝光。
     */
    void onEndExpose();
}
