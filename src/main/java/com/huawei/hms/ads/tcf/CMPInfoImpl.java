/*
 * Keeps one shared record of the latest consent request: its parameters, a consent state, and
 * whether the consent dialog may be offered. requestCMPInfoUpdate checks the context, the country
 * codes and the network in that order. It reports the first failure to the fail listener and stops
 * there. After the checks it forwards the app name, closes any open dialog, copies the under-age
 * flag, sets the router country code and initializes ServerConfig. On success, ConsentPageJudge
 * decides the page, and its callbacks write consentState and notify the listeners.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.util.ConsentPageJudge;
import com.huawei.hms.ads.tcf.util.NetworkUtils;
import com.huawei.hms.ads.tcf.util.TcfPreferenceStore;
import com.huawei.hms.ads.tcf.views.CmpDialogManager;

public class CMPInfoImpl implements CMPInfo {

    /**
     * Lazily created by getInstance and kept in a static field from then on.
     */
    private static CMPInfoImpl instance;

    protected CMPInfoRequestParam requestParam;

    /**
     * Written only from the ServerConfig and ConsentPageJudge callbacks; every failure callback
     * sets it to 0.
     */
    protected int consentState;

    /**
     * Copied from the request's under-age tag only after a request passes every check, so a
     * rejected request leaves the earlier value.
     */
    private boolean cmpDialogAvailable;

    private TcfPreferenceStore infoStore;

    Context context;

    /**
     * CMP 信息类
     * @param context 上下文
     */
    private CMPInfoImpl(Context context) {
        // With a null context the instance is built with neither a store nor a context.
        if (context == null) {
            return;
        }
        if (null == infoStore) {
            infoStore = new TcfPreferenceStore(context.getApplicationContext());
        }

        // The application context is kept so that the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 单例方法
     * @param context 上下文
     * @return CMPInfoImpl
     */
    protected static CMPInfoImpl getInstance(Context context) {
        // The first call's context decides the store and the context; later calls get the same
        // instance whatever context they pass.
        if (instance == null) {
            instance = new CMPInfoImpl(context);
        }
        return instance;
    }

    /**
     * 更新未成年人标识
     * @param requestParam 请求参数
     */
    private void updateUnderAgeFlag(CMPInfoRequestParam requestParam) {
        cmpDialogAvailable = requestParam.isTagForUnderAge();
    }

    /**
     * 获取请求参数
     * @return requestParam
     */
    public CMPInfoRequestParam getRequestParam() {
        return requestParam;
    }

    @Override
    public int getConsentState() {
        return consentState;
    }

    @Override
    public boolean isCmpDialogAvailable() {
        return cmpDialogAvailable;
    }

    @Override
    public void requestCMPInfoUpdate(final Context context, CMPInfoRequestParam param,
                                     final OnCMPInfoUpdateSuccessListener successListener,
                                     final OnCMPInfoUpdateFailListener failListener) {
        Log.i("CMPInfoImp", "requestCMPInfoUpdate init");
        // A null context reports code 1 and returns before requestParam is touched.
        if (context == null) {
            if (failListener != null) {
                Log.i("CMPInfoImp", "INTERNAL_ERROR : context is null");
                failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(1));
            }
            return;
        }

        if (param == null) {
            // A null param becomes a builder default. It is stored before validation, so even a
            // rejected request replaces the previous parameters and makes reset take effect.
            param = new CMPInfoRequestParam.Builder().build();
        }
        requestParam = param;

        // The country must be exactly two characters, e.g. "DE"; the router code may be unset,
        // empty or two characters.
        if (requestParam.getCountry()
                .length() != 2) {
            if (failListener != null) {
                Log.i("CMPInfoImp", "WRONG_COUNTRY_CODE: length wrong");
                failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(5));
            }
            return;
        }

        // A bad router code such as "DEU" reports code 5 with a message, unlike the bare code 5
        // from the country check.
        if (requestParam.getRouterCountryCode() != null && requestParam.getRouterCountryCode()
                .length() != 2
                && requestParam.getRouterCountryCode().length() != 0 && failListener != null) {
            Log.i("CMPInfoImp", "WRONG_COUNTRY_CODE:RouterCountryCode length wrong");
            failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(5, "wrong country code"));
            return;
        }

        // The network is checked only after both country codes, so a bad code is reported as 5
        // even while offline.
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (failListener != null) {
                Log.i("CMPInfoImp", "INTERNET_ERROR : isNetworkConnected");
                failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(2));
            }
            return;
        }


        // Without an application name, the value ServerConfig already holds stays.
        if (requestParam.getApplicationName() != null) {
            ServerConfig.getInstance().setAppName(requestParam.getApplicationName());
        }

        // Any dialog still open from an earlier flow is closed before the new flow starts.
        CmpDialogManager.getInstance().closeDialog(context);

        updateUnderAgeFlag(param);
        // param is reassigned above, so it is not effectively final and the anonymous callback
        // needs this final copy.
        final CMPInfoRequestParam judgeParam = param;
        ServerConfig serverConfig = ServerConfig.getInstance();
        serverConfig.setRouterCmpCountryCode(requestParam.getRouterCountryCode());
        serverConfig.initialize(context, new ServerConfig.InitCallback() {
            @Override
            public void onSuccess() {
                // Uses the singleton's stored application context, not the method's context
                // argument.
                ConsentPageJudge judge = new ConsentPageJudge(
                        CMPInfoImpl.this.context, judgeParam);
                judge.judgePage(new ConsentPageJudge.JudgeCallback() {
                    @Override
                    public void onCloseReason(int closeReason) {
                        // Records the close reason as the consent state without calling either
                        // listener.
                        consentState = closeReason;
                    }

                    @Override
                    public void onPageResult(int consentState, String userId) {
                        // The parameter shadows the field, hence the qualified this.
                        CMPInfoImpl.this.consentState = consentState;
                        if (successListener != null) {
                            successListener.onCMPInfoUpdateSuccess();
                        }
                    }

                    @Override
                    public void onDialogInfo(DialogErrorInfo errorInfo) {
                        // 默认没有同意状态
                        consentState = 0;
                        // 返回网络连接失败给外部
                        if (failListener != null) {
                            Log.i("CMPInfoImp", "INTERNET_ERROR : onWebFail");
                            // The received errorInfo is not forwarded; a new code 2 is reported
                            // instead.
                            failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(2));
                        }
                    }

                    @Override
                    public void onErrorInfo(DialogErrorInfo errorInfo) {
                        // Any judge error zeroes the consent state and is reported as code 1,
                        // again without passing errorInfo on.
                        consentState = 0;
                        if (failListener != null) {
                            Log.i("CMPInfoImp", "INTERNET_ERROR : onFail");
                            failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(1));
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                // A ServerConfig initialization failure never reaches ConsentPageJudge; it zeroes
                // the state and reports code 1.
                consentState = 0;
                if (failListener != null) {
                    Log.i("CMPInfoImp", "INTERNET_ERROR : onLoadFail");
                    failListener.onCMPInfoUpdateFailure(new DialogErrorInfo(1));
                }
            }
        });

    }

    @Override
    public void reset() {
        // Until a requestCMPInfoUpdate call gets past the context check, requestParam is null and
        // reset does nothing.
        if (requestParam != null) {
            infoStore.clearTcfData();
        }
    }
}
