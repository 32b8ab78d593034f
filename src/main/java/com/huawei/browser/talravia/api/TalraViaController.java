package com.huawei.browser.talravia.api;

/**
 * 推送底部弹窗接口
 *
 */
public interface TalraViaController {
    /**
     * 底部弹窗退出
     */
    void dismiss();

    /**
     * 底部弹窗是否显示
     *
     * @return 是否显示
     */
    boolean isShow();
}
