/*
 * Runs queued sets of server directives, one action at a time. Each incoming VoiceKitMessage
 * becomes a DirectiveSet appended to a list. startExecutor makes the head of that list current,
 * resetting per-session data when the session changes, then polls its directives. It dispatches
 * each directive by reflection to a method from the ActionRegistry, called on a cached
 * action-group instance that shares one dialog-wide map. Each action's return code decides what
 * happens next: go on, pause until a TTS, keyguard, callback or timer event resumes with mode 2,
 * drop the rest of the set, stop into HOLDING, or destroy. State moves from INITIAL to RUNNING to
 * HOLDING or DESTROYED, and resetExecutorState returns it to INITIAL.
 */
package com.huawei.hiassistant.platform.framework.intentionexecutor;

import app.assistant.data.SessionData;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.action.Action;
import com.huawei.hiassistant.platform.base.action.OperateType;
import com.huawei.hiassistant.platform.base.bean.InteractionIdInfo;
import com.huawei.hiassistant.platform.base.bean.OmtInfo;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.ui.UiMessageType;
import com.huawei.hiassistant.platform.base.bean.ui.UiPayload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.interrupt.InterruptInfo;
import com.huawei.hiassistant.platform.base.interrupt.InterruptTtsInfo;
import com.huawei.hiassistant.platform.base.module.ActionGroupInterface;
import com.huawei.hiassistant.platform.base.module.ExecutorState;
import com.huawei.hiassistant.platform.base.module.IntentionExecutorInterface;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.PlatformModule;
import com.huawei.hiassistant.platform.base.module.TimerInfo;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;
import com.huawei.hiassistant.platform.base.msg.MessageSparse;
import com.huawei.hiassistant.platform.base.multipintentions.MultiIntentionManager;
import com.huawei.hiassistant.platform.base.omt.OmtStateManager;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.report.hag.HagReportUtil;
import com.huawei.hiassistant.platform.base.report.hag.OperateChips;
import com.huawei.hiassistant.platform.base.report.hag.OperateChipsPayload;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.platform.framework.msg.IntentCallbackMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONObject;

public class ActionExecutor {
    /**
     * Mode that resumes the set that is already current instead of switching to the head of the
     * list. startExecutor uses it for one pass only and then falls back to mode 1.
     */
    private static final int EXECUTE_MODE_CURRENT = 2;
    private static final String TAG = "ActionExecutor";

    private IntentionExecutorInterface.CallBack callBack;
    private ActionRegistry actionRegistry;
    /**
     * Set once EXECUTOR_FINISHED has been sent for the current run and cleared only in
     * releaseResources, so onStop and onDestroy do not send it twice.
     */
    private boolean executorFinished;
    /**
     * FIFO queue of pending sets. Index 0 is the one startExecutor works on, and
     * currentDirectiveSet is a copy of it made in switchDirectiveSet.
     */
    private List<DirectiveSet> directiveSets;
    private DirectiveSet currentDirectiveSet;
    /**
     * One action-group instance per declaring class name, created on first use and reused for
     * every later action of that class until releaseResources empties the map.
     */
    private Map<String, ActionGroupInterface> actionGroups;
    /**
     * Dialog-scoped map handed to every action group. This class reads clientInfoKey,
     * recognize_session, continuousDialogue, ignoreTtsId and voiceContext from it, and
     * releaseResources wipes it.
     */
    private Map<String, Object> sharedData = new HashMap<>();

    /**
     * Volatile, so a state written by one thread is seen by readers such as getExecutorState on
     * another.
     */
    private volatile ExecutorState state;

    /**
     * Starts in INITIAL with an empty queue and no current set.
     */
    public ActionExecutor(IntentionExecutorInterface.CallBack callBack, ActionRegistry actionRegistry) {
        this.callBack = callBack;
        this.actionRegistry = actionRegistry;
        this.actionGroups = new HashMap<>();
        this.currentDirectiveSet = null;
        this.directiveSets = new ArrayList<>();
        resetExecutorState();
    }

    /**
     * Drains the queue until it is empty or a set asks to wait. Codes 0 and 2 drop the head, while
     * code 1 returns early and leaves the head queued so a later startExecutor(2) continues the
     * same deque. Codes 3 and 4 drop queued sets of the current session. For example, with two
     * queued sets where the first returns 0, the head is removed, finishExecution runs, and the
     * next pass switches to the second set.
     */
    public final void startExecutor(int executeMode) {
        KitLog.info(TAG, "startExecutor begin executeMode " + executeMode);
        int result;

        while (!directiveSets.isEmpty()) {
            switch (executeMode) {
                case 1:
                    switchDirectiveSet(directiveSets.get(0));
                    break;
                case EXECUTE_MODE_CURRENT:
                    executeMode = 1;
                    break;
                // An unknown mode behaves like mode 2 for this pass: no switch, then mode 1 on
                // later passes.
                default:
                    KitLog.error(TAG, "unknown execute mode:" + 1);
                    executeMode = 1;
            }

            result = executeCurrentDirectiveSet();
            KitLog.info(TAG, "this directiveset result:" + result);
            switch (result) {
                case 0:
                    // Code 0 also comes back when the executor is HOLDING (for a non-postResult
                    // set) or DESTROYED. Such a set is dropped here without any of its directives
                    // running.
                    directiveSets.remove(0);
                    break;
                case 1:
                    // Returns without finishExecution, since the set is not finished; the head
                    // stays at index 0.
                    return;
                case 2:
                    directiveSets.remove(0);
                    break;
                case 3:
                case 4:
                    // onStop or onDestroy has already run inside executeCurrentDirectiveSet. After
                    // onStop the state is HOLDING, so removeDirectiveSet keeps this session's
                    // postResult sets. On the next pass only such a postResult set can run.
                    if (currentDirectiveSet != null) {
                        KitLog.info(TAG, "currentDirectiveSet is not null");
                        removeDirectiveSet(currentDirectiveSet.getSession());
                        Optional.ofNullable(currentDirectiveSet.getDirectives()).ifPresent(ActionExecutor::clearDeque);
                    }
                    break;
                default:
                    KitLog.warn(TAG, "the return code is error");
                    break;
            }
            KitLog.debug(TAG, "directive set execute finished");
            // Runs once per set that ended with any code other than 1, including sets skipped
            // because of state.
            finishExecution();
        }
    }

