/*
 * Connects the SDK's recognize-ability interface to a cloud recognizer. Public calls build a
 * DialogRequestParam from a session, contexts and events, serialize it with Gson into a Bundle
 * through buildRequestBundle, and pass it to HiVoiceRecognizer. The recognizer reports back
 * through CloudRecognizeListenerImpl, which posts most callbacks to the recognize-callback thread,
 * parses JSON results into VoiceKitMessage and hands them to the optional RecognizeListener.
 * initRecognizeEngine must run before recognition, because it reads the timeouts and flags and
 * sends the first token request. An ASR timeout checker and a background device-list upload share
 * the session state kept here.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.adapter.businessadapter.AuthHuaweiIdConversion;
import com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RecognizeContext;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceEvent;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.WakeUpHeader;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.fullduplex.FullDuplex;
import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;
import com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.report.fault.DefaultFaultReporter;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.FixedConcurrentHashMap;
import com.huawei.hiassistant.platform.base.util.HmsListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.IassistantThreadPool;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.UuidUtils;
import com.huawei.hiassistant.platform.base.util.VisibleInfoCacheManager;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.AsrTimeoutCheck;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.ErrorCodeMapper;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.RecognizeListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.AuthRequest;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceAudioFormat;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.api.HiVoiceRecognizerListener;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluRecognizeParam;
import com.huawei.hiassistant.voice.common.bean.DialogRequestParam;
import com.huawei.hiassistant.voice.common.bean.DisDeviceList;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;

import recognition.RecognizeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Owns one HiVoiceRecognizer, created in the constructor and released in destroy. Every call into
 * the recognizer is guarded by a null check, so after destroy those requests are silently dropped.
 */
public class CloudAbilityProxy implements RecognizeAbilityInterface {
    private static final String TAG = "CloudAbilityProxy";

    /**
     * Wrapped in Optional so callbacks can use ifPresent. destroy replaces it with
     * Optional.empty(), so callbacks that are still queued after destroy deliver nothing.
     */
    private Optional<RecognizeListener> recognizeListener;

    private HiVoiceRecognizerListener hiVoiceRecognizerListener;

    /**
     * Reset to false at the start of initRecognizeEngine and in destroy. It is set to true only in
     * handleInit, on the callback thread. onAtUpdate uses it to raise a missing init.
     */
    private boolean isInitFinished;

    private HiVoiceRecognizer hiVoiceRecognizer;

    /**
     * Resolved once in the constructor for this device name. currentRecognizeUrl uses it as the
     * probe address whenever real-machine status is off.
     */
    private String hiVoiceAddress = "";

    /**
     * Written on each switch attempt that gets past the device and bundle checks, even when the
     * lookup returns an empty string. sendSwitchRealMachineRequest and currentRecognizeUrl read
     * it.
     */
    private String realMachineUrl = "";

    /**
     * The mode last requested. onSwitchResult stores it as the real-machine status only when the
     * cloud answers 0.
     */
    private boolean isRealMachineSwitch;

    /**
     * The listener from the most recent switchRealMachineTestMode call with a non-null listener.
     * onSwitchResult forwards the cloud's answer to it.
     */
    private RealMachineTestListener realMachineTestListener;

    private AsrTimeoutCheck asrTimeoutCheck = new AsrTimeoutCheck();

    /**
     * Changed only when the init Intent carries the extra, so it keeps its earlier value (false at
     * first). It is read each time the upload runnable runs.
     */
    private boolean isSupportFullScene = false;

    private String initMode = "normal";

    /**
     * Milliseconds. It defaults to 4000 when the extra is absent, but it is only read when
     * initRecognizeEngine gets a non-null Intent; otherwise it keeps its earlier value, 0 before
     * any init.
     */
    private int cloudBusinessRespTimeout;

    /**
     * Always twice the wait timeout, for example 4000 gives 8000. It appears only in the
     * second-timeout log line.
     */
    private int asrMaxTimeout;

    /**
     * The latest upload task. startDeviceInfoUpload cancels it before replacing it, and
     * cancelRecognize and destroy cancel it and clear it.
     */
    private DeviceInfoUploadRunnable deviceInfoUploadRunnable = null;

    /**
     * Runs on the shared thread pool. It collects the nearby-device list, adds a timestamp and, if
     * configured, the Wi-Fi SSID, then uploads the raw list only when it differs from the list
     * cached for its session. The cancel flag is checked once, after the data is gathered, so a
     * cancel that arrives after that check does not stop an upload already under way.
     */
    private class DeviceInfoUploadRunnable implements Runnable {
        /**
         * Captured when the task is created. Only its session id is used, as the cache key.
         */
        private final InteractionIdInfo interactionIdInfo;

        private boolean cancelled = false;

        private DeviceInfoUploadRunnable(InteractionIdInfo interactionIdInfo) {
            this.interactionIdInfo = interactionIdInfo;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // Read when the task runs, not when it is created, so a later init that changes the
            // flag also affects tasks already queued.
            if (!isSupportFullScene) {
                KitLog.info(TAG, "Not support full scene.");
                return;
            }
            String resultData = ModuleInstanceFactory.Ability.disService().getDisDevicesList();
            KitLog.debug(TAG, "resultData:{}", resultData);
            // An unparseable or missing list becomes an empty one so the comparison can go on. An
            // empty list with no cache entry still counts as changed.
            DisDeviceList currentDeviceList = GsonUtils.toBean(resultData, DisDeviceList.class);
            if (currentDeviceList == null) {
                KitLog.debug(TAG, "currentDeviceList null");
                currentDeviceList = new DisDeviceList();
            }
            if (currentDeviceList.getDeviceList() == null) {
                KitLog.debug(TAG, "getDeviceList null");
                currentDeviceList.setDeviceList(new ArrayList<>());
            }
            // This timestamp is compared with the cached entry's timestamp for the 120000 ms rule
            // in isDeviceListChanged.
            currentDeviceList.setTimeMillis(System.currentTimeMillis());
            // Stays "" when the config does not ask for the SSID, and that empty string is what
            // goes into the uploaded ClientContext.
            String wifiSsid = "";
            if (IAssistantConfig.getInstance().sdkConfig().isNeedSsid()) {
                wifiSsid = NetworkUtil.getWifiSsid();
                currentDeviceList.setWifiSsid(wifiSsid);
            }
            if (cancelled) {
                KitLog.info(TAG, "DeviceInfoUploadRunnable is canceled.");
                return;
            }

            // uploadDeviceInfo is given the raw string from the service, not the normalized copy,
            // so an empty raw result sends nothing even when a change was found.
            if (isDeviceListChanged(currentDeviceList)) {
                uploadDeviceInfo(resultData, wifiSsid);
            }
        }

        /**
         * Checks run in this order: no cached entry means changed; more than 120000 ms since the
         * cached timestamp means changed; a different SSID means changed; otherwise the contents
         * are compared. For example, cached at t=0 and current at t=130000 gives 130000 > 120000,
         * so it uploads even if the lists are equal. The cache is filled from cloud event results,
         * not by this upload.
         */
        private boolean isDeviceListChanged(DisDeviceList currentDeviceList) {
            if (currentDeviceList == null || currentDeviceList.getDeviceList() == null) {
                KitLog.error(TAG, "currentDeviceList or getDeviceList is null");
                return false;
            }
            // A missing session id falls back to the "" key, the same key handleDeviceListEvent
            // uses when its session id is missing, so the two still meet.
            String sessionId = "";
            if (interactionIdInfo != null && interactionIdInfo.getSessionId() != null) {
                sessionId = interactionIdInfo.getSessionId();
            } else {
                KitLog.info(TAG, "get cache sessionId empty");
            }
            DisDeviceList cacheDeviceList = disDeviceListCache.get(sessionId);
            if (cacheDeviceList == null) {
                KitLog.debug(TAG, "no cache DisDeviceList");
                return true;
            }
            if (currentDeviceList.getTimeMillis() - cacheDeviceList.getTimeMillis() > 120000L) {
                KitLog.debug(TAG, "over max interval");
                return true;
            }
            // TextUtils.equals treats two nulls as equal, so when neither side collected an SSID
            // this check never fires.
            if (!TextUtils.equals(currentDeviceList.getWifiSsid(), cacheDeviceList.getWifiSsid())) {
                KitLog.debug(TAG, "WifiSsid changed");
                return true;
            }
            // Repairs the cached object in place so compareDeviceLists can call size() on both
            // lists.
            if (cacheDeviceList.getDeviceList() == null) {
                KitLog.warn(TAG, "cacheDeviceList.getDeviceList is null");
                cacheDeviceList.setDeviceList(new ArrayList<>());
            }
            return compareDeviceLists(cacheDeviceList, currentDeviceList);
        }

        /**
         * Equal sizes plus every current entry found in the cache count as unchanged. Duplicates
         * are not counted: cache [A, B] against current [A, A] has sizes 2 and 2, and A is found
         * both times, so this returns false.
         */
        private boolean compareDeviceLists(DisDeviceList cacheDeviceList, DisDeviceList currentDeviceList) {
            if (cacheDeviceList.getDeviceList().size() != currentDeviceList.getDeviceList().size()) {
                return true;
            }
            for (DisDeviceList.DeviceInfo currentDeviceInfo : currentDeviceList.getDeviceList()) {
                if (!containsDevice(cacheDeviceList, currentDeviceInfo)) {
                    return true;
                }
            }
            KitLog.debug(TAG, "DeviceList not changed");
            return false;
        }

