/*
 * Turns a messenger service reply, carried as a JSON string under "serviceReply" in the result
 * Bundle, into a control message, display text, a card or page data, and speech. processRspResult
 * parses the reply once and sends a MESSENGER control intent for errorCode 2. It then sends
 * display text and lets handleReply choose between a card, when cardId is set, and a data message
 * taken from nested cardParams, before sending TTS. Text falls back from explicit reply fields to
 * inherited response templates filled with responseData slots. Card building reads the inherited
 * dmResult to decide whether to inject an app link.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processors.messenger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.common.MessengerPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.MessengerUtil;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.BaseProcessor;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.IRespProcessor;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Processes messenger service replies into display text, cards and speech.
 */
public class MessengerRspProcessor extends BaseProcessor {

    private static void notifyTextToSpeak(int errorCode, String tts, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendTextToSpeak(String.valueOf(errorCode), tts);
    }

    private static void notifyMessengerControl(Intent intent, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendControlMessage("MESSENGER", intent);
    }

    private void showCard(UiConversationCard cardInfo) {
        Optional.ofNullable(actionCallback).ifPresent(callback -> sendCard(cardInfo, callback));
    }

    private static void sendCard(UiConversationCard cardInfo, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendCardMsgToUi(cardInfo);
    }

    private static void showRobotContent(String displayText, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendRobotContentToUi(displayText);
    }

    /**
     * Without a cardId, the page data lives two levels deep, e.g.
     * {"cardParams":{"cardParams":{"items":"..."}}}; a missing level ends quietly with nothing
     * sent.
     */
    private void handleReply(JSONObject replyJson) {
        String cardId = replyJson.optString("cardId");
        if (TextUtils.isEmpty(cardId)) {
            KitLog.info("CommonProcessor", "no need show card");
            JSONObject navigateInfo = replyJson.optJSONObject("cardParams");
            if (navigateInfo == null) {
                return;
            }
            JSONObject pageInfo = navigateInfo.optJSONObject("cardParams");
            if (pageInfo == null) {
                return;
            }
            Optional.ofNullable(actionCallback).ifPresent(callback -> sendDataMessage(pageInfo, callback));
        } else {
            KitLog.info("CommonProcessor", "reply, cardId=" + cardId);
            // buildCardInfo always returns a present Optional, so a non-empty cardId always sends
            // a card.
            buildCardInfo(replyJson, responseList).ifPresent(cardInfo -> showCard(cardInfo));
        }
    }

    private static void sendDataMessage(JSONObject navigateInfo, IRespProcessor.ActionCallback actionCallback) {
        // optString gives "" when items is absent, so an empty data message is still sent.
        actionCallback.onSendDataMsgToUi(navigateInfo.optString("items"));
    }

    /**
     * A non-empty ttsText wins; otherwise the template for errorCode is filled with responseData
     * slots. optInt yields 0 when errorCode is missing.
     */
    protected String buildTtsText(JSONObject replyJson, List<Response> responses) {
        Map<String, String> slotInfo = getSlotInfo(replyJson.optString("responseData"));
        String ttsText = replyJson.optString("ttsText");
        int errorCode = replyJson.optInt("errorCode");
        return TextUtils.isEmpty(ttsText) ? getTtsText(responses, errorCode, slotInfo) : ttsText;
    }

    @Override
    protected Optional generateCardInfo(Object response, List responses) {
        return buildCardInfo((JSONObject) response, responses);
    }

    @Override
    protected String generateShowText(Object response, List responses) {
        return buildShowText((JSONObject) response, responses);
    }

    @Override
    protected String generateTtsText(Object response, List responses) {
        return buildTtsText((JSONObject) response, responses);
    }

    /**
     * Same choice as buildTtsText, with responseText as the explicit value.
     */
    protected String buildShowText(JSONObject replyJson, List<Response> responses) {
        Map<String, String> slotInfo = getSlotInfo(replyJson.optString("responseData"));
        String responseText = replyJson.optString("responseText");
        int errorCode = replyJson.optInt("errorCode");
        return TextUtils.isEmpty(responseText) ? getShowText(responses, errorCode, slotInfo) : responseText;
    }

