/*
 * Contract for a speech recognize ability driven by the kit. initRecognizeEngine prepares it,
 * startRecognize begins work for a Session, writeAudio feeds raw audio bytes, and stopRecognize or
 * cancelRecognize end it. Results come back through the CallBack given to registerCallback, since
 * most methods return nothing. Full-duplex events, NLU analysis and dialog steps take the same
 * Session.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;

public interface RecognizeAbilityInterface {
    void sendFullDuplexStreamRequestBodyEvent(Session session, Intent intent);
    int getAbilityType();
    void destroy();
    void clearRecognizeState();
    void startRecognize(Session session, Intent intent);
    void stopRecognize(Session session);
    void cancelRecognize();
    void writeAudio(byte[] audio);
    void initRecognizeEngine(Intent intent);
    void switchRealMachineTestMode(boolean isSwitch, Bundle bundle, RealMachineTestListener listener);
    boolean checkSupportFeature(String featureTag);
    void uploadWakeupWords(String wakeupJson, String url);
    void updateSwitch(Intent intent);
    void sendFullDuplexRecognizeEvent(Session session);
    void sendFullDuplexAudioEvent(Session session);
    void onEnergyDetected(Session session);
    void updateVoiceEvent(Session session, String voiceEvent);
    void updateVoiceContext(Session session, String voiceContext);
    void startNluAnalyze(Session session, Bundle bundle);
    /**
     * The callback registered here receives speech boundaries, partial and final results, volume
     * and errors for every session this ability handles.
     */
    void registerCallback(RecognizeAbilityMessageInterface.CallBack callBack);
    void startDialogProcess(Session session, String contextJson, Intent intent);
    void resendNlu(Session session, String recognizeResult);
    boolean isInitEngineFinished();
    String getHiVoiceAddress();
}
