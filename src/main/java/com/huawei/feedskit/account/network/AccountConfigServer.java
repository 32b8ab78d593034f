/*
 * Sends the account requests (login with an OAuth code, logout, user-info lookup, token refresh,
 * and a user-detail query against a configurable full URL) and turns each raw HTTP result into a
 * typed Response. Every public method builds one BaseFeedsNetwork subclass, calls post with
 * RETRY_TIMES, then maps the result through getConfigServerResponse. That method parses the body
 * with Gson into the requested class and picks the status code to expose. The optional report
 * delegate receives server error reports for logout, user-info and refresh calls, tagged with
 * report codes 3, 1 and 2; login and the detail query never report.
 */
package com.huawei.feedskit.account.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.account.bean.AuthResponse;
import com.huawei.feedskit.account.bean.GOpenUserInfoResponse;
import com.huawei.feedskit.account.bean.LoginReqBody;
import com.huawei.feedskit.account.bean.LoginResponse;
import com.huawei.feedskit.account.bean.UserInfoResponse;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountServerErrorInfo;
import com.huawei.feedskit.account.report.BaseResponse;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpResult;

/**
 * 账号相关配置网络请求入口
 *
 */
public class AccountConfigServer {
    /**
     * 请求服务入口
     */
    private final FeedsNetwork networkDelegate;
    /**
     * 上报事件
     */
    @Nullable
    private AccountReport reportDelegate;
    /**
     * Full address for the user-detail query; when null or empty, queryGOpenUserDetailInfo fails
     * without sending anything.
     */
    @Nullable
    private final String gOpenUserUrl;
    private static final String TAG = "AccountConfigServer";
    /**
     * Passed to post on every request this class makes.
     */
    private static final int RETRY_TIMES = 3;
    //无效返回码（非网络返回码，内部定义）
    private static final int RESPONSE_INVALID = -1;
    /**
     * Code put on every Promise.Result this class returns; it matches the 0 that
     * getConfigServerResponse requires of its own input result.
     */
    private static final int TIMEOUT_DEFAULT = 0;
    private static final String PRIORITY_NICK_NAME_TYPE = "1";

    /**
     * get service agent
     *
     * @param network network agent
     * @param gOpenUserUrl gOpenUserUrl
     */
    public AccountConfigServer(@NonNull FeedsNetwork network, @Nullable String gOpenUserUrl) {
        this.networkDelegate = network;
        this.gOpenUserUrl = gOpenUserUrl;
    }

    /**
     * Reports a non-200 reply to the delegate. A missing body becomes error code "404" and a body
     * without a code field becomes "0", both with empty tag and trace id; otherwise the body's
     * code, message and token code are sent. For example, a 401 reply whose body has code "1001"
     * reports ("1001", its message, its token code) under reportCode.
     */
    private void accountNetReport(@Nullable BaseResponse response, int code, int reportCode) {
        // The only status that skips reporting; a 500 is still reported.
        if (code == 200) {
            Logger.i(TAG, "no need do report");
            return;
        }
        if (response == null || response.getCode() == null) { // response 为空或者 code 字段为 null 的异常情况
            Logger.i(TAG, "code not exist");
            String errorCode = (response == null ? "404" : "0");
            if (reportDelegate != null) {
                reportDelegate.onServerErrorReport(new AccountServerErrorInfo(reportCode, errorCode, "", ""));
            }
            return;
        }

        String errorCode = response.getCode();
        String tag = response.getMessage();
        String traceId = response.getTokenCode();
        if (reportDelegate != null) {
            reportDelegate.onServerErrorReport(new AccountServerErrorInfo(reportCode, errorCode, tag, traceId));
        }
    }