    private static OperateChips extractChips(OperateChipsPayload chipsPayload) {
        return chipsPayload.getParams();
    }

    /**
     * Stamps the end time on the shared execute record before reporting it.
     */
    private void reportExecuteRecord() {
        OperationReportUtils.getInstance().getIntentionExecuteRecord().setEndTime(String.valueOf(System.currentTimeMillis()));
        OperationReportUtils.getInstance().reportIntentionExecuteRecord();
    }

    private static OperateChipsPayload toOperateChipsPayload(JsonObject jsonObject) {
        return GsonUtils.toBean(jsonObject, OperateChipsPayload.class);
    }

    /**
     * Called only from finishExecution after its null check, so currentDirectiveSet is non-null
     * here.
     */
    private SessionData buildClientInfo() {
        SessionData sessionData = new SessionData();
        sessionData.setSession(currentDirectiveSet.getSession());
        Object objClientInfo = sharedData.get("clientInfoKey");
        // The payload is set only when the stored value is a JSONObject.
        if (objClientInfo instanceof JSONObject) {
            sessionData.setPayload((JSONObject) objClientInfo);
        }
        return sessionData;
    }

    private static Long omtLeaveTime(OmtInfo omtInfo) {
        return omtInfo.getLeaveTime();
    }

    /**
     * Gates on state, then polls directives until one returns a non-zero execute code or the deque
     * runs out. HOLDING lets only a postResult set through, DESTROYED lets none through, and
     * INITIAL moves to RUNNING on the first real run. Every gated or empty case returns 0.
     */
    private int executeCurrentDirectiveSet() {
        if (currentDirectiveSet == null || currentDirectiveSet.getDirectives() == null
                || currentDirectiveSet.getDirectives().size() == 0) {
            KitLog.warn(TAG, "traversing currentDirectiveSet null or empty");
            return 0;
        }

        ExecutorState currentExecutorState = getExecutorState();
        String msgName = currentDirectiveSet.getSession().getMessageName();
        KitLog.info(TAG, "traversing state:" + currentExecutorState + " msgName:" + msgName);

        if (currentExecutorState == ExecutorState.HOLDING && !"postResult".equals(msgName)) {
            return 0;
        }

        if (currentExecutorState == ExecutorState.DESTROYED) {
            return 0;
        }
        if (currentExecutorState == ExecutorState.INITIAL) {
            setExecutorState(ExecutorState.RUNNING);
        }

        Deque<HeaderPayload> directivePayloads = currentDirectiveSet.getDirectives();
        int result = 0;

        HeaderPayload headerPayload;
        do {
            headerPayload = directivePayloads.poll();
            if (headerPayload == null) {
                // The loop only continues while result is 0, so this always returns 0 when the
                // deque runs out.
                result = result & 7;
                return result;
            }

            // low three bits carry the execute code, bits 3-4 carry the return flags
            result = executeAction(headerPayload);
            // For example, an action returning 9 gives resultCode 1 and ret 8: the receipt check
            // runs, then the executor waits.
            int resultCode = result & 7;
            int ret = result & 0x18;

            // Reports each directive's execute code under its header key, whatever the code is.
            OperationReportUtils.getInstance().reportDirectiveExecuteResult(headerPayload.getHeaderKey(), resultCode);
            handleReceipt(ret, headerPayload.getHeaderKey());

            KitLog.info(TAG, "executed result=" + resultCode + " left actions size=" + directivePayloads.size()
                    + " executeRet=" + ret);
            // Drops the flag bits so the loop test and the switch below see only 0 to 7.
            result = resultCode;
        } while (result == 0);

        switch (result) {
            case 2:
                // Discards the rest of this set, but the executor state stays unchanged.
                directivePayloads.clear();
                break;
            case 1:
                break;
            case 3:
                onStop();
                break;
            case 4:
                onDestroy(true);
                break;
            // Codes 5 to 7 are treated like 4 and destroy the executor.
            default:
                KitLog.warn(TAG, "the return code is error");
                onDestroy(true);
                break;
        }
        return result;
    }

    /**
     * Records break result code 3 with the current dialog and interaction ids from BusinessFlowId,
     * then reports it.
     */
    private void reportInterruptBreak() {

        OperationReportUtils.getInstance().getInterruptRecord()
                .setBreakResult(String.valueOf(3))
                .setDialogId(String.valueOf(BusinessFlowId.getInstance().getDialogId()))
                .setInteraction(String.valueOf(BusinessFlowId.getInstance().getInteractionId()));
        OperationReportUtils.getInstance().reportInterruptRecord();
    }

    /**
     * Acts only when the flag bits equal exactly 8, so values 0x10 and 0x18 skip it. It also needs
     * the header key to require a receipt per HagReportUtil and a Commercial/Receipt directive to
     * be found in the current set.
     */
    private void handleReceipt(int executeRet, String headerKey) {
        if (executeRet != 8) {
            return;
        }

        if (currentDirectiveSet == null) {
            KitLog.warn(TAG, "currentDirectiveSet null");
            return;
        }

        if (!HagReportUtil.isNeedReceipt(headerKey)) {
            KitLog.warn(TAG, "no need receipt");
            return;
        }

        Optional<HeaderPayload> headerPayloadOptional = currentDirectiveSet.findDirective("Commercial", "Receipt");
        if (!headerPayloadOptional.isPresent()) {
            KitLog.warn(TAG, "no receipt payload");
            return;
        }

        // Optional.map turns a null result into an empty Optional. A receipt payload that does not
        // parse, or that has no params, is therefore skipped rather than sent.
        headerPayloadOptional.map(ActionExecutor::getPayloadJson)
                .map(ActionExecutor::toOperateChipsPayload)
                .map(ActionExecutor::extractChips)
                .filter(ActionExecutor::isNeedReceipt)
                .ifPresent(this::sendCommercialReceipt);
    }

