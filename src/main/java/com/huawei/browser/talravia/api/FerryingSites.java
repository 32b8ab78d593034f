package com.huawei.browser.talravia.api;

import com.huawei.browser.talravia.state.TalraViaResult;

/**
 * 推送任务回调
 *
 */
public interface FerryingSites {
    /**
     * 业务拒绝时回调
     *
     * @param resultInfo 取消回调
     */
    void interrupt(AbleCancelBack resultInfo);

    /**
     * 业务接受时回调
     *
     * @param resultInfo 结果
     */
    void call(TalraViaResult resultInfo);
}