        /**
         * A linear scan with isSameDeviceInfo that skips null cached entries. The current entry is
         * passed as it is.
         */
        private boolean containsDevice(DisDeviceList cacheDeviceList, DisDeviceList.DeviceInfo currentDeviceInfo) {
            for (DisDeviceList.DeviceInfo cacheDeviceInfo : cacheDeviceList.getDeviceList()) {
                if (cacheDeviceInfo != null && cacheDeviceInfo.isSameDeviceInfo(currentDeviceInfo)) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Keyed by session id with the capacity 5 passed to FixedConcurrentHashMap. It is filled by
     * handleDeviceListEvent from cloud event results, read by the upload runnable, and cleared in
     * destroy.
     */
    private final FixedConcurrentHashMap<String, DisDeviceList> disDeviceListCache = new FixedConcurrentHashMap<>(5);

    /**
     * Recognizer callbacks. Handlers that update listener-facing state are posted to
     * RecognizeCallback.THREAD so they run one at a time and in order. onDmTimeout,
     * onUploadWakeupResult, onSwitchResult and onAtUpdate instead run on whatever thread the
     * recognizer calls them from.
     */
    private class CloudRecognizeListenerImpl implements HiVoiceRecognizerListener {
        @Override
        public void onInit() {
            // Setting the flag on the callback thread orders it with results posted after it.
            AbilityConnectorThread.RecognizeCallback.THREAD.post(this::handleInit);
        }

        private void handleInit() {
            KitLog.debug(TAG, "CloudRecognizeListenerImpl onInit");
            isInitFinished = true;
            recognizeListener.ifPresent(CloudAbilityProxy::notifyInit);
        }

        @Override
        public void onDmTimeout(int timeoutType, Session session) {
            // Type 1 becomes a DM-waiting notice through notifyAsrEvent, and type 2 becomes error
            // 100 "dm timeout". Any other value is only logged.
            if (timeoutType == 1) {
                notifyAsrEvent(1, session);
            } else if (timeoutType == 2) {
                recognizeListener.ifPresent(listener -> notifyDmTimeoutError(session, listener));
            } else {
                KitLog.warn(TAG, "error type: " + timeoutType);
            }
        }

        @Override
        public void onRecordStart() {
            KitLog.info(TAG, "onRecordStart");
        }

        @Override
        public void onRecordEnd() {
            KitLog.info(TAG, "onRecordEnd");
        }

        @Override
        public void onRecognizeStart() {
            KitLog.info(TAG, "onRecognizeStart");
        }

        @Override
        public void onSpeechStart(Session session) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleSpeechStart(session));
        }

        @Override
        public void onSpeechEnd(Session session) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleSpeechEnd(session));
        }

