/*
 * Wraps the consent service client to ask whether the user can sign, query the user's sign status,
 * and submit an agree or reject signature for consent type CONSENT_TYPE_CODE. Each operation comes
 * in two forms. A listener form builds the request and attaches the caller's listeners to the
 * returned Task. An Async form passes lambdas that turn the response or exception into a Promise
 * result: code 1 on success, -1 on failure. Requests carry the region from AgreementUtil, the
 * locally kept id from getAaid, the client version string and the detected device type.
 */
package com.huawei.browser.consent;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.external.push.PushClient;
import com.huawei.browser.external.push.PushTokenHolder;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.consent.Consent;
import com.huawei.hms.support.api.consent.ConsentClient;
import com.huawei.hms.support.api.consent.entity.ConsentLatestSignRecord;
import com.huawei.hms.support.api.consent.entity.ConsentQueryInformation;
import com.huawei.hms.support.api.consent.entity.ConsentRecord;
import com.huawei.hms.support.api.consent.entity.ConsentRecordWithCacheStrategy;
import com.huawei.hms.support.api.consent.entity.ConsentSignInformation;
import com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq;
import com.huawei.hms.support.api.consent.entity.req.VisitorSignReq;
import com.huawei.hms.support.api.consent.entity.resp.CanSignResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;

import consent.model.ConsentAgreeResult;
import consent.model.ConsentSignResult;
import consent.model.ConsentSignStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * ConsentClient的管理类
 */
public class ConsentClientManager {
    private static final String TAG = "ConsentClientManager";

    /**
     * consentTypeCode
     */
    private static final int CONSENT_TYPE_CODE = 100027;

    /**
     * appName
     */
    private static final String APP_NAME = "HuaweiBrowser";
    /**
     * Guards only the read-generate-store sequence in getAaid; singleton creation synchronizes on
     * the class object instead.
     */
    private static final Object LOCK = new Object();

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    @Nullable
    private static volatile ConsentClientManager INSTANCE;

    /**
     * A new detector is made per request; it holds no instance state, so the result depends only
     * on the context and the system features it checks.
     */
    private int queryDeviceType(@NonNull Context mContext) {
        DeviceTypeDetector deviceTypeDetector = new DeviceTypeDetector();
        return deviceTypeDetector.getDeviceType(mContext);
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static ConsentClientManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConsentClientManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConsentClientManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The Promise code is 1 whenever the Task succeeded, so the error code and message copied from
     * the response are how callers tell a refused or failed check apart.
     */
    private static void onCanSignSuccess(Promise<ConsentSignResult> promise, CanSignResp results) {
        boolean canSign = results.canSign();
        Logger.infoLog(TAG, "canSign success:" + canSign);

        ConsentSignResult signResult = new ConsentSignResult();
        signResult.setErrorCode(results.getErrorCode());
        signResult.setErrorMessage(results.getErrorMessage());
        signResult.setCanSign(canSign);

        promise.complete(new Promise.Result<>(1, signResult));
    }

    /**
     * Any failure completes with -1. An ApiException carries its status code and message into the
     * result. Any other exception, including the plain Exception raised when no consent client
     * exists, leaves the value null, so callers must null-check it.
     */
    private static void onCanSignFailure(Promise<ConsentSignResult> promise, Exception exception) {
        Logger.infoLog(TAG, "canSign failed!");
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Logger.warnLog(TAG, "handleException:" + apiException.getStatusCode());
            ConsentSignResult signResult = new ConsentSignResult();
            signResult.setErrorCode(apiException.getStatusCode());
            signResult.setErrorMessage(apiException.getMessage());
            promise.complete(new Promise.Result<>(-1, signResult));
        } else {
            Logger.warnLog(TAG, "handleException: other exception");
            promise.complete(new Promise.Result<>(-1, null));
        }
    }

    /**
     * Sends nothing when no push token is held or push is not allowed, and a token that arrives
     * later is not reported from here.
     */
    private static void reportPushToken(String aaid) {
        String pushToken = PushTokenHolder.getInstance().getToken();
        if (StringUtils.isEmpty(pushToken) || !PushClient.isPushAllowed()) {
            Logger.infoLog(TAG, "pushToken is null, not report");
            return;
        }

        // 上报push token
        MetricsDataModel.PushTokenData pushTokenData = new MetricsDataModel.PushTokenData(pushToken, aaid);
        EventReporter.getInstance().reportEvent(514, pushTokenData);
    }

