package com.huawei.hiassistant.platform.base.module.ability;
import android.content.Intent;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.bean.recognize.Session;
import com.huawei.hiassistant.platform.base.module.RecognizeAbilityMessageInterface;
import com.huawei.hiassistant.platform.base.northinterface.recognize.RealMachineTestListener;

public interface RecognizeAbilityWrapperInterface {
    void registerCallback(RecognizeAbilityMessageInterface.CallBack arg0);
    void initConnector();
    void cancelRecognize();
    boolean checkSupportFeature(String arg0);
    void destroy();
    void destroyEngine();
    int getAbilityType();
    String getHiVoiceAddress();
    void initRecognizeEngine(Intent arg0);
    boolean isInitEngineFinished();
    void onEnergyDetectTimeout(Session arg0);
    void onEnergyDetected(Session arg0);
    void resendNlu(Session arg0, String arg1);
    void saveFullDuplexCurrentContext(Session arg0);
    void sendFullDuplexAudioEvent(Session arg0);
    void sendFullDuplexRecognizeEvent(Session arg0, Intent arg1);
    void sendFullDuplexStreamRequestBodyEvent(Session arg0, Intent arg1);
    void startDialogProcess(Session arg0, String arg1, Intent arg2);
    void startNluAnalyze(Session arg0, String arg1, Intent arg2);
    void startRecognize(Session arg0, Intent arg1);
    void stopRecognize(Session arg0);
    void switchRealMachineTestMode(boolean arg0, Bundle arg1, RealMachineTestListener arg2);
    void updateSessionHotWords(String arg0);
    void updateSwitch(Intent arg0);
    void updateVoiceContext(Session arg0, String arg1);
    void updateVoiceEvent(Session arg0, String arg1);
    void uploadWakeupWords(String arg0, String arg1);
    void writeAudio(byte[] arg0, int arg1);
}