        @Override
        public void onResult(RecognizeResult recognizeResult) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleDmResult(recognizeResult));
        }

        @Override
        public void onPartialResult(RecognizeResult recognizeResult) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handlePartialResult(recognizeResult));
        }

        @Override
        public void onUserEventUpdateResult(int requestEventType, RecognizeResult recognizeResult) {
            if (recognizeResult == null) {
                // A null result is only logged. requestEventType is used nowhere else.
                KitLog.info(TAG, "onUserEventUpdateResult value=" + requestEventType);
                return;
            }
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleUserEventUpdate(recognizeResult));
        }

        /**
         * Called after a new access token is available. If init was never reported, onInit is
         * called first, which posts handleInit. It then sends a session-less "updateEvent" that
         * carries the auth event and any client context.
         */
        @Override
        public void onAtUpdate() {
            KitLog.info(TAG, "onAtUpdate");
            if (!isInitFinished) {
                onInit();
            }
            DialogRequestParam param = new DialogRequestParam(null);
            addAuthContextEvent(param);
            addClientContext(param);
            if (hiVoiceRecognizer != null) {
                hiVoiceRecognizer.updateEvent(buildRequestBundle(param, "updateEvent"));
            }
        }

        private void addAuthContextEvent(DialogRequestParam param) {
            // Reads the values that saveHuaweiIdConversion stored. Missing values become empty
            // strings, so this event is added even when no account was obtained.
            String huaweiAt = VoiceKitSdkContext.getInstance().get("authHwAt", String.class).orElse("");
            String uid = VoiceKitSdkContext.getInstance().get("authUid", String.class).orElse("");
            JsonObject payload = new JsonObject();
            payload.addProperty("huaweiAT", huaweiAt);
            payload.addProperty("uid", uid);
            Header header = new Header("HuaweiAT", "System");
            Payload finalPayload = new Payload();
            finalPayload.setJsonObject(payload);
            HeaderPayload headerPayload = new HeaderPayload();
            headerPayload.setHeader(header);
            headerPayload.setPayload(finalPayload);
            param.getEvents().add(headerPayload);
        }

        private void addClientContext(DialogRequestParam param) {
            String homeId = VoiceKitSdkContext.getInstance().get("homeId", String.class).orElse("");
            String versionType = VoiceKitSdkContext.getInstance().get("versionType", String.class).orElse("");
            // The context is added only when home id or version type is non-empty, and each field
            // only when it is set. For example, homeId "h1" and an empty version type give
            // {"homeId":"h1"}.
            if (!TextUtils.isEmpty(homeId) || !TextUtils.isEmpty(versionType)) {
                Header header = new Header("ClientContext", "System");
                Payload payload = new Payload();
                JsonObject jsonObject = new JsonObject();
                if (!TextUtils.isEmpty(homeId)) {
                    jsonObject.addProperty("homeId", homeId);
                }
                if (!TextUtils.isEmpty(versionType)) {
                    jsonObject.addProperty("versionType", versionType);
                }
                payload.setJsonObject(jsonObject);
                HeaderPayload headerPayload = new HeaderPayload();
                headerPayload.setHeader(header);
                headerPayload.setPayload(payload);
                param.getContexts().add(headerPayload);
            }
        }

        @Override
        public void onUploadWakeupResult(int errorCode) {
            recognizeListener.ifPresent(listener -> notifyWakeupResult(errorCode, listener));
        }

        @Override
        public void onSwitchResult(int switchResult) {
            KitLog.info(TAG, "onSwitchResult code = " + switchResult);
            // A result that arrives after the status manager has declared the switch timed out is
            // dropped: the status is not changed and the listener is not told.
            if (RealMachineStatusManager.getInstance().isSwitchTimeout()) {
                KitLog.warn(TAG, "onSwitchResult, but is already timeout");
                return;
            }
            // 0 means success, and only then does the requested mode become the recorded status.
            // Non-zero codes go to the listener unchanged.
            if (switchResult == 0) {
                RealMachineStatusManager.getInstance().setRealMachineStatus(isRealMachineSwitch);
            }
            if (realMachineTestListener != null) {
                realMachineTestListener.onSwitchResult(switchResult);
            }

        }

        @Override
        public void onEnd() {
            KitLog.info(TAG, "onEnd");
        }

        @Override
        public void onError(int errorType, String errorMsg, Session session) {
            AbilityConnectorThread.RecognizeCallback.THREAD.post(() -> handleError(session, errorType, errorMsg));
        }

        private void handleError(Session session, int errorType, String errorMsg) {
            if (!recognizeListener.isPresent()) {
                KitLog.warn(TAG, "onError recognizeListener null");
                return;
            }
            // A full-duplex session cancels only its own check. Any other session stops the whole
            // countdown. The error is then reported in either case.
            if (session != null && session.isFullDuplexMode()) {
                handleFullDuplexSession(session);
            } else {
                stopAsrTimeoutCheck();
            }
            handleErrorCode(errorType, errorMsg, session);
        }

        /**
         * The listener gets both the mapped code and the raw code from the cloud.
         */
        private void handleErrorCode(int errorCode, String errorMsg, Session session) {
            KitLog.info(TAG, "error code: " + errorCode);
            int mappedErrorCode = ErrorCodeMapper.mapErrorCode(errorCode);
            recognizeListener.ifPresent(
                    listener -> notifyError(mappedErrorCode, errorCode, errorMsg, session, listener));
        }

        private void handleSpeechStart(Session session) {
            KitLog.debug(TAG, "onSpeechStart");
            recognizeListener.ifPresent(listener -> notifySpeechStart(session, listener));
        }

        private void handleSpeechEnd(Session session) {
            KitLog.debug(TAG, "onSpeechEnd");
            recognizeListener.ifPresent(listener -> notifySpeechEnd(session, listener));
        }

        /**
         * A final result is parsed, the timeout check is stopped, and the message is tagged with
         * the event type, source type 2 and net protocol before delivery. A parse failure is only
         * logged, and no timeout is stopped in that case.
         */
        private void handleDmResult(RecognizeResult recognizeResult) {
            String iaKitMessageJson = recognizeResult.getResult();
            VoiceKitMessage iaKitMessage = GsonUtils.toBean(iaKitMessageJson, VoiceKitMessage.class);
            if (iaKitMessage == null) {
                KitLog.warn(TAG, "iaKitMessage is null");
                return;
            }
            KitLog.info(TAG, String.format(Locale.ROOT, "onDmSecureResult %s ", iaKitMessage.getSecureDmResult()));
            KitLog.debug(TAG, "onDmResult {}", iaKitMessageJson);
            if (iaKitMessage.getSession() != null && iaKitMessage.getSession().isFullDuplexMode()) {
                handleFullDuplexSession(iaKitMessage.getSession());
            } else {
                stopAsrTimeoutCheck();
            }

            iaKitMessage.setEventType(recognizeResult.getEventType());
            iaKitMessage.setResultSourceType(getAbilityType());
            iaKitMessage.setNetProtocol(recognizeResult.getNetProtocol());
            recognizeListener.ifPresent(listener -> notifyResult(iaKitMessage, listener));
        }

        private void notifyResult(VoiceKitMessage iaKitMessage, RecognizeListener listener) {
            int errorCode = iaKitMessage.getErrorCode();
            // A result that carries error code 105 goes down the error path instead of being
            // delivered as a result.
            if (errorCode == 105) {
                handleErrorCode(errorCode, iaKitMessage.getErrorMsg(), iaKitMessage.getSession());
                return;
            }
            // -1 marks a missing dialog id, so the global flow id is updated only when the session
            // carries a real one.
            long dialogId = iaKitMessage.getSession() != null ? iaKitMessage.getSession().getDialogId() : -1L;
            if (dialogId != -1L) {
                BusinessFlowId.getInstance().updateDialogId(dialogId);
            }
            OperationReportUtils.getInstance().getBusinessFlowRecognizeRecord().setOda("0");
            listener.onResult(iaKitMessage);
        }

        /**
         * Partial results restart the timeout only while a check is already running, so they never
         * start one on their own. startAsrTimeoutCheck stops the old countdown before starting a
         * new one.
         */
        private void handlePartialResult(RecognizeResult recognizeResult) {
            String iaKitMessageJson = recognizeResult.getResult();
            KitLog.debug(TAG, "onPartialResult");
            VoiceKitMessage iaKitMessage = GsonUtils.toBean(iaKitMessageJson, VoiceKitMessage.class);
            if (iaKitMessage == null) {
                KitLog.warn(TAG, "iaKitMessage is null");
                return;
            }
            KitLog.debug(TAG, "isNeedCheckAsr {}", asrTimeoutCheck.isChecking());
            if (asrTimeoutCheck.isChecking()) {
                startAsrTimeoutCheck(iaKitMessage.getSession());
            }
            recognizeListener.ifPresent(listener -> notifyPartialResult(iaKitMessage, listener));
        }

        /**
         * Event results are passed to the listener first and then scanned for a device list to
         * cache.
         */
        private void handleUserEventUpdate(RecognizeResult recognizeResult) {
            KitLog.debug(TAG, "onUserEventUpdateResult");
            VoiceKitMessage iaKitMessage = GsonUtils.toBean(recognizeResult.getResult(), VoiceKitMessage.class);
            if (iaKitMessage == null) {
                KitLog.info(TAG, "voiceKitMessage is null");
                return;
            }
            iaKitMessage.setResultSourceType(getAbilityType());
            iaKitMessage.setEventType(recognizeResult.getEventType());
            iaKitMessage.setNetProtocol(recognizeResult.getNetProtocol());

            KitLog.info(TAG, String.format(Locale.ROOT, "onDmResult event %s", iaKitMessage.getSecureDmResult()));
            recognizeListener.ifPresent(listener -> notifyEventResult(iaKitMessage, listener));
            handleDeviceListEvent(iaKitMessage);
        }

        private void handleDeviceListEvent(VoiceKitMessage iaKitMessage) {
            if (iaKitMessage == null || iaKitMessage.getEvents() == null) {
                return;
            }
            // Finds the "DeviceInfoUpload"/"FullScene" event, takes its payload JSON and converts
            // it to DisDeviceList. Optional.map treats a null return as empty, so a failure at any
            // step caches nothing.
            DisDeviceList value = Optional.of(iaKitMessage)
                    .map(VoiceKitMessage::getEvents)
                    .map(CloudAbilityProxy::parseDeviceInfoPayload)
                    .map(HeaderPayload::getPayload)
                    .map(Payload::getJsonObject)
                    .map(CloudAbilityProxy::toDisDeviceList)
                    .orElse(null);
            if (value != null) {
                value.setTimeMillis(System.currentTimeMillis());
                if (IAssistantConfig.getInstance().sdkConfig().isNeedSsid()) {
                    value.setWifiSsid(NetworkUtil.getWifiSsid());
                }
                // nearDevices is copied into deviceList because the upload runnable compares that
                // field. A null list becomes an empty one.
                value.setDeviceList(value.getNearDevices());
                if (value.getDeviceList() == null) {
                    value.setDeviceList(new ArrayList<>());
                }
                KitLog.debug(TAG, "nearDevices:" + GsonUtils.toJson(value));
                String sessionId = "";
                if (iaKitMessage.getSession() != null && iaKitMessage.getSession().getSessionId() != null) {
                    sessionId = iaKitMessage.getSession().getSessionId();
                } else {
                    KitLog.info(TAG, "put cache sessionId empty");
                }
                // Replaces any earlier entry for the same session.
                disDeviceListCache.put(sessionId, value);
            }
        }
    }

    /**
     * Looks up the event whose header has this name and namespace in the raw event list.
     */
    private static HeaderPayload parseDeviceInfoPayload(List events) {
        return BaseUtils.parseHeaderPayload(events, "DeviceInfoUpload", "FullScene");
    }

    private static DisDeviceList toDisDeviceList(JsonObject payload) {
        return GsonUtils.toBean(payload, DisDeviceList.class);
    }

    private static void notifyInit(RecognizeListener listener) {
        listener.onInit();
    }

    private static void notifyDmTimeoutError(Session session, RecognizeListener listener) {
        listener.onError(new ErrorInfo(100, "dm timeout", session));
    }

    private static void notifyEventResult(VoiceKitMessage message, RecognizeListener listener) {
        listener.onEventResult(message);
    }

    private static void notifySpeechStart(Session session, RecognizeListener listener) {
        listener.onSpeechStart(session);
    }

    private static void notifySpeechEnd(Session session, RecognizeListener listener) {
        listener.onSpeechEnd(session);
    }

    private static void notifyPartialResult(VoiceKitMessage message, RecognizeListener listener) {
        listener.onPartialResult(message);
    }

    private static void notifyError(int errorCode, int originalErrorCode, String errorMsg, Session session,
            RecognizeListener listener) {
        listener.onError(new ErrorInfo(errorCode, originalErrorCode, errorMsg, session));
    }

    private static void notifyWakeupResult(int errorCode, RecognizeListener listener) {
        listener.onUploadWakeupResult(errorCode);
    }

    /**
     * Both the upload-failure path and the invalid-parameter path report code 5.
     */
    private static void notifyWakeupUploadFailed(RecognizeListener listener) {
        listener.onUploadWakeupResult(5);
    }

    private static void notifyWakeupParamInvalid(RecognizeListener listener) {
        listener.onUploadWakeupResult(5);
    }

    /**
     * A null listener is accepted and becomes Optional.empty(), so callbacks are dropped. The
     * recognizer is created only here, so initRecognizeEngine only configures it and cannot
     * rebuild it after destroy.
     */
    public CloudAbilityProxy(RecognizeListener recognizeListener) {
        KitLog.debug(TAG, TAG);
        this.recognizeListener = Optional.ofNullable(recognizeListener);
        this.hiVoiceRecognizerListener = new CloudRecognizeListenerImpl();
        Context context = IAssistantConfig.getInstance().getAppContext();
        this.hiVoiceAddress = GrsHelper.getInstance().getTrsAddress(context, false, DeviceUtil.getDeviceName());
        OperationReportUtils.getInstance().getOperationNluIntentionCollect().setAsServerUrl(this.hiVoiceAddress);
        this.hiVoiceRecognizer = new HiVoiceRecognizer(context, hiVoiceRecognizerListener, this.hiVoiceAddress);
    }

    /**
     * Releases the recognizer, resets the init flag and the listener, clears the device cache,
     * stops the timeout and cancels any pending upload. Any later call, including
     * initRecognizeEngine, finds the recognizer null and sends nothing.
     */
    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.destroy();
            hiVoiceRecognizer = null;
        }
        isInitFinished = false;
        recognizeListener = Optional.empty();
        hiVoiceRecognizerListener = null;
        disDeviceListCache.clear();
        stopAsrTimeoutCheck();
        if (deviceInfoUploadRunnable != null) {
            deviceInfoUploadRunnable.cancel();
            deviceInfoUploadRunnable = null;
        }
    }

    @Override
    public void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack) {

    }

    @Override
    public void initRecognizeEngine(Intent intent) {
        KitLog.info(TAG, "initRecognizeEngine");
        isInitFinished = false;
        if (intent != null) {
            // Each setting is changed only when its extra is present, so earlier values carry over
            // to a re-init.
            if (intent.hasExtra("isSupportFullScene")) {
                isSupportFullScene = SecureIntentUtil.getSecureIntentBoolean(intent, "isSupportFullScene", false);
            }
            // Only the mode "normal" allows account info to be requested. An Intent without the
            // extra allows it, and a null Intent leaves the setting as it was.
            if (intent.hasExtra("initMode")) {
                initMode = SecureIntentUtil.getSecureIntentString(intent, "initMode");
                KitLog.info(TAG, "initRecognizeEngine initMode is " + initMode);

                final String normal = "normal";
                boolean initModeIsNormal = TextUtils.equals(initMode, normal);
                HmsProxyFactory.getHmsDelegateProxy().setAllowRequestHwInfo(initModeIsNormal);
            } else {
                HmsProxyFactory.getHmsDelegateProxy().setAllowRequestHwInfo(true);
            }
            // With no extras this gives a 4000 ms wait timeout, an 8000 ms maximum and a 1000 ms
            // probe timeout.
            cloudBusinessRespTimeout = SecureIntentUtil.getSecureIntentInt(intent, "cloudBusinessRespTimeout", 4000);
            asrMaxTimeout = 2 * cloudBusinessRespTimeout;
            asrTimeoutCheck.setWaitTimeout(cloudBusinessRespTimeout);
            asrTimeoutCheck.setHiTimeout(SecureIntentUtil.getSecureIntentInt(intent,
                    "cloudDetectRespTimeout", 1000));
        }
        AuthRequest authRequest = AuthRequestHelper.buildAuthRequest(VoiceKitSdkContext.getInstance());
        // Without both keys the listener gets error 14 and no token request is sent, so the init
        // flag is never set in this run.
        if (TextUtils.isEmpty(authRequest.getAk()) || TextUtils.isEmpty(authRequest.getSk())) {
            recognizeListener.ifPresent(CloudAbilityProxy::notifyEmptyAkSk);
            return;
        }
        // isInitFinished stays false here and becomes true only when the recognizer later calls
        // onInit.
        sendTokenUpdate(authRequest, "generateToken");
        // The account fetch is asynchronous. Its result is stored and sent as a separate
        // "updateAccessToken" request.
        if (IAssistantConfig.getInstance().sdkConfig().isNeedHms()) {
            requestHuaweiIdAsync();
        }
    }

    private static void notifyEmptyAkSk(RecognizeListener listener) {
        listener.onError(new ErrorInfo(14, "empty ak sk"));
    }

    /**
     * Every token bundle carries the business timeout. The event name passed in becomes the
     * bundle's requestEvent.
     */
    private void sendTokenUpdate(AuthRequest request, String tokenUpdate) {
        Bundle bundle = buildTokenBundle(request, tokenUpdate);
        bundle.putInt("cloudBusinessRespTimeout", cloudBusinessRespTimeout);
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.initCloudRecognize(bundle);
        }
    }

    /**
     * Sends the account access request on IassistantThreadPool. Success is handled on
     * ModuleInstanceFactory.Tools.THREAD_POOL. Failure both reports a fault and clears the saved
     * uid.
     */
    private void requestHuaweiIdAsync() {
        KitLog.info(TAG, "requestHmsAsynchronous");
        Context context = IAssistantConfig.getInstance().getAppContext();
        HmsListener hmsListener = new HmsListener() {
            @Override
            public void onSuccess(Optional<AuthHuaweiIdConversion> adapter) {
                ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> {
                    handleSuccessOptional(adapter);
                });
            }

            private void handleSuccessOptional(Optional<AuthHuaweiIdConversion> adapter) {
                handleHuaweiIdConversion(adapter);
            }

            @Override
            public void onFail() {
                IassistantThreadPool.getInstance().execute(() -> reportTokenFailure(context));
                ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> reportHmsFail(context));
            }

            private static void reportHmsFail(Context context) {
                AuthRequestHelper.saveUid(context, "");
                KitLog.info(TAG, "requestHmsAsynchronous fail");
            }

            // The result is saved or cleared first, so the SDK context reflects it even when the
            // update cannot be sent. The update goes out only when the network is up and the
            // privacy agreement is accepted.
            private void handleHuaweiIdConversion(Optional<AuthHuaweiIdConversion> adapter) {
                KitLog.info(TAG, "requestHmsAsynchronous success");
                saveHuaweiIdConversion(adapter);
                if (!adapter.isPresent()) {
                    return;
                }
                AuthRequest request = createAuthRequest(adapter.get().getAccessToken(), adapter.get().getUid());
                if (NetworkUtil.isNetworkAvailable(context) && ModuleInstanceFactory.State.platformState()
                        .getSessionState().isPrivacyAgreement()) {
                    KitLog.debug(TAG, "initMode is normal, report at & uid");
                    sendTokenUpdate(request, "updateAccessToken");
                } else {
                    KitLog.info(TAG, "network is not available or privacyAgreement is false.");
                }
            }

            private static void reportTokenFailure(Context context) {
                // The fault is reported only when the delegate proxy says the user is logged in.
                if (HmsProxyFactory.getHmsDelegateProxy().getLoginStatus(context)) {
                    DefaultFaultReporter.getInstance().getFaultRecord()
                            .setErrorCode(-1005).setDescription("get huawei AT fail");
                    DefaultFaultReporter.getInstance().reportFault(941002006);
                }
            }
        };
        IassistantThreadPool.getInstance().execute(() -> requestAccessInfoAsync(context, hmsListener));
    }

    /**
     * When present, the token and uid go into the SDK context, where addAuthContextEvent reads
     * them, and the uid is persisted. When absent, both are set to null and the persisted uid
     * becomes empty.
     */
    private void saveHuaweiIdConversion(Optional<AuthHuaweiIdConversion> authHuaweiIdConversion) {
        Context context = IAssistantConfig.getInstance().getAppContext();
        if (authHuaweiIdConversion.isPresent()) {
            AuthHuaweiIdConversion conversion = authHuaweiIdConversion.get();
            KitLog.debug(TAG, "uid: {}", conversion.getUid());
            VoiceKitSdkContext.getInstance().setRecognizeParam("authHwAt",
                    conversion.getAccessToken());
            VoiceKitSdkContext.getInstance().setRecognizeParam("authUid",
                    conversion.getUid());
            AuthRequestHelper.saveUid(context, conversion.getUid());
        } else {
            KitLog.error(TAG, "requestHmsAsynchronous authHuaweiId is null");
            VoiceKitSdkContext.getInstance().setRecognizeParam("authHwAt", null);
            VoiceKitSdkContext.getInstance().setRecognizeParam("authUid", null);
            AuthRequestHelper.saveUid(context, "");
        }
    }

    private static void requestAccessInfoAsync(Context context, HmsListener hmsListener) {
        HmsProxyFactory.getHmsDelegateProxy().requestAccessInfoAsynchronous(context, hmsListener);
    }

    /**
     * Starts from the request built by AuthRequestHelper and overrides token and uid only with
     * non-empty values. Empty or null inputs leave whatever buildAuthRequest set.
     */
    private AuthRequest createAuthRequest(String hwAt, String uid) {
        AuthRequest authRequest = AuthRequestHelper.buildAuthRequest(VoiceKitSdkContext.getInstance());
        if (!TextUtils.isEmpty(hwAt)) {
            authRequest.setHwAt(hwAt);
        }
        if (!TextUtils.isEmpty(uid)) {
            authRequest.setUid(uid);
        }
        return authRequest;
    }

    /**
     * Unlike buildRequestBundle, the ids come from the global BusinessFlowId rather than from a
     * session, and no messageId is added.
     */
    private Bundle buildTokenBundle(AuthRequest authRequest, String tokenEvent) {
        Bundle tokenBundle = new Bundle();
        tokenBundle.putString("requestBody", GsonUtils.toJson(authRequest));
        tokenBundle.putString("sessionId", BusinessFlowId.getInstance().getSessionId());
        tokenBundle.putString("interactionId",
                String.valueOf(BusinessFlowId.getInstance().getInteractionId()));
        tokenBundle.putString("dialogId", String.valueOf(BusinessFlowId.getInstance().getDialogId()));
        tokenBundle.putString("requestEvent", tokenEvent);
        return tokenBundle;
    }

    /**
     * A text request to DM built from the caller's contexts. Empty or unparseable input is only
     * logged. After the request is sent, any "HuaweiAT"/"System" context in the input can start a
     * token update.
     */
    @Override
    public void startDialogProcess(Session session, String contextJson, Intent intent) {
        KitLog.info(TAG, "startDialogProcess");
        if (TextUtils.isEmpty(contextJson)) {
            KitLog.warn(TAG, "startDialogProcess input is empty");
            return;
        }
        RecognizeContext recognizeContext = GsonUtils.toBean(contextJson, RecognizeContext.class);
        if (recognizeContext == null) {
            KitLog.warn(TAG, "startDialogProcess invalid input.");
            return;
        }
        DialogRequestParam param = new DialogRequestParam(session);
        param.getSession().setReceiver("DM").setMessageName("startRecognize");
        param.addContexts(recognizeContext.getContexts());
        if (hiVoiceRecognizer != null) {
            Bundle bundle = buildRequestBundle(param, "textRecognize");
            hiVoiceRecognizer.startTextRecognize(bundle);
        }
        // The upstream report is made even when the recognizer is null.
        OperationReportUtils.getInstance().reportDataUpstream("0", "intention");
        checkAndUpdateToken(recognizeContext.getContextsPayload("HuaweiAT", "System"));
    }

    @Override
    public void updateVoiceContext(Session session, String contextJson) {
        KitLog.info(TAG, "updateVoiceContext");
        if (TextUtils.isEmpty(contextJson)) {
            KitLog.warn(TAG, "updateVoiceContext input is empty");
            return;
        }
        VoiceContext voiceContext = GsonUtils.toBean(contextJson, VoiceContext.class);
        // Input with no voice contexts is rejected before anything is built.
        if (voiceContext == null || voiceContext.getVoiceContexts().isEmpty()) {
            KitLog.warn(TAG, "updateVoiceContext invalid input.");
            return;
        }
        DialogRequestParam param = new DialogRequestParam(session);
        param.getSession().setReceiver("DM")
                .setMessageName("updateVoiceContext");
        param.addContexts(voiceContext.getVoiceContexts());
        if (hiVoiceRecognizer != null) {
            Bundle bundle = buildRequestBundle(param, "updateVoiceContext");
            // Sent through startTextRecognize, with "updateVoiceContext" as the requestEvent.
            hiVoiceRecognizer.startTextRecognize(bundle);
        }
        checkAndUpdateToken(voiceContext.getVoicePayload("HuaweiAT", "System"));
    }

    /**
     * Sends an "updateToken" request only when the payload yields both keys and at least one of
     * the token and uid on the resulting request is non-null. A missing header or payload is
     * logged and ignored.
     */
    private void checkAndUpdateToken(HeaderPayload headerPayload) {
        if (headerPayload == null || headerPayload.getPayload() == null) {
            KitLog.error(TAG, "checkAndUpdateToken headerPayload is null");
            return;
        }
        AuthRequest authRequest = buildAuthRequestFromJson(headerPayload.getPayload().getJsonObject());
        if (TextUtils.isEmpty(authRequest.getAk()) || TextUtils.isEmpty(authRequest.getSk())) {
            KitLog.warn(TAG, "empty ak sk");
            return;
        }
        if (authRequest.getHwAt() != null || authRequest.getUid() != null) {
            KitLog.info(TAG, "update AT");
            sendTokenUpdate(authRequest, "updateToken");
        }
    }

    private AuthRequest buildAuthRequestFromJson(JsonObject header) {
        // A null object still gives a request with the base keys, so the key check in the caller
        // decides what happens.
        if (header == null) {
            return createAuthRequest(null, null);
        }
        return createAuthRequest(getJsonString(header, "huaweiAT"),
                getJsonString(header, "uid"));
    }

    private String getJsonString(JsonObject header, String key) {
        JsonElement jsonElement = header.get(key);
        // An absent key, a JSON null, an object or an array gives null.
        return jsonElement != null && jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : null;
    }

    /**
     * Re-sends recognized text to DM, using the stored client_context contexts and events when
     * they parse.
     */
    @Override
    public void resendNlu(Session session, String recognizeResult) {
        KitLog.debug(TAG, "resendNlu");
        DialogRequestParam param = new DialogRequestParam(session);
        String recogContext = VoiceKitSdkContext.getInstance()
                .get("client_context", String.class).orElse("");
        if (!TextUtils.isEmpty(recogContext)) {
            RecognizeContext recognizeContext = GsonUtils.toBean(recogContext, RecognizeContext.class);
            if (recognizeContext != null) {
                param.addContexts(recognizeContext.getContexts());
                param.addEvents(recognizeContext.getEvents());
            }
        }
        param.getSession().setReceiver("DM").setMessageName("resendNlu");
        param.addAsrRecognize(recognizeResult);
        Bundle bundle = buildRequestBundle(param, "resendNlu");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.resendNlu(bundle);
        }
    }

    @Override
    public void sendFullDuplexAudioEvent(Session session) {
        Bundle bundle = buildFullDuplexAudioBundle(session, false);
        Optional.ofNullable(hiVoiceRecognizer).ifPresent(recognizer -> dispatchRecognizeAudio(bundle, recognizer));
    }

    private static void dispatchRecognizeAudio(Bundle bundle, HiVoiceRecognizer hiVoiceRecognizer) {
        hiVoiceRecognizer.sendFullDuplexAudioEvent(bundle);
    }

    /**
     * Builds on app_context, adds the recognize context, then the visible info cached under the
     * session id joined to the interaction id, for example "s1" and 3 give "s13".
     */
    private Bundle buildFullDuplexAudioBundle(Session session, boolean needInit) {
        DialogRequestParam currentContext = createAppContextParam(session, false);
        addRecognizeContext(currentContext);
        addVisibleInfo(currentContext, VisibleInfoCacheManager.getInstance().getAppVisibles(
                session.getSessionId() + session.getInteractionId()));
        return buildRequestBundle(currentContext, "speechRecognize");
    }

    /**
     * Same shape as createCurrentContextParam, but the stored contexts and events come from
     * app_context instead of client_context.
     */
    private DialogRequestParam createAppContextParam(Session session, boolean needInit) {
        DialogRequestParam contextParam = new DialogRequestParam(session, needInit);
        contextParam.getSession().setMessageName("startRecognize").setReceiver("ASR");
        String context = VoiceKitSdkContext.getInstance().get("app_context", String.class).orElse("");
        if (!TextUtils.isEmpty(context)) {
            RecognizeContext recognizeContext = GsonUtils.toBean(context, RecognizeContext.class);
            if (recognizeContext != null) {
                contextParam.addContexts(recognizeContext.getContexts());
                contextParam.addEvents(recognizeContext.getEvents());
            }
        }
        return contextParam;
    }

    /**
     * The device-list upload starts after the request is handed over, and it starts even when the
     * recognizer is null.
     */
    @Override
    public void sendFullDuplexRecognizeEvent(Session session) {
        Bundle bundle = buildFullDuplexRecognizeBundle(session);
        Optional.ofNullable(hiVoiceRecognizer).ifPresent(recognizer -> dispatchFullDuplexRecognize(bundle, recognizer));
        startDeviceInfoUpload(session);
    }

    private static void dispatchFullDuplexRecognize(Bundle bundle, HiVoiceRecognizer recognizer) {
        recognizer.sendFullDuplexRecognizeEvent(bundle);
    }

    /**
     * Prefers the context that the full-duplex state manager stored for this audio stream and
     * falls back to one built from client_context. An invalid session gives an empty Bundle, which
     * is still dispatched.
     */
    private Bundle buildFullDuplexRecognizeBundle(Session session) {
        if (session == null || TextUtils.isEmpty(session.getAudioStreamId())) {
            KitLog.error(TAG, "getFullDuplexRecognizeBundle, session invalid");
            return new Bundle();
        }
        String context = FullDuplex.stateManager().getContextByAudioStreamId(session.getAudioStreamId());
        DialogRequestParam param = GsonUtils.toBean(context, DialogRequestParam.class);
        if (param == null) {
            param = createCurrentContextParam(session, true);
        }
        param.getSession().setMessageName("startRecognizeByFullDuplex")
                .setReceiver("AS");
        addRecognizeContext(param);
        return buildRequestBundle(param, "speechRecognize");
    }


    /**
     * Requires at least one event, while contexts are optional. clearRecognizeState and
     * uploadDeviceInfo also route their events through here, with built sessions or a null one.
     */
    @Override
    public void updateVoiceEvent(Session session, String eventJson) {
        KitLog.info(TAG, "updateVoiceEvent");
        if (TextUtils.isEmpty(eventJson)) {
            KitLog.warn(TAG, "updateVoiceEvent input is empty");
            return;
        }
        VoiceEvent voiceEvent = GsonUtils.toBean(eventJson, VoiceEvent.class);
        if (voiceEvent == null || voiceEvent.getEvents().isEmpty()) {
            KitLog.warn(TAG, "updateVoiceEvent invalid input.");
            return;
        }
        DialogRequestParam param = new DialogRequestParam(session);
        param.getSession().setReceiver("DM").setMessageName("updateVoiceEvent");
        param.addContexts(voiceEvent.getContexts());
        param.addEvents(voiceEvent.getEvents());
        Bundle requestBundle = buildRequestBundle(param, "updateEvent");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.updateEvent(requestBundle);
        }
    }

    @Override
    public boolean checkSupportFeature(String featureTag) {
        return true;
    }

    /**
     * Sends an "AbortBusiness" event whose session uses the global ids with the interaction id
     * lowered by one. For example, 5 becomes 4, and the short cast turns 0 into -1.
     */
    @Override
    public void clearRecognizeState() {
        Header header = new Header("AbortBusiness", "System");
        Payload payload = new Payload();
        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(header);
        headerPayload.setPayload(payload);
        VoiceEvent voiceEvent = new VoiceEvent();
        voiceEvent.getEvents().add(headerPayload);
        Session session = new Session();
        session.setSessionId(BusinessFlowId.getInstance().getSessionId())
                .setDialogId(BusinessFlowId.getInstance().getDialogId())
                .setInteractionId((short) (BusinessFlowId.getInstance().getInteractionId() - 1));
        updateVoiceEvent(session, GsonUtils.toJson(voiceEvent));
    }

    /**
     * Unlike cancelRecognize, this leaves a pending device upload running.
     */
    @Override
    public void stopRecognize(Session session) {
        KitLog.info(TAG, "stopRecognize");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.stopRecognize(session);
        }
        stopAsrTimeoutCheck();
    }

    @Override
    public void cancelRecognize() {
        KitLog.info(TAG, "cancelRecognize");
        // The upload task is cancelled first so a list gathered for the abandoned request is not
        // sent.
        if (deviceInfoUploadRunnable != null) {
            KitLog.info(TAG, "cancel deviceInfoUploadRunnable");
            deviceInfoUploadRunnable.cancel();
            deviceInfoUploadRunnable = null;
        }
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.cancelRecognize();
        }
        stopAsrTimeoutCheck();
    }

    /**
     * Text NLU request. The "dataType" in the SDK context selects the form: "COMMAND" gives
     * message and bundle "commandHandle" with no ASR text; "SCENARIO" gives "scenarioRecognize"
     * for both message and event; anything else gives "startRecognize" with event "textRecognize".
     */
    @Override
    public void startNluAnalyze(Session session, Bundle bundle) {
        KitLog.debug(TAG, "startNluAnalyze");
        String requestStr = SecureIntentUtil.getSecureBundleString(bundle, "requestStr", "");
        NluRecognizeParam recognizeParam = GsonUtils.toBean(requestStr, NluRecognizeParam.class);
        // When the string parses into a param with a body, its text replaces the raw string.
        // Otherwise the raw string itself is sent as the ASR text.
        if (recognizeParam != null && recognizeParam.getBody() != null) {
            requestStr = recognizeParam.getBody().getText();
        }
        // A null session looks up the "" stream id. If no stored context parses, a fresh
        // client_context param with needInit true is used.
        String context = FullDuplex.stateManager().getContextByAudioStreamId(Optional.ofNullable(session)
                .map(Session::getAudioStreamId).orElse(""));
        DialogRequestParam param = GsonUtils.toBean(context, DialogRequestParam.class);
        if (param == null) {
            param = createCurrentContextParam(session, true);
        }
        boolean isCommand = TextUtils.equals("COMMAND",
                VoiceKitSdkContext.getInstance().get("dataType", String.class)
                        .orElse(""));
        boolean isScenario = TextUtils.equals("SCENARIO",
                VoiceKitSdkContext.getInstance().get("dataType", String.class)
                        .orElse(""));
        param.getSession().setReceiver("DM").setMessageName(resolveNluMessageName(isCommand, isScenario));
        if (!isCommand) {
            param.addAsrRecognize(requestStr);
        }
        Bundle requestBundle;
        if (isScenario) {
            requestBundle = buildRequestBundle(param, "scenarioRecognize");
        } else {
            requestBundle = buildRequestBundle(param, "textRecognize");
        }
        if (isCommand) {
            // For commands, the bundle also carries routing fields, and the sender is this app's
            // package name.
            requestBundle.putString("messageName",
                    "commandHandle");
            requestBundle.putString("receiver", "DM");
            requestBundle.putString("sender",
                    IAssistantConfig.getInstance().getAppContext().getPackageName());
        }
        String requestType = SecureIntentUtil.getSecureBundleString(bundle, "requestType", "");
        // putString replaces any "AiAssistant" requestType that buildRequestBundle already set.
        if (!TextUtils.isEmpty(requestType)) {
            requestBundle.putString("requestType", requestType);
        }
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.startTextRecognize(requestBundle);
        }
        // The token check scans the param's contexts, which include any that came from the stored
        // full-duplex context.
        checkAndUpdateToken(BaseUtils.parseHeaderPayload(param.getContexts(), "HuaweiAT", "System"));
    }

    @Override
    public int getAbilityType() {
        // Identifies the cloud source and is stamped on every delivered result.
        return 2;
    }

    @Override
    public boolean isInitEngineFinished() {
        return isInitFinished;
    }

    @Override
    public void writeAudio(byte[] audio) {
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.writeAudio(audio);
        }
    }

    /**
     * Both an empty argument and JSON that is not an object end with code 5 sent to the listener.
     * The dialog id comes from a fresh null-session param, and a new UUID is generated for each
     * upload.
     */
    @Override
    public void uploadWakeupWords(String wakeupJson, String url) {
        KitLog.info(TAG, "uploadWakeupWords");
        if (TextUtils.isEmpty(wakeupJson) || TextUtils.isEmpty(url)) {
            KitLog.error(TAG, "uploadWakeupWords invalid parameter");
            recognizeListener.ifPresent(CloudAbilityProxy::notifyWakeupParamInvalid);
            return;
        }
        DialogRequestParam param = new DialogRequestParam(null);
        WakeUpHeader wakeUpHeader = new WakeUpHeader("Upload",
                "Wakeup",
                UuidUtils.getUuid(), String.valueOf(param.getSession().getDialogId()));
        Payload wakeUpPayload = new Payload();
        try {
            // getAsJsonObject throws IllegalStateException for arrays and primitives, which is why
            // that exception is caught along with parse errors.
            wakeUpPayload.setJsonObject(new JsonParser().parse(wakeupJson).getAsJsonObject());
        } catch (IllegalStateException | JsonParseException exception) {
            KitLog.error(TAG, "Illegal json");
            recognizeListener.ifPresent(CloudAbilityProxy::notifyWakeupUploadFailed);
            return;
        }
        HeaderPayload wakeupPayload = new HeaderPayload();
        wakeupPayload.setHeader(wakeUpHeader);
        wakeupPayload.setPayload(wakeUpPayload);
        param.setWakeupWordEvent(wakeupPayload);
        // Default events and contexts are dropped, so the wakeup event is the only payload set on
        // the param.
        param.setEvents(null);
        param.setContexts(null);
        Bundle bundle = buildRequestBundle(param, "wakeupWords");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.uploadWakeupWords(bundle, url);
        }
    }

    /**
     * Checks run in order (listener, device type, bundle, URL, keys), and each failure reports -1.
     * The listener is stored before the device check, so later cloud answers reach it. The timeout
     * check starts just before the request is sent.
     */
    @Override
    public void switchRealMachineTestMode(boolean isSwitch, Bundle bundle, RealMachineTestListener listener) {
        KitLog.info(TAG, "switchRealMachineTestMode isSwitch = " + isSwitch);
        if (listener == null) {
            KitLog.warn(TAG, "switchRealMachineTestMode failed, listener is null");
            return;
        }
        realMachineTestListener = listener;
        if (!isSupportedDevice()) {
            KitLog.warn(TAG, "current device is not support");
            realMachineTestListener.onSwitchResult(-1);
            return;
        }
        if (bundle == null) {
            KitLog.error(TAG, "switchRealMachineTestMode failed, bundle is null");
            realMachineTestListener.onSwitchResult(-1);
            return;
        }
        Context context = IAssistantConfig.getInstance().getAppContext();
        isRealMachineSwitch = isSwitch;
        String asDomainName = BaseUtils.getStringFromBundle(bundle, "asDomainName");
        String switchUrl = GrsHelper.getInstance().getTrsAddress(context, isRealMachineSwitch, asDomainName,
                DeviceUtil.getDeviceName());
        realMachineUrl = switchUrl;
        if (TextUtils.isEmpty(switchUrl)) {
            KitLog.error(TAG, "switchRealMachineTestMode get switchUrl is null");
            realMachineTestListener.onSwitchResult(-1);
            return;
        }
        // A synchronous access-info request on the caller's thread. Its "huaweiAT" and "uid"
        // fields, when they are primitives, override the base request.
        JsonObject accessInfo = HmsProxyFactory.getHmsDelegateProxy().requestAccessInfoSynchronize(context);
        AuthRequest authRequest = buildAuthRequestFromJson(accessInfo);
        if (TextUtils.isEmpty(authRequest.getAk()) || TextUtils.isEmpty(authRequest.getSk())) {
            KitLog.error(TAG, "switchRealMachineTestMode ak or sk get failed");
            realMachineTestListener.onSwitchResult(-1);
            return;
        }
        RealMachineStatusManager.getInstance().startSwitchRealMachineTimeoutCheck(listener);
        sendSwitchRealMachineRequest(authRequest, "switchRealMachine");
    }

    private boolean isSupportedDevice() {
        // A null device name becomes "", which falls to the default case and is unsupported.
        String deviceName = Optional.ofNullable(DeviceUtil.getDeviceName()).orElse("");
        KitLog.info(TAG, "current device is " + deviceName);
        switch (deviceName) {
            case "phone":
            case "pad":
            case "hd":
                return true;
            default:
                return false;
        }
    }

    private void sendSwitchRealMachineRequest(AuthRequest authRequest, String switchRealMachine) {
        Bundle bundle = buildTokenBundle(authRequest, switchRealMachine);
        // The request is sent with the URL resolved for the requested mode.
        bundle.putString("recognizeUrl", realMachineUrl);
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.switchRealMachineTestMode(bundle);
        }
    }

    /**
     * A null Intent gives error 2. Otherwise a speech bundle with needInit true is built, any
     * non-empty requestType is added, and recognition starts. The device upload is started even
     * when the recognizer is null.
     */
    @Override
    public void startRecognize(Session session, Intent intent) {
        KitLog.info(TAG, "startRecognize");
        if (intent == null) {
            recognizeListener.ifPresent(listener -> notifyInvalidInputParameter(session, listener));
            return;
        }
        Bundle bundle = buildSpeechRecognizeBundle(session, true);
        if (intent.hasExtra("requestType")) {
            String requestType = SecureIntentUtil.getSecureIntentString(intent, "requestType");
            if (!TextUtils.isEmpty(requestType)) {
                bundle.putString("requestType", requestType);
            }
        }
        handleAudioEncoding(intent, bundle);
        startDeviceInfoUpload(session);
    }

    private void startDeviceInfoUpload(Session session) {
        // The previous task is cancelled so only the newest one can upload, although one already
        // past its cancel check still finishes.
        if (deviceInfoUploadRunnable != null) {
            deviceInfoUploadRunnable.cancel();
        }
        InteractionIdInfo interactionIdInfo;
        if (session == null) {
            // A null session uses session id "" and interaction 0, so the task reads the "" cache
            // key.
            interactionIdInfo = InteractionIdInfo.build("", (short) 0);
        } else {
            interactionIdInfo = InteractionIdInfo.build(session.getSessionId(), session.getInteractionId());
        }
        deviceInfoUploadRunnable = new DeviceInfoUploadRunnable(interactionIdInfo);
        IassistantThreadPool.getInstance().execute(deviceInfoUploadRunnable);
    }

    private static void notifyInvalidInputParameter(Session session, RecognizeListener listener) {
        listener.onError(new ErrorInfo(2, "invalid input parameter", session));
    }

    private void handleAudioEncoding(Intent intent, Bundle bundle) {
        if (hiVoiceRecognizer != null) {
            KitLog.debug(TAG, "hiVoiceRecognizer != null");
            if (intent.hasExtra("audioEncoding")) {
                String audioEncoding = SecureIntentUtil.getSecureIntentString(intent, "audioEncoding");
                KitLog.info(TAG, "audioEncoding is " + audioEncoding);
                // The flag passed is true unless the encoding is exactly "opus", and a missing
                // extra also gives true.
                hiVoiceRecognizer.startVoiceRecognize(bundle, !TextUtils.equals(audioEncoding, "opus"));
            } else {
                KitLog.info(TAG, "audioEncoding is no hasExtra ");
                hiVoiceRecognizer.startVoiceRecognize(bundle, true);
            }
        }
    }

    private Bundle buildSpeechRecognizeBundle(Session session, boolean needInit) {
        DialogRequestParam currentContext = createCurrentContextParam(session, needInit);
        addRecognizeContext(currentContext);
        return buildRequestBundle(currentContext, "speechRecognize");
    }

    /**
     * Uses the stored client_context when it parses. Invalid JSON is ignored, and the param keeps
     * only its session.
     */
    private DialogRequestParam createCurrentContextParam(Session session, boolean needInit) {
        KitLog.info(TAG, "geCurrentContext");
        DialogRequestParam contextParam = new DialogRequestParam(session, needInit);
        contextParam.getSession().setMessageName("startRecognize")
                .setReceiver("ASR");
        String context = VoiceKitSdkContext.getInstance().get("client_context", String.class).orElse("");
        if (!TextUtils.isEmpty(context)) {
            RecognizeContext recognizeContext = GsonUtils.toBean(context, RecognizeContext.class);
            if (recognizeContext != null) {
                contextParam.addContexts(recognizeContext.getContexts());
                contextParam.addEvents(recognizeContext.getEvents());
            }
        }
        return contextParam;
    }

    /**
     * requestBody is the whole param as JSON. The ids are copied out as strings so the recognizer
     * does not have to parse the body. Callers may overwrite keys after this returns.
     */
    private Bundle buildRequestBundle(DialogRequestParam param, String requestEventId) {
        Bundle requestBundle = new Bundle();
        String businessType = VoiceKitSdkContext.getInstance().getRecognizeContext(
                "businessType", String.class).orElse("");
        if (TextUtils.equals("AiAssistant", businessType)) {
            requestBundle.putString("requestType", "AiAssistant");
        }
        requestBundle.putString("requestBody", GsonUtils.toJson(param));
        requestBundle.putString("sessionId", param.getSession().getSessionId());
        requestBundle.putString("interactionId", String.valueOf(param.getSession().getInteractionId()));
        requestBundle.putString("messageId", String.valueOf(param.getSession().getMessageId()));
        requestBundle.putString("dialogId", String.valueOf(param.getSession().getDialogId()));
        requestBundle.putString("requestEvent", requestEventId);
        return requestBundle;
    }

    private void addVisibleInfo(DialogRequestParam param, String appVisibles) {
        // A null param or null visible info is skipped.
        if (param == null || appVisibles == null) {
            return;
        }
        try {
            JsonObject content = new JsonParser().parse(appVisibles).getAsJsonObject();
            param.addContext("UserWindow", "VisibleInfo", content);
        } catch (JsonSyntaxException | IllegalStateException exception) {
            KitLog.error(TAG, "JsonSyntaxException");
        }
    }

    /**
     * Adds the "SpeechRecognizer"/"Recognize" context. recognizeMode is set to "ASR_NLP" and
     * audioFormat is the serialized HiVoiceAudioFormat. For "AiAssistant", businessType is first
     * written as given and then replaced by "ai_assistant_v2", with languageMode 2 and a zh_CN
     * near_field audio format.
     */
    private void addRecognizeContext(DialogRequestParam requestParam) {
        if (requestParam == null) {
            return;
        }
        JsonObject recognizeContextJsonObject = new JsonObject();
        HiVoiceAudioFormat hiVoiceAudioFormat = new HiVoiceAudioFormat();
        // The flag is added only when the recognize context holds a Boolean under this key.
        VoiceKitSdkContext.getInstance().getRecognizeContext("removeEndPunctuation",
                Boolean.class).ifPresent(
                        removeEndPunctuation -> putRemoveEndPunctuation(recognizeContextJsonObject, removeEndPunctuation));
        String businessType = VoiceKitSdkContext.getInstance()
                .getRecognizeContext("businessType", String.class).orElse("");
        if (!TextUtils.isEmpty(businessType)) {
            recognizeContextJsonObject.addProperty("businessType", businessType);
        }
        if (TextUtils.equals("AiAssistant", businessType)) {
            recognizeContextJsonObject.addProperty("businessType", "ai_assistant_v2");
            JsonObject optionJsonObj = new JsonObject();
            optionJsonObj.addProperty("languageMode", 2);
            recognizeContextJsonObject.add("recognizeOptions", optionJsonObj);
            hiVoiceAudioFormat.setSourceLang("zh_CN");
            hiVoiceAudioFormat.setSoundDistance("near_field");
        }
        recognizeContextJsonObject.addProperty("recognizeMode", "ASR_NLP");
        String audioFormatStr = GsonUtils.toJson(hiVoiceAudioFormat);
        // The audio format is parsed back into a JSON object so it nests as an object rather than
        // as a string.
        if (!TextUtils.isEmpty(audioFormatStr)) {
            recognizeContextJsonObject.add("audioFormat",
                    new JsonParser().parse(audioFormatStr).getAsJsonObject());
        }
        requestParam.addContext("SpeechRecognizer",
                "Recognize", recognizeContextJsonObject);
    }

    private static void putRemoveEndPunctuation(JsonObject recognizeContextJsonObject,
                                                Boolean removeEndPunctuation) {
        recognizeContextJsonObject.addProperty("removeEndPunctuation", removeEndPunctuation);
    }

    /**
     * Energy starts or restarts the timeout and points its probe at the address that
     * currentRecognizeUrl picks.
     */
    @Override
    public void onEnergyDetected(Session session) {
        KitLog.debug(TAG, "onEnergyDetected");
        startAsrTimeoutCheck(session);
        asrTimeoutCheck.setHiAddress(currentRecognizeUrl());
    }

    @Override
    public String getHiVoiceAddress() {
        return hiVoiceAddress;
    }

    /**
     * Only the first extra found is handled, checked in this order: data manager, privacy
     * agreement, then user-data operation.
     */
    @Override
    public void updateSwitch(Intent intent) {
        KitLog.info(TAG, "updateSwitch");
        if (intent == null) {
            return;
        }
        //更新数据管家开关
        if (intent.hasExtra("update_personal_datamanager")) {
            handleUpdatePersonalDataManager(intent);
        } else if (intent.hasExtra("Constants.UserData.PrivacyAgreement")) {
            handleCancelPrivacyAgreement(intent);
        } else if (intent.hasExtra("Constants.UserData.Operation")) {
            handleDeleteUserExperienceVoice(intent);
        } else {
            KitLog.debug(TAG, "other");
        }
    }

    private void handleUpdatePersonalDataManager(Intent intent) {
        // Acts only when the flag is true. Any content string is parsed into a JsonObject and sent
        // as the param content.
        if (SecureIntentUtil.getSecureIntentBoolean(intent, "update_personal_datamanager", false)) {
            KitLog.info(TAG, "handleUpdatePersonalDataManager");
            DialogRequestParam param = new DialogRequestParam(null);
            param.getSession().setReceiver("DataManager").setMessageName("personalDataManager");
            if (intent.hasExtra("content_value")) {
                JsonObject content = GsonUtils.toBean(SecureIntentUtil.getSecureIntentString(intent, "content_value"),
                        JsonObject.class);
                param.setContent(content);
            }
            Bundle personalDataManagerBundle = buildRequestBundle(param, "personalDataManager");
            personalDataManagerBundle.putString("messageName", "personalDataManager");
            personalDataManagerBundle.putString("receiver", "DataManager");
            personalDataManagerBundle.putString("sender", IAssistantConfig.getInstance().getAppContext().getPackageName());
            if (hiVoiceRecognizer != null) {
                hiVoiceRecognizer.updateEvent(personalDataManagerBundle);
            }
        }
    }

    private void handleCancelPrivacyAgreement(Intent intent) {
        // Acts only when the agreement flag is false. With both credential extras present it uses
        // the per-device uid request to AS-DMQ, and otherwise the plain APA request.
        if (!SecureIntentUtil.getSecureIntentBoolean(intent, "Constants.UserData.PrivacyAgreement", false)) {
            KitLog.info(TAG, "CancelPrivacyAgreement");
            if (intent.hasExtra("huaweiAT") && intent.hasExtra("uid")) {
                doCancelPrivacyAgreementByDevUid(intent);
            } else {
                doCancelPrivacyAgreement();
            }
        }
    }

    private void handleDeleteUserExperienceVoice(Intent intent) {
        // Acts only for the exact operation name. The improve UUID is attached only when it is
        // non-empty.
        if (TextUtils.equals("DeleteUserExperienceVoice",
                SecureIntentUtil.getSecureIntentString(intent, "Constants.UserData.Operation"))) {
            KitLog.info(TAG, "DeleteUserExperienceVoice");
            DialogRequestParam param = new DialogRequestParam(null);
            param.getSession().setReceiver("APA").setMessageName("DeleteUserExperienceVoice");
            if (intent.hasExtra("Constants.UserData.HuaShanVoiceStoreUuid")) {
                String improveUuid = SecureIntentUtil.getSecureIntentString(intent,
                        "Constants.UserData.HuaShanVoiceStoreUuid");
                if (!TextUtils.isEmpty(improveUuid)) {
                    param.getSession().setImproveUuid(improveUuid);
                }
            }
            Bundle bundle = buildRequestBundle(param, "DeleteUserExperienceVoice");
            if (hiVoiceRecognizer != null) {
                hiVoiceRecognizer.updateEvent(bundle);
            }
        }
    }

    private void doCancelPrivacyAgreement() {
        KitLog.info(TAG, "doCancelPrivacyAgreement");
        DialogRequestParam param = new DialogRequestParam(null);
        param.getSession().setReceiver("APA").setMessageName("CancelPrivacyAgreement");
        Bundle bundle = buildRequestBundle(param, "CancelPrivacyAgreement");
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.updateEvent(bundle);
        }
    }

    private void doCancelPrivacyAgreementByDevUid(Intent intent) {
        KitLog.info(TAG, "doCancelPrivacyAgreementByDevUid");
        String huaweiAT = SecureIntentUtil.getSecureIntentString(intent, "huaweiAT");
        String uid = SecureIntentUtil.getSecureIntentString(intent, "uid");
        DialogRequestParam param = new DialogRequestParam(null);
        // The credentials go both into the serialized session and into top-level bundle keys, next
        // to the routing fields.
        param.getSession().setHuaweiAT(huaweiAT).setHwUid(uid)
                .setReceiver("AS-DMQ")
                .setMessageName("cancelPrivacyAgreementByDevUid");
        param.addEvent("System", "CancelPrivacyAgreementByDevUid", new JsonObject());
        Bundle bundle = buildRequestBundle(param, "cancelPrivacyAgreementByDevUid");
        bundle.putString("messageName", "cancelPrivacyAgreementByDevUid");
        bundle.putString("receiver", "AS-DMQ");
        bundle.putString("sender", IAssistantConfig.getInstance().getAppContext().getPackageName());
        bundle.putString("huaweiAT", huaweiAT);
        bundle.putString("hwUid", uid);
        if (hiVoiceRecognizer != null) {
            hiVoiceRecognizer.updateEvent(bundle);
        }
    }

    /**
     * Stops any running countdown first so only one runs. Three callbacks follow: the first
     * timeout sends an ASR-waiting notice, the second reports error 17, and the probe callback
     * asks the listener to restart volume detection.
     */
    private void startAsrTimeoutCheck(Session session) {
        stopAsrTimeoutCheck();
        asrTimeoutCheck.startAsrTimeoutCheck(session,
                () -> onAsrTimeout(session),
                () -> onAsrSecondTimeout(session),
                () -> onVolumeDetectionRestart(session));
    }

    private void stopAsrTimeoutCheck() {
        asrTimeoutCheck.cancelCountDown();
    }

    /**
     * Cancels only this session's check, so a countdown for another full-duplex session keeps
     * running.
     */
    private void handleFullDuplexSession(Session session) {
        asrTimeoutCheck.cancelForSession(session);
    }

    private void onAsrTimeout(Session session) {
        KitLog.warn(TAG, "asr " + cloudBusinessRespTimeout + " second timeout");
        notifyAsrEvent(0, session);
    }

    private void onAsrSecondTimeout(Session session) {
        KitLog.warn(TAG, "asr " + asrMaxTimeout + " second timeout");
        // Error 17 is reported to the listener, while the log line prints the doubled timeout
        // value.
        recognizeListener.ifPresent(listener -> notifyAsrTimeoutError(session, listener));
    }

    private static void notifyAsrTimeoutError(Session session, RecognizeListener listener) {
        listener.onError(new ErrorInfo(17, "asr timeout", session));
    }

    private void onVolumeDetectionRestart(Session session) {
        KitLog.info(TAG, "heartbeat is available, restart volume detection");
        recognizeListener.ifPresent(listener -> notifyVolumeDetectionRestart(session, listener));
    }

    private static void notifyVolumeDetectionRestart(Session session, RecognizeListener listener) {
        listener.onRestartVolumeDetection(session);
    }

    // type 0: ASR is waiting, type 1: DM is waiting
    private void notifyAsrEvent(int type, Session session) {
        if (type == 0) {
            recognizeListener.ifPresent(listener -> notifyAsrWaiting(session, listener));
        } else if (type == 1) {
            recognizeListener.ifPresent(listener -> notifyDmWaiting(session, listener));
        } else {
            KitLog.error(TAG, "error type " + type);
        }
    }

    private static void notifyDmWaiting(Session session, RecognizeListener listener) {
        listener.onDmWaiting(session);
    }

    private static void notifyAsrWaiting(Session session, RecognizeListener listener) {
        listener.onAsrWaiting(session);
    }

    /**
     * Command is checked before scenario, but both come from one dataType value, so at most one of
     * them is true.
     */
    private String resolveNluMessageName(boolean isCommand, boolean isScenario) {
        if (isCommand) {
            return "commandHandle";
        } else if (isScenario) {
            return "scenarioRecognize";
        }
        return "startRecognize";
    }

    /**
     * The real-machine URL is used whenever the status manager reports that mode, even if that URL
     * is empty.
     */
    private String currentRecognizeUrl() {
        String url = hiVoiceAddress;
        if (RealMachineStatusManager.getInstance().isRealMachineStatus()) {
            url = realMachineUrl;
        }
        return url;
    }

    /**
     * Sends only ids and the event name, with no request body. As in startRecognize, the flag is
     * false only for "opus".
     */
    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent) {
        Bundle bundle = buildFullDuplexStreamBundle(session);
        if (hiVoiceRecognizer != null) {
            if (intent.hasExtra("audioEncoding")) {
                String audioEncoding = SecureIntentUtil.getSecureIntentString(intent, "audioEncoding");
                KitLog.info(TAG, "sendFullDuplexStreamRequestBodyEvent audioEncoding is " + audioEncoding);
                hiVoiceRecognizer.sendFullDuplexStreamRequestBodyEvent(bundle, !TextUtils.equals(audioEncoding, "opus"));
            } else {
                KitLog.info(TAG, "sendFullDuplexStreamRequestBodyEvent audioEncoding is no hasExtra ");
                hiVoiceRecognizer.sendFullDuplexStreamRequestBodyEvent(bundle, true);
            }
        }
    }

    private Bundle buildFullDuplexStreamBundle(Session session) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", session.getSessionId());
        bundle.putString("interactionId", String.valueOf(session.getInteractionId()));
        bundle.putString("messageId", String.valueOf(session.getMessageId()));
        bundle.putString("dialogId", String.valueOf(session.getDialogId()));
        bundle.putString("requestEvent", "speechRecognize");
        return bundle;
    }

    /**
     * Adds a "ClientContext"/"System" context holding the SSID, which may be the empty string.
     */
    private void addWifiSsidContext(VoiceEvent voiceEvent, String wifiSsid) {
        HeaderPayload headerPayload = new HeaderPayload();
        Header header = new Header("ClientContext",
                "System");
        Payload payload = new Payload();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wifiSsid", wifiSsid);
        payload.setJsonObject(jsonObject);
        headerPayload.setHeader(header);
        headerPayload.setPayload(payload);
        voiceEvent.getContexts().add(headerPayload);
    }

    /**
     * Empty input sends nothing. The token and uid are sent as empty strings. nearDevices is the
     * raw "deviceList" element and is added only when the text is valid JSON; otherwise the event
     * goes out without it.
     */
    private void uploadDeviceInfo(String resultData, String wifiSsid) {
        KitLog.debug(TAG, "handleDevicesCloudRecognize");
        if (!TextUtils.isEmpty(resultData)) {
            JsonObject payload = new JsonObject();
            payload.addProperty("huaweiAT", "");
            payload.addProperty("uid", "");
            if (GsonUtils.isJsonValid(resultData)) {
                payload.add("nearDevices", new JsonParser()
                        .parse(resultData).getAsJsonObject().get("deviceList"));
            }
            Header header = new Header("DeviceInfoUpload",
                    "FullScene");
            Payload finalPayload = new Payload();
            finalPayload.setJsonObject(payload);
            HeaderPayload headerPayload = new HeaderPayload();
            headerPayload.setHeader(header);
            headerPayload.setPayload(finalPayload);
            VoiceEvent event = new VoiceEvent();
            event.getEvents().add(headerPayload);
            addWifiSsidContext(event, wifiSsid);
            // Runs on the upload task's thread with a null session, through the same DM
            // "updateVoiceEvent" path as caller events.
            updateVoiceEvent(null, GsonUtils.toJson(event));
        }
    }
}
