/*
 * Turns voice recognition outcomes into the string codes that the decision engine compares
 * against. mapEventResult chooses a code from the event name, a logic type and the message's error
 * code, reject flag and interceptor checks. A logic type of 1 selects the HiAI codes and any other
 * value selects the cloud codes. buildConditionFact packs the current turn's single- or multi-turn
 * type, condition id and reject flag. buildLastTurnCondition looks up the previous interaction in
 * the voice flow cache to fill in the last turn's source and dialog status. No state is kept
 * between calls.
 */
package voice.decision.result;

import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.IdsContext;
import com.huawei.hiassistant.platform.base.bean.recognize.KvData;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.VoiceBusinessFlowCache;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.interceptor.CloudOnlyDomainInterceptor;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.interceptor.HiaiLowPriorityInterceptor;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.RecognizeResultInfo;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.decisionstatus.OnResultDecisionStatus;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination.decisionengine.bean.rule.OnResultRule;

import java.util.Optional;

/**
 * 事件结果转换类
 */
public class DecisionResultMapper {
    /**
     * These result codes are returned by mapEventResult; HiAI codes come from logic type 1 and
     * cloud codes from every other type.
     */
    private static final String HIAI_HIT = "hiaiHit";
    private static final String HIAI_NOT_HIT = "hiaiNotHit";
    private static final String HIAI_LOW_PRIORITY_HIT = "hiaiLowPriorityHit";
    private static final String CLOUD_HIT = "cloudHit";
    private static final String CLOUD_NOT_HIT = "cloudNotHit";
    private static final String HIAI_PARTIAL_HIT = "hiaiPartialHit";
    private static final String CLOUD_ON_ONLY_CLOUD_SUPPORT = "onlyCloudSupport";
    private static final String CLOUD_ON_SERVER_EXCEPTION = "cloudServiceException";
    private static final String CLOUD_ON_EVENT_HIT = "cloudOnEventHit";
    private static final String CLOUD_ON_EVENT_NOT_HIT = "cloudOnEventNotHit";
    private static final String HIAI_REJECT = "hiaiReject";
    private static final String HIAI_ON_EVENT_HIT = "hiaiOnEventHit";
    private static final String HIAI_ON_EVENT_NOT_HIT = "hiaiOnEventNotHit";
    private static final String HIAI_ON_SPEECH_END = "hiaiOnSpeechEnd";
    private static final String CLOUD_ON_SPEECH_END = "cloudOnSpeechEnd";
    private static final String HIAI_ON_FINAL_ASR = "hiaiOnFinalAsr";
    private static final String CLOUD_ON_FINAL_ASR = "cloudOnFinalAsr";

    /**
     * Calls getResponse() twice, so resultInfo and its response must not be null. The NLU part
     * becomes "multiTurn" or "singleTurn" through taskTurnType.
     */
    public static OnResultDecisionStatus.ConditionFact buildConditionFact(RecognizeResultInfo resultInfo) {
        OnResultDecisionStatus.ConditionFact conditionFact = new OnResultDecisionStatus.ConditionFact();
        conditionFact.setCurrentNluResult(taskTurnType(resultInfo.getResponse()))
                .setCurrentDmResult(resultInfo.getConditionId())
                .setReject(resultInfo.getResponse().isReject());
        return conditionFact;
    }

