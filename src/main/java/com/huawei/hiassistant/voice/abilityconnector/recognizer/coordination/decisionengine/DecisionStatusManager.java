/*
 * Keeps one decision status per callback name within each coordination id and advances it as
 * recognition results arrive from the two sources. decide drops results from stale sessions or
 * with an empty condition id, then fetches or creates the status and lets it accept the result. An
 * accepted result may be corrected when the awaited side has failed. notifyWaitingTimeout is the
 * other entry point: when a status is still waiting after its wait time, it settles on the other
 * side, records the timeout and files a fault report. The state is static, shared by every caller,
 * and emptied only by clear.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.report.fault.InteractionFaultReporter;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.platform.base.util.PackageUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.AbstractDecisionStatus;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.DecisionStatusFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

class DecisionStatusManager {
    /**
     * Maps a coordination id to the statuses created for it, and each status is looked up by
     * callback name.
     */
    private static final Map<String, List<AbstractDecisionStatus>> DECISION_STATUS_BEAN_LIST = new ConcurrentHashMap();

    /**
     * Statuses are matched by callback name only, because the coordination id has already selected
     * the list.
     */
    private static boolean isSameCallback(RecognizeResultInfo recognizeResultInfo, AbstractDecisionStatus abstractDecisionStatus) {
        return TextUtils.equals(abstractDecisionStatus.getCallbackName(), recognizeResultInfo.getCallbackName());
    }

    private static boolean isSameCallbackForModify(RecognizeResultInfo recognizeResultInfo, AbstractDecisionStatus abstractDecisionStatus) {
        return TextUtils.equals(abstractDecisionStatus.getCallbackName(), recognizeResultInfo.getCallbackName());
    }

    /**
     * Returns the existing status for this coordination id and callback name, or builds the
     * initial one through the factory and appends it. Later results for the same callback
     * therefore reuse and advance the same status.
     */
    private static AbstractDecisionStatus getOrCreateStatus(RecognizeResultInfo recognizeResultInfo) {
        Map<String, List<AbstractDecisionStatus>> map = DECISION_STATUS_BEAN_LIST;
        if (!map.containsKey(recognizeResultInfo.getCoordinationId())) {
            map.put(recognizeResultInfo.getCoordinationId(), new ArrayList());
        }
        List<AbstractDecisionStatus> list = map.get(recognizeResultInfo.getCoordinationId());
        AbstractDecisionStatus abstractDecisionStatus = null;
        if (list != null) {
            abstractDecisionStatus = list.stream().filter(status -> isSameCallback(recognizeResultInfo, status)).findFirst().orElse(null);
        }
        if (abstractDecisionStatus == null && list != null) {
            abstractDecisionStatus = DecisionStatusFactory.getInitialDecisionStatus(recognizeResultInfo);
            list.add(abstractDecisionStatus);
        }
        return abstractDecisionStatus;
    }

    public static Optional<AbstractDecisionStatus> decide(RecognizeResultInfo recognizeResultInfo) {
        // A result is current if its session id matches either the active session or the
        // free-wakeup session; anything else is dropped without touching any status.
        if (!TextUtils.equals(recognizeResultInfo.getSession().getSessionId(), BusinessFlowId.getInstance().getSessionId()) && !TextUtils.equals(recognizeResultInfo.getSession().getSessionId(), BusinessFlowId.getInstance().getFreeWakeupSessionId())) {
            KitLog.error("DecisionStatusManager", "decision sessionId is not latest, return.");
            return Optional.empty();
        } else if (TextUtils.equals(recognizeResultInfo.getConditionId(), "")) {
            return Optional.empty();
        } else {
            AbstractDecisionStatus decisionStatus = getOrCreateStatus(recognizeResultInfo);
            // A false from accept means this status is already settled, so the result is ignored;
            // only an accepted result is corrected and handed back.
            if (!decisionStatus.accept(recognizeResultInfo)) {
                KitLog.info("DecisionStatusManager", recognizeResultInfo.toString() + " has been decided. return.");
                return Optional.empty();
            } else {
                correctResult(decisionStatus, recognizeResultInfo);
                KitLog.info("DecisionStatusManager", recognizeResultInfo.toString() + ", " + decisionStatus.toString());
                return Optional.of(decisionStatus);
            }
        }
    }

    public static boolean notifyWaitingTimeout(RecognizeResultInfo recognizeResultInfo) {
        if (recognizeResultInfo == null) {
            KitLog.error("DecisionStatusManager", "notifyWaitingTimeout error, recognizeFact is null.");
            return false;
        } else if (!TextUtils.equals(recognizeResultInfo.getSession().getSessionId(), BusinessFlowId.getInstance().getSessionId()) && !TextUtils.equals(recognizeResultInfo.getSession().getSessionId(), BusinessFlowId.getInstance().getFreeWakeupSessionId())) {
            KitLog.error("DecisionStatusManager", "modify sessionId is not latest, return.");
            return false;
        } else {
            // Only statuses already created by decide can time out. A coordination id or callback
            // name that decide never saw returns false.
            List<AbstractDecisionStatus> list = DECISION_STATUS_BEAN_LIST.get(recognizeResultInfo.getCoordinationId());
            if (list == null) {
                KitLog.error("DecisionStatusManager", "failed to get decisionStatusBeanList by coordinationId: " + KitLog.getSecurityString(recognizeResultInfo.getCoordinationId()));
                return false;
            } else {
                AbstractDecisionStatus abstractDecisionStatus = list.stream().filter(status -> isSameCallbackForModify(recognizeResultInfo, status)).findFirst().orElse(null);
                if (abstractDecisionStatus == null) {
                    KitLog.error("DecisionStatusManager", "failed to get decisionStatus");
                    return false;
                } else if (!TextUtils.equals(abstractDecisionStatus.getDecision(), "waiting")) {
                    KitLog.info("DecisionStatusManager", "session:" + recognizeResultInfo.getSession().getSecureInfo() + ", callbackName: " + recognizeResultInfo.getCallbackName() + ", coordinationId: " + KitLog.getSecurityString(recognizeResultInfo.getCoordinationId()) + ", no need modify result.");
                    return false;
                } else {
                    // On timeout the decision falls back to the side that was not being waited for.
                    String decision = "cloud";
                    // Example: waiting for "cloud" settles on "hiai", and any other waiting
                    // object, such as "hiai", settles on "cloud".
                    if (TextUtils.equals(abstractDecisionStatus.getWaitingObj(), decision)) {
                        decision = "hiai";
                    }
                    KitLog.info("DecisionStatusManager", "modify coordinationId: " + KitLog.getSecurityString(recognizeResultInfo.getCoordinationId()) + ", decision result 'waiting' to: " + decision);
                    // The decision time is the current epoch milliseconds as a string, and the
                    // timeout flag marks the status as settled by the timer rather than by a
                    // result.
                    abstractDecisionStatus.setDecision(decision).setDecisionTime(String.valueOf(System.currentTimeMillis())).setTimeout(true);
                    abstractDecisionStatus.updateFinalResReportDetail(recognizeResultInfo.getResponse());
                    reportInteractionFault(recognizeResultInfo.getResponse());
                    return true;
                }
            }
        }
    }

    static void clear() {
        DECISION_STATUS_BEAN_LIST.clear();
    }

    /**
     * Fault records are filed only from the timeout path. The message's error code fills both the
     * recognize return code and the status code, and its ASR info is stored as the decision
     * result.
     */
    private static void reportInteractionFault(VoiceKitMessage voiceKitMessage) {
        if (voiceKitMessage == null) {
            KitLog.warn("DecisionStatusManager", "reportInteractionFault voiceResponse is null");
            return;
        }
        Context appContext = IAssistantConfig.getInstance().getAppContext();
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(appContext);
        int abilityType = ModuleInstanceFactory.Ability.recognize().getAbilityType();
        // Example: with no network the description is "false|" followed by the network QoE info.
        String description = isNetworkAvailable + "|" + ModuleInstanceFactory.Commander.networkCheckProvider().getNetworkQoeInfo();
        InteractionFaultReporter.getInstance().getFaultRecord().setRecognizeRetCode(voiceKitMessage.getErrorCode()).setDecisionResult(voiceKitMessage.getAsrInfo()).setRecognizeMode(abilityType).setStatusCode(voiceKitMessage.getErrorCode()).setDescription(description).setAppVersion(PackageUtil.getAppVersionByCache(appContext)).setAppPkgName(appContext.getPackageName());
        InteractionFaultReporter.getInstance().reportFault();
    }

    /**
     * Runs on every accepted result but acts only while the status is waiting. If the awaited side
     * never initialized or has an onError cached for this coordination id, the decision switches
     * to the other side and is marked as corrected.
     */
    private static void correctResult(AbstractDecisionStatus abstractDecisionStatus, RecognizeResultInfo recognizeResultInfo) {
        if (TextUtils.equals(abstractDecisionStatus.getDecision(), "waiting")) {
            if (TextUtils.equals(abstractDecisionStatus.getWaitingObj(), "cloud")) {
                // Type 2 reads the cache map that processOnError fills for every type other than
                // 1, which holds the cloud side's errors.
                if (!recognizeResultInfo.isCloudInitSuccess() || CallbackResultMemoryCache.get("onError", recognizeResultInfo.getCoordinationId(), 2).isPresent()) {
                    KitLog.info("DecisionStatusManager", "correct result to hiai.");
                    abstractDecisionStatus.setDecision("hiai").setCorrect(true);
                }
            } else if (TextUtils.equals(abstractDecisionStatus.getWaitingObj(), "hiai") && (!recognizeResultInfo.isHiaiInitSuccess() || CallbackResultMemoryCache.get("onError", recognizeResultInfo.getCoordinationId(), 1).isPresent())) {
                KitLog.info("DecisionStatusManager", "correct result to cloud.");
                abstractDecisionStatus.setDecision("cloud").setCorrect(true);
            }
        }
    }
}
