package com.huawei.browser.mcp.report;

/**
 * mcp管理类SessionId(流程ID)等上报的回调接口
 *
 */
public interface McpReportCallback {
    /**
     * 上送SessionId(流程ID)的回调
     *
     * @param sessionId 流程ID
     * @param isNewAccount 是否为登录新账号
     * @param method 流程id的method
     * @param requester 流程id的请求方
     */
    void doReportSessionId(String sessionId, int isNewAccount, String method, String requester);

    /**
     * 上送AuthCode(授权码)的回调
     *
     * @param authCode 授权码
     * @param requester 授权码的请求方
     */
    void doReportAuthCode(String authCode, String requester);
}
