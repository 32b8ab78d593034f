/*
 * Concrete FIDO2 client that routes every operation through one Fido2HuaweiApi created with the
 * activity. Each call's start, success or failure is reported through Fido2Reporter under a
 * transaction id from beginReport. sendRequest backs both the inherited request builders and the
 * privileged ones here: on success it copies the request map, the transaction id and the start
 * time into the service's Intent and hands a Fido2IntentLauncher to the callback. The
 * platform-authenticator and integrity queries follow the same shape. They turn an ApiException
 * into code 1003, with the framework message plus the status code, and any other exception into
 * 28.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.fido_fido2.Fido2Operation;
import com.huawei.hms.fido_fido2.Fido2Reporter;
import com.huawei.hms.support.log.HMSLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

class Fido2ClientStandImpl extends AbstractFido2Client implements Fido2Client {

    /**
     * Created once in the constructor and used for every service call; the same Activity is also
     * the base class context.
     */
    protected Fido2HuaweiApi huaweiApi;

    Fido2ClientStandImpl(Activity activity) {
        super(activity);
        HMSLog.i("Fido2ClientImplStand", "fido2 sdk version 60700302");
        // The version number logged here is the same one Fido2HuaweiApi passes to its base class.
        huaweiApi = new Fido2HuaweiApi(activity);
    }

    // Sends the request to the HMS service and passes the returned intent, with the given extras, to the callback.
    @Override
    protected void sendRequest(final String action, final Map<String, String> intentExtraMessage, final Fido2IntentCallback intentCallback, Fido2Operation reportConstant) {
        // Taken before the request so both callbacks can log the elapsed time and the success path
        // can put it on the Intent as requestTime.
        final long startTime = System.currentTimeMillis();
        // The id from beginReport is sent with the request and reused for the matching
        // reportSuccess or reportFailure call, so the report entries pair up.
        final String transId = Fido2Reporter.beginReport(context, reportConstant);
        this.huaweiApi.sendFido2Request(action,
            new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    // Elapsed milliseconds from the start of sendRequest to task completion.
                    HMSLog.i("Fido2ClientImplStand", action + " cost:" + (System.currentTimeMillis() - startTime));
                    Fido2Reporter.reportSuccess(context, reportConstant, transId);
                    // The request map is copied onto the Intent the service returned, so the
                    // launched activity receives the serialized request; putExtra replaces any
                    // extra already stored under the same key.
                    if (null != intent) {
                        Iterator<Entry<String, String>> iterator = intentExtraMessage.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Entry<String, String> entry = iterator.next();
                            intent.putExtra(entry.getKey(), entry.getValue());
                        }
                        // transId and requestTime are added after the map entries, so they take
                        // precedence over any same-named key in the map.
                        intent.putExtra("transId", transId);
                        intent.putExtra("requestTime", startTime);
                        intentCallback.onSuccess(new Fido2IntentLauncher(intent));
                        return;
                    }
                    // A successful task that yields no Intent is handled as an integrity failure:
                    // the callback gets code 18 with the integrity message, and the report records
                    // 502001.
                    String sysIntegrityErrorMessage = getSysIntegrityErrorMessage();
                    HMSLog.e("Fido2ClientImplStand", "The intent returned from service is null. " + sysIntegrityErrorMessage);
                    intentCallback.onFailure(18, sysIntegrityErrorMessage);
                    Fido2Reporter.reportFailure(context, reportConstant, transId, 502001);
                }
            },
            new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    HMSLog.i("Fido2ClientImplStand", action + " cost:" + (System.currentTimeMillis() - startTime));

                    HMSLog.e("Fido2ClientImplStand", action + " error. " + e.getMessage());

                    HMSLog.e("Fido2ClientImplStand", action + " exception : " + e);

                    // i holds the code given to the callback so that the report below records the
                    // same value.
                    int i;
                    if (e instanceof ApiException) {
                        HMSLog.e("Fido2ClientImplStand", action + " ApiException : " + e);
                        int statusCode = ((ApiException) e).getStatusCode();
                        // The callback code stays 1003, and the service's status is appended to
                        // the framework message; e.g. status 6 gives that message followed by 6.
                        i = 1003;
                        intentCallback.onFailure(1003, getFrameworkErrorMessage() + statusCode);
                    } else {
                        HMSLog.e("Fido2ClientImplStand", action + " No ApiException : " + e);
                        intentCallback.onFailure(28, getUnknownErrorMessage());
                        i = 28;
                    }

                    Fido2Reporter.reportFailure(context, reportConstant, transId, i);
                }
            }, transId);
    }

    /**
     * Unlike the inherited builder, this one sets origin from the request, adds no appName or
     * nativeOptions, and uses the action fido.sendPrivilegedFido2Request.
     */
    @Override
    public void getRegistrationIntent(PrivilegedFido2RegistrationRequest privilegedFido2RegistrationRequest, Fido2IntentCallback privilegedFido2IntentCallback) {
        Map<String, String> intentExtraMessage = new HashMap<>();
        intentExtraMessage.put("operation", "reg");
        appendExtensions(privilegedFido2RegistrationRequest.getPublicKeyCredentialCreationOptions().getExtensions());
        intentExtraMessage.put("message", Fido2Json.toJson(privilegedFido2RegistrationRequest.getPublicKeyCredentialCreationOptions()));
        intentExtraMessage.put("tokenBinding", Fido2Json.toJson(privilegedFido2RegistrationRequest.getTokenBinding()));
        intentExtraMessage.put("origin", privilegedFido2RegistrationRequest.getOrigin());
        sendRequest("fido.sendPrivilegedFido2Request", intentExtraMessage, privilegedFido2IntentCallback, Fido2Operation.GET_PRIVILEGED_REGISTRATION_INTENT);
    }

    /**
     * Builds the same keys as the privileged registration, with operation sign and the request
     * options, whose extension list appendExtensions joins before serialization.
     */
    @Override
    public void getAuthenticationIntent(PrivilegedFido2AuthenticationRequest privilegedFido2AuthenticationRequest, Fido2IntentCallback privilegedFido2IntentCallback) {
        Map<String, String> intentExtraMessage = new HashMap<>();
        intentExtraMessage.put("operation", "sign");
        appendExtensions(privilegedFido2AuthenticationRequest.getPublicKeyCredentialRequestOptions().getExtensions());
        intentExtraMessage.put("message", Fido2Json.toJson(privilegedFido2AuthenticationRequest.getPublicKeyCredentialRequestOptions()));
        intentExtraMessage.put("tokenBinding", Fido2Json.toJson(privilegedFido2AuthenticationRequest.getTokenBinding()));
        intentExtraMessage.put("origin", privilegedFido2AuthenticationRequest.getOrigin());
        sendRequest("fido.sendPrivilegedFido2Request", intentExtraMessage, privilegedFido2IntentCallback, Fido2Operation.GET_PRIVILEGED_AUTHENTICATION_INTENT);
    }

    /**
     * Asks the service rather than the content provider used by the deprecated overload. A false
     * answer is reported to Fido2Reporter as success yet reaches the callback as onFailure with
     * code 36; task failures map to 1003 or 28, as in sendRequest.
     */
    @Override
    public void hasPlatformAuthenticators(final Fido2Callback<Boolean> hasCallback) {
        HMSLog.i("Fido2ClientImplStand", "hasPlatformAuthenticators(callback) start");
        final String transId = Fido2Reporter.beginReport(context, Fido2Operation.HAS_PLATFORM_AUTHENTICATORS);
        huaweiApi.hasPlatformAuthenticatorsRequest(
            new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean isSupport) {
                    // Success is reported as soon as the service answers, before the answer is
                    // examined.
                    Fido2Reporter.reportSuccess(context, Fido2Operation.HAS_PLATFORM_AUTHENTICATORS, transId);
                    if (isSupport) {
                        hasCallback.onSuccess(Boolean.TRUE);
                    } else {
                        hasCallback.onFailure(36L, "No platform authenticator");
                    }
                    HMSLog.i("Fido2ClientImplStand", "hasPlatformAuthenticators(callback) end");
                }
            },
            new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    HMSLog.e("Fido2ClientImplStand", "hasPlatformAuthenticators(callback) Failed. " + e);
                    int i;
                    if (e instanceof ApiException) {
                        HMSLog.e("Fido2ClientImplStand", "hasPlatformAuthenticators ApiException : " + e);
                        i = 1003;
                        hasCallback.onFailure(1003L, getFrameworkErrorMessage() + ((ApiException) e).getStatusCode());
                    } else {
                        HMSLog.e("Fido2ClientImplStand", "hasPlatformAuthenticators ApiException : " + e);
                        hasCallback.onFailure(28L, getUnknownErrorMessage());
                        i = 28;
                    }
                    Fido2Reporter.reportFailure(context, Fido2Operation.HAS_PLATFORM_AUTHENTICATORS, transId, i);
                }
            },
            transId);
    }

    /**
     * The collection is passed on as received, so an empty one reaches onSuccess, unlike the false
     * answer in hasPlatformAuthenticators, which becomes a failure.
     */
    @Override
    public void getPlatformAuthenticators(final Fido2Callback<Collection<AuthenticatorMetadata>> atdsCallback) {
        HMSLog.i("Fido2ClientImplStand", "getPlatformAuthenticators(callback) start");
        final String transId = Fido2Reporter.beginReport(context, Fido2Operation.GET_PLATFORM_AUTHENTICATORS);
        huaweiApi.getPlatformAuthenticatorsRequest(
            new OnSuccessListener<Collection<AuthenticatorMetadata>>() {
                @Override
                public void onSuccess(Collection<AuthenticatorMetadata> collection) {
                    Fido2Reporter.reportSuccess(context, Fido2Operation.GET_PLATFORM_AUTHENTICATORS, transId);
                    atdsCallback.onSuccess(collection);
                    HMSLog.i("Fido2ClientImplStand", "getPlatformAuthenticators(callback) end");
                }
            },
            new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    int i;
                    HMSLog.e("Fido2ClientImplStand", "getPlatformAuthenticators(callback) Failed. " + exception.getMessage());
                    if (exception instanceof ApiException) {
                        HMSLog.e("Fido2ClientImplStand", "getPlatformAuthenticators ApiException : " + exception);
                        i = 1003;
                        atdsCallback.onFailure(1003L, getFrameworkErrorMessage() + ((ApiException) exception).getStatusCode());
                    } else {
                        HMSLog.e("Fido2ClientImplStand", "getPlatformAuthenticators ApiException : " + exception);
                        i = 28;
                        atdsCallback.onFailure(28L, getUnknownErrorMessage());
                    }
                    Fido2Reporter.reportFailure(context, Fido2Operation.GET_PLATFORM_AUTHENTICATORS, transId, i);
                }
            },
            transId);
    }

    /**
     * onResult gets 0 with an empty message when the service reports true, and 18 with the
     * integrity message when it reports false or fails with ApiException status 1.
     */
    @Override
    public void isSupportedExAsync(final Fido2IsSupportedExCallback issCallback) {
        HMSLog.i("Fido2ClientImplStand", "isSupportedExAsync(callback) start");
        final String transId = Fido2Reporter.beginReport(context, Fido2Operation.IS_SUPPORTED_EX_ASYNC);
        huaweiApi.sysIntegrityDetectRequest(
            new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean isSupport) {
                    Fido2Reporter.reportSuccess(context, Fido2Operation.IS_SUPPORTED_EX_ASYNC, transId);
                    if (isSupport) {
                        issCallback.onResult(0, "");
                    } else {
                        issCallback.onResult(18, getSysIntegrityErrorMessage());
                    }
                    HMSLog.i("Fido2ClientImplStand", "isSupportedExAsync(callback) end");
                }
            },
            new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Starts at 18 because an ApiException with status 1 keeps that code; other
                    // statuses switch it to 1003 with the status appended, and non-API exceptions
                    // switch it to 28.
                    int i = 18;
                    HMSLog.e("Fido2ClientImplStand", "isSupportedExAsync(callback) Failed to call safetyDetect. " + e.getMessage());
                    if (e instanceof ApiException) {
                        HMSLog.e("Fido2ClientImplStand", "hasPlatformAuthenticators ApiException : " + e);
                        int statusCode = ((ApiException) e).getStatusCode();
                        if (statusCode == 1) {
                            issCallback.onResult(18, getSysIntegrityErrorMessage());
                        } else {
                            issCallback.onResult(1003, getFrameworkErrorMessage() + statusCode);
                            i = 1003;
                        }
                    } else {
                        HMSLog.e("Fido2ClientImplStand", "hasPlatformAuthenticators ApiException : " + e);
                        issCallback.onResult(28, getUnknownErrorMessage());
                        i = 28;
                    }
                    Fido2Reporter.reportFailure(context, Fido2Operation.IS_SUPPORTED_EX_ASYNC, transId, i);
                }
            },
            transId);
    }
}
