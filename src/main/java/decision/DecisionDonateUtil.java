/*
 * Builds and parses the JSON messages the voice kit exchanges with its rule and event engines:
 * rule and rule-group registration intents, event subscription maps, event result maps and TTS
 * intents. Each outgoing message pairs a Session with a Content holding one HeaderPayload, whose
 * Header names the message and whose Payload carries a Gson JsonObject. Both halves are serialized
 * with GsonUtils and stored under the keys "session" and "content", either as Intent extras or as
 * map entries. Incoming text goes the other way: parseHeaderPayload reduces it to one
 * HeaderPayload, and getHeaderName, matchesHeaderName and parseJsonPayload read its name or JSON
 * body. The class has no fields, and every method is static.
 */
package decision;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.adapter.emuiadapter.HarmonyOsProxy;
import com.huawei.hiassistant.platform.base.adapter.emuiadapter.OpenHarmonyOsProxy;
import com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemProxyFactory;
import com.huawei.hiassistant.platform.base.adapter.emuiadapter.SystemRelatedAdapter;
import com.huawei.hiassistant.platform.base.bean.decision.TtsBroadcastPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage;
import com.huawei.hiassistant.platform.base.util.BusinessFlowId;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.NumberUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 决策数据构建工具类，包含规则注册、事件订阅与tts相关数据
 */
public class DecisionDonateUtil {
    /**
     * get value in range 0..15
     *
     * @param intValue Value used for transformation
     * @param defValue Value returned when empty or out of range
     * @return range value
     */
    public static int parseRangeOrDefault(String intValue, int defValue) {
        // A null or empty string returns defValue at once, before any parsing.
        if (TextUtils.isEmpty(intValue)) {
            return defValue;
        }
        // defValue is also passed to NumberUtil as the parse fallback.
        int range = NumberUtil.parseInt(intValue, defValue, "DsDonateDataUtil");
        // Both bounds are inclusive, so "0" and "15" pass while "16" or "-1" give defValue; with
        // defValue 11, "20" yields 11 and "7" yields 7.
        if (range < 0 || range > 15) {
            return defValue;
        }
        return range;
    }

    /**
     * Build tts Intent
     *
     * @param toneColor Hiassistant tune
     * @return Intent
     */
    public static Intent buildTtsIntent(int toneColor) {
        // All extras except toneColor are constants; TtsMsgParserListener sends this intent as its
        // init message, taking the tone from the caller info.
        Intent intent = new Intent();
        intent.putExtra("language", "zh");
        intent.putExtra("isNeedAudioFocus", false);
        intent.putExtra("isSupportMultiInstance", true);
        intent.putExtra("ttsMode", 2);
        intent.putExtra("toneColor", toneColor);
        return intent;
    }

    /**
     * 根据bundle中的注册类型构建注册或注销规则的意图
     *
     * @param bundle 意图需要的参数，bundle
     * @return 意图
     */
    public static Intent buildRegisterIntent(Bundle bundle) {
        // Both rule builders follow one shape: a fresh Intent, a Content holding a single
        // HeaderPayload, and a branch on the register type that fills the header, the payload and
        // the two extras.
        Intent intent = new Intent();
        List<HeaderPayload> listDatas = new ArrayList<>();
        DsPayloadMessage dsPayloadMessage = new DsPayloadMessage();
        // Content and Session are inner classes of DsPayloadMessage, so they must be created
        // through an enclosing instance; the same dsPayloadMessage serves both.
        DsPayloadMessage.Content content = dsPayloadMessage.new Content();
        HeaderPayload headerPayload = new HeaderPayload();
        listDatas.add(headerPayload);
        content.setContentDatas(listDatas);
        content.setContentVersion("1.0");
        Payload payload = new Payload();
        // The register type is read from the bundle with an empty default, so a missing key falls
        // through to the unknown branch.
        String registerType = SecureIntentUtil.getSecureBundleString(bundle, "registerType", "");
        // Only the exact strings "register" and "unregister" are accepted; TextUtils.equals is
        // case-sensitive and tolerates null.
        if (TextUtils.equals(registerType, "register")) {
            DsPayloadMessage.Session session = buildSession("registerRules", dsPayloadMessage);
            intent.putExtra("session", GsonUtils.toJson(session));
            headerPayload.setHeader(new Header("RegisterRules", "Rules"));
            // A registration carries one rule, built from the bundle's ruleId and subRuleIds, plus
            // notify parameters and a timeout of 500.
            payload.setJsonObject(buildRegisterRulesJson(bundle));
            headerPayload.setPayload(payload);
            intent.putExtra("content", GsonUtils.toJson(content));
            return intent;
        } else if (TextUtils.equals(registerType, "unregister")) {
            DsPayloadMessage.Session session = buildSession("unregisterRules", dsPayloadMessage);
            intent.putExtra("session", GsonUtils.toJson(session));
            headerPayload.setHeader(new Header("UnregisterRules", "Rules"));
            // Unregistering sends only the rule id and the sub-rule ids, without notify
            // parameters.
            payload.setJsonObject(buildUnregisterRulesJson(bundle));
            headerPayload.setPayload(payload);
            intent.putExtra("content", GsonUtils.toJson(content));
            return intent;
        } else {
            // For any other type, the returned Intent has no extras at all, so callers get an
            // empty intent rather than null.
            KitLog.warn("DsDonateDataUtil", "unknown registerType");
        }
        return intent;
    }

