/*
 * Wraps the decision service SDK so callers can dispatch messages and execute events against it,
 * creating the SDK lazily and waiting briefly for it when a call arrives before it is ready.
 * Creation is asynchronous: createDecisionSdk hands a listener to DecisionServiceSdk.create, whose
 * success branch stores the instance, sets engineReady and sends an activate event, and both
 * listener branches count down initLatch so a waiting caller wakes. Calls that need the engine
 * take lock, wait up to 100 ms for init, then copy decisionSdk into a local before use.
 * Construction replays saved subscriptions, rule ids and rule groups, and event subscription is
 * retried on the Decision thread with a 2 s delay until it succeeds or the attempt cap is passed.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.decision.DecisionCallback;
import com.huawei.decision.DecisionServiceSdk;
import com.huawei.decision.DecisionServiceSdkListener;
import com.huawei.decision.DeprecatedCallback;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.bean.decision.DsResultPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.module.ability.DecisionCallbackAdapter;
import com.huawei.hiassistant.platform.base.module.ability.DecisionServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.AbilityConnectorThread;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;

import decision.DecisionDonateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * 决策服务能力代理实现类
 *
 */
public class DecisionServiceAbilityProxy implements DecisionServiceAbilityInterface {
    private static final String TAG = DecisionServiceAbilityProxy.class.getSimpleName();

    /**
     * Cap on subscription attempts: isRegisterGiveUp stops once registerAttempts exceeds it, so
     * attempts run at counts 0 through 10, eleven in all, before giving up.
     */
    private static final int RETRY_TIME = 10;

    /**
     * Set only when a subscription response carries result code 0; it stops further retries and is
     * published to platform state by cancelRegisterTask. Reset by destroy.
     */
    private volatile boolean registerSucceeded;

    /**
     * Counts subscription attempts; incremented when a result arrives or when executeEvent refuses
     * the request, and compared against RETRY_TIME.
     */
    private volatile int registerAttempts;

    // 初始化决策服务引擎是否完成标识
    private volatile boolean engineReady = false;

    /**
     * Set only by the creation success callback and cleared by destroy; callers copy it to a local
     * before use so a concurrent destroy cannot null it between the check and the call.
     */
    private DecisionServiceSdk decisionSdk;

    /**
     * Serialises init waits, SDK creation and destroy. The creation listener does not take it, so
     * its callbacks can count down initLatch while a caller waits inside it.
     */
    private final Object lock = new Object();

    /**
     * Lets a caller block briefly for asynchronous SDK creation; counted down by both listener
     * outcomes and by destroy, and replaced only when absent or already spent.
     */
    private CountDownLatch initLatch;

    /**
     * Subscription event names collected from the saved bundle during construction.
     */
    private final List<String> registeredEvents = new ArrayList<>();

    /**
     * Construction does more than set fields: registerIfNeeded may call executeEvent and
     * dispatchDsMessage, which start SDK creation and can each wait up to 100 ms for it.
     */
    public DecisionServiceAbilityProxy() {
        KitLog.debug(TAG, "DecisionServiceAbilityProxy");
        registerSucceeded = false;
        registerAttempts = 0;
        registerIfNeeded();
    }

