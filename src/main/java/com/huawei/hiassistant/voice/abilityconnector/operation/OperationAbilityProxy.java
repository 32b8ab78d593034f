/*
 * Routes messages that arrive as Intents. sender and receiver are required. Messages for
 * "VoiceKit" are dropped. Messages for "NativeDS" go to the decision service, which returns its
 * result through DecisionCallBackImpl; the feedback event is sent without a callback. All other
 * receivers go to handleOperationRequest. There a Bundle and an AuthRequest are built, with the
 * bundle first because it supplies the connect address, and an OperationRequestClient sends the
 * request. Initialization and destroy do nothing, and the engine always reports finished.
 */
package com.huawei.hiassistant.voice.abilityconnector.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.DecisionCallbackAdapter;
import com.huawei.hiassistant.platform.base.module.ability.OperationAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;

import java.util.Map;
import java.util.Optional;

/**
 * 把ds，model服务，以及其他通用的请求代理
 *
 * {@hide}
 */
public class OperationAbilityProxy implements OperationAbilityInterface {
    private static final String TAG = "OperationAbilityProxy";
    private static final String DS_FEEDBACK_EVENT_NAME = "huawei.intent.action.feedBack";
    /**
     * Timeout passed to the decision service for events that expect a result through
     * DecisionCallBackImpl.
     */
    private static final long REPORT_DS_TIMEOUT = 1000L;
    /**
     * Code reported on timeout and when the decision result has no usable errorCode.
     */
    private static final int REPORT_DS_FAILED = -1;
    private static final String ERROR_CONTENT = "{\"errorCode\":\"%s\",\"errorMsg\":\"%s\"}";

    /**
     * Intent keys for an access token and a uid that replace the defaults in the AuthRequest only
     * when both are present.
     */
    private static final String PROPERTY_NAME_HW_AT = "huaweiAT";
    private static final String PROPERTY_NAME_UID = "uid";

    // do nothing
    @Override
    public void initConnector() {
    }

    @Override
    public void postMessage(Intent intent, VoicekitCallback callBack) {
        KitLog.info(TAG, "postMessage");
        // Null input returns early, and no callback is made.
        if (intent == null || callBack == null) {
            KitLog.error(TAG, "postOperationMessage operationInfo or callBack is Null");
            return;
        }
        String sender = SecureIntentUtil.getSecureIntentString(intent, "sender");
        String receiver = SecureIntentUtil.getSecureIntentString(intent, "receiver");
        if (TextUtils.isEmpty(sender) || TextUtils.isEmpty(receiver)) {
            KitLog.error(TAG, "post message params error: sender or receiver is empty.");
            return;
        }
        // Messages addressed to VoiceKit are accepted but go nowhere, and callBack is not called.
        if ("VoiceKit".equals(receiver)) { // for now, do nothing when receiver is VoiceKit.
            return;
        }
        if ("NativeDS".equals(receiver)) {
            // Null values become empty strings here, so the single emptiness check below covers
            // both missing and empty extras.
            String decisionEventName =
                    Optional.ofNullable(SecureIntentUtil.getSecureIntentString(intent, "eventName")).orElse("");
            String decisionDataId = Optional.ofNullable
                    (SecureIntentUtil.getSecureIntentString(intent, "dataId")).orElse("");
            String postInfo = Optional.ofNullable(SecureIntentUtil.getSecureIntentString(intent, "postInfo"))
                    .orElse("");
            if (TextUtils.isEmpty(decisionEventName) || TextUtils.isEmpty(decisionDataId)
                    || TextUtils.isEmpty(postInfo)) {
                KitLog.warn(TAG, "eventName or dataId or postInfo is empty.");
                return;
            }
            // The decision service gets the post info under the key "content".
            Map<String, Object> params = new ArrayMap<>();
            params.put("content", postInfo);
            // The feedback event is sent fire-and-forget, without a callback or timeout, so
            // callBack is never called on this path.
            if (DS_FEEDBACK_EVENT_NAME.equals(decisionEventName)) {
                ModuleInstanceFactory.Ability.decisionService()
                        .executeEvent(decisionEventName, decisionDataId, params, false);
            } else {
                // Other events get a callback wrapper so the decision result or timeout reaches
                // callBack.
                DecisionCallBackImpl requestCallbackImpl = new DecisionCallBackImpl();
                requestCallbackImpl.setCallBack(callBack);
                ModuleInstanceFactory.Ability.decisionService()
                        .executeEvent(decisionEventName, decisionDataId, params, requestCallbackImpl,
                                REPORT_DS_TIMEOUT);
            }
            // Returning here keeps NativeDS messages out of handleOperationRequest.
            return;
        }
        handleOperationRequest(intent, callBack);
    }

