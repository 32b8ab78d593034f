/*
 * Reports a fatigue-style active interaction and then defers to the parent executor. The first
 * HeaderPayload in the message's content data supplies both values: the event name, built as the
 * header name plus "_" plus the payload's durationTime, and the report type, which depends on
 * network availability and the payload's startTextRecognize flag. Any gap in parsing leaves the
 * name empty, which skips the report but not the execution.
 */
package com.huawei.hiassistant.platform.framework.service.handle;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NetworkUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import java.util.List;
import java.util.Optional;

public class FatigueDrivingEventExecutor extends RecognizeEventExecutor {
    private static JsonElement getStartTextRecognize(JsonObject payload) {
        return payload.get("startTextRecognize");
    }

    /**
     * Casts the raw list element without checking. Its only caller passes a list that has already
     * passed the isNotEmpty filter, so get(0) is never called on an empty list.
     */
    private static HeaderPayload getFirstHeaderPayload(List results) {
        return (HeaderPayload) results.get(0);
    }

    private String buildEventName(Intent intent) {
        // Parses the message again for each lookup. For example, header "FatigueDriving" with
        // durationTime 120 gives "FatigueDriving_120". A missing header name or durationTime
        // returns "" early.
        String actionModuleName = Optional.ofNullable(parseHeaderPayload(intent))
                .map(HeaderPayload::getHeader)
                .map(Header::getName)
                .orElse("");
        if (TextUtils.isEmpty(actionModuleName)) {
            return "";
        }
        String time = Optional.ofNullable(parseHeaderPayload(intent))
                .map(HeaderPayload::getPayload)
                .map(Payload::getJsonObject)
                .map(FatigueDrivingEventExecutor::getDurationTime)
                .map(JsonElement::getAsString)
                .orElse("");
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return actionModuleName + "_" + time;
    }

    private static JsonElement getDurationTime(JsonObject jsonObject) {
        return jsonObject.get("durationTime");
    }

    private String getReportType(Intent intent) {
        // A missing startTextRecognize counts as false.
        boolean isSpeakAvailable = Optional.ofNullable(parseHeaderPayload(intent))
                .map(HeaderPayload::getPayload)
                .map(Payload::getJsonObject)
                .map(FatigueDrivingEventExecutor::getStartTextRecognize)
                .map(JsonElement::getAsBoolean)
                .orElse(false);
        // "activeSuggest" needs both a network connection and speech enabled; losing either one
        // downgrades the record to "broadcast".
        if (!NetworkUtil.isNetworkAvailable(IAssistantConfig.getInstance().getAppContext()) || !isSpeakAvailable) {
            return "broadcast";
        }
        return "activeSuggest";
    }

    private static boolean isNotEmpty(List instance) {
        return !instance.isEmpty();
    }

    private HeaderPayload parseHeaderPayload(Intent broadcastIntent) {
        String message = SecureIntentUtil.getSecureIntentString(broadcastIntent, "message", "");
        KitLog.debug("FatigueDrivingEventExecutor", "parseDsPayload message:{}", message);
        // A null from toBean, null content or content data, or an empty list all end up as null.
        return Optional.ofNullable(GsonUtils.toBean(message, DsPayloadMessage.class))
                .map(DsPayloadMessage::getContent)
                .map(DsPayloadMessage.Content::getContentDatas)
                .filter(FatigueDrivingEventExecutor::isNotEmpty)
                .map(FatigueDrivingEventExecutor::getFirstHeaderPayload)
                .orElse(null);
    }

    @Override
    boolean executeMsg(Intent intent) {
        String actionName = buildEventName(intent);
        // An unusable name only suppresses the report; the message is still passed to the parent
        // executor and its result is returned.
        if (TextUtils.isEmpty(actionName)) {
            KitLog.warn("FatigueDrivingEventExecutor", "eventName is invalid");
        } else {
            OperationReportUtils.getInstance().reportActiveInteractionRequestRecord(actionName, getReportType(intent));
        }
        return super.executeMsg(intent);
    }

    @Override
    boolean isConflict() {
        return true;
    }
}
