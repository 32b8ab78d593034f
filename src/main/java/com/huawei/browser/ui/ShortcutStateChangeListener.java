package com.huawei.browser.ui;

/**
 * 状态变更回调接口
 */
public interface ShortcutStateChangeListener {
    /**
     * 非快捷方式状态
     */
    int NON_SHORTCUT_STATE = 0;

    /**
     * 进入指导页状态
     */
    int SHORTCUT_GUIDE_STATE = 1;

    /**
     * 进入快捷方式模式状态
     */
    int SHORTCUT_PAGE_STATE = 2;

    /**
     * 状态变更回调
     *
     * @param commandMode 模式
     */
    void onShortcutStateChange(int commandMode);

    /**
     * 进入快捷模式回调
     *
     * @param cardId     快捷方式卡片id
     * @param isFromCmdl 从命令行进入快捷方式
     */
    void onEnterShortcut(String cardId, boolean isFromCmdl);
}