    /**
     * 构建规则组注册或注销的意图
     *
     * @param ruleGroups   规则内容
     * @param registerType 规则类型
     * @return 规则意图
     */
    public static Intent buildRulesIntent(ArrayList<String> ruleGroups, String registerType) {
        // Same flow as buildRegisterIntent, but the payload lists whole rule groups by id instead
        // of a single rule taken from a bundle.
        Intent intent = new Intent();
        List<HeaderPayload> listDatas = new ArrayList<>();
        DsPayloadMessage dsPayloadMessage = new DsPayloadMessage();
        DsPayloadMessage.Content content = dsPayloadMessage.new Content();
        HeaderPayload headerPayload = new HeaderPayload();
        listDatas.add(headerPayload);
        content.setContentDatas(listDatas);
        content.setContentVersion("1.0");
        Payload payload = new Payload();
        // registerType is compared directly, so null or any other value reaches the warning branch
        // and returns an empty Intent.
        if (TextUtils.equals(registerType, "register")) {
            DsPayloadMessage.Session session = buildSession("registerRules", dsPayloadMessage);
            intent.putExtra("session", GsonUtils.toJson(session));
            headerPayload.setHeader(new Header("RegisterRules", "Rules"));
            // ruleGroups must be non-null, because both group builders iterate over it without a
            // check.
            payload.setJsonObject(buildRegisterGroupsJson(ruleGroups));
            headerPayload.setPayload(payload);
            intent.putExtra("content", GsonUtils.toJson(content));
            return intent;
        } else if (TextUtils.equals(registerType, "unregister")) {
            DsPayloadMessage.Session session = buildSession("unregisterRules", dsPayloadMessage);
            intent.putExtra("session", GsonUtils.toJson(session));
            headerPayload.setHeader(new Header("UnregisterRules", "Rules"));
            payload.setJsonObject(buildUnregisterGroupsJson(ruleGroups));
            headerPayload.setPayload(payload);
            intent.putExtra("content", GsonUtils.toJson(content));
            return intent;
        } else {
            KitLog.warn("DsDonateDataUtil", "unknown registerType");
        }
        return intent;
    }

    private static JsonObject buildNotifyParams(String serviceName, boolean isOhService, boolean isNotifyExit) {
        // Shared by rule registration and event subscription; the package name is always this
        // app's own, taken from the assistant config's context.
        JsonObject notifyParams = new JsonObject();
        notifyParams.addProperty("packageName", IAssistantConfig.getInstance().getAppContext().getPackageName());
        notifyParams.addProperty("serviceName", serviceName);
        notifyParams.addProperty("isOhService", isOhService);
        notifyParams.addProperty("isNotifyExit", isNotifyExit);
        return notifyParams;
    }

