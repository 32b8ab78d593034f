/*
 * Builds a smart-suggestion event from a finished dialog response and sends it to the decision
 * service. smartSuggestionToDs stops early unless the message carries a DialogFinished payload. It
 * then pulls subDomainId, intentId and intentName from the NLPRecognizer dialog info and packs
 * them, with the device name and a timestamp, into the params handed to DecisionServiceManager.
 */
package app.decision;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.DecisionServiceParams;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm.DecisionServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports finished dialogs to the decision service.
 */
public class DecisionUtil {
    /**
     * Smart suggestion to DS.
     *
     * @param savedResponse currentResponse
     */
    public static void smartSuggestionToDs(VoiceKitMessage savedResponse) {
        KitLog.debug("DecisionUtil", "smartSuggestionToDs");
        if (savedResponse == null) {
            KitLog.info("DecisionUtil", "smartSuggestionToDs savedResponse is null");
            return;
        }

        // Only messages that ended a dialog are reported; any other response stops here and
        // nothing is sent.
        if (savedResponse.getVoicePayload("UserInteraction", "DialogFinished") == null) {
            KitLog.info("DecisionUtil", "VoiceKitMessage not contain DialogFinished");
            return;
        }
        // Empty strings are the defaults, so all three extras are still sent when the dialog info
        // or one of its fields is absent.
        String subDomainId = "";
        String intentId = "";
        String intentName = "";

        HeaderPayload dialogInfo = savedResponse.getVoicePayload("DialogInfo",
                "NLPRecognizer");
        if (dialogInfo != null && dialogInfo.getPayload() != null && dialogInfo.getPayload().getJsonObject() != null) {
            JsonObject json = dialogInfo.getPayload().getJsonObject();
            JsonElement subDomainIdJson = json.get("subDomainId");
            // JsonObject.get returns null for a missing key, which becomes an empty string here
            // rather than dropping the extra.
            subDomainId = subDomainIdJson != null ? subDomainIdJson.getAsString() : "";

            JsonElement intentIdJson = json.get("intentId");
            intentId = intentIdJson != null ? intentIdJson.getAsString() : "";

            JsonElement intentNameJson = json.get("intentName");
            intentName = intentNameJson != null ? intentNameJson.getAsString() : "";
        }

        // Initial capacity matches the five extras put below; ts is the send time in epoch
        // milliseconds, stored as a string.
        Map<String, Object> extras = new HashMap<>(5);
        extras.put("intentId", intentId);
        extras.put("intentName", intentName);
        extras.put("deviceType", DeviceUtil.getDeviceName());
        extras.put("subDomainId", subDomainId);
        extras.put("ts", String.valueOf(System.currentTimeMillis()));
        DecisionServiceParams params = new DecisionServiceParams();
        params.setEventName("com.huawei.vassistant.intent.action.SmartSuggestion");
        // The data id is this app's package name, read from the shared app context, so
        // IAssistantConfig must already hold a context when this runs.
        params.setDataId(IAssistantConfig.getInstance().getAppContext().getPackageName());
        params.setExtras(extras);
        DecisionServiceManager.getInstance().callDecisionService(params);
    }
}
