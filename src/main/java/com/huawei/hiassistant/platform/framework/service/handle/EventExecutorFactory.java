/*
 * Chooses the executor for an incoming Intent by checking, in order, for an empty "message" extra,
 * then a parking-suggest choice event in the message payload, then an "exitApp" action extra, and
 * finally the header name DecisionDonateUtil reads from the message. A new executor is created on
 * every call. Null is returned for header names that are not mapped, and ActiveServiceManager logs
 * and drops those.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import decision.DecisionDonateUtil;

public class EventExecutorFactory {
    private static JsonElement getChoiceEventName(JsonObject choiceInfo) {
        return choiceInfo.get("choiceEventName");
    }

    public static BaseEventExecutor createExecutor(Intent intent) {
        String msg = SecureIntentUtil.getSecureIntentString(intent, "message", "");
        KitLog.debug("EventExecutorFactory", "message =" + msg);
        // An empty message still gets an executor, so dispatch runs it instead of dropping the
        // intent.
        if (TextUtils.isEmpty(msg)) {
            KitLog.warn("EventExecutorFactory", "parseMsgType message is null, nap msg");
            return new EmptyMessageEventExecutor();
        }

        // The parking check runs before the action and header checks, so a parking-suggest payload
        // wins even when the action is "exitApp" or the header names another event.
        if (isParkingSuggest(msg)) {
            KitLog.info("EventExecutorFactory", "parking suggest msg");
            return new ParkingSuggestEventExecutor();
        }
        String action = SecureIntentUtil.getSecureIntentString(intent, "action", "");
        if (TextUtils.equals(action, "exitApp")) {
            KitLog.info("EventExecutorFactory", "exit app msg");
            return new ReportOnlyEventExecutor();
        }
        String headerName = DecisionDonateUtil.getHeaderName(msg);
        KitLog.info("EventExecutorFactory", "parseMsgType headerName msg is : " + headerName);
        // Several header names share one executor. LowBattery, FatigueDriving and updateReminder
        // all use FatigueDrivingEventExecutor, and eight names go to ReportOnlyEventExecutor,
        // which then decides for each name whether to report it.
        switch (headerName) {
            case "ttsBroadcast":
                return new TtsEventExecutor();
            case "LowBattery":
            case "FatigueDriving":
            case "updateReminder":
                return new FatigueDrivingEventExecutor();
            case "phoneForgetting":
                return new PhoneForgettingEventExecutor();
            case "napMode":
            case "navigationAddressSearch":
            case "navigationRouteShare":
            case "navigationVolumeDetection":
            case "actionChoice":
            case "commutingRoadConditions":
            case "navigationAddressShare":
            case "actionConfirm":
                return new ReportOnlyEventExecutor();
            case "headlightReminder":
                return new HeadlightReminderEventExecutor();
            case "TriggerRule":
                return new TriggerRuleEventExecutor();
            case "robotActiveInteraction":
            case "robotActiveChat":
            case "robotActiveTopicRecommendation":
                return new RobotEventExecutor();
            case "carChargingHabits":
                return new CarChargingHabitsEventExecutor();
            default:
                return null;
        }
    }

    private static boolean isParkingSuggest(String message) {
        // Each step yields an empty Optional when a field is absent or has the wrong JSON type, so
        // such messages give false instead of throwing. For example, a payload
        // {"choiceInfo":{"choiceEventName":"parkingSuggest"}} gives true.
        boolean result = DecisionDonateUtil.parseJsonPayload(message)
                .map(EventExecutorFactory::getChoiceInfo)
                .filter(JsonElement::isJsonObject)
                .map(JsonElement::getAsJsonObject)
                .map(EventExecutorFactory::getChoiceEventName)
                .filter(JsonElement::isJsonPrimitive)
                .map(JsonElement::getAsString)
                .map(EventExecutorFactory::isParkingSuggestEvent)
                .orElse(false);
        if (!result) {
            KitLog.info("EventExecutorFactory", "not parking suggest event");
        }
        return result;
    }

    private static JsonElement getChoiceInfo(JsonObject messageBean) {
        return messageBean.get("choiceInfo");
    }

    private static Boolean isParkingSuggestEvent(String eventName) {
        KitLog.info("EventExecutorFactory", "choiceEventName " + eventName);
        return TextUtils.equals(eventName, "parkingSuggest");
    }
}
