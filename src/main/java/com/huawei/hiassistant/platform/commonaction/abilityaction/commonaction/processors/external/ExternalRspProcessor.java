/*
 * Turns the Bundle returned by an external ability into dialog-context updates, display text, a
 * card and speech. processRspResult first runs handleRetStrategy, which may store the ability's
 * HeaderPayload through CommandActionContextUtil or send it back as voice context, and which
 * yields 2 to stop early when a ContinueIfMatch condition fails. Otherwise display text, a card
 * and TTS text go out through the inherited actionCallback. Text comes from explicit bundle fields
 * or, depending on responseStrategy, from the configured Response list filled with bundle slot
 * data. The generate* overrides expose the same builders to the base class.
 */
package com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.processors.external;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiassistant.platform.base.bean.FaCardParams;
import com.huawei.hiassistant.platform.base.bean.UiConversationCard;
import com.huawei.hiassistant.platform.base.bean.recognize.HeaderPayload;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceContext;
import com.huawei.hiassistant.platform.base.bean.recognize.common.Response;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.platform.base.util.common.CommandActionContextUtil;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.BaseProcessor;
import com.huawei.hiassistant.platform.commonaction.abilityaction.commonaction.IRespProcessor;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Processes results returned by external abilities into display text, cards and speech.
 */
public class ExternalRspProcessor extends BaseProcessor {

    /**
     * Yields null when the key is absent; in buildCardInfo that null ends the Optional chain, so
     * the template name becomes "".
     */
    private static JsonElement getCardTemplate(JsonObject json) {
        return json.get("cardTemplate");
    }

    private String buildFaCardJson(Object jsonObject) {
        // Converts the bundle object to FaCardParams by serializing it to JSON and parsing it
        // back; a null result gives empty card data.
        FaCardParams faCardParams = GsonUtils.toBean(GsonUtils.toJson(jsonObject), FaCardParams.class);
        if (faCardParams == null) {
            return "";
        }
        JsonObject faCard = new JsonObject();
        JsonArray ohosAbilityForms = new JsonArray();

        // The bundle name is written under both bundleName and packageName.
        faCard.addProperty("bundleName", faCardParams.getBundleName());
        faCard.addProperty("packageName", faCardParams.getBundleName());
        faCard.addProperty("moduleName", faCardParams.getModuleName());
        faCard.addProperty("serviceName", faCardParams.getAbilityName());
        faCard.addProperty("formName", faCardParams.getFormName());
        faCard.addProperty("snapShotUrl", faCardParams.getSnapshotUrl());
        faCard.addProperty("dimensions", faCardParams.getDimension());
        faCard.addProperty("callParams", faCardParams.getCallParams());
        // The result is a one-element JSON array, e.g. [{"bundleName":...,"formName":...}], stored
        // under jsOhosAbilityForms.
        ohosAbilityForms.add(faCard);
        return ohosAbilityForms.toString();
    }

    private static void notifyTextToSpeak(int code, String speakText,
                                          IRespProcessor.ActionCallback actionCallback) {
        // The numeric code travels as text, e.g. 0 becomes "0".
        actionCallback.onSendTextToSpeak(String.valueOf(code), speakText);
    }

    private void showCard(UiConversationCard cardInfo) {
        // Nothing is sent when no callback is attached.
        Optional.ofNullable(actionCallback).ifPresent(callback -> sendCard(cardInfo, callback));
    }

    private static void sendCard(UiConversationCard cardInfo, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendCardMsgToUi(cardInfo);
    }

    private void updateResponseToDm(HeaderPayload headerPayload) {
        // A null payload sends nothing; otherwise the single payload is wrapped in a VoiceContext
        // and sent as its JSON.
        if (headerPayload != null) {
            KitLog.info("ExternalRspProcessor", "updateResponseToDm");
            VoiceContext voiceContext = new VoiceContext();
            voiceContext.getVoiceContexts().add(headerPayload);
            Optional.ofNullable(actionCallback).ifPresent(callback -> sendVoiceContext(voiceContext, callback));
        }
    }

    private static void sendVoiceContext(VoiceContext voiceContext, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onUpdateVoiceContext(GsonUtils.toJson(voiceContext));
    }

    private static void sendRobotContent(String displayText, IRespProcessor.ActionCallback actionCallback) {
        actionCallback.onSendRobotContentToUi(displayText);
    }