    /**
     * Builds a ConsentSignStatus from the query response and always completes with code 1, even
     * for a nonzero errorCode. Callers must read the error from the status fields.
     */
    private static void onVisitorQuerySuccess(Promise<ConsentSignStatus> promise, VisitorQueryResp results) {
        int errorCode = results.getErrorCode();
        Logger.infoLog(TAG, "query errorCode:" + errorCode);

        ConsentSignStatus consentSignStatus = new ConsentSignStatus();
        consentSignStatus.setErrorCode(errorCode);
        consentSignStatus.setErrorMessage(results.getErrorMessage());
        // do/while(false) lets both the error check and the loop break out to the single
        // completion at the end.
        do {
            if (errorCode != 0) {
                break;
            }
            List<ConsentRecordWithCacheStrategy> consentRecordList = results.getConsentRecordList();

            // A missing list completes early with only the error fields set, so needSign,
            // hasSignRecord and agreed keep their defaults.
            if (consentRecordList == null) {
                Logger.infoLog(TAG, "consentRecordList is null");
                promise.complete(new Promise.Result<>(1, consentSignStatus));
                return;
            }

            // Only the first non-null record is used: a list of null, r1, r2 takes r1 and breaks.
            // An empty list leaves only the error fields set.
            for (ConsentRecord consentRecord : consentRecordList) {
                if (consentRecord == null) {
                    continue;
                }

                Logger.infoLog(TAG, "query consentRecord needSign:" + consentRecord.getNeedSign());

                consentSignStatus.setNeedSign(consentRecord.getNeedSign());
                ConsentLatestSignRecord latestSignRecord = consentRecord.getLatestSignRecord();

                // 获取用户的签署信息，判断用户是否同意
                if (latestSignRecord == null) {
                    // With no latest record returned, agreed and clientSignTime stay at their
                    // defaults.
                    consentSignStatus.setHasSignRecord(false);
                    Logger.infoLog(TAG, "query: has not signed!");
                } else {
                    consentSignStatus.setHasSignRecord(true);
                    boolean agreed = latestSignRecord.isAgree();
                    consentSignStatus.setAgreed(agreed);
                    long clientSignTime = latestSignRecord.getClientSignTime();
                    consentSignStatus.setClientSignTime(clientSignTime);
                    Logger.infoLog(TAG, "query: has signed! isAgree " + agreed + ", clientSignTime "
                            + clientSignTime);
                }
                break;
            }
        } while (false);
        promise.complete(new Promise.Result<>(1, consentSignStatus));
    }

