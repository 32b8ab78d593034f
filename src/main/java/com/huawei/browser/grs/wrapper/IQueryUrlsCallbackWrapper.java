package com.huawei.browser.grs.wrapper;

import java.util.Map;

/**
 * Callback for Grs query URLs
 */
public interface IQueryUrlsCallbackWrapper {
    /**
     * onCallBackSuccess
     *
     * @param urlMap grs url map
     */
    void onCallBackSuccess(Map<String, String> urlMap);

    /**
     * onCallBackFail
     *
     * @param errorCode error code
     */
    void onCallBackFail(int errorCode);
}
