/*
 * Engine callbacks reach the framework through one path: the engine built in initRecognizeEngine
 * is given engineListener, whose overrides relay each event to whatever callBack is held at that
 * moment. Because of that, registerCallback may come before or after init, and a later
 * registration redirects the events. Commands flow the other way and are forwarded only while an
 * engine exists. A few methods, such as onEnergyDetectTimeout and updateSessionHotWords, only log
 * and never reach the engine.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.bean.ErrorInfo;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.bean.recognize.VoiceKitMessage;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityInterface;
import com.huawei.hiassistant.platform.base.module.ability.RecognizeAbilityWrapperInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecureIntentUtil;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.CloudAbilityProxy;
import com.huawei.hiassistant.voice.abilityconnector.recognizer.local.HiaiAbilityProxy;

/**
 * The registered recognize ability: picks the engine proxy by the recognize_mode of the init
 * intent (cloud for "hw_cloud_recognizer", local otherwise), forwards the calls to it and reports
 * its callbacks to the framework callback. Before an engine is chosen, calls do nothing.
 */
public class RecognizeAbilityProxy implements RecognizeAbilityWrapperInterface, RecognizeAbilityInterface {
    private static final String TAG = "RecognizeAbilityProxy";

    /**
     * This is the only recognize_mode value that selects the cloud engine. The match is exact and
     * case-sensitive, so any other value, a missing extra or a null intent selects the local
     * engine.
     */
    private static final String CLOUD_MODE = "hw_cloud_recognizer";

    /**
     * Set by registerCallback and read by each engineListener override at callback time; while it
     * is null, engine events are not passed on to the framework.
     */
    private RecognizeAbilityMessageInterface.CallBack callBack;

    /**
     * Null before the first initRecognizeEngine and after destroyEngine. Every forwarding method
     * checks it, so calls made in those windows do nothing or return a default.
     */
    private RecognizeAbilityInterface engine;

    /**
     * Holds CLOUD_MODE or "local" while an engine exists and null otherwise; it is compared with
     * the requested mode to decide whether the engine must be replaced.
     */
    private String engineMode;

    /**
     * One listener instance serves every engine this proxy creates, so a replaced engine still
     * reports to the same callBack.
     */
    private final RecognizeListener engineListener = new DefaultRecognizeListener() {
        @Override
        public void onInit() {
            // The default listener sees the event first and the framework callback second;
            // onSpeechStart, onSpeechEnd and onError keep the same order.
            super.onInit();
            if (callBack != null) {
                callBack.onInit();
            }
        }

        @Override
        public void onSpeechStart(Session session) {
            super.onSpeechStart(session);
            if (callBack != null) {
                callBack.onSpeechStart(session);
            }
        }

        @Override
        public void onSpeechEnd(Session session) {
            super.onSpeechEnd(session);
            if (callBack != null) {
                callBack.onSpeechEnd(session);
            }
        }

        // Unlike the init, speech and error events, partial results, final results and volume
        // levels skip the default listener and go only to the framework callback.
        @Override
        public void onPartialResult(VoiceKitMessage message) {
            if (callBack != null) {
                callBack.onPartialResult(message);
            }
        }

        @Override
        public void onResult(VoiceKitMessage message) {
            if (callBack != null) {
                callBack.onResult(message);
            }
        }

        @Override
        public void onVolumeGet(int value) {
            if (callBack != null) {
                callBack.onVolumeGet(value);
            }
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            super.onError(errorInfo);
            if (callBack != null) {
                callBack.onError(errorInfo);
            }
        }
    };

    @Override
    public void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initConnector() {
        KitLog.debug(TAG, "initConnector");
    }

    /**
     * A new mode replaces the engine (the old one is destroyed); the same mode re-inits it.
     */
    @Override
    public void initRecognizeEngine(Intent intent) {
        String mode = intent == null ? null : SecureIntentUtil.getSecureIntentString(intent, "recognize_mode");
        // Example: "hw_cloud_recognizer" yields CLOUD_MODE, while a null intent, "" or
        // "HW_CLOUD_RECOGNIZER" yields "local".
        String newMode = TextUtils.equals(mode, CLOUD_MODE) ? CLOUD_MODE : "local";
        // Example: if engineMode is "local" and the intent asks for the cloud, the local engine is
        // destroyed and a CloudAbilityProxy is built. Asking for "local" again keeps the current
        // engine.
        if (engine == null || !TextUtils.equals(newMode, engineMode)) {
            // destroyEngine resets engineMode to null, so engineMode must be set after this call,
            // as the code does below.
            destroyEngine();
            engine = CLOUD_MODE.equals(newMode) ? new CloudAbilityProxy(engineListener)
                    : new HiaiAbilityProxy(engineListener);
            engineMode = newMode;
        }
        // This runs for a new and a kept engine alike, so repeating init with the same mode
        // re-initializes the existing engine with the new intent.
        engine.initRecognizeEngine(intent);
    }

