package com.huawei.vassistant.readersdk.api;

import com.huawei.vassistant.readersdk.bean.callback.Result;

/**
 * 阅读SDK回调
 */
public interface ReaderCallBack {
    /**
     * 回调方法
     *
     * @param result 回调结果
     */
    void onResult(Result result);
}
