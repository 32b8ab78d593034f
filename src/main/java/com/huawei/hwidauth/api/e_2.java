package com.huawei.hwidauth.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device description sent with account calls.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * JSON of the device id, the persistent UUID, the device type and the terminal type; "" on
     * failure.
     */
    public static String b(String deviceId, String uuid, String deviceType, String terminalType) {
        try {
            JSONObject object = new JSONObject();
            object.put("deviceId", deviceId == null ? "" : deviceId);
            object.put("uuid", uuid == null ? "" : uuid);
            object.put("deviceType", deviceType == null ? "" : deviceType);
            object.put("terminalType", terminalType == null ? "" : terminalType);
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