    // SDK 销毁
    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        // Deactivation runs first because it needs the still-present SDK. Resetting the register
        // state before cancelRegisterTask publishes false to platform state; counting down the
        // latch wakes any caller waiting for init, which then finds engineReady false.
        synchronized (lock) {
            deactivateDecisionService();
            registerSucceeded = false;
            registerAttempts = 0;
            cancelRegisterTask();
            engineReady = false;
            if (decisionSdk != null) {
                decisionSdk.release();
                decisionSdk = null;
            }
            if (initLatch != null) {
                initLatch.countDown();
            }
        }
    }

    /**
     * Answers through callback with code 0 and a Bundle holding dsResult on success, otherwise
     * result -1 with a sub-code: -3 invalid input, -4 engine not ready after waiting, -5 no SDK,
     * -6 the SDK refused the message, -2 the SDK timed out.
     */
    @Override
    public void dispatchDsMessage(Intent intent, VoicekitCallback callback) {
        KitLog.info(TAG, "dispatchDsMessage");
        // 对外接口Intent和callback安全判断
        if (!validateDispatchIntent(intent, callback)) {
            replyWithCode(callback, -3);
            return;
        }

        // If init is pending, starts creation and waits up to 100 ms under lock, then rechecks the
        // flag; a success arriving later still leaves this call failing with -4.
        synchronized (lock) {
            // 判断初始化状态
            if (!engineReady) {
                waitForEngineInit();
                if (!engineReady) {
                    KitLog.warn(TAG, "DS init fail");
                    replyWithCode(callback, -4);
                    return;
                }
            }
        }

        DecisionServiceSdk sdk = decisionSdk;
        if (sdk == null) {
            KitLog.error(TAG, "decisionService null");
            replyWithCode(callback, -5);
            return;
        }

        // c delivers the result string, wrapped under the key dsResult with code 0; d is the
        // timeout branch and reports -2.
        boolean isSuccess = sdk.dispatchMessage(intent, new DecisionCallback() {
            @Override
            public void c(String dsResult) {
                KitLog.debug(TAG, "dispatchMessage onResult:{}", dsResult);
                Bundle dsResultData = new Bundle();
                dsResultData.putString("dsResult", dsResult);
                VoicekitCallbackInfo info  = new VoicekitCallbackInfo(0, dsResultData);
                Optional.ofNullable(callback).ifPresent(cb -> invokeCallback(info, cb));
            }

            @Override
            public void d() {
                KitLog.warn(TAG, "dispatchMessage onTimeout");
                replyWithCode(callback, -2);
            }
        });

        KitLog.info(TAG, "dispatchMessage isSuccess:" + isSuccess);
        if (!isSuccess) {
            replyWithCode(callback, -6);
        }
    }

    /**
     * With isNeedCallback the SDK gets a 100 ms timeout and a callback that forwards the outcome
     * over FrameworkBus; otherwise no callback and timeout -1. Returns false if the engine is not
     * ready after waiting or the SDK is gone, else the SDK's own acceptance flag.
     */
    @Override
    public boolean executeEvent(final String eventName, final String hiAssistantSource,
            final Map<String, Object> intentData, final boolean isNeedCallback) {
        KitLog.info(TAG, "executeEvent: isNeedCallback is " + isNeedCallback + " eventName=" + eventName);
        synchronized (lock) {
            if (!engineReady) {
                waitForEngineInit();
                if (!engineReady) {
                    KitLog.warn(TAG, "DS init fail");
                    return false;
                }
            }
        }

        DecisionServiceSdk sdk = decisionSdk;
        if (sdk == null) {
            return false;
        }
        boolean isSuccess;
        if (isNeedCallback) {
            isSuccess = sdk.executeEvent(eventName, hiAssistantSource, intentData,
                    createResultCallback(intentData), 100L);
        } else {
            isSuccess = sdk.executeEvent(eventName, hiAssistantSource, intentData, null, -1L);
        }
        KitLog.info(TAG, "executeEvent result : " + isSuccess);
        return isSuccess;
    }

    /**
     * Starts asynchronous creation and returns at once; engineReady only turns true later in the
     * success callback. The unlocked check skips calls after a successful init, but calls made
     * before then each start creation, and the success callback releases any extra instance.
     */
    @Override
    public final void initDecisionServiceEngine() {
        KitLog.debug(TAG, "initDecisionServiceEngine");
        if (engineReady) {
            KitLog.info(TAG,"ignore duplicate init");
            return;
        }

        synchronized (lock) {
            createDecisionSdk();
        }
    }

    @Override
    public boolean isInitEngineFinished() {
        return engineReady;
    }

    /**
     * Reads two string lists, registerGroup and unRegisterGroup; each non-empty list becomes a
     * rules intent tagged register or unregister and is sent through dispatchDsMessage, so it goes
     * through the same validation and init wait. The report record is stamped even when neither
     * list is present.
     */
    @Override
    public void updateRuleGroupRegisterState(Bundle bundle) {
        KitLog.debug(TAG, "updateRuleGroupRegisterState");
        if (bundle == null) {
            KitLog.warn(TAG, "group param is null");
            return;
        }
        ArrayList<String> registerRuleGroup =
            SecureIntentUtil.getSecureBundleArrayList(bundle, "registerGroup");
        if (registerRuleGroup != null && registerRuleGroup.size() > 0) {
            Intent registerRuleIdsIntent = DecisionDonateUtil.buildRulesIntent(registerRuleGroup, "register");
            KitLog.debug(TAG, "register session is " + registerRuleIdsIntent.getStringExtra("session")
                    + ", register content is " + registerRuleIdsIntent.getStringExtra("content"));
            dispatchDsMessage(registerRuleIdsIntent, new RuleIdRegisterCallback());
        }

        ArrayList<String> unRegisterRuleGroup =
                SecureIntentUtil.getSecureBundleArrayList(bundle, "unRegisterGroup");
        if (unRegisterRuleGroup != null && unRegisterRuleGroup.size() > 0) {
            Intent unregistrationIdsIntent = DecisionDonateUtil.buildRulesIntent(unRegisterRuleGroup, "unregister");
            KitLog.debug(TAG, "session is " + unregistrationIdsIntent.getStringExtra("session")
                    + ", content is " + unregistrationIdsIntent.getStringExtra("content"));
            dispatchDsMessage(unregistrationIdsIntent, new RuleIdRegisterCallback());
        }
        OperationReportUtils.getInstance().getDsRegisterRecord().setReceiver("NativeIntentAnalysis");
        OperationReportUtils.getInstance().getDsRegisterRecord().setTimestamp(System.currentTimeMillis());
    }

    /**
     * Unlike the group variant, this does no null or emptiness check of its own and always
     * dispatches the intent built from the bundle, then stamps the report record.
     */
    @Override
    public void updateRuleIdsRegisterState(Bundle bundle) {
        KitLog.debug(TAG, "updateRuleIdsRegisterState");
        Intent registerIntent = DecisionDonateUtil.buildRegisterIntent(bundle);
        KitLog.debug(TAG, "session is " + registerIntent.getStringExtra("session")
                + ", content is " + registerIntent.getStringExtra("content"));
        dispatchDsMessage(registerIntent, new RuleIdRegisterCallback());
        OperationReportUtils.getInstance().getDsRegisterRecord().setReceiver("NativeIntentAnalysis");
        OperationReportUtils.getInstance().getDsRegisterRecord().setTimestamp(System.currentTimeMillis());
    }

    /**
     * The work runs on the Decision thread, so this returns before any subscribe or unsubscribe is
     * sent.
     */
    @Override
    public void updateServiceRegisterState(Bundle bundle) {
        KitLog.info(TAG,"decision updateServiceRegisterState");
        if (bundle == null) {
            KitLog.info(TAG,"decision updateServiceRegisterState params is null");
            return;
        }
        AbilityConnectorThread.Decision.THREAD.post(() -> updateServiceRegisterGroups(bundle));
    }


    /**
     * Same readiness handling as the other overload, but the caller chooses the timeout and
     * receives results through the adapter; a null adapter sends no callback and timeout -1.
     */
    @Override
    public boolean executeEvent(final String eventName, final String hiAssistantSource,
            final Map<String, Object> intentData, final DecisionCallbackAdapter callbackAdapter, long timeoutMills) {
        KitLog.info(TAG, "executeEvent " + eventName + " dataId=" + hiAssistantSource + " timeout=" + timeoutMills);
        synchronized (lock) {
            if (!engineReady) {
                waitForEngineInit();
                if (!engineReady) {
                    KitLog.warn(TAG, "DS init fail");
                    return false;
                }
            }
        }

        DecisionServiceSdk sdk = decisionSdk;
        if (sdk == null) {
            return false;
        }
        boolean isSuccess;
        if (callbackAdapter == null) {
            isSuccess = sdk.executeEvent(eventName, hiAssistantSource, intentData, null, -1L);
        } else {
            // a carries the result map and b the timeout; both only forward to the adapter.
            isSuccess = sdk.executeEvent(eventName,
                    hiAssistantSource, intentData, new DeprecatedCallback() {
                        @Override
                        public void a(Map map) throws RemoteException {
                            callbackAdapter.onResult(map);
                        }
                        @Override
                        public void b() {
                            KitLog.info(TAG, "executeEvent onTimeout");
                            callbackAdapter.onTimeout();
                        }
                    }, timeoutMills);
        }
        KitLog.info(TAG, "executeEvent result : " + isSuccess);
        return isSuccess;
    }

    /**
     * Both the session and content extras must be JSON that maps onto the message beans and passes
     * the field checks below. A null intent or callback fails here, and replyWithCode then skips a
     * null callback.
     */
    private boolean validateDispatchIntent(Intent intent, VoicekitCallback callback) {
        if (intent == null || callback == null) {
            KitLog.error(TAG, "dispatchMessage intent or callback is Null");
            return false;
        }
        DecisionMessageBean.DecisionMessageSession session = GsonUtils.toBean(
                SecureIntentUtil.getSecureIntentString(intent, "session"),
                DecisionMessageBean.DecisionMessageSession.class);
        DecisionMessageBean.DecisionMessageContent content = GsonUtils.toBean(
                SecureIntentUtil.getSecureIntentString(intent, "content"),
                DecisionMessageBean.DecisionMessageContent.class);
        if (!isValidSession(session)) {
            return false;
        }
        return isValidContent(content);
    }

    /**
     * Requires a non-empty content version, at least one content data entry, a header with
     * namespace and name, and a payload with a JSON object.
     */
    private boolean isValidContent(DecisionMessageBean.DecisionMessageContent content) {
        if (content == null) {
            KitLog.error(TAG, "dispatchMessage params error: content is invalid");
            return false;
        }
        if (TextUtils.isEmpty(content.getContentVersion()) || content.getContentDatas() == null
                || content.getContentDatas().isEmpty()) {
            KitLog.error(TAG, "dispatchMessage content error: data empty");
            return false;
        }
        // 仅校验第一条内容数据的头部与载荷
        HeaderPayload headerPayload = (HeaderPayload) content.getContentDatas().get(0);
        if (headerPayload == null || headerPayload.getHeader() == null
                || TextUtils.isEmpty(headerPayload.getHeader().getNamespace())
                || TextUtils.isEmpty(headerPayload.getHeader().getName())) {
            KitLog.error(TAG, "dispatchMessage content error: header");
            return false;
        }
        if (headerPayload.getPayload() == null || headerPayload.getPayload().getJsonObject() == null) {
            KitLog.error(TAG, "dispatchMessage content error: payload");
            return false;
        }
        return true;
    }

    /**
     * Requires message name, session id, version, sender and receiver all to be non-empty.
     */
    private boolean isValidSession(DecisionMessageBean.DecisionMessageSession session) {
        if (session == null) {
            KitLog.error(TAG, "dispatchMessage params error: session is invalid");
            return false;
        }
        if (TextUtils.isEmpty(session.getMessageName()) || TextUtils.isEmpty(session.getSessionId())
                || TextUtils.isEmpty(session.getVersion())) {
            KitLog.error(TAG, "dispatchMessage session error: values");
            return false;
        }
        if (TextUtils.isEmpty(session.getSender()) || TextUtils.isEmpty(session.getReceiver())) {
            KitLog.error(TAG, "dispatchMessage session error: sender or receiver");
            return false;
        }
        return true;
    }

    /**
     * Used at construction to replay saved rule ids through the normal update path.
     */
    private void restoreRuleIds(Bundle data) {
        updateRuleIdsRegisterState(data);
    }

    /**
     * Used at construction to replay saved rule groups through the normal update path.
     */
    private void restoreRuleGroups(Bundle data) {
        updateRuleGroupRegisterState(data);
    }

    /**
     * Reuses a pending latch so concurrent waiters share it, but replaces a spent one. Each call
     * asks for a new SDK, relying on the success callback to discard duplicates. Returns after at
     * most 100 ms or on interrupt whatever the outcome, so callers must recheck engineReady.
     */
    private void waitForEngineInit() {
        KitLog.warn(TAG, "initDsSync");
        if (initLatch == null || initLatch.getCount() == 0L) {
            initLatch = new CountDownLatch(1);
        }
        createDecisionSdk();
        try {
            boolean isAwait = initLatch.await(100L, TimeUnit.MILLISECONDS);
            KitLog.info(TAG, "executeEventSync isAwait:" + isAwait);
        } catch (InterruptedException ie) {
            KitLog.warn(TAG,"executeEventSync error");
        }
    }

    /**
     * On a result, the caller's intentData is merged into the SDK's map, overwriting shared keys,
     * and sent as message 307104 from ABILITY_CONNECTOR to DATA_PROCESS; on timeout, intentData
     * alone is sent with the same id, so the receiver gets a message in both cases.
     */
    private DeprecatedCallback createResultCallback(final Map<String, Object> intentData) {
        return new DeprecatedCallback() {
            @Override
            public void a(Map map) throws RemoteException {
                KitLog.info(TAG,"onResult");
                map.putAll(intentData);
                FrameworkBus.msg().sendMsg(PlatformModule.ABILITY_CONNECTOR, PlatformModule.DATA_PROCESS,
                        307104, map);
            }

            @Override
            public void b() {
                KitLog.info(TAG,"onTimeout");
                FrameworkBus.msg().sendMsg(PlatformModule.ABILITY_CONNECTOR, PlatformModule.DATA_PROCESS,
                        307104, intentData);
            }
        };
    }

    /**
     * A bundle counts as non-empty when it has at least one key, whatever the values.
     */
    private static boolean isNotEmptyRuleGroupBundle(Bundle bundle) {
        return bundle.keySet().size() > 0;
    }

    /**
     * Same key-count test as the rule group check.
     */
    private static boolean isNotEmptyRuleIdBundle(Bundle bundle) {
        return bundle.keySet().size() > 0;
    }

    /**
     * Publishes the current registerSucceeded value to platform state; called on success, on
     * give-up and on destroy.
     */
    private void cancelRegisterTask() {
        KitLog.info(TAG, "cancel register task " + registerSucceeded);
        ModuleInstanceFactory.State.platformState().setRegisterDecision(registerSucceeded);
    }

    /**
     * Sends the activate event when an SDK is present; called from the creation success callback.
     */
    private void activateDecisionService() {
        KitLog.debug(TAG, "dsActivate");
        Optional.ofNullable(decisionSdk).ifPresent(sdk -> activateSdk(sdk));
    }

    /**
     * Sends the inactivate event when an SDK is present; a null SDK is skipped.
     */
    private void deactivateDecisionService() {
        KitLog.debug(TAG, "dsInactivate");
        Optional.ofNullable(decisionSdk).ifPresent(sdk -> deactivateSdk(sdk));
    }

    /**
     * Sends unsubscribeEvents with source VAssiatant and no callback; the result is only logged,
     * never retried.
     */
    private void unregisterEvents(List eventNames, Map params) {
        boolean isUnsubscribeDone = executeEvent("unsubscribeEvents",
                "VAssiatant", params, false);
        KitLog.info(TAG, "updateServiceRegisterState unregister service eventNames:"
                + Arrays.toString(eventNames.toArray(new String[0])) + ", isUnsubscribeDone:" + isUnsubscribeDone);
    }

    /**
     * Sends a subscribe event without callback or retry, unlike registerEvents; the result is only
     * logged.
     */
    private void registerEventsResult(List eventNames, Map params) {
        boolean isSubscribeDone = executeEvent("huawei.intent.action.EventRegister",
                "VAssiatant", params, false);
        KitLog.info(TAG,"updateServiceRegisterState register service eventNames:"
                + Arrays.toString(eventNames.toArray(new String[0])) + ", isSubscribeDone:" + isSubscribeDone);
    }

    /**
     * Result code 0 ends the retry loop. Any other code retries with a subscription rebuilt from
     * the event names listed in the result data; if buildSubscribeEvents yields nothing, the loop
     * stops here without another attempt.
     */
    private void handleRegisterResult(DsResultPayload payload) {
        if (payload.getResultCode() == 0) {
            registerSucceeded = true;
            KitLog.info(TAG, "register task success;" + registerAttempts);
            cancelRegisterTask();
        } else {
            DecisionDonateUtil.buildSubscribeEvents(payload.getResultData().stream()
                            .map(result -> extractEventName(result))
                            .collect(Collectors.toList()))
                    .ifPresent(map -> retryRegisterEvents(map));
        }
    }

    /**
     * Retry decision point, run on the Decision thread 2 s after an attempt. A null map, or a
     * missing, non-string or empty response value, repeats the original params; otherwise the text
     * is parsed as JSON into a DsResultPayload and judged by its result code. If parsing yields
     * nothing, no further attempt is made.
     */
    private void onRegisterResponse(Map response, Map<String, Object> params) {
        if (response == null) {
            registerEvents(params);
            return;
        }
        Object objResponse = response.get("response");
        String responseText;
        if (objResponse instanceof String) {
            responseText = (String) objResponse;
        } else {
            responseText = "";
        }
        // 若服务端返回的response为空，则认为订阅请求失败，重新发起注册
        if (TextUtils.isEmpty(responseText)) {
            registerEvents(params);
        } else {
            DecisionDonateUtil.parseJsonPayload(responseText).map(r -> toDsResultPayload(r))
                    .ifPresent(payload -> handleRegisterResult(payload));
        }
    }

    private void retryRegisterEvents(Map params) {
        registerEvents(params);
    }

    /**
     * One subscription attempt. The counter rises when the callback delivers a result or when the
     * request is refused, and each case schedules a follow-up 2000 ms later on the Decision
     * thread. With timeout -1 and an empty onTimeout, an accepted request that is never answered
     * schedules no follow-up. Example: after the attempt at count 10 the counter becomes 11, and
     * the next call gives up.
     */
    private void registerEvents(Map<String, Object> params) {
        if (isRegisterGiveUp()) {
            KitLog.info(TAG, "register fail;end " + registerAttempts);
            cancelRegisterTask();
            return;
        }
        KitLog.info(TAG, "start register task; " + registerAttempts);
        if (!executeEvent("huawei.intent.action.EventRegister",
                "VAssiatant", params, new DecisionCallbackAdapter() {
                    private void handleResponse(Map map, Map params) {
                        onRegisterResponse(map, params);
                    }

                    @Override
                    public void onResult(Map map) throws RemoteException {
                        KitLog.info(TAG, "register task;result " + registerAttempts);
                        registerAttempts++;
                        AbilityConnectorThread.Decision.THREAD.postDelayed(() -> handleResponse(map, params),
                                2000L);
                    }

                    @Override
                    public void onTimeout() {
                    }
                }, -1L)) {
            registerAttempts++;
            AbilityConnectorThread.Decision.THREAD.postDelayed(() -> retryRegister(params),
                    2000L);
        }
    }

    /**
     * A null response makes onRegisterResponse repeat the same params.
     */
    private void retryRegister(Map params) {
        onRegisterResponse(null, params);
    }

    /**
     * True once subscription succeeded or more than RETRY_TIME attempts have been counted.
     */
    private boolean isRegisterGiveUp() {
        return registerAttempts > RETRY_TIME || registerSucceeded;
    }

    private static DsResultPayload toDsResultPayload(JsonObject json) {
        return GsonUtils.toBean(json, DsResultPayload.class);
    }

    private static String extractEventName(DsResultPayload.DsEventResult result) {
        return result.getEvent();
    }

    private static boolean isNotEmptySubscribeBundle(Bundle bundle) {
        return bundle.keySet().size() > 0;
    }

    /**
     * Replays state saved in VoiceKitSdkContext: event subscriptions first, then rule ids, then
     * rule groups; each bundle is skipped when absent or without keys.
     */
    private void registerIfNeeded() {
        KitLog.info(TAG,"decision registerIfNeed");
        VoiceKitSdkContext.getInstance().get("Constants.UserData.SubActiveSuggest", Bundle.class)
                .filter(bundle -> isNotEmptySubscribeBundle(bundle))
                .ifPresent(bundle -> registerSubscribeEvents(bundle));
        VoiceKitSdkContext.getInstance().get("Constants.UserData.ActiveSuggestRuleId", Bundle.class)
                .filter(bundle -> isNotEmptyRuleIdBundle(bundle))
                .ifPresent(bundle -> restoreRuleIds(bundle));
        VoiceKitSdkContext.getInstance().get("Constants.UserData.ActiveSuggestRuleGroup", Bundle.class)
                .filter(bundle -> isNotEmptyRuleGroupBundle(bundle))
                .ifPresent(bundle -> restoreRuleGroups(bundle));
    }

    /**
     * Source hivoice, empty data, no callback and timeout -1; only the acceptance flag is logged.
     */
    private static void activateSdk(DecisionServiceSdk sdk) {
        KitLog.debug(TAG, "DecisionService activate:"
                + sdk.executeEvent("com.huawei.intent.intents.activate", "hivoice",
                        new HashMap<String, Object>(), null, -1L));
    }

    private static void deactivateSdk(DecisionServiceSdk sdk) {
        KitLog.debug(TAG, "DecisionService inactivate:"
                + sdk.executeEvent("com.huawei.intent.intents.inactivate", "hivoice",
                        new HashMap<String, Object>(), null, -1L));
    }

    private static void invokeCallback(VoicekitCallbackInfo info, VoicekitCallback callback) {
        callback.onCallback(info);
    }

    /**
     * Error replies always carry result code -1 with no data; the specific reason is in the
     * sub-result code. A null callback is ignored.
     */
    private void replyWithCode(VoicekitCallback callback, int errorCode) {
        VoicekitCallbackInfo info = new VoicekitCallbackInfo(-1, null);
        info.setSubResultCode(errorCode);
        Optional.ofNullable(callback).ifPresent(cb -> invokeCallback(info, cb));
    }

    /**
     * Only keys whose boolean reads true are kept, with false passed as the default.
     */
    private void registerSubscribeEvents(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (SecureIntentUtil.getSecureBundleBoolean(bundle, key, false)) {
                registeredEvents.add(key);
            }
        }
        if (registeredEvents == null || registeredEvents.size() == 0) {
            KitLog.info(TAG, "event is empty");
            return;
        }
        KitLog.debug(TAG, "DecisionServiceAbilityProxy register events:{}",
                Arrays.toString(registeredEvents.toArray(new String[0])));
        // The built map goes through registerEvents, so it gets the retry loop; if
        // buildSubscribeEvents yields nothing, nothing is sent.
        DecisionDonateUtil.buildSubscribeEvents(registeredEvents)
                .ifPresent(map -> submitRegisterEvents(map));
    }

    private void submitRegisterEvents(Map params) {
        registerEvents(params);
    }

    /**
     * Splits keys by their boolean, read with true as the default: true means subscribe and false
     * means unsubscribe. Each side is sent once, without callback, when its builder yields a map.
     */
    private void updateServiceRegisterGroups(Bundle params) {
        List<String> registerGroup = new ArrayList<>();
        List<String> unregisterGroup = new ArrayList<>();

        for (String key : params.keySet()) {
            if (SecureIntentUtil.getSecureBundleBoolean(params, key, true)) {
                registerGroup.add(key);
            } else {
                unregisterGroup.add(key);
            }
        }

        DecisionDonateUtil.buildSubscribeEvents(registerGroup)
                .ifPresent(map -> registerEventsResult(registerGroup, map));
        DecisionDonateUtil.buildUnsubscribeEvents(unregisterGroup)
                .ifPresent(map -> unregisterEvents(unregisterGroup, map));
    }

    /**
     * Asynchronous: returns before either listener branch runs. a is the error branch; it clears
     * engineReady and wakes any waiter. b is the success branch.
     */
    private void createDecisionSdk() {
        DecisionServiceSdk.create(IAssistantConfig.getInstance().getAppContext(), null,
                new DecisionServiceSdkListener() {
            @Override
            public void a(int error, String description) {
                KitLog.warn(TAG, "decisionServiceSdk onError, error:" + error);
                engineReady = false;
                if (initLatch != null) {
                    initLatch.countDown();
                }
            }

            @Override
            public void b(DecisionServiceSdk newSdk) {
                KitLog.info(TAG, "onSuccess");
                // An SDK from an earlier create is kept. This extra instance is released.
                DecisionServiceSdk currentSdk = decisionSdk;
                // The latch is still counted down so a caller waiting on this request returns at
                // once.
                if (currentSdk != null && currentSdk != newSdk) {
                    newSdk.release();
                    if (initLatch != null) {
                        initLatch.countDown();
                    }
                    return;
                }
                // Activation is sent right after the instance is stored, and the latch is counted
                // down last so a woken waiter sees engineReady true.
                decisionSdk = newSdk;
                engineReady = true;
                activateDecisionService();
                if (initLatch != null) {
                    initLatch.countDown();
                }
            }
        });
    }
}
