/*
 * Chooses one of two ASR implementations from the voice-recognize engine value in the config.
 * VoiceKit is used only when the SDK is at least Android P, the engine value is 1 and the service
 * is not in trial mode; in every other case the ML implementation is used. A missing config counts
 * as engine 0, which always leads to the ML path. Each createVoiceAsr call builds a new engine
 * with new params.
 */
package com.huawei.browser.speechrecognize;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.VoiceSearchConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.speechrecognize.impl.AsrParamsImpl;
import com.huawei.browser.speechrecognize.impl.MlAsrImpl;
import com.huawei.browser.speechrecognize.impl.VoiceKitAsrImpl;
import com.huawei.browser.speechrecognize.impl.VoiceKitParamsImpl;

/**
 * 语音搜索引擎工场，根据配置中心配置构建相应的语音搜索器
 *
 */
public class VoiceAsrFactory {
    private static final String voiceFactoryTag = "VoiceFactory";

    /**
     * 获取是否选用VoiceKit语音搜索引擎
     *
     * @return boolean
     */
    public static boolean isVoiceKitEngineConfigured() {
        // Stays 0 when the cache holds no config, so isVoiceKitEngine then returns false.
        int voiceRecognizeEngine = 0;
        VoiceSearchConfig config = ClientDiversionUiConfigCache.getInstance().getVoiceSearchConfig();
        if (config != null) {
            voiceRecognizeEngine = config.getVoiceRecognizeEngine();
        }
        Logger.i(voiceFactoryTag, "voiceRecognizeEngine is " + voiceRecognizeEngine);
        return isVoiceKitEngine(voiceRecognizeEngine);
    }

    /**
     * 判断是否选用VoiceKit语音搜索引擎
     *
     * @param refEngine int
     * @return boolean
     */
    public static boolean isVoiceKitEngine(int refEngine) {
        // All three conditions must hold: engine 1 on API 27 gives false, and engine 1 on API 28
        // in trial mode also gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && refEngine == 1 && !ServiceModeManager.getInstance()
                                                                                                      .isTrialMode();
    }

    /**
     * 根据条件，构建相应的语音搜索引擎
     *
     * @param context Context
     * @param config VoiceSearchConfig
     * @return VoiceAsrInterface
     */
    public static VoiceAsrInterface createVoiceAsr(Context context, @Nullable VoiceSearchConfig config) {
        int voiceRecognizeEngine = 0;
        if (config != null) {
            voiceRecognizeEngine = config.getVoiceRecognizeEngine();
        }
        Logger.i(voiceFactoryTag, "voiceRecognizeEngine is " + voiceRecognizeEngine);
        // Uses the same rule as isVoiceKitEngineConfigured, but with the config passed in rather
        // than the cached one.
        if (isVoiceKitEngine(voiceRecognizeEngine)) {
            Logger.i(voiceFactoryTag, "create by voiceKit");
            return new VoiceKitAsrImpl(context, new VoiceKitParamsImpl());
        }
        Logger.i(voiceFactoryTag, "create by mlKit");
        // The fallback for every other case, including a null config and any engine value other
        // than 1.
        return new MlAsrImpl(context, new AsrParamsImpl());
    }
}