    /**
     * Same mapping as onCanSignFailure: -1 with status code and message for an ApiException, -1
     * with a null value otherwise.
     */
    private static void onVisitorQueryFailure(Promise<ConsentSignStatus> promise, Exception exception) {
        Logger.infoLog(TAG, "query failed!");
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Logger.warnLog(TAG, "handleException:" + apiException.getStatusCode());
            ConsentSignStatus consentSignStatus = new ConsentSignStatus();
            consentSignStatus.setErrorCode(apiException.getStatusCode());
            consentSignStatus.setErrorMessage(apiException.getMessage());
            promise.complete(new Promise.Result<>(-1, consentSignStatus));
        } else {
            Logger.warnLog(TAG, "handleException: other exception");
            promise.complete(new Promise.Result<>(-1, null));
        }
    }

    /**
     * Works like onVisitorQuerySuccess but copies only the agree flag of the first non-null
     * record's latest signature; code 1 is used even for a nonzero errorCode.
     */
    private static void onVisitorSignSuccess(Promise<ConsentAgreeResult> promise, VisitorSignResp results) {
        int errorCode = results.getErrorCode();
        Logger.infoLog(TAG, "sign errorCode:" + errorCode);

        ConsentAgreeResult consentAgreeResult = new ConsentAgreeResult();
        consentAgreeResult.setErrorCode(errorCode);
        consentAgreeResult.setErrorMessage(results.getErrorMessage());

        do {
            if (errorCode != 0) {
                break;
            }
            List<ConsentRecordWithCacheStrategy> consentRecordList = results.getConsentRecordList();

            if (consentRecordList == null) {
                Logger.infoLog(TAG, "consentRecordList is null");
                promise.complete(new Promise.Result<>(1, consentAgreeResult));
                return;
            }

            for (ConsentRecord consentRecord : consentRecordList) {
                if (consentRecord == null) {
                    continue;
                }

                Logger.infoLog(TAG, "sign consentRecord needSign:" + consentRecord.getNeedSign());
                ConsentLatestSignRecord latestSignRecord = consentRecord.getLatestSignRecord();

                // 获取用户的签署信息，判断用户是否同意
                if (latestSignRecord == null) {
                    // agreed keeps its default when the response has no latest sign record.
                    Logger.infoLog(TAG, "sign: has not signed!");
                } else {
                    boolean agreed = latestSignRecord.isAgree();
                    consentAgreeResult.setAgreed(agreed);
                    Logger.infoLog(TAG, "sign: has signed! isAgree " + agreed);
                }
                break;
            }
        } while (false);

        promise.complete(new Promise.Result<>(1, consentAgreeResult));
    }

    private static void onVisitorSignFailure(Promise<ConsentAgreeResult> promise, Exception exception) {
        Logger.infoLog(TAG, "sign failed");
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Logger.warnLog(TAG, "handleException:" + apiException.getStatusCode());
            ConsentAgreeResult consentAgreeResult = new ConsentAgreeResult();
            consentAgreeResult.setErrorCode(apiException.getStatusCode());
            consentAgreeResult.setErrorMessage(apiException.getMessage());
            promise.complete(new Promise.Result<>(-1, consentAgreeResult));
        } else {
            Logger.warnLog(TAG, "handleException: other exception");
            promise.complete(new Promise.Result<>(-1, null));
        }
    }

    /**
     * Runs the push-token report on the disk IO executor instead of the calling thread, which
     * holds LOCK when this is called from getAaid.
     */
    private void reportAaid(String aaid) {
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            reportPushToken(aaid);
        });
    }

    /**
     * 判断当前用户是否可以签署
     *
     * @param context           context
     * @param successListener   success callback
     * @param failureListener   failure callback
     */
    public void canSign(@NonNull Context context, OnSuccessListener<CanSignResp> successListener,
            OnFailureListener failureListener) {
        Logger.infoLog(TAG, "canSign");

        ConsentClient consentClient = Consent.getConsentClient(context);
        // When no client is available, this reports a failure through the failure listener.
        if (consentClient == null) {
            Logger.warnLog(TAG, "canSign consentClient is null!");
            if (failureListener != null) {
                failureListener.onFailure(new Exception("consentClient is null"));
            }
            return;
        }

        // Listeners are chained on the Task and run when it completes; the caller's listeners
        // receive the raw CanSignResp or exception.
        Task<CanSignResp> task = consentClient.canSign();
        task.addOnSuccessListener(successListener).addOnFailureListener(failureListener);
    }

    /**
     * 判断当前用户是否可以签署
     *
     * @param context           context
     */
    public Promise<ConsentSignResult> canSignAsync(@NonNull Context context) {
        Logger.infoLog(TAG, "canSignAsync");

        // If no consent client exists, the failure lambda runs before canSign returns, so this
        // promise is already completed with -1 and a null value when it is handed back.
        Promise<ConsentSignResult> promise = new Promise<>();
        canSign(context, (result) -> onCanSignSuccess(promise, result),
                (exception) -> onCanSignFailure(promise, exception));
        return promise;
    }

    /**
     * 获取设备Id，AAID
     *
     * @return aaid
     */
    public String getAaid() {
        // Without the lock, two first calls could both see an empty value, store different UUIDs
        // and schedule two reports.
        synchronized (LOCK) {
            String aaId = BrowserPreferenceManager.getInstance().getAaid();
            if (TextUtils.isEmpty(aaId)) {
                aaId = UUID.randomUUID().toString();
                BrowserPreferenceManager.getInstance().setAaid(aaId);

                // 上报aaid
                reportAaid(aaId);
            }
            return aaId;
        }
    }

    /**
     * 查询用户签署状态
     *
     * @param context           context
     * @param successListener   success callback
     * @param failureListener   failure callback
     */
    public void visitorQuery(@NonNull Context context, OnSuccessListener<VisitorQueryResp> successListener,
            OnFailureListener failureListener) {
        Logger.infoLog(TAG, "visitorQuery");

        ConsentClient consentClient = Consent.getConsentClient(context);
        if (consentClient == null) {
            Logger.warnLog(TAG, "visitorQuery consentClient is null!");
            if (failureListener != null) {
                failureListener.onFailure(new Exception("consentClient is null"));
            }
            return;
        }

        // The same region string goes into the query entry and is passed to visitorQuery as its
        // first argument.
        String country = AgreementUtil.getCountry2();
        Logger.infoLog(TAG, "query region:" + country);

        VisitorQueryReq visitorQueryReq = new VisitorQueryReq();

        // 设置查询的基本字段
        List<ConsentQueryInformation> consentQueryInformations = new ArrayList<>();
        ConsentQueryInformation consentQueryInformation = new ConsentQueryInformation();

        // 查询的条件类型
        consentQueryInformation.setConsentType(CONSENT_TYPE_CODE);
        consentQueryInformation.setRegion(country);
        consentQueryInformations.add(consentQueryInformation);
        visitorQueryReq.setConsentQueryInformation(consentQueryInformations);
        // getAaid may create and store the id on first use, which also schedules the push-token
        // report.
        visitorQueryReq.setAaid(getAaid());
        visitorQueryReq.setClientVersion(getClientVersion());

        visitorQueryReq.setDeviceType(queryDeviceType(context));

        // The request holds a single query entry for CONSENT_TYPE_CODE and the current region.
        Task<VisitorQueryResp> task = consentClient.visitorQuery(country, visitorQueryReq);
        task.addOnSuccessListener(successListener).addOnFailureListener(failureListener);
    }

    /**
     * 查询用户签署状态
     *
     * @param context 上下文
     */
    public Promise<ConsentSignStatus> visitorQueryAsync(@NonNull Context context) {
        Logger.infoLog(TAG, "visitorQueryAsync");

        // Errors from the service reach callers only through the ConsentSignStatus fields, since
        // every successful Task completes with code 1.
        Promise<ConsentSignStatus> promise = new Promise<>();
        visitorQuery(context, (result) -> onVisitorQuerySuccess(promise, result),
                (exception) -> onVisitorQueryFailure(promise, exception));
        return promise;
    }

    /**
     * 用户访客为自己提交一次签署
     *
     * @param context           上下文
     * @param successListener   success callback
     * @param failureListener   failure callback
     * @param isAgree           用户同意或者拒绝
     */
    public void visitorSign(@NonNull Context context, OnSuccessListener<VisitorSignResp> successListener,
            OnFailureListener failureListener, boolean isAgree) {
        Logger.infoLog(TAG, "visitorSign " + isAgree);

        ConsentClient consentClient = Consent.getConsentClient(context);
        if (consentClient == null) {
            Logger.warnLog(TAG, "visitorSign consentClient is null!");
            if (failureListener != null) {
                failureListener.onFailure(new Exception("consentClient is null"));
            }
            return;
        }

        String country = AgreementUtil.getCountry2();
        Logger.infoLog(TAG, "sign region:" + country);

        VisitorSignReq visitorSignReq = new VisitorSignReq();

        // 设置签署信息
        List<ConsentSignInformation> informations = new ArrayList<>();
        ConsentSignInformation informationOne = new ConsentSignInformation();

        // 设置用户是同意或者拒绝签署协议
        informationOne.setAgree(isAgree);

        // 用户签署的语言
        informationOne.setLanguage(AgreementUtil.getLanguage2());
        informationOne.setConsentType(CONSENT_TYPE_CODE);
        informationOne.setRegion(country);
        // The signature is stamped with the device's current wall-clock time in milliseconds.
        informationOne.setClientSignTime(System.currentTimeMillis());
        informations.add(informationOne);

        // 设置签署的基本信息
        visitorSignReq.setConsentInformationList(informations);
        visitorSignReq.setAaid(getAaid());
        visitorSignReq.setClientVersion(getClientVersion());
        visitorSignReq.setDeviceType(queryDeviceType(context));

        // The agree flag travels only in the single sign entry; the request-level fields describe
        // the device and client.
        Task<VisitorSignResp> task = consentClient.visitorSign(country, visitorSignReq);
        task.addOnSuccessListener(successListener).addOnFailureListener(failureListener);
    }

    /**
     * 用户访客为自己提交一次签署
     *
     * @param context 上下文
     * @param isAgree 用户同意或者拒绝
     */
    public Promise<ConsentAgreeResult> visitorSignAsync(@NonNull Context context, boolean isAgree) {
        Logger.infoLog(TAG, "visitorSignAsync");

        Promise<ConsentAgreeResult> promise = new Promise<>();
        // The promise resolves with the agree flag from the first non-null returned record, or the
        // default when none has a latest signature.
        visitorSign(context, (result) -> onVisitorSignSuccess(promise, result),
                (exception) -> onVisitorSignFailure(promise, exception), isAgree);
        return promise;
    }

    /**
     * Get client version: app name with app version
     *
     * @return clientVersion
     */
    public String getClientVersion() {
        // Returns a constant built from APP_NAME and a fixed version literal; it is sent as
        // clientVersion in query and sign requests.
        return APP_NAME + " 15.0.9.300";
    }
}