    /**
     * Reads sender and receiver again and also requires messageName and OperationMsg; if any of
     * them is empty, the method returns without a callback.
     */
    private void handleOperationRequest(Intent intent, VoicekitCallback callBack) {
        KitLog.info(TAG, "handleOperationRequest");
        String sender = SecureIntentUtil.getSecureIntentString(intent, "sender");
        String receiver = SecureIntentUtil.getSecureIntentString(intent, "receiver");
        String messageName = SecureIntentUtil.getSecureIntentString(intent, "messageName");
        String requestBody = SecureIntentUtil.getSecureIntentString(intent, "OperationMsg");

        if (TextUtils.isEmpty(messageName) || TextUtils.isEmpty(requestBody)
                || TextUtils.isEmpty(sender) || TextUtils.isEmpty(receiver)) {
            KitLog.error(TAG, "postOperationMessage params error");
            return;
        }
        KitLog.debug(TAG, "handleOperationRequest " + requestBody);
        // The bundle must be built first: it holds "recognizeUrl", which buildAuthRequest reads as
        // the connect address.
        Bundle bundle = getRequestBundle(requestBody, messageName, sender, receiver, intent);
        AuthRequest request = buildAuthRequest(bundle, intent);
        // The token and uid are copied from the request, so they are the helper's defaults unless
        // the intent supplied both.
        bundle.putString("authRequestBody", GsonUtils.toJson(request));
        bundle.putString(PROPERTY_NAME_HW_AT, request.getHwAt());
        bundle.putString("hwUid", request.getUid());

        Context context = IAssistantConfig.getInstance().getAppContext();
        // A new client is made for each message, carrying the callback, the auth request and the
        // bundle.
        OperationRequestClient operationRequestClient = new OperationRequestClient(callBack, request, context, bundle);
        operationRequestClient.sendPostEventString();
    }

    /**
     * Starts from the SDK-wide default AuthRequest. The token and uid are replaced only as a pair:
     * if one of them is empty, both defaults stay.
     */
    private AuthRequest buildAuthRequest(Bundle bundle, Intent intent) {
        AuthRequest request = AuthRequestHelper.createAuthRequest(VoiceKitSdkContext.getInstance());
        String hwAT = SecureIntentUtil.getSecureIntentString(intent, PROPERTY_NAME_HW_AT);
        String uid = SecureIntentUtil.getSecureIntentString(intent, PROPERTY_NAME_UID);
        if (TextUtils.isEmpty(hwAT) || TextUtils.isEmpty(uid)) {
            KitLog.info(TAG, "invalid hwAT");
        } else {
            KitLog.info(TAG, "valid hwAT");
            request.setHwAt(hwAT);
            request.setUid(uid);
        }
        // Falls back to an empty address when the bundle has no "recognizeUrl".
        request.setConnectAddress(SecureIntentUtil.getSecureBundleString(bundle, "recognizeUrl", ""));
        return request;
    }

    private Bundle getRequestBundle(String requestBody, String messageName, String sender, String receiver,
                                         Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("requestBody", requestBody);
        String requestEvent = SecureIntentUtil.getSecureIntentString(intent, "event");
        // An empty or missing "event" extra falls back to the event name "postOperationMessage".
        if (!TextUtils.isEmpty(requestEvent)) {
            bundle.putString("requestEvent", requestEvent);
        } else {
            bundle.putString("requestEvent", "postOperationMessage");
        }
        bundle.putString("messageName", messageName);
        bundle.putString("sender", sender);
        bundle.putString("receiver", receiver);
        bundle.putString("sessionId", BusinessFlowId.getInstance().getSessionId());
        bundle.putString("interactionId", String.valueOf(BusinessFlowId.getInstance().getInteractionId()));

        // The TRS address depends on whether the device is in real-machine status.
        String url = GrsHelper.getInstance().getTrsAddress(IAssistantConfig.getInstance().getAppContext(),
                RealMachineStatusManager.getInstance().isRealMachineStatus(), DeviceUtil.getDeviceName());
        bundle.putString("recognizeUrl", url);
        return bundle;
    }

    /**
     * Turns a decision-service result or timeout into a VoicekitCallbackInfo for the stored
     * callback.
     */
    private static class DecisionCallBackImpl implements DecisionCallbackAdapter {
        private VoicekitCallback callBack;

        public VoicekitCallback getCallBack() {
            return callBack;
        }

        @Override
        public void onResult(Map map) throws RemoteException {
            KitLog.info(TAG, "onResult.");
            KitLog.debug(TAG, "ds post result: {}", GsonUtils.toJson(map));
            // Only a String errorCode is parsed. For example, "0" gives 0, "abc" gives -1 after
            // the caught exception, and a missing key or an Integer value gives -1.
            Object errorCodeObj = Optional.ofNullable(map.get("errorCode")).orElse(String.valueOf(REPORT_DS_FAILED));
            Object contentObj = Optional.ofNullable(map.get("content")).orElse("");
            int errorCode = REPORT_DS_FAILED;
            if (errorCodeObj instanceof String) {
                try {
                    errorCode = Integer.parseInt((String) errorCodeObj);
                } catch (NumberFormatException e) {
                    KitLog.error(TAG, "isResultValid NumberFormatException");
                }
            }
            Bundle bundle = new Bundle();
            // The content is serialized with Gson, so the string ok arrives as "ok" with quotes,
            // and a missing content becomes "".
            bundle.putString("operationResponse", GsonUtils.toJson(contentObj));
            VoicekitCallbackInfo info = new VoicekitCallbackInfo(errorCode, bundle);
            Optional.ofNullable(callBack).ifPresent(callback -> callback.onCallback(info));
        }

        @Override
        public void onTimeout() {
            KitLog.error(TAG, "onTimeout.");
            Bundle bundle = new Bundle();
            VoicekitCallbackInfo info = new VoicekitCallbackInfo(REPORT_DS_FAILED, bundle);
            Optional.ofNullable(callBack).ifPresent(callback -> callback.onCallback(info));
        }

        public void setCallBack(VoicekitCallback callBack) {
            this.callBack = callBack;
        }
    }

    @Override
    public boolean isInitEngineFinished() {
        return true;
    }

    @Override
    public void destroy() {
    }
}
