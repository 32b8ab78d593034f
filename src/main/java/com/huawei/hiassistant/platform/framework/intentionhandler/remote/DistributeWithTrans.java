/*
 * Sends a remote request's command data through the dis service and reduces the asynchronous reply
 * to one integer code for the caller's callback. On a result, the service's resultCode is used
 * as-is unless it is 0 and resultData carries JSON, in which case that JSON decides the code. On
 * timeout the code is -10. When the request's upload flag is set, the code, plus any
 * "voiceContext" from the reply, is wrapped as a System/UploadClientInfo voice context and pushed
 * to the recognizer before the callback runs. fullSceneReport is called last.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler.remote;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.CommandData;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.RemoteRequest;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.DisCallbackAdapter;
import com.huawei.hiassistant.platform.base.util.KitLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分发给分布式服务
 *
 */
class DistributeWithTrans extends AbstractDistributeStrategy {
    /**
     * resultData is only consulted when the service code is 0. Worked cases: code 0 with
     * {"resultCode":5} gives 5. Code 0 with {"x":1}, non-JSON text or a non-integer resultCode
     * gives 0. Code 7 returns 7 without parsing. The "resultData is empty" log also fires for any
     * nonzero code.
     */
    private int parseResultCode(int resultCode, String resultData) {
        final int defaultResultCode = 0;
        int resultDataCode = resultCode;
        if (resultDataCode == 0 && !TextUtils.isEmpty(resultData)) {
            KitLog.debug("DistributeWithTrans", "resultData is {}", resultData);
            try {
                JSONObject resultJson = new JSONObject(resultData);
                if (resultJson.has("resultCode")) {
                    resultDataCode = resultJson.getInt("resultCode");
                } else {
                    resultDataCode = defaultResultCode;
                }
            } catch (JSONException e) {
                resultDataCode = defaultResultCode;
                KitLog.error("DistributeWithTrans", "JSONException");
            }
        } else {
            KitLog.info("DistributeWithTrans", "resultData is empty");
        }
        return resultDataCode;
    }

    /**
     * Returns an empty string when resultData is not a JSON object or has no "voiceContext" key,
     * so reportClientInfo then uploads the error code alone.
     */
    private String parseVoiceContext(String resultData) {
        String voiceContext = "";
        try {
            JSONObject resultJson = new JSONObject(resultData);
            if (resultJson.has("voiceContext")) {
                voiceContext = resultJson.getString("voiceContext");
            }
        } catch (JSONException e) {
            KitLog.error("DistributeWithTrans", "JSONException");
        }
        return voiceContext;
    }

    /**
     * Produces a VoiceContext with exactly one header/payload entry, whose payload is infos parsed
     * by Gson as a JsonObject, then serialises the whole thing back to JSON.
     */
    private String buildVoiceContext(String namespace, String name, String infos) {
        KitLog.info("DistributeWithTrans", "buildVoiceContext called");
        Header header = new Header(name, namespace);
        Payload payload = new Payload();
        JsonObject jsonObject = GsonUtils.toBean(infos, JsonObject.class);
        payload.setJsonObject(jsonObject);
        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(header);
        headerPayload.setPayload(payload);
        VoiceContext voiceContext = new VoiceContext();
        voiceContext.getVoiceContexts().add(headerPayload);
        return GsonUtils.toJson(voiceContext);
    }

    /**
     * Timeout path of the upload: the payload holds only {"errorCode":code} under the same
     * System/UploadClientInfo header used by reportClientInfo.
     */
    private void reportErrorCode(int resultCode) {
        JSONObject upLoadData = new JSONObject();
        try {
            upLoadData.put("errorCode", resultCode);
        } catch (JSONException e) {
            KitLog.error("DistributeWithTrans", "put errorCode JSONException");
        }
        ModuleInstanceFactory.Ability.recognize()
                .updateVoiceContext(null,
                        String.valueOf(buildVoiceContext("System", "UploadClientInfo", upLoadData.toString())));
    }

    /**
     * Worked case: voiceContext {"a":1} with code 0 uploads {"errorCode":0,"infos":{"a":1}}. If
     * voiceContext is empty or not a JSON object, "infos" is left out after logging, and the
     * upload still happens.
     */
    private void reportClientInfo(String voiceContext, int resultCode) {
        JSONObject upLoadData = new JSONObject();
        try {
            upLoadData.put("errorCode", resultCode);
        } catch (JSONException e) {
            KitLog.error("DistributeWithTrans", "put errorCode Exception");

        }
        if (!TextUtils.isEmpty(voiceContext)) {
            try {
                JSONObject infos = new JSONObject(voiceContext);
                upLoadData.put("infos", infos);
            } catch (JSONException e) {
                KitLog.error("DistributeWithTrans", "jsonException");
            }
        }
        ModuleInstanceFactory.Ability.recognize()
                .updateVoiceContext(null,
                        String.valueOf(buildVoiceContext("System", "UploadClientInfo", upLoadData.toString())));
    }

    @Override
    public void distribute(RemoteRequest request, Callback callback) {
        // Taken before the command is sent, so fullSceneReport measures from dispatch until the
        // reply or the timeout.
        long begin = System.currentTimeMillis();
        final CommandData commandData = request.getCommandData();
        String data = GsonUtils.toJson(commandData);
        ModuleInstanceFactory.Ability.disService()
                .sendDisCommand(3, data, new DisCallbackAdapter() {
                    @Override
                    public void onResult(int disServiceResultCode, int resultCode, String resultData) {
                        KitLog.info("DistributeWithTrans", "transToRemoteDevice result type is " + resultCode);
                        // This parsed value, not the raw service code, is what gets uploaded and
                        // passed to the callback.
                        final int resultDataCode = parseResultCode(resultCode, resultData);

                        if (request.isUploadFlag()) {
                            String voiceContext = parseVoiceContext(resultData);
                            reportClientInfo(voiceContext, resultDataCode);
                        }

                        // The callback runs before fullSceneReport. That report receives the raw
                        // resultCode, so for a 0 status whose resultData holds another code, the
                        // two values differ.
                        callback.onDone(resultDataCode);
                        fullSceneReport(begin, commandData, resultCode);
                    }

                    @Override
                    public void onTimeout() {
                        KitLog.info("DistributeWithTrans", "transToRemoteDevice timeout");

                        if (request.isUploadFlag()) {
                            // The same -10 goes to the upload, the callback and the report, so all
                            // three agree on a timeout.
                            reportErrorCode(-10);
                        }

                        callback.onDone(-10);
                        fullSceneReport(begin, commandData, -10);
                    }
                });
    }
}
