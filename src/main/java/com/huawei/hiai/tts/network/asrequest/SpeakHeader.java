/*
 * Builds HTTP header maps for synthesis requests. getText2AudioHeader follows the same layout as
 * ModelHeader.getModelHeader, with three differences: it reads the device model from "deviceName",
 * defaults deviceCategory to "phone", and always sets messageName to "startTTS".
 * getText2AudioHeaderV1 builds the smaller header set for the v1 interface.
 */
package com.huawei.hiai.tts.network.asrequest;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.tts.utils.TLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakHeader {
    private static final String TAG = "SpeakHeader";

    private SpeakHeader() {
    }

    /**
     * 获取调用AS合成所需的http request header信息
     *
     * @param deviceInfo  设备信息
     * @param initParams  初始化参数
     * @param accessToken token
     * @return header
     */
    public static Map<String, String> getText2AudioHeader(Bundle deviceInfo, Bundle initParams,
                                                          String accessToken) {
        // Any null or empty Bundle gives an empty map instead of a partial header set.
        if (deviceInfo == null || deviceInfo.isEmpty() || initParams == null || initParams.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, String> headers = new HashMap<>();
        // as预置头字段
        headers.put("receiver", "TTS");
        headers.put("deviceBrand", Build.BRAND);
        headers.put("sender", "APP");
        // sessionId and messageId are new UUIDs on every call.
        headers.put("sessionId", UUID.randomUUID().toString());
        headers.put("interactionId", "1");
        headers.put("messageId", UUID.randomUUID().toString());
        headers.put("locate", "CN");
        headers.put("app-version", "10-0");
        headers.put("EMUI-version", "11-0");
        headers.put("content-type", "multipart/form-data; boundary=hivoice-boundary");

        // 设备信息头字段
        headers.put("deviceModel", deviceInfo.getString("deviceName", Build.MODEL));
        headers.put("deviceId", deviceInfo.getString("deviceId", ""));
        headers.put("deviceType", String.valueOf(deviceInfo.getInt("deviceType")));
        headers.put("deviceCategory", deviceInfo.getString("deviceCategory", "phone"));
        headers.put("appName", deviceInfo.getString("appName", ""));
        headers.put("appVersion", deviceInfo.getString("appVersion", ""));

        // 入参头字段
        String language = deviceInfo.getString("language", "");
        int person = deviceInfo.getInt("speaker", 0);
        // initParams overrides deviceInfo for language and speaker, with "" and 0 as the last
        // fallbacks.
        headers.put("language", initParams.getString("language", language));
        headers.put("person", String.valueOf(initParams.getInt("speaker", person)));
        headers.put("messageName", "startTTS");

        headers.put("token", "Bearer " + accessToken);
        // 扩展字段
        if (initParams.containsKey("requestType")) {
            headers.put("requestType", initParams.getString("requestType", ""));
        }
        if (initParams.containsKey("extensionRequestHeader")) {
            // Applied last, so extension keys can replace any header above, including token.
            headers.putAll(getExtensionHeader(initParams.getString("extensionRequestHeader")));
        }
        return headers;
    }

    /**
     * Copies each non-empty key with its value as a string. A JSONException anywhere returns an
     * empty map and drops every extension header.
     */
    private static Map<String, String> getExtensionHeader(String extensionRequestHeaderJson) {
        try {
            Map<String, String> result = new HashMap<>();
            JSONObject jsonObject = new JSONObject(extensionRequestHeaderJson);
            Iterator<String> iteratorKeys = jsonObject.keys();

            while (iteratorKeys.hasNext()) {
                String key = iteratorKeys.next();
                if (!TextUtils.isEmpty(key)) {
                    result.put(key, jsonObject.getString(key));
                }
            }
            return result;
        } catch (JSONException exception) {
            TLog.d(TAG, "getExtensionHeader json parse extensionRequestHeader exception: " + exception.getMessage());
            TLog.e(TAG, "getExtensionHeader json parse extensionRequestHeader exception");
        }
        return Collections.emptyMap();
    }

    /**
     * getText2AudioHeaderV1
     *
     * @param deviceInfo 设备信息
     * @return header map
     */
    public static Map<String, String> getText2AudioHeaderV1(Bundle deviceInfo) {
        // deviceInfo must be non-null. Unlike getText2AudioHeader, this sends no token. dev-name,
        // os-ver and rom-ver come from Build rather than deviceInfo, and app-ver is always empty.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("app-ver", "");
        headers.put("dev-id", deviceInfo.getString("deviceId", ""));
        headers.put("dev-name", Build.MODEL);
        headers.put("os-ver", Build.VERSION.RELEASE);
        headers.put("rom-ver", Build.DISPLAY);
        headers.put("dev-type", String.valueOf(deviceInfo.getInt("deviceType")));
        // A missing language gives "0", matching the v1 body default.
        headers.put("language-type", deviceInfo.getString("language", "0"));
        return headers;
    }
}