    /**
     * When the session has no id, both the session id and the interaction id come from the global
     * BusinessFlowId instead. If the cache holds no entry for the previous interaction, the
     * condition is returned with nothing set.
     */
    public static OnResultRule.LastTurnCondition buildLastTurnCondition(Session session) {
        OnResultRule.LastTurnCondition lastTurnCondition = new OnResultRule.LastTurnCondition();
        int interactionId = session.getInteractionId();
        String sessionId = session.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = BusinessFlowId.getInstance().getSessionId();
            interactionId = BusinessFlowId.getInstance().getInteractionId();
        }
        // Looks up the turn before the current one: interaction 5 looks up 4. The subtraction is
        // done in int and then cast to short, so interaction 0 looks up -1.
        VoiceBusinessFlowCache.getInstance()
                .getVoiceFlowInfo(sessionId, (short) (interactionId - 1))
                .ifPresent(value -> applyLastTurnInfo(lastTurnCondition, value));
        return lastTurnCondition;
    }

    /**
     * Example: a logic type of 2 with error 1140 gives cloudServiceException before any hit check.
     * A logic type of 1 with error 10006 gives hiaiLowPriorityHit if HiaiLowPriorityInterceptor
     * intercepts, else hiaiHit. A logic type of 1 with error 5 gives hiaiReject if isReject is
     * true, else hiaiNotHit.
     */
    private static String mapOnResultCode(int logicType, VoiceKitMessage object) {
        // logic type 1 is the HiAI result, anything else the cloud one
        if (logicType == 1 &&
                Optional.ofNullable(object.getIdsContext())
                        .map(IdsContext::getKvData)
                        .map(KvData::isIntentsPartiallySupport)
                        .orElse(false)) {
            // Partial support takes priority over any error code, but only for logic type 1. A
            // null IdsContext or KvData counts as false, so the error-code checks below decide
            // instead.
            return HIAI_PARTIAL_HIT;
        }
        // error codes 0 and 10006 count as a hit, 1102 and 1140 as a cloud service exception
        return logicType == 1
                ? object.getErrorCode() == 0
                || object.getErrorCode() == 10006
                ? (HiaiLowPriorityInterceptor.shouldIntercept(object) ? HIAI_LOW_PRIORITY_HIT : HIAI_HIT)
                : object.isReject() ? HIAI_REJECT : HIAI_NOT_HIT
                : object.getErrorCode() == 1102
                || object.getErrorCode() == 1140
                ? CLOUD_ON_SERVER_EXCEPTION
                : object.getErrorCode() == 0
                || object.getErrorCode() == 10006
                ? (CloudOnlyDomainInterceptor.shouldIntercept(object) ? CLOUD_ON_ONLY_CLOUD_SUPPORT : CLOUD_HIT)
                : CLOUD_NOT_HIT;
    }

    /**
     * Any non-empty task type other than "NEW" counts as multi-turn. Null, empty or "NEW" give
     * singleTurn, and TextUtils.equals tolerates null.
     */
    private static String taskTurnType(VoiceKitMessage response) {
        return !TextUtils.equals(response.getTaskType(), "NEW") && !TextUtils.isEmpty(response.getTaskType())
                ? "multiTurn"
                : "singleTurn";
    }

    /**
     * mapEventResult
     *
     * @param event  event
     * @param reTpye 结果类型
     * @param object object
     * @return String
     */
    public static String mapEventResult(String event, int reTpye, Object object) {
        // Unknown events give the empty string. So does an onResult or onEventResult payload that
        // is not a VoiceKitMessage, including null, because instanceof is false for null.
        String onEventResultCode = "";
        // Switching on a String throws NullPointerException when event is null.
        switch (event) {
            case "onResult":
            // onUpdateVoiceContext is mapped exactly like onResult.
            case "onUpdateVoiceContext":
                onEventResultCode = object instanceof VoiceKitMessage
                        ? mapOnResultCode(reTpye, (VoiceKitMessage) object)
                        : "";
                break;
            case "onEventResult":
                onEventResultCode = object instanceof VoiceKitMessage
                        ? mapOnEventResult(reTpye, (VoiceKitMessage) object)
                        : "";
                break;
            case "onSpeechEnd":
                // Speech end and final ASR codes depend only on the logic type; the payload is
                // ignored.
                onEventResultCode = reTpye == 1
                        ? HIAI_ON_SPEECH_END
                        : CLOUD_ON_SPEECH_END;
                break;
            case "onFinalAsr":
                onEventResultCode = reTpye == 1
                        ? HIAI_ON_FINAL_ASR
                        : CLOUD_ON_FINAL_ASR;
                break;
            default:
                break;
        }
        return onEventResultCode;
    }

    private static void applyLastTurnInfo(
            OnResultRule.LastTurnCondition lastTurnCondition, VoiceBusinessFlowCache.VoiceFlowInfo value) {
        // A logic recognize type of 1 gives "hiai" and any other value gives "cloud", the same
        // split used for the current-turn codes.
        String deviceType = value.getLogicRecognizeType() == 1
                ? "hiai"
                : "cloud";
        lastTurnCondition.setLastDecisionResult(deviceType)
                .setLastDialogStatus(value.getDialogStatus());
    }

    /**
     * Here only error code 0 counts as a hit, unlike onResult: 10006 and the reject flag play no
     * part. For example, cloud with 10006 gives cloudOnEventNotHit.
     */
    private static String mapOnEventResult(int logicType, VoiceKitMessage object) {
        String onEventResultCode = "";
        if (logicType == 1) {
            onEventResultCode = object.getErrorCode() == 0
                    ? HIAI_ON_EVENT_HIT
                    : HIAI_ON_EVENT_NOT_HIT;
        } else {
            onEventResultCode = object.getErrorCode() == 0
                    ? CLOUD_ON_EVENT_HIT
                    : CLOUD_ON_EVENT_NOT_HIT;
        }
        return onEventResultCode;
    }
}
