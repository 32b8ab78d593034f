/*
 * Routes client-info session messages by their sender. A DM message has its payload wrapped in a
 * single-entry voice context and pushed to the recognizer. An APP message is reduced to an error
 * code plus the text of its infos object and sent back as a response on the given session id.
 * processMessage is the public entry: it unwraps the SessionData body and hands it to
 * dispatchClientInfo, which picks one of the two private senders.
 */
package com.huawei.hiassistant.platform.framework.intentionhandler;

import app.assistant.data.SessionData;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Header;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.msg.AssistantMessage;
import com.huawei.hiassistant.platform.base.util.KitLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *clientinfo请求及返回处理
 *
 */
public class ClientInfoProcessor {
    /**
     * The Header constructor takes the name first and the namespace second. The payload carries
     * the parsed JSON, and the returned JSON holds a voice context list with exactly one entry.
     */
    private String buildVoiceContext(String voiceNameSpace, String voiceName, String msgJson) {
        KitLog.info(ClientInfoProcessor.class.getSimpleName(), "buildVoiceContext called");
        Header header = new Header(voiceName, voiceNameSpace);
        Payload payload = new Payload();
        JsonObject jsonObject = GsonUtils.toBean(msgJson, JsonObject.class);
        payload.setJsonObject(jsonObject);
        HeaderPayload headerPayload = new HeaderPayload();
        headerPayload.setHeader(header);
        headerPayload.setPayload(payload);
        VoiceContext voiceContext = new VoiceContext();
        voiceContext.getVoiceContexts().add(headerPayload);
        return GsonUtils.toJson(voiceContext);
    }

    private void dispatchClientInfo(String sessionId, SessionData sessionData) {
        Session session = sessionData.getSession();
        JSONObject msgJSON = sessionData.getPayload();
        String sender = session.getSender();
        KitLog.debug(ClientInfoProcessor.class.getSimpleName(), "sender is " + sender);
        // TextUtils.equals tolerates a null sender, which then falls through to the unknown branch
        // and sends nothing.
        if (TextUtils.equals(sender, "DM")) {
            sendClientInfo(msgJSON);
        } else if (TextUtils.equals(sender, "APP")) {
            sendClientInfoResponse(msgJSON, sessionId);
        } else {
            KitLog.info(ClientInfoProcessor.class.getSimpleName(), "unknown value");
        }
    }

    private void sendClientInfo(JSONObject msgJSON) {
        if (msgJSON == null) {
            KitLog.debug(ClientInfoProcessor.class.getSimpleName(), "object is null");
            return;
        }
        String msgText = msgJSON.toString();
        String voiceContextText = buildVoiceContext("System", "UploadClientInfo", msgText);
        // String.valueOf turns a null build result into the text "null" rather than passing null
        // on.
        ModuleInstanceFactory.Ability.recognize().updateVoiceContext(null,
                String.valueOf(voiceContextText));
    }

    /**
     * Defaults are kept for whatever could not be read: a missing errorCode leaves 0 and an empty
     * context, and a missing infos after a good errorCode keeps that code. Example:
     * {"errorCode":3,"infos":{"a":1}} sends {"errorCode":3,"voiceContext":"{\"a\":1}"}.
     */
    private void sendClientInfoResponse(JSONObject object, String sessionId) {
        String voiceContext = "";
        int errorCode = 0;
        if (object != null) {
            try {
                errorCode = object.getInt("errorCode");
                Object infos =  object.get("infos");
                // Only an object is used here; an infos array or string leaves voiceContext empty.
                if (infos instanceof JSONObject) {
                    voiceContext = ((JSONObject) infos).toString();
                }
            } catch (JSONException exception) {
                KitLog.error(ClientInfoProcessor.class.getSimpleName(), "error");
            }
        }

        JsonObject json = new JsonObject();
        json.addProperty("errorCode", errorCode);
        // The infos object goes out as a string property, not as a nested object.
        json.addProperty("voiceContext", voiceContext);
        ModuleInstanceFactory.Ability.disService().sendResponse(sessionId, 0,
                json.toString());
    }

    /**
     * 处理发送的消息
     *
     * @param msg       消息
     * @param sessionId sessionID
     */
    public void processMessage(AssistantMessage<?> msg, String sessionId) {
        if (msg == null) {
            KitLog.warn(ClientInfoProcessor.class.getSimpleName(), "msg is null");
            return;
        }
        // A message whose body is not SessionData is ignored without logging.
        msg.getBody(SessionData.class).ifPresent(sessionData
                -> dispatchClientInfo(sessionId, sessionData));
    }
}
