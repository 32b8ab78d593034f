/*
 * Wraps each FIDO2 service call as a task. Every request method logs, passes one request object
 * carrying the action name and transaction id to doWrite, and attaches the caller's success and
 * failure listeners to the resulting task. All instances share one static Api, options object and
 * client builder, which the constructor hands to the base class with 60700302, the number
 * Fido2ClientStandImpl logs as its SDK version.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.fido_fido2.HasPlatformAuthenticatorsRequest;
import com.huawei.hms.support.log.HMSLog;

import java.util.Collection;

final class Fido2HuaweiApi extends HuaweiApi<Fido2ApiOptions> {

    /**
     * Shared by every instance: the API named FIDO.API, its empty options and the builder that
     * creates Fido2HmsClient.
     */
    private static final Api<Fido2ApiOptions> fidoApi = new Api<>("FIDO.API");

    private static final Fido2ApiOptions fidoApiOptions = new Fido2ApiOptions();

    private static final Fido2ClientBuilder clientBuilder = new Fido2ClientBuilder();

    @Override
    public int getApiLevel() {
        return 500;
    }

    Fido2HuaweiApi(Activity activity) {
        super(activity, fidoApi, fidoApiOptions, clientBuilder, 60700302);
    }

    void sendFido2Request(String action, OnSuccessListener<Intent> onSuccessListener, OnFailureListener onFailureListener, String transId) {
        HMSLog.i("com.huawei.hms.support.api.fido.fido2.Fido2HmsService", "Begin send FIDO2 request:" + action);
        // Fido2ClientStandImpl passes either fido.sendFido2Request or
        // fido.sendPrivilegedFido2Request as the action, and on success the task yields the Intent
        // to launch.
        doWrite(new Fido2SendRequest(action, transId)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    void hasPlatformAuthenticatorsRequest(OnSuccessListener<Boolean> onSuccessListener, OnFailureListener onFailureListener, String transId) {
        HMSLog.i("com.huawei.hms.support.api.fido.fido2.Fido2HmsService", "Begin hasPlatformAuthenticators.");
        doWrite(new HasPlatformAuthenticatorsRequest("fido.hasPlatformAuthenticators", transId)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    void getPlatformAuthenticatorsRequest(OnSuccessListener<Collection<AuthenticatorMetadata>> onSuccessListener, OnFailureListener onFailureListener, String transId) {
        HMSLog.i("com.huawei.hms.support.api.fido.fido2.Fido2HmsService", "Begin getPlatformAuthenticators.");
        doWrite(new GetPlatformAuthenticatorsRequest("fido.getPlatformAuthenticators", transId)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    void sysIntegrityDetectRequest(OnSuccessListener<Boolean> onSuccessListener, OnFailureListener onFailureListener, String transId) {
        HMSLog.i("com.huawei.hms.support.api.fido.fido2.Fido2HmsService", "Begin system integrity detect.");
        // The Boolean result feeds isSupportedExAsync, which turns true into result 0 and false
        // into 18.
        doWrite(new SysIntegrityTaskApiCall("fido.fido2SysIntegrityDetect", transId)).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }
}