    /**
     * Applies the action and return strategies to the returned bundle.
     *
     * @param retBundle bundle returned by the external ability
     * @return 2 if the match condition failed, otherwise 0
     */
    public int handleRetStrategy(Bundle retBundle) {
        // With neither strategy configured, the bundle is not read and processing continues
        // normally.
        if (TextUtils.isEmpty(actionStrategy) && TextUtils.isEmpty(returnStrategy)) {
            KitLog.info("ExternalRspProcessor", "retStrategyParams is null.");
            return 0;
        }

        String retContent = SecureIntentUtil.getSecureBundleString(retBundle, "retContent", "");
        KitLog.info("ExternalRspProcessor", "retContent: " + retContent);
        // The payload may be null; addContext receives it as is, while updateResponseToDm ignores
        // null.
        HeaderPayload headerPayload = GsonUtils.toBean(retContent, HeaderPayload.class);

        // Only ContinueIfMatch inspects conditionMatch, which must be exactly "1"; a missing key
        // counts as a mismatch. On a mismatch the payload is still sent as voice context, the
        // return strategy is skipped, and 2 tells processRspResult to send no text, card or
        // speech.
        if (TextUtils.equals(actionStrategy, "ContinueIfMatch")) {
            if (!TextUtils.equals("1",
                    SecureIntentUtil.getSecureBundleString(retBundle, "conditionMatch",
                            ""))) {
                KitLog.info("ExternalRspProcessor", "conditionMatch result not match");
                updateResponseToDm(headerPayload);
                return 2;
            }
        }

        // NeedReturn appends the payload to the interfaceType context, NeedCleanLast clears that
        // context first, and NeedReturnImmediately also sends the payload as voice context right
        // away.
        if (TextUtils.equals(returnStrategy, "NeedReturn")) {
            CommandActionContextUtil.addContext(headerPayload, interfaceType);
        } else if (TextUtils.equals(returnStrategy, "NeedCleanLast")) {
            CommandActionContextUtil.clearContext(interfaceType);
            CommandActionContextUtil.addContext(headerPayload, interfaceType);
        } else if (TextUtils.equals(returnStrategy, "NeedReturnImmediately")) {
            CommandActionContextUtil.addContext(headerPayload, interfaceType);
            updateResponseToDm(headerPayload);
        } else {
            KitLog.info("ExternalRspProcessor", "other returnConfig type");
        }
        return 0;
    }

    @Override
    protected Optional generateCardInfo(Object response, List responses) {
        // The cast throws ClassCastException if the base class passes anything other than a
        // Bundle; the same holds for the two overrides below.
        return buildCardInfo((Bundle)response, responses);
    }

    @Override
    protected String generateShowText(Object response, List responses) {
        return buildShowText((Bundle)response, responses);
    }

    @Override
    protected String generateTtsText(Object response, List responses) {
        return buildTtsText((Bundle)response, responses);
    }

    /**
     * An explicit speakText wins. Otherwise slots come from speakData, falling back to
     * responseData when that yields none. With an empty, PREFER_SYSTEM_ONLY or PREFER_THIRD_CARD
     * strategy, the inherited getTtsText picks the configured response for the return code and
     * fills it with those slots.
     */
    protected String buildTtsText(Bundle retBundle, List<Response> responses) {
        int errorCode = getRetCode(retBundle);
        String speakText = SecureIntentUtil.getSecureBundleString(retBundle, "speakText", "");
        if (!TextUtils.isEmpty(speakText)) {
            return speakText;
        }

        Map<String, String> slotInfo = getSlotInfo(SecureIntentUtil.getSecureBundleString(retBundle, "speakData",
                ""));
        if (slotInfo.isEmpty()) {
            slotInfo = getSlotInfo(SecureIntentUtil.getSecureBundleString(retBundle, "responseData", ""));
        }
        if (TextUtils.isEmpty(responseStrategy)
                || TextUtils.equals(responseStrategy, "PREFER_SYSTEM_ONLY")
                || TextUtils.equals(responseStrategy, "PREFER_THIRD_CARD")) {
            return getTtsText(responses, errorCode, slotInfo);
        }
        // Reached only with an empty speakText, so other strategies such as PREFER_THIRD_ONLY
        // produce no speech.
        return speakText;
    }

    @Override
    public int processRspResult(Bundle retBundle) {
        KitLog.info("ExternalRspProcessor", "processRspResult");

        if (retBundle == null) {
            KitLog.error("ExternalRspProcessor", "retBundle is null.");
            return 0;
        }

        int result = handleRetStrategy(retBundle);
        if (result == 2) {
            return 2;
        }

        int errorCode = getRetCode(retBundle);
        KitLog.info("ExternalRspProcessor", "errorCode: " + errorCode);

        String displayText = buildShowText(retBundle, responseList);
        if (!TextUtils.isEmpty(displayText)) {
            Optional.ofNullable(actionCallback).ifPresent(callback -> sendRobotContent(displayText, callback));
        }

        // buildCardInfo always returns a present Optional, so every path reaching here sends a
        // card, even one with no template name set.
        buildCardInfo(retBundle, responseList).ifPresent(cardInfo -> showCard(cardInfo));

        String speakText = buildTtsText(retBundle, responseList);
        KitLog.debug("ExternalRspProcessor", "speakText:{} displayText:{}", speakText, displayText);
        if (!TextUtils.isEmpty(speakText)) {
            Optional.ofNullable(actionCallback).ifPresent(callback -> notifyTextToSpeak(errorCode, speakText, callback));
            // 1 is returned whenever speech text exists, even when no callback is attached to
            // receive it.
            return 1;
        }
        KitLog.info("ExternalRspProcessor", "tts is null");
        return 0;
    }

