/*
 * Builds the JSON request body for text-to-speech synthesis. getText2AudioBody assembles three
 * parts: a "contexts" array with device details, an "events" array holding one TTS "dospeak" event
 * whose payload carries the text and voice settings, and a "session" object. getText2AudioBodyV1
 * builds a flat body for the v1 interface. Both map the caller's speed, pitch and volume levels
 * onto the server scale with the constants below. Settings missing from initParams fall back to
 * fixed defaults.
 */
package com.huawei.hiai.tts.network.asrequest;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.tts.utils.TLog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakBody {
    private static final String TAG = "SpeakBody";

    /**
     * Speed and pitch both map as level * 10 + 50, so the default level 5 becomes 100 and level 0
     * becomes 50.
     */
    private static final int SPEED_MULTIPLY_BASE = 10;

    private static final int SPEED_ADD_BASE = 50;

    /**
     * Volume maps as ceil(level * 13.3), except level 11, which maps to HW_VOLUME_SPECIAL_VALUE.
     */
    private static final double VOLUME_MULTIPLY_BASE = 13.3;

    private static final int PITCH_MULTIPLY_BASE = 10;

    private static final int PITCH_ADD_BASE = 50;

    private static final int HW_VOLUME_SPECIAL_VALUE = 140;

    private SpeakBody() {
    }

    /**
     * Device payload fields are added only when deviceInfo is non-null; osType and sysVersion are
     * always present. The result is a one-element array.
     */
    private static JSONArray buildContext(Bundle deviceInfo) throws JSONException {
        JSONObject contextHeader = new JSONObject();
        contextHeader.put("namespace", "System");
        contextHeader.put("name", "Device");

        JSONObject deviceInfoBody = new JSONObject();
        if (deviceInfo != null) {
            deviceInfoBody.put("osVersion", deviceInfo.getString("osVersion", ""));
            deviceInfoBody.put("romVersion", deviceInfo.getString("romVersion", ""));
            deviceInfoBody.put("deviceName", deviceInfo.getString("deviceName", Build.MODEL));
            deviceInfoBody.put("deviceType", deviceInfo.getInt("deviceType"));
            deviceInfoBody.put("TTSVersion", deviceInfo.getString("appVersion", ""));
        }
        deviceInfoBody.put("osType", "android");
        deviceInfoBody.put("sysVersion", Build.VERSION.SDK);
        JSONObject context = new JSONObject();
        context.put("header", contextHeader);
        context.put("payload", deviceInfoBody);

        return new JSONArray().put(context);
    }

    private static JSONObject addEventHeader() throws JSONException {
        JSONObject header = new JSONObject();
        header.put("namespace", "TTS");
        header.put("name", "dospeak");
        return header;
    }

    // 合成语言语种
    private static String addPayLoadLanguage(Bundle deviceInfo, Bundle initParams) {
        // Precedence is initParams, then deviceInfo, then "zh"; a null Bundle is skipped.
        String language = "zh";
        if (deviceInfo != null) {
            language = deviceInfo.getString("language", language);
        }
        if (initParams != null) {
            language = initParams.getString("language", language);
        }
        return language;
    }

    // 合成发音人
    private static int addPayLoadPerson(Bundle deviceInfo, Bundle initParams) {
        // Same precedence as the language, with 0 as the last fallback.
        int person = 0;
        if (deviceInfo != null) {
            person = deviceInfo.getInt("speaker", person);
        }
        if (initParams != null) {
            person = initParams.getInt("speaker", person);
        }
        return person;
    }

    private static String addPayLoadAudiFormat(Bundle initParams) {
        int audioFormat = 1;
        if (initParams != null) {
            audioFormat = initParams.getInt("audioFormat", audioFormat);
        }
        // Only 0 selects "pcm"; the default 1 and any other value give "mp3".
        return (audioFormat == 0) ? "pcm" : "mp3";
    }

    /**
     * BigDecimal.valueOf(13.3) holds the decimal 13.3 exactly, so the product is exact before
     * ceil. Level 10 gives 133, level 5 gives 66.5 rounded up to 67, and level 3 gives 40.
     */
    private static int addVolume(int volume) {
        if (volume == 11) {
            return HW_VOLUME_SPECIAL_VALUE;
        }
        return (int) Math.ceil(BigDecimal.valueOf(VOLUME_MULTIPLY_BASE).multiply(BigDecimal.valueOf(volume)).doubleValue());
    }

    private static JSONObject addSupportFeatures() {
        Map<String, Object> features = new HashMap<>();
        features.put("supportV3", true);
        return new JSONObject(features);
    }

    /**
     * Device fields come from deviceInfo, and every other field needs a non-null initParams; with
     * both null the payload is an empty object.
     */
    private static JSONObject addEventBody(Bundle deviceInfo, Bundle initParams) throws JSONException {
        JSONObject body = new JSONObject();
        if (deviceInfo != null) {
            body.put("device_id", deviceInfo.getString("deviceId", ""));
            body.put("device_type", deviceInfo.getInt("deviceType", 0));
        }
        if (initParams != null) {
            String style = initParams.getString("style");
            // style is sent only when it has non-blank text; a missing, empty or whitespace-only
            // value omits the key.
            if (style != null && !TextUtils.isEmpty(style.trim())) {
                body.put("style", style);
            }
            body.put("support_features", addSupportFeatures());
            // Sent only when the caller set the key, so an absent flag produces no field rather
            // than false.
            if (initParams.containsKey("supportNewSampleRate")) {
                body.put("support_new_sample_rate", initParams.getBoolean("supportNewSampleRate"));
            }

            body.put("text", initParams.getString("textContent", ""));
            // Unlike the session, the event uses "" when no utteranceId is given.
            body.put("request_id", initParams.getString("utteranceId", ""));
            body.put("person", addPayLoadPerson(deviceInfo, initParams));
            if (initParams.containsKey("secondSpeaker")) {
                body.put("second_speaker", initParams.getInt("secondSpeaker"));
            }
            body.put("language", addPayLoadLanguage(deviceInfo, initParams));
            // 默认普通文本模式text
            body.put("textType", initParams.getString("textType", "text"));
            body.put("synthesisMode", initParams.getInt("synthesisMode", 0));
            body.put("compress_rate", initParams.getInt("compressRate", 24));
            body.put("speed", initParams.getInt("speed", 5) * SPEED_MULTIPLY_BASE + SPEED_ADD_BASE);
            body.put("volume", addVolume(initParams.getInt("volume", 11)));
            body.put("pitch",
                    initParams.getInt("pitch", 5) * PITCH_MULTIPLY_BASE + PITCH_ADD_BASE);
            body.put("audio_format", addPayLoadAudiFormat(initParams));
        }
        return body;
    }

    private static JSONArray buildEvents(Bundle deviceInfo, Bundle initParams) throws JSONException {
        JSONArray events = new JSONArray();
        JSONObject event = new JSONObject();
        event.put("header", addEventHeader());
        event.put("payload", addEventBody(deviceInfo, initParams));
        events.put(event);
        return events;
    }

    /**
     * The caller's "session" string is parsed as a JSON object, and request_id is set on it,
     * replacing any request_id already there. Without an utteranceId, a random UUID is used.
     */
    private static JSONObject buildSession(Bundle initParams) throws JSONException {
        String requestId = UUID.randomUUID().toString();
        String sessionParams = "{}";
        if (initParams != null) {
            sessionParams = initParams.getString("session", "{}");
            requestId = initParams.getString("utteranceId", requestId);
        }
        // A malformed session string throws JSONException here, which getText2AudioBody catches.
        JSONObject session = new JSONObject(sessionParams);
        session.put("request_id", requestId);
        return session;
    }

    /**
     * getText2AudioBody
     *
     * @param deviceInfo 设备信息
     * @param initParams 初始化参数
     * @return body json
     */
    public static String getText2AudioBody(Bundle deviceInfo, Bundle initParams) {
        // Sections are added in order. If one throws JSONException, the sections already added are
        // kept, the rest are missing, and the partial body is still returned. For example, a bad
        // session string still yields contexts and events.
        JSONObject body = new JSONObject();
        try {
            body.put("contexts", buildContext(deviceInfo));
            body.put("events", buildEvents(deviceInfo, initParams));
            body.put("session", buildSession(initParams));
        } catch (JSONException exception) {
            TLog.d(TAG, "getRequestBody failed with JSONException: " + exception.getMessage());
            TLog.e(TAG, "getRequestBody failed with JSONException");
        }
        return body.toString();
    }

    /**
     * getText2AudioBodyV1
     *
     * @param initParams 初始化参数
     * @param token      token
     * @return body json
     */
    public static String getText2AudioBodyV1(Bundle initParams, String token) {
        // initParams must be non-null. Every field is read from initParams, including deviceId and
        // deviceType, and language falls back to "0" rather than "zh".
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("text", initParams.getString("textContent", ""));
        body.put("device_id", initParams.getString("deviceId", ""));
        body.put("request_id", initParams.getString("utteranceId", ""));
        body.put("device_type", initParams.getInt("deviceType", 0));
        body.put("person", initParams.getInt("speaker", 0));
        body.put("language", initParams.getString("language", "0"));

        body.put("speed", initParams.getInt("speed", 5) * SPEED_MULTIPLY_BASE + SPEED_ADD_BASE);
        // Same volume mapping as addVolume: 11 gives 140, and 10 gives 133.
        int volume = initParams.getInt("volume", 11);
        if (volume == 11) {
            body.put("volume", HW_VOLUME_SPECIAL_VALUE);
        } else {
            body.put("volume", (int)Math.ceil(BigDecimal.valueOf(VOLUME_MULTIPLY_BASE).multiply(BigDecimal.valueOf(volume)).doubleValue()));
        }
        body.put("pitch", initParams.getInt("pitch", 5) * PITCH_MULTIPLY_BASE + PITCH_ADD_BASE);
        return new JSONObject(body).toString();
    }
}
