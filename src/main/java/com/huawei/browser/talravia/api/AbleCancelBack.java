package com.huawei.browser.talravia.api;

/**
 * 推送中间任务的回调
 *
 */
public interface AbleCancelBack {
    /**
     * task 取消回调
     */
    void cancel();
}
