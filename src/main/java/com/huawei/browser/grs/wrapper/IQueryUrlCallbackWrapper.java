package com.huawei.browser.grs.wrapper;

/**
 * Wrapper for Grs query URL callback
 */
public interface IQueryUrlCallbackWrapper {
    /**
     * onCallBackSuccess
     *
     * @param url grs url
     */
    void onCallBackSuccess(String url);

    /**
     * onCallBackFail
     *
     * @param errorCode error code
     */
    void onCallBackFail(int errorCode);
}