    private static JsonObject buildRegisterGroupsJson(ArrayList<String> ruleGroups) {
        JsonObject json = new JsonObject();
        JsonArray registerGroups = new JsonArray();
        // Each id becomes an object, so ["g1","g2"] gives [{"groupId":"g1"},{"groupId":"g2"}];
        // unregistering sends a plain string array instead.
        for (String groupId : ruleGroups) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", groupId);
            registerGroups.add(group);
        }
        json.add("ruleGroups", registerGroups);
        String serviceName = "com.huawei.hiassistant.platform.framework.service.ActiveService";
        // Group registration sets isNotifyExit to true, whereas single-rule registration passes
        // false.
        json.add("notifyParams", buildNotifyParams(serviceName, false, true));
        json.addProperty("timeout", 500);
        return json;
    }

    private static DsPayloadMessage.Session buildSession(String messageName, DsPayloadMessage dsPayloadMessage) {
        // Sessions for rule messages go to "NativeIntentAnalysis" and also carry device and app
        // ids; the event builders below create their own sessions for "DecisionEngine" without
        // those ids.
        DsPayloadMessage.Session session = dsPayloadMessage.new Session();
        session.setMessageName(messageName);
        session.setSender("voicekit");
        session.setReceiver("NativeIntentAnalysis");
        session.setSessionId(BusinessFlowId.getInstance().getSessionId());
        session.setVersion("1.0.0");
        session.setDeviceId(DeviceUtil.getCompatUdid());
        // A missing "deviceId3rd" entry in the SDK context yields an empty app id rather than
        // null.
        session.setAppId(VoiceKitSdkContext.getInstance().get("deviceId3rd", String.class).orElse(""));
        return session;
    }

    /**
     * build event result data
     *
     * @param eventName eventName
     * @param instanceId instanceId
     * @param packageName packageName
     * @param errorCode errorCode
     * @return event result data
     */
    public static Map<String, Object> buildEventResult(String eventName, String instanceId,
                                                       String packageName, int errorCode) {
        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(new Header(eventName, "Event"));
        Payload payload = new Payload();
        JsonObject json = new JsonObject();
        json.addProperty("instanceId", instanceId);
        json.addProperty("packageName", packageName);
        // The error code travels as a string, so 0 becomes "0" and -1 becomes "-1".
        json.addProperty("errorCode", String.valueOf(errorCode));
        payload.setJsonObject(json);
        headerPayload.setPayload(payload);
        List<HeaderPayload> listDatas = new ArrayList<>();
        listDatas.add(headerPayload);
        DsPayloadMessage dsPayloadMessage = new DsPayloadMessage();
        DsPayloadMessage.Content content = dsPayloadMessage.new Content();
        content.setContentDatas(listDatas);
        content.setContentVersion("1.0");

        Map<String, Object> mapResult = new HashMap<>();
        // Wrapping in Optional turns a null serialization into an empty string, so both map values
        // are always non-null strings.
        mapResult.put("content", Optional.ofNullable(GsonUtils.toJson(content)).orElse(""));

        // The message name is fixed to "executeEventResult" whatever eventName is; eventName
        // appears only in the content header.
        DsPayloadMessage.Session session = dsPayloadMessage.new Session();
        session.setMessageName("executeEventResult");
        session.setSender("voicekit");
        session.setReceiver("DecisionEngine");
        session.setSessionId(BusinessFlowId.getInstance().getSessionId());
        session.setVersion("1.0.0");
        mapResult.put("session", Optional.ofNullable(GsonUtils.toJson(session)).orElse(""));
        return mapResult;
    }

    /**
     * 构建tts播报的Intent
     *
     * @param ttsResource tts信息响应体
     * @return 携带tts资源文件生成的Intent
     */
    public static Optional<Intent> toSpeakIntent(TtsBroadcastPayload.TtsConfig ttsResource) {
        // A null config yields an empty Optional rather than an intent with missing fields.
        if (ttsResource == null) {
            KitLog.error("DsDonateDataUtil", "ttsResource is null");
            return Optional.empty();
        }
        Intent speakIntent = new Intent();
        // The stream type is not range-checked; AudioManager.STREAM_MUSIC is only the fallback
        // passed for parsing.
        int streamType = NumberUtil.parseInt(ttsResource.getStreamType(), AudioManager.STREAM_MUSIC,
                "DsDonateDataUtil");
        KitLog.info("DsDonateDataUtil", "streamType = " + streamType);
        // Volume, speed and pitch are each limited to 0..15 by parseRangeOrDefault, with defaults
        // 11, 5 and 5; a speed of "30" therefore becomes 5.
        int volume = parseRangeOrDefault(ttsResource.getVolume(), 11);
        int speed = parseRangeOrDefault(ttsResource.getSpeed(), 5);
        int pitch = parseRangeOrDefault(ttsResource.getPitch(), 5);
        speakIntent.putExtra("streamType", streamType);
        speakIntent.putExtra("clientId", "NORTH_INTERFACE_TTS_SDK");
        speakIntent.putExtra("volume", volume);
        speakIntent.putExtra("speed", speed);
        speakIntent.putExtra("pitch", pitch);
        // The text is copied exactly as the config holds it.
        speakIntent.putExtra("textContent", ttsResource.getTtsText());
        // speakIntent is never null here, so for non-null input the Optional is always present.
        return Optional.ofNullable(speakIntent);
    }

    /**
     * 解析消息中唯一的HeaderPayload
     *
     * @param message 消息
     * @return 仅有一条数据时返回该数据
     */
    public static Optional<HeaderPayload> parseHeaderPayload(String message) {
        DsPayloadMessage bean = GsonUtils.toBean(message, DsPayloadMessage.class);
        // The result is empty when the bean, its content or its data list is null, or when the
        // list does not hold exactly one entry; two HeaderPayloads give empty, not the first one.
        return Optional.ofNullable(bean)
                .map(DsPayloadMessage::getContent)
                .map(DsPayloadMessage.Content::getContentDatas)
                .filter(DecisionDonateUtil::hasSingleItem)
                .map(DecisionDonateUtil::firstPayload);
    }

    public static Optional<Map<String, Object>> buildSubscribeEvents(List<String> eventNames) {
        // Subscribing includes notify parameters and unsubscribing leaves them out; apart from the
        // names, that flag is the only difference.
        return buildEventsMessage(eventNames, "subscribeEvents", "SubscribeEvents", true);
    }

    /**
     * 构建事件订阅或取消订阅的消息
     *
     * @param eventNames 事件名称列表
     * @param messageName 会话消息名
     * @param headerName 头名称
     * @param isSubscribeEvent 是否携带通知参数
     * @return 消息，事件列表为空时返回空
     */
    public static Optional<Map<String, Object>> buildEventsMessage(List<String> eventNames, String messageName,
                                                                   String headerName,
                                                                   boolean isSubscribeEvent) {
        // A null or empty list produces no message at all, so callers can skip sending.
        if (eventNames == null || eventNames.isEmpty()) {
            return Optional.empty();
        }
        DsPayloadMessage message = new DsPayloadMessage();
        DsPayloadMessage.Session session = message.new Session();
        session.setMessageName(messageName);
        session.setSender("voicekit");
        session.setReceiver("DecisionEngine");
        session.setSessionId(BusinessFlowId.getInstance().getSessionId());
        session.setVersion("1.0.0");
        Map<String, Object> map = new HashMap<>();
        map.put("session", Optional.ofNullable(GsonUtils.toJson(session)).orElse(""));

        HeaderPayload payload = new HeaderPayload();
        payload.setHeader(new Header(headerName, "Event"));
        JsonArray events = new JsonArray();
        // Each name becomes an object, so ["a","b"] gives [{"event":"a"},{"event":"b"}];
        // duplicates are kept.
        for (String name : eventNames) {
            JsonObject event = new JsonObject();
            event.addProperty("event", name);
            events.add(event);
        }
        Payload innerPayload = new Payload();
        JsonObject json = new JsonObject();
        json.add("events", events);

        if (isSubscribeEvent) {
            // The notify target is the voice kit service, isOhService reflects the current system
            // proxy, and isNotifyExit is false.
            json.add("notifyParams", buildNotifyParams(
                    "com.huawei.hiassistant.platform.framework.service.VoiceKitService", isHarmonyOs(), false));
        }
        innerPayload.setJsonObject(json);
        payload.setPayload(innerPayload);
        List<HeaderPayload> listDatas = new ArrayList<>();
        listDatas.add(payload);
        DsPayloadMessage.Content content = message.new Content();
        content.setContentDatas(listDatas);
        content.setContentVersion("1.0");

        map.put("content", Optional.ofNullable(GsonUtils.toJson(content)).orElse(""));
        // map is never null here, so the result is present for any non-empty list.
        return Optional.ofNullable(map);
    }

    private static boolean isHarmonyOs() {
        SystemRelatedAdapter systemProxy = SystemProxyFactory.getProxy();
        // A null proxy gives false, because instanceof is false for null.
        return systemProxy instanceof HarmonyOsProxy || systemProxy instanceof OpenHarmonyOsProxy;
    }

    public static boolean matchesHeaderName(String headerName, String message) {
        // headerName must be non-null, since equals is called on it; an unparseable message has
        // the header name "", so it matches only an empty headerName.
        if (!headerName.equals(getHeaderName(message))) {
            return false;
        }
        return true;
    }

    private static JsonObject buildRegisterRulesJson(Bundle bundle) {
        JsonObject json = new JsonObject();
        // Single-rule registration sets isRuleGroup to false, while the group payload leaves the
        // key out.
        json.addProperty("isRuleGroup", false);
        json.add("rules", buildRuleJsonArray(bundle));
        String serviceName = "com.huawei.hiassistant.platform.framework.service.ActiveService";
        json.add("notifyParams", buildNotifyParams(serviceName, false, false));
        json.addProperty("timeout", 500);
        return json;
    }

    private static JsonObject buildUnregisterGroupsJson(ArrayList<String> ruleGroups) {
        // Group unregistering sends the ids as bare strings, such as ["g1","g2"], with no notify
        // parameters.
        JsonArray unregisterGroup = new JsonArray();
        for (String groupId : ruleGroups) {
            unregisterGroup.add(groupId);
        }
        JsonObject json = new JsonObject();
        json.add("unregisterGroup", unregisterGroup);
        json.addProperty("timeout", 500);
        return json;
    }

    public static String getHeaderName(String message) {
        // Returns "" when the message has no single payload, or when its header or the header's
        // name is null.
        return parseHeaderPayload(message).map(HeaderPayload::getHeader)
                .map(Header::getName).orElse("");
    }

    public static Optional<Map<String, Object>> buildUnsubscribeEvents(List<String> eventNames) {
        return buildEventsMessage(eventNames, "unsubscribeEvents", "UnsubscribeEvents", false);
    }

    private static JsonObject buildUnregisterRulesJson(Bundle bundle) {
        JsonObject json = new JsonObject();
        // The unregister entry has no registerType field, unlike the entry built for registration.
        json.add("unregisterRules", buildUnregisterRuleArray(bundle));
        json.addProperty("timeout", 500);
        return json;
    }

    private static HeaderPayload firstPayload(List<HeaderPayload> list) {
        // Reached only after hasSingleItem has accepted the list, so index 0 exists.
        return list.get(0);
    }

    public static Optional<JsonObject> parseJsonPayload(String message) {
        // Empty when parseHeaderPayload is empty, or when the payload or its JSON object is null.
        return parseHeaderPayload(message).map(HeaderPayload::getPayload).map(Payload::getJsonObject);
    }

    private static JsonArray buildRuleJsonArray(Bundle bundle) {
        JsonObject rule = new JsonObject();
        // A missing ruleId is sent as an empty string, not omitted.
        rule.addProperty("ruleId", SecureIntentUtil.getSecureBundleString(bundle,
                "ruleId", ""));

        JsonArray subRuleIds = new JsonArray();
        String[] values = SecureIntentUtil.getSecureBundleStringArray(bundle, "subRuleIds",
                new String[]{});
        // With no ids, whether the helper returns the empty default or null, the rule still
        // carries an empty subRuleIds array.
        if (values != null) {
            for (String value : values) {
                subRuleIds.add(value);
            }
        }
        rule.add("subRuleIds", subRuleIds);
        // Every registered rule is marked with registerType "subscribe", and the result is always
        // a one-element array.
        rule.addProperty("registerType", "subscribe");

        JsonArray rules = new JsonArray();
        rules.add(rule);
        return rules;
    }

    private static boolean hasSingleItem(List<HeaderPayload> list) {
        // list is non-null here, because the preceding map stage turns a null list into an empty
        // Optional.
        return list.size() == 1;
    }

    private static JsonArray buildUnregisterRuleArray(Bundle bundle) {
        // Mirrors buildRuleJsonArray: ruleId and subRuleIds are handled the same way and wrapped
        // in a one-element array.
        JsonObject json = new JsonObject();
        json.addProperty("ruleId", SecureIntentUtil.getSecureBundleString(bundle,
                "ruleId", ""));

        JsonArray values = new JsonArray();
        String[] subRuleIds = SecureIntentUtil.getSecureBundleStringArray(bundle, "subRuleIds",
                new String[]{});
        if (subRuleIds != null) {
            for (String id : subRuleIds) {
                values.add(id);
            }
        }
        json.add("subRuleIds", values);
        JsonArray result = new JsonArray();
        result.add(json);
        return result;
    }
}
