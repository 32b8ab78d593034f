/*
 * Records the outcome of decision service rule registration in the operation report and sends it.
 * onCallback first chooses the error code. On result code 0 it parses the dsResult JSON from the
 * callback bundle and reads resultCode from the first content payload; otherwise it takes the sub
 * result code. It then maps the session message name to an interface name and calls
 * reportDsRegisterInfo, so both fields are set on the shared register record before each report.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.decisionservice;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.payload.Payload;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.northinterface.postoperation.VoicekitCallback;
import com.huawei.hiassistant.platform.base.northinterface.service.DsPayloadMessage;
import com.huawei.hiassistant.platform.base.report.OperationReportUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;

import java.util.List;
import java.util.Optional;

@SuppressWarnings("ParameterCanBeLocal")
public class TalraViaClickHandler implements VoicekitCallback {
    /**
     * Any step can end the chain, since Optional.map turns each null result into empty. A null
     * bean, null content, an empty contentDatas list, a null payload or JSON object, or no
     * resultCode key all give -1000.
     */
    private int parseResultCode(Bundle bundle) {
        return Optional.ofNullable(GsonUtils.toBean(SecureIntentUtil.getSecureBundleString(
            bundle, "dsResult", ""), DsPayloadMessage.class))
            .map(TalraViaClickHandler::getContent)
            .map(TalraViaClickHandler::getContentDatas)
            .filter(TalraViaClickHandler::hasContentData)
            .map(TalraViaClickHandler::getFirstHeaderPayload)
            .map(HeaderPayload::getPayload)
            .map(Payload::getJsonObject)
            .map(TalraViaClickHandler::getResultCodeElement)
            .map(TalraViaClickHandler::toInteger)
            .orElse(-1000);
    }

    /**
     * Maps the response message name to the report's interface name. registerRulesRsp becomes
     * RegisterRules, unregisterRulesRsp becomes UnRegisterRules, and anything else, including a
     * missing session, becomes an empty string.
     */
    private String getInterfaceName(Bundle bundle) {
        String name = Optional.ofNullable(GsonUtils.toBean(SecureIntentUtil.getSecureBundleString(
            bundle, "dsResult", ""), DsPayloadMessage.class))
            .map(TalraViaClickHandler::getSession)
            .map(TalraViaClickHandler::getMessageName)
            .orElse("");
        if (TextUtils.equals(name, "registerRulesRsp")) {
            return "RegisterRules";
        } else if (TextUtils.equals(name, "unregisterRulesRsp")) {
            return "UnRegisterRules";
        }
        return "";
    }

    @Override
    public void onCallback(VoicekitCallbackInfo voicekitCallbackInfo) {
        KitLog.debug("RuleIdRegisterCallBack", "onCallback");
        // Result code 0 means the payload carries its own code; for example, resultCode 5 in the
        // first payload is recorded as 5. Any other result code records getSubResultCode instead,
        // and the payload is not parsed.
        if (voicekitCallbackInfo.getResultCode() == 0) {
            OperationReportUtils.getInstance().getDsRegisterRecord().setRetErrCode(parseResultCode(
                voicekitCallbackInfo.getContent()));
        } else {
            OperationReportUtils.getInstance().getDsRegisterRecord().setRetErrCode(
                voicekitCallbackInfo.getSubResultCode());
        }
        OperationReportUtils.getInstance().getDsRegisterRecord().setInterfaceName(
            getInterfaceName(voicekitCallbackInfo.getContent()));
        // Sent only after both fields are set; the interface name is filled in for failures too,
        // from the same content bundle.
        OperationReportUtils.getInstance().reportDsRegisterInfo();
    }

    private static HeaderPayload getFirstHeaderPayload(List<HeaderPayload> contentDatas) {
        return contentDatas.get(0);
    }

    private static boolean hasContentData(List<HeaderPayload> contentDatas) {
        return contentDatas.size() > 0;
    }

    private static JsonElement getResultCodeElement(JsonObject jsonObject) {
        return jsonObject.get("resultCode");
    }

    private static Integer toInteger(JsonElement jsonElement) {
        return jsonElement.getAsInt();
    }

    private static List<HeaderPayload> getContentDatas(DsPayloadMessage.Content content) {
        return content.getContentDatas();
    }

    private static DsPayloadMessage.Content getContent(DsPayloadMessage dsPayloadMessage) {
        return dsPayloadMessage.getContent();
    }

    private static String getMessageName(DsPayloadMessage.Session session) {
        return session.getMessageName();
    }

    private static DsPayloadMessage.Session getSession(DsPayloadMessage dsPayloadMessage) {
        return dsPayloadMessage.getSession();
    }
}
