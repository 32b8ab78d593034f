/*
 * Gives response processors the shared steps for turning a result bundle into text: getRetCode
 * reads the code, getSlotInfo turns JSON slot data into a string map, and getTtsText or
 * getShowText look up the Response for the code and fill its placeholders through fillSlots.
 * Subclasses supply the card, display and speech generators, and the protected fields hold state
 * for subclasses, since nothing in this class assigns them.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Base of the response processors: picks the response matching a result code and fills its
 * "${slot}" placeholders from the slot data.
 */
public abstract class BaseProcessor implements IRespProcessor {
    private static final String TAG = "BaseProcessor";

    protected IRespProcessor.ActionCallback actionCallback;

    protected String actionStrategy;

    protected String returnStrategy;

    protected String interfaceType;

    protected String responseStrategy;

    protected List<Response> responseList;

    protected Object dmResult;

    protected abstract Optional generateCardInfo(Object response, List responses);

    protected abstract String generateShowText(Object response, List responses);

    protected abstract String generateTtsText(Object response, List responses);

    /**
     * Reads the result code of a response bundle ("errorCode", 0 when absent).
     */
    public int getRetCode(Bundle bundle) {
        // Because 0 also stands for a missing key, an absent code and an explicit 0 look the same
        // to getResponse, which then matches a response whose result code is "0".
        return SecureIntentUtil.getSecureBundleInt(bundle, "errorCode", 0);
    }

    /**
     * Parses slot data given as a JSON object into a map of strings.
     */
    public Map<String, String> getSlotInfo(Object slotData) {
        // A fresh map is returned on every path, so callers never get null, even for null, empty
        // or invalid input.
        Map<String, String> slots = new HashMap<>();
        // toString lets any object whose text is a JSON object work, for example a String or a
        // JSONObject; empty text skips parsing.
        if (slotData == null || TextUtils.isEmpty(slotData.toString())) {
            return slots;
        }
        try {
            // Text that is not a JSON object, such as "[1,2]" or "abc", throws here before the
            // loop runs, so the catch returns an empty map.
            JSONObject json = new JSONObject(slotData.toString());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                slots.put(key, json.optString(key));
            }
        } catch (JSONException e) {
            KitLog.warn(TAG, "slot data is not a json object");
        }
        return slots;
    }

    /**
     * Finds the response whose result code is the given one.
     */
    public Response getResponse(int resultCode, List<Response> responses) {
        if (responses == null) {
            return null;
        }
        // Codes are compared as decimal text: a response with result code "0" matches resultCode
        // 0, while "00" or " 0" does not.
        String code = String.valueOf(resultCode);
        for (Response response : responses) {
            // Null entries are skipped, and when several responses share a code the first in list
            // order wins.
            if (response != null && TextUtils.equals(response.getResultCode(), code)) {
                return response;
            }
        }
        return null;
    }

    public String getTtsText(List<Response> responses, int resultCode, Map<String, String> slots) {
        Response response = getResponse(resultCode, responses);
        // A missing response or a missing speak part yields an empty string rather than null, so
        // callers can pass the result on directly.
        if (response == null || response.getCommandUserInteractionSpeak() == null) {
            return "";
        }
        return fillSlots(response.getCommandUserInteractionSpeak().getText(), slots);
    }

    public String getShowText(List<Response> responses, int resultCode, Map<String, String> slots) {
        Response response = getResponse(resultCode, responses);
        if (response == null || response.getCommandUserInteractionDisplayText() == null) {
            return "";
        }
        return fillSlots(response.getCommandUserInteractionDisplayText().getText(), slots);
    }

    private static String fillSlots(String text, Map<String, String> slots) {
        if (text == null || slots == null) {
            // Null text becomes an empty string; null slots leave the text unchanged, placeholders
            // included.
            return text == null ? "" : text;
        }
        String result = text;
        for (Map.Entry<String, String> slot : slots.entrySet()) {
            // Each slot replaces every "${key}" literally, with no regex: "Call ${name} now" with
            // name=Ann becomes "Call Ann now"; placeholders without a slot stay as written, and a
            // null value is written as "null".
            result = result.replace("${" + slot.getKey() + "}", String.valueOf(slot.getValue()));
        }
        return result;
    }
}
