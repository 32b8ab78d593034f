package com.huawei.browser.talravia.api;

import com.huawei.browser.talravia.state.TalraViaContext;

/**
 * 推送任务
 *
 */
public interface TalraViaCall {
    /**
     * 任务执行
     *
     * @param context 数据
     * @param site 回调
     */
    void doFerrying(TalraViaContext context, FerryingSites site);
}
