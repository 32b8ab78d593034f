/*
 * Static create sets up process-wide state on each call and hands the app a new VoiceKitSdk
 * instance. Instance methods look up the recognize and TTS abilities from ModuleInstanceFactory on
 * every call instead of caching them, so a missing ability is found at call time. Recognize
 * parameters build up in the shared VoiceKitSdkContext across create, initRecognizeEngine and
 * startRecognize; a later value for the same key is passed on again.
 */
package com.huawei.hiassistant.platform.base.northinterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ability.AbilityManagerImpl;

import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.TtsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.BaseRecognizeListener;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.framework.abilityconnector.RecognizeAbilityCallback;
import com.huawei.hiassistant.platform.framework.bus.FrameworkBus;
import com.huawei.hiassistant.voice.common.util.AuthRequestHelper;

/**
 * North interface of the voice kit. create is the framework init: it keeps the app context and
 * config, starts the bus modules and the abilities, and answers onInit. Recognition goes to the
 * registered recognize ability, whose reports reach the listener given to initRecognizeEngine.
 */
public class VoiceKitSdk {
    private static final String TAG = "VoiceKitSdk";

    /**
     * Guards startAbilities so the ability manager's connector starts once for the life of the
     * class, even when create runs several times; no method here resets it.
     */
    private static boolean abilitiesStarted;

    /**
     * Returns 0 after init and -1 only for a null context; in that case nothing is set up, and the
     * listener, if any, gets onError instead of onInit.
     */
    public static int create(Context context, Intent intent, VoiceKitSdkListener listener, DefaultSdkConfig sdkConfig) {
        if (context == null) {
            KitLog.error(TAG, "create: context is null");
            if (listener != null) {
                listener.onError(-1, "context is null");
            }
            return -1;
        }
        // Stores the application context rather than the given one, so a short-lived context such
        // as an Activity is not held by the config singleton.
        IAssistantConfig.getInstance().setAppContext(context.getApplicationContext());
        // A null config leaves any earlier default config in place.
        if (sdkConfig != null) {
            IAssistantConfig.getInstance().defaultSdkConfig = sdkConfig;
        }
        // onInit is called only after parameters are kept, the bus is initialised and the
        // abilities have been started.
        keepParams(intent);
        FrameworkBus.init();
        startAbilities();
        if (listener != null) {
            listener.onInit(new VoiceKitSdk());
        }
        return 0;
    }

    /**
     * Synchronized, so two concurrent create calls cannot both see the flag as false and start the
     * connector twice.
     */
    private static synchronized void startAbilities() {
        if (!abilitiesStarted) {
            abilitiesStarted = true;
            new AbilityManagerImpl().initConnector();
        }
    }

    /**
     * String extras of an intent become recognize parameters of the kit context.
     */
    private static void keepParams(Intent intent) {
        // With a null intent or no extras, nothing is kept. Only String values are copied: extras
        // {lang="en", timeout=5} set only lang, because the int is skipped.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                VoiceKitSdkContext.getInstance().setRecognizeParam(key, (String) value);
            }
        }
    }

    /**
     * Parameters are kept even when no recognize ability exists, and each call starts recognition
     * with a new session from AuthRequestHelper.
     */
    public void startRecognize(Intent intent) {
        keepParams(intent);
        RecognizeAbilityInterface recognize = ModuleInstanceFactory.Ability.recognize();
        if (recognize == null) {
            KitLog.error(TAG, "startRecognize: no recognize ability");
            return;
        }
        recognize.startRecognize(AuthRequestHelper.createSession(), intent);
    }

    /**
     * Does nothing when no TTS ability is registered; cancelSpeak below behaves the same way.
     */
    public void stopSpeak() {
        TtsAbilityInterface tts = ModuleInstanceFactory.Ability.tts();
        if (tts != null) {
            tts.stopSpeak();
        }
    }

    public void cancelSpeak() {
        TtsAbilityInterface tts = ModuleInstanceFactory.Ability.tts();
        if (tts != null) {
            tts.cancelSpeak();
        }
    }

    /**
     * Keeps the intent's parameters and the listener, then inits the engine; without a recognize
     * ability the listener gets the error and -1 is returned.
     */
    public int initRecognizeEngine(Intent intent, BaseRecognizeListener listener) {
        // The listener is installed before the ability lookup, so it stays set even when -1 is
        // returned.
        keepParams(intent);
        RecognizeAbilityCallback.setRecognizeListener(listener);
        RecognizeAbilityInterface recognize = ModuleInstanceFactory.Ability.recognize();
        if (recognize == null) {
            KitLog.error(TAG, "initRecognizeEngine: no recognize ability");
            if (listener != null) {
                listener.onError(-1, "no recognize ability");
            }
            return -1;
        }
        recognize.initRecognizeEngine(intent);
        return 0;
    }

    public void isRecognizing() {
        KitLog.debug(TAG, "isRecognizing");
    }

    public void isSpeaking() {
        KitLog.debug(TAG, "isSpeaking");
    }

    /**
     * Recognize teardown and listener clearing run before the bus is released.
     */
    public void release() {
        releaseRecognizeEngine();
        FrameworkBus.release();
    }

    /**
     * Clears the listener even when no ability is found, so the listener set by
     * initRecognizeEngine is dropped either way.
     */
    public void releaseRecognizeEngine() {
        RecognizeAbilityInterface recognize = ModuleInstanceFactory.Ability.recognize();
        if (recognize != null) {
            recognize.destroy();
        }
        RecognizeAbilityCallback.setRecognizeListener(null);
    }
}
