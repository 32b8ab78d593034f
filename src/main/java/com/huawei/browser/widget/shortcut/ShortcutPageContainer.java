package com.huawei.browser.widget.shortcut;

/**
 * 快捷方式容器。
 *
 */
public interface ShortcutPageContainer {
    /** 下拉展示快捷方式类型 0。 */
    public static final int TYPE_SHOW_SHORTCUT_BY_PULL_DOWN = 0;

    /** 偏移量大于阈值展示快捷方式类型 1。 */
    public static final int TYPE_SHOW_SHORTCUT_BY_GT_THRESHOLD = 1;

    /** 偏移量小于阈值隐藏快捷方式类型 2。 */
    public static final int TYPE_HIDE_SHORTCUT_BY_LT_THRESHOLD = 2;

    /** 普通隐藏快捷方式类型 3。 */
    public static final int TYPE_HIDE_SHORTCUT_GENERAL = 3;

    /** 点击图标展示快捷方式类型 4。 */
    public static final int TYPE_SHOW_SHORTCUT_BY_CLICK_ICON = 4;

    /** 引导展示快捷方式类型 5。 */
    public static final int TYPE_SHOW_SHORTCUT_GUIDE = 5;

    /**
     * 当快捷方式页面开始滚动时调用。
     *
     * @param type 滚动类型
     */
    void onStartScroll(int type);

    /**
     * 当快捷方式页面滚动停止时调用。
     *
     * @param type 滚动类型
     */
    void onStopScroll(int type);

    /**
     * 移动时触发的回调。
     *
     * @param position 快捷方式新的纵向位置
     * @param offset 偏移量
     */
    void onTranslation(int position, float offset);
}