    /**
     * Mirrors buildTtsText: an explicit displayText wins; otherwise slots from displayData, or
     * from responseData as fallback, fill the configured response text for the same three
     * strategies; any other strategy yields "".
     */
    protected String buildShowText(Bundle retBundle, List<Response> responses) {
        int errorCode = getRetCode(retBundle);
        String displayText = SecureIntentUtil.getSecureBundleString(retBundle, "displayText", "");
        if (!TextUtils.isEmpty(displayText)) {
            return displayText;
        }

        Map<String, String> showTextData = getSlotInfo(SecureIntentUtil
                .getSecureBundleString(retBundle, "displayData", ""));
        if (showTextData.isEmpty()) {
            showTextData = getSlotInfo(SecureIntentUtil.getSecureBundleString(retBundle, "responseData", ""));
        }
        if (TextUtils.isEmpty(responseStrategy)
                || TextUtils.equals(responseStrategy, "PREFER_SYSTEM_ONLY")
                || TextUtils.equals(responseStrategy, "PREFER_THIRD_CARD")) {
            return getShowText(responses, errorCode, showTextData);
        }
        return displayText;
    }

    /**
     * Chooses the card's source by responseStrategy. For any other value, including an empty one,
     * the card has no template name set and empty template data, yet it is still returned.
     */
    protected Optional<UiConversationCard> buildCardInfo(Bundle retBundle, List<Response> responses) {
        int errorCode = getRetCode(retBundle);
        UiConversationCard visualCard = new UiConversationCard();
        UiConversationCard.TemplateData templateData = new UiConversationCard.TemplateData();
        // The ability supplies the whole card: the template name and the raw cardData string are
        // both read from the bundle.
        if (TextUtils.equals(responseStrategy, "PREFER_THIRD_ONLY")) {
            visualCard.setTemplateName(
                    SecureIntentUtil.getSecureBundleString(retBundle, "cardTemplate", ""));
            templateData.setKeyValue("cardData",
                    SecureIntentUtil.getSecureBundleString(retBundle, "cardData", ""));
        } else if (TextUtils.equals(responseStrategy, "PREFER_THIRD_CARD")) {
            // The template name defaults to "FA" when cardType is absent; cardParams is reshaped
            // into a single-form array tagged with jsCardType "4".
            visualCard.setTemplateName(
                    SecureIntentUtil.getSecureBundleString(retBundle, "cardType", "FA"));
            Object cardParams = SecureIntentUtil.getSecureBundleObject(retBundle, "cardParams");
            if (cardParams != null) {
                templateData.setKeyValue("jsCardType", "4");
                String cardData = buildFaCardJson(cardParams);
                templateData.setKeyValue("jsOhosAbilityForms", cardData);
                KitLog.debug("ExternalRspProcessor", "jsOhosAbilityForms = " + cardData);
            } else {
                KitLog.error("ExternalRspProcessor", "fa data error");
            }
        } else if (TextUtils.equals(responseStrategy, "PREFER_SYSTEM_ONLY")) {
            // Uses the configured Response for this return code; when it carries an HW card, the
            // card becomes an FACard.
            Response response = getResponse(errorCode, responses);
            if (response != null && response.getCommandUserInteractionDisplayHWCard() != null) {
                visualCard.setTemplateName("FACard");
                // A forms list takes precedence over a single form; if neither is present, the
                // FACard carries no form data.
                if (response.getCommandUserInteractionDisplayHWCard().getOhosAbilityForms() != null) {
                    templateData.setKeyValue("ohosAbilityForms",
                            response.getCommandUserInteractionDisplayHWCard().getOhosAbilityForms().toString());
                } else if (response.getCommandUserInteractionDisplayHWCard().getOhosAbilityForm() != null) {
                    templateData.setKeyValue("ohosAbilityForm",
                            response.getCommandUserInteractionDisplayHWCard().getOhosAbilityForm().toString());
                } else {
                    KitLog.error("ExternalRspProcessor", "FA cardData error");
                }
            } else {
                // Without an HW card, the template name is read from cardParams.cardTemplate of
                // the response's card data, and any missing link gives "". The card content still
                // comes from the bundle's cardData.
                visualCard.setTemplateName(Optional.ofNullable(response).map(
                        Response::getCommandUserInteractionDisplayHWCardData)
                        .map(card -> card.getCardParams())
                        .map(json -> getCardTemplate(json)).map(cardTemplate -> cardTemplate.getAsString()).orElse(""));
                templateData.setKeyValue("cardData",
                        SecureIntentUtil.getSecureBundleString(retBundle, "cardData", ""));
            }
        } else {
            KitLog.error("ExternalRspProcessor", "card data error");
        }
        // Template data is attached on every branch, including the error branch, where it is
        // empty.
        visualCard.setTemplateData(templateData);
        return Optional.of(visualCard);
    }
}
