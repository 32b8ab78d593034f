/*
 * Supplies the parameters for the recognition engine reported as type "1", which leaves the
 * end-of-input wait to the kit. Like the engine "0" variant, it stores the language that
 * updateLanguage resolves from a config table or a built-in fallback. Its fallback covers only
 * Chinese, and its error mapping also checks the error code type.
 */
package com.huawei.browser.speechrecognize.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.speechrecognize.VoiceParamsInterface;

import java.util.HashMap;
import java.util.Map;

import speech.SpeechRecognizeUtil;

public class VoiceKitParamsImpl implements VoiceParamsInterface {
    private static final String TAG = "VoiceKitParamImpl";

    @Nullable
    private String language;

    private Map<String, String> currentLanguageMapping() {
        // Asks the config cache again on every call, so a language update always resolves against
        // the table currently returned.
        return resolveLanguageMapping(ClientDiversionUiConfigCache.getInstance().getVoiceSearchConfig());
    }

    /**
     * Never returns null. With no config, or a config without a table, the fallback maps both "zh"
     * and "zh_CN" to "zh_CN", so only those two codes have entries.
     */
    @NonNull
    private Map<String, String> resolveLanguageMapping(@Nullable VoiceSearchConfig voiceSearchConfig) {
        Map<String, String> voiceKitLanguageMapping = null;
        if (voiceSearchConfig != null) {
            Logger.infoLog(TAG, "getVoiceKitLanguageMapping from config!");
            voiceKitLanguageMapping = voiceSearchConfig.getVoiceKitLanguageMapping();
        }
        synchronized (VoiceKitParamsImpl.class) {
            if (voiceKitLanguageMapping == null) {
                voiceKitLanguageMapping =  new HashMap<>();
                voiceKitLanguageMapping.put("zh_CN", "zh_CN");
                voiceKitLanguageMapping.put("zh", "zh_CN");
            }
        }
        return voiceKitLanguageMapping;
    }

    @Override
    @Nullable
    public String getLanguage() {
        // Null until updateLanguage has run.
        return language;
    }

    @Override
    public String getRecognizeEngineType() {
        return String.valueOf(1);
    }

    @Override
    public boolean isEndVoiceInputWaitTimeByKit() {
        return true;
    }

    /**
     *  update the language used in recognition
     *
     * @param language language code
     * @param country country code
     */
    @Override
    public void updateLanguage(final @Nullable String language, final String country) {
        Logger.infoLog(TAG, "updateLanguage: "
                + "language is " + language + ", country is " + country);
        // The resolved value replaces the previous language outright, even when the result is
        // null.
        this.language = SpeechRecognizeUtil.resolveAsrLanguage(language, country, currentLanguageMapping());
    }

    /**
     *  Map the error code to internal, the mapping is by return code and error code type.
     *
     * @param errorCode kit voice recognize error code
     * @param errorCodeType type of the error code
     * @return mapped error code
     */
    @Override
    public int toMapErrorCode(int errorCode, int errorCodeType) {
        // The type check comes first, so type 2 gives 4 whatever the code is. Otherwise, for
        // example, 1 and 99 give 2, 10006 gives 1, 14 gives 4, and an unlisted code gives 3.
        if (errorCodeType == 2) {
            return 4;
        }
        switch (errorCode) {
            case 1:
            case 99:
                return 2;
            case 10006:
                return 1;
            case 14:
            case 15:
                return 4;
            default:
                return 3;
        }
    }
}
