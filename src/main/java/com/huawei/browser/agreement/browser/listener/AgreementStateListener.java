package com.huawei.browser.agreement.browser.listener;

/**
 * 协议签署监听器
 *
 */
public interface AgreementStateListener {
    /**
     * 协议签署成功
     */
    void onSignAgreed();

    /**
     * 协议签署拒绝（重签拒绝不触发）
     */
    void onSignRejected();
}