    protected Optional<UiConversationCard> buildCardInfo(JSONObject replyJson, List<Response> responses) {
        String callParamsType = "";
        String action = "";
        // callParamsType stays "" unless dmResult is a MessengerPayload; a payload with no type
        // counts as "json". Either way, no app link is injected.
        if (dmResult != null && dmResult instanceof MessengerPayload) {
            MessengerPayload payload = (MessengerPayload) dmResult;
            callParamsType = payload.getCallParamsType() == null ? "json" : payload.getCallParamsType();
            action = payload.getAction();
        }
        String cardId = replyJson.optString("cardId");
        String cardInfo = replyJson.optString("cardParams");
        // Only the "string" type, matched case-insensitively, injects the app link. The link goes
        // into the nested cardParams object, and the outer object is re-serialized as the new card
        // parameters.
        if ("string".equalsIgnoreCase(callParamsType)) {
            try {
                JSONObject cardParams = new JSONObject(cardInfo);
                JSONObject subCardParams = cardParams.optJSONObject("cardParams");
                String appLink = MessengerUtil.getAppLink(action);
                // With no nested object or an empty link for the action, cardInfo stays unchanged.
                if (subCardParams != null && !TextUtils.isEmpty(appLink)) {
                    KitLog.info("CommonProcessor", "add appLink to cardParams");
                    subCardParams.put("appLink", appLink);
                    cardParams.put("cardParams", subCardParams);
                    cardInfo = cardParams.toString();
                }
            } catch (JSONException e) {
                // On a parse error, the unmodified cardParams string is used.
                KitLog.error("CommonProcessor", "cardParams error");
            }
        }
        String cardUrl = replyJson.optString("cardUrl");
        KitLog.debug("CommonProcessor", "reply, cardUrl =" + cardUrl + " cardInfo = " + cardInfo);
        UiConversationCard visualCard = new UiConversationCard();
        // A non-empty cardUrl selects the JsCard template; otherwise the template is named by
        // cardId, which can be "".
        if (!TextUtils.isEmpty(cardUrl)) {
            visualCard.setTemplateName("JsCard");
        } else {
            visualCard.setTemplateName(cardId);
        }
        UiConversationCard.TemplateData templateData = new UiConversationCard.TemplateData();
        // All three keys are always set; optString gives "" for absent fields.
        templateData.setKeyValue("jsParameters", cardInfo);
        templateData.setKeyValue("jsTemplateId", cardId);
        templateData.setKeyValue("jsUrl", cardUrl);
        visualCard.setTemplateData(templateData);
        return Optional.of(visualCard);
    }

    @Override
    public int processRspResult(Bundle commandAction) {
        // A missing reply becomes "", which fails JSON parsing, so the method returns 0 without
        // sending anything.
        String reply = SecureIntentUtil.getSecureBundleString(commandAction, "serviceReply", "");
        KitLog.debug("CommonProcessor", "processReplyResult response is serviceReply: {}", reply);
        JSONObject replyJson;
        try {
            replyJson = new JSONObject(reply);
        } catch (JSONException e) {
            KitLog.error("CommonProcessor", "reply json error");
            return 0;
        }
        int errorCode = replyJson.optInt("errorCode");
        KitLog.info("CommonProcessor", "errorCode is " + errorCode);
        // errorCode 2 sends a control intent carrying resultCode, and processing continues with
        // text, card and speech.
        if (errorCode == 2) {
            Intent intent = new Intent();
            intent.putExtra("resultCode", errorCode);
            Optional.ofNullable(actionCallback).ifPresent(callback -> notifyMessengerControl(intent, callback));
        }
        String displayText = buildShowText(replyJson, responseList);
        if (!TextUtils.isEmpty(displayText)) {
            Optional.ofNullable(actionCallback).ifPresent(callback -> showRobotContent(displayText, callback));
        }

        handleReply(replyJson);

        String speakText = buildTtsText(replyJson, responseList);
        KitLog.debug("CommonProcessor", "speakText:{} displayText:{}", speakText, displayText);
        if (!TextUtils.isEmpty(speakText)) {
            Optional.ofNullable(actionCallback).ifPresent(callback -> notifyTextToSpeak(errorCode, speakText, callback));
            // 1 means speech text exists, whether or not a callback is attached.
            return 1;
        }
        KitLog.info("CommonProcessor", "tts is null");
        return 0;
    }
}
