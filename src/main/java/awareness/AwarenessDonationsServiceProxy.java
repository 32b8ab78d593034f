/*
 * Sends recognized voice interactions to an awareness service as voiceIntent event messages.
 * donationsResponseAsyn hands each response to a shared thread pool, where donate drops responses
 * with empty ASR text or whose dialog status payload marks the business type AiAssistant, builds a
 * Message from the response session plus a JSON payload, sends it through a new AwarenessClient
 * and reports the send result to the optional callback. The class keeps no state between calls, so
 * responses are handled independently and callbacks can arrive in any order.
 */
package awareness;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.huawei.hiai.awareness.dataaccess.AwarenessClient;
import com.huawei.hiai.awareness.dataaccess.message.Content;
import com.huawei.hiai.awareness.dataaccess.message.ContentData;
import com.huawei.hiai.awareness.dataaccess.message.Message;
import com.huawei.hiassistant.platform.base.bean.NlpRecognizeInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.CaDonationsServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwarenessDonationsServiceProxy implements CaDonationsServiceAbilityInterface {
    private static final String TAG = "CaDonationsServiceAbilityProxy";
    private static final String EMPTY_STRING = "";
    private static final int RESULT_OK = 0;
    private static final int RESULT_ERR = -2;
    private static final String RESPONSE_OK = "response ok";
    private static final String RESPONSE_ERROR = "response error";
    private static final String INTENT_VOICE = "voiceIntent";
    private static final String EVENT_COMMON_INFO_TIMEZONE = "timeZone";
    private static final String EVENT_COMMON_INFO_CREATE_TIME = "creationTime";
    private static final String HEADER_NAMESPACE = "namespace";
    private static final String HEAD_NAMESPACE_EVENT = "event";
    private static final String HEADER_NAME = "name";
    private static final String PAYLOAD_COMMON_INFO = "eventCommonInfo";
    private static final String PAYLOAD_VOICE_INTENT = "voiceIntentInfo";
    private static final String CONTENT_VERSION = "2.1";
    private static final String VOICE_INTENT_INFO_ASR_TEXT = "asrText";
    private static final String VOICE_INTENT_INFO_SESSION_ID = "sessionId";
    private static final String VOICE_INTENT_INFO_APP_ID = "appId";
    private static final String VOICE_INTENT_INFO_DEVICE_ID = "deviceId";
    private static final String VOICE_INTENT_INFO_DIALOG_ID = "dialogId";
    private static final String VOICE_INTENT_INFO_INTERACTION_ID = "interactionId";
    private static final String VOICE_INTENT_INFO_INTENTIONS = "intentions";
    private static final String VOICE_INTENT_INNER_INTENT_ID = "intentId";
    private static final String VOICE_INTENT_INNER_INTENT_NAME = "intentName";
    private static final String VOICE_INTENT_INNER_SLOTS = "slots";
    private static final String AI_ASSISTANT = "AiAssistant";
    private static final String NAME_BUSINESS_TYPE = "businessType";

    /**
     * Returns at once; the callback, if any, runs later on a pool thread.
     */
    @Override
    public void donationsResponseAsyn(VoiceKitMessage response, Callback callback) {
        ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> donate(response, callback));
    }

    private void donate(VoiceKitMessage response, Callback callback) {
        // A null ASR text counts as empty, so responses without recognized speech are never sent
        // and the callback is not called.
        if (TextUtils.isEmpty(Optional.ofNullable(response.getAsrInfo()).orElse(EMPTY_STRING))) {
            KitLog.debug(TAG, "asr is empty, do not donations");
            return;
        }
        if (isAiAssistantType(response)) {
            KitLog.debug(TAG, "do not donations in ai type");
            return;
        }
        // The message is built only after both filters pass, so skipped responses cost no JSON
        // work.
        Message message = buildMessage(response);
        // sendMessage's boolean result is the only signal passed on to the callback; a fresh
        // client is created for every donation.
        boolean result = new AwarenessClient(IAssistantConfig.getInstance().getAppContext()).sendMessage(message);
        KitLog.debug(TAG, "donations {}-> session={},content={}", result, message.getSession().toJsonString(),
                message.getContent().toJsonString());
        // A null callback makes the donation fire-and-forget.
        Optional.ofNullable(callback).ifPresent(cb -> invokeCallback(result, callback, cb));
    }

    /**
     * Yields true only when the DialogInfo/DialogStatus payload exists, has a businessType field,
     * and that field's string equals AiAssistant; any missing step gives false.
     */
    @NonNull
    private boolean isAiAssistantType(VoiceKitMessage response) {
        return Optional.ofNullable(response.getVoicePayload("DialogInfo", "DialogStatus"))
                .map(HeaderPayload::getPayload)
                .map(Payload::getJsonObject)
                .filter(AwarenessDonationsServiceProxy::hasBusinessType)
                .map(AwarenessDonationsServiceProxy::getBusinessType)
                .map(AwarenessDonationsServiceProxy::isAiAssistant)
                .orElse(Boolean.FALSE);
    }

    /**
     * Maps true to code 0 with "response ok" and false to code -2 with "response error".
     */
    private static void invokeCallback(boolean result, Callback callback, Callback cb) {
        if (result) {
            callback.onResult(RESULT_OK, RESPONSE_OK);
        } else {
            callback.onResult(RESULT_ERR, RESPONSE_ERROR);
        }
    }

    /**
     * The session carries device and message ids; the content, version 2.1, holds one ContentData
     * whose header is namespace event with name voiceIntent.
     */
    private Message buildMessage(VoiceKitMessage response) {
        com.huawei.hiassistant.platform.base.bean.recognize.Session kitSession = response.getSession();
        com.huawei.hiai.awareness.dataaccess.message.Session session =
                new com.huawei.hiai.awareness.dataaccess.message.Session();
        session.setMessageName(INTENT_VOICE);
        session.setMessageId(kitSession.getMessageId());
        session.setDeviceModel(DeviceUtil.getDeviceModel());
        // The category falls back to "phone" only when the device name is null.
        session.setDeviceCategory(Optional.ofNullable(DeviceUtil.getDeviceName()).orElse("phone"));
        session.setDeviceName(DeviceUtil.getDeviceName());

        JSONObject jsonObject = new JSONObject();
        // If a put fails the error is logged and the partly filled object is still sent.
        try {
            // The zone name ignores daylight saving; creationTime is the wall-clock milliseconds
            // at build time.
            jsonObject.put(EVENT_COMMON_INFO_TIMEZONE, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            jsonObject.put(EVENT_COMMON_INFO_CREATE_TIME, System.currentTimeMillis());
        } catch (JSONException e) {
            KitLog.error(TAG, "JSONException");
        }
        ContentData contentData = new ContentData();
        contentData.setHeader(HEADER_NAMESPACE, HEAD_NAMESPACE_EVENT);
        contentData.setHeader(HEADER_NAME, INTENT_VOICE);
        contentData.setPayload(PAYLOAD_COMMON_INFO, jsonObject);
        contentData.setPayload(PAYLOAD_VOICE_INTENT, buildVoiceIntentInfo(response, kitSession));
        Content content = new Content();
        content.setContentVersion(CONTENT_VERSION);
        content.setContentDatas(Collections.singletonList(contentData));

        com.huawei.hiai.awareness.dataaccess.message.Message message = new com.huawei.hiai.awareness.dataaccess.message.Message();
        message.setSession(session);
        message.setContent(content);
        return message;
    }

    /**
     * Returns the JSON sent under voiceIntentInfo: ASR text, the session's ids, and a one-entry
     * intentions array of intent id, name and slots.
     */
    private JSONObject buildVoiceIntentInfo(VoiceKitMessage response,
            com.huawei.hiassistant.platform.base.bean.recognize.Session session) {
        KitLog.debug(TAG, "getVoiceIntentInfo");
        JSONObject voiceIntentInfo = new JSONObject();
        try {
            voiceIntentInfo.put(VOICE_INTENT_INFO_ASR_TEXT, Optional.ofNullable(response.getAsrInfo())
                    .orElse(EMPTY_STRING));
            voiceIntentInfo.put(VOICE_INTENT_INFO_SESSION_ID, session.getSessionId());
            voiceIntentInfo.put(VOICE_INTENT_INFO_APP_ID, session.getAppId());
            voiceIntentInfo.put(VOICE_INTENT_INFO_DEVICE_ID, session.getDeviceId());
            voiceIntentInfo.put(VOICE_INTENT_INFO_DIALOG_ID, session.getDialogId());
            voiceIntentInfo.put(VOICE_INTENT_INFO_INTERACTION_ID, session.getInteractionId());
            JSONObject voiceIntentInner = new JSONObject();

            voiceIntentInner.put(VOICE_INTENT_INNER_INTENT_ID, response.getIntentId());
            voiceIntentInner.put(VOICE_INTENT_INNER_INTENT_NAME, response.getIntentName());

            // Without an NLU result the slot list is empty, so slots is written as an empty array
            // rather than left out.
            List<JsonObject> slots = response.getNluRecognizer().map(AwarenessDonationsServiceProxy::getSlots)
                    .orElse(new ArrayList<>());
            JSONArray voiceSlots = new JSONArray();
            if (slots != null && slots.size() > 0) {
                for (int i = 0; i < slots.size(); i++) {
                    // Each Gson slot is re-parsed into an org.json object through its string form;
                    // a slot that fails to parse is logged and added as null.
                    voiceSlots.put(parseJson(slots.get(i).toString()));
                }
            }
            voiceIntentInner.put(VOICE_INTENT_INNER_SLOTS, voiceSlots);
            JSONArray voiceIntentInnerArray = new JSONArray();
            voiceIntentInnerArray.put(voiceIntentInner);
            voiceIntentInfo.put(VOICE_INTENT_INFO_INTENTIONS, voiceIntentInnerArray);
            KitLog.debug(TAG, "voiceIntentInfo = " + voiceIntentInfo);
        } catch (JSONException e) {
            KitLog.error(TAG, "JSONException");
        }

        return voiceIntentInfo;
    }

    /**
     * The comparison is case-sensitive and accepts null, which is never AiAssistant.
     */
    private static Boolean isAiAssistant(String type) {
        return TextUtils.equals(type, AI_ASSISTANT);
    }

    /**
     * Assumes businessType holds a JSON primitive; hasBusinessType is checked first in
     * isAiAssistantType.
     */
    private static String getBusinessType(JsonObject jsonObject) {
        return jsonObject.get(NAME_BUSINESS_TYPE).getAsString();
    }

    private static boolean hasBusinessType(JsonObject jsonObject) {
        return jsonObject.has(NAME_BUSINESS_TYPE);
    }

    private static List getSlots(NlpRecognizeInfo recognizeInfo) {
        return recognizeInfo.getSlots();
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object.
     */
    private JSONObject parseJson(String responseInfo) {
        JSONObject result = null;
        try {
            result = new JSONObject(responseInfo);
        } catch (JSONException e) {
            KitLog.error(TAG, "json error");
        }
        return result;
    }

    /**
     * There is no engine to start, so the proxy always reports itself ready.
     */
    @Override
    public boolean isInitEngineFinished() {
        return true;
    }

    /**
     * Nothing to release: the proxy holds no clients or threads.
     */
    @Override
    public void destroy() {
        /* Empty method */
    }
}
