/*
 * Decides what a pre-wakeup result string should forward, combining it with the text held in
 * FreeWakeupTextCache. analyzeAssistantResult first checks whether the string is JSON with a
 * body.intentions array. If it is, Gson parses it into NluResult and the intents and body text are
 * inspected; otherwise the string's body text is either cached or forwarded. The answer is a
 * PreWakeupInfoBean tagged textData or intentData, or null when the text was only cached.
 */
package com.huawei.hiassistant.voice.wakeup;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult;
import com.huawei.hiassistant.voice.wakeup.bean.PreWakeupInfoBean;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeWakeupUtil {
    private static final String TAG = "FreeWakeupUtil";
    private static final String KEY_WAKEUP_WORD = "\u5c0f\u827a";
    private static String packageName = IAssistantConfig.getInstance().getAppContext().getPackageName();

    /**
     * Returns true when any intention has intentName MATCH_WAKEUP_WORD; null or empty input, or a
     * result with no body or intentions, falls back to an empty array and gives false.
     */
    private static boolean hasMatchWakeupIntent(String nluResult) {
        // Lets the forEach lambda record a match, since captured locals must be effectively final.
        AtomicBoolean isMatchWakeupIntent = new AtomicBoolean(false);

        Optional.ofNullable(nluResult).filter(FreeWakeupUtil::hasNonEmptyInput).map((nluInput) -> {
            return toNluResult(nluInput);
        }).map(NluResult::getBody).map(NluResult.NluResponseBody::getIntentions).orElse(new JsonArray()).forEach((intent) -> {
            checkMatchWakeupIntent(isMatchWakeupIntent, intent);
        });

        return isMatchWakeupIntent.get();
    }

    private static boolean hasNonEmptyInput(String nluInput) {
        return !TextUtils.isEmpty(nluInput);
    }

    private static NluResult toNluResult(String source) {
        return (NluResult)GsonUtils.toBean(source, NluResult.class);
    }

    private static void checkMatchWakeupIntent(AtomicBoolean ret, JsonElement intent) {
        // A null intent or one with no intentName maps to an empty string, which never matches.
        String intentName = (String)Optional.ofNullable(intent).map(JsonElement::getAsJsonObject).map((intentObj) -> {
            return intentObj.get("intentName");
        }).map(JsonElement::getAsString).orElse("");
        KitLog.debug("FreeWakeupUtil", "intent : {}", intentName);
        if (TextUtils.equals(intentName, "MATCH_WAKEUP_WORD")) {
            ret.set(true);
        }

    }

    /**
     * Returns body.text of the parsed result, or an empty string when the input is null or empty
     * or has no body or text.
     */
    private static String extractNluText(String nluResult) {
        return (String)Optional.ofNullable(nluResult).filter(FreeWakeupUtil::hasNonEmptyResult).map((result) -> {
            return toNluResult(result);
        }).map(NluResult::getBody).map(NluResult.NluResponseBody::getText).orElse("");
    }

    private static boolean hasNonEmptyResult(String nluResult) {
        return !TextUtils.isEmpty(nluResult);
    }

    /**
     * 解析端侧允唤返回
     *
     * @param result 允唤结果
     * @return 需要转小艺的内容
     */
    public static PreWakeupInfoBean analyzeAssistantResult(String result) {
        KitLog.debug(TAG, "analyzeAssistant result={}", result);
        String cachedText = FreeWakeupTextCache.getInstance().getCachedText();
        KitLog.debug(TAG, "cachedNluIntentText={}", cachedText);
        // A string that parses with body.intentions counts as an NLU result; anything else is
        // handled in the else branch as plain recognition output.
        if (isValidNluResult(result)) {
            KitLog.debug(TAG, "nlu analyzeAssistant last result={}", result);
            if (hasMatchWakeupIntent(result)) {
                String text = extractNluText(result);
                // If the NLU text is exactly KEY_WAKEUP_WORD and the cache is empty or holds only
                // that word, the word is cached and nothing is forwarded; if the cache holds an
                // earlier utterance such as "play music", that cached text is forwarded instead.
                if (TextUtils.equals(text, KEY_WAKEUP_WORD)) {
                    if (TextUtils.isEmpty(cachedText)
                            || TextUtils.equals(cachedText, KEY_WAKEUP_WORD)) {
                        FreeWakeupTextCache.getInstance().updateCachedText(text);
                        return null;
                    } else {
                        return new PreWakeupInfoBean("textData", cachedText);
                    }
                } else if (!TextUtils.isEmpty(text)) {
                    return new PreWakeupInfoBean("textData", text);
                } else {
                    KitLog.debug(TAG, "no text");
                }
            }

            // Reached when there is no MATCH_WAKEUP_WORD intent or its text is empty; the whole
            // NLU JSON is then forwarded as intent data.
            return new PreWakeupInfoBean("intentData", result);
        } else {
            // For non-NLU input: when only the wake word is cached, this result's body text is
            // forwarded; otherwise the text replaces the cache and restarts its timer.
            if (!TextUtils.isEmpty(cachedText) && TextUtils.equals(cachedText, KEY_WAKEUP_WORD)) {
                if (TextUtils.equals(cachedText, KEY_WAKEUP_WORD)) {
                    String text = (String)Optional.ofNullable(result)
                            .filter(FreeWakeupUtil::hasNonEmptyAnalysisInput)
                            .map((nluInput) -> {
                                return toNluResult(nluInput);
                            }).map(NluResult::getBody)
                            .map(NluResult.NluResponseBody::getText)
                            .orElse("");
                    return new PreWakeupInfoBean("textData", text);
                }
                KitLog.debug(TAG, "do nothing");
            } else {
                String text = (String)Optional.ofNullable(result).filter(FreeWakeupUtil::hasNonEmptyFallbackInput)
                        .map((content) -> {
                            return toNluResult(content);
                        }).map(NluResult::getBody)
                        .map(NluResult.NluResponseBody::getText)
                        .orElse("");
                // May store an empty string when the result has no body text, and updateCachedText
                // ignores the call unless isSupportMatchWakeupWord is set.
                FreeWakeupTextCache.getInstance().updateCachedText(text);
            }

            return null;
        }
    }

    /**
     * getJSONObject and getJSONArray throw JSONException when a key is missing or has the wrong
     * type, so a result lacking body or intentions ends in the catch and returns false.
     */
    private static boolean isValidNluResult(String result) {
        if (result == null) {
            KitLog.debug(TAG, "result is null");
            return false;
        } else {
            try {
                JSONObject object = (new JSONObject(result)).getJSONObject("body");
                if (object == null) {
                    return false;
                } else {
                    JSONArray iNames = object.getJSONArray("intentions");
                    return iNames != null;
                }
            } catch (JSONException e) {
                KitLog.error(TAG, "handle nlu result error");
                return false;
            }
        }
    }

    private static boolean hasNonEmptyAnalysisInput(String nluInput) {
        return !TextUtils.isEmpty(nluInput);
    }

    private static boolean hasNonEmptyFallbackInput(String content) {
        return !TextUtils.isEmpty(content);
    }
}
