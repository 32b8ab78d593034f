/*
 * Supplies the shared token, topic and platform logic for push proxies, and leaves the hardware
 * name, doGetToken and doDeleteToken to subclasses. Each network-bound method first checks the
 * network type and treats 0 as no network: token methods then throw, while topic methods fail and
 * return their task. getToken records a key in ProxyTokenStore before calling doGetToken, and the
 * delete methods later check and clear that store together with the BaseUtils caches. Topic calls
 * pass their taskCompletionSource to TopicManager.execute with a "sub" or "un_sub" action.
 */
package com.huawei.hms.push.plugin.base.proxy;

import a.b.h.h.l;
import a.b.h.h.m;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.constant.ErrorEnum;
import com.huawei.hms.aaid.plugin.PushProxy;
import com.huawei.hms.aaid.utils.BaseUtils;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.plugin.base.ProxyTokenStore;
import com.huawei.hms.push.plugin.base.TopicManager;
import com.huawei.hms.push.plugin.base.utils.CommFun;
import com.huawei.hms.push.plugin.base.utils.ProxyUtil;
import com.huawei.hms.push.utils.PluginUtil;
import com.huawei.hms.push.utils.PushBiUtil;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseProxy implements PushProxy {
    public static boolean isProxyInitEnabled(Context context) {
        return CommFun.getBoolMeta(context, "push_kit_proxy_init_enabled");
    }

    /**
     * The task is failed with the enum's ApiException before the exit is reported with its
     * external code. str is the API name, such as push.subscribe, and str2 is passed through
     * unchanged.
     */
    public final void completeWithError(Context context, String str, String str2, ErrorEnum errorEnum, m<Void> taskCompletionSource) {
        taskCompletionSource.a(errorEnum.toApiException());
        PushBiUtil.reportExit(context, str, str2, errorEnum.getExternalCode());
    }

    /**
     * Builds a task that has already finished with a null result, which turnOn and turnOff return
     * directly.
     */
    public final l<Void> successResult() {
        m taskCompletionSource = new m<>();
        // the cast selects the result overload instead of the exception one
        taskCompletionSource.a((Object) null);
        return taskCompletionSource.a();
    }

    public abstract void doDeleteToken(Context context) throws ApiException;

    public abstract void doGetToken(Context context) throws ApiException;

    public abstract String getHardware();

    @Override
    public void deleteAllToken(Context context) throws ApiException {
        // The empty-store check comes before the network check, so an empty store returns quietly
        // even with no network.
        if (ProxyTokenStore.getInstance(context).hasNoThirdToken()) {
            HMSLog.i("BaseProxy", "No third token, return.");
            return;
        }
        if (NetWorkUtil.getNetworkType(context) == 0) {
            HMSLog.e("BaseProxy", "no network, delete all token failed");
            throw ErrorEnum.ERROR_NO_NETWORK.toApiException();
        }
        // A failure from doDeleteToken is only logged, so the cancel call and the local cleanup
        // below still run.
        try {
            doDeleteToken(context);
        } catch (ApiException e) {
            HMSLog.e("BaseProxy", "Delete third token has an exception, msg: " + e.getMessage());
        }
        try {
            ProxyUtil.asyncCallTokenCancel(context, null);
        } finally {
            BaseUtils.deleteAllTokenCache(context);
            ProxyTokenStore.getInstance(context).clear();
        }
    }

    @Override
    public void deleteToken(Context context, String str, String str2) throws ApiException {
        // The network check comes first, so with no network an empty str throws ERROR_NO_NETWORK
        // instead of reaching deleteAllToken.
        if (NetWorkUtil.getNetworkType(context) == 0) {
            HMSLog.e("BaseProxy", "no network, delete token failed");
            throw ErrorEnum.ERROR_NO_NETWORK.toApiException();
        }
        if (TextUtils.isEmpty(str)) {
            deleteAllToken(context);
            return;
        }
        // Only a key that getToken stored can be deleted, and any other key falls through to
        // ERROR_NO_TOKEN.
        if (ProxyTokenStore.getInstance(context).containsKey(str)) {
            try {
                ProxyUtil.asyncCallTokenCancel(context, str);
                return;
            } finally {
                ProxyTokenStore.getInstance(context).removeKey(str);
                BaseUtils.delLocalToken(context, str);
                BaseUtils.deleteCacheData(context, "token_sign|" + str);
            }
        }
        throw ErrorEnum.ERROR_NO_TOKEN.toApiException();
    }

    @Override
    public JSONObject getPlatform() {
        // On a JSONException this returns null rather than a partial object, so callers must
        // handle null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("hardware", getHardware());
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("os", "android");
            jsonObject.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            return jsonObject;
        } catch (JSONException e) {
            HMSLog.e("BaseProxy", "Json Exception occurred.");
            return null;
        }
    }

    @Override
    public void getToken(Context context, String str, String str2) throws ApiException {
        if (NetWorkUtil.getNetworkType(context) == 0) {
            HMSLog.e("BaseProxy", "no network, get token failed");
            throw ErrorEnum.ERROR_NO_NETWORK.toApiException();
        }
        HmsInstanceId.getInstance(context).getId();
        PluginUtil.onAppOpened(context, null, null);
        // An empty str falls back to the package name: a null str in package com.example.app
        // stores the key com.example.app with value 0.
        if (TextUtils.isEmpty(str)) {
            str = context.getPackageName();
        }
        // The key is stored before doGetToken runs, so it stays in the store even if doGetToken
        // throws, and deleteToken will accept it later.
        ProxyTokenStore.getInstance(context).put(str, 0);
        doGetToken(context);
    }

    @Override
    public l<Void> subscribe(Context context, String str, String str2) {
        // The task is created first so the no-network path can fail it and return it instead of
        // throwing.
        m<Void> taskCompletionSource = new m<>();
        if (NetWorkUtil.getNetworkType(context) == 0) {
            HMSLog.e("BaseProxy", "no network, topic subscribe failed");
            completeWithError(context, "push.subscribe", str2, ErrorEnum.ERROR_NO_NETWORK, taskCompletionSource);
            return taskCompletionSource.a();
        }
        TopicManager.execute(context, str, "sub", str2, taskCompletionSource);
        return taskCompletionSource.a();
    }

    @Override
    public l<Void> turnOff(Context context, String str) {
        return successResult();
    }

    @Override
    public l<Void> turnOn(Context context, String str) {
        return successResult();
    }

    @Override
    public l<Void> unsubscribe(Context context, String str, String str2) {
        // Follows the same flow as subscribe, with the "un_sub" action and the push.unsubscribe
        // report name.
        m<Void> taskCompletionSource = new m<>();
        if (NetWorkUtil.getNetworkType(context) == 0) {
            HMSLog.e("BaseProxy", "no network, topic unsubscribe failed");
            completeWithError(context, "push.unsubscribe", str2, ErrorEnum.ERROR_NO_NETWORK, taskCompletionSource);
            return taskCompletionSource.a();
        }
        TopicManager.execute(context, str, "un_sub", str2, taskCompletionSource);
        return taskCompletionSource.a();
    }
}
