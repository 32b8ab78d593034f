/*
 * Runs free-wakeup requests through a cloud recognizer. init sends an auth request as a
 * "generateToken" init call. startDialogProcess parses a JSON recognize context, wraps it in a
 * dialog request for DM and sends it as text recognition. The inner listener posts init, result
 * and error handling onto the RecognizeCallback thread and forwards them to the optional
 * RecognizeListener given to the constructor; the other callbacks are only logged.
 * initEngineFinished is shared by the proxy and its listener: onInit sets it and destroy clears
 * it. After destroy the recognizer is null, so init and startDialogProcess send nothing.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.ErrorCodeMapper;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.HiVoiceRecognizer;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceRecognizerListener;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;

import recognition.RecognizeResult;

import java.util.Locale;
import java.util.Optional;

public class CloudDmFreeWakeupAbilityProxy implements DmFreeWakeupAbilityInterface {
    private static final String TAG = "CloudDmFreeWakeupAbilityProxy";

    private static final String FREE_WAKEUP_TAG = "freeWakeupTag";

    /**
     * Created in the constructor and set to null by destroy; every send checks it for null first.
     */
    private HiVoiceRecognizer cloudRecognizer;

    /**
     * Optional so that callbacks arriving with no listener, or after destroy, are dropped without
     * a null check at each use.
     */
    private Optional<RecognizeListener> recognizeListener;

    private HiVoiceRecognizerListener recognizerListener;

    /**
     * Set when the recognizer reports init and cleared by destroy; the coordinating proxy reads it
     * to decide whether to send a request now or cache it.
     */
    private boolean initEngineFinished;

    /**
     * The listener may be null. The recognizer is built from the app context, the inner listener
     * and the TRS address looked up for this device name.
     */
    public CloudDmFreeWakeupAbilityProxy(RecognizeListener recognizeListener) {
        this.recognizeListener = Optional.ofNullable(recognizeListener);
        this.recognizerListener = new CloudRecognizerListener();
        Context context = IAssistantConfig.getInstance().getAppContext();
        String trsUrl = GrsHelper.getInstance().getTrsAddress(context, false, DeviceUtil.getDeviceName());
        this.cloudRecognizer = new HiVoiceRecognizer(context, recognizerListener, trsUrl);
    }

    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        // Free-wakeup recognition is cancelled before the reference is dropped; the listeners are
        // cleared afterwards, so later callbacks reach no caller.
        if (cloudRecognizer != null) {
            cloudRecognizer.cancelFreeWakeupRecognize();
            cloudRecognizer = null;
        }
        initEngineFinished = false;
        recognizeListener = Optional.empty();
        recognizerListener = null;
    }

    @Override
    public void init() {
        // Token generation; the outcome comes back asynchronously through onInit or onError on the
        // inner listener.
        AuthRequest authRequest = AuthRequestHelper.buildAuthRequest(VoiceKitSdkContext.getInstance());
        sendCloudRequest(authRequest, "generateToken");
    }

    @Override
    public boolean isInitEngineFinished() {
        return initEngineFinished;
    }

    @Override
    public void startDialogProcess(Session session, String recognizeContext, Intent intent) {
        KitLog.info(TAG, "startDialogProcess");
        // Null or empty input sends nothing and produces no callback.
        if (TextUtils.isEmpty(recognizeContext)) {
            KitLog.warn(TAG, "startDialogProcess input is empty");
            return;
        }
        // If the JSON cannot be parsed, the result is null and the request is dropped.
        RecognizeContext parsedContext = GsonUtils.toBean(recognizeContext, RecognizeContext.class);
        if (parsedContext == null) {
            KitLog.warn(TAG, "startDialogProcess invalid input.");
            return;
        }
        DialogRequestParam dialogRequestParam = new DialogRequestParam(session, false);
        // The request is addressed to DM as "startRecognize" and carries the contexts parsed from
        // the input.
        dialogRequestParam.getSession()
                .setReceiver("DM")
                .setMessageName("startRecognize");
        dialogRequestParam.addContexts(parsedContext.getContexts());
        if (cloudRecognizer != null) {
            cloudRecognizer.startTextRecognize(buildDialogBundle(dialogRequestParam, "textRecognize"));
        }
    }

    /**
     * Packs the serialized request and the session ids, turned into strings, into a bundle.
     * requestType is added only when the SDK recognize context has businessType "AiAssistant"; a
     * missing value becomes "" and adds nothing. requestTag marks the request as free-wakeup.
     */
    private Bundle buildDialogBundle(DialogRequestParam dialogRequestParam, String event) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("AiAssistant", VoiceKitSdkContext.getInstance().getRecognizeContext("businessType", String.class).orElse(""))) {
            bundle.putString("requestType", "AiAssistant");
        }
        bundle.putString("requestBody", GsonUtils.toJson(dialogRequestParam));
        bundle.putString("sessionId", dialogRequestParam.getSession().getSessionId());
        bundle.putString("interactionId", String.valueOf(dialogRequestParam.getSession().getInteractionId()));
        bundle.putString("messageId", String.valueOf(dialogRequestParam.getSession().getMessageId()));
        bundle.putString("dialogId", String.valueOf(dialogRequestParam.getSession().getDialogId()));
        bundle.putString("requestEvent", event);
        bundle.putString("requestTag", FREE_WAKEUP_TAG);
        return bundle;
    }

    /**
     * Adds a cloudBusinessRespTimeout of 4000 on top of the auth bundle before the init call.
     * Nothing is sent once destroy has run.
     */
    private void sendCloudRequest(AuthRequest authRequest, String event) {
        Bundle bundle = buildAuthBundle(authRequest, event);
        bundle.putInt("cloudBusinessRespTimeout", 4000);
        if (cloudRecognizer != null) {
            cloudRecognizer.initCloudRecognize(bundle);
        }
    }

    /**
     * The ids come from the global BusinessFlowId rather than from a caller's session. Unlike the
     * dialog bundle, this bundle has no messageId and no requestTag.
     */
    private Bundle buildAuthBundle(AuthRequest authRequest, String event) {
        Bundle bundle = new Bundle();
        bundle.putString("requestBody", GsonUtils.toJson(authRequest));
        bundle.putString("sessionId", BusinessFlowId.getInstance().getSessionId());
        bundle.putString("interactionId", String.valueOf(BusinessFlowId.getInstance().getInteractionId()));
        bundle.putString("dialogId", String.valueOf(BusinessFlowId.getInstance().getDialogId()));
        bundle.putString("requestEvent", event);
        return bundle;
    }

    /**
     * Non-static, so it reads and writes the outer proxy's flag and listener; each callback that
     * does real work posts its handling to the RecognizeCallback thread.
     */
    private class CloudRecognizerListener implements HiVoiceRecognizerListener {
        private void handleInit() {
            initEngineFinished = true;
            // Sets the flag again, although onInit already set it, and then notifies the caller's
            // listener.
            recognizeListener.ifPresent(RecognizeListener::onInit);
        }

        private static void notifyError(int assistantErrorCode, int errCode, String message, Session session, RecognizeListener recognizeListener) {
            ErrorInfo errorInfo = new ErrorInfo(assistantErrorCode, errCode, message, session);
            recognizeListener.onError(errorInfo);
        }

        /**
         * Maps the recognizer's code to an assistant error code and passes both codes, the message
         * and the session to the listener.
         */
        private void reportError(int code, String message, Session session) {
            KitLog.info(TAG, "error code: " + code);
            int assistantErrorCode = ErrorCodeMapper.mapErrorCode(code);
            recognizeListener.ifPresent(recognizeListener -> {
                notifyError(assistantErrorCode, code, message, session, recognizeListener);
            });
        }

        /**
         * Error code 105 in a result message is reported as an error instead of a result.
         * Otherwise a session's dialog id updates BusinessFlowId: for example, dialog id 7 becomes
         * the global dialog id before onResult runs. A null session gives -1, which skips the
         * update.
         */
        private void dispatchResult(VoiceKitMessage iaKitMessage, RecognizeListener recognizeListener) {
            long dialogId;
            int errorCode = iaKitMessage.getErrorCode();
            if (errorCode == 105) {
                reportError(errorCode, iaKitMessage.getErrorMsg(), iaKitMessage.getSession());
                return;
            }
            if (iaKitMessage.getSession() != null) {
                dialogId = iaKitMessage.getSession().getDialogId();
            } else {
                dialogId = -1;
            }
            if (dialogId != -1L) {
                BusinessFlowId.getInstance().updateDialogId(dialogId);
            }
            recognizeListener.onResult(iaKitMessage);
        }

        /**
         * Parses the result content into a VoiceKitMessage; unparseable content is logged and
         * dropped. The message is then stamped with the event type, the cloud source type and the
         * net protocol before dispatch.
         */
        private void handleResult(RecognizeResult recognizeResult) {
            String dmResult = recognizeResult.getContent();
            VoiceKitMessage iaKitMessage = GsonUtils.toBean(dmResult, VoiceKitMessage.class);
            if (iaKitMessage == null) {
                KitLog.warn(TAG, "iaKitMessage is null");
                return;
            }
            KitLog.info(TAG, String.format(Locale.ROOT, "onDmSecureResult %s ", iaKitMessage.getSecureDmResult()));
            KitLog.debug(TAG, "onDmResult {}", dmResult);
            iaKitMessage.setEventType(recognizeResult.getEventType());
            // 2 marks a result coming from the cloud
            iaKitMessage.setResultSourceType(2);
            iaKitMessage.setNetProtocol(recognizeResult.getNetProtocol());
            recognizeListener.ifPresent(recognizeListener -> {
                dispatchResult(iaKitMessage, recognizeListener);
            });
        }

        private void handleError(int code, String message, Session session) {
            // Checked here as well as in reportError, so the missing listener is logged.
            if (!recognizeListener.isPresent()) {
                KitLog.warn(TAG, "onError recognizeListener null");
                return;
            }
            reportError(code, message, session);
        }

        /**
         * onAtUpdate and the other callbacks that only log are not expected for text-based
         * free-wakeup requests.
         */
        @Override
        public void onAtUpdate() {
            KitLog.error(TAG, "unexpected callback: onAtUpdate");
        }

        @Override
        public void onDmTimeout(int i, Session session) {
            KitLog.error(TAG, "unexpected callback: onDmTimeout");
        }

        @Override
        public void onEnd() {
            KitLog.error(TAG, "unexpected callback: onEnd");
        }

        /**
         * Only posted here; the mapping and notification run on the RecognizeCallback thread.
         */
        @Override
        public void onError(int code, String message, Session session) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleError(code, message, session));
        }

        @Override
        public void onInit() {
            // Set on the calling thread before posting, so isInitEngineFinished is already true
            // before the caller's listener is notified.
            initEngineFinished = true;
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleInit());
        }

        @Override
        public void onPartialResult(RecognizeResult recognizeResult) {
            KitLog.error(TAG, "unexpected callback: onPartialResult");
        }

        @Override
        public void onRecognizeStart() {
            KitLog.error(TAG, "unexpected callback: onRecognizeStart");
        }

        @Override
        public void onRecordEnd() {
            KitLog.error(TAG, "unexpected callback: onRecordEnd");
        }

        @Override
        public void onRecordStart() {
            KitLog.error(TAG, "unexpected callback: onRecordStart");
        }

        @Override
        public void onResult(RecognizeResult recognizeResult) {
            // Parsing and dispatch run on the RecognizeCallback thread, not on the recognizer's
            // callback thread.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleResult(recognizeResult));
        }

        @Override
        public void onSpeechEnd(Session session) {
            KitLog.error(TAG, "unexpected callback: onSpeechEnd");
        }

        @Override
        public void onSpeechStart(Session session) {
            KitLog.error(TAG, "unexpected callback: onSpeechStart");
        }

        @Override
        public void onSwitchResult(int i) {
            KitLog.error(TAG, "unexpected callback: onSwitchResult");
        }

        @Override
        public void onUploadWakeupResult(int i) {
            KitLog.error(TAG, "unexpected callback: onUploadWakeupResult");
        }

        @Override
        public void onUserEventUpdateResult(int i, RecognizeResult recognizeResult) {
            KitLog.error(TAG, "unexpected callback: onUserEventUpdateResult");
        }
    }
}
