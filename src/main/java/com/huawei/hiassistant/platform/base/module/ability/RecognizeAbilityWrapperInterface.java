/*
 * Wrapper-level counterpart of the recognize ability contract. It keeps the same Session flow and
 * callback registration and adds connector setup, an engine teardown separate from destroy, an
 * energy-detect timeout, saving of the full-duplex context and session hot words. writeAudio takes
 * an extra int, and sendFullDuplexRecognizeEvent adds an Intent, so calls cannot be forwarded to a
 * recognize ability unchanged.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;

public interface RecognizeAbilityWrapperInterface {
    void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack);
    void initConnector();
    void cancelRecognize();
    boolean checkSupportFeature(String featureTag);
    void destroy();
    void destroyEngine();
    int getAbilityType();
    String getHiVoiceAddress();
    void initRecognizeEngine(Intent intent);
    boolean isInitEngineFinished();
    void onEnergyDetectTimeout(Session session);
    void onEnergyDetected(Session session);
    void resendNlu(Session session, String recognizeResult);
    void saveFullDuplexCurrentContext(Session session);
    void sendFullDuplexAudioEvent(Session session);
    void sendFullDuplexRecognizeEvent(Session session, Intent intent);
    void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent);
    void startDialogProcess(Session session, String contextJson, Intent intent);
    /**
     * Unlike the recognize ability, which takes a Bundle, this takes a string and an Intent.
     */
    void startNluAnalyze(Session session, String arg1, Intent intent);
    void startRecognize(Session session, Intent intent);
    void stopRecognize(Session session);
    void switchRealMachineTestMode(boolean isSwitch, Bundle bundle, RealMachineTestListener listener);
    void updateSessionHotWords(String hotWords);
    void updateSwitch(Intent intent);
    void updateVoiceContext(Session session, String voiceContext);
    void updateVoiceEvent(Session session, String voiceEvent);
    void uploadWakeupWords(String wakeupJson, String url);
    void writeAudio(byte[] arg0, int arg1);
}