    /**
     * Ends the dialog into HOLDING; it returns at once if already HOLDING, so it runs at most once
     * per hold. The delay is the OMT leave time only when the dialog is not continuous, a
     * recognize_session is stored and its OMT info is active; otherwise it is 0. For example, a
     * leave time of 3000 sends delayTime 3000 with the session in an Intent. It dereferences
     * currentDirectiveSet, which its only caller has already null-checked.
     */
    private void onStop() {
        KitLog.info(TAG, "onStop CurrentState = " + getExecutorState());
        if (getExecutorState() == ExecutorState.HOLDING) {
            return;
        }

        Optional<Map<String, Object>> sharedDataOptional = Optional.ofNullable(sharedData);
        // Any null along this chain (no stored session, no OMT info, no leave time) empties the
        // Optional and yields 0.
        long delayMills = sharedDataOptional.filter(ActionExecutor::isNotContinuous)
                .map(this::getRecognizeSession)
                .map(ActionExecutor::getOmtInfo)
                .filter(ActionExecutor::isOmtActive)
                .map(ActionExecutor::omtLeaveTime)
                .orElse(0L);

        if (delayMills > 0) {
            KitLog.info(TAG, "omt delay execute DialogFinished");
            Intent intent = new Intent();
            intent.putExtra("delayTime", delayMills);
            intent.putExtra("body", currentDirectiveSet.getSession());
            if (!executorFinished) {
                notifyExecutorFinishedWithIntent(intent);
            }
            // SEND_APP_DIALOG_FINISHED is sent on both branches whether or not EXECUTOR_FINISHED
            // was already sent.
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.SEND_APP_DIALOG_FINISHED, intent);
        } else {
            if (!executorFinished) {
                notifyExecutorFinished();
            }
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.SEND_APP_DIALOG_FINISHED,
                    currentDirectiveSet.getSession());
        }

        // The state is set before the groups are stopped, so anything they trigger sees HOLDING.
        setExecutorState(ExecutorState.HOLDING);
        actionGroups.values().forEach(ActionExecutor::stopActionGroup);
    }

    /**
     * Sends message 105017 to the commander with the invoke start time and the time after the
     * action returned. The session is null when there is no current set.
     */
    private void sendAppOperateMessage(long invokeStartTime) {
        Intent intent = new Intent();
        intent.putExtra("startTime", invokeStartTime);
        intent.putExtra("endTime", System.currentTimeMillis());
        AssistantMessage<Intent> message = AssistantMessage.builder(intent,
                        Optional.ofNullable(currentDirectiveSet).map(ActionExecutor::getSession).orElse(null))
                .build();
        FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.ASSISTANT_COMMANDER,
                105017, message);
    }

    /**
     * The flag is set even when there is no current set and nothing is sent.
     */
    private void notifyExecutorFinished() {
        executorFinished = true;
        if (currentDirectiveSet != null) {
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.EXECUTOR_FINISHED,
                    currentDirectiveSet.getSession());
        }
    }

    private void notifyExecutorFinishedWithIntent(Intent intent) {
        executorFinished = true;
        if (currentDirectiveSet != null) {
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.EXECUTOR_FINISHED, intent);
        }
    }

    /**
     * Runs after currentDirectiveSet has been replaced, so recognize_session receives the new
     * session that onStop later reads. It removes the 205004 timer, which is the interrupt-wait
     * timer, and clears the UserInteraction_Indication key. Other sharedData keys survive a
     * session change.
     */
    private void resetForNewSession() {
        callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.REMOVE_TIMER,
                205004);
        sendUiControlMessage("NEWSESSION");
        sharedData.remove("UserInteraction_Indication");
        Session sessionSession = Optional.ofNullable(currentDirectiveSet)
                .map(DirectiveSet::getSession)
                .orElse(null);
        if (sessionSession != null) {
            sharedData.put("recognize_session", currentDirectiveSet.getSession());
        }
    }

    /**
     * Callback for the receipt post; it logs NA when no callback info arrives.
     */
    private static void logChipsReceipt(VoicekitCallbackInfo voicekitCallbackInfo) {
        KitLog.info(TAG, "reportChipsReceipt resultCode:"
                + Optional.ofNullable(voicekitCallbackInfo)
                .<Object>map(VoicekitCallbackInfo::getResultCode)
                .orElse("NA"));
    }

    /**
     * Full teardown: it drops the current session's queued sets, empties the current deque, clears
     * and forgets every action group so the next action creates fresh instances, wipes sharedData,
     * cancels directive speech and removes the interrupt timer. currentDirectiveSet itself stays
     * assigned.
     */
    private void releaseResources() {
        executorFinished = false;
        Optional.ofNullable(currentDirectiveSet).ifPresent(resource -> {
            removeDirectiveSet(resource.getSession());
            Optional.ofNullable(resource.getDirectives()).ifPresent(Deque::clear);
        });
        actionGroups.values().forEach(ActionExecutor::clearActionGroup);
        actionGroups.clear();
        sharedData.clear();
        ModuleInstanceFactory.Ability.tts().cancelDirectiveSpeak();
        callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.REMOVE_TIMER,
                205004);
    }

    /**
     * Walks backwards so removing an index does not shift entries not yet visited. It matches on
     * session id and dialog id but not interaction id. Unless the executor is DESTROYED,
     * postResult sets are kept. For example, with [A(s1,d1), B(s1,d1,postResult), C(s2,d1)] and
     * target s1/d1 while HOLDING, only A is removed.
     */
    private void removeDirectiveSet(Session targetSession) {
        if (directiveSets == null) {
            KitLog.warn(TAG, "removeDirectiveSet allDirectiveSets is null");
            return;
        }

        if (targetSession == null) {
            KitLog.warn(TAG, "removeDirectiveSet session is null");
            return;
        }
        int index = directiveSets.size() - 1;

        KitLog.info(TAG, "removeDirectiveSet index=" + index);

        for (; !directiveSets.isEmpty() && index >= 0; index--) {
            DirectiveSet curDirectiveSet = directiveSets.get(index);

            if (!TextUtils.equals(curDirectiveSet.getSession().getSessionId(), targetSession.getSessionId())) {
                continue;
            }
            if (curDirectiveSet.getSession().getDialogId() != targetSession.getDialogId()) {
                continue;
            }
            if (getExecutorState() != ExecutorState.DESTROYED && "postResult".equals(curDirectiveSet
                    .getSession().getMessageName())) {
                continue;
            }
            KitLog.info(TAG, "removeDirectiveSet index:" + index + " " + describeSession(curDirectiveSet.getSession()));
            directiveSets.remove(index);
        }
    }

    private static void clearActionGroup(ActionGroupInterface actionGroup) {
        actionGroup.clear();
    }

    private void setExecutorState(ExecutorState newState) {
        KitLog.info(TAG, "setExecutorState: " + state + " => " + newState);
        state = newState;
    }

    private void sendCommercialReceipt(OperateChips operateChips) {
        KitLog.info(TAG, "sendCommercialReceipt");
        callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.SEND_POST_MESSAGE,
                new IntentCallbackMessage(HagReportUtil.generateOperationIntent(operateChips),
                        ActionExecutor::logChipsReceipt));
    }

    /**
     * Always works on a copy of the queued set. resetForNewSession runs when there was no current
     * set or when the interaction id, dialog id or session id differs.
     */
    private void switchDirectiveSet(DirectiveSet nextDirectiveSet) {
        DirectiveSet newSet = new DirectiveSet(nextDirectiveSet);

        KitLog.info(TAG, "nextDirectiveSet:" + describeSession(newSet.getSession()));
        if (currentDirectiveSet != null) {
            KitLog.info(TAG, "currentDirectiveSet:" + describeSession(currentDirectiveSet.getSession()));
        }
        if (currentDirectiveSet != null && isSameSession(currentDirectiveSet.getSession(), newSet.getSession())) {
            currentDirectiveSet = newSet;
        } else {
            currentDirectiveSet = newSet;
            resetForNewSession();
        }
    }

    /**
     * A false body discards the rest of the current set. Either way the executor resumes with mode
     * 2; with an empty deque that drops the head and finishes it.
     */
    private void onCallBackResult(Boolean result) {
        if (!result) {
            KitLog.info(TAG, "onCallBackInfo false");
            Optional.ofNullable(currentDirectiveSet)
                    .map(DirectiveSet::getDirectives)
                    .ifPresent(ActionExecutor::clearDeque);
        }
        startExecutor(2);
    }

    private static void clearDeque(Deque<HeaderPayload> payloads) {
        payloads.clear();
    }

    /**
     * Null on either side counts as a different session.
     */
    private boolean isSameSession(Session session1, Session session2) {
        return session1 != null && session2 != null
                && session1.getInteractionId() == session2.getInteractionId()
                && session1.getDialogId() == session2.getDialogId()
                && TextUtils.equals(session1.getSessionId(), session2.getSessionId());
    }

    /**
     * Decides whether finishing TTS must wait for an interrupt recognition. Status 0 (voice
     * activity not started) marks status 2, cancels the interrupt recognition, reports a break and
     * does not wait. A missing speech end time waits without arming a timer. Once the wait time
     * since speech end has passed, it marks status 2 and does not wait. Otherwise it waits and
     * arms 205004 for the remaining time: for example, a wait time of 800 and speech ending 300 ms
     * ago give a 500 ms timer.
     */
    private boolean needWaitInterrupt(short interactionId, InterruptInfo interruptInfo,
                                      InterruptTtsInfo interruptTtsInfo) {
        if (interruptInfo.getInterruptStatus() == 0) {
            interruptInfo.setInterruptStatus(2);
            callBack.onCommanderProcess(
                    IntentionExecutorInterface.CommanderCode.CANCEL_INTERRUPT_RECOGNIZE, interactionId);
            KitLog.info(TAG, "noNeedWaitInterrupt for vad not start");
            reportInterruptBreak();
            return false;
        }

        if (interruptInfo.getSpeechEndTime() <= 0L) {
            KitLog.info(TAG, "needWaitInterrupt for vad not end");
            return true;
        }

        long interval = System.currentTimeMillis() - interruptInfo.getSpeechEndTime();
        if (interval >= interruptTtsInfo.getInterruptWaitTime()) {
            interruptInfo.setInterruptStatus(2);
            KitLog.info(TAG, "noNeedWaitInterrupt for vad end time out");
            return false;
        }

        // An interval of 0 or less (the same millisecond, or a clock set back) waits the full
        // interrupt wait time.
        long wait = interval > 0L ? interval : 0L;
        KitLog.info(TAG, "isNeedWaitInterrupt fire timeout message");
        // Removes any earlier 205004 timer before starting the new one; onTimerExpired resumes the
        // executor when it fires.
        callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.REMOVE_TIMER,
                205004);
        callBack.onCommanderProcess(
                IntentionExecutorInterface.CommanderCode.START_TIMER,
                new TimerInfo<>(interruptTtsInfo.getInterruptWaitTime() - wait,
                        205004));
        return true;
    }

    private static Session getSession(DirectiveSet directiveSet) {
        return directiveSet.getSession();
    }

    /**
     * The session id is passed through KitLog.getSecurityString before logging; a null session
     * gives an empty string.
     */
    private String describeSession(Session session) {
        if (session == null) {
            return "";
        }
        long dialogId = session.getDialogId();
        return "sessionId=" + KitLog.getSecurityString(session.getSessionId()) + ",dialogId=" + dialogId
                + ",interactionId=" + session.getInteractionId();
    }

    private static void stopActionGroup(ActionGroupInterface actionGroup) {
        actionGroup.stop();
    }

    /**
     * On failure it discards the rest of the set and also cancels speech; it resumes with mode 2
     * in both cases.
     */
    private void onDismissGuardResult(Boolean result) {
        if (!result) {
            KitLog.info(TAG, "message error in dismissing keyguard");
            Optional.ofNullable(currentDirectiveSet)
                    .map(DirectiveSet::getDirectives)
                    .ifPresent(ActionExecutor::clearDeque);
            ModuleInstanceFactory.Ability.tts().cancelSpeak();
        }
        startExecutor(2);
    }

    private static boolean isOmtActive(OmtInfo omtInfo) {
        return omtInfo.isActive();
    }

    /**
     * Returns true when the registry is empty, when the header key is not registered, or when the
     * registered method does not take exactly one parameter. executeAction treats each of these as
     * code 0, so the directive is skipped and the set continues.
     */
    private boolean isActionInvalid(HeaderPayload payload) {
        Map<String, Method> allMethodMap = actionRegistry.getAllMethodMap();
        if (allMethodMap.isEmpty()) {
            KitLog.error(TAG, "executeAction allMethodMap is empty");
            return true;
        }

        String actionName = payload.getHeaderKey();
        KitLog.info(TAG, "executeAction name = " + actionName);

        Method nextMethod = allMethodMap.get(actionName);

        if (!allMethodMap.containsKey(actionName)) {
            KitLog.error(TAG, "unknown action");
            return true;
        } else {
            Class<?>[] targetParameter = nextMethod.getParameterTypes();

            if (targetParameter == null) {
                KitLog.error(TAG, "targetParameter is null");
                return true;
            }

            if (targetParameter.length != 1) {
                KitLog.error(TAG, "Number of targetParameter is too many: " + targetParameter.length);
                return true;
            }
        }
        return false;
    }

    private static boolean isNeedReceipt(OperateChips operateChips) {
        return operateChips.isNeedReceipt();
    }

    /**
     * Uses the global current interaction from BusinessFlowId, not the completed message's. It
     * waits only when interrupt info exists, carries TTS info whose id matches the finished TTS,
     * and has a status other than 2.
     */
    private boolean needWaitInterruptForTts(String ttsId) {
        short interactionId = BusinessFlowId.getInstance().getInteractionId();
        String sessionId = BusinessFlowId.getInstance().getSessionId();
        InterruptInfo info = FrameworkBus.flowState()
                .getInterruptInfo(InteractionIdInfo.build(sessionId, interactionId));

        if (info == null) {
            KitLog.debug(TAG, "noNeedWaitInterrupt current is normal");
            return false;
        }

        InterruptTtsInfo interruptTtsInfo = info.getInterruptTtsInfo();
        if (interruptTtsInfo == null) {
            KitLog.debug(TAG, "noNeedWaitInterrupt interruptTtsInfo is null");
            return false;
        }

        if (!TextUtils.equals(interruptTtsInfo.getTtsId(), ttsId)) {
            KitLog.info(TAG, "noNeedWaitInterrupt tts id is not matched");
            return false;
        }

        if (info.getInterruptStatus() == 2) {
            KitLog.info(TAG, "noNeedWaitInterrupt already complete");
            return false;
        }

        boolean needWait = needWaitInterrupt(interactionId, info, interruptTtsInfo);
        if (!needWait) {
            KitLog.info(TAG, "noNeedWaitInterrupt");
        }
        return needWait;
    }

    /**
     * A missing or non-Boolean continuousDialogue value counts as not continuous.
     */
    private static boolean isNotContinuous(Map<String, Object> objectMap) {
        return !BaseUtils.getTargetInstance(objectMap.get("continuousDialogue"), Boolean.class)
                .orElse(Boolean.FALSE);
    }

    /**
     * OMT info is keyed by session id plus interaction id.
     */
    private static OmtInfo getOmtInfo(Session session) {
        return OmtStateManager.getInstance().getOmtInfo(InteractionIdInfo.build(session.getSessionId(),
                session.getInteractionId()));
    }

    /**
     * Used for directives whose policy is neither ClearSetAndExecute nor QueueAndExecute. The
     * result is ignored and the queue is not touched.
     */
    private void executeDirective(HeaderPayload payload) {
        executeAction(payload);
    }

    private static void abortActionGroup(ActionGroupInterface actionGroup) {
        actionGroup.stop();
    }

    /**
     * Only a raw result of exactly 2 matters, because flag bits are not masked here: 10 does not
     * match. It empties the current deque and resumes with mode 2. That pass finds the deque
     * empty, returns 0, drops the head and finishes it.
     */
    private void handleUiDirective(HeaderPayload payload) {
        int result = executeAction(payload);
        if (result == 2) {
            if (currentDirectiveSet != null && currentDirectiveSet.getDirectives() != null) {
                currentDirectiveSet.getDirectives().clear();
            }

            startExecutor(EXECUTE_MODE_CURRENT);
        }
    }

    private void handleEventDirective(HeaderPayload payload) {
        int result = executeAction(payload);
        if (result == 2) {
            if (currentDirectiveSet != null && currentDirectiveSet.getDirectives() != null) {
                currentDirectiveSet.getDirectives().clear();
            }

            startExecutor(EXECUTE_MODE_CURRENT);
        }
    }

    private void dispatchUiDirectives(VoiceKitMessage message) {
        message.getDirectives().forEach(this::handleUiDirective);
    }

    private static JsonObject getPayloadJson(HeaderPayload payload) {
        return payload.getPayload().getJsonObject();
    }

    /**
     * Returns the action's raw int, flag bits included. It returns 0 when the action is invalid,
     * when the declaring class is not an ActionGroupInterface, when the payload does not decode,
     * when the method returns a non-Integer, or when a reflective call throws.
     */
    private int executeAction(HeaderPayload payload) {
        Method nextAction;
        Class<?> nextActionClass;
        ActionGroupInterface actionGroupObj;
        Class<?> nextActionParameterType;
        Object actionParameter;
        int result = 0;
        if (isActionInvalid(payload)) {
            result = 0;
            return result;
        } else {
            String actionName = payload.getHeaderKey();
            nextAction = actionRegistry.getAllMethodMap().get(actionName);

            try {
                nextActionClass = nextAction.getDeclaringClass();

                KitLog.debug(TAG, "actionClass： {}", nextActionClass);

                String nextActionClassName = nextActionClass.getName();
                if (!ActionGroupInterface.class.isAssignableFrom(nextActionClass)) {
                    result = 0;
                    KitLog.warn(TAG, "executeAction error, actionname = " + actionName);
                    return result;
                }

                // The instance is reused per declaring class; a new one is made with the class's
                // no-argument constructor.
                if (actionGroups.containsKey(nextActionClassName)) {
                    actionGroupObj = actionGroups.get(nextActionClassName);
                } else {
                    actionGroupObj = (ActionGroupInterface) BaseUtils.getTargetInstance(
                            nextActionClass.newInstance(), ActionGroupInterface.class).orElse(null);
                }

                if (actionGroupObj != null) {
                    // Runs on every action, cached or new, so each group always holds the current
                    // callback and this sharedData map.
                    actionGroupObj.init(callBack);
                    actionGroupObj.setSharedDataInDialog(sharedData);
                }

                // putIfAbsent keeps the first stored instance for the class.
                actionGroups.putIfAbsent(nextActionClassName, actionGroupObj);
                nextActionParameterType = nextAction.getParameterTypes()[0];
                long startTime = System.currentTimeMillis();
                // Round-trips the Gson JsonObject through a JSON string to build the method's
                // single parameter type.
                actionParameter = GsonUtils.toBean(GsonUtils.toJson(payload.getPayload().getJsonObject()),
                        nextActionParameterType);
                KitLog.debug(TAG, "copy actionPayload cost {}", System.currentTimeMillis() - startTime);
                if (actionParameter != null) {
                    long invokeStartTime = System.currentTimeMillis();
                    Object resultObj = nextAction.invoke(actionGroupObj, actionParameter);
                    // Only actions annotated OPER_APP report their timing to the commander.
                    if (((Action) nextAction.getAnnotation(Action.class)).operateType() == OperateType.OPER_APP) {
                        sendAppOperateMessage(invokeStartTime);
                    }

                    // A void or non-Integer return leaves result at 0, which means go on to the
                    // next directive.
                    if (resultObj instanceof Integer) {
                        result = (Integer) resultObj;
                    } else {
                        KitLog.debug(TAG, "actionPayload: {}", actionParameter);
                    }
                } else {
                    KitLog.error(TAG, "invalid targetParameter, actionPayload is null");
                }
            } catch (IllegalAccessException e) {
                result = 0;
                KitLog.error(TAG, "IllegalAccessException error");
            } catch (InvocationTargetException e2) {
                result = 0;
                KitLog.error(TAG, "InvocationTargetException error");
            } catch (InstantiationException e3) {
                result = 0;
                KitLog.error(TAG, "InstantiationException error");
            }
            return result;
        }
    }

    private void dispatchEventDirectives(VoiceKitMessage iaKitMessage) {
        iaKitMessage.getDirectives().forEach(this::handleEventDirective);
    }

    /**
     * Reads the recognize_session stored by resetForNewSession from the sharedData field. A
     * missing or non-Session value gives null, which empties onStop's Optional chain.
     */
    private Session getRecognizeSession(Map<String, Object> objectMap) {
        return (Session) BaseUtils.getTargetInstance(
                sharedData.get("recognize_session"), Session.class).orElse(null);
    }

    /**
     * For the current set, it uploads client info once and then drops clientInfoKey. It tells the
     * handler and the commander the directive type under 105016, tells the controller whether the
     * dialog finished, and sends 210005 to the voice kit service. It then records the network
     * type. The execute record is reported only for a running skill in a skill scene, or for a
     * finished dialog outside a skill scene.
     */
    private void finishExecution() {
        if (currentDirectiveSet != null) {
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.UPLOAD_CLIENT_INFO,
                    buildClientInfo());
            sharedData.remove("clientInfoKey");
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.INTENTION_HANDLER,
                    105016,
                    AssistantMessage.builder(
                            Integer.valueOf(currentDirectiveSet.getDirectiveType()),
                            currentDirectiveSet.getSession()).build());
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.ASSISTANT_COMMANDER,
                    105016,
                    AssistantMessage.builder(
                            Integer.valueOf(currentDirectiveSet.getDirectiveType()),
                            currentDirectiveSet.getSession()).build());
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.ASSISTANT_CONTROLLER,
                    105016,
                    AssistantMessage.builder(
                            Boolean.valueOf(currentDirectiveSet.isDialogFinished()),
                            currentDirectiveSet.getSession()).build());
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.VOICE_KIT_SERVICE,
                    210005);
        }
        OperationReportUtils.getInstance().getDelayTimeRecord()
                .setIntentionExecuteEndTime(System.currentTimeMillis());
        boolean isNetWorkAvaliable = NetworkUtil.isNetworkAvailable(
                IAssistantConfig.getInstance().getAppContext());
        OperationReportUtils.getInstance().getIntentionExecuteRecord()
                .setNetType(isNetWorkAvaliable ? "1" : "0");
        if (TextUtils.equals(OperationReportUtils.getInstance().getIntentionExecuteRecord().getSkillState(),
                "running")
                && OperationReportUtils.getInstance().getIntentionExecuteRecord().isSkillScene()) {
            reportExecuteRecord();
        } else if (OperationReportUtils.getInstance().getIntentionExecuteRecord().isDialogFinishedFlag()
                && !OperationReportUtils.getInstance().getIntentionExecuteRecord().isSkillScene()) {
            reportExecuteRecord();
        }
    }

    /**
     * Ignores a message with null directives. Otherwise it appends a set and announces it with
     * 105015 to the handler and the controller; it does not start execution itself.
     */
    public void addDirectiveSet(VoiceKitMessage voiceKitMessage) {
        if (voiceKitMessage.getDirectives() != null) {
            KitLog.info(TAG, "addDirectiveSet curr size:" + directiveSets.size());
            DirectiveSet newDirectiveSet = new DirectiveSet(voiceKitMessage.getSession(),
                    voiceKitMessage.getDirectives(), voiceKitMessage.getResultSourceType(),
                    voiceKitMessage.getDirectiveType(), voiceKitMessage.isDialogFinished());
            newDirectiveSet.setContexts(voiceKitMessage.getContexts());
            directiveSets.add(newDirectiveSet);
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.INTENTION_HANDLER,
                    105015,
                    AssistantMessage.builder(
                            Integer.valueOf(voiceKitMessage.getDirectiveType()),
                            voiceKitMessage.getSession()).build());
            FrameworkBus.msg().sendMsg(PlatformModule.INTENTION_EXECUTOR, PlatformModule.ASSISTANT_CONTROLLER,
                    105015,
                    AssistantMessage.builder(
                            Integer.valueOf(voiceKitMessage.getDirectiveType()),
                            voiceKitMessage.getSession()).build());
        }
    }

    /**
     * A null message resumes at once. Otherwise it returns early for an ignored TTS id, while an
     * interrupt wait is pending, or when the message's interaction id is below the current set's.
     * Any pending voiceContext is pushed once and removed before resuming with mode 2.
     */
    public final void onTtsCompleted(AssistantMessage<?> assistantMessage) {
        if (assistantMessage == null) {
            startExecutor(EXECUTE_MODE_CURRENT);
            return;
        }

        KitLog.info(TAG, "onTtsCompleted" + getExecutorState());
        // String.valueOf on a missing key yields the text "null", so only a TTS id equal to that
        // text would be ignored.
        String ignoreTtsId = String.valueOf(sharedData.get("ignoreTtsId"));
        // A missing or non-String body becomes an empty id.
        String ttsId = assistantMessage.getBody(String.class).orElse("");

        if (TextUtils.equals(ignoreTtsId, ttsId)) {
            KitLog.info(TAG, "onTtsCompleted, ignoreTtsId： " + ignoreTtsId);
            return;
        }

        if (needWaitInterruptForTts(ttsId)) {
            KitLog.info(TAG, "onTtsCompleted needWaitInterrupt");
            return;
        }

        if (currentDirectiveSet != null && assistantMessage.getInteractionId()
                < currentDirectiveSet.getSession().getInteractionId()) {
            KitLog.info(TAG, " old tts complete can not start new session directives");
            return;
        }

        String voiceContext = Optional.ofNullable(sharedData.get("voiceContext"))
                .map(String::valueOf).orElse(null);
        if (!TextUtils.isEmpty(voiceContext)) {
            KitLog.debug(TAG, "onTtsCompleted updateVoiceContext {}", voiceContext);
            callBack.onCommanderProcess(IntentionExecutorInterface.CommanderCode.UPDATE_VOICE_CONTEXT,
                    AssistantMessage.builder(voiceContext, assistantMessage.getHeader()).build());
            sharedData.remove("voiceContext");
        }
        KitLog.debug(TAG, "onTtsCompleted completed " + describeSession(assistantMessage.getHeader()));
        startExecutor(EXECUTE_MODE_CURRENT);
    }

    public void sendUiControlMessage(String controlKey) {
        KitLog.info(TAG, "sendUiControlMessage =" + controlKey);
        UiPayload payload = new UiPayload();
        payload.setContent(controlKey);
        VoiceKitMessage message = VoiceKitMessage.buildUiMessage(UiMessageType.CONTROL, payload);
        callBack.onUiProcess(message);
    }

    /**
     * Does nothing when already DESTROYED. The event policies pass false to tear down without
     * sending EXECUTOR_FINISHED. The notification runs before releaseResources, which resets
     * executorFinished, and DESTROYED is set last.
     */
    public final void onDestroy(boolean notifyFinished) {
        KitLog.info(TAG, "onDestroy CurrentState = " + getExecutorState());
        if (getExecutorState() == ExecutorState.DESTROYED) {
            return;
        }
        if (!executorFinished && notifyFinished) {
            notifyExecutorFinished();
        }
        releaseResources();

        setExecutorState(ExecutorState.DESTROYED);
    }

    /**
     * Empties only the queue; the current set, action groups and sharedData stay.
     */
    public void clearDirectiveSet() {
        KitLog.info(TAG, "clearDirectiveSet");
        directiveSets.clear();
    }

    public final void onUiMessageResult(VoiceKitMessage iaKitMessage) {
        KitLog.info(TAG, "onUiMessageResult CurrentState = " + getExecutorState());
        Optional.ofNullable(iaKitMessage).ifPresent(this::dispatchUiDirectives);
    }

    /**
     * A body that is not a Boolean is ignored and the executor is not resumed.
     */
    public final void onDismissGuardCompleted(AssistantMessage<?> assistantMessage) {
        if (assistantMessage == null) {
            return;
        }

        KitLog.info(TAG, "onDismissGuardCompleted CurrentState = " + getExecutorState());
        assistantMessage.getBody(Boolean.class).ifPresent(this::onDismissGuardResult);
    }

    /**
     * Returns the live list, so callers see and cause changes to the queue.
     */
    public List<DirectiveSet> getDirectiveSets() {
        return directiveSets;
    }

    /**
     * ClearSetAndExecute tears down a RUNNING or HOLDING executor without notifying, resets to
     * INITIAL, replaces the queue with this message and runs it with mode 1. QueueAndExecute
     * destroys a HOLDING executor, revives a DESTROYED one, appends, and starts only when this is
     * the sole queued set. For example, with one set paused on TTS the size becomes 2, and the
     * paused run reaches the new set after its resume.
     */
    public final void onEventMessageResult(VoiceKitMessage voiceKitMessage) {
        KitLog.debug(TAG, "onEventMessageResult");
        if (voiceKitMessage == null) {
            KitLog.info(TAG, "iaKitMessage is null");
            return;
        }
        if (TextUtils.equals(voiceKitMessage.getDirectivePolicy(), "ClearSetAndExecute")) {
            KitLog.info(TAG, "ClearSetAndExecute");
            if (getExecutorState() == ExecutorState.RUNNING
                    || getExecutorState() == ExecutorState.HOLDING) {
                onDestroy(false);
            }
            resetExecutorState();
            if (getDirectiveSets().size() > 0) {
                clearDirectiveSet();
            }
            addDirectiveSet(voiceKitMessage);
            startExecutor(1);
        } else if (TextUtils.equals(voiceKitMessage.getDirectivePolicy(), "QueueAndExecute")) {
            if (getExecutorState() == ExecutorState.HOLDING) {
                onDestroy(false);
            }
            if (getExecutorState() == ExecutorState.DESTROYED) {
                resetExecutorState();
            }
            KitLog.info(TAG, "QueueAndExecute");
            addDirectiveSet(voiceKitMessage);
            if (getDirectiveSets().size() == 1) {
                KitLog.info(TAG, "newSize = 1");
                startExecutor(1);
            }
        } else {
            ActionExecutor action = this;
            // Runs every directive at once, outside the queue and its state checks.
            voiceKitMessage.getDirectives().forEach(action::executeDirective);
        }
    }

    public final void onCallBackInfoCompleted(AssistantMessage<?> assistantMessage) {
        KitLog.info(TAG, "onCallBackInfo CurrentState = " + getExecutorState());
        // Resumes only when the body is a Boolean.
        assistantMessage.getBody(Boolean.class).ifPresent(this::onCallBackResult);
    }

    /**
     * Package-private access to the live map given to action groups.
     */
    Map<String, Object> getSharedData() {
        return sharedData;
    }

    public final void onUiAssistantMessage(AssistantMessage<?> assistantMessage) {
        KitLog.info(TAG, "onUiMessageResult CurrentState = " + getExecutorState());
        assistantMessage.getBody(VoiceKitMessage.class).ifPresent(this::dispatchEventDirectives);
    }

    /**
     * Needs both a current set and a message. Result source types must match unless the recognize
     * ability type is 3. The session id and dialog id are compared, but interaction id is not,
     * unlike in isSameSession.
     */
    boolean isSameDialog(VoiceKitMessage iaKitMessage) {
        if (currentDirectiveSet == null) {
            KitLog.info(TAG, "isSameDialog previous is null");
            return false;
        }
        if (iaKitMessage == null) {
            KitLog.info(TAG, "isSameDialog current is null");
            return false;
        }
        if (ModuleInstanceFactory.Ability.recognize().getAbilityType() != 3 &&
                currentDirectiveSet.getResultSourceType() != iaKitMessage.getResultSourceType()) {
            KitLog.info(TAG, "isSameDialog getResultSourceType is different"
                    + currentDirectiveSet.getResultSourceType() + " vs " + iaKitMessage.getResultSourceType());
            return false;
        }
        String previousSessionId = currentDirectiveSet.getSession().getSessionId();
        long previousDialogId = currentDirectiveSet.getSession().getDialogId();
        String currentSessionId = iaKitMessage.getSession().getSessionId();
        long currentDialogId = iaKitMessage.getSession().getDialogId();
        KitLog.debug(TAG, "Previous ids: sessionId=" + previousSessionId
                + " dialogId=" + previousDialogId
                + " Current ids: sessionId=" + currentSessionId
                + " dialogId=" + currentDialogId);
        return TextUtils.equals(previousSessionId, currentSessionId)
                && previousDialogId == currentDialogId;
    }

    /**
     * Empties the queue and stops every action group. It leaves the state, the current set and the
     * group map unchanged.
     */
    public final void onBusinessAbort() {
        KitLog.info(TAG, "onBusinessAbort");
        directiveSets.clear();
        actionGroups.values().forEach(ActionExecutor::abortActionGroup);
        MultiIntentionManager.destroy();
    }

    /**
     * Acts only on type 205004 for the current interaction. If interrupt info exists, it forces
     * status 2 so the next needWaitInterruptForTts call returns false, then resumes with mode 2.
     */
    public final void onTimerExpired(AssistantMessage<?> assistantMessage) {
        if (assistantMessage == null) {
            return;
        }

        KitLog.info(TAG, "onTimerExpired CurrentState = " + getExecutorState());
        if (assistantMessage.getType() != 205004) {
            KitLog.warn(TAG, "invalid type:" + MessageSparse.getName(assistantMessage.getType()));
        } else if (BusinessFlowId.getInstance().getInteractionId() != assistantMessage.getInteractionId()) {
            KitLog.info(TAG, "time expired but interaction is different");
        } else {
            InterruptInfo interruptInfo = FrameworkBus.flowState()
                    .getInterruptInfo(InteractionIdInfo.build(assistantMessage));

            if (interruptInfo == null) {
                KitLog.info(TAG, "onTimerExpired current is not interrupt");
                return;
            }

            if (interruptInfo.getInterruptStatus() != 2) {
                KitLog.info(TAG, "onTimerExpired INTERRUPT_STATUS_CANCEL");
                interruptInfo.setInterruptStatus(2);
            }

            startExecutor(2);
        }
    }

    /**
     * Sets INITIAL directly, logging only the new state; the queue and resources are untouched.
     */
    public final void resetExecutorState() {
        state = ExecutorState.INITIAL;
        KitLog.info(TAG, "setExecutorState: " + state);
    }

    /**
     * Can still be non-null after onDestroy, since releaseResources does not clear it.
     */
    public DirectiveSet getCurrentDirectiveSet() {
        return currentDirectiveSet;
    }

    public final ExecutorState getExecutorState() {
        return state;
    }
}
