/*
 * Builds the JSON request body for voice-model operations from two Bundles. A fresh request id is
 * always generated. deviceId is read from deviceInfo, and every other field is copied only when
 * its key is present in initParams, so absent fields are left out entirely rather than sent empty.
 */
package com.huawei.hiai.tts.network.asrequest;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ModelBody {
    // 唯一标识模型
    public static final String MODELID = "modelId";

    public static final String UID = "uid";

    public static final String RANDOM = "randomId";

    public static final String REQID = "reqId";

    public static final String PUSHTOKEN = "token";

    public static final String APP_VERSION = "appVersion";

    public static final String APP_ID = "appId";

    public static final String CORPUSGROUPNAME = "corpusGroupName";

    public static final String TASKID = "taskId";

    public static final String IS_EXPERIENCE_PLAN = "isExperiencePlan";

    public static final String ICON = "icon";

    // 模型名
    public static final String NAME = "name";

    // 模型性别
    public static final String GENDER = "gender";

    // 模型刷新名称
    public static final String NEWMODELNAME = "newModelName";

    private ModelBody() {
    }

    /**
     * 获取模型http request body
     *
     * @param deviceInfo 设备信息
     * @param initParams 初始化参数
     * @return body
     */
    public static String getModelBody(Bundle deviceInfo, Bundle initParams) {
        // Both Bundles are dereferenced without null checks, so callers must pass non-null values.
        // HashMap gives no fixed field order in the output JSON.
        Map<String, Object> body = new HashMap<>();
        // A new random UUID is generated per call, so two bodies built from the same params still
        // differ in reqId.
        body.put(REQID, UUID.randomUUID().toString());
        // The input key "uId" is written out as "uid". A key present with a null value is written
        // as "" because of the getString default.
        if (initParams.containsKey("uId")) {
            body.put(UID, initParams.getString("uId", ""));
        }

        if (initParams.containsKey("modelId")) {
            body.put(MODELID, initParams.getString("modelId", ""));
        }

        if (initParams.containsKey("corpusGroupName")) {
            body.put(CORPUSGROUPNAME, initParams.getString("corpusGroupName", ""));
        }

        if (initParams.containsKey("randomId")) {
            body.put(RANDOM, initParams.getString("randomId", ""));
        }
        if (initParams.containsKey("taskId")) {
            body.put(TASKID, initParams.getString("taskId", ""));
        }
        if (initParams.containsKey("name")) {
            body.put(NAME, initParams.getString("name", ""));
        }
        if (initParams.containsKey("gender")) {
            // gender and isExperiencePlan are read as int and boolean; a stored value of another
            // type makes Bundle return 0 or false instead.
            body.put(GENDER, initParams.getInt("gender"));
        }
        if (initParams.containsKey("token")) {
            body.put(PUSHTOKEN, initParams.getString("token", ""));
        }
        if (initParams.containsKey("appVersion")) {
            body.put(APP_VERSION, initParams.getString("appVersion", ""));
        }
        if (initParams.containsKey("appId")) {
            body.put(APP_ID, initParams.getString("appId", ""));
        }
        if (initParams.containsKey("icon")) {
            body.put(ICON, initParams.getString("icon", ""));
        }
        if (initParams.containsKey("isExperiencePlan")) {
            body.put(IS_EXPERIENCE_PLAN, initParams.getBoolean("isExperiencePlan"));
        }
        // The only field taken from deviceInfo; it is sent under the same key "deviceId".
        if (deviceInfo.containsKey("deviceId")) {
            body.put("deviceId", deviceInfo.getString("deviceId", ""));
        }
        if (initParams.containsKey("newModelName")) {
            body.put(NEWMODELNAME, initParams.getString("newModelName", ""));
        }
        return new JSONObject(body).toString();
    }
}