    /**
     * Maps a network result into a Response whose code is the HTTP status, or RESPONSE_INVALID
     * when no usable result or body exists. A transport failure (null result, non-zero result code
     * or null HttpResult) returns RESPONSE_INVALID with no server IP and, if errorReport is set, a
     * "404" report under errorType. Only 200 and 500 can carry a parsed object; 204, 304 and 410
     * return their code without a message, and any other status returns its code with the HTTP
     * message.
     */
    @NonNull
    private <U> Response<U> getConfigServerResponse(Class<U> clazz, @Nullable Promise.Result<HttpResult> result, boolean errorReport,
        int errorType) {
        int rspCode = RESPONSE_INVALID;
        if (result == null || result.getCode() != 0) {
            Logger.e(TAG, "result is null");
            if (errorReport) {
                if (reportDelegate != null) {
                    reportDelegate.onServerErrorReport(new AccountServerErrorInfo(errorType, "404", "", ""));
                }
            }
            return new Response<>(RESPONSE_INVALID, null, null);
        }
        HttpResult httpResult = result.getResult();
        if (httpResult == null) {
            Logger.e(TAG, "httpResult is null");
            if (errorReport) {
                if (reportDelegate != null) {
                    reportDelegate.onServerErrorReport(new AccountServerErrorInfo(errorType, "404", "", ""));
                }
            }
            return new Response<>(RESPONSE_INVALID, null, null);
        }
        String string = httpResult.getBody();
        // Parsing happens before the status checks so the report below can read the server's error
        // fields on any status; Gson yields null for an empty body.
        U obj = GsonUtils.instance().fromJson(string, clazz);
        int first = httpResult.getCode();
        String successIp = httpResult.getSuccessIp();
        // Runs for every HTTP status; accountNetReport itself drops 200.
        if (errorReport) {
            BaseResponse response = ClassCastUtils.cast(obj, BaseResponse.class);
            accountNetReport(response, first, errorType);
        }
        if (first == 200 || first == 500) {
            // A 200 or 500 with an empty body is treated as invalid, but still keeps the server
            // IP.
            if (StringUtils.isEmpty(string)) {
                Logger.e(TAG, "Response body is null.");
                return new Response<>(RESPONSE_INVALID, null, successIp);
            }
            rspCode = first == 200 ? 200 : 500;
            String errorMsg = httpResult.getMessage();
            // Body present but Gson returned null: the code is downgraded to RESPONSE_INVALID and
            // the message records the status, e.g. "response body is null.200".
            if (obj == null) {
                errorMsg = "response body is null." + first;
                Logger.w(TAG, errorMsg);
                rspCode = RESPONSE_INVALID;
            }
            return new Response<>(rspCode, obj, successIp, errorMsg);
        }
        Logger.e(TAG, "first is not 0 : " + first);
        if (first == 204) {
            Logger.e(TAG, "No content for Code 204");
            return new Response<>(first, null, successIp);
        } else if (first == 304) {
            Logger.e(TAG, "Not modified for Code 304");
            return new Response<>(first, null, successIp);
        } else if (first == 410) {
            Logger.e(TAG, "Gone for Code 410");
            return new Response<>(first, null, successIp);
        } else {
            Logger.w(TAG, "failed response from network, code is " + first);
            return new Response<>(first, null, successIp, httpResult.getMessage());
        }
    }

    /**
     * login
     *
     * @param oauthCode oauth code
     * @return promise result
     */
    @NonNull
    @WorkerThread
    public Promise<Response<LoginResponse>> loginWithAuthCode(@NonNull String oauthCode) {
        Logger.i(TAG, "loginWithAuthCode");
        // Login never reports errors, so the 0 passed as the error type is unused.
        return new LoginNetwork(networkDelegate, new LoginReqBody(oauthCode)).post(RETRY_TIMES)
            .thenApply(result -> new Promise.Result<>(TIMEOUT_DEFAULT, getConfigServerResponse(LoginResponse.class, result, false, 0)));
    }

    /**
     * log out
     *
     * @return promise result
     */
    @NonNull
    public Promise<Response<BaseResponse>> logout() {
        Logger.i(TAG, "logout");
        // Report code 3 tags logout failures.
        return new LogoutNetwork(networkDelegate).post(RETRY_TIMES)
            .thenApply(result -> new Promise.Result<>(TIMEOUT_DEFAULT, getConfigServerResponse(BaseResponse.class, result, true, 3)));
    }

