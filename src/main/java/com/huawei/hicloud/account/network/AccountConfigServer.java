/*
 * Builds and sends the account server's four POST requests: login with an auth code, user detail
 * query, token refresh and session revoke. Each public method fills a request object. buildBody
 * turns that object into JSON with Gson and adds the network's client object under "client". post
 * then passes the string, with three retries, to the AccountNetwork taken from HwAccountManager.
 * The calls are marked @WorkerThread and hand the HttpResult straight back to the caller.
 */
package com.huawei.hicloud.account.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hicloud.account.HwAccountManager;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

public class AccountConfigServer {

    private static final String TAG = "AccountConfigServer";

    private static final String CLIENT = "client";

    private static final int RETRY_TIMES = 3;

    /**
     * Lazily created singleton; volatile so the double-checked locking in instance() publishes a
     * fully built object to other threads.
     */
    public static volatile AccountConfigServer INSTANCE;

    /**
     * Fetched once when the singleton is built; being final, a null here stays null for the life
     * of the instance, and every request then takes the null branches below.
     */
    private final AccountNetwork accountNetwork = HwAccountManager.getInstance().getAccountNetwork();

    public static AccountConfigServer instance() {
        if (INSTANCE == null) {
            synchronized (AccountConfigServer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountConfigServer();
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    private HttpResult post(Context context, @NonNull String uri, Map<String, String> headerParams, String body, int retryTimes, int readTimeoutMs) {
        // With no network there is nothing to send through, so the request is only logged and null
        // comes back instead of an HttpResult.
        if (accountNetwork == null) {
            Logger.e(TAG, "accountNetwork is null!");
            return null;
        }
        return accountNetwork.post(context, uri, headerParams, body, retryTimes, readTimeoutMs);
    }

    @WorkerThread
    public HttpResult loginWithAuthCode(Context context, String authCode, String queryRangeFlag, String appID) {
        Logger.i(TAG, "loginWithAuthCode begin");

        LoginReqBody loginReqBody = new LoginReqBody();
        loginReqBody.setAuthCode(authCode);
        loginReqBody.setQueryRangeFlag(queryRangeFlag);
        loginReqBody.setAppID(appID);

        // Passes no extra headers, RETRY_TIMES as the retry count and 0 as readTimeoutMs; the
        // other three requests use the same arguments and differ only in path and body.
        return post(context, "/userexpauthmanager/v1/loginWithAuthCode", null, buildBody(context, loginReqBody), RETRY_TIMES, 0);
    }

    @WorkerThread
    public HttpResult queryUserDetailInfo(Context context, String sessionId, String queryRangeFlag) {
        Logger.i(TAG, "queryUserDetailInfo begin");

        QueryUserDetailReqBody queryUserDetailReqBody = new QueryUserDetailReqBody();
        queryUserDetailReqBody.setSessionId(sessionId);
        queryUserDetailReqBody.setQueryRangeFlag(queryRangeFlag);

        return post(context, "/userexpauthmanager/v1/queryUserDetailInfo", null, buildBody(context, queryUserDetailReqBody), RETRY_TIMES, 0);
    }

    @WorkerThread
    public HttpResult refreshToken(Context context, String sessionId) {
        Logger.i(TAG, "refreshToken begin");

        SessionReqBody sessionReqBody = new SessionReqBody();
        sessionReqBody.setSessionId(sessionId);

        return post(context, "/userexpauthmanager/v1/refreshToken", null, buildBody(context, sessionReqBody), RETRY_TIMES, 0);
    }

    @WorkerThread
    public HttpResult revokeSession(Context context, String sessionId) {
        Logger.i(TAG, "revokeSession begin");

        SessionReqBody sessionReqBody = new SessionReqBody();
        sessionReqBody.setSessionId(sessionId);

        return post(context, "/userexpauthmanager/v1/revokeSession", null, buildBody(context, sessionReqBody), RETRY_TIMES, 0);
    }

    @Nullable
    private String buildBody(Context context, Object object) {
        // Fetched first so that every early exit below can still send the client object alone; it
        // is null whenever accountNetwork is null.
        JsonObject clientJsonObject = accountNetwork == null ? null : accountNetwork.getClientJsonObject(context);

        if (object == null) {
            Logger.d(TAG, "body is null!");
            // With no request object the body is just the client object's JSON, or null when that
            // is missing too.
            return getClientString(clientJsonObject);
        }

        JsonElement jsonElement = GsonUtils.instance().toJsonTree(object);
        if (jsonElement == null) {
            Logger.w(TAG, "body to jsonTree is null!");
            return getClientString(clientJsonObject);
        }

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject == null) {
            Logger.w(TAG, "get body object is null!");
            return getClientString(clientJsonObject);
        }

        // Example: for refreshToken the session request's fields and the client JSON end up in one
        // object as {...,"client":{...}}; without a client object the request fields are sent
        // alone.
        if (clientJsonObject != null) {
            jsonObject.add(CLIENT, clientJsonObject);
        }
        return jsonObject.toString();
    }

    private String getClientString(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return jsonObject.toString();
    }
}
