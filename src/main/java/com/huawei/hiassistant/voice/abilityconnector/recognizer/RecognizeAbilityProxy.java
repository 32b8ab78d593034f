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

    private static final String CLOUD_MODE = "hw_cloud_recognizer";

    private RecognizeAbilityMessageInterface.CallBack callBack;

    private RecognizeAbilityInterface engine;

    private String engineMode;

    private final RecognizeListener engineListener = new DefaultRecognizeListener() {
        @Override
        public void onInit() {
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
    public void initRecognizeEngine(Intent arg0) {
        String mode = arg0 == null ? null : SecureIntentUtil.getSecureIntentString(arg0, "recognize_mode");
        String newMode = TextUtils.equals(mode, CLOUD_MODE) ? CLOUD_MODE : "local";
        if (engine == null || !TextUtils.equals(newMode, engineMode)) {
            destroyEngine();
            engine = CLOUD_MODE.equals(newMode) ? new CloudAbilityProxy(engineListener)
                    : new HiaiAbilityProxy(engineListener);
            engineMode = newMode;
        }
        engine.initRecognizeEngine(arg0);
    }

    @Override
    public void destroyEngine() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        engineMode = null;
    }

    @Override
    public void destroy() {
        destroyEngine();
    }

    @Override
    public void cancelRecognize() {
        if (engine != null) {
            engine.cancelRecognize();
        }
    }

    @Override
    public boolean checkSupportFeature(String arg0) {
        return engine != null && engine.checkSupportFeature(arg0);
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
    public void onEnergyDetectTimeout(Session arg0) {
        KitLog.debug(TAG, "onEnergyDetectTimeout");
    }

    @Override
    public void onEnergyDetected(Session arg0) {
        if (engine != null) {
            engine.onEnergyDetected(arg0);
        }
    }

    @Override
    public void resendNlu(Session arg0, String arg1) {
        if (engine != null) {
            engine.resendNlu(arg0, arg1);
        }
    }

    @Override
    public void saveFullDuplexCurrentContext(Session arg0) {
        KitLog.debug(TAG, "saveFullDuplexCurrentContext");
    }

    @Override
    public void sendFullDuplexAudioEvent(Session arg0) {
        if (engine != null) {
            engine.sendFullDuplexAudioEvent(arg0);
        }
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session arg0, Intent arg1) {
        sendFullDuplexRecognizeEvent(arg0);
    }

    @Override
    public void sendFullDuplexRecognizeEvent(Session arg0) {
        if (engine != null) {
            engine.sendFullDuplexRecognizeEvent(arg0);
        }
    }

    @Override
    public void sendFullDuplexStreamRequestBodyEvent(Session arg0, Intent arg1) {
        if (engine != null) {
            engine.sendFullDuplexStreamRequestBodyEvent(arg0, arg1);
        }
    }

    @Override
    public void startDialogProcess(Session arg0, String arg1, Intent arg2) {
        if (engine != null) {
            engine.startDialogProcess(arg0, arg1, arg2);
        }
    }

    @Override
    public void startNluAnalyze(Session arg0, String arg1, Intent arg2) {
        KitLog.debug(TAG, "startNluAnalyze");
    }

    @Override
    public void startNluAnalyze(Session arg0, Bundle arg1) {
        if (engine != null) {
            engine.startNluAnalyze(arg0, arg1);
        }
    }

    @Override
    public void startRecognize(Session arg0, Intent arg1) {
        if (engine == null) {
            KitLog.warn(TAG, "startRecognize before initRecognizeEngine");
            return;
        }
        engine.startRecognize(arg0, arg1);
    }

    @Override
    public void stopRecognize(Session arg0) {
        if (engine != null) {
            engine.stopRecognize(arg0);
        }
    }

    @Override
    public void switchRealMachineTestMode(boolean arg0, Bundle arg1, RealMachineTestListener arg2) {
        if (engine != null) {
            engine.switchRealMachineTestMode(arg0, arg1, arg2);
        }
    }

    @Override
    public void updateSessionHotWords(String arg0) {
        KitLog.debug(TAG, "updateSessionHotWords");
    }

    @Override
    public void updateSwitch(Intent arg0) {
        if (engine != null) {
            engine.updateSwitch(arg0);
        }
    }

    @Override
    public void updateVoiceContext(Session arg0, String arg1) {
        if (engine != null) {
            engine.updateVoiceContext(arg0, arg1);
        }
    }

    @Override
    public void updateVoiceEvent(Session arg0, String arg1) {
        if (engine != null) {
            engine.updateVoiceEvent(arg0, arg1);
        }
    }

    @Override
    public void uploadWakeupWords(String arg0, String arg1) {
        if (engine != null) {
            engine.uploadWakeupWords(arg0, arg1);
        }
    }

    @Override
    public void writeAudio(byte[] arg0, int arg1) {
        writeAudio(arg0);
    }

    @Override
    public void writeAudio(byte[] arg0) {
        if (engine != null) {
            engine.writeAudio(arg0);
        }
    }
}