    /**
     * 根据accessToken查询华为帐号信息
     *
     * @param accessToken 帐号登录后保存到本地的accessToken
     * @return promise result
     */
    public Promise<Response<GOpenUserInfoResponse>> queryGOpenUserDetailInfo(@NonNull String accessToken) {
        // Fails immediately, without touching the network, when no URL was configured.
        if (gOpenUserUrl == null || StringUtils.isEmpty(gOpenUserUrl)) {
            Logger.e(TAG, "queryGOpenUserDetailInfo gOpenUserUrl is null or empty");
            return Promise.fail();
        }
        Logger.i(TAG, "queryGOpenUserDetailInfo");
        // The access token travels in the form body built by QueryGOpenUserDetailNetwork, not in
        // headers.
        return new QueryGOpenUserDetailNetwork(gOpenUserUrl, accessToken, networkDelegate).post(RETRY_TIMES)
            .thenApply(
                result -> new Promise.Result<>(TIMEOUT_DEFAULT, getConfigServerResponse(GOpenUserInfoResponse.class, result, false, 0)));
    }

    /**
     * 查询用户信息
     *
     * @return promise result
     */
    @NonNull
    public Promise<Response<UserInfoResponse>> queryUserInfo() {
        Logger.i(TAG, "queryUserDetailInfo");
        // Report code 1 tags user-info failures.
        return new QueryUserDetailNetwork(networkDelegate).post(RETRY_TIMES)
            .thenApply(result -> new Promise.Result<>(TIMEOUT_DEFAULT, getConfigServerResponse(UserInfoResponse.class, result, true, 1)));
    }

    /**
     * 刷新AT
     *
     * @return promise result
     */
    @NonNull
    public Promise<Response<AuthResponse>> refreshToken() {
        Logger.i(TAG, "refreshToken");
        // Report code 2 tags refresh failures.
        return new RefreshAtNetwork(networkDelegate)
            .post(RETRY_TIMES)
            .thenApply(result -> new Promise.Result<>(TIMEOUT_DEFAULT, getConfigServerResponse(AuthResponse.class, result, true, 2)));
    }

    /**
     * 设置上报代理
     *
     * @param reportDelegate 上报代理
     */
    public void setReportDelegate(@Nullable AccountReport reportDelegate) {
        // Not final and read at each report, so replacing or clearing it affects requests still in
        // flight; null silences all reports.
        this.reportDelegate = reportDelegate;
    }

    /**
     * class for wrapping network result
     *
     * @param <T> {@link Response} template
     */
    public static class Response<T> {
        /**
         * Either the HTTP status or RESPONSE_INVALID.
         */
        private final int code;

        /**
         * Non-null only for a 200 or 500 whose body parsed.
         */
        @Nullable
        private final T obj;

        @Nullable
        private final String serverIp;

        /**
         * Set only through the four-argument constructor; stays null for transport failures, empty
         * bodies and 204, 304 and 410 replies.
         */
        @Nullable
        private String errorMsg = null;

        /**
         * constructor of login service response
         *
         * @param code http response code
         * @param obj response obj
         * @param serverIp server ip, may be null
         */
        public Response(int code, @Nullable T obj, @Nullable String serverIp) {
            this.code = code;
            this.obj = obj;
            this.serverIp = serverIp;
        }

        public Response(int code, @Nullable T obj, @Nullable String serverIp, @Nullable String errorMsg) {
            this.code = code;
            this.obj = obj;
            this.serverIp = serverIp;
            this.errorMsg = errorMsg;
        }

        /**
         * get response http code
         *
         * @return http code
         */
        public int getCode() {
            return code;
        }

        /**
         * get response error msg
         *
         * @return response error msg
         */
        @Nullable
        public String getErrorMsg() {
            return errorMsg;
        }

        /**
         * get template obj from http response
         *
         * @return template obj
         */
        @Nullable
        public T getObj() {
            return obj;
        }

        /**
         * get server ip if exist
         *
         * @return server ip
         */
        @Nullable
        public String getServerIp() {
            return serverIp;
        }
    }
}