    @Override
    public void destroyEngine() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        // Clearing the mode makes the next initRecognizeEngine build a fresh engine even when the
        // mode has not changed.
        engineMode = null;
    }

    @Override
    public void destroy() {
        // Only the engine is torn down; the registered callBack stays, so a later
        // initRecognizeEngine reports to it again.
        destroyEngine();
    }

    @Override
    public void cancelRecognize() {
        if (engine != null) {
            engine.cancelRecognize();
        }
    }

    @Override
    public boolean checkSupportFeature(String featureTag) {
        // When no engine exists, the query methods return defaults: false here, 0 for the ability
        // type, null for the address, and false for init finished.
        return engine != null && engine.checkSupportFeature(featureTag);
    }

    @Override
    public int getAbilityType() {
        return engine == null ? 0 : engine.getAbilityType();
    }

    @Override
    public String getHiVoiceAddress() {
        return engine == null ? null : engine.getHiVoiceAddress();
    }

    @Override
    public boolean isInitEngineFinished() {
        return engine != null && engine.isInitEngineFinished();
    }

    @Override
    public void clearRecognizeState() {
        if (engine != null) {
            engine.clearRecognizeState();
        }
    }

    @Override
    public void onEnergyDetectTimeout(Session session) {
        // This only logs; the timeout is not forwarded to the engine, unlike onEnergyDetected.
        KitLog.debug(TAG, "onEnergyDetectTimeout");
    }

    @Override
    public void onEnergyDetected(Session session) {
        if (engine != null) {
            engine.onEnergyDetected(session);
        }
    }

    @Override
    public void resendNlu(Session session, String recognizeResult) {
        if (engine != null) {
            engine.resendNlu(session, recognizeResult);
        }
    }

    @Override
    public void saveFullDuplexCurrentContext(Session session) {
        KitLog.debug(TAG, "saveFullDuplexCurrentContext");
    }

    @Override
    public void sendFullDuplexAudioEvent(Session session) {
        if (engine != null) {
            engine.sendFullDuplexAudioEvent(session);
        }
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session session, Intent intent) {
        // The intent is not passed on; both overloads end in the engine's one-argument call.
        sendFullDuplexRecognizeEvent(session);
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session session) {
        if (engine != null) {
            engine.sendFullDuplexRecognizeEvent(session);
        }
    }

    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent) {
        if (engine != null) {
            engine.sendFullDuplexStreamRequestBodyEvent(session, intent);
        }
    }

    @Override
    public void startDialogProcess(Session session, String contextJson, Intent intent) {
        if (engine != null) {
            engine.startDialogProcess(session, contextJson, intent);
        }
    }

    @Override
    public void startNluAnalyze(Session session, String arg1, Intent intent) {
        // This overload only logs; the Bundle overload is the one that reaches the engine.
        KitLog.debug(TAG, "startNluAnalyze");
    }

    @Override
    public void startNluAnalyze(Session session, Bundle bundle) {
        if (engine != null) {
            engine.startNluAnalyze(session, bundle);
        }
    }

    @Override
    public void startRecognize(Session session, Intent intent) {
        // This is the only forwarding method that warns when no engine exists; the others return
        // silently.
        if (engine == null) {
            KitLog.warn(TAG, "startRecognize before initRecognizeEngine");
            return;
        }
        engine.startRecognize(session, intent);
    }

    @Override
    public void stopRecognize(Session session) {
        if (engine != null) {
            engine.stopRecognize(session);
        }
    }

    @Override
    public void switchRealMachineTestMode(boolean isSwitch, Bundle bundle, RealMachineTestListener listener) {
        if (engine != null) {
            engine.switchRealMachineTestMode(isSwitch, bundle, listener);
        }
    }

    @Override
    public void updateSessionHotWords(String hotWords) {
        KitLog.debug(TAG, "updateSessionHotWords");
    }

    @Override
    public void updateSwitch(Intent intent) {
        if (engine != null) {
            engine.updateSwitch(intent);
        }
    }

    @Override
    public void updateVoiceContext(Session session, String voiceContext) {
        if (engine != null) {
            engine.updateVoiceContext(session, voiceContext);
        }
    }

    @Override
    public void updateVoiceEvent(Session session, String voiceEvent) {
        if (engine != null) {
            engine.updateVoiceEvent(session, voiceEvent);
        }
    }

    @Override
    public void uploadWakeupWords(String wakeupJson, String url) {
        if (engine != null) {
            engine.uploadWakeupWords(wakeupJson, url);
        }
    }

    @Override
    public void writeAudio(byte[] arg0, int arg1) {
        // The int argument is not used; the whole array goes to the one-argument overload.
        writeAudio(arg0);
    }

    @Override
    public void writeAudio(byte[] audio) {
        if (engine != null) {
            engine.writeAudio(audio);
        }
    }
}
