/*
 * Supplies the parameters for the recognition engine reported as type "0". It keeps the language
 * chosen by the last updateLanguage call and resolves that language through a code table from the
 * voice search config, or through a built-in fallback table. It also turns the engine's error
 * codes into the internal codes 1 to 4. getLanguage returns null until updateLanguage has run.
 */
package com.huawei.browser.speechrecognize.impl;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.speechrecognize.VoiceParamsInterface;

import java.util.HashMap;
import java.util.Map;

import speech.SpeechRecognizeUtil;

public class AsrParamsImpl implements VoiceParamsInterface {
    private static final String TAG = "VoiceAsrParamsImpl";

    @Nullable
    private String language;

    /**
     * Asks the config cache again on every call instead of keeping a table in a field, so each
     * updateLanguage call resolves against whatever config the cache returns at that moment.
     */
    private Map<String, String> currentLanguageMapping() {
        return resolveLanguageMapping(ClientDiversionUiConfigCache.getInstance().getVoiceSearchConfig());
    }

    /**
     * Uses the config's table when there is one. When the config is null or has no table, it
     * builds a new fallback table that maps short codes to recognizer tags, for example "zh" to
     * "zh-CN" and "fil" to "fil-PH", while "ar" stays "ar".
     */
    private Map<String, String> resolveLanguageMapping(@Nullable VoiceSearchConfig voiceSearchConfig) {
        Map<String, String> asrLanguageMapping = null;
        if (voiceSearchConfig != null) {
            Logger.infoLog(TAG, "getAsrLanguageMap from config!");
            asrLanguageMapping = voiceSearchConfig.getAsrLanguageMapping();
        }
        synchronized (AsrParamsImpl.class) {
            if (asrLanguageMapping == null) {
                asrLanguageMapping =  new HashMap<>();
                asrLanguageMapping.put("zh", "zh-CN");
                asrLanguageMapping.put("en", "en-US");
                asrLanguageMapping.put("fr", "fr-FR");
                asrLanguageMapping.put("es", "es-ES");
                asrLanguageMapping.put("de", "de-DE");
                asrLanguageMapping.put("ru", "ru-RU");
                asrLanguageMapping.put("it", "it-IT");
                asrLanguageMapping.put("ar", "ar");
                asrLanguageMapping.put("th", "th-TH");
                asrLanguageMapping.put("fil", "fil-PH");
                asrLanguageMapping.put("ms", "ms-MY");
            }
        }
        return asrLanguageMapping;
    }

    @Override
    @Nullable
    public String getLanguage() {
        // Null until updateLanguage has run.
        return language;
    }

    @Override
    public String getRecognizeEngineType() {
        return String.valueOf(0);
    }

    @Override
    public boolean isEndVoiceInputWaitTimeByKit() {
        return false;
    }

    /**
     *  update the language used in recognition
     *
     * @param language language code
     * @param country country code
     */
    @Override
    public void updateLanguage(@Nullable final String language, final String country) {
        Logger.infoLog(TAG, "updateLanguage: "
                + "language is " + language + ", country is " + country);
        // The resolved value replaces the previous language outright, even when the result is
        // null.
        this.language = SpeechRecognizeUtil.resolveAsrLanguage(language, country, currentLanguageMapping());
    }

    /**
     * Map the error code to internal,the mapping is by return code and error code type.
     *
     * @param errorCode recognize error code
     * @param errorCodeType type of the error code
     * @return mapped error code
     */
    @Override
    public int toMapErrorCode(int errorCode, int errorCodeType) {
        // Only errorCode decides the result here, and errorCodeType is not read. For example,
        // 11204 gives 1, 11219 gives 4, and any code not listed, such as 0, falls to 3.
        switch (errorCode) {
            case 11204:
                return 1;
            case 11202:
                return 2;
            case 11219:
                return 4;
            default:
                return 3;
        }
    }
}
